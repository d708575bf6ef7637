package com.baidu.cyberplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Stand-in for the cyberplayer SDK's video view: the platform's VideoView. setAK keeps the access
 * key and checks nothing.
 */
public class BVideoView extends VideoView {
    private static String accessKey;

    public BVideoView(Context context) {
        super(context);
    }

    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAK(String key) {
        accessKey = key;
    }
}
