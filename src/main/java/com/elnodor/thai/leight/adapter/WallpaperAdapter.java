/*
 * Lays out wallpaper thumbnails from a list of image paths or URLs, with row heights cycling
 * through three sizes. All binding happens in onBindViewHolder: it sets the image height from the
 * position and then loads the image with Glide at that size.
 */
package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;

import common.ui.util.display.DisplayHelper;

import java.util.List;

public class WallpaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WallpaperAdapter(List<String> list) {
        super(R.layout.item_wallpaper1, list);
    }

    /**
     * Left empty because the height depends on the position, which this callback does not receive.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first, so any library-side binding is finished before the height is
        // changed.
        super.onBindViewHolder(holder, position);
        ImageView img = holder.findView(R.id.img);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // The height repeats every three rows at 150, 130 and 103 dp. For example, position 4
        // gives 4 % 3 = 1, which is 130dp.
        if (position % 3 == 0) {
            layoutParams.height = DisplayHelper.dpToPx(getContext(),150);
        } else if (position % 3 == 1) {
            layoutParams.height = DisplayHelper.dpToPx(getContext(),130);
        } else if (position % 3 == 2) {
            layoutParams.height = DisplayHelper.dpToPx(getContext(),103);
        }
        img.setLayoutParams(layoutParams);

        // override asks Glide to decode at the view's layout size instead of measuring, so the
        // image matches the height just set.
        Glide.with(getContext()).load(getItem(position)).placeholder(R.mipmap.ic_launcher).override(layoutParams.width,layoutParams.height).into(img);
    }
}
