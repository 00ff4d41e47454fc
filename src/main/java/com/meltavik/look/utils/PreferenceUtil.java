/*
 * Stores and reads simple settings in one private SharedPreferences file, picking the typed
 * accessor from the runtime type of the value or default. init must run first;
 * BaseActivity.onCreate calls it.
 */
package com.meltavik.look.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 浏览器的偏好设置，按默认值的类型存取
 */
public class PreferenceUtil {

    private static final String NAME = "look_preferences";

    private static Context appContext;

    public static void init(Context context) {
        // The application context is kept so that the static field doesn't hold on to an activity.
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences sp() {
        return appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as text, and a null value becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A default that isn't one of the four types above must be a String or null, or the cast
        // fails. A value stored under a different type than the default makes SharedPreferences
        // throw ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}
