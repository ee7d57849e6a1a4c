// Stands in for ActiveAndroid's Model: a row of the subclass's @Table whose @Column fields are the
// columns; queries give back one object per row (see Cache).
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {

    private Long mId;

    /** The row id, null until the first save(). */
    public final Long getId() {
        return mId;
    }

    /** Inserts the row on the first call, later writes every column back; returns the row id. */
    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Long) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = Cache.tableName(getClass());
        if (mId == null) {
            mId = Cache.openDatabase().insert(table, null, values);
        } else {
            Cache.openDatabase().update(table, values, "Id = ?", new String[]{mId.toString()});
        }
        Cache.add(this);
        return mId;
    }

    /** Deletes the row; the object keeps its fields and id. */
    public final void delete() {
        Cache.openDatabase().delete(Cache.tableName(getClass()), "Id = ?", new String[]{mId.toString()});
        Cache.remove(this);
    }

    /** Fills the id and the columns from the cursor's current row; a NULL column leaves its field as it is. */
    final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Field field : Cache.columns(getClass())) {
            int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
            if (cursor.isNull(i)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == boolean.class || type == Boolean.class) {
                field.set(this, cursor.getInt(i) != 0);
            } else if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(i));
            } else if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(i));
            } else if (type == float.class || type == Float.class) {
                field.set(this, cursor.getFloat(i));
            } else if (type == double.class || type == Double.class) {
                field.set(this, cursor.getDouble(i));
            } else {
                field.set(this, cursor.getString(i));
            }
        }
    }

    @Override
    public String toString() {
        return Cache.key(getClass(), mId);
    }
}
