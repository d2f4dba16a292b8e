/*
 * List adapter that puts each genre string into the title view of an item_type cell.
 */
package com.elnodor.thai.leight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;

import java.util.List;

/**
 * One genre name per cell.
 */
public class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TypeAdapter(List<String> list) {
        super(R.layout.item_type, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String name) {
        // The cell shows the string as it is, with no label or formatting.
        baseViewHolder.setText(R.id.title, name);
    }
}
