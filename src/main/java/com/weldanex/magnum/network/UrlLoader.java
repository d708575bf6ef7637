package com.weldanex.magnum.network;

import android.content.Context;

import com.weldanex.magnum.gesture.RequestCallback;
import com.weldanex.magnum.util.ApiUrls;

/**
 * Starts the requests of a page: for the list types 0 to 4 the list and the favourites of that
 * type (request 11, stored under the type), for 1001 and 1002 the VOD or series detail of an item.
 */
public class UrlLoader {

    public static void requestUrls(Context context, int type, int id, RequestCallback callback) {
        DataManager dataManager = DataManager.getInstance();
        String url;
        // Types 0 to 4 fetch both a list and its favourites. 1001 and 1002 fetch only a detail,
        // and return early so that no favourites request follows. Any other type sends nothing.
        switch (type) {
            case 0:
                url = ApiUrls.checkUrl(context, null);
                break;
            case 1:
                url = ApiUrls.vodListUrl(context, null);
                break;
            case 2:
                url = ApiUrls.seriesListUrl(context, null);
                break;
            case 3:
                url = ApiUrls.musicListUrl(context, null);
                break;
            case 4:
                url = ApiUrls.radioListUrl(context, null);
                break;
            case 1001:
                dataManager.request(ApiUrls.vodDetailUrl(context, null, id), type, -1, callback, 0);
                return;
            case 1002:
                dataManager.request(ApiUrls.seriesDetailUrl(context, null, id), type, -1, callback, 0);
                return;
            default:
                return;
        }
        dataManager.request(url, type, -1, callback, 0);
        // The list type is passed as the third argument so that request 11's favourites are stored
        // under it. The other requests pass -1. id is used only by the detail requests.
        dataManager.request(ApiUrls.favListUrl(context, null, type), 11, type, callback, 0);
    }
}
