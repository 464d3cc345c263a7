/*
 * Keeps one xUtils DbManager in a static field for the whole process, and routes every helper in
 * the class through it. Each init overload opens a database and records its name in db_name.
 * Calling it again with the same name keeps the open instance. Calling it with a different name
 * closes that instance, clears it and opens the new one. getFinalDb opens a database lazily on
 * first use and falls back to CoreConstants.DEFAULT_DB_NAME when no name was recorded. Each save,
 * update, delete, drop and find helper catches DbException and prints it, so a failure reaches
 * callers only as null, false or nothing happening.
 */
package core.db;

import android.text.TextUtils;

import core.util.CoreConstants;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CoreDB {

    private static String db_name = "";
    private static DbManager finalDb = null;
    /**
     * This one config object is shared by the four string-based init overloads, and each of them
     * mutates it. Settings from an earlier call stay on it, such as a directory or a version and
     * upgrade listener. A later open through another overload reuses those settings. The open
     * listener turns on write-ahead logging each time a database is opened with this config.
     */
    private static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbOpenListener(new DbManager.DbOpenListener() {
        @Override
        public void onDbOpened(DbManager manager) {
            // 开启WAL
            manager.getDatabase().enableWriteAheadLogging();
        }
    });

    /**
     * Opens the database once. A repeat call with the same name keeps the open instance; a
     * different name closes and clears it and recurses once to open the new one.
     */
    public static void init(String dbName) throws DbException {
        if (finalDb == null) {
            db_name = dbName;
            daoConfig.setDbName(db_name);
            finalDb = x.getDb(daoConfig);
        } else {
            if (db_name.equals(dbName)) {
                // Do nothing
            } else {
                close();
                finalDb = null;
                // The recursion ends after one step, because finalDb was just set to null and the
                // first branch runs.
                init(dbName);
            }
        }
    }

    public static void init(String DbDir, String dbName) throws DbException {
        if (finalDb == null) {
            db_name = dbName;
            daoConfig.setDbName(db_name).setDbDir(new File(DbDir));
            finalDb = x.getDb(daoConfig);
        } else {
            // Only the name is compared, so a call with the same name but a different directory
            // keeps the database already open in the old directory.
            if (db_name.equals(dbName)) {
                // Do nothing
            } else {
                close();
                finalDb = null;
                init(DbDir, dbName);
            }
        }
    }

    public static void init(String dbName, int dbVersion, DbManager.DbUpgradeListener dbUpgradeListener) throws DbException {
        if (finalDb == null) {
            db_name = dbName;
            // The version and upgrade listener stay on the shared config. Later opens through
            // init(String) or getFinalDb therefore use them too.
            daoConfig.setDbName(db_name).setDbVersion(dbVersion).setDbUpgradeListener(dbUpgradeListener);
            finalDb = x.getDb(daoConfig);
        } else {
            if (db_name.equals(dbName)) {
                // Do nothing
            } else {
                close();
                finalDb = null;
                init(dbName, dbVersion, dbUpgradeListener);
            }
        }
    }

    public static void init(String DbDir, String dbName, int dbVersion, DbManager.DbUpgradeListener dbUpgradeListener) throws DbException {
        if (finalDb == null) {
            db_name = dbName;
            daoConfig.setDbDir(new File(DbDir)).setDbName(db_name).setDbVersion(dbVersion).setDbUpgradeListener(dbUpgradeListener);
            finalDb = x.getDb(daoConfig);
        } else {
            if (db_name.equals(dbName)) {
                // Do nothing
            } else {
                close();
                finalDb = null;
                init(DbDir, dbName, dbVersion, dbUpgradeListener);
            }
        }
    }

    /**
     * This overload uses the caller's config, not the shared one, so write-ahead logging is turned
     * on only if that config has its own open listener that does it.
     */
    public static void init(DbManager.DaoConfig daoConfig) throws DbException {
        if (finalDb == null) {
            // The name is recorded so that later string-based init calls compare against this
            // database.
            db_name = daoConfig.getDbName();
            finalDb = x.getDb(daoConfig);
        } else {
            if (db_name.equals(daoConfig.getDbName())) {
                // Do nothing
            } else {
                close();
                finalDb = null;
                init(daoConfig);
            }
        }
    }

    /** Closes the open database before another one replaces it. */
    private static void close() {
        try {
            finalDb.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens lazily through init(String), which uses the shared config with whatever directory and
     * version earlier calls left on it.
     */
    public static DbManager getFinalDb() throws DbException {
        if (finalDb == null) {
            if (TextUtils.isEmpty(db_name)) {
                db_name = CoreConstants.DEFAULT_DB_NAME;
            }
            CoreDB.init(db_name);
        }
        return finalDb;
    }

    public static void save(Object entity) {
        try {
            getFinalDb().save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static boolean saveBindId(Object entity) {
        try {
            // Returns false both when the library returns false and when a DbException is caught.
            return getFinalDb().saveBindingId(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void update(Object entity) {
        try {
            getFinalDb().update(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static void update(Object entity, String columnName) {
        try {
            getFinalDb().update(entity, columnName);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static void delete(Object entity) {
        try {
            getFinalDb().delete(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The exception is caught inside, so no DbException from the delete reaches the caller despite
     * the throws clause.
     */
    public static void deleteById(Class<?> entityType, Object idValue) throws DbException {
        try {
            getFinalDb().deleteById(entityType, idValue);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void dropTable(Class<?> entityType) {
        try {
            getFinalDb().dropTable(entityType);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void dropDb() {
        try {
            getFinalDb().dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when a DbException is caught, so callers cannot tell a failed lookup from a
     * null result.
     */
    public static <T> T findById(Class<T> clazz, Object idValue) throws DbException {
        try {
            return getFinalDb().findById(clazz, idValue);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> findAll(Class<T> clazz) {
        List<T> list = null;
        try {
            list = getFinalDb().findAll(clazz);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Stays null if opening the database or the query threw.
        return list;
    }

    public static String getDb_name() {
        // Before opening this is the pending name; after opening it is the open database's name.
        return db_name;
    }
}
