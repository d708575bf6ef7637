/*
 * Builds a player screen that resolves its video source once, when its views are set up, and
 * starts playback straight away; it handles no messages or clicks of its own.
 */
package com.weldanex.magnum;

import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.baidu.cyberplayer.core.BVideoView;
import com.weldanex.magnum.model.MediaItem;
import com.weldanex.magnum.network.DataManager;

/**
 * Plays the intent's data URI, or else the link of item paly_position of the paly_type list.
 */
public class VideoViewPlayingActivity extends BaseActivity {

    private BVideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_playing;
    }

    @Override
    protected void initViews() {
        videoView = (BVideoView) findViewById(R.id.video_view);
        Uri uri = getIntent().getData();
        if (uri == null) {
            int type = getIntent().getIntExtra("paly_type", 0);
            int position = getIntent().getIntExtra("paly_position", 0);
            // Missing extras both fall back to 0, so an intent with no data and no extras plays
            // the first item of list 0, and that list must already hold the position.
            MediaItem item = DataManager.getInstance().getEntities(type).get(position);
            uri = Uri.parse(item.getUrl());
        }
        videoView.setVideoURI(uri);
        videoView.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
