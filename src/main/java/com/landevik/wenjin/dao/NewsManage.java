package com.landevik.wenjin.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.db.SQLHelper;

/**
 * 新闻列表缓存：SQLHelper 的 news 表，一行一个列表请求 url，存最近一次的 json，断网时显示。
 */
public class NewsManage {
	private static NewsManage newsManage;
	private SQLHelper helper;

	private NewsManage(SQLHelper helper) {
		this.helper = helper;
	}

	public static NewsManage getManage(SQLHelper helper) {
		if (newsManage == null || newsManage.helper != helper) {
			newsManage = new NewsManage(helper);
		}
		return newsManage;
	}

	/**
	 * 取 url 对应的缓存；没有缓存时返回字段全为 null 的 bean（调用方据此决定插入还是更新）
	 */
	public XinWenNewsSaveBean getNewsFromDB(String url) {
		XinWenNewsSaveBean bean = new XinWenNewsSaveBean();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(SQLHelper.TABLE_NEWS, new String[] { SQLHelper.NEWS_LIST_URL,
				SQLHelper.NEWS_LIST_TIME, SQLHelper.NEWS_LIST_JSON }, SQLHelper.NEWS_LIST_URL + "=?",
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
		values.put(SQLHelper.NEWS_LIST_URL, bean.getUrl());
		values.put(SQLHelper.NEWS_LIST_TIME, bean.getTime());
		values.put(SQLHelper.NEWS_LIST_JSON, bean.getJson());
		helper.getWritableDatabase().insert(SQLHelper.TABLE_NEWS, null, values);
	}

	public void updateNewsData(String json, String time, String url) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.NEWS_LIST_TIME, time);
		values.put(SQLHelper.NEWS_LIST_JSON, json);
		helper.getWritableDatabase().update(SQLHelper.TABLE_NEWS, values, SQLHelper.NEWS_LIST_URL + "=?",
				new String[] { url });
	}
}
