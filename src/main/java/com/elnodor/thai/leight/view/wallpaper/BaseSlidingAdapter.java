package com.elnodor.thai.leight.view.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter shown one page at a time: a horizontal list that snaps to a page.
 * onPageSelected is called when the snapped page changes, and for the first page once laid out.
 */
public abstract class BaseSlidingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int selectedPosition = RecyclerView.NO_POSITION;

    public abstract void onPageSelected(int position, View selectedView);

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchSelected(rv);
                }
            }

            // Also called after a layout that shows other items (the first layout, a jump).
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchSelected(rv);
                }
            }
        });
    }

    private void dispatchSelected(RecyclerView rv) {
        View view = snapHelper.findSnapView(rv.getLayoutManager());
        if (view == null) {
            return;
        }
        int position = rv.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            onPageSelected(position, view);
        }
    }
}
