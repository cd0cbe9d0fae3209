/*
 * Stores video and live list responses in the yingxiang table, one row per list url with its type,
 * time and json text. getManage keeps one instance per SQLHelper. Callers read with getNewsFromDB,
 * save a first copy with saveNewsToDB, and later replace the time and json with updateNewsData.
 */
package com.landevik.wenjin.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landevik.wenjin.bean.YXSaveBean;
import com.landevik.wenjin.db.SQLHelper;

/**
 * 影像（视频、直播）列表缓存管理，表 yingxiang，按列表 url 存取
 */
public class YXManage {
	public static YXManage yxManage;
	private SQLHelper dbHelper;

	private YXManage(SQLHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * 单例；数据库换了（应用重建）时重新创建
	 */
	public static YXManage getManage(SQLHelper dbHelper) {
		if (yxManage == null || yxManage.dbHelper != dbHelper) {
			yxManage = new YXManage(dbHelper);
		}
		return yxManage;
	}

	/**
	 * 读取 url 对应的缓存；没有缓存时返回各字段为 null 的对象
	 */
	public YXSaveBean getNewsFromDB(String url) {
		YXSaveBean bean = new YXSaveBean();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The null projection fetches every column, so each value is looked up by column name. No
		// ordering is given, so when one url has several rows, whichever row the cursor returns
		// first is used.
		Cursor cursor = db.query(SQLHelper.TABLE_YINGXIANG, null, SQLHelper.YINGXIANG_LIST_URL + "=?",
				new String[]{url}, null, null, null);
		if (cursor.moveToFirst()) {
			bean.setUrl(cursor.getString(cursor.getColumnIndex(SQLHelper.YINGXIANG_LIST_URL)));
			bean.setTime(cursor.getString(cursor.getColumnIndex(SQLHelper.YINGXIANG_LIST_TIME)));
			bean.setJson(cursor.getString(cursor.getColumnIndex(SQLHelper.YINGXIANG_LIST_JSON)));
			bean.setType(cursor.getString(cursor.getColumnIndex(SQLHelper.YINGXIANG_LIST_TYPE)));
		}
		cursor.close();
		return bean;
	}

	/**
	 * Type is written only here; updateNewsData leaves the stored type unchanged.
	 */
	public void saveNewsToDB(YXSaveBean bean) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.YINGXIANG_LIST_TYPE, bean.getType());
		values.put(SQLHelper.YINGXIANG_LIST_URL, bean.getUrl());
		values.put(SQLHelper.YINGXIANG_LIST_TIME, bean.getTime());
		values.put(SQLHelper.YINGXIANG_LIST_JSON, bean.getJson());
		dbHelper.getWritableDatabase().insert(SQLHelper.TABLE_YINGXIANG, null, values);
	}

	public void updateNewsData(String json, String time, String url) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.YINGXIANG_LIST_TIME, time);
		values.put(SQLHelper.YINGXIANG_LIST_JSON, json);
		// Matches by url alone; no row changes when that url was never saved.
		dbHelper.getWritableDatabase().update(SQLHelper.TABLE_YINGXIANG, values,
				SQLHelper.YINGXIANG_LIST_URL + "=?", new String[]{url});
	}
}
