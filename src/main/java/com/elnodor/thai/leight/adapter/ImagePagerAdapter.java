/*
 * Backs a sliding pager of zoomable photos built from a list of image paths that the adapter owns.
 * replacePaths swaps the whole list and redraws. onBindViewHolder loads each path into a PhotoView
 * with Glide. onPageSelected records the path of the page now shown and reports it to the optional
 * listener, and getSelectedPath returns that record.
 */
package com.elnodor.thai.leight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import uk.co.senab.photoview.PhotoView;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.view.wallpaper.BaseSlidingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends BaseSlidingAdapter<ImagePagerAdapter.PhotoHolder> {
    private final Context context;
    /**
     * Null until onPageSelected runs for the first time.
     */
    private String selectedPath;
    /**
     * Final and filled only through replacePaths, so the list instance never changes, only its
     * contents.
     */
    private final List<String> paths;
    private ImagePagerAdapter.OnPageSelectedListener listener;

    public ImagePagerAdapter(Context context) {
        super();
        this.context = context;
        this.paths = new ArrayList<>();
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    public interface OnPageSelectedListener {
        void onPathSelected(final String path);
    }

    @Override
    public ImagePagerAdapter.PhotoHolder onCreateViewHolder(ViewGroup container, int position) {
        // Passing the container with attachToRoot false applies the parent's layout params without
        // adding the view; the pager adds it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_image_details, container, false);
        return new ImagePagerAdapter.PhotoHolder(v);
    }

    @Override
    public void onBindViewHolder(ImagePagerAdapter.PhotoHolder viewHolder, int position) {
        // DiskCacheStrategy.DATA stores the unmodified source bytes on disk, so revisiting a page
        // skips fetching or reading the original again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(paths.get(position))
                .apply(options)
                .into(viewHolder.photoView);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect the pages.
     */
    public void replacePaths(List<String> list) {
        paths.clear();
        paths.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnPageSelectedListener(ImagePagerAdapter.OnPageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onPageSelected(int position, View selectedView) {
        // The position must be within paths, since get throws for an index past the end.
        String path = paths.get(position);
        selectedPath = path;
        if (listener != null) {
            listener.onPathSelected(path);
        }
    }


    public static class PhotoHolder extends RecyclerView.ViewHolder {

        public PhotoView photoView;

        PhotoHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.photo_view);
        }
    }
}
