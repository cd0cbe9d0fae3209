/*
 * Caches list responses in a table whose name and url, time and json columns are supplied by each
 * subclass, one row per request url. Callers read first and decide from the returned bean whether
 * to insert or update.
 */
package com.landevik.wenjin.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.db.SQLHelper;

/**
 * 列表缓存的共用存取：一张表，一行一个列表请求 url，存最近一次的 json 和时间，断网时显示。
 */
public class ListCacheManage {
	/**
	 * Package-visible so that each subclass's getManage can compare it with the helper it is
	 * given.
	 */
	final SQLHelper helper;
	private final String table;
	private final String urlColumn;
	private final String timeColumn;
	private final String jsonColumn;

	ListCacheManage(SQLHelper helper, String table, String urlColumn, String timeColumn, String jsonColumn) {
		this.helper = helper;
		this.table = table;
		this.urlColumn = urlColumn;
		this.timeColumn = timeColumn;
		this.jsonColumn = jsonColumn;
	}

	/**
	 * 取 url 对应的缓存；没有缓存时返回字段全为 null 的 bean（调用方据此决定插入还是更新）
	 */
	public XinWenNewsSaveBean getNewsFromDB(String url) {
		XinWenNewsSaveBean bean = new XinWenNewsSaveBean();
		Cursor cursor = helper.getReadableDatabase().query(table, new String[] { urlColumn, timeColumn, jsonColumn },
				urlColumn + "=?", new String[] { url }, null, null, BaseColumns._ID + " desc");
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
		values.put(urlColumn, bean.getUrl());
		values.put(timeColumn, bean.getTime());
		values.put(jsonColumn, bean.getJson());
		// The insert does not look for an existing row with the same url; that check is left to
		// the caller through getNewsFromDB.
		helper.getWritableDatabase().insert(table, null, values);
	}

	public void updateNewsData(String json, String time, String url) {
		ContentValues values = new ContentValues();
		values.put(timeColumn, time);
		values.put(jsonColumn, json);
		// Rewrites time and json on every row with this url; when no such row exists nothing
		// changes and nothing is inserted.
		helper.getWritableDatabase().update(table, values, urlColumn + "=?", new String[] { url });
	}
}
