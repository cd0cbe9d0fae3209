/*
 * Defines the app's main SQLite file, "database.db" at version 2: table and column name constants,
 * creation of nine tables, and the upgrade step. onCreate uses "create table if not exists", so
 * onUpgrade can call it to add any missing tables without touching existing ones. onUpgrade then
 * rebuilds channel by renaming it, recreating it with the isHuamei column, copying the rows across
 * and dropping the old copy. SQLiteOpenHelper runs onCreate and onUpgrade inside a transaction, so
 * a failing statement rolls the whole step back.
 */
package com.landevik.wenjin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class SQLHelper extends SQLiteOpenHelper{

    /**
     * Opening a file stored at a lower version runs onUpgrade; raising this number needs a
     * matching onUpgrade step.
     */
    public static final int VERSION = 2;
    public static final String DB_NAME = "database.db";
    private Context context;
    public static final String TABLE_ISREADING = "is_reading";
    /**
     * DBUtil refers to these tables by literal strings, so renaming a constant here does not
     * update DBUtil.
     */
    public static final String TABLE_READING_CHANNEL = "reading";
    public static final String TABLE_YINGXIANG = "yingxiang";
    public static final String TABLE_CHANNEL = "channel";
    public static final String TABLE_USERS = "users";

    public static final String TABLE_NEWS = "news";   //新闻列表
    public static final String TABLE_TOP_NEWS = "top_news";   //新闻top列表
    public static final String TABLE_IMG_NEWS = "img_news";   //图集列表
    public static final String TABLE_IMG_TOP_NEWS = "img_top_news";   //图集top列表

    //news
    public static final String NEWS_LIST_URL = "news_list_url";//缓存新闻列表的url
    public static final String NEWS_LIST_TIME = "news_list_time";//缓存新闻列表列表的时间
    public static final String NEWS_LIST_JSON = "news_list_json";//缓存新闻列表的json

    //图集
    public static final String IMG_NEWS_LIST_URL = "img_news_list_url";//缓存图集列表的url
    public static final String IMG_NEWS_LIST_TIME = "img_news_list_time";//缓存图集列表的时间
    public static final String IMG_NEWS_LIST_JSON = "img_news_list_json";//缓存图集列表的json

    //top_news
    public static final String NEWS_TOP_URL = "news_Top_url";//缓存top新闻列表的url
    public static final String NEWS_TOP_TIME = "news_Top_time";//缓存top新闻列表的时间
    public static final String NEWS_TOP_JSON = "news_Top_json";//缓存top新闻列表的json

    //img_top_news
    public static final String IMG_NEWS_TOP_URL = "img_news_Top_url";//缓存top图集新闻列表的url
    public static final String IMG_NEWS_TOP_TIME = "img_news_Top_time";//缓存top图集新闻列表的时间
    public static final String IMG_NEWS_TOP_JSON = "img_news_Top_json";//缓存top图集新闻列表的json



    public static final String ISREADING_ID = "is_reading_id";

    /**
     * Shared by the reading, channel and users tables: declared INTEGER in the first two and TEXT
     * in users.
     */
    public static final String ID="id";
    public static final String NAME="name";
    public static final String CHANNEL_CID="channel_cid";
    public static final String CHANNEL_URL="channel_url";
    public static final String CHANNEL_TYPE="channel_type";
    public static final String ORDERID="orderId";
    public static final String SELECTED="selected";

    public static final String CONTENT="content";
    public static final String IMAGEURL="image_url";
    public static final String NEWSCOMMON="news_common";
    public static final String NEWSPERSON="news_person";
    public static final String NEWSURL="news_url";
    public static final String NEWSTIME="news_time";
    public static final String NEWSTOP="news_top";

    public static final String PASSWOED="password";
    public static final String NICKNAME="nickname";
    public static final String PHONENUM="phonenum";
    public static final String HEADIMAGE="headimage";

    public static final String SAVETYPE="save_type";

    /**
     * Column only in channel; onUpgrade copies it from the old table.
     */
    public static final String CHANNEL_IS_CITY = "isCity";

    /**
     * Column added by the version 2 rebuild; rows copied during upgrade get "no".
     */
    public static final String CHANNEL_IS_HUAMEI = "isHuamei";

    public static final String YINGXIANG_LIST_URL = "yingxiang_list_url";

    public static final String YINGXIANG_LIST_TIME = "yingxiang_list_time";

    public static final String YINGXIANG_LIST_JSON = "yingxiang_list_json";

    public static final String YINGXIANG_LIST_TYPE = "yingxiang_type";

    /**
     * The context is kept only so that getContext can return it.
     */
    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;

        // Each row pairs an autoincrement _id with one text id.
        sql = "create table if not exists " + TABLE_ISREADING + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                ISREADING_ID +" TEXT )";
        db.execSQL(sql);

        // Same layout as channel without isCity and isHuamei; the type name SELECTED matches none
        // of SQLite's affinity keywords, so that column gets NUMERIC affinity.
        sql = "create table if not exists " + TABLE_READING_CHANNEL + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                ID +" INTEGER , "+
                NAME +" TEXT , "+
                CHANNEL_CID +" TEXT , "+
                CHANNEL_URL +" TEXT , "+
                CHANNEL_TYPE +" TEXT , "+
                ORDERID +" INTEGER , "+
                SELECTED+" SELECTED)";
        db.execSQL(sql);

        // Cache rows for a type and URL, with the fetch time and the raw JSON, all stored as text.
        sql = "create table if not exists " + TABLE_YINGXIANG + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                YINGXIANG_LIST_TYPE + " TEXT, "+
                YINGXIANG_LIST_URL + " TEXT, "+
                YINGXIANG_LIST_TIME + " TEXT, "+
                YINGXIANG_LIST_JSON + " TEXT)";
        db.execSQL(sql);

        // Must stay identical to the definition in onUpgrade, or fresh installs and upgraded
        // installs end up with different channel tables.
        sql = "create table if not exists " + TABLE_CHANNEL + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                ID +" INTEGER , "+
                NAME +" TEXT , "+
                CHANNEL_CID +" TEXT , "+
                CHANNEL_URL +" TEXT , "+
                CHANNEL_TYPE +" TEXT , "+
                ORDERID +" INTEGER , "+
                SELECTED+" SELECTED," +
                CHANNEL_IS_CITY + " TEXT, " +
                CHANNEL_IS_HUAMEI + " TEXT)";
        db.execSQL(sql);

        // Every user field, phone and password included, is stored as plain TEXT.
        sql = "create table if not exists " + TABLE_USERS + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                ID +" TEXT , "+
                NICKNAME +" TEXT , "+
                PHONENUM + " TEXT , " +
                PASSWOED +" TEXT , "+
                HEADIMAGE +" TEXT)";
        db.execSQL(sql);


        // Caches one news list per row: the request URL, when it was saved, and the JSON body.
        sql = "create table if not exists " + TABLE_NEWS + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                NEWS_LIST_URL +" TEXT , "+
                NEWS_LIST_TIME +" TEXT , "+
                NEWS_LIST_JSON +" TEXT)";
        db.execSQL(sql);

        //top新闻列表
        sql = "create table if not exists " + TABLE_TOP_NEWS + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                NEWS_TOP_URL +" TEXT , "+
                NEWS_TOP_TIME +" TEXT , "+
                NEWS_TOP_JSON +" TEXT)";
        db.execSQL(sql);

        //图集列表
        sql = "create table if not exists " + TABLE_IMG_NEWS + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                IMG_NEWS_LIST_URL +" TEXT , "+
                IMG_NEWS_LIST_TIME +" TEXT , "+
                IMG_NEWS_LIST_JSON +" TEXT)";
        db.execSQL(sql);

        //top图集列表
        sql = "create table if not exists " + TABLE_IMG_TOP_NEWS + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                IMG_NEWS_TOP_URL +" TEXT , "+
                IMG_NEWS_TOP_TIME +" TEXT , "+
                IMG_NEWS_TOP_JSON +" TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs the old and new version numbers at error level.
        Log.e("就想看看数据库版本号",oldVersion+"____"+newVersion);
        // Runs first so that channel and every other table exist before the rename, even when the
        // old file lacked them.
        onCreate(db);

        // Rebuild the channel table to add the isHuamei column, defaulting it to "no"
        db.execSQL("ALTER TABLE "+TABLE_CHANNEL+" RENAME TO channel_temp");
        // Recreates channel with isHuamei at the end; the column order must match the insert list
        // below.
        String sql = "create table if not exists " + TABLE_CHANNEL + "("+BaseColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                ID +" INTEGER , "+
                NAME +" TEXT , "+
                CHANNEL_CID +" TEXT , "+
                CHANNEL_URL +" TEXT , "+
                CHANNEL_TYPE +" TEXT , "+
                ORDERID +" INTEGER , "+
                SELECTED+" SELECTED," +
                CHANNEL_IS_CITY + " TEXT, " +
                CHANNEL_IS_HUAMEI + " TEXT)";
        db.execSQL(sql);
        // Copies each old row with its own _id and fills isHuamei with "no"; SQLite reads the
        // double-quoted "no" as a string because channel_temp has no column of that name. For
        // example, (_id 3, isCity "yes") becomes (_id 3, isCity "yes", isHuamei "no").
        db.execSQL("insert into channel (_id, id, name, channel_cid, channel_url,"
                +"channel_type, orderId, selected, isCity, isHuamei)"+" select "+"_id, id, name, channel_cid, channel_url,"
                +"channel_type, orderId, selected, isCity, \"no\" from channel_temp");
        // Dropped only after the copy, so the rows stay in channel_temp until they are in the new
        // table.
        db.execSQL("DROP TABLE channel_temp");
    }
}
