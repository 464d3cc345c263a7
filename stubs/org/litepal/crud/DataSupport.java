/*
 * Maps each subclass to an SQLite table built from its fields by reflection. This stub creates and
 * widens that table lazily on the first save, delete or findAll, not from a litepal.xml mapping
 * list and database version as LitePal does. Once a table is listed in LitePal.readyTables(), a
 * field added later gets no new column until that set is cleared.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Working replacement for LitePal's DataSupport (not served), on SQLite: each subclass is one
 * table named after the class (lower case), with an "id" row key and one column per field the
 * subclass declares (static, transient and synthetic fields left out). Numbers, booleans and
 * strings are stored as such; other field types (lists, objects) as their JSON text. A long or
 * int field named "id" mirrors the row key. save() inserts a new record or updates a saved one;
 * delete() removes a saved record; findAll reads records back.
 */
public class DataSupport {
    private static final Gson GSON = new Gson();

    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void saveThrows() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableName(getClass());
        List<Field> fields = fields(getClass());
        ensureTable(db, table, fields);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields) {
                if (isIdField(f)) {
                    continue;
                }
                put(values, column(f), f.getType(), f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (isSaved()) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long rowId = db.insertOrThrow(table, null, values);
            baseObjId = rowId;
            setIdField(this, rowId);
        }
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableName(getClass());
        ensureTable(db, table, fields(getClass()));
        // Only this object's own row is removed. Real LitePal's delete() also removes records
        // linked to it through foreign keys.
        int rows = db.delete(table, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableName(modelClass);
        List<Field> fields = fields(modelClass);
        ensureTable(db, table, fields);
        String selection = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder("id in (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(ids[i]);
            }
            selection = sb.append(")").toString();
        }
        List<T> result = new ArrayList<>();
        Cursor c = db.query(table, null, selection, args, null, null, "id");
        try {
            while (c.moveToNext()) {
                result.add(read(modelClass, fields, c));
            }
        } finally {
            c.close();
        }
        return result;
    }

    // ---- mapping --------------------------------------------------------------------------------

    private static String tableName(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.US);
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return f.getName().equalsIgnoreCase("id")
                && (t == long.class || t == Long.class || t == int.class || t == Integer.class);
    }

    /** A field named id that is not the row key keeps its value under "id_value". */
    private static String column(Field f) {
        return f.getName().equalsIgnoreCase("id") ? "id_value" : f.getName().toLowerCase(Locale.US);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void ensureTable(SQLiteDatabase db, String table, List<Field> fields) {
        Set<String> ready = LitePal.readyTables();
        synchronized (ready) {
            if (ready.contains(table)) {
                return;
            }
            // The table gets only an autoincrement id key plus a column for each persisted field.
            // Unlike LitePal, this stub makes no foreign-key columns or join tables for
            // associations between models.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                while (c.moveToNext()) {
                    existing.add(c.getString(c.getColumnIndex("name")).toLowerCase(Locale.US));
                }
            } finally {
                c.close();
            }
            for (Field f : fields) {
                if (isIdField(f) || existing.contains(column(f))) {
                    continue;
                }
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column(f) + " " + sqlType(f.getType()));
                existing.add(column(f));
            }
            ready.add(table);
        }
    }

    private static void put(ContentValues values, String column, Class<?> t, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (t == boolean.class || t == Boolean.class) {
            values.put(column, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Number) {
            if (v instanceof Float || v instanceof Double) {
                values.put(column, ((Number) v).doubleValue());
            } else {
                values.put(column, ((Number) v).longValue());
            }
        } else if (v instanceof String) {
            values.put(column, (String) v);
        } else if (v instanceof Character) {
            values.put(column, v.toString());
        } else {
            // Lists, model objects and any other non-basic value are stored here as Gson JSON text
            // and read back with the field's generic type. Real LitePal keeps associated models in
            // their own tables and does not serialize fields as JSON.
            values.put(column, GSON.toJson(v));
        }
    }

    private static <T> T read(Class<T> cls, List<Field> fields, Cursor c) {
        T obj = newInstance(cls);
        long rowId = c.getLong(c.getColumnIndex("id"));
        try {
            for (Field f : fields) {
                if (isIdField(f)) {
                    continue;
                }
                int index = c.getColumnIndex(column(f));
                if (index < 0 || c.isNull(index)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(obj, c.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(obj, c.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(obj, c.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(obj, (byte) c.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(obj, c.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(obj, c.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(obj, c.getDouble(index));
                } else if (t == String.class) {
                    f.set(obj, c.getString(index));
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(index);
                    if (!s.isEmpty()) {
                        f.set(obj, s.charAt(0));
                    }
                } else {
                    f.set(obj, GSON.fromJson(c.getString(index), f.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        ((DataSupport) obj).baseObjId = rowId;
        setIdField(obj, rowId);
        return obj;
    }

    private static void setIdField(Object obj, long rowId) {
        try {
            for (Field f : fields(obj.getClass())) {
                if (isIdField(f)) {
                    Class<?> t = f.getType();
                    if (t == long.class || t == Long.class) {
                        f.set(obj, rowId);
                    } else {
                        f.set(obj, (int) rowId);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Models are made with their no-argument constructor, or without one as Gson does. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> cls) {
        try {
            java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (NoSuchMethodException e) {
            return (T) GSON.fromJson("{}", cls);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
