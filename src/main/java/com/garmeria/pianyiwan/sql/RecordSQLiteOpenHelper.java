/*
 * Opens the search-history file search_record.db and, when the file is first made, creates its two
 * tables. Both have the same shape, an autoincrement id and a name, and SqlHelper and SqlHelper2
 * pick a table by the package-level names.
 */
package com.garmeria.pianyiwan.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of search history: table "records" for game searches (SqlHelper), table "records2"
 * for mall searches (SqlHelper2).
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "search_record.db";
    /**
     * onUpgrade does nothing, so raising this number alters no tables.
     */
    private static final int VERSION = 1;

    static final String TABLE_GAME = "records";
    static final String TABLE_MALL = "records2";

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Runs only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_GAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(200))");
        db.execSQL("CREATE TABLE " + TABLE_MALL + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
