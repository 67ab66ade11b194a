/*
 * Thin wrappers over Log.i; the one-argument form uses the fixed tag "zhsq".
 */
package com.yd.zhsq.tool;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "zhsq";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
