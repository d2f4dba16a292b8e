/*
 * Builds the home page from a single read of every data row and cuts that list into three fixed
 * slices: the first five feed the banner, the next six a three-column grid, and the six after that
 * a vertical list. A click on a banner page, a grid cell or a list row opens
 * ArticleDetailActivity.start2 with that row. The search button, the two more links and the
 * history entry each start another screen.
 */
package com.elnodor.thai.leight.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.activity.ArticleDetailActivity;
import com.elnodor.thai.leight.activity.FenleiActivity;
import com.elnodor.thai.leight.activity.HistoryActivity;
import com.elnodor.thai.leight.activity.MoreActivity;
import com.elnodor.thai.leight.adapter.BannerImageAdapter;
import com.elnodor.thai.leight.adapter.HomeAdapter;
import com.elnodor.thai.leight.adapter.HomeHotAdapter;
import com.elnodor.thai.leight.base.BaseFragment;
import com.elnodor.thai.leight.db.DbHelper;
import com.elnodor.thai.leight.decoration.GridSpaceDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * Page 0 of MainActivity: title search, a banner, the classics grid and the hot list over datamodel
 * rows, with entries to MoreActivity and HistoryActivity.
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        View root = getView();
        EditText search = root.findViewById(R.id.et_search);
        root.findViewById(R.id.btn_search).setOnClickListener(v -> {
            String key = search.getText().toString();
            // A blank search field does nothing; only a non-empty key is passed on to
            // FenleiActivity, under the extra name key.
            if (!TextUtils.isEmpty(key)) {
                Intent intent = new Intent(context, FenleiActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });

        // The slices below are fixed indexes into this list, so it must hold at least 17 rows or
        // subList throws IndexOutOfBoundsException. The slices are views of this one list, not
        // copies.
        ArrayList<DataModel> all = DbHelper.getAllData();
        Banner<DataModel, BannerImageAdapter> banner = root.findViewById(R.id.banner);
        banner.setAdapter(new BannerImageAdapter(all.subList(0, 5)));
        banner.addBannerLifecycleObserver(this);
        banner.setOnBannerListener((data, position) -> ArticleDetailActivity.start2(context, data));

        RecyclerView classics = root.findViewById(R.id.list_classic);
        // subList(5, 11) takes rows 5 through 10, six items, which the three-span grid lays out as
        // two rows of three.
        HomeAdapter homeAdapter = new HomeAdapter(all.subList(5, 11));
        classics.setLayoutManager(new GridLayoutManager(context, 3));
        // The same 13dp gap is used between rows and between columns; GridSpaceDecoration splits
        // each column gap between the two neighbouring cells.
        classics.addItemDecoration(new GridSpaceDecoration(3, QMUIDisplayHelper.dp2px(context, 13), QMUIDisplayHelper.dp2px(context, 13)));
        classics.setAdapter(homeAdapter);
        // getItem reads from the adapter's own list, so the click opens the row that the tapped
        // cell shows.
        homeAdapter.setOnItemClickListener((adapter, view, position) ->
                ArticleDetailActivity.start2(context, homeAdapter.getItem(position)));

        RecyclerView hot = root.findViewById(R.id.list_hot);
        // subList(11, 17) is the six rows right after the grid's slice, so the three slices never
        // overlap.
        HomeHotAdapter hotAdapter = new HomeHotAdapter(all.subList(11, 17));
        hot.setLayoutManager(new LinearLayoutManager(context));
        hot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((adapter, view, position) ->
                ArticleDetailActivity.start2(context, hotAdapter.getItem(position)));

        // flag 1 comes from the classics link and 2 from the hot link; openMore passes it on as
        // the int extra named flag.
        root.findViewById(R.id.more_classic).setOnClickListener(v -> openMore(1));
        root.findViewById(R.id.more_hot).setOnClickListener(v -> openMore(2));
        root.findViewById(R.id.tv_history).setOnClickListener(v ->
                startActivity(new Intent(context, HistoryActivity.class)));
    }

    private void openMore(int flag) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }
}
