// Stand-in for com.orhanobut.hawk.SqliteStorage (not in the served hawk 2.0.1), written from this
// app's caller (MyApplication: new SqliteStorage(context, name) given to Hawk.init(...).setStorage):
// keeps Hawk's stored values, one row per key, in an SQLite database of that name.
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteStorage implements Storage {

    private static final String TABLE = "hawk";
    private static final String COLUMN_KEY = "hawk_key";
    private static final String COLUMN_VALUE = "hawk_value";

    private final SQLiteOpenHelper mHelper;

    public SqliteStorage(Context context, String name) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, "
                        + COLUMN_VALUE + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public synchronized <T> boolean put(String key, T value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, String.valueOf(value));
        return mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * Hawk hands the storage its values already turned into text, so the text is what comes back.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T get(String key) {
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{COLUMN_VALUE},
                COLUMN_KEY + " = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? (T) cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized boolean delete(String key) {
        mHelper.getWritableDatabase().delete(TABLE, COLUMN_KEY + " = ?", new String[]{key});
        return true;
    }

    @Override
    public synchronized boolean deleteAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
        return true;
    }

    @Override
    public synchronized long count() {
        return DatabaseUtils.queryNumEntries(mHelper.getReadableDatabase(), TABLE);
    }

    @Override
    public synchronized boolean contains(String key) {
        return DatabaseUtils.queryNumEntries(mHelper.getReadableDatabase(), TABLE, COLUMN_KEY + " = ?",
                new String[]{key}) > 0;
    }
}
