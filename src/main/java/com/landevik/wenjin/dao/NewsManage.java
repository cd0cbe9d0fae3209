/*
 * Binds the shared list-cache logic to the news table and its url, time and json columns, with one
 * instance per SQLHelper.
 */
package com.landevik.wenjin.dao;

import com.landevik.wenjin.db.SQLHelper;

/**
 * 新闻列表缓存：SQLHelper 的 news 表
 */
public class NewsManage extends ListCacheManage {
	private static NewsManage newsManage;

	private NewsManage(SQLHelper helper) {
		super(helper, SQLHelper.TABLE_NEWS,
				SQLHelper.NEWS_LIST_URL, SQLHelper.NEWS_LIST_TIME, SQLHelper.NEWS_LIST_JSON);
	}

	/**
	 * 单例；数据库换了（应用重建）时重新创建
	 */
	public static NewsManage getManage(SQLHelper helper) {
		if (newsManage == null || newsManage.helper != helper) {
			newsManage = new NewsManage(helper);
		}
		return newsManage;
	}
}
