/*
 * Hosts the category tab bar, a genre and language filter bar, and a LazyViewPager whose pages are
 * the ProgramListFragments supplied by TabPagerAdapter. Filter choices are kept in the static
 * MainActivity.sortKey and sortOrder. They are applied by PlaybackHelper.filterChannels to the
 * current tab's entities, and the result in DataManager.searchResults is handed to the visible
 * page through updateList. Changing pages clears the search text and both filters, then moves the
 * icon highlight and the settings visibility to the new tab. The static currentSortType mirrors
 * the selected tab for the other fragments. initViews must run before the click, filter and resume
 * handlers, because they use the views and the adapter it creates.
 */
package com.weldanex.magnum.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldanex.magnum.MainActivity;
import com.weldanex.magnum.R;
import com.weldanex.magnum.adapter.TabPagerAdapter;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;
import com.weldanex.magnum.widget.FilterPopup;
import com.weldanex.magnum.widget.LazyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortFragment extends BaseFragment implements FilterPopup.OnFilterSelectedListener {

	/**
	 * Static and shared across the app; the list fragments compare their own sortType against it,
	 * and every icon update here writes it.
	 */
	public static int currentSortType = 0;

	private List<ImageView> sortIcons;
	private List<ImageView> sortLines;

	private LazyViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	/**
	 * Set by setSortType before the views exist; setupView reads it to highlight the first icon
	 * and to choose the first page.
	 */
	private int sortType;

	private Boolean isVisible = true;
	
    /**
     * Filled only when the genre popup opens; while it is null, a genre selection just resets the
     * label.
     */
    private List<String> genres;
    private List<String> languages;

    /**
     * This is the per-tab language list fetched when the language popup opens, and the positions
     * in onFilterSelected with type 1 index into it.
     */
    private List<String> languageList;

	private TextView mSortGenreText;
	private TextView mSortLanguageText;
	
	private LinearLayout sort_genre;
	private LinearLayout sort_language;
	private LinearLayout main_ll;
	private LinearLayout main_sort_type;
	private LinearLayout main_sort_type_border;

	private void loadLanguages(){		
	    languages = Arrays.asList(getResources().getStringArray(R.array.array_language));
	}

	public int getLayoutResId() {
		return R.layout.layout_fragment_sort;
	}

	/**
	 * Returns the sortType of the page fragment at the pager's current item, or -1 before
	 * setupView has created the pager.
	 */
	public int getCurrentSortValue(){
		
		if (viewPager != null) {
			int currentItem = viewPager.getCurrentItem();
			ProgramListFragment fragment = pagerAdapter.getFragment(currentItem);
			return fragment.sortType;
		}
		
		return -1;		
	}

	/**
	 * Uses the same lookup as getCurrentSortValue but returns the fragment itself, or null when
	 * there is no pager yet.
	 */
	public ProgramListFragment getCurrentFragment(){
        
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            ProgramListFragment fragment = pagerAdapter.getFragment(currentItem);
            return fragment;
        }
        return null;
    }
	   
	/**
	 * Empty filter values show as "all". The text views are null until initSortBar has run.
	 */
	private void updateSortText(){
	    
        if((mSortGenreText == null) || (mSortLanguageText == null)){
            Logger.debug("---------------" + (mSortGenreText == null) + " " + (mSortLanguageText == null));
            return;
        }
        
        if (TextUtils.isEmpty(MainActivity.sortKey)) {
            mSortGenreText.setText(getActivity().getString(R.string.all));
        }else {
            mSortGenreText.setText(MainActivity.sortKey);
        }
        
        if (TextUtils.isEmpty(MainActivity.sortOrder)) {
            mSortLanguageText.setText(getActivity().getString(R.string.all));
        }else {
            mSortLanguageText.setText(MainActivity.sortOrder);
        }
	}

	
	@Override
	public void onFilterSelected(int position, int type) {
	    int currentValue = -1;
		String selectedValue;
		
		// Type 0 is genre and type 1 is language, matching the type argument that onClick passes
		// to FilterPopup.show.
		switch (type) {
		case 0:{
		    if(genres != null){                
                selectedValue = genres.get(position);
                MainActivity.sortKey = selectedValue;
                // The first entry means no filter: the key is stored as an empty string while the
                // label still shows that entry's text.
                if(position == 0){
                    MainActivity.sortKey = "";
                }                 
                mSortGenreText.setText(selectedValue);               
                
                // The current tab's sortType chooses which entity list the filter runs over.
                currentValue = getCurrentSortValue();
                // The filter writes its result into DataManager.searchResults, which is then
                // given to the visible tab.
                PlaybackHelper.filterChannels(DataManager.getInstance().getEntities(currentValue),
                        MainActivity.searchText,
                        MainActivity.sortKey,
                        MainActivity.sortOrder,
                        getActivity()
                        );
                Logger.debug("-------------ControlHttpData.mListSearch = " + DataManager.searchResults.size());
                // getCurrentFragment is non-null here, because genres is only filled in onClick
                // after the pager exists.
                getCurrentFragment().updateList(DataManager.searchResults, currentValue);
                
                System.out.println("SORT_GENRE mTmpCategories: " + DataManager.searchCategories);
                System.out.println("SORT_GENRE mTmpLanguages: " + DataManager.searchLanguages);
            }else{
                // No list has been loaded yet, so only the label goes back to the genre
                // placeholder and sortKey stays as it was.
                mSortGenreText.setText(getActivity().getString(R.string.genre));
            }		    
		}
			break;
		case 1:{
		    if(languageList != null){		       
                selectedValue = languageList.get(position);
                MainActivity.sortOrder = selectedValue;
                if(position == 0){
                    MainActivity.sortOrder = "";
                }                 
                mSortLanguageText.setText(selectedValue);

                currentValue = getCurrentSortValue();
                PlaybackHelper.filterChannels(DataManager.getInstance().getEntities(currentValue),
                        MainActivity.searchText,
                        MainActivity.sortKey,
                        MainActivity.sortOrder,
                        getActivity()
                        );
                System.out.println("SORT_LANGUAGE mTmpCategories: " + DataManager.searchCategories);
                System.out.println("SORT_LANGUAGE mTmpLanguages: " + DataManager.searchLanguages);
                Logger.debug("-------------ControlHttpData.mListSearch = " + DataManager.searchResults.size());
                getCurrentFragment().updateList(DataManager.searchResults, currentValue);
            }else{
                // Unlike the genre branch, a language selection with no loaded list also clears
                // sortOrder.
                MainActivity.sortOrder = "";
                mSortLanguageText.setText(getActivity().getString(R.string.language));
            }
		}
			break;
		}
	}

	private void initSortBar(View view) {
		sort_genre = (LinearLayout) view.findViewById(R.id.main_sort_genre);
		sort_language = (LinearLayout) view.findViewById(R.id.main_sort_language);
        main_ll = (LinearLayout) view.findViewById(R.id.main_sort_ll);
        main_sort_type = (LinearLayout) view.findViewById(R.id.main_sort_type);
        main_sort_type_border = (LinearLayout) view.findViewById(R.id.main_sort_type_border);
        
		mSortLanguageText = (TextView) view.findViewById(R.id.tv_language);
		mSortLanguageText.setText(getActivity().getString(R.string.language));

		mSortGenreText = (TextView) view.findViewById(R.id.tv_genre);
		mSortGenreText.setText(getActivity().getString(R.string.genre));
		// Building the bar resets both static filters, so a rebuilt view always starts unfiltered.
		MainActivity.sortKey = "";
		MainActivity.sortOrder = "";
		
		sort_genre.setOnClickListener(this);
		sort_language.setOnClickListener(this);
	}

	private void setupView(View view) {
		sortIcons = new ArrayList<ImageView>();

		initSortBar(view);
		
		ImageView sort_item_1 = (ImageView) view.findViewById(R.id.main_sort_ic_tele);
		ImageView sort_item_2 = (ImageView) view.findViewById(R.id.main_sort_ic_vod);
		ImageView sort_item_3 = (ImageView) view.findViewById(R.id.main_sort_ic_tvseries);
		ImageView sort_item_4 = (ImageView) view.findViewById(R.id.main_sort_ic_music);
		ImageView sort_item_5 = (ImageView) view.findViewById(R.id.main_sort_ic_radio);
		sortIcons.add(sort_item_1);
		sortIcons.add(sort_item_2);
		sortIcons.add(sort_item_3);
		sortIcons.add(sort_item_4);
		sortIcons.add(sort_item_5);
		for (int i = 0; i < sortIcons.size(); i++) {
			sortIcons.get(i).setOnClickListener(this);
		}

		
		
		// Icon i gets tag i, from 0 (television) to 4 (radio); onClick reads this tag to move the
		// highlight.
		List<Integer> tempTags = new ArrayList<Integer>();
		tempTags.add(0);
		tempTags.add(1);
		tempTags.add(2);
		tempTags.add(3);
		tempTags.add(4);

		int size = sortIcons.size();
		for (int i = 0; i < size; i++) {
			ImageView sort_item = sortIcons.get(i);
			sort_item.setTag(tempTags.get(i));
			sort_item.setOnClickListener(this);
		}
		sortLines = new ArrayList<ImageView>();
		ImageView sort_item_line_1 = (ImageView) view .findViewById(R.id.main_sort_ic_tele_line);
		ImageView sort_item_line_2 = (ImageView) view .findViewById(R.id.main_sort_ic_vod_line);
		ImageView sort_item_line_3 = (ImageView) view .findViewById(R.id.main_sort_ic_tvseries_line);
		ImageView sort_item_line_4 = (ImageView) view.findViewById(R.id.main_sort_ic_music_line);
		ImageView sort_item_line_5 = (ImageView) view.findViewById(R.id.main_sort_ic_radio_line);
		sortLines.add(sort_item_line_1);
		sortLines.add(sort_item_line_2);
		sortLines.add(sort_item_line_3);
		sortLines.add(sort_item_line_4);
		sortLines.add(sort_item_line_5);

		
		// The pager does not exist yet at this point, so this call only sets the icon highlight
		// and currentSortType.
		updateSortIcons(sortType);

		viewPager = (LazyViewPager) view.findViewById(R.id.sort_viewpage);
        FragmentManager fragmentManager = getChildFragmentManager();
		List<String> title = new ArrayList<String>();
		title.add("AA");
		title.add("BB");
		title.add("CC");
		title.add("DD");
		title.add("EE");
		title.add("FF");
		pagerAdapter = new TabPagerAdapter(fragmentManager, title);
		viewPager.setAdapter(pagerAdapter);
		
		
		final int delay = 20;
		Logger.debug("----------------------Atag");
		
		// The move to the starting tab is posted to run 20 ms later instead of straight after
		// setAdapter; it also copies sortType into currentSortType at that moment.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {				
				Logger.debug("---------------------mTag -Atag" + sortType);
				currentSortType = sortType;
				setCurrentPage(sortType);
			}
		}, delay);

		viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				Logger.debug("--------------onPageSelected = " + position);
				
				// Every page change, by swipe or by code, drops the search text and both filters
				// before the labels are redrawn.
				MainActivity.searchText = "";
				MainActivity.sortKey = "";
				MainActivity.sortOrder = "";
				
				updateSortText();
				
				// This syncs sortType, the icons and the sort bar visibility; its setCurrentPage
				// call targets the page the pager is already on.
				selectSortType(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setCurrentPage(int position) {
		viewPager.setCurrentItem(position, false);
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	/**
	 * Order of steps: record the type, move the icon highlight, switch the page, then show or hide
	 * the sort bar for that type.
	 */
	public void selectSortType(int tabType) {
		this.sortType = tabType;
		updateSortIcons(tabType);
		setCurrentPage(tabType);
		updateSettingsVisibility();
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initViews(View v) {
		loadLanguages();
		setupView(v);
	}

	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
	}

	/**
	 * Writes sortType and currentSortType even when the highlight is skipped.
	 */
	public void updateSortIcons(int type) {
		sortType = type;
		currentSortType = sortType;
		int size = 0;
		if (sortIcons != null) {
			size = sortIcons.size();
		}
		Logger.debug("-------------------size = " + size);
		// The guard skips the highlight when the type has no icon, for example settings (5) with
		// five icons, and before setupView, when sortIcons is null and size is 0.
		if (size > type) {
			for (int i = 0; i < size; i++) {
				ImageView item = sortIcons.get(i);
				// sortLines is built with the same five entries in the same order as sortIcons, so
				// index i refers to the same tab in both lists.
				ImageView line = sortLines.get(i);
				if (i == type) {
					item.setBackgroundResource(R.drawable.selector_sort_click_bg);
					line.setVisibility(View.VISIBLE);
				} else {
					item.setBackgroundResource(R.drawable.selector_sort_default_bg);
					line.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateSettingsVisibility();
	}

	// The settings page (type 5) hides the sort bar.
	private void updateSettingsVisibility() {
 		// This uses views found in initSortBar, so initViews must have run first.
 		if (sortType == 5) {
 			// The three views are always changed together, so checking main_ll stands for all of
 			// them and avoids setting visibility again.
 			if (main_ll.getVisibility() != View.GONE) {
				main_ll.setVisibility(View.GONE);
				main_sort_type.setVisibility(View.GONE);
				main_sort_type_border.setVisibility(View.GONE);
			}
			System.out.println("settings teyim");
		} else {
			if (main_ll.getVisibility() != View.VISIBLE) {
				main_ll.setVisibility(View.VISIBLE);
				main_sort_type.setVisibility(View.VISIBLE);
				main_sort_type_border.setVisibility(View.VISIBLE);
			}
			System.out.println(sortType+ " teyim");
		}
	}


	@Override
	public void onClick(View v) {
		// Icon clicks go through both switches: the tag moves the highlight and currentSortType,
		// and the id moves the pager. For example, the radio icon highlights index 4 and then
		// shows page 4. The filter bars carry no tag and only reach the id switch.
		Object tag = v.getTag();
		if (tag != null) {
			if (tag instanceof Integer) {
				int type = (Integer) tag;
				switch (type) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					SortFragment.currentSortType = type;
					updateSortIcons(type);
					
					break;
				default:
					break;
				}
			}
		}
		switch (v.getId()) {
		case R.id.main_sort_ic_tele:
			setCurrentPage(0);
			break;
		case R.id.main_sort_ic_vod:
		    setCurrentPage(1);
		    break;
		case R.id.main_sort_ic_tvseries:
			setCurrentPage(2);
			break;
		case R.id.main_sort_ic_music:
			setCurrentPage(3);
			break;
		case R.id.main_sort_ic_radio:
			setCurrentPage(4);
			break;
		case R.id.main_sort_genre:
			if (viewPager != null) {
                int currentItem = viewPager.getCurrentItem();	
                genres = DataManager.getInstance().getCategories(currentItem);                
                // indexOf gives -1 when the current key is not in the freshly loaded list.
                int checked = genres.indexOf(MainActivity.sortKey);            
                FilterPopup.show(hostActivity, genres, 0, checked, sort_genre, this);				
			}
			break;
		case R.id.main_sort_language:
            if (viewPager != null) {
                int currentItem = viewPager.getCurrentItem();                
                languageList = DataManager.getInstance().getLanguages(currentItem);
                // The language list is fetched again for the current page on each open, so
                // positions later reported by the popup index this list.
                int checked = languageList.indexOf(MainActivity.sortOrder);
                FilterPopup.show(hostActivity, languageList, 1, checked, sort_language, this);
            }
			break;
		}
	}
	

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the child fragment manager, so that the next attach builds a new one instead of
        // using one whose activity has been destroyed.
        try {
            // This looks up the support library Fragment's private child-manager field by name
            // through reflection and sets it to null.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            new RuntimeException(e);
        } catch (IllegalAccessException e) {
            new RuntimeException(e);
        }

    }
}
