package com.landevik.wenjin.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.db.SQLHelper;

/**
 * 轮播（top）列表缓存：SQLHelper 的 top_news 表，一行一个请求 url，存最近一次的 json。
 */
public class TopNewsManage {
	private static TopNewsManage topNewsManage;
	private SQLHelper helper;

	private TopNewsManage(SQLHelper helper) {
		this.helper = helper;
	}

	public static TopNewsManage getManage(SQLHelper helper) {
		if (topNewsManage == null || topNewsManage.helper != helper) {
			topNewsManage = new TopNewsManage(helper);
		}
		return topNewsManage;
	}

	/**
	 * 取 url 对应的缓存；没有缓存时返回字段全为 null 的 bean（调用方据此决定插入还是更新）
	 */
	public XinWenNewsSaveBean getNewsFromDB(String url) {
		XinWenNewsSaveBean bean = new XinWenNewsSaveBean();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(SQLHelper.TABLE_TOP_NEWS, new String[] { SQLHelper.NEWS_TOP_URL,
				SQLHelper.NEWS_TOP_TIME, SQLHelper.NEWS_TOP_JSON }, SQLHelper.NEWS_TOP_URL + "=?",
				new String[] { url }, null, null, BaseColumns._ID + " desc");
		try {
			if (cursor.moveToFirst()) {
				bean.setUrl(cursor.getString(0));
				bean.setTime(cursor.getString(1));
				bean.setJson(cursor.getString(2));
			}
		} finally {
			cursor.close();
		}
		return bean;
	}

	public void saveNewsToDB(XinWenNewsSaveBean bean) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.NEWS_TOP_URL, bean.getUrl());
		values.put(SQLHelper.NEWS_TOP_TIME, bean.getTime());
		values.put(SQLHelper.NEWS_TOP_JSON, bean.getJson());
		helper.getWritableDatabase().insert(SQLHelper.TABLE_TOP_NEWS, null, values);
	}

	public void updateNewsData(String json, String time, String url) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.NEWS_TOP_TIME, time);
		values.put(SQLHelper.NEWS_TOP_JSON, json);
		helper.getWritableDatabase().update(SQLHelper.TABLE_TOP_NEWS, values, SQLHelper.NEWS_TOP_URL + "=?",
				new String[] { url });
	}
}
