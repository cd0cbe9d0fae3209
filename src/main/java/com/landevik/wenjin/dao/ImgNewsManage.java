/*
 * Binds the shared list-cache logic to the img_news table and its url, time and json columns, and
 * keeps one instance per SQLHelper.
 */
package com.landevik.wenjin.dao;

import com.landevik.wenjin.db.SQLHelper;

/**
 * 图集列表缓存：SQLHelper 的 img_news 表
 */
public class ImgNewsManage extends ListCacheManage {
	private static ImgNewsManage imgNewsManage;

	private ImgNewsManage(SQLHelper helper) {
		super(helper, SQLHelper.TABLE_IMG_NEWS,
				SQLHelper.IMG_NEWS_LIST_URL, SQLHelper.IMG_NEWS_LIST_TIME, SQLHelper.IMG_NEWS_LIST_JSON);
	}

	/**
	 * 单例；数据库换了（应用重建）时重新创建
	 */
	public static ImgNewsManage getManage(SQLHelper helper) {
		// Compares against the inherited helper field, so a different database yields a fresh
		// instance pointing at it.
		if (imgNewsManage == null || imgNewsManage.helper != helper) {
			imgNewsManage = new ImgNewsManage(helper);
		}
		return imgNewsManage;
	}
}
