/*
 * Hosts the main screen: a HomeFragment in the content area, a left sliding menu whose items swap
 * in a shared SortFragment, and a top bar that can switch into a search bar. Typing in search mode
 * filters the entities of the SortFragment's current sort through PlaybackHelper.filterChannels
 * and pushes DataManager.searchResults into that fragment's current list. The public static
 * sortKey, sortOrder and searchText fields feed that filter. Before this, onCreate configures the
 * ApiUrls main MAC from the QR-login preference and sends the user back to MainLoginActivity when
 * a saved login is incomplete.
 */
package com.weldanex.magnum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.weldanex.magnum.fragment.HomeFragment;
import com.weldanex.magnum.fragment.SlidingMenuFragment;
import com.weldanex.magnum.fragment.SortFragment;
import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.Preferences;
import com.weldanex.magnum.util.PlaybackHelper;

import java.util.List;

public class MainActivity extends BaseActivity implements HomeFragment.OnMenuClickListener, RequestCallback {

    private final String tag = "MainActivity";
    private HomeFragment homeFragment;

    private SlidingMenu slidingMenu;
    private RelativeLayout topBarOne;
    private RelativeLayout topBarTwo;
    /**
     * True while the search bar is shown; the text watcher ignores edits while it is false.
     */
    private boolean searchMode;
    private EditText searchInput;
    /**
     * Public and static, so these values outlive this activity instance and are visible to any
     * class.
     */
    public static String sortKey = "";
    public static String sortOrder = "";
    public static String searchText = "";


    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    /**
     * Created on the first menu click and reused for every later one; while it is null,
     * getDataSort reports -2.
     */
    private SortFragment listFragment;



    /**
     * Sets up the sliding menu and its menu fragment.
     */
    private void setupSlidingMenu(Context context) {
        // Sizes come from dimension resources; the menu layout is set before the menu fragment is
        // added into R.id.sliding_menu_layout_left, which that layout supplies.
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setShadowWidth((int) getResources().getDimension(R.dimen.dimen_shadow_width));
        slidingMenu.setBehindWidth((int) getResources().getDimension(R.dimen.dimen_shadow_behind_width));
        slidingMenu.setBehindOffset((int) getResources().getDimension(R.dimen.dimen_shadow_behind_offset));
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.a(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.sliding_menu_layout_left);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        SlidingMenuFragment slidingMenuFragment = new SlidingMenuFragment();
        // A new transaction is needed because the one from initViews has already been committed.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.sliding_menu_layout_left, slidingMenuFragment).commit();
        // Menu item clicks reach onMenuItemClicked through this listener.
        slidingMenuFragment.setMenuListener(this);
    }


    private void showSearchResults(List<MediaItem> channels, String searchText) {
        // Filters channels by the search text using the static sort key and order; the list shown
        // afterwards is read from DataManager.searchResults.
        PlaybackHelper.filterChannels(channels, searchText, sortKey, sortOrder, this);
        Logger.debug("-------------ControlHttpData.mListSearch = " + DataManager.searchResults.size());

        int dataSort = getDataSort();
        // Without a SortFragment there is no list to update, so results are computed but not
        // shown.
        if (listFragment != null) {
            listFragment.getCurrentFragment().updateList(DataManager.searchResults, dataSort);
        }
    }

    /**
     * Last sort passed to loadSearchResults; -1010 marks that none has been seen yet and differs
     * from the -2 of getDataSort.
     */
    private int currentSort = -1010;

    private void loadSearchResults(int sort, String pattern) {

        // Either way, currentSort ends equal to sort.
        if (currentSort != sort || TextUtils.isEmpty(pattern)) {
            currentSort = sort;
        }
        // A null entity list for this sort leaves the current list unchanged.
        List<MediaItem> channels = DataManager.getInstance().getEntities(sort);
        if (channels != null) {
            showSearchResults(channels, pattern);
        }

    }

