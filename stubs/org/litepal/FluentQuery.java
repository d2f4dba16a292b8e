// Part of the LitePal replacement (org.litepal): a chainable where/order query over one model table.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a where/order query and turns each row into a new instance made by its no-argument
 * constructor; unlike LitePal, which also maps boolean, floating-point and date fields, this stub
 * fills only String, int and long fields and leaves the rest at their defaults.
 */
public class FluentQuery {
    private String[] conditions;
    private String order;

    /** conditions[0] is the SQL condition with ? placeholders, the rest are its values. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        return query(type, null);
    }

    public <T> T findFirst(Class<T> type) {
        List<T> list = query(type, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> type, String limit) {
        String table = LitePal.table(type);
        String selection = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        List<T> result = new ArrayList<>();
        List<Field> fields = LitePal.columns(type);
        Field idField = LitePal.idField(type);
        try (Cursor cursor = LitePal.database().query("\"" + table + "\"", null, selection, args,
                null, null, order, limit)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(LitePal.ID));
                if (item instanceof LitePalSupport) {
                    ((LitePalSupport) item).setBaseObjId(id);
                }
                if (idField != null) {
                    setNumber(idField, item, id);
                }
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(LitePal.column(f));
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    if (f.getType() == String.class) {
                        f.set(item, cursor.getString(i));
                    } else {
                        setNumber(f, item, cursor.getLong(i));
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
        return result;
    }

    static void setNumber(Field f, Object item, long value) throws IllegalAccessException {
        if (f.getType() == int.class) {
            f.setInt(item, (int) value);
        } else {
            f.setLong(item, value);
        }
    }
}
