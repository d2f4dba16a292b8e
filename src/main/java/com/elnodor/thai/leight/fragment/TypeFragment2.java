/*
 * Shows eight fixed category labels in a four-column grid, which makes two rows, and opens a
 * category screen for the tapped one. A tap on an item's title stores its label and calls
 * openPendingItem. onReturnFromDetail then posts FenleiActivity.start with the fixed section 电影
 * and that label, and clears the selection.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.activity.FenleiActivity;
import com.elnodor.thai.leight.adapter.TypeAdapter;
import com.elnodor.thai.leight.base.BaseFragment;

import java.util.Arrays;

public class TypeFragment2 extends BaseFragment {

    @BindView(R.id.list1)
    RecyclerView tabList;

    private String[] typeNames = {"喜剧", "歌舞", "动作", "战争", "动画", "科幻", "灾难", "悬疑"};
    private TypeAdapter typeAdapter;
    private String selectedType;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initViews() {
        tabList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        typeAdapter = new TypeAdapter(Arrays.asList(typeNames));
        tabList.setAdapter(typeAdapter);
        // Item-child clicks fire only for the ids registered here, so a tap outside R.id.title
        // does nothing.
        typeAdapter.addChildClickViewIds(R.id.title);
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onTypeItemClick(adapter, view, position);
        });
    }

    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns the label string at that position; for example, position 2 gives 动作.
        selectedType = typeAdapter.getItem(position);
        openPendingItem();
    }

    @Override
    protected void onReturnFromDetail() {
        tabList.post(new Runnable() {
            @Override
            public void run() {
                // The null check skips a return that follows no tap, and clearing afterwards keeps
                // the same category from opening twice.
                if (selectedType != null) {
                    FenleiActivity.start(getContext(), "电影", selectedType);
                }
                selectedType = null;
            }
        });
    }
}