    private void toggleSearchBar() {
        // The visible bar decides the direction: if the normal bar is showing, search mode starts;
        // otherwise it ends.
        if (topBarOne.getVisibility() == View.VISIBLE) {
            searchMode = true;
            // Every search starts from empty text.
            searchText = "";
            topBarOne.setVisibility(View.GONE);
            topBarTwo.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_search_in);
            searchInput.startAnimation(anim);
        } else {
            // searchMode is cleared before setText("") so the text watcher ignores the clearing
            // and runs no search for an empty pattern.
            searchMode = false;
            topBarOne.setVisibility(View.VISIBLE);
            topBarTwo.setVisibility(View.GONE);
            /**
             * Need to clear so the result is empty.
             */
            searchInput.setText("");
            searchText = "";
            // Shared results are emptied and null is passed to the current list; this step is
            // skipped while no SortFragment exists (-2).
            DataManager.searchResults.clear();
            int dataSort = getDataSort();
            if (listFragment != null && dataSort != -2) {
                listFragment.getCurrentFragment().updateList(null, dataSort);
            }


        }
    }


    @Override
    protected void initViews() {
        bindViews();
        // fragmentManager must be set before setupSlidingMenu, which opens its own transaction on
        // it.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        /**
         * Loading the main screen.
         */
        homeFragment = new HomeFragment();
        homeFragment.setOnMenuClickListener(this);
        // The home screen goes into main_content_ll, the same container the SortFragment later
        // replaces.
        fragmentTransaction.add(R.id.main_content_ll, homeFragment).commit();

        setupSlidingMenu(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    protected void bindViews() {
        topBarOne = (RelativeLayout) findViewById(R.id.rl_top_one);
        topBarTwo = (RelativeLayout) findViewById(R.id.rl_top_two);


        searchInput = (EditText) findViewById(R.id.ed_top_search);
        // Every edit in the search field reaches SearchTextWatcher, which acts only in search
        // mode.
        searchInput.addTextChangedListener(new SearchTextWatcher());


        ImageView imgExitSearch = (ImageView) findViewById(R.id.img_main_top_exitsearch);
        // The exit icon and the search icon both route to toggleSearchBar through onClick.
        imgExitSearch.setOnClickListener(this);

        ImageView ivTitleLogo = (ImageView) findViewById(R.id.img_title_logo);

        ImageView mainMenu = (ImageView) findViewById(R.id.img_main_top_menu);
        ImageView mainSearch = (ImageView) findViewById(R.id.img_main_top_search);

        mainMenu.setOnClickListener(this);
        mainSearch.setOnClickListener(this);


    }


    @Override
    public boolean handleMessage(Message msg) {
        // No message is handled here; returning false leaves every message unconsumed.
        switch (msg.what) {

        }
        return false;
    }

    /**
     * Closes sliding menu.
     *
     * @return true if the sliding menu was showing and has been closed; false otherwise.
     */
    public boolean closeSlidingMenu() {
        // Returns true only after calling b(), and only when the menu exists and c() reports true;
        // onBackPressed uses the result to decide whether back goes further.
        if (slidingMenu != null && slidingMenu.c()) {
            slidingMenu.b();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the sliding menu first; the default back runs only when closeSlidingMenu
        // returns false.
        if (!closeSlidingMenu()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.img_main_top_menu:
                if (slidingMenu != null) {
                    // The menu icon calls b() directly, without the c() check that
                    // closeSlidingMenu makes.
                    slidingMenu.b();
                }
                break;
            case R.id.img_main_top_search:
                toggleSearchBar();
                break;
            case R.id.img_main_top_exitsearch:
                toggleSearchBar();
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A QR login stored sp_qr_login as true along with sp_stb_mac, so the main MAC is restored
        // and enabled; otherwise it is disabled and set to null.
        boolean qrLogin = Preferences.getBoolean("sp_qr_login",false);
        if(qrLogin){
            ApiUrls.setMainMacEnabled(true);
            String stbmac = Preferences.getString("sp_stb_mac","");
            ApiUrls.setMainMac(stbmac);
        }else{
            ApiUrls.setMainMacEnabled(false);
            ApiUrls.setMainMac(null);

        }
        boolean saveLogin = Preferences.getBoolean("sp_save_login", false);

        String name = Preferences.getString("sp_username",ApiUrls.defaultUsername);
        String pwd = Preferences.getString("sp_password",ApiUrls.defaultCode);
        if (saveLogin ) {
            // The inverse of the login screens' check: a saved login whose username is empty or
            // the default, or whose password is empty or equals ApiUrls.defaultUsername, goes to
            // MainLoginActivity instead.
            if(TextUtils.isEmpty(name) || name.equals(ApiUrls.defaultUsername) ||TextUtils.isEmpty(pwd) || pwd.equals(ApiUrls.defaultUsername)) {
                PlaybackHelper.startActivityOf(this, MainLoginActivity.class);
                finish();
            }
        }
    }

    @Override
    public void onMenuItemClicked(int tag, int intransitState) {
        // Created once and reused for every menu item, including tags outside 0 to 5.
        if (listFragment == null) {
            listFragment = new SortFragment();
        }
        Logger.debug("---------------tag = " + tag);
        // Tags 0 to 5 are sort types; any other tag is ignored.
        switch (tag) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                Fragment dd = fragmentManager.findFragmentByTag("fragmentSortLayout");

                Logger.debug("---------------findFragmentByTag = "+(dd==null));
                // If the SortFragment is already attached and intransitState is 0, the menu gets
                // b() and the existing fragment switches sort in place. Otherwise the fragment
                // gets the sort type and replaces the content, with a back-stack entry so back
                // returns to the previous content.
                if (dd != null && slidingMenu != null && intransitState == 0) {
                    slidingMenu.b();
                    listFragment.selectSortType(tag);
                } else {

                    fragmentTransaction = fragmentManager.beginTransaction();
                    listFragment.setSortType(tag);
                    // The tag lets the next click find this fragment with findFragmentByTag.
                    fragmentTransaction.replace(R.id.main_content_ll, listFragment, "fragmentSortLayout");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    closeSlidingMenu();
                }
                break;
        }
    }


    /**
     * Only afterTextChanged acts, once per edit, with the full text of the field.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (searchMode) {
                String text = s.toString();
                // Stored in the static field so the current search text is visible outside this
                // watcher.
                searchText = text;

                // Searches the current sort's entities, or sort -2 when no SortFragment exists
                // yet.
                int dataSort = getDataSort();
                Logger.debug("--------------afterTextChanged 000= " + text + "  dataSort = " + dataSort);
                loadSearchResults(dataSort, text);

            }
        }
    }

    /**
     * Returns the sort value of the SortFragment's current list, or -2 when no SortFragment has
     * been created.
     */
    private int getDataSort() {
        if (listFragment != null) {
            return listFragment.getCurrentSortValue();
        }
        return -2;
    }

    /**
     * This class makes no requests; both callbacks do nothing and return null.
     */
    @Override
    public String onRequestDone(int type) {
        return null;
    }

    @Override
    public String onRequestFailed(int type, String message) {
        return null;
    }
}
