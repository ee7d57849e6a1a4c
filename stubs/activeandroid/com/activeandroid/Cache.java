// Stands in for ActiveAndroid's Cache: the models' SQLite database, each Model class's table and
// columns, and one object per row (keyed by table and id).
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cache {

    /**
     * Unbounded here, while ActiveAndroid keeps loaded entities in a size-limited LruCache; an
     * object leaves this map only through remove or initialize.
     */
    private static final Map<String, Model> sEntities = new HashMap<>();
    private static SQLiteDatabase sDatabase;

    private Cache() {
    }

    /** Opens the database named by the manifest meta-data AA_DB_NAME and AA_DB_VERSION, creating the
     *  tables of the comma-separated Model classes in AA_MODELS. */
    public static synchronized void initialize(Context context) {
        final List<Class<?>> models = new ArrayList<>();
        Bundle meta;
        try {
            meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // AA_MODELS is required here, and a missing entry fails on the null string, while
            // ActiveAndroid falls back to scanning for Model subclasses.
            for (String name : meta.getString("AA_MODELS").split(",")) {
                models.add(Class.forName(name.trim()));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        sEntities.clear();
        sDatabase = new SQLiteOpenHelper(context, meta.getString("AA_DB_NAME"), null, meta.getInt("AA_DB_VERSION", 1)) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : models) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(model))
                            .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field field : columns(model)) {
                        Class<?> type = field.getType();
                        sql.append(", ").append(field.getAnnotation(Column.class).name()).append(type == String.class ? " TEXT"
                                : type == float.class || type == Float.class || type == double.class || type == Double.class ? " REAL" : " INTEGER");
                    }
                    db.execSQL(sql.append(')').toString());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        }.getWritableDatabase();
    }

    public static SQLiteDatabase openDatabase() {
        return sDatabase;
    }

    public static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only public fields, inherited ones included, count as columns here; ActiveAndroid also
        // reads non-public @Column fields.
        for (Field field : type.getFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Runs a SELECT; a row already loaded or saved comes back as the same object, refreshed. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Model> List<T> load(Class<? extends Model> type, String sql, String[] args) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = sDatabase.rawQuery(sql, args);
        try {
            int id = cursor.getColumnIndexOrThrow("Id");
            while (cursor.moveToNext()) {
                String key = key(type, cursor.getLong(id));
                Model row = sEntities.get(key);
                if (row == null) {
                    row = type.getDeclaredConstructor().newInstance();
                    sEntities.put(key, row);
                }
                row.loadFromCursor(cursor);
                rows.add((T) row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    static String key(Class<?> type, Long id) {
        return tableName(type) + "@" + id;
    }

    static synchronized void add(Model row) {
        sEntities.put(key(row.getClass(), row.getId()), row);
    }

    static synchronized void remove(Model row) {
        sEntities.remove(key(row.getClass(), row.getId()));
    }
}
