/*
 * Draws the palette from AppData as round colour swatches. SelectableAdapter's selectedPosition
 * decides which swatch is filled; the others show only a 1dp ring in their colour.
 */
package com.elnodor.thai.leight.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.db.AppData;

public class ColorAdapter extends SelectableAdapter<Integer, BaseViewHolder> {
    public ColorAdapter() {
        super(R.layout.item_color, AppData.getColorPalette());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        // mutate() gives this view its own drawable state, so changing its stroke and fill does
        // not repaint other swatches that share the same background resource.
        GradientDrawable gradientDrawable = (GradientDrawable) baseViewHolder.getView(R.id.iv_item).getBackground().mutate();
        gradientDrawable.setStroke(com.blankj.utilcode.util.SizeUtils.dp2px(1.0f), integer);
        gradientDrawable.setCornerRadius(com.blankj.utilcode.util.SizeUtils.dp2px(15.0f));
        // getItemPosition matches by value, so if a colour appears twice, both entries resolve to
        // the first index. Fill colour 0 is transparent, which leaves only the ring.
        gradientDrawable.setColor(getItemPosition(integer) == selectedPosition ? integer : 0);
    }
}
