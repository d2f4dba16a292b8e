package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.DataModel;

import java.util.List;

public class HomeHotAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public HomeHotAdapter(List<DataModel> list) {
        super(R.layout.item_home_hot, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataModel dataModel) {
        // Binds the cover image, the title and the getMiaoshu text, as HomeAdapter does, but into
        // the item_home_hot layout.
        Glide.with(getContext()).load(dataModel.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(R.id.title, dataModel.getTitle());
        baseViewHolder.setText(R.id.miaoshu, dataModel.getMiaoshu());
    }
}
