/*
 * Full-screen player for one video. start() packs a title and a path (a URL or a local file) into
 * the intent, and init() hands the path to the player and starts it at once. The lifecycle
 * overrides tie the player to the screen: they pause on onPause, resume on onResume and release on
 * onDestroy.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays one video (a URL or a local path) under a top bar with its title.
 */
public class SimplePlayer extends BaseActivity {

    private VideoView videoView;

    public static void start(Context context, String title, String path) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(getIntent().getStringExtra("title"));
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        videoView = findViewById(R.id.videoView);
        // The path goes to the player unchanged, so a network URL and a local path are handled
        // alike.
        videoView.setUrl(getIntent().getStringExtra("path"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is not in front.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player; the view is not used after the screen is destroyed.
        videoView.release();
    }
}
