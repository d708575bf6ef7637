/*
 * Supplies the pages of a fragment view pager: the page count comes from the title list, and each
 * position maps to a fixed fragment type. getFragment builds a page fragment on its first request
 * and keeps it in a map by position. After that, getItem and any direct caller receive the same
 * instance.
 */
package com.weldanex.magnum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldanex.magnum.fragment.ProgramListFragment;
import com.weldanex.magnum.fragment.MusicFragment;
import com.weldanex.magnum.fragment.RadioListFragment;
import com.weldanex.magnum.fragment.SettingsFragment;
import com.weldanex.magnum.fragment.TeleListFragment;
import com.weldanex.magnum.fragment.VodFragment;
import com.weldanex.magnum.fragment.VodGridFragment;
import com.weldanex.magnum.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Maps a page position to the fragment created for it, and only getFragment fills it.
     */
    private Map<Integer, ProgramListFragment> fragmentCache;

    private TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<String> list) {
        this(fm);
        this.titles = list;
        Logger.log("---------------MyPageAdapter = ");
        fragmentCache = new HashMap<>();
    }

    // fragment shown on the given page
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    // number of pages
    @Override
    public int getCount() {
        return titles.size();
    }

    public ProgramListFragment getFragment(int position) {
        ProgramListFragment fragment = fragmentCache.get(position);
        Logger.log("---------------12345fragment = " + (fragment == null));
        if (fragment == null) {
            // Positions 0 to 5 pick the fragment type. Any other position leaves fragment null,
            // and that null is stored and returned, so a title list longer than six entries gives
            // pages with no fragment.
            switch (position) {
                case 0:
                    fragment = new TeleListFragment();
                    break;
                case 1:
                    fragment = new VodFragment();
                    break;
                case 2:
                    fragment = new VodGridFragment();
                    break;
                case 3:
                    fragment = new MusicFragment();
                    break;

                case 4:
                    fragment = new RadioListFragment();
                    break;
                case 5:
                    fragment = new SettingsFragment();
                    break;

            }
            // Because of this cache, calling getFragment(2) twice returns the same VodGridFragment
            // both times rather than building a second one.
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }
}
