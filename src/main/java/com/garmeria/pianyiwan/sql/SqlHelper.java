package com.garmeria.pianyiwan.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Search history of the game search (table RecordSQLiteOpenHelper.TABLE_GAME), newest first.
 */
public class SqlHelper {

    private final RecordSQLiteOpenHelper helper;
    private final String table;

    public SqlHelper(RecordSQLiteOpenHelper helper) {
        this(helper, RecordSQLiteOpenHelper.TABLE_GAME);
    }

    SqlHelper(RecordSQLiteOpenHelper helper, String table) {
        this.helper = helper;
        this.table = table;
    }

    /** Saves a keyword; one already saved moves to the top. */
    public void insertData(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(table, "name = ?", new String[]{name});
        db.execSQL("INSERT INTO " + table + " (name) VALUES (?)", new Object[]{name});
        db.close();
    }

    /** The saved keywords containing tempName ("" gives all), newest first. */
    public ArrayList<String> queryData(String tempName) {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT name FROM " + table + " WHERE name LIKE ? ORDER BY id DESC",
                new String[]{"%" + tempName + "%"});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }

    /** Clears the history. */
    public void deleteData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM " + table);
        db.close();
    }
}
