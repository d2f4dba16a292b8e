/*
 * Shows the watermark drawables listed by AppData as a grid of images, one resource id per row.
 */
package com.elnodor.thai.leight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.db.AppData;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public WatermarkAdapter() {
        super(R.layout.item_watermark, AppData.getXiaoImageIds());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer s) {
        // The Integer is used directly as a drawable resource id.
        baseViewHolder.setImageResource(R.id.iv_item, s);
    }
}
