package com.weldanex.magnum.gesture;

/**
 * Callback of DataManager.request: onRequestDone(type) when the request of that type is done and
 * its body parsed, onRequestFailed(type, message) when it failed.
 */
public interface RequestCallback {

    /**
     * type is the type that was passed to DataManager.request.
     */
    String onRequestDone(int type);

    String onRequestFailed(int type, String message);
}
