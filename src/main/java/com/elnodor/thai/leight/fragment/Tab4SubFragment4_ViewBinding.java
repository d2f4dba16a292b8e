/*
 * Assigns the RecyclerView with id list and the ImageView with id iv_empty from source to a
 * Tab4SubFragment4's fields. Either lookup throws if the id is missing or the view has another
 * type, so loadData can use both fields directly.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;

public class Tab4SubFragment4_ViewBinding implements Unbinder {

    public Tab4SubFragment4_ViewBinding(Tab4SubFragment4 target, View source) {

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
    }

}
