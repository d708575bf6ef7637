/*
 * Keeps the app's catalogue data in static fields and fills them from JSON strings handed to the
 * response callback in request. request passes a url and that callback to client. On success the
 * callback picks a parser by the type code, and each parser rebuilds its item list and, for the
 * catalogues, the category and language filter lists. callback.onRequestDone then runs, and
 * callers read the results through getEntities, getCategories, getLanguages or the public fields.
 * reset replaces every collection and drops instance and client, and getInstance creates both
 * again on its next call.
 */
package com.weldanex.magnum.network;


import com.weldanex.magnum.MyApplication;
import com.weldanex.magnum.R;
import com.weldanex.magnum.model.Channel;
import com.weldanex.magnum.model.Episode;
import com.weldanex.magnum.model.Favourite;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.model.Music;
import com.weldanex.magnum.model.Provider;
import com.weldanex.magnum.model.Radio;
import com.weldanex.magnum.model.SeriesDetail;
import com.weldanex.magnum.model.Subscription;
import com.weldanex.magnum.model.TvSeries;
import com.weldanex.magnum.model.VideoDetail;
import com.weldanex.magnum.model.Vod;
import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.util.ApiUrls;
import com.weldanex.magnum.util.Logger;
import com.weldanex.magnum.util.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    /**
     * Private, so instances come only from getInstance.
     */
    private DataManager() {
    }

    private static DataManager instance = null;

    /**
     * Builds instance and client only while instance is null, so after reset the next call makes a
     * new pair. client is static and shared by every request made through any instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
            client = new a.a.a.a_2();
            client.a("User-Agent", "SAMPLECLIENT ANDROID MOBILE 1.0.14");
        }

        return instance;
    }

    /**
     * Empties the given filter list and puts the localized "all" string from resources at index 0,
     * so each filter list offers that choice ahead of the values found while parsing. It reads
     * MyApplication.context, which must already be set.
     */
    private void resetWithAll(List<String> list) {

        String strAll = MyApplication.context.getString(R.string.all);
        list.clear();
        list.add(strAll);
    }

    /**
     * Replaces every static collection with a new empty one and nulls instance and client. Lists
     * handed out earlier by getEntities, getCategories or getLanguages still point at the old
     * objects, so anything holding them must fetch them again.
     */
    public static void reset() {

        instance = null;
        client = null;

        cachedChannels = new ArrayList<MediaItem>();
        favourites = new HashMap<>();
        episodesBySeason = new HashMap<>();

        vodDetails = new ArrayList<MediaItem>();
        tvServiceDetails = new ArrayList<MediaItem>();

        vods = new ArrayList<MediaItem>();
        music = new ArrayList<MediaItem>();
        radio = new ArrayList<MediaItem>();
        tvServices = new ArrayList<MediaItem>();
        channels = new ArrayList<MediaItem>();

        providers = new ArrayList<Provider>();
        channelCategories = new ArrayList<String>();
        vodCategories = new ArrayList<String>();
        tvServiceCategories = new ArrayList<String>();
        musicCategories = new ArrayList<String>();
        radioCategories = new ArrayList<String>();

        channelLanguages = new ArrayList<String>();
        vodLanguages = new ArrayList<String>();
        tvServiceLanguages = new ArrayList<String>();
        musicLanguages = new ArrayList<String>();
        searchLanguages = new ArrayList<String>();
        searchCategories = new ArrayList<String>();
        radioLanguages = new ArrayList<String>();
        subscriptions = new ArrayList<Subscription>();
        provider = new Provider();

        searchResults = new ArrayList<MediaItem>();
    }

    private void parseProviders(String json) {

        // providers is cleared before parsing. If an element fails partway, providers keeps the
        // entries added before it.
        providers.clear();
        try {
            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                // This local provider hides the static field of the same name, and the static one
                // is not changed here.
                Provider provider = new Provider();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("pid");
                JSONObject objectServers = object.getJSONObject("servers");
                provider.setPid(id);
                // Only the server under key "1" of the servers object is kept and other keys are
                // ignored. A missing "1" makes getString throw, which ends the loop.
                provider.setServer(objectServers.getString("1"));
                providers.add(provider);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<MediaItem> parseChannels(String json) {

        // The filter lists are reset before the null check. A Java null or the literal text "null"
        // therefore leaves them holding only "all", while channels keeps its previous items and
        // the method returns null.
        resetWithAll(channelCategories);
        resetWithAll(channelLanguages);

        List<MediaItem> listChannelList = new ArrayList<>();
        try {
            if (json == null || json.equalsIgnoreCase("null")) {
                return null;
            }

            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                Channel entityChannel = new Channel();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("id");
                String language = object.getString("language");
                String category = object.getString("category");
                String logo = object.getString("logo");
                String name = object.getString("name");
                String link = object.getString("link");


                Logger.log(link);

                entityChannel.setId(id);
                entityChannel.setLanguage(language);
                // The contains check keeps each language once, in first-seen order. For languages
                // "en", "fr", "en" the list becomes all, en, fr.
                if (!channelLanguages.contains(language)) {
                    channelLanguages.add(language);
                    Logger.log("-------------------------------language tele = " + language);
                }

                entityChannel.setCategory(category);
                if (!channelCategories.contains(category)) {
                    channelCategories.add(category);
                    Logger.log("-------------------------------category tele = " + category);
                }

                entityChannel.setPicture(logo);
                entityChannel.setName(name);
                entityChannel.setLink(link);
                listChannelList.add(entityChannel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSONException, so channels gets the elements parsed before the
        // failing one. A body that is not a JSON array gives an empty list.
        channels = listChannelList;

        Logger.log("listChannelList size = " + listChannelList.size());
        return listChannelList;
    }

    private List<MediaItem> parseVods(String json) {

        resetWithAll(vodCategories);
        resetWithAll(vodLanguages);

        // Follows parseChannels without its null check, and each Vod records id, language,
        // category, picture and name but no link.
        List<MediaItem> listChannelList = new ArrayList<>();
        try {
            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                Vod entityVod = new Vod();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("id");
                String language = object.getString("language");
                String category = object.getString("category");
                String picture = object.getString("picture");
                String name = object.getString("name");

                entityVod.setId(id);
                entityVod.setLanguage(language);
                if (!vodLanguages.contains(language)) {
                    vodLanguages.add(language);
                    Logger.log("-------------------------------language vod = " + language);
                }

                entityVod.setCategory(category);
                if (!vodCategories.contains(category)) {
                    vodCategories.add(category);
                    Logger.log("-------------------------------category vod= " + category);
                }
                entityVod.setPicture(picture);
                entityVod.setName(name);
                listChannelList.add(entityVod);
                Logger.log("entityLogin = " + entityVod.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("listChannelList size = " + listChannelList.size());
        // vods is replaced by a new list rather than refilled, so a list obtained earlier through
        // getEntities(1) keeps the old items.
        vods = listChannelList;

        return listChannelList;
    }

    private List<MediaItem> parseVodDetails(String json) {

        // Detail items feed no filters, so no category or language list is touched. Each object
        // needs all six keys, because getString throws on a missing key and stops the loop with
        // the earlier items kept.
        List<MediaItem> listEntityVodDetail = new ArrayList<>();
        try {
            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                VideoDetail entityVODdetail = new VideoDetail();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("id");
                String name = object.getString("name");
                String picture = object.getString("picture");
                String videoLink = object.getString("videoLink");
                String trailerLink = object.getString("trailerLink");
                String description = object.getString("description");

                entityVODdetail.setId(id);
                entityVODdetail.setName(name);
                entityVODdetail.setPicture(picture);
                entityVODdetail.setVideoLink(videoLink);
                entityVODdetail.setTrailerLink(trailerLink);
                entityVODdetail.setDescription(description);
                listEntityVodDetail.add(entityVODdetail);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("listEntityVodDetail size = " + listEntityVodDetail.size());
        // vodDetails is replaced even when the loop stopped early, so it can end up shorter than
        // the response or empty.
        vodDetails = listEntityVodDetail;

        return listEntityVodDetail;
    }

    /**
     * This works like parseVodDetails, but SeriesDetail carries no video link. The result replaces
     * tvServiceDetails.
     */
    private List<MediaItem> parseTvServiceDetails(String json) {

        List<MediaItem> listEntityTvServicesDetail = new ArrayList<>();
        try {
            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                SeriesDetail entityTvServicesDetail = new SeriesDetail();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("id");
                String name = object.getString("name");
                String picture = object.getString("picture");
                String trailerLink = object.getString("trailerLink");
                String description = object.getString("description");

                entityTvServicesDetail.setId(id);
                entityTvServicesDetail.setName(name);
                entityTvServicesDetail.setPicture(picture);
                entityTvServicesDetail.setTrailerLink(trailerLink);
                entityTvServicesDetail.setDescription(description);

                listEntityTvServicesDetail.add(entityTvServicesDetail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("listEntityTvServicesDetail size = " + listEntityTvServicesDetail.size());
        tvServiceDetails = listEntityTvServicesDetail;

        return listEntityTvServicesDetail;
    }

    private List<Episode> parseEpisodes(String json) {
        // The season map is cleared first, so it holds only the episodes of this response.
        episodesBySeason.clear();
        List<Episode> episodes = null;
        try {
            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                JSONObject object = arrayJson.getJSONObject(i);
                Episode episode = new Episode();
                String id = object.getString("id");
                String link = object.getString("link");
                String name = object.getString("name");
                String number = object.getString("number");
                String season = object.getString("season");

                // Episodes are grouped by the season string in response order. For seasons "1",
                // "1", "2" the map gets "1" with two episodes and "2" with one.
                episodes = episodesBySeason.get(season);
                if (episodes == null) {
                    episodes = new ArrayList<>();
                    episodesBySeason.put(season, episodes);
                }

                episode.setId(id);
                episode.setName(name);
                episode.setNumber(number);
                episode.setSeason(season);
                episode.setLink(link);

                episodes.add(episode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("listEntityTvSeriesEpisodeList size = " + (episodes == null ? 0 : episodes.size()));

        // The returned list is the group for the last parsed element's season, which is season "2"
        // with one episode in the example. It is null when the array is empty or the first element
        // fails, and the full grouping is read from episodesBySeason.
        return episodes;
    }

    private List<MediaItem> parseMusic(String json) {

        // Music items carry a link like channels, and their category and language lists are
        // rebuilt the same way, starting from the "all" entry.
        resetWithAll(musicCategories);
        resetWithAll(musicLanguages);

        List<MediaItem> listChannelList = new ArrayList<>();
        try {
            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                Music entityMusic = new Music();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("id");
                String language = object.getString("language");
                String category = object.getString("category");
                String picture = object.getString("picture");
                String name = object.getString("name");
                String link = object.getString("link");

                entityMusic.setId(id);
                entityMusic.setLanguage(language);
                if (!musicLanguages.contains(language)) {
                    musicLanguages.add(language);
                    Logger.log("-------------------------------language music= " + language);
                }

                entityMusic.setCategory(category);
                if (!musicCategories.contains(category)) {
                    musicCategories.add(category);
                    Logger.log("-------------------------------category music= " + category);
                }
                entityMusic.setPicture(picture);
                entityMusic.setName(name);
                entityMusic.setLink(link);
                listChannelList.add(entityMusic);
                Logger.log("entityLogin = " + entityMusic.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("listChannelList size = " + listChannelList.size());
        // music is replaced by a new list, even a partial or empty one after a parse failure.
        music = listChannelList;

        return listChannelList;
    }

    private List<MediaItem> parseRadio(String json) {

        // Radio follows the same steps as music: it resets the filters to "all", collects each
        // language and category once, and stores the link.
        resetWithAll(radioCategories);
        resetWithAll(radioLanguages);

        List<MediaItem> listChannelList = new ArrayList<>();
        try {
            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                Radio entityRadio = new Radio();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("id");
                String language = object.getString("language");
                String category = object.getString("category");
                String picture = object.getString("picture");
                String name = object.getString("name");
                String link = object.getString("link");

                entityRadio.setId(id);
                entityRadio.setLanguage(language);
                if (!radioLanguages.contains(language)) {
                    radioLanguages.add(language);
                    Logger.log("-------------------------------language radio= " + language);
                }

                entityRadio.setCategory(category);
                if (!radioCategories.contains(category)) {
                    radioCategories.add(category);
                    Logger.log("-------------------------------category radio= " + category);
                }
                entityRadio.setPicture(picture);
                entityRadio.setName(name);
                entityRadio.setLink(link);
                listChannelList.add(entityRadio);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("listChannelList size = " + listChannelList.size());
        // radio is replaced by a new list, so earlier holders of getEntities(4) keep the old
        // items.
        radio = listChannelList;

        return listChannelList;
    }

    /**
     * This follows the same pattern as parseVods, with TvSeries items, and publishes the result to
     * tvServices.
     */
    private List<MediaItem> parseTvServices(String json) {

        resetWithAll(tvServiceCategories);
        resetWithAll(tvServiceLanguages);

        List<MediaItem> listEntityTvServiesList = new ArrayList<>();
        try {
            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                TvSeries entityTvServies = new TvSeries();
                JSONObject object = arrayJson.getJSONObject(i);
                String id = object.getString("id");
                String language = object.getString("language");
                String category = object.getString("category");
                String picture = object.getString("picture");
                String name = object.getString("name");

                entityTvServies.setId(id);
                entityTvServies.setLanguage(language);
                if (!tvServiceLanguages.contains(language)) {
                    tvServiceLanguages.add(language);
                    Logger.log("-------------------------------language tvservices= " + language);
                }

                entityTvServies.setCategory(category);
                if (!tvServiceCategories.contains(category)) {
                    tvServiceCategories.add(category);
                    Logger.log("-------------------------------category tvservices= " + category);
                }
                entityTvServies.setPicture(picture);
                entityTvServies.setName(name);
                listEntityTvServiesList.add(entityTvServies);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("listEntityTvServiesList size = " + listEntityTvServiesList.size());
        tvServices = listEntityTvServiesList;

        return listEntityTvServiesList;
    }

    /**
     * Every key read below must be present. Otherwise the loop stops at that element and keeps the
     * subscriptions built before it.
     */
    public List<Subscription> parseSubscriptions(String json) {

        List<Subscription> listEntityLoginList = new ArrayList<Subscription>();
        try {
            Logger.log("json = " + json);

            JSONArray arrayJson = new JSONArray(json);
            for (int i = 0; i < arrayJson.length(); i++) {
                Subscription entityLogin = new Subscription();
                JSONObject object = arrayJson.getJSONObject(i);
                String userCode = object.getString("userCode");

                Logger.log(userCode);

                String months = object.getString("months");

                Logger.log(months);

                String startDate = object.getString("startDate");

                Logger.log(startDate);

                String expireDate = object.getString("expireDate");

                Logger.log(expireDate);

                String userId = object.getString("userId");

                Logger.log(userId);

                String packageName = object.getString("package");

                Logger.log(packageName);

                String status = object.getString("status");

                Logger.log(status);

                // The ApiUrls username follows each element's userCode in turn, so with several
                // elements the last one's userCode remains. The userCode itself is not stored on
                // the Subscription.
                if(!ApiUrls.getUsername().equals(userCode)){
                    ApiUrls.setUsername(userCode);
                }

                entityLogin.setMonths(months);
                entityLogin.setStartDate(startDate);
                entityLogin.setExpireDate(expireDate);
                entityLogin.setUserId(userId);
                entityLogin.setPackageName(packageName);
                entityLogin.setStatus(status);

                listEntityLoginList.add(entityLogin);
                Logger.log("entityLogin = " + entityLogin.getStartDate());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // subscriptions is replaced even when parsing stopped early, possibly by an empty list.
        subscriptions = listEntityLoginList;

        return listEntityLoginList;
    }

    /**
     * For a null or "null" body this returns null and leaves favourites unchanged. Otherwise the
     * map built here is stored in favourites under addType, replacing any earlier map for that
     * key. type is only copied onto each Favourite.
     */
    public Map<Integer, Favourite> parseFavourites(String json, int type, int addType) {

        Map<Integer, Favourite> listEntityFavGet = new HashMap<>();

        Logger.log("-----String DATA_TYPE_FAVOUR_GET= " + json + "::type = " + type + "::addType = " + addType);
        if (json == null || json.equalsIgnoreCase("null")) {
            listEntityFavGet = null;
        } else {
            try {
                JSONArray arrayJson = new JSONArray(json);
                for (int i = 0; i < arrayJson.length(); i++) {
                    Favourite entity = new Favourite();
                    JSONObject object = arrayJson.getJSONObject(i);
                    String id = object.getString("id");
                    entity.setId(id);
                    entity.setType(type);

                    // An id that is not an integer is logged and falls back to key 0, so several
                    // such ids overwrite one another. Repeated numeric ids also keep only the last
                    // Favourite.
                    int key = 0;
                    try {
                        key = Integer.parseInt(id);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    listEntityFavGet.put(key, entity);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.log("listEntityFavGet size = " + listEntityFavGet.size());

            // This also runs after a JSONException, so a partly parsed map still replaces the
            // stored one for addType.
            favourites.put(addType, listEntityFavGet);
        }

        return listEntityFavGet;
    }

    /**
     * In this class only reset writes cachedChannels.
     */
    public static List<MediaItem> cachedChannels = new ArrayList<MediaItem>();
    /**
     * The outer key is the addType value, which is the extra argument of request. The inner key is
     * the numeric favourite id, or 0 for a non-numeric id.
     */
    public static Map<Integer, Map<Integer, Favourite>> favourites = new HashMap<>();
    /**
     * Maps each season string to that season's episodes, and parseEpisodes rebuilds it on every
     * call.
     */
    public static Map<String, List<Episode>> episodesBySeason = new HashMap<>();

    public static List<MediaItem> vodDetails = new ArrayList<MediaItem>();
    public static List<MediaItem> tvServiceDetails = new ArrayList<MediaItem>();

    public static List<MediaItem> vods = new ArrayList<MediaItem>();
    public static List<MediaItem> music = new ArrayList<MediaItem>();
    public static List<MediaItem> radio = new ArrayList<MediaItem>();
    public static List<MediaItem> tvServices = new ArrayList<MediaItem>();
    public static List<MediaItem> channels = new ArrayList<MediaItem>();

    /**
     * Filled by parseProviders, and each entry keeps the pid and the server under key "1".
     */
    public static List<Provider> providers = new ArrayList<Provider>();
    /**
     * After its parser runs, each category and language list begins with the localized "all" entry
     * followed by distinct values in first-seen order.
     */
    public static List<String> channelCategories = new ArrayList<String>();
    public static List<String> vodCategories = new ArrayList<String>();
    public static List<String> tvServiceCategories = new ArrayList<String>();
    public static List<String> musicCategories = new ArrayList<String>();
    public static List<String> radioCategories = new ArrayList<String>();

    public static List<String> channelLanguages = new ArrayList<String>();
    public static List<String> vodLanguages = new ArrayList<String>();
    public static List<String> tvServiceLanguages = new ArrayList<String>();
    public static List<String> musicLanguages = new ArrayList<String>();
    /**
     * searchLanguages, searchCategories, provider and searchResults are assigned only by reset in
     * this class.
     */
    public static List<String> searchLanguages = new ArrayList<String>();
    public static List<String> searchCategories = new ArrayList<String>();
    public static List<String> radioLanguages = new ArrayList<String>();
    public static List<Subscription> subscriptions = new ArrayList<>();
    public static Provider provider = new Provider();

    public static List<MediaItem> searchResults = new ArrayList<MediaItem>();

    /**
     * Created in getInstance, set to null by reset, and used by request for every call.
     */
    private static a.a.a.a_2 client = null;

    /**
     * Type codes run as follows: 0 to 4 are the catalogues, matching getEntities; 6 is providers;
     * 7 and 107 are subscriptions; 8 is episodes; 11 is favourites stored under extra; 1001 and
     * 1002 are details. Results reach callers only through the static fields and callback, and
     * this method always returns null. flag is only logged.
     */
    public String request(final String url, final int type, final int extra, final RequestCallback callback, final int flag) {

        Logger.log("----- urlrequest = " + url + "::type = " + type + ":::" + extra);
        // the response is parsed according to the data type
        client.a(url, new a.a.a.b.a_2<String>() {

            // success
            @Override
            public void a(String string) {

                super.a(string);
                Logger.log("-----onSuccess type = " + type + ":: myflag = " + flag);
                Logger.log("-----String = " + string + "::" + type);
                // An unknown type parses nothing, but callback is still notified below.
                switch (type) {
                    case 0:
                        parseChannels(string);
                        break;

                    case 1:
                        parseVods(string);
                        break;

                    case 2:
                        parseTvServices(string);
                        break;

                    case 3:
                        parseMusic(string);
                        break;

                    case 4:
                        parseRadio(string);
                        break;

                    case 6:
                        parseProviders(string);
                        break;

                    case 7:
                    case 107:
                        // The raw body is saved under "sp_account_info" before parsing, so it is
                        // kept even if parsing fails.
                        Preferences.putString("sp_account_info", string);
                        parseSubscriptions(string);
                        break;

                    case 8:
                        parseEpisodes(string);
                        break;

                    case 11:
                        // type is always 11 here, so every Favourite gets type 11, while extra
                        // picks the key in favourites.
                        parseFavourites(string, type, extra);
                        break;

                    case 1001:

                        // The detail parsers replace vodDetails and tvServiceDetails wholesale, so
                        // only the last requested detail response is held.
                        parseVodDetails(string);
                        break;

                    case 1002:

                        parseTvServiceDetails(string);
                        break;
                }
                // This is reached after every parse, including one that caught a JSONException. A
                // done notification therefore does not mean the fields hold a complete result.
                callback.onRequestDone(type);
            }

            // failure
            @Override
            public void a(Throwable throwable, int errorNo, String strMsg) {

                super.a(throwable, errorNo, strMsg);
                Logger.log("-----StringonFailure = " + errorNo + "::strMsg = " + strMsg);
                // On failure, callback receives the message and error number instead of a plain
                // success call.
                callback.onRequestFailed(type, "strMsg = " + strMsg + "   errorNo = " + errorNo);
            }
        });
        return null;
    }

    /**
     * For codes 0 to 4, the same codes request uses for the catalogues, this returns the live
     * static list rather than a copy. Any other code gives null.
     */
    public List<String> getCategories(int dataType) {
        switch (dataType) {
            case 0:
                return channelCategories;
            case 1:
                return vodCategories;
            case 2:
                return tvServiceCategories;
            case 3:
                return musicCategories;
            case 4:
                return radioCategories;
        }
        return null;
    }

    /**
     * return the language list for filter given data type
     */
    public List<String> getLanguages(int dataType) {
        // This uses the same code mapping as getCategories. The parsers clear and refill these
        // lists in place, so a held list shows each new response.
        switch (dataType) {
            case 0:
                return channelLanguages;
            case 1:
                return vodLanguages;
            case 2:
                return tvServiceLanguages;
            case 3:
                return musicLanguages;
            case 4:
                return radioLanguages;
        }
        return null;
    }

    public List<MediaItem> getEntities(int dataType) {
        // Unlike the filter lists, these fields get a new list on each parse. A list obtained
        // before a later response keeps the old items, and a code outside 0 to 4 gives null.
        switch (dataType) {
            case 0:
                return channels;
            case 1:
                return vods;
            case 2:
                return tvServices;
            case 3:
                return music;
            case 4:
                return radio;
        }
        return null;
    }
}
