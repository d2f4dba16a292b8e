package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ResourceIds;
import com.elnodor.thai.leight.ad.BaseAdActivity;
import com.elnodor.thai.leight.adapter.LocalVideoAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.entity.DbUpdate;
import com.elnodor.thai.leight.entity.LocalVideoInfo;
import com.elnodor.thai.leight.db.LocalVideoRepository;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * Lists local videos. Tapping one plays it, stamps it with the current time, saves it and sends
 * DbUpdate.
 */
public final class LocalVideoActivity extends BaseAdActivity {

    private LocalVideoAdapter adapter;

    /**
     * Used from the inner runnable and listener. The null branch covers access before init assigns
     * the field.
     */
    public static final LocalVideoAdapter getAdapter(LocalVideoActivity $this) {
        LocalVideoAdapter localVideoAdapter = $this.adapter;
        if (localVideoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return localVideoAdapter;
    }

    public static final BaseActivity getActivity(LocalVideoActivity $this) {
        return $this.context;
    }

    /**
     * The query runs off the main thread and the result is posted back through the list.
     * loadVideos is called before adapter is assigned. The posted update still finds it set as
     * long as init runs on the main thread, because the post is queued until init returns.
     */
    private final void loadVideos() {
        final RecyclerView list = (RecyclerView) findViewCached(ResourceIds.list);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final List videos = LocalVideoRepository.getLocalVideos();
                list.post(new Runnable() {
                    @Override
                    public final void run() {
                        LocalVideoActivity.getAdapter(LocalVideoActivity.this).setNewInstance(videos);
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    private HashMap viewCache;
    /**
     * Each found view is looked up once per activity. A null result is stored but reads as a miss,
     * so lookup is repeated next time.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).setTitle("本地视频");
        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        loadVideos();
        loadBanner((FrameLayout) findViewCached(ResourceIds.bannerView), (FrameLayout) findViewCached(ResourceIds.bannerView2));


        adapter = new LocalVideoAdapter();
        RecyclerView list = (RecyclerView) findViewCached(ResourceIds.list);
        Intrinsics.checkNotNullExpressionValue(list, "list");
        list.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView list2 = (RecyclerView) findViewCached(ResourceIds.list);
        Intrinsics.checkNotNullExpressionValue(list2, "list");
        LocalVideoAdapter localVideoAdapter = adapter;
        if (localVideoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        list2.setAdapter((RecyclerView.Adapter)localVideoAdapter);
        LocalVideoAdapter localVideoAdapter2 = adapter;
        if (localVideoAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        localVideoAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                LocalVideoInfo model = LocalVideoActivity.getAdapter(LocalVideoActivity.this).getItem(position);
                SimplePlayer.start(getActivity(LocalVideoActivity.this), model.getName(), model.getUrl());
                // The timestamp is saved before the event so anything reloading on DbUpdate sees
                // the new time.
                model.setDateLong(System.currentTimeMillis());
                model.save();
                org.greenrobot.eventbus.EventBus.getDefault().post(new DbUpdate());
            }
        });
        LocalVideoAdapter localVideoAdapter3 = adapter;
        if (localVideoAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Shown while the list is empty, including before the background load has delivered.
        localVideoAdapter3.setEmptyView(R.layout.empty_view);
    }
}
