/*
 * Main screen that builds five bottom tabs and five pages and pairs them by index, so tab i
 * selects page i. The pager cannot be swiped, so only the tabs change pages. Each page change
 * posts a MessageEvent with the new position on the default EventBus; pages that stay alive can
 * listen for it. checkConnection() is a separate entry point: it searches for TVs, shows them in a
 * dialog and stores whether connecting worked in App.isConnected, which later calls read before
 * searching again.
 */
package com.elnodor.thai.leight;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.elnodor.thai.leight.adapter.CategoryPagerAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.entity.MessageEvent;
import com.elnodor.thai.leight.fragment.ClassifyFragment;
import com.elnodor.thai.leight.fragment.HomeFragment;
import com.elnodor.thai.leight.fragment.SettingFragment;
import com.elnodor.thai.leight.fragment.Tab4Fragment;
import com.elnodor.thai.leight.fragment.VideoFragment;
import com.elnodor.thai.leight.page.PageItem;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.standin.TvCaster;
import tv.standin.TvDevice;

/**
 * The five main pages in a pager that does not swipe, changed through the bottom tab strip.
 * Tabs and pages are paired by index.
 */
public class MainActivity extends BaseActivity {

    /**
     * Order must match the page list built in init(), because tabs and pages are paired by
     * position.
     */
    private static final String[] TAB_TITLES = {"首页", "短视频", "分类投屏", "收藏", "设置"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        QMUIViewPager viewPager = findViewById(R.id.pager);
        QMUITabSegment tabSegment = findViewById(R.id.tabs);

        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setTypefaceUpdateAreaPercent(1.0f);
        // First colour is for unselected tabs, second (the app's main colour) for the selected
        // one; text sizes follow the same pattern, 13sp against 15sp.
        builder.setColor(Color.parseColor("#3E3E3E"), ContextCompat.getColor(this, R.color.main));
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 15));
        for (String title : TAB_TITLES) {
            builder.setText(title);
            tabSegment.addTab(builder.build(this));
        }
        // The tabs added in the loop are only drawn after this refresh.
        tabSegment.notifyDataChanged();

        ArrayList<PageItem> pages = new ArrayList<>();
        pages.add(new HomeFragment());
        pages.add(new VideoFragment());
        pages.add(new ClassifyFragment());
        pages.add(new Tab4Fragment());
        pages.add(new SettingFragment());
        viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), pages));
        // Every page stays alive, so the video page can hear the page events.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        // With swiping off, the tab strip is the only way to change pages.
        viewPager.setSwipeable(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is 0 to 4, the same index as in TAB_TITLES and the page list.
                EventBus.getDefault().post(new MessageEvent(position));
            }
        });
        // false keeps the tabs built from TAB_TITLES instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * With no TV connected, lists the TVs found and connects to the one picked.
     */
    public void checkConnection() {
        // Once a TV is connected, nothing is searched and no dialog opens.
        if (App.getInstance().isConnected) {
            return;
        }
        final List<TvDevice> devices = TvCaster.get().search();
        // names[i] comes from devices.get(i), so the dialog's index "which" maps straight back to
        // the device list.
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).name;
        }
        new QMUIDialog.CheckableDialogBuilder(this)
                .setTitle("选择设备")
                .addItems(names, (dialog, which) -> {
                    dialog.dismiss();
                    TvDevice device = devices.get(which);
                    // A failed connect leaves the flag false with no message, so the next call
                    // searches and asks again.
                    App.getInstance().isConnected = TvCaster.get().connect(device);
                    if (App.getInstance().isConnected) {
                        Toast.makeText(this, "已连接：" + device.name, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
