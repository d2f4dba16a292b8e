/*
 * Lists locally stored videos in a RecyclerView under a banner, loading them off the main thread.
 * init wires the top bar, starts loadVideos and loads the banners, and only then builds the
 * adapter. The background result reaches the adapter through a post to the list, which runs on the
 * main thread after init returns. Tapping a row plays the video, stamps it with the current time,
 * saves it and posts a DbUpdate event.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ad.BaseAdActivity;
import com.elnodor.thai.leight.adapter.LocalVideoAdapter;
import com.elnodor.thai.leight.entity.DbUpdate;
import com.elnodor.thai.leight.entity.LocalVideoInfo;
import com.elnodor.thai.leight.db.LocalVideoRepository;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public final class LocalVideoActivity extends BaseAdActivity {

    private LocalVideoAdapter adapter;

    private void loadVideos() {
        final RecyclerView list = (RecyclerView) findViewCached(R.id.list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalVideoInfo> videos = LocalVideoRepository.getLocalVideos();
                // Posting hands the result back to the main thread. It runs only after init has
                // finished, so adapter is already assigned even though loadVideos is called before
                // it is created.
                list.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewInstance(videos);
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    /**
     * Caches views by resource id so repeated lookups skip findViewById. A null result is stored
     * but looked up again next time, because get returns null in both cases.
     */
    private HashMap<Integer, View> viewCache;
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("本地视频");
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                finish();
            }
        });
        loadVideos();
        loadBanner((FrameLayout) findViewCached(R.id.bannerView), (FrameLayout) findViewCached(R.id.bannerView2));


        adapter = new LocalVideoAdapter();
        RecyclerView list = (RecyclerView) findViewCached(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                LocalVideoInfo model = adapter.getItem(position);
                // The row's name and URL go to the player. The last-played time is then set to now
                // and saved, and DbUpdate tells EventBus subscribers that stored data changed.
                SimplePlayer.start(context, model.getName(), model.getUrl());
                model.setDateLong(System.currentTimeMillis());
                model.save();
                EventBus.getDefault().post(new DbUpdate());
            }
        });
        // The adapter shows this layout whenever it has no items, e.g. before the background load
        // delivers or when no videos are stored.
        adapter.setEmptyView(R.layout.empty_view);
    }
}
