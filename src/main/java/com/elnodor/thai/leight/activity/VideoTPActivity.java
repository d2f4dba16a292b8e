/*
 * Shows the picked videos from "MODEL_LIST" in a PlayerAdapter list. The cast button sends the
 * first video's path to TPActivity.cast() as VIDEO.
 */
package com.elnodor.thai.leight.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.adapter.PlayerAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.entity.MediaModel;

import java.util.ArrayList;

import tv.standin.TvCaster;

/**
 * The picked video ("MODEL_LIST") as a row; the cast button casts it.
 */
public class VideoTPActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp_media;
    }

    @Override
    protected void init() {
        TPActivity.setUpTopBar(this, "视频投屏");
        final ArrayList<MediaModel> models = getIntent().getParcelableArrayListExtra("MODEL_LIST");
        PlayerAdapter adapter = new PlayerAdapter();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setNewInstance(models);
        // Only models.get(0) is cast; the caller must pass at least one video, or this click
        // fails.
        findViewById(R.id.btn_cast).setOnClickListener(v -> TPActivity.cast(this, models.get(0).getPath(), TvCaster.VIDEO));
    }
}
