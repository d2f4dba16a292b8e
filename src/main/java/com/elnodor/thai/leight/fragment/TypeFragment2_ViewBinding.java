/*
 * Assigns the RecyclerView with id list1 in source to TypeFragment2.tabList; the lookup throws if
 * the id is missing or the view is not a RecyclerView.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;

public class TypeFragment2_ViewBinding implements Unbinder {

    public TypeFragment2_ViewBinding(TypeFragment2 target, View source) {

        target.tabList = Utils.findRequiredViewAsType(source, R.id.list1, "field 'tabList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }

}
