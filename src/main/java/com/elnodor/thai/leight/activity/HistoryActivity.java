/*
 * Single-column list of viewed items fetched from DbHelper, with an empty-state image when there
 * are none. Tapping an entry reopens its detail screen. Unlike FenleiActivity, it writes no new
 * history time. The list is loaded once in init, so it is not refreshed when returning to this
 * screen.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.adapter.HistoryAdapter;
import com.elnodor.thai.leight.db.DbHelper;
import com.elnodor.thai.leight.decoration.GridSpaceDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

public class HistoryActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    private HistoryAdapter adapter;

    private ArrayList<DataModel> historyItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void init() {
        topbar.setTitle("历史记录");
        topbar.addLeftBackImageButton().setOnClickListener(v->onBackClick(v));

        loadHistory();

        loadBanner(bannerView, findViewById(R.id.bannerView2));
    }


    private void loadHistory() {
        historyItems = DbHelper.getHistoryItems(1);
        // A null or empty result shows the empty image. The adapter is still built and attached
        // with that same value.
        if (historyItems != null && historyItems.size() > 0) {
            iv_empty.setVisibility(View.GONE);
        } else {
            iv_empty.setVisibility(View.VISIBLE);
        }

        adapter = new HistoryAdapter(historyItems);
        // A one-column grid acts as a plain vertical list, with 20dp gaps between rows.
        list.setLayoutManager(new GridLayoutManager(mContext, 1));
        list.addItemDecoration(new GridSpaceDecoration(1, QMUIDisplayHelper.dp2px(mContext, 20), QMUIDisplayHelper.dp2px(mContext, 20)));
        list.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }


    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The entry is read from this class's adapter field, ignoring the lambda's adapter
        // parameter.
        DataModel entity = this.adapter.getItem(position);
        ArticleDetailActivity.start2(mContext, entity);
    }

    private void onBackClick(View v) {
        finish();
    }
}
