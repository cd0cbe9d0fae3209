package com.landevik.wenjin.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.db.SQLHelper;

/**
 * 图集列表缓存管理，表 img_news，按列表 url 存取
 */
public class ImgNewsManage {
	public static ImgNewsManage imgNewsManage;
	private SQLHelper dbHelper;

	private ImgNewsManage(SQLHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * 单例；数据库换了（应用重建）时重新创建
	 */
	public static ImgNewsManage getManage(SQLHelper dbHelper) {
		if (imgNewsManage == null || imgNewsManage.dbHelper != dbHelper) {
			imgNewsManage = new ImgNewsManage(dbHelper);
		}
		return imgNewsManage;
	}

	/**
	 * 读取 url 对应的缓存；没有缓存时返回各字段为 null 的对象
	 */
	public XinWenNewsSaveBean getNewsFromDB(String url) {
		XinWenNewsSaveBean bean = new XinWenNewsSaveBean();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(SQLHelper.TABLE_IMG_NEWS, null, SQLHelper.IMG_NEWS_LIST_URL + "=?",
				new String[]{url}, null, null, null);
		if (cursor.moveToFirst()) {
			bean.setUrl(cursor.getString(cursor.getColumnIndex(SQLHelper.IMG_NEWS_LIST_URL)));
			bean.setTime(cursor.getString(cursor.getColumnIndex(SQLHelper.IMG_NEWS_LIST_TIME)));
			bean.setJson(cursor.getString(cursor.getColumnIndex(SQLHelper.IMG_NEWS_LIST_JSON)));
		}
		cursor.close();
		return bean;
	}

	public void saveNewsToDB(XinWenNewsSaveBean bean) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.IMG_NEWS_LIST_URL, bean.getUrl());
		values.put(SQLHelper.IMG_NEWS_LIST_TIME, bean.getTime());
		values.put(SQLHelper.IMG_NEWS_LIST_JSON, bean.getJson());
		dbHelper.getWritableDatabase().insert(SQLHelper.TABLE_IMG_NEWS, null, values);
	}

	public void updateNewsData(String json, String time, String url) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.IMG_NEWS_LIST_TIME, time);
		values.put(SQLHelper.IMG_NEWS_LIST_JSON, json);
		dbHelper.getWritableDatabase().update(SQLHelper.TABLE_IMG_NEWS, values,
				SQLHelper.IMG_NEWS_LIST_URL + "=?", new String[]{url});
	}
}
