/*
 * Lists local videos with name, human-readable size, formatted duration, and a Glide preview taken
 * from the video's URL. Formatting is delegated to static helpers on LocalVideoRepository.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.LocalVideoInfo;
import com.elnodor.thai.leight.db.LocalVideoRepository;

public class LocalVideoAdapter extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {
    public LocalVideoAdapter() {
        // Starts with no data, so rows appear only after the caller supplies a list through the
        // base adapter.
        super(R.layout.item_local_video);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalVideoInfo localVideoInfo) {
        baseViewHolder.setText(R.id.title, localVideoInfo.getName());
        baseViewHolder.setText(R.id.size, LocalVideoRepository.formatSize(localVideoInfo.getSize()));
        baseViewHolder.setText(R.id.time, LocalVideoRepository.formatDuration(localVideoInfo.getDuration()));
        // No placeholder is set, so a recycled row keeps no stale image: Glide clears the target
        // when it starts the new request.
        Glide.with(getContext()).load(localVideoInfo.getUrl()).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
