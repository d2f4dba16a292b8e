/*
 * Assigns the top bar, tab segment and pager in a Tab4Fragment's layout to its fields, looking
 * each one up by id in source. Each lookup throws if the id is absent or the view has another
 * type, so initViews can use these fields directly.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class Tab4Fragment_ViewBinding implements Unbinder {

    public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    }

    @Override
    public void unbind() {
    }

}
