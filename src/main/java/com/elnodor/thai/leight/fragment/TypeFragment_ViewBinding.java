/*
 * Binds the fragment's tabList field to the RecyclerView with id list1 in the source view; unbind
 * clears nothing, so that reference stays set.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;

public class TypeFragment_ViewBinding implements Unbinder {
  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    target.tabList = Utils.findRequiredViewAsType(source, R.id.list1, "field 'tabList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }

}
