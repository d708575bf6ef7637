/*
 * Builds the request URLs for the server's PHP endpoints and holds the values they share. Most
 * builders join several parts: a base from resolveBaseUrl, the stored username, pid, the
 * colon-free MAC from MacAddress, serialParam, the optional mainmac part and the language. Each
 * then ends with a CRC32 value from computeCheck, whose request type differs per endpoint.
 * Username, password, server and language index are kept in Preferences, while pid, mainMac and
 * serverBase are plain static fields shared by every caller. The static initializer reads
 * Preferences, so Preferences.open must have run before this class is first used.
 */
package com.weldanex.magnum.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.zip.CRC32;

public class ApiUrls {
    /**
     * Sent as pid by every builder except the two login builders, which take that value from an
     * argument instead.
     */
    public static String pid = "1";
    public static String serialNumber = "0000000000";
    /**
     * Fallback that getUsername returns when no username has been stored yet.
     */
    public static String defaultUsername = "0000000000";
    public static String defaultCode = "00";
    /**
     * Read once when the class loads and sent as customer and model; only the login builders strip
     * spaces out of them.
     */
    private static final String manufacturer = Build.MANUFACTURER;//厂商
    private static final String deviceModel = Build.MODEL;//设备型号

    // Check values are recomputed on every call; the slots stay at -1
    private static long crcCacheSlot0 = -1L;
    private static long crcCacheSlot1 = -1L;
    private static long crcCacheSlot2 = -1L;
    private static long crcCacheSlot3 = -1L;
    private static long crcCacheSlot4 = -1L;
    private static long crcCacheSlot5 = -1L;
    private static long crcCacheSlot6 = -1L;
    private static long crcCacheSlot7 = -1L;
    private static long crcCacheSlot8 = -1L;

    /**
     * Starts as the first code but is replaced at once, because static initializers run in textual
     * order and the static block below runs after this assignment.
     */
    public static String language = Languages.languageCodes[0];

    static {
        // Restores the saved language; setLanguage also writes the same index back to preferences.
        setLanguage(getLanguageIndex());
    }

    /**
     * Returns the CRC32 of a fixed client prefix, the username (left out for type 0), the
     * colon-free MAC and a per-type key. Callers pass 0 for settings, 1 for login, 2 for check, 3
     * for VOD, 4 for series, 5 for radio, 6 for music and 8 for favourites. A type outside 0 to 8
     * keeps the username in and leaves the key null, which concatenation writes as the text null.
     */
    public static long computeCheck(Context context, int requestType) {
        boolean credentialsRequired = true;
        String hardcodedKeys = null;
        long cached = -1;
        switch (requestType) {
            case 0:
                credentialsRequired = false;
                cached = crcCacheSlot0;
                hardcodedKeys = "CHECK_KEY_0";
                break;
            case 1:
                cached = crcCacheSlot1;
                hardcodedKeys = "CHECK_KEY_1";
                break;
            case 2:
                cached = crcCacheSlot2;
                hardcodedKeys = "CHECK_KEY_2";
                break;
            case 3:
                cached = crcCacheSlot3;
                hardcodedKeys = "CHECK_KEY_3";
                break;
            case 4:
                cached = crcCacheSlot4;
                hardcodedKeys = "CHECK_KEY_4";
                break;
            case 5:
                cached = crcCacheSlot5;
                hardcodedKeys = "CHECK_KEY_5";
                break;
            case 6:
                cached = crcCacheSlot6;
                hardcodedKeys = "CHECK_KEY_6";
                break;
            case 7:
                cached = crcCacheSlot7;
                hardcodedKeys = "CHECK_KEY_7";
                break;
            case 8:
                cached = crcCacheSlot8;
                hardcodedKeys = "CHECK_KEY_8";
                break;
        }

        // Every slot holds -1, so this branch always runs and the value reflects the current
        // username and MAC. CRC32 values lie in 0 to 2^32-1, so the result is never negative.
        if (cached == -1) {
            CRC32 crcUtil = new CRC32();
            String hashInput;
            if (credentialsRequired) {
                Log.d("northwind", " usercode = " + getUsername());
                hashInput = "NORTHWINDCLIENT ANDROID MOBILE 1.0.14" + getUsername() + MacAddress.getMacString(context) + hardcodedKeys;
            } else {
                hashInput = "NORTHWINDCLIENT ANDROID MOBILE 1.0.14" + MacAddress.getMacString(context) + hardcodedKeys;
            }
            // getBytes uses the platform default charset, so the checksum covers the text in that
            // encoding.
            crcUtil.update(hashInput.getBytes());
            cached = crcUtil.getValue();
        }
        return cached;
    }

