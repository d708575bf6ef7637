/*
 * Thin wrappers over android.util.Log that write debug, verbose (log) and info messages under the
 * one tag magnum.
 */
package com.weldanex.magnum.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "magnum";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
