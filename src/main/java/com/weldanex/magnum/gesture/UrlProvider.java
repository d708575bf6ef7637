package com.weldanex.magnum.gesture;

/**
 * Callback of DataManager.request: buildUrl(type) when the request of that type is done and its
 * body parsed, buildUrl(type, message) when it failed.
 */
public interface UrlProvider {

    String buildUrl(int type);

    String buildUrl(int type, String message);
}
