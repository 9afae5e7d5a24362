/*
 * Keeps search history in a single SQLite table. add writes one text with its time, getAll reads
 * up to max entries with the newest first, and deleteOneData removes one text. Each method opens
 * the database through the helper and closes it before returning, so no connection stays open
 * between calls.
 */
package com.velritor.tv.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.velritor.tv.data.SearchData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: one row per search text, newest first.
 */
public class SearchDao {
    private static final String TABLE = "search_history";
    /**
     * Ties on time go to the higher _id, meaning the later insert. For example, "a" and then "b"
     * both saved at time 100 come back as b, a.
     */
    private static final String ORDER = "time DESC, _id DESC";

    private final DbHelper helper;

    public SearchDao(Context context) {
        // The application context lets the helper outlive the caller's screen.
        helper = new DbHelper(context.getApplicationContext());
    }

    /** A text searched again replaces its old row, so it moves to the top. */
    public void add(SearchData data) {
        // Null data and empty text are dropped without writing anything.
        if (data == null || TextUtils.isEmpty(data.getSearch())) return;
        ContentValues values = new ContentValues();
        values.put("search", data.getSearch());
        values.put("time", data.getTime());
        try {
            // The search column is UNIQUE. Adding "news" at 100 and then at 200 deletes the first
            // row and inserts a new one with time 200 and a new, larger _id.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

    public List<SearchData> getAll(long max) {
        List<SearchData> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"search", "time"},
                null, null, null, null, ORDER, String.valueOf(max));
        try {
            while (cursor.moveToNext()) {
                list.add(new SearchData(cursor.getString(0), cursor.getLong(1)));
            }
        } finally {
            // The cursor is closed before the helper, and both close even if reading a row throws.
            cursor.close();
            helper.close();
        }
        return list;
    }

    public void deleteOneData(String search) {
        try {
            // Deletes the row whose text equals search exactly. If there is no such row, nothing
            // changes.
            helper.getWritableDatabase().delete(TABLE, "search = ?", new String[]{search});
        } finally {
            helper.close();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "search.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " search TEXT NOT NULL UNIQUE, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops all history and recreates the empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
