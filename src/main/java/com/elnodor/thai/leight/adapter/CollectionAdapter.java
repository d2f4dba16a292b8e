/*
 * Shows saved CollectionModel entries in the shared item_history row layout: a Glide-loaded cover
 * with a launcher-icon placeholder, the title, and the stored time text.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.CollectionModel;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionModel, BaseViewHolder> {
    public CollectionAdapter(List<CollectionModel> list) {
        super(R.layout.item_history, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectionModel dataModel) {
        // findView may return null if the layout lacks R.id.img, and the cast passes that through
        // to Glide unchanged.
        Glide.with(getContext()).load(dataModel.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(R.id.title, dataModel.getTitle());
        baseViewHolder.setText(R.id.time, dataModel.getTime());
    }
}
