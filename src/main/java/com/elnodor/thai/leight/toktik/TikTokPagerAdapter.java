/*
 * Feeds a ViewPager with one page per video and reuses detached page views from a pool. Each
 * page's lifetime is tied to the video preloader: the video's path is queued for preload when its
 * page is created and removed when the page is destroyed. Each page shows a cover image and a
 * title and has a favourite button. That button toggles a CollectionModel row in the LitePal
 * database, matched by path, and switches the icon level between 1 (not saved) and 2 (saved). Taps
 * on the screen button are passed to the listener given through setListener.
 */
package com.elnodor.thai.leight.toktik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.CollectionModel;
import com.elnodor.thai.leight.entity.VideoModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TikTokPagerAdapter extends PagerAdapter {

    /**
     * 数据集合
     */
    private final List<VideoModel> videos;

    /**
     * Views removed in destroyItem wait here until instantiateItem reuses them; each still carries
     * its ViewHolder as its tag.
     */
    private final List<View> recycledViews = new ArrayList<>();
    private OnScreenClickListener listener;

    public TikTokPagerAdapter(List<VideoModel> videos) {
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so no other method is called to index it.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The video is looked up by position, so the list must still hold the same video at this
        // index when the page is destroyed, or a different preload task is removed.
        VideoModel videoBean = videos.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getPath());
        recycledViews.add(itemView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;

        // Takes the oldest pooled view first; a new view is inflated only when the pool is empty.
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        }
        ViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_videos, container, false);
            holder = new ViewHolder(itemView);
        } else {
            // The ViewHolder constructor tagged the view, so a recycled view gets its holder back
            // without new lookups.
            holder = (ViewHolder) itemView.getTag();
        }
        // 数据绑定
        VideoModel videoBean = videos.get(position);
        PreloadManager.getInstance(context).addPreloadTask(videoBean.getPath(), position);
        // 加载封面图
        Glide
                .with(context)
                .load(videoBean.getImg())
                .placeholder(android.R.color.white)
                .into(holder.thumbView);
        holder.titleView.setText(videoBean.getTitle());
        holder.position = position;
        // Sets the starting icon level: 2 when a saved row with this path exists, 1 otherwise.
        CollectionModel collectionModel = LitePal.where("path=?",videoBean.getPath())
                .findFirst(CollectionModel.class);
        if (collectionModel != null){
            holder.collectionButton.setImageLevel(2);
        }else {
            holder.collectionButton.setImageLevel(1);
        }

        // Queries again on every click instead of reading the icon, so the toggle follows the
        // database. A saved row is deleted; otherwise a new row is stored with the current time as
        // year/month/day hour:minute. The listener is set again on each bind and replaces the one
        // from the view's earlier use.
        holder.collectionButton.setOnClickListener(v -> {
            CollectionModel saved = LitePal.where("path=?",videoBean.getPath())
                    .findFirst(CollectionModel.class);
            if (saved != null){
                saved.delete();
                holder.collectionButton.setImageLevel(1);
            }else {
                CollectionModel model = new CollectionModel();
                model.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
                model.setTitle(videoBean.getTitle());
                model.setImg(videoBean.getImg());
                model.setPath(videoBean.getPath());
                model.save();
                holder.collectionButton.setImageLevel(2);
            }
        });

        holder.screenButton.setOnClickListener(v -> handleScreenClick(v));

        container.addView(itemView);
        return itemView;
    }

    private void handleScreenClick(View view) {
        // A listener must be set through setListener before any screen tap, because it is called
        // here without a null check.
        listener.onScreenClick();
    }

    public TikTokPagerAdapter setListener(OnScreenClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnScreenClickListener {
        void onScreenClick();
    }

    /**
     * Holds the child views of one page; position is updated on each bind.
     */
    public static class ViewHolder {
        public int position;
        public TikTokView tiktokView;
        public ImageView thumbView;
        public TextView titleView;
        public FrameLayout container;
        public QMUIAlphaImageButton collectionButton;
        public QMUIAlphaImageButton screenButton;

        ViewHolder(View itemView) {
            container = itemView.findViewById(R.id.container);
            tiktokView = itemView.findViewById(R.id.tiktok_view);
            // The title, the cover and both buttons are looked up inside the tiktok_view child, so
            // the item layout must nest them under it.
            titleView = tiktokView.findViewById(R.id.tv_title);
            thumbView = tiktokView.findViewById(R.id.iv_thumb);
            collectionButton = tiktokView.findViewById(R.id.ib_collection);
            screenButton = tiktokView.findViewById(R.id.screen);
            itemView.setTag(this);
        }
    }
}
