/*
 * Hosts a collections screen with a top bar, a three-tab segment and a pager whose pages are
 * sub-fragments created with types 1, 2 and 4. initViews sets the title, builds the tabs and then
 * creates the pages and links the segment to the pager. Tab i therefore shows page i. Swiping is
 * turned off, so pages change only through the tab segment.
 */
package com.elnodor.thai.leight.fragment;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.base.BaseFragment;
import com.elnodor.thai.leight.page.PageItem;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import common.ui.util.display.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class Tab4Fragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    /**
     * Pages in tab order; the adapter serves this same list.
     */
    private ArrayList<PageItem> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("影视收藏");
        // initTab runs before initPager because the segment is linked without adapter titles and
        // so relies on tabs that were already added.
        initTab();
        initPager();
    }

    private void initPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(Tab4SubFragment.newInstance(1));
        fragmentList.add(Tab4SubFragment2.newInstance(2));
        fragmentList.add(Tab4SubFragment4.newInstance(4));

        viewPager.setAdapter(new FragmentListAdapter(this.getChildFragmentManager(), fragmentList));
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs added in initTab instead of building them from the
        // adapter's page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTab() {
        // The builder keeps the typeface, colors and sizes set here, so each later build only
        // changes the text.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setTypefaceUpdateAreaPercent(1.0f);
        builder.setColor(Color.parseColor("#3E3E3E"), Color.parseColor("#000000"));//设置颜色未选中/选中
        // Unselected text is 15sp and selected text is 18sp, both converted to pixels for the
        // device density.
        builder.setTextSize(DisplayHelper.spToPx(context, 15), DisplayHelper.spToPx(context, 18));
        builder.setAllowIconDrawOutside(false);
        builder.setText("电视");
        builder.setAllowIconDrawOutside(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tabVideo = builder.build(context);//设置一个选项卡

        builder.setText("电影");
        builder.setAllowIconDrawOutside(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tabMovie = builder.build(context);//设置一个选项卡

        builder.setText("短视频");
        builder.setAllowIconDrawOutside(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tabShort = builder.build(context);//设置一个选项卡

        // The tabs are added in the same order as the pages in initPager, so index 0 pairs with
        // the type 1 page and index 2 with the type 4 page.
        tabSegment.addTab(tabVideo);
        tabSegment.addTab(tabMovie);
        tabSegment.addTab(tabShort);
        tabSegment.notifyDataChanged();
    }

    /**
     * Serves the prebuilt page fragments. getCount is 3 here, and getItem returns the stored
     * instance at that index instead of creating a new one.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {

        private List<PageItem> dataList;


        public FragmentListAdapter(FragmentManager fm, List<PageItem> dataList) {
            super(fm);
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return dataList.get(position);
        }
    }

    @Override
    protected void onReturnFromDetail() {

    }
}