    /**
     * Stays null until setMainMac is called, so mainMacParam writes the text null while it is
     * unset and enabled.
     */
    public static String mainMac = null;
    public static boolean mainMacEnabled = true;

    /**
     * Returns the mainmac query part, or an empty string when disabled; e.g. with mainMac "AB12"
     * this gives "&mainmac=AB12".
     */
    public static String mainMacParam() {
        return mainMacEnabled ? "&mainmac=" + mainMac : "";
    }

    /**
     * Puts a fixed digit string in front of the colon-free MAC; when the MAC is empty, only the
     * prefix remains.
     */
    public static String serialParam(Context context) {
        String macHex = MacAddress.getMacString(context);
        return "33233330353633" + macHex;
    }

    /**
     * Builds the ch.php URL with check type 2; like every builder, a non-empty url argument is
     * also stored into serverBase by resolveBaseUrl.
     */
    public static String checkUrl(Context context, String url) {
        String serverAddr = resolveBaseUrl(url);
        return serverAddr +
                "ch.php?usercode=" + getUsername() +
                "&pid=" + pid + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() +
                "&customer=" + manufacturer +
                "&lang=" + language + "&cs=amlogic&check=" + computeCheck(context, 2);
    }

    /**
     * Series detail, list and episode URLs all use check type 4 and differ only in their page and
     * itemid parameters.
     */
    public static String seriesDetailUrl(Context context, String url, int id) {
        String str = resolveBaseUrl(url) + "tvseries.php?usercode=" + getUsername() + "&pid=" + pid
                + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() +
                "&page=detail&itemid=" + id + "&lang=" + language
                + "&cs=amlogic&check=" + computeCheck(context, 4);
        return str;
    }

    /**
     * Favourite add, delete and list all use check type 8; itemtype and itemid are passed through
     * unchanged.
     */
    public static String favAddUrl(Context context, String url, int itemID, int type) {
        String str = resolveBaseUrl(url) + "fav.php?usercode=" + getUsername() + "&pid=" + pid + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() +
                "&page=add&itemtype=" + type + "&itemid="
                + itemID + "&cs=amlogic&check=" + computeCheck(context, 8);
        return str;
    }

    /**
     * Sends the given productId as pid instead of the static pid. An empty or null username falls
     * back to the stored one.
     */
    public static String loginUrl(Context context, String url, String username, String password, String productId) {
        MacAddress.getMacString(context).replaceAll("-", "");

        if (TextUtils.isEmpty(username)) {
            username = getUsername();

        }
        String urlStr = resolveBaseUrl(url) + "login.php?usercode="
                + username + "&pid=" + productId + "&mac=" + MacAddress.getMacString(context) + "&customer=" + manufacturer + "&model=" + deviceModel +
                "&cs=amlogic&sn=" + ApiUrls.serialParam(context) + "&check=" + ApiUrls.computeCheck(context, 1);

        // Removes every space in the whole URL, including any in the manufacturer or model, so a
        // model "AB 12" is sent as "AB12".
        urlStr = urlStr.replace(" ", "").trim();
        Logger.log("-------URL str = " + urlStr);
        return urlStr;
    }

    /**
     * index must be 0 to 7, the bounds of Languages.languageCodes; an out-of-range index throws
     * before anything is stored. The index is persisted, not the code.
     */
    public static void setLanguage(int index) {
        String language = Languages.languageCodes[index];
        ApiUrls.language = language;
        Preferences.putInt("sp_language", index);
    }

    public static void setMainMac(String mainMacStr) {
        mainMac = mainMacStr;
    }

    public static void setMainMacEnabled(boolean enabled) {
        mainMacEnabled = enabled;
    }

    /**
     * Defaults to 0, the first language, when nothing has been stored.
     */
    public static int getLanguageIndex() {
        return Preferences.getInt("sp_language", 0);
    }

    public static String seriesListUrl(Context context, String url) {
        String str = resolveBaseUrl(url) + "tvseries.php?usercode=" + getUsername() + "&pid=" + pid
                + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() +
                "&page=list&lang=" + language
                + "&cs=amlogic&check=" + computeCheck(context, 4);
        return str;
    }

    public static String seriesEpisodeUrl(Context context, String url, int id) {
        String str = resolveBaseUrl(url) + "tvseries.php?usercode=" + getUsername() + "&pid=" + pid
                + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() +
                "&page=episode&itemid=" + id + "&lang=" + language
                + "&cs=amlogic&check=" + computeCheck(context, 4);
        return str;
    }

    public static String favDelUrl(Context context, String url, int itemID, int type) {
        String str = resolveBaseUrl(url) + "fav.php?usercode=" + getUsername() + "&pid=" + pid + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() +
                "&page=del&itemtype=" + type + "&itemid="
                + itemID + "&cs=amlogic&check=" + computeCheck(context, 8);
        return str;
    }

