/*
 * Reads and writes rows of call_history_table through the shared DatabaseHelper. clearHistory
 * empties the table, insert adds one CallRecord, and queryRecords reads rows back with the newest
 * first. Each method gets the writable database from the helper and leaves it open.
 */
package com.jx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jx.estate2.CallRecord;

import java.util.ArrayList;

public class CallHistoryDao {
    private DatabaseHelper helper;

    public CallHistoryDao(Context context) {
        this.helper = DatabaseHelper.getInstance(context);
    }

    public void clearHistory() {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "DELETE FROM call_history_table;";
        db.execSQL(sql);
    }

    public void insert(CallRecord history) {
        // _id is not set here, so the AUTOINCREMENT column gives each row a new, larger id. The
        // newest-first order in queryRecords relies on that.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", history.getName());
        values.put("telephone", history.getTelephone());
        values.put("call_time", history.getCallTime());
        values.put("call_type", history.getCallType());
        values.put("type_id",history.getTypeId());
        db.insert("call_history_table", null, values);
    }

    /**
     * type -1 means all rows. Any other value filters on call_type, so 2 gives "select * from
     * call_history_table where call_type=2 order by _id desc;".
     */
    public ArrayList queryRecords(int type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        ArrayList callHistoryRecords = new ArrayList();
        String sql = "select * from call_history_table";
        if (type != -1) {
            sql += " where call_type=" + type;
        }
        sql += " order by _id desc;";

        // The finally block closes the cursor both on the normal return and when reading throws.
        try {
            cursor = db.rawQuery(sql, null);
            // With no matching rows the loop is skipped and an empty list is returned, never null.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CallRecord history = new CallRecord();
                    history.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    history.setName(cursor.getString(cursor.getColumnIndex("name")));
                    history.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                    history.setCallTime(cursor.getString(cursor.getColumnIndex("call_time")));
                    history.setCallType(cursor.getInt(cursor.getColumnIndex("call_type")));
                    history.setTypeId(cursor.getInt(cursor.getColumnIndex("type_id")));
                    callHistoryRecords.add(history);
                }
            }
            return callHistoryRecords;
        } finally {
            if (cursor != null)
                cursor.close();
        }

    }
}
