/*
 * Shared base for the category list pages and the detail dialogs opened from them. A subclass sets
 * sortType in getLayoutResId, calls initViews here first, and supplies its data through getData.
 * updateList then picks an adapter or a dialog by a numeric type and calls the subclass's
 * onDataUpdated to attach the result. Request replies come back through onRequestDone, which
 * passes the request id to updateList as that type, so request ids and list types share one number
 * space. Lists, details, episodes, search results and favourites all live in static DataManager
 * collections that every page reads.
 */
package com.weldanex.magnum.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.weldanex.magnum.R;
import com.weldanex.magnum.adapter.BaseListAdapter;
import com.weldanex.magnum.adapter.SeasonAdapter;
import com.weldanex.magnum.adapter.SeasonMapAdapter;
import com.weldanex.magnum.adapter.SortGridAdapter;
import com.weldanex.magnum.adapter.SortListAdapter;
import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.model.Episode;
import com.weldanex.magnum.model.Favourite;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.model.VideoDetail;
import com.weldanex.magnum.network.DataManager;
import com.weldanex.magnum.network.UrlLoader;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.PlaybackHelper;
import com.weldanex.magnum.util.ToastHelper;
import com.quarilio.dialog.BaseDialog;
import com.quarilio.dialog.UserSettingsDialog;
import com.quarilio.dialog.VodDetailDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ProgramListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private SeasonMapAdapter seasonAdapter;
    private SeasonAdapter episodeAdapter;
    private ListView seasonListView;
    private ListView episodeListView;
    /**
     * Link of the chosen episode. When it is set, Play starts that episode instead of the item's
     * own video link.
     */
    private String defaultEpisodeId;
    /**
     * Category code set by each subclass in getLayoutResId. It selects the adapter, the data
     * fetched on reload and the favourites group.
     */
    public int sortType;
    public String category;
    private UserSettingsDialog infoDialog;
    public int programId;
    private VodDetailDialog dialog;
    /**
     * Season number counted from 1, matching the string keys of DataManager.episodesBySeason.
     */
    private int selectedSeason = 1;
    private String episodeUrl;
    private int selectedEpisodeIndex;

    public BaseListAdapter adapter;
    public List<MediaItem> mediaItems;
    public String language;
    protected Button reloadButton;
    protected ProgressBar loadingBar;
    /**
     * Index in mediaItems of the last tapped search result, or -1 when the tap was not on a search
     * result or the item was not found.
     */
    public int selectedPosition = -1;
    public int playIndex;

    public abstract List getData();

    @Override
    public String onRequestDone(int type) {
        // Request 11 leaves the loading and reload views as they are; any other completion hides
        // both.
        if (11 != type) {
            loadingBar.setVisibility(View.GONE);
            reloadButton.setVisibility(View.GONE);
        }

        // The request id is reused as the list type. For example, request 8 (series episodes)
        // lands in case 8 and fills the season lists.
        updateList(null, type);

        return super.onRequestDone(type);
    }

    @Override
    public String onRequestFailed(int type, String message) {
        // The toast shows the failed request id. The reload button appears only once a subclass
        // has set loadingBar.
        ToastHelper.makeToast(hostActivity, hostActivity.getResources().getString(R.string.fail) + "  requestId = " + type).show();
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
        }

        return null;
    }

    @Override
    public void initViews(View view) {

        // Subclasses call this first, then wire reloadButton and find loadingBar themselves.
        reloadButton = (Button) view.findViewById(R.id.btn_reload);
        reloadButton.setVisibility(View.GONE);
        // A new page shows its whole list, so no search or filter result maps its taps.
        DataManager.searchResults.clear();
    }

    /**
     * A non-null list becomes the adapter's data in place of the category's shared DataManager
     * list; null uses the shared list. Each call ends in onDataUpdated(sortType), so subclasses
     * see every type, including dialog types they must ignore.
     */
    public void updateList(List<MediaItem> mediaItems, int sortType) {

        switch (sortType) {
            case 0:
                if (mediaItems != null) {
                    adapter = new SortListAdapter(hostActivity, mediaItems, sortType);
                } else {
                    adapter = new SortListAdapter(hostActivity, DataManager.channels, sortType);
                }

                break;

            case 1:
                if (mediaItems != null) {
                    adapter = new SortGridAdapter(hostActivity, mediaItems, sortType);
                } else {
                    adapter = new SortGridAdapter(hostActivity, DataManager.vods, sortType);
                }

                break;

            case 5:
                if (mediaItems != null) {
                    adapter = new SortListAdapter(hostActivity, mediaItems, sortType);
                }
                // falls through to case 2

            case 2:
                if (mediaItems != null) {
                    adapter = new SortGridAdapter(hostActivity, mediaItems, sortType);
                } else {
                    adapter = new SortGridAdapter(hostActivity, DataManager.tvServices, sortType);
                }

                break;
            case 3:
                if (mediaItems != null) {
                    adapter = new SortListAdapter(hostActivity, mediaItems, sortType);
                } else {
                    adapter = new SortListAdapter(hostActivity, DataManager.music, sortType);
                }

                break;
            case 4:
                if (mediaItems != null) {
                    adapter = new SortListAdapter(hostActivity, mediaItems, sortType);
                } else {
                    adapter = new SortListAdapter(hostActivity, DataManager.radio, sortType);
                }

                break;
            case 8:

                // Episodes arrive only after a series detail has opened the dialog; an empty map
                // leaves the episode area hidden.
                if (DataManager.episodesBySeason.size() > 0) {
                    setupSeasonList();
                }

                break;

            case 1001:
            case 1002:

                if (dialog == null) {
                    dialog = new VodDetailDialog(hostActivity);
                }

                // Hides the episode lists until this series' episodes arrive through case 8.
                dialog.setEpisodeVisibility(View.GONE);
                // A new item starts with no episode chosen; a series' episodes set one on arrival.
                defaultEpisodeId = null;

                dialog.show();

                VideoDetail detail = null;
                // Both detail types read the first entry of their DataManager list, so that list
                // must already hold the requested item.
                if (1001 == sortType) {
                    detail = (VideoDetail) DataManager.vodDetails.get(0);
                    dialog.tvTitle.setText(detail.getName());
                } else if (1002 == sortType) {
                    detail = (VideoDetail) DataManager.tvServiceDetails.get(0);
                    dialog.tvTitle.setText(detail.getName());

                    String code = detail.getId();
                    int seriesId = PlaybackHelper.parseIntSafe(code);
                    String tvServiceEpisodeUrl = ApiUrls.seriesEpisodeUrl(hostActivity, null, seriesId);
                    Logger.log("--------------tvServiceEpisodeUrl = " + tvServiceEpisodeUrl);
                    // Request 8 comes back through onRequestDone(8), which fills in the season list
                    // while the dialog is open.
                    DataManager.getInstance().request(tvServiceEpisodeUrl, 8, -1, this, 29);
                } else {
                    return;
                }


                dialog.tvCategory.setText(category);
                dialog.tvLanguage.setText(language);

                String imgUrl = detail.getImageUrl();
                final String description = detail.getDescription();
                final String movieName = detail.getName();
                // The item's own link is what Play uses when no episode has been chosen.
                episodeUrl = detail.getVideoLink();

                dialog.setListener(new VodDetailDialog.ButtonClickListener() {
                    @Override
                    public void onPlay(BaseDialog dialog) {

                        // An episode link chosen in the dialog, or the season 1 default set by
                        // setupSeasonList, takes priority and plays with type 8, the episode index
                        // and the season. Otherwise the item's link plays with this page's
                        // sortType and playIndex.
                        if (!TextUtils.isEmpty(defaultEpisodeId)) {
                            episodeUrl = defaultEpisodeId;
                            PlaybackHelper.startPlayerWithSeason(hostActivity, 8, selectedEpisodeIndex, selectedSeason, episodeUrl);
                            System.out.println("episode activity" + selectedEpisodeIndex);
                        } else if (!TextUtils.isEmpty(episodeUrl)) {

                            PlaybackHelper.startPlayerWithUri(hostActivity, ProgramListFragment.this.sortType, playIndex, episodeUrl);
                        }
                    }

                    @Override
                    public void onFavorite(BaseDialog dialog) {

                    }

                    // sortType here is updateList's parameter, so only a series detail (1002)
                    // re-requests its episodes before the dialog closes.
                    @Override
                    public void onTrailer(BaseDialog dialog) {
                        if (1002 == sortType) {
                            String code = ((VideoDetail) DataManager.tvServiceDetails.get(0)).getId();
                            int seriesId = PlaybackHelper.parseIntSafe(code);
                            String tvServiceEpisodeUrl = ApiUrls.seriesEpisodeUrl(hostActivity, null, seriesId);
                            Logger.log("--------------tvServiceEpisodeUrl = " + tvServiceEpisodeUrl);
                            DataManager.getInstance().request(tvServiceEpisodeUrl, 8, -1, ProgramListFragment.this, 29);
                        }

                        ProgramListFragment.this.dialog.cancel();
                    }
                });

                // Favourites are grouped by the page's sortType and keyed by program id; the star
                // shows whether programId is in that group.
                Map<Integer, Favourite> favourites = DataManager.favourites.get(this.sortType);

                if (null != favourites && favourites.get(programId) != null) {
                    dialog.imgFav.setImageResource(R.drawable.icon_fave);
                } else {
                    dialog.imgFav.setImageResource(R.drawable.icon_fave_n);
                }

                // The listener copies programId as it is now, so a later change to the field does
                // not affect it.
                dialog.imgFav.setOnClickListener(new FavoriteClickListener(hostActivity, this.sortType, 0, programId));
                dialog.tvName.setText(movieName);
                dialog.tvDetail.setText(description);

                Picasso.with(hostActivity).load(imgUrl).placeholder(R.drawable.play_btn_style).into(dialog.imgDetail);

                break;
            // A given list must not be empty: its first entry fills the info dialog.
            case 1003:
                if (mediaItems != null) {
                    adapter = new SortListAdapter(hostActivity, mediaItems, sortType);
                }

                // Created once and reused; it shows the id and name of the given list's first
                // item.
                if (infoDialog == null) {
                    infoDialog = new UserSettingsDialog(hostActivity);
                }

                if (mediaItems != null) {
                    infoDialog.getItem1Text().setText(mediaItems.get(0).getId());
                    infoDialog.getItem2Text().setText(mediaItems.get(0).getName());
                }

                infoDialog.show();

                break;
            default:
                break;
        }

        // Runs for every type, so the subclass can attach the new adapter or ignore dialog types.
        onDataUpdated(sortType);

    }

    public abstract void onDataUpdated(int sortType);

    /**
     * Requires the detail dialog opened by case 1001 or 1002, and a non-empty season "1" in
     * DataManager.episodesBySeason. It fills the season list from the whole map and the episode
     * list from season 1, and makes that season's first episode the default for Play. One click
     * listener class serves both lists and tells them apart by parent.
     */
    private void setupSeasonList() {

        if (dialog != null) {

            dialog.setEpisodeTitle(R.string.episodes);
            dialog.setEpisodeVisibility(View.VISIBLE);
            seasonListView = dialog.getSeasonsList();
            episodeListView = dialog.getEpisodeList();
            seasonAdapter = new SeasonMapAdapter(hostActivity, DataManager.episodesBySeason, 0);
            seasonListView.setAdapter(seasonAdapter);
            seasonListView.setOnItemClickListener(new ListItemClickListener());
            List<Episode> episodeList = DataManager.episodesBySeason.get("1");
            defaultEpisodeId = episodeList.get(0).getLink();
            episodeAdapter = new SeasonAdapter(hostActivity, episodeList, 1);
            episodeListView.setAdapter(episodeAdapter);
            episodeListView.setOnItemClickListener(new ListItemClickListener());
        }
    }

    /**
     * Adds or removes one program from the favourites of one page type. The constructor makes sure
     * a map for that type exists in DataManager.favourites, so the star state in updateList, this
     * listener and its request callback all read and change the same map.
     */
    private class FavoriteClickListener implements View.OnClickListener {

        private int sortType;
        private int sortIndex;
        private MediaItem item;
        private Context context;
        private Map<Integer, Favourite> map;
        private int programId = 0;

        public FavoriteClickListener(Context context, int sortType, int sortIndex, int programId) {
            this.context = context;
            this.sortType = sortType;
            this.sortIndex = sortIndex;

            MediaItem programItem = new MediaItem();
            // The id is stored as a string and parsed back on each click; an id that does not
            // parse ends the click.
            programItem.setId(String.valueOf(programId));
            this.item = programItem;
            Logger.log("-------------mSortType = " + sortType);
            map = DataManager.favourites.get(sortType);
            if (map == null) {
                map = new HashMap<>();
                DataManager.favourites.put(sortType, map);
            }
        }

        @Override
        public void onClick(View v) {
            int requestCode = 0;
            String favUrl = null;

            try {
                programId = Integer.parseInt(item.getId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }

            // Membership decides the action: a present id sends request 13 to delete, an absent
            // one sends request 12 to add. For example, program 42 not yet in the map gives
            // favAddUrl and code 12.
            if (map != null && map.get(programId) != null) {
                requestCode = 13;
                favUrl = ApiUrls.favDelUrl(context, null, programId, sortType);
            } else {
                requestCode = 12;
                favUrl = ApiUrls.favAddUrl(context, null, programId, sortType);
            }

            DataManager.getInstance().request(favUrl, requestCode, -1, new RequestCallback() {

                // Updates the shared map and the open dialog's star only after the reply arrives,
                // so the icon matches what the request did.
                @Override
                public String onRequestDone(int requestId) {
                    switch (requestId) {
                        case 12:

                            Favourite filterItem = new Favourite();
                            filterItem.setId(item.getId());
                            map.put(programId, filterItem);
                            dialog.imgFav.setImageResource(R.drawable.icon_fave);
                            ToastHelper.makeToast(context, "Add FAV Success").show();

                            break;

                        case 13:
                            map.remove(programId);
                            dialog.imgFav.setImageResource(R.drawable.icon_fave_n);
                            ToastHelper.makeToast(context, "Del FAV Success").show();
                            break;

                        default:
                            break;
                    }

                    return null;
                }

                @Override
                public String onRequestFailed(int requestCode, String message) {
                    ToastHelper.makeToast(context, "Add FAV Fail").show();
                    return null;
                }
            }, 101);
        }
    }

    /**
     * Only the reload button is handled here; subclasses pass their other clicks to this method.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        switch (i) {
            case R.id.btn_reload:

                List data = getData();

                Logger.log("-------------------data = " + (data != null ? data.size() : null));

                // Reloads only when the page's data is empty. Data that is already loaded, or
                // null, just hides the loading and reload views.
                if (data != null && data.size() == 0) {
                    loadingBar.setVisibility(View.VISIBLE);
                    reloadButton.setVisibility(View.GONE);

                    UrlLoader.requestUrls(hostActivity, sortType, 0, this);
                } else {
                    loadingBar.setVisibility(View.GONE);
                    reloadButton.setVisibility(View.GONE);
                }

                break;

            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reset first, so a plain tap after a search does not reuse the previous mapping.
        selectedPosition = -1;

        // While search results are shown, the tapped position indexes DataManager.searchResults.
        // The item is looked up there and then located in the full mediaItems list, where indexOf
        // gives -1 if it is absent.
        if (DataManager.searchResults != null && DataManager.searchResults.size() != 0) {
            MediaItem mMedia = DataManager.searchResults.get(position);
            Logger.log("------------mBaseListData = " + mediaItems.size());
            selectedPosition = mediaItems.indexOf(mMedia);

        }
    }

    private class ListItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A season row at position p shows season p+1, because the map keys count from "1". A
            // season without an entry leaves the episode list as it was.
            if (parent == seasonListView) {
                String key = String.valueOf(position + 1);
                List<Episode> episodes = DataManager.episodesBySeason.get(key);
                if (episodes != null) {
                    episodeAdapter = new SeasonAdapter(hostActivity, episodes, 1);
                    episodeListView.setAdapter(episodeAdapter);
                    selectedSeason = position + 1;
                    seasonAdapter.setSelectedPosition(position);
                }
            } else if (parent == episodeListView) {
                // Records the tapped episode's link and index for Play, which also uses
                // selectedSeason.
                Episode episode = (Episode) parent.getItemAtPosition(position);
                defaultEpisodeId = episode.getLink();
                selectedEpisodeIndex = position;
                episodeAdapter.setSelectedPosition(position);
            }
        }
    }
}
