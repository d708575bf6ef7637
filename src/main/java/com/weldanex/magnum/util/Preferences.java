/*
 * Wraps the default SharedPreferences in static methods. open must run before any get or put,
 * including the read ApiUrls makes when it loads, and each put commits synchronously on the
 * calling thread.
 */
package com.weldanex.magnum.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void clearAll() {
        // Does nothing before open; after it, removes every stored key, including username, server
        // and language index.
        if (null != editor) {
            editor.clear();
            editor.commit();
        }
    }

    @SuppressLint("CommitPrefEdits")
    public static void open(Context context) {
        // prefs is created once and reused, but each call to open makes a new editor that replaces
        // the old one.
        if (null == prefs) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        editor = prefs.edit();
    }


    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defToke) {
        return prefs.getString(key, defToke);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

}
