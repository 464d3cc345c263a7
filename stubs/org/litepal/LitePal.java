package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Part of the LitePal replacement (org.litepal, not served): initialize(Context) gives the
 * application context; the records live in the SQLite database "litepal.db", where
 * crud.DataSupport keeps one table per model class.
 */
public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<String> READY_TABLES = new HashSet<>();

    public static void initialize(Context ctx) {
        synchronized (LitePal.class) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            helper = null;
            READY_TABLES.clear();
        }
    }

    /** Names of the tables already checked against their class in this database. */
    public static Set<String> readyTables() {
        return READY_TABLES;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return context;
    }

    public static SQLiteDatabase getDatabase() {
        synchronized (LitePal.class) {
            if (helper == null) {
                helper = new SQLiteOpenHelper(getContext(), "litepal.db", null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
            return helper.getWritableDatabase();
        }
    }
}
