/*
 * Binds FenleiActivity's top bar, banner container and grid from the inflated layout. Each view is
 * a required lookup that throws with the quoted description if the id is absent or the type
 * differs. No click wiring happens here; item clicks are set up in init.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FenleiActivity_ViewBinding implements Unbinder {

    public FenleiActivity_ViewBinding(FenleiActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    public void unbind() {
    }
}
