/*
 * Binds HistoryActivity's top bar, banner container, list and empty-state image from the inflated
 * layout. Each one is a required, type-checked lookup that throws with the quoted description if
 * the id is missing. No click listeners are attached here.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HistoryActivity_ViewBinding implements Unbinder {

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // The empty-state image is bound like the other views, so a layout without iv_empty fails
        // at binding rather than later in loadHistory.
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    }

    public void unbind() {
    }
}
