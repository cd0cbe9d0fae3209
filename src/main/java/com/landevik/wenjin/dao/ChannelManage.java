/*
 * Keeps the news channels in the channel table of an SQLHelper database, and fills it with a fixed
 * set of channels when the table is found empty. getManage must run first: it stores the helper in
 * a static field that the static query path and the other methods rely on, and building the
 * instance triggers the seeding. Reads return channels sorted by orderId. The channel bar shows
 * rows whose selected column is 1, and updateCityChannel switches that flag among the city
 * channels.
 */
package com.landevik.wenjin.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.bean.XinWenChannelItem;
import com.landevik.wenjin.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻频道管理（SQLHelper的channel表）。表为空时写入默认频道
 */
public class ChannelManage {

	private static ChannelManage channelManage;
	/**
	 * Static so that the static getUserChannel can reach the database; it stays null until
	 * getManage has run.
	 */
	private static SQLHelper dbHelper;

	/**
	 * 默认频道：名称、cid、列表地址、类型（zb为直播频道）、是否城市频道
	 */
	private static final String[][] DEFAULT_CHANNELS = {
			{ "头条", "101", "http://news.example/wj/wenjinapp2017/news/toutiao/documents.json", "tt", "no" },
			{ "财经", "102", "http://news.example/wj/wenjinapp2017/news/caijing/documents.json", "tt", "no" },
			{ "直播", "104", AppConstant.ZXS_ZB_LIST_URL, "zb", "no" },
			{ "天津", "103", "http://news.example/wj/wenjinapp2017/news/tianjin/documents.json", "tt", "yes" },
			{ "北京", "105", "http://news.example/wj/wenjinapp2017/news/beijing/documents.json", "tt", "yes" } };

	private ChannelManage(SQLHelper paramDBHelper) {
		dbHelper = paramDBHelper;
		initDefaultChannel();
	}

	public static ChannelManage getManage(SQLHelper paramDBHelper) {
		// A new instance is built when none exists or a different helper is passed, which repeats
		// the empty-table check on the new database.
		if (channelManage == null || dbHelper != paramDBHelper) {
			channelManage = new ChannelManage(paramDBHelper);
		}
		return channelManage;
	}

	/**
	 * 显示在频道栏的频道（selected为1，含所选城市），按orderId排序
	 */
	public static List<XinWenChannelItem> getUserChannel() {
		return query(SQLHelper.SELECTED + "=?", new String[] { "1" });
	}

	/**
	 * 城市频道
	 */
	public List<XinWenChannelItem> getCityList() {
		return query(SQLHelper.CHANNEL_IS_CITY + "=?", new String[] { "yes" });
	}

	/**
	 * 换城市频道：city 显示在频道栏（selected为1），其余城市频道不显示
	 */
	public void updateCityChannel(XinWenChannelItem city) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Every city channel is cleared first and the chosen id set afterwards, so only that row
		// ends at 1. The same ContentValues is reused, and its selected value is overwritten from
		// 0 to 1 between the two updates.
		values.put(SQLHelper.SELECTED, 0);
		db.update(SQLHelper.TABLE_CHANNEL, values, SQLHelper.CHANNEL_IS_CITY + "=?", new String[] { "yes" });
		values.put(SQLHelper.SELECTED, 1);
		db.update(SQLHelper.TABLE_CHANNEL, values, SQLHelper.ID + "=?", new String[] { String.valueOf(city.getId()) });
	}

	private void initDefaultChannel() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, new String[] { SQLHelper.ID }, null, null, null, null, null);
		// Only the row count matters; a single existing row is enough to skip seeding, so existing
		// rows are left as they are.
		boolean empty = cursor.getCount() == 0;
		cursor.close();
		if (!empty) {
			return;
		}
		for (int i = 0; i < DEFAULT_CHANNELS.length; i++) {
			String[] channel = DEFAULT_CHANNELS[i];
			ContentValues values = new ContentValues();
			// Id and orderId both follow the array position starting at 1, so the bar order
			// matches the array order.
			values.put(SQLHelper.ID, i + 1);
			values.put(SQLHelper.NAME, channel[0]);
			values.put(SQLHelper.CHANNEL_CID, channel[1]);
			values.put(SQLHelper.CHANNEL_URL, channel[2]);
			values.put(SQLHelper.CHANNEL_TYPE, channel[3]);
			values.put(SQLHelper.ORDERID, i + 1);
			// 城市频道只显示第一个（所选城市），其余在城市列表里供选择
			values.put(SQLHelper.SELECTED, "yes".equals(channel[4]) && i > 3 ? 0 : 1);
			values.put(SQLHelper.CHANNEL_IS_CITY, channel[4]);
			values.put(SQLHelper.CHANNEL_IS_HUAMEI, "no");
			db.insert(SQLHelper.TABLE_CHANNEL, null, values);
		}
	}

	/**
	 * Shared read path. The nine projected columns are read by position, so their order here must
	 * match the XinWenChannelItem constructor arguments. Rows come back by ascending orderId, and
	 * the list is empty when nothing matches.
	 */
	private static List<XinWenChannelItem> query(String selection, String[] selectionArgs) {
		List<XinWenChannelItem> list = new ArrayList<XinWenChannelItem>();
		Cursor cursor = dbHelper.getReadableDatabase().query(SQLHelper.TABLE_CHANNEL,
				new String[] { SQLHelper.ID, SQLHelper.NAME, SQLHelper.CHANNEL_CID, SQLHelper.CHANNEL_URL,
						SQLHelper.CHANNEL_TYPE, SQLHelper.ORDERID, SQLHelper.SELECTED, SQLHelper.CHANNEL_IS_CITY,
						SQLHelper.CHANNEL_IS_HUAMEI },
				selection, selectionArgs, null, null, SQLHelper.ORDERID);
		while (cursor.moveToNext()) {
			list.add(new XinWenChannelItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6),
					cursor.getString(7), cursor.getString(8)));
		}
		cursor.close();
		return list;
	}
}
