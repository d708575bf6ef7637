/*
 * Shows the settings menu as a list of five entries and opens the user settings or about screen
 * when one of those two is tapped. It uses ProgramListFragment only for the shared setup, the
 * reload button and sortType 5. Its own SettingsMenuAdapter fills the list, so onDataUpdated has
 * nothing to attach. The entries are rebuilt from string resources each time they are needed.
 */
package com.weldanex.magnum.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weldanex.magnum.R;
import com.weldanex.magnum.adapter.SettingsMenuAdapter;
import com.weldanex.magnum.fragment.settingsactivities.About;
import com.weldanex.magnum.fragment.settingsactivities.UserSettings;
import com.weldanex.magnum.model.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends ProgramListFragment {

    private List<SettingsItem> menuItems;
    private SettingsMenuAdapter settingsAdapter;
    private ListView settingsList;

    /**
     * Builds the entries in display order: user settings, general settings, notifications, report
     * a problem and about, each with the same right-arrow icon.
     */
    private List<SettingsItem> buildSettingsItems() {
        List<SettingsItem> settingItems = new ArrayList<>();
        String userSettings = getResources().getString(R.string.user_sett);
        String generalSettings = getResources().getString(R.string.gen_set);
        String notifications = getResources().getString(R.string.notification);
        String reportProblem = getResources().getString(R.string.report_problem);
        String about = getResources().getString(R.string.about);

        SettingsItem user = new SettingsItem(userSettings, getResources().getDrawable(R.drawable.ic_right));
        SettingsItem general = new SettingsItem(generalSettings, getResources().getDrawable(R.drawable.ic_right));
        SettingsItem notification = new SettingsItem(notifications, getResources().getDrawable(R.drawable.ic_right));
        SettingsItem report = new SettingsItem(reportProblem, getResources().getDrawable(R.drawable.ic_right));
        SettingsItem aboutItem = new SettingsItem(about, getResources().getDrawable(R.drawable.ic_right));

        settingItems.add(user);
        settingItems.add(general);
        settingItems.add(notification);
        settingItems.add(report);
        settingItems.add(aboutItem);

        return settingItems;
    }

    @Override
    public int getLayoutResId() {

        // Set before initViews runs, because BaseFragment.onCreateView calls this first.
        sortType = 5;

        return R.layout.settings_menu_content;
    }

    @Override
    public List getData() {
        // The list returned is never empty, so the inherited reload handler only hides the loading
        // and reload views.
        return buildSettingsItems();
    }

    @Override
    public String onRequestDone(int type) {

        return super.onRequestDone(type);
    }

    @Override
    public String onRequestFailed(int type, String message) {

        return super.onRequestFailed(type, message);
    }

    @Override
    public void initViews(View view) {
        // Must run first: the base initViews finds reloadButton, which the next line uses.
        super.initViews(view);
        reloadButton.setOnClickListener(this);

        settingsList = (ListView) view.findViewById(R.id.settings_list);
        menuItems = buildSettingsItems();
        settingsAdapter = new SettingsMenuAdapter(getActivity(), menuItems);
        settingsList.setAdapter(settingsAdapter);

        loadingBar = (ProgressBar) view.findViewById(R.id.lv_sort_loading);

        settingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                SettingsItem item = (SettingsItem) settingsList.getAdapter().getItem(i);

                // Matches by display text, ignoring case, against the same string resources used
                // to build the entries. General settings, notifications and report a problem open
                // nothing.
                if (item.getName().equalsIgnoreCase(getResources().getString(R.string.user_sett))) {
                    Intent intent = new Intent(getActivity(), UserSettings.class);
                    startActivity(intent);
                } else if (item.getName().equalsIgnoreCase(getResources().getString(R.string.about))) {
                    Intent intent = new Intent(getActivity(), About.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Left empty because this page's list uses its own adapter rather than the one built by
     * updateList.
     */
    @Override
    public void onDataUpdated(int sortType) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
