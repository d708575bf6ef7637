/*
 * Turns account data into title and value rows, all built once in initViews and shown through one
 * ListView adapter; the screen handles no messages or clicks.
 */
package com.weldanex.magnum.fragment.settingsactivities;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.weldanex.magnum.BaseActivity;
import com.weldanex.magnum.R;
import com.weldanex.magnum.adapter.UserSettingsAdapter;
import com.weldanex.magnum.model.Subscription;
import com.weldanex.magnum.model.UserSetting;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The account of the login: user code, then each subscription's package, months, dates and
 * status. After a remembered login the subscriptions are read from the saved login body.
 */
public class UserSettings extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_settings;
    }

    @Override
    protected void initViews() {
        List<Subscription> subscriptions = DataManager.subscriptions;
        // When the shared list is empty, the rows come from the string saved under
        // sp_account_info, parsed into a local list.
        if (subscriptions.isEmpty()) {
            subscriptions = DataManager.getInstance().parseSubscriptions(
                    Preferences.getString("sp_account_info", ""));
        }
        List<UserSetting> rows = new ArrayList<>();
        // The user code row comes from ApiUrls' current username, not from the subscription data.
        rows.add(new UserSetting(getString(R.string.user_code), ApiUrls.getUsername()));
        // Each subscription adds five rows in a fixed order, so two subscriptions give 1 + 2 × 5 =
        // 11 rows, and with none the list shows only the user code.
        for (Subscription subscription : subscriptions) {
            rows.add(new UserSetting(getString(R.string.package_name), subscription.getPackageName()));
            rows.add(new UserSetting(getString(R.string.months), subscription.getMonths()));
            rows.add(new UserSetting(getString(R.string.start_date), subscription.getStartDate()));
            rows.add(new UserSetting(getString(R.string.expire_date), subscription.getExpireDate()));
            rows.add(new UserSetting(getString(R.string.status), subscription.getStatus()));
        }
        ListView listView = (ListView) findViewById(R.id.user_settings_list);
        listView.setAdapter(new UserSettingsAdapter(this, rows));
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
