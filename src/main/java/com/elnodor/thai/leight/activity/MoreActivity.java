/*
 * Shows a three-column grid of DbHelper entries under a top bar and banners; the "flag" intent
 * extra chooses the slice and the title. init adds the back button, builds the list and loads the
 * banners. Tapping an entry opens ArticleDetailActivity for it.
 */
package com.elnodor.thai.leight.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ad.BaseAdActivity;
import com.elnodor.thai.leight.adapter.HomeHotAdapter;
import com.elnodor.thai.leight.decoration.GridSpaceDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.elnodor.thai.leight.db.DbHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

public class MoreActivity extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.list)
    RecyclerView list;
    private HomeHotAdapter adapter;

    private void initList(){
        ArrayList<DataModel> hotData= DbHelper.getAllData ();
        // A missing flag counts as 1. Flag 1 shows indexes 50 to 89 (40 entries) under the first
        // title; any other value shows index 90 to the end.
        int flag=getIntent().getIntExtra("flag",1);
        adapter=new HomeHotAdapter(null);
        if (flag==1) {
            topbar.setTitle("更多经典");
            adapter.setNewInstance(hotData.subList(50,90));
        }else{
            topbar.setTitle("热播");
            adapter.setNewInstance(hotData.subList(90,hotData.size()));
        }

        list.setLayoutManager(new GridLayoutManager(context, 3));
        // The same 13 dp value, converted to pixels, is passed for both spacing arguments.
        list.addItemDecoration(new GridSpaceDecoration(3, QMUIDisplayHelper.dp2px(context, 13), QMUIDisplayHelper.dp2px(context, 13)));
        list.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field; onItemClick reads the item from the
        // field instead.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter,view,position);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel model = this.adapter.getItem(position);
        Log.d("TAG","MoreActivityid: "+model.getId());
        ArticleDetailActivity.start2(context,model);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        initList();
        // The second banner view has no bound field, so it is looked up directly.
        loadBanner(bannerView,findViewById(R.id.bannerView2));
    }
}
