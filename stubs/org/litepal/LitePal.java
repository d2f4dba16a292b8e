// A small replacement for LitePal (org.litepal): model objects kept in SQLite tables made from their fields.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    /** The row id column of every table; a model's own "id" field maps to it. */
    public static final String ID = "id";

    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static synchronized void initialize(Context ctx) {
        context = ctx;
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = null;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** Used by the query and the model base class. */
    public static synchronized SQLiteDatabase database() {
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            created.clear();
        }
        return db;
    }

    /** The table of a model class, created on first use. */
    public static synchronized String table(Class<?> type) {
        SQLiteDatabase database = database();
        String name = type.getSimpleName().toLowerCase(Locale.ROOT);
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name
                    + "\" (\"" + ID + "\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                String sqlType = f.getType() == String.class ? "TEXT" : "INTEGER";
                sql.append(", \"").append(column(f)).append("\" ").append(sqlType);
            }
            database.execSQL(sql.append(")").toString());
        }
        return name;
    }

    /** Stored fields of the class and its superclasses below LitePalSupport, without the "id" field. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class
                && c != org.litepal.crud.LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || !supported(f.getType()) || ID.equalsIgnoreCase(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The class's own "id" field, or null. */
    public static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class
                && c != org.litepal.crud.LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (ID.equalsIgnoreCase(f.getName()) && !Modifier.isStatic(f.getModifiers())
                        && (f.getType() == int.class || f.getType() == long.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    public static String column(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    private static boolean supported(Class<?> t) {
        return t == String.class || t == int.class || t == long.class;
    }
}
