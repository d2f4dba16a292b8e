/*
 * Lists frame colours as squares and tracks a single chosen colour by value rather than by index.
 * selectColor swaps the choice and refreshes the old and new rows. convert then draws the chosen
 * square at 28dp and the others at 24dp.
 */
package com.elnodor.thai.leight.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;

import common.ui.util.display.DisplayHelper;

import java.util.List;

public class FrameColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Black is chosen until selectColor is first called, even if black is not in the list.
     */
    private int selectedColor = Color.BLACK;

    public FrameColorAdapter(List<Integer> list) {
        super(R.layout.item_frame_color, list);
    }


    protected void convert(BaseViewHolder helper, @ColorInt Integer item) {
        View vColor = helper.getView(R.id.v_item);
        vColor.setBackgroundColor(item);
        FrameLayout.LayoutParams colorLp = (FrameLayout.LayoutParams) vColor.getLayoutParams();
        // The Integer item unboxes, so this compares colour values, not object identity.
        colorLp.height = colorLp.width = (selectedColor == item) ? DisplayHelper
                .dpToPx(getContext(), 28) : DisplayHelper.dpToPx(getContext(), 24);
        vColor.setLayoutParams(colorLp);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * The old row is found from the current colour before it is overwritten. For example, with
     * [red, black, blue] and black chosen, selectColor(2) refreshes rows 1 and 2.
     */
    public void selectColor(int position) {
        int selectedPosition = getItemPosition(selectedColor);
        selectedColor = getItem(position);
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
    }

}
