// Part of the LitePal replacement (org.litepal): base class of models that save and delete themselves.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Saves and deletes one row found by the id kept in baseObjId; unlike LitePal, save here writes
 * only String, int and long fields and stores no associated models.
 */
public class LitePalSupport {
    private transient long baseObjId;

    public void setBaseObjId(long id) {
        baseObjId = id;
    }

    /** Inserts the row, or updates it when this object was saved or read before. */
    public boolean save() {
        String table = LitePal.table(getClass());
        SQLiteDatabase db = LitePal.database();
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                String name = LitePal.column(f);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            }
            if (baseObjId > 0 && db.update("\"" + table + "\"", values, "\"" + LitePal.ID + "\"=?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert("\"" + table + "\"", null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            Field idField = LitePal.idField(getClass());
            if (idField != null) {
                if (idField.getType() == int.class) {
                    idField.setInt(this, (int) id);
                } else {
                    idField.setLong(this, id);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.database().delete("\"" + LitePal.table(getClass()) + "\"",
                "\"" + LitePal.ID + "\"=?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
