/*
 * Keeps one shared handle to the database that SQLHelper opens, and offers insert, update, delete
 * and query helpers on fixed tables. The constructor builds a SQLHelper and keeps its writable
 * database, and every data method works on that handle. close() shuts both down and clears the
 * singleton, so the next getInstance builds a fresh object.
 */
package com.landevik.wenjin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBUtil extends SQLiteOpenHelper {

    private SQLHelper mSQLHelp;
    /**
     * Writable handle from SQLHelper; close() sets it to null, so this instance cannot be used
     * after close.
     */
    private SQLiteDatabase mSQLiteDatabase;
    private static DBUtil mInstance;
    private Context mContext;

    public DBUtil(Context context) {
        super(context, "channels", null, 1);
        mSQLHelp = new SQLHelper(context);
        mSQLiteDatabase = mSQLHelp.getWritableDatabase();
    }

    /**
     * Returns the same object until close() clears mInstance; the context passed to later calls is
     * ignored.
     */
    public static DBUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DBUtil(context);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These tables belong to DBUtil's own "channels" file, which differs from the SQLHelper
        // tables that the data methods use.
        db.execSQL("create table channel(id text,name text,channel_cid text," +
                "channel_url text,channel_type text,orderId text,selected text)");
        db.execSQL("create table news(news_list_url text,news_list_json text," +
                "save_type text)");

        db.execSQL("create table mydingyue(id text,n text,t text,lmt text,ic text,url text)");
        db.execSQL("create table dingyue(id text,n text,t text,lmt text,ic text,url text)");

        db.execSQL("create table user(id text,nickname text,phonenum text,password text," +
                "headimage text)");

    }

    @Override
    public void close() {
        // Closes the helper first, then the handle, and finally resets the singleton so the next
        // getInstance call reopens the database.
        mSQLHelp.close();
        mSQLHelp = null;
        mSQLiteDatabase.close();
        mSQLiteDatabase = null;
        mInstance = null;
    }

    // 插入数据
    public void insertData(ContentValues cv) {
        // Inserts into channel; the keys in cv must be column names of SQLHelper's channel table,
        // and the row id that insert returns is dropped.
        mSQLiteDatabase.insert("channel", null, cv);
    }

    // 更新数据
    public void updateData(ContentValues values, String where, String[] whereArgs) {
        // Only the news table is updated, whatever the values hold.
        mSQLiteDatabase.update("news", values, where, whereArgs);
    }

    // 删除数据
    public void deleteData(String where, String[] whereArgs) {
        // The same where clause and arguments run against channel, news, reading and users in
        // turn, so the clause must name columns present in all four; a null where empties every
        // one of them.
        mSQLiteDatabase.delete("channel", where, whereArgs);
        mSQLiteDatabase.delete("news", where, whereArgs);
        mSQLiteDatabase.delete("reading",where,whereArgs);
        mSQLiteDatabase.delete("users", where, whereArgs);
    }

    // 查询数据
    public Cursor selectData(String[] columns, String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy) {
        // Always queries news; the caller owns the returned Cursor and must close it.
        Cursor c = mSQLiteDatabase.query("news", columns, selection, selectionArgs, groupBy,
                having, orderBy);
        return c;
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
