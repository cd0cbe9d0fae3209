/*
 * Hands out a single holder of an SQLHelper and replaces it whenever a different helper is passed;
 * it stores the helper and has no reads or writes of its own.
 */
package com.landevik.wenjin.dao;


import com.landevik.wenjin.db.SQLHelper;

/**
 * 已读标记所在的表：SQLHelper 的 is_reading（每行一个已读键：频道名+新闻id）。读写由 AppApplication 的
 * getIsReading/insertIsReading 完成，列表界面在这里取得同一数据库的管理对象。
 */
public class IsReadingManage {
	private static IsReadingManage isReadingManage;
	private SQLHelper helper;

	private IsReadingManage(SQLHelper helper) {
		this.helper = helper;
	}

	public static IsReadingManage getManage(SQLHelper helper) {
		if (isReadingManage == null || isReadingManage.helper != helper) {
			isReadingManage = new IsReadingManage(helper);
		}
		return isReadingManage;
	}

}
