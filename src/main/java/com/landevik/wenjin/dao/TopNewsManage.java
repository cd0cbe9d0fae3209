/*
 * Binds the shared list-cache logic to the top_news table used for the carousel lists, with one
 * instance kept per SQLHelper.
 */
package com.landevik.wenjin.dao;

import com.landevik.wenjin.db.SQLHelper;

/**
 * 轮播（top）列表缓存：SQLHelper 的 top_news 表
 */
public class TopNewsManage extends ListCacheManage {
	private static TopNewsManage topNewsManage;

	private TopNewsManage(SQLHelper helper) {
		super(helper, SQLHelper.TABLE_TOP_NEWS,
				SQLHelper.NEWS_TOP_URL, SQLHelper.NEWS_TOP_TIME, SQLHelper.NEWS_TOP_JSON);
	}

	/**
	 * 单例；数据库换了（应用重建）时重新创建
	 */
	public static TopNewsManage getManage(SQLHelper helper) {
		if (topNewsManage == null || topNewsManage.helper != helper) {
			topNewsManage = new TopNewsManage(helper);
		}
		return topNewsManage;
	}
}
