/*
 * Reads and writes typed values in one private SharedPreferences file whose name is derived from
 * the app's package name. Each accessor looks the file up again, and every setter commits with
 * apply(), which updates the in-memory copy at once and writes to disk in the background. Doubles
 * and longs are stored as their decimal text, so they are read back through getDouble and getLong,
 * while ints and booleans use native entries.
 */
package com.branetix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {

    private Context context;
    /**
     * This field is static, so the most recent constructor call sets the file name for all
     * instances. Within one app every instance computes the same value.
     */
    private static String APP_KEY;
    private SharedPreferences pref = null;

    public StoreUserData(Context context) {
        this.context = context;
        // The dot is escaped because replaceAll takes a regex; a package com.example.app gives the
        // file name com_example_app.
        APP_KEY = context.getPackageName().replaceAll("\\.", "_").toLowerCase();
    }

    public void setString(String key, String value) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * The value is stored as text, so 2.5 becomes "2.5", and reading this key with getInt would
     * throw a ClassCastException.
     */
    public void setDouble(String key, double value) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value + "");
        editor.apply();
    }

    /**
     * Returns null when the key is absent or holds an empty string; non-numeric text throws
     * NumberFormatException.
     */
    public Double getDouble(String key) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        if (pref.getString(key, "").length() > 0) {
            return Double.parseDouble(pref.getString(key, ""));
        }
        return null;
    }

    public void setLong(String key, long value) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value + "");
        editor.apply();
    }

    public long getLong(String key) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        if (pref.getString(key, "").length() > 0) {
            return Long.parseLong(pref.getString(key, ""));
        }
        // A missing key throws NumberFormatException here.
        return Long.parseLong(null);
    }

    public void setBoolean(String key, boolean value) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public void setInt(String key, int value) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // -1 marks an absent key, so a stored -1 cannot be told apart from no value; is_exist
        // checks presence.
        return pref.getInt(key, -1);
    }

    public boolean is_exist(String key) {
        pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return pref.contains(key);
    }

    /**
     * Uses the passed context but the shared APP_KEY, so it empties the same file and removes
     * every key written by any instance.
     */
    public void clearData(Context context) {
        SharedPreferences settings = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }
}
