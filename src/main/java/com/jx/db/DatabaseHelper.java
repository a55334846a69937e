/*
 * Opens the app's SQLite file jx.db at schema version 1 and defines its single table,
 * call_history_table. getInstance hands out one helper for the process, and CallHistoryDao gets
 * its database through it.
 */
package com.jx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private final String tag = DatabaseHelper.class.getSimpleName();
    private SQLiteDatabase database;
    private static DatabaseHelper instance = null;

    public DatabaseHelper(Context context) {
        super(context, "jx.db", null, 1);
    }

    /**
     * The context passed on the first call is the one kept. Later arguments are ignored once
     * instance is set.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // call_time is stored as text and call_type and type_id as integers, matching the
        // getString and getInt reads in CallHistoryDao.
        db.execSQL("CREATE TABLE IF NOT EXISTS call_history_table ( _id integer PRIMARY KEY AUTOINCREMENT,name varchar(50),telephone varchar(50),call_time varchar(200),call_type integer ,type_id integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so all stored call history is lost before onCreate builds it
        // again empty.
        db.execSQL("drop table  if exists call_history_table");
        onCreate(db);
    }

    @Override
    public synchronized void close() {
        super.close();
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

}
