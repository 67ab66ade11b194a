/*
 * Reads and writes single string or int values in the app's default shared preferences. Writes use
 * apply, which updates memory at once and saves to disk in the background, so a read right after a
 * set already returns the new value.
 */
package com.yd.zhsq.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
