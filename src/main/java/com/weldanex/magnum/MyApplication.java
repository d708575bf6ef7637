package com.weldanex.magnum;

import android.app.Application;
import android.content.Context;

import com.weldanex.magnum.util.Preferences;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Opened before anything reads preferences; ApiUrls reads them when it is first loaded.
        Preferences.open(this);
    }
}
