/*
 * Keeps single typed values in one private preferences file, picking the typed call from the
 * runtime class of the value or default. It reaches the file through the SDK's context, so the SDK
 * must be initialised first.
 */
package com.dalterex.app.core.fw.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterex.app.core.modules.base.DalterexSDK;

/**
 * Typed values in the app's SharedPreferences.
 */
public final class SP {

    private static final String NAME = "dalterex_sp";

    private SP() {
    }

    private static SharedPreferences prefs() {
        return DalterexSDK.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Stores a Boolean, Integer, Long, Float or String under key. */
    public static void put(final String key, final Object value) {
        final SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text, and null is handed
            // to putString as null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply returns at once and writes to disk in the background.
        editor.apply();
    }

    /** The value stored under key, read as the type of defValue; defValue when none is stored. */
    @SuppressWarnings("unchecked")
    public static <T> T get(final String key, final T defValue) {
        final SharedPreferences prefs = prefs();
        // The presence check makes a missing key return defValue, even when defValue is null.
        if (!prefs.contains(key)) {
            return defValue;
        }
        final Object value;
        if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defValue);
        } else {
            // A null defValue lands here, so get(key, (String) null) reads a String. The key must
            // have been stored with defValue's type.
            value = prefs.getString(key, (String) defValue);
        }
        return (T) value;
    }
}
