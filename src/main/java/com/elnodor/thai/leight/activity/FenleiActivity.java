/*
 * Three-column grid of items. It is filled either from a category, using the type and smalltype
 * extras, or from a title search, using the key extra. Tapping an item opens its detail screen and
 * stamps a view-history time into the DbHelper table matching the item's classify value. start()
 * only supplies the category extras, so search launches must build their own intent.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.adapter.HomeHotAdapter;
import com.elnodor.thai.leight.db.DbHelper;
import com.elnodor.thai.leight.decoration.GridSpaceDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FenleiActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.list)
    RecyclerView list;

    private HomeHotAdapter adapter;

    private ArrayList<DataModel> searchResults;

    private String type;
    private String smallType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v->onBackClick(v));

        type = getIntent().getStringExtra("type");//父级类型
        smallType = getIntent().getStringExtra("smalltype");//子类型
        String title = getIntent().getStringExtra("title");

        String key = getIntent().getStringExtra("key");//搜索关键字

        // The adapter starts without data. Each branch below supplies the list with
        // setNewInstance, so when no branch matches the grid stays empty.
        adapter = new HomeHotAdapter(null);
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid has 3 columns with 13dp horizontal and vertical gaps, converted to pixels for
        // this device.
        list.addItemDecoration(new GridSpaceDecoration(3, QMUIDisplayHelper.dp2px(mContext, 13), QMUIDisplayHelper.dp2px(mContext, 13)));
        list.setAdapter(adapter);


        // A category takes precedence over a search key. When neither is present, the grid is left
        // empty.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(smallType)) {
            topbar.setTitle(smallType);
            // Only these three type strings select a query; any other type leaves the grid empty.
            if (type.equals("电视")) {//电视
                adapter.setNewInstance(DbHelper.searchShowsByType(smallType));
            } else if (type.equals("电影")) {//电影
                adapter.setNewInstance(DbHelper.searchMoviesByType(smallType));
            } else if (type.equals("泰剧")) {
                adapter.setNewInstance(DbHelper.searchDataByType(smallType));
            }
        } else if (!TextUtils.isEmpty(key)) {
            searchResults = DbHelper.searchByTitle(key);
            topbar.setTitle(key);
            // An empty result shows a toast and calls finish(). The rest of init still runs before
            // the screen closes.
            if (searchResults == null || searchResults.size() <= 0) {//没有相关搜索结果
                Toast.makeText(mContext, "没有找到您要查询的内容", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                adapter.setNewInstance(searchResults);
            }
        }

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });

        loadBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from this class's adapter field rather than from the lambda's adapter
        // parameter.
        DataModel item = this.adapter.getItem(position);
        ArticleDetailActivity.start2(mContext, item);


        // classify selects which history table is updated: 1, 2 or 3. Any other value opens the
        // detail screen without recording history. The timestamp is local time to the minute in
        // year/month/day hour:minute form.
        if (item.getClassify() == 1) {
            DbHelper.updateShowHistory(item.getId(), 1, new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
        } else if (item.getClassify() == 2) {
            DbHelper.updateMovieHistory(item.getId(), 1, new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
        } else if (item.getClassify() == 3) {
            DbHelper.updateDataHistory(item.getId(), 1, new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    public static void start(Context context, String type, String smalltype) {
        Intent intent = new Intent(context, FenleiActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("smalltype", smalltype);
        context.startActivity(intent);
    }
}
