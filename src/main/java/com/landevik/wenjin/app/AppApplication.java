/*
 * Holds process-wide state: onCreate stores the one instance in a static field and configures the
 * image loader. Getters then serve a lazily created SQLHelper, night-mode and first-city flags
 * kept in SharePreferences, an in-memory list of read ids backed by the is_reading table, and an
 * in-memory operation log. getIsReading reaches the database through the static instance, so it
 * can run only after onCreate has set it.
 */
package com.landevik.wenjin.app;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landevik.wenjin.db.SQLHelper;
import com.landevik.wenjin.utils.SharePreferences;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用入口：数据库、夜间模式、已读记录、用户行为记录，初始化图片加载
 */
public class AppApplication extends Application {

	/**
	 * 统计用的渠道名
	 */
	private static final String HAIWAN_VERSION = "wenjin";
	/**
	 * Preference key for whether the city has been set; when absent it reads as true.
	 */
	private static final String KEY_FIRST_SET_CITY = "isFirstSetCity";

	private static AppApplication mAppApplication;
	/**
	 * Static cache of read ids; null means not loaded yet, and onCreate resets it to null so the
	 * first getIsReading after start reloads from the database.
	 */
	private static ArrayList<String> isReadingList;
	private SQLHelper sqlHelper;
	private ArrayList<String> operationList = new ArrayList<String>();

	@Override
	public void onCreate() {
		super.onCreate();
		mAppApplication = this;
		isReadingList = null;
		initImageLoader();
	}

	public static AppApplication getApp() {
		return mAppApplication;
	}

	/**
	 * 图片缓存放在 cacheDir/xBitmapCache（“我的”页面计算缓存大小用的目录）
	 */
	private void initImageLoader() {
		// Background loads run two steps below normal thread priority, the newest request is
		// served first (LIFO), disk files are named by the MD5 of the URL, and memory keeps only
		// one decoded size per image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(new File(getCacheDir(), "xBitmapCache")))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	public SQLHelper getSQLHelper() {
		// Created on first use; later calls return the same instance.
		if (sqlHelper == null) {
			sqlHelper = new SQLHelper(this);
		}
		return sqlHelper;
	}

	public boolean isNightMode() {
		return SharePreferences.getIsNightMode(this, false);
	}

	public void setIsNightMode(boolean isNightMode) {
		SharePreferences.set(this, SharePreferences.KEY_IS_NIGHT_MODE, isNightMode);
	}

	/**
	 * 已读记录（is_reading表），首次调用时从数据库读取
	 */
	public static ArrayList<String> getIsReading() {
		// Loads only once: after the first query, later calls return the cached list and see only
		// rows added through insertIsReading.
		if (isReadingList == null) {
			isReadingList = new ArrayList<String>();
			Cursor cursor = mAppApplication.getSQLHelper().getReadableDatabase().query(SQLHelper.TABLE_ISREADING,
					new String[] { SQLHelper.ISREADING_ID }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				isReadingList.add(cursor.getString(0));
			}
			cursor.close();
		}
		return isReadingList;
	}

	/**
	 * 记为已读，已有的不重复保存
	 */
	public void insertIsReading(String isReadingId) {
		// getIsReading runs first so the list is loaded before the duplicate check; the id then
		// goes into both the cache and the table, which keeps them in step.
		if (getIsReading().contains(isReadingId)) {
			return;
		}
		isReadingList.add(isReadingId);
		SQLiteDatabase db = getSQLHelper().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(SQLHelper.ISREADING_ID, isReadingId);
		db.insert(SQLHelper.TABLE_ISREADING, null, values);
	}

	/**
	 * 用户行为记录，MainActivity退出时写入文件
	 */
	public ArrayList<String> getOperationList() {
		return operationList;
	}

	public String getHaiwanVersion() {
		return HAIWAN_VERSION;
	}

	/**
	 * 是否第一次设置城市：只在第一次调用时返回true
	 */
	public boolean isFirstSetCity() {
		// Read with a default of true, so on a fresh install the first call returns true and
		// writes false; every later call returns false.
		boolean first = (Boolean) SharePreferences.get(this, KEY_FIRST_SET_CITY, true);
		if (first) {
			SharePreferences.set(this, KEY_FIRST_SET_CITY, false);
		}
		return first;
	}
}
