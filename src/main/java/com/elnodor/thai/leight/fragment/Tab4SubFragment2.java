/*
 * Lists one kind of saved item by the integer type in its arguments, and opens the tapped one;
 * Tab4Fragment creates it with type 2, but 1, 2 and 4 are all handled. Types 1 and 2 show
 * DbHelper.getCollectedShows(1) or getCollectedMovies(1) through HistoryAdapter. Type 4 shows
 * every CollectionModel row, highest id first, through CollectionAdapter. loadData runs on every
 * onResume with a fresh adapter. A tap stores the item and calls openPendingItem, and
 * onReturnFromDetail posts the launch and clears the selection.
 */
package com.elnodor.thai.leight.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.activity.ArticleDetailActivity;
import com.elnodor.thai.leight.activity.SimplePlayer;
import com.elnodor.thai.leight.adapter.CollectionAdapter;
import com.elnodor.thai.leight.adapter.HistoryAdapter;
import com.elnodor.thai.leight.base.BaseFragment;
import com.elnodor.thai.leight.db.DbHelper;
import com.elnodor.thai.leight.decoration.GridSpaceDecoration;
import com.elnodor.thai.leight.entity.CollectionModel;
import com.elnodor.thai.leight.entity.DataModel;

import common.ui.util.display.DisplayHelper;

import java.util.List;

import org.litepal.LitePal;

public class Tab4SubFragment2 extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;


    /**
     * Read from the arguments on each load. Values other than 1, 2 and 4 take the HistoryAdapter
     * branch with dataList left unchanged, which is null on the first load.
     */
    private int type;

    private HistoryAdapter dataAdapter;
    private CollectionAdapter collectionAdapter;
    List<DataModel> dataList;
    private List<CollectionModel> collectionList;
    /**
     * A click sets only the field that matches the fragment's type; onReturnFromDetail checks
     * selectedData first.
     */
    private DataModel selectedData;
    private CollectionModel selectedCollection;

    private void loadData() {
        // Needs the arguments set by newInstance; if the key is missing, type falls back to 1.
        type = getArguments().getInt("type", 1);
        if (type == 1) {
            dataList = DbHelper.getCollectedShows(1);
        } else if (type == 2) {
            dataList = DbHelper.getCollectedMovies(1);
        } else if (type == 4) {
            dataList = LitePal.order("id desc").find(DataModel.class);
        }

        if (type == 4) {
            // Ordering by id descending puts the highest ids first, for example 3, 2, 1.
            collectionList = LitePal.order("id desc").find(CollectionModel.class);
            collectionAdapter = new CollectionAdapter(collectionList);
            list.setAdapter(collectionAdapter);
            // A new adapter is built on each load, so the click listener has to be attached again
            // each time.
            collectionAdapter.setOnItemClickListener((adapter, view, position) -> {
                onCollectionItemClick(adapter, view, position);
            });
            // The placeholder image is shown when the list is null or has zero rows, and hidden
            // otherwise.
            if (collectionList != null && collectionList.size() > 0) {
                iv_empty.setVisibility(View.GONE);
            } else {
                iv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (type == 1) {
                dataList = DbHelper.getCollectedShows(1);
            } else if (type == 2) {
                dataList = DbHelper.getCollectedMovies(1);
            }

            dataAdapter = new HistoryAdapter(dataList);
            list.setAdapter(dataAdapter);
            dataAdapter.setOnItemClickListener((adapter, view, position) -> {
                onDataItemClick(adapter, view, position);
            });

            if (dataList != null && dataList.size() > 0) {
                iv_empty.setVisibility(View.GONE);
            } else {
                iv_empty.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Stores type in the arguments Bundle, which Android restores when the fragment is re-created,
     * so loadData still finds it.
     */
    public static Tab4SubFragment2 newInstance(int type) {
        Tab4SubFragment2 fragment = new Tab4SubFragment2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void onCollectionItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem reads the adapter's current data, which is collectionList from the latest load.
        selectedCollection = collectionAdapter.getItem(position);
        openPendingItem();
    }

    private void onDataItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedData = dataAdapter.getItem(position);

        openPendingItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4_sub;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A one-column grid, spaced by GridSpaceDecoration with 10dp and 0dp converted to pixels.
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        list.addItemDecoration(new GridSpaceDecoration(1, DisplayHelper.dpToPx(getContext(), 10), DisplayHelper.dpToPx(getContext(),0)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initViews picks up items saved or removed while another
        // screen was in front.
        loadData();
    }

    @Override
    protected void onReturnFromDetail() {
        super.onReturnFromDetail();
        // Posting to the list's queue runs the launch after the current UI-thread work. Clearing
        // both fields afterwards stops a later return from reopening the same item.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (selectedData != null) {
                    ArticleDetailActivity.start2(getContext(), selectedData);
                } else {
                    SimplePlayer.start(getContext(), selectedCollection.getTitle(), selectedCollection.getPath());
                }
                selectedData = null;
                selectedCollection = null;
            }
        });
    }
}
