/*
 * Stores and reads typed values in one private preference file. The handle to that file is created
 * on first use and cached. getShardPreferenceValue picks the getter from the runtime type of the
 * default value, and putShardPreferenceValue picks the setter from the type of the value being
 * written, then commits at once. Both pass the application instance, so every caller shares one
 * cached handle.
 */
package com.brirovio.hxp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirovio.hxp.MyApplication;

public class SharedPrefrencesUtils {

    private static SharedPreferences sharedPreferences;

    /**
     * Returns the handle cached in the static field after the first call. Later calls ignore their
     * context argument, which is harmless because the file name is fixed.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (context == null) {
            // A null context falls back to the application context, so callers without a screen
            // can still reach the file.
            context = MyApplication.getInstance().getApplicationContext();
        }
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("shared_prefrence", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }


    @SuppressWarnings("unchecked")
    public static <T> T getShardPreferenceValue(String key, T value) {
        SharedPreferences preferences = getSharedPreferences(MyApplication.getInstance());

        // The default value decides the type. For example, a default of "" reads a String and a
        // default of false reads a Boolean. A null default, or any type other than these four,
        // matches none of the branches and gets null.
        if (value instanceof String) {
            return (T) preferences.getString(key, (String) value);
        }
        if (value instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key,
                    (Boolean) value));
        }
        if (value instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key,
                    (Integer) value));
        }
        if (value instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) value));
        }
        return null;
    }

    public static void putShardPreferenceValue(String key, Object value) {

        SharedPreferences preferences = getSharedPreferences(MyApplication.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        // A null value, or a type outside the four handled here, writes nothing, but the empty
        // edit is still committed.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously and returns whether it succeeded. That result is dropped
        // here.
        editor.commit();
    }
}