    /**
     * Unlike loginUrl, this takes mainmac straight from the argument, so it is sent even when
     * mainMacEnabled is false, and it never falls back to the stored username.
     */
    public static String loginUrlWithMac(Context context, String url, String username, String password, String mainMacAddress) {
        MacAddress.getMacString(context).replaceAll("-", "");

        String urlStr = resolveBaseUrl(url) + "login.php?usercode="
                + password + "&mac=" + MacAddress.getMacString(context) + "&mainmac=" + mainMacAddress + "&sn=" + ApiUrls.serialParam(context) + "&customer=" + manufacturer + "&model=" + deviceModel +
                "&cs=amlogic&check=" + ApiUrls.computeCheck(context, 1)
                + "&pid=" + username;

        urlStr = urlStr.replace(" ", "").trim();
        Logger.log("-------URL str = " + urlStr);
        return urlStr;
    }

    public static void setUsername(String username) {
        Preferences.putString("sp_username", username);
    }

    /**
     * Reads preferences on every call, so the builders always use the latest value passed to
     * setUsername.
     */
    public static String getUsername() {
        String name = Preferences.getString("sp_username", defaultUsername);
        Logger.log("-----------getUserName = " + name);
        return name;
    }

    public static String vodListUrl(Context context, String url) {
        String str = resolveBaseUrl(url) + "vod.php?usercode=" + getUsername() + "&pid=" + pid + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() + "&page=list&lang=" +
                language + "&cs=amlogic&check=" + computeCheck(context, 3);
        return str;
    }

    public static String vodDetailUrl(Context context, String url, int id) {
        String str = resolveBaseUrl(url) + "vod.php?usercode=" + getUsername() + "&pid=" + pid + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() + "&page=detail&itemid=" + id +
                "&lang=" + language + "&cs=amlogic&check=" + computeCheck(context, 3);
        return str;
    }

    public static void setPassword(String password) {
        Preferences.putString("sp_password", password);
    }

    /**
     * Returns null when no server has been stored, which makes resolveBaseUrl fall back to
     * serverBase.
     */
    public static String getIpServer() {
        String ipServer = Preferences.getString("sp_ipserver", null);
        Logger.log("-----------getIpServer = " + ipServer);
        return ipServer;
    }

    /**
     * Radio and music lists use check types 5 and 6; neither one sends a page parameter.
     */
    public static String radioListUrl(Context context, String url) {
        String str = resolveBaseUrl(url) + "radio.php?usercode=" + getUsername() + "&pid=" + pid
                + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() + "&lang="
                + language + "&cs=amlogic&check=" + computeCheck(context, 5);
        return str;
    }

    public static String favListUrl(Context context, String url, int type) {
        String str = resolveBaseUrl(url) + "fav.php?usercode=" + getUsername() + "&pid=" + pid + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() +
                "&page=list&itemtype=" + type + "&cs=amlogic&check=" + computeCheck(context, 8);
        return str;
    }

    public static void setIpServer(String ipServer) {
        Preferences.putString("sp_ipserver", ipServer);
    }

    public static String musicListUrl(Context context, String url) {
        String str = resolveBaseUrl(url) + "music.php?usercode=" + getUsername() + "&pid=" + pid + "&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + mainMacParam() + "&lang=" + language
                + "&cs=amlogic&check=" + computeCheck(context, 6);
        return str;
    }

    /**
     * Holds the last non-empty url passed to resolveBaseUrl; at first it is a host and path with
     * no scheme.
     */
    private static String serverBase = "203.0.113.10/ottbox";
    /**
     * Computed once at class load from the initial serverBase, with the scheme added in front.
     */
    private static String defaultServer = "http://" + serverBase;

    public static void resetServer() {
        serverBase = defaultServer;
    }

    public static void setSerial(String serialNum) {
        serialNumber = serialNum;
    }

    /**
     * Sends no usercode, pid or language and uses check type 0, which also leaves the username out
     * of the checksum.
     */
    public static String settingsUrl(Context context, String url) {
        String base = resolveBaseUrl(url);

        return base + "settings.php?&page=info&mac=" + MacAddress.getMacString(context)
                + "&sn=" + serialParam(context) + "&cs=amlogic&check=" + computeCheck(context, 0);

    }

    private static String resolveBaseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The remembered url is used by later calls only when no ip server is stored.
            serverBase = url;
            if (url.contains("http://")) {
                return url + File.separator;
            }
            return "http://" + url + File.separator;
        }
        String stored = getIpServer();
        if (!TextUtils.isEmpty(stored)) {
            return stored + File.separator;
        }
        if (serverBase.contains("http://")) {
            return serverBase + File.separator;
        }
        return "http://" + serverBase + File.separator;
    }

}
