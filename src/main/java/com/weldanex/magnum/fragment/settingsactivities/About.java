/*
 * Shows the installed package's versionName inside the version string resource; if the package
 * cannot be found, the text gets an empty version instead of failing.
 */
package com.weldanex.magnum.fragment.settingsactivities;

import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.weldanex.magnum.BaseActivity;
import com.weldanex.magnum.R;

/**
 * The app's name and version.
 */
public class About extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        String version;
        try {
            // Flags 0 ask for the basic package info only, which already includes versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.version, version));
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
