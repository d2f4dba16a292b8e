/*
 * Binds MediaModel entries to item_player rows, showing a Glide image from the media path over an
 * empty placeholder, plus the item's name.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.MediaModel;

public class PlayerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public PlayerAdapter() {
        // No list is passed, so the adapter starts empty until data is set.
        super(R.layout.item_player);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).placeholder(R.mipmap.ic_empty).into(((ImageView) holder.findView(R.id.iv)));
        holder.setText(R.id.tvname, item.getName());
    }
}
