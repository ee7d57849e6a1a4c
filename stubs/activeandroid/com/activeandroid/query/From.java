// Stands in for ActiveAndroid's From: builds the SELECT or DELETE on a Model's table and runs it on SQLite.
package com.activeandroid.query;

import android.text.TextUtils;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final List<String> mWhere = new ArrayList<>();
    private final List<String> mArgs = new ArrayList<>();
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Repeated calls are joined with AND; arguments are bound as text, a Boolean as 1 or 0. */
    public From where(String clause, Object... args) {
        mWhere.add("(" + clause + ")");
        for (Object arg : args) {
            mArgs.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : arg.toString());
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    /** The matching rows (empty when none); a Delete runs and gives an empty list. */
    public <T extends Model> List<T> execute() {
        String[] args = mArgs.toArray(new String[0]);
        if (mDelete) {
            Cache.openDatabase().execSQL(toSql(), args);
            return new ArrayList<>();
        }
        return Cache.load(mType, toSql(), args);
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = limit(1).execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String toSql() {
        StringBuilder sql = new StringBuilder(mDelete ? "DELETE FROM " : "SELECT * FROM ").append(Cache.tableName(mType));
        if (!mWhere.isEmpty()) {
            sql.append(" WHERE ").append(TextUtils.join(" AND ", mWhere));
        }
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (mLimit != null) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return sql.toString();
    }
}
