/*
 * Supplies the banner carousel with one full-size image page per DataModel. onCreateHolder builds
 * a bare ImageView in code, with no layout file, sized to fill its parent and center-cropped.
 * onBindView then loads the model's image URL into that view with Glide. Holders are reused across
 * positions, so each bind replaces the previous image.
 */
package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.DataModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<DataModel, BannerImageAdapter.ImageHolder> {
    public BannerImageAdapter(List<DataModel> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is created directly, so the holder's root and its imageView field are the same
        // object.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, DataModel data, int position, int size) {
        // Glide.with(itemView) ties the request to the view's host lifecycle, and ic_empty stays
        // visible until the image arrives or the load fails.
        Glide.with(holder.itemView)
                .load(data.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into(holder.imageView);

    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
