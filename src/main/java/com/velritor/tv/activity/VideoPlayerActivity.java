/*
 * Full-screen player. initParms reads the URL and initView finds the VideoView. doBusiness either
 * starts playback or shows a toast when no URL was given, and destroy stops playback.
 */
package com.velritor.tv.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import com.core.library.base.BaseActivity;
import com.core.library.tools.ToolToast;
import com.velritor.tv.R;

/**
 * Plays the "sourceUrl" extra full screen.
 */
public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private String sourceUrl;

    @Override
    public int bindLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing extra leaves sourceUrl null, which the isEmpty check in doBusiness treats like
        // an empty string.
        sourceUrl = parms.getString("sourceUrl");
    }

    @Override
    public void initView(View view) {
        videoView = (VideoView) view.findViewById(R.id.video_view);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (TextUtils.isEmpty(sourceUrl)) {
            ToolToast.showShort(mContext, "暂无播放地址");
            return;
        }
        videoView.setVideoURI(Uri.parse(sourceUrl));
        videoView.start();
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // This also runs when doBusiness returned early without starting playback.
        videoView.stopPlayback();
    }
}
