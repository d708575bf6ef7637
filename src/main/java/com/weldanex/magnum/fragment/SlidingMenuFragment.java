/*
 * Builds the side menu of seven entries: television, VOD, TV series, music, radio, settings and
 * log out. initViews collects the seven item views in a fixed order, and bindMenuItem fills each
 * one from three parallel arrays using that same index. Clicks on the first six entries pass
 * positions 0 to 5 to the OnMenuClickListener. The logout entry opens a confirmation dialog
 * instead, and confirming it clears the saved login and opens the login screen.
 */
package com.weldanex.magnum.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanex.magnum.MainLoginActivity;
import com.weldanex.magnum.R;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;
import com.weldanex.magnum.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenuFragment extends BaseFragment {
	/**
	 * Set through setMenuListener; while it is null, menu clicks are only logged.
	 */
	private HomeFragment.OnMenuClickListener menuListener;
	private int[] menuIcons;
	private int[] menuLineColors;
	private String[] menuNames;

	private void initMenuData() {
        // The string array must hold at least seven names, because bindMenuItem reads indexes 0 to
        // 6 from it.
        menuNames = getResources().getStringArray(R.array.array_sort_name);

		menuIcons = new int[]{
				R.drawable.ic_main_television,
				R.drawable.ic_main_vod,
				R.drawable.ic_main_tvseries,
				R.drawable.ic_main_music,
				R.drawable.ic_main_radio,
				R.drawable.ic_main_settings,
				R.drawable.ic_main_logout
		};

		menuLineColors = new int[]{
				R.drawable.color_sort_line_television,
				R.drawable.color_sort_line_vod,
				R.drawable.color_sort_line_tvseries,
				R.drawable.color_sort_line_music,
				R.drawable.color_sort_line_radio,
				R.drawable.color_sort_line_settings,
				R.drawable.ic_main_logout
		};
	}

	/**
	 * The position indexes menuIcons, menuNames and menuLineColors together, so all three arrays
	 * must keep the same order as the item list built in initViews.
	 */
	private void bindMenuItem(View rootView, int position) {
		ImageView menuIcon = (ImageView) rootView.findViewById(R.id.sliding_menu_img);
		TextView menuName = (TextView) rootView.findViewById(R.id.sliding_menu_tv);
		TextView menuBG = (TextView) rootView.findViewById(R.id.sliding_menu_tv_color);
		menuIcon.setImageResource(menuIcons[position]);
		menuName.setText(menuNames[position]);
		menuBG.setBackgroundResource(menuLineColors[position]);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.sliding_menu_content;
	}

	public void initViews(View view) {
		View itemTele = (View) view.findViewById(R.id.sliding_menu_item_tele);
		View itemVod = (View) view.findViewById(R.id.sliding_menu_item_vod);
		View itemTvSeries = (View) view
				.findViewById(R.id.sliding_menu_item_tvseries);
		View itemMusic = (View) view.findViewById(R.id.sliding_menu_item_music);
		View itemRadio = (View) view.findViewById(R.id.sliding_menu_item_radio);
		View itemSettings = (View) view
				.findViewById(R.id.sliding_menu_item_settings);
		View itemLogOut = (View) view
				.findViewById(R.id.sliding_menu_item_logout);

		// The order of this list sets each entry's position, for example television is 0 and
		// logout is 6, and that position is the index into the arrays.
		List<View> menuItems = new ArrayList<View>();
		menuItems.add(itemTele);
		menuItems.add(itemVod);
		menuItems.add(itemTvSeries);
		menuItems.add(itemMusic);
		menuItems.add(itemRadio);
		menuItems.add(itemSettings);
		menuItems.add(itemLogOut);

		// This must run before the binding loop, because the three arrays stay null until it fills
		// them.
		initMenuData();

		for (int i = 0, size = menuItems.size(); i < size; i++) {
			View menuItem = menuItems.get(i);
			menuItem.setOnClickListener(this);
			bindMenuItem(menuItem, i);
		}

	}
	
	public void setMenuListener(HomeFragment.OnMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	private void notifyMenuClick(int position){
		if (menuListener != null) {
			// The listener always receives 0 as its second argument from this menu.
			menuListener.onMenuItemClicked(position, 0);
		}else{
			Logger.debug("-------mIMyClick == null");
		}
	}

	@Override
	public void onClick(View v) {
		// The positions sent here match each item's index in the list built in initViews.
		switch (v.getId()) {
		case R.id.sliding_menu_item_tele:
			notifyMenuClick(0);
			break;
		case R.id.sliding_menu_item_vod:
			notifyMenuClick(1);
			break;
		case R.id.sliding_menu_item_tvseries:
			notifyMenuClick(2);
			break;
		case R.id.sliding_menu_item_music:
			notifyMenuClick(3);
			break;
		case R.id.sliding_menu_item_radio:
			notifyMenuClick(4);
			break;
		case R.id.sliding_menu_item_settings:
			notifyMenuClick(5);
			break;
		case R.id.sliding_menu_item_logout:
		        
		    // The saved QR-login flag only chooses which logout message the dialog shows.
		    boolean savedQrLogin = Preferences.getBoolean("sp_qr_login", false);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
            dialogBuilder.setTitle(R.string.logout_info);
            if(savedQrLogin){
                dialogBuilder.setMessage(R.string.logout_message_qr);
            }else{
                dialogBuilder.setMessage(R.string.logout_message);
            }
            
            dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {			
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Saved auto-login is turned off, the current username is kept for the login
                    // form, and the stored password is replaced with ApiUrls.defaultCode before
                    // the login activity starts.
                    Preferences.putBoolean("sp_save_login", false);
                    Preferences.putString("sp_username", ApiUrls.getUsername());
                    Preferences.putString("sp_password", ApiUrls.defaultCode);
    
                    PlaybackHelper.startActivityOf(dialogBuilder.getContext(), MainLoginActivity.class);
                    // This clears the shared lists and state held by DataManager after the login
                    // screen has been started.
                    DataManager.reset();
                }	
            });
    
            // Choosing NO only closes the dialog, which AlertDialog does on its own for any
            // button.
            dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {			
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
    
            dialogBuilder.show();
			break;
		}

	}
}
