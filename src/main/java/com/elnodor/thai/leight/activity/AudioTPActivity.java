/*
 * Lists the device's audio files from MediaStore (flag 1, so durations are filled) in the shared
 * cast layout. The layout's cast button is hidden because each row casts itself: a tap sends that
 * row's path to TPActivity.cast() as AUDIO.
 */
package com.elnodor.thai.leight.activity;

import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.adapter.PlayerAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.db.LocalVideoRepository;

import tv.standin.TvCaster;

/**
 * The device's audio files; tapping one casts it.
 */
public class AudioTPActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp_media;
    }

    @Override
    protected void init() {
        TPActivity.setUpTopBar(this, "音频投屏");
        // The cast layout is shared with the picture and video screens; here rows cast on tap
        // instead.
        findViewById(R.id.btn_cast).setVisibility(View.GONE);
        final PlayerAdapter adapter = new PlayerAdapter();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setNewInstance(LocalVideoRepository.getMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1));
        // Shown when the query found no audio files.
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener((a, view, position) ->
                TPActivity.cast(this, adapter.getItem(position).getPath(), TvCaster.AUDIO));
    }
}
