/*
 * Renders DataModel history entries in the item_history layout: a Glide cover with a launcher
 * placeholder, the title, and the model's year.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.DataModel;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public HistoryAdapter(List<DataModel> list) {
        super(R.layout.item_history, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataModel dataModel) {
        Glide.with(getContext()).load(dataModel.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(R.id.title, dataModel.getTitle());
        // The year is written into the view that has the time id.
        baseViewHolder.setText(R.id.time, dataModel.getYear());
    }
}
