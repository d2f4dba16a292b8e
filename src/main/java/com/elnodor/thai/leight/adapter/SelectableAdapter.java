/*
 * Base for BaseQuickAdapter lists with a single highlighted row. It keeps the chosen index in
 * selectedPosition. selectPosition moves the selection and redraws only the old and new rows.
 * Subclasses read selectedPosition in convert to draw the highlight.
 */
package com.elnodor.thai.leight.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at 0, so the first row counts as selected before any call.
     */
    public int selectedPosition;
    public SelectableAdapter(@LayoutRes int layoutResId, @Nullable List<T> list) {
        super(layoutResId, list);
    }

    public boolean selectPosition(int newPosition) {
        // Returns false without redrawing when nothing would change.
        if (selectedPosition == newPosition) {
            return false;
        }
        // Indices past the last item are rejected; with five items, selectPosition(5) returns
        // false.
        if (newPosition > getItemCount() - 1) {
            return false;
        }
        int oldPosition = selectedPosition;
        selectedPosition = newPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }   
  
}
