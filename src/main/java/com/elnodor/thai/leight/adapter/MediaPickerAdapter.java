/*
 * Grid picker for image and audio media that caps how many items can be chosen. The adapter
 * registers itself as its own item click handler. onItemClick changes selectedItems and refreshes
 * only the affected rows, and convert redraws each checkbox from that list. An optional
 * OnPickerListener hears the new count after each change, or a signal that the cap was hit.
 */
package com.elnodor.thai.leight.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder>
        implements OnItemClickListener {

    /**
     * Upper bound on selectedItems; a value of 1 switches onItemClick into replace-on-tap mode.
     */
    private final int maxCount;
    private OnPickerListener listener;

    /**
     * Membership, removal and lookup use MediaModel.equals, so an item that compares equal to a
     * restored one counts as already selected.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();

    public MediaPickerAdapter(List<MediaModel> list, int maxCount) {
        super(R.layout.item_picker_media, list);
        setOnItemClickListener(this);
        this.maxCount = maxCount;

    }

    /**
     * Seeds the selection from an earlier session so those items show as checked on first bind.
     */
    public MediaPickerAdapter(List<MediaModel> list, int maxCount, ArrayList<MediaModel> oldSelected) {
        super(R.layout.item_picker_media, list);
        setOnItemClickListener(this);
        this.maxCount = maxCount;
        selectedItems.clear();
        selectedItems.addAll(oldSelected);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 ivPreview = helper.getView(R.id.qiv2_item);
        // Flag 1 items show a fixed audio icon centred inside the view; other flags load the media
        // path with Glide, centre-cropped.
        if (item.getFlag() == 1) {
            ivPreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivPreview.setImageResource(R.drawable.icon_audio);
        } else {
            ivPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide
                    .with(getContext())
                    .load(item.getPath())
                    .into(ivPreview);
        }
        CheckBox cbPreview = helper.getView(R.id.cb_item);
        cbPreview.clearFocus();
        // The checked state comes from the selection list on every bind, so recycled rows never
        // keep another item's check.
        cbPreview.setChecked(selectedItems.contains(item));
        TextView tvAudioDuration = helper.getView(R.id.tv_item);
        // Only flag 0 hides the duration text; every other flag shows it.
        if (item.getFlag() == 0) {//图片
            tvAudioDuration.setVisibility(View.GONE);
        } else {
            tvAudioDuration.setVisibility(View.VISIBLE);
            tvAudioDuration.setText(item.getDuration());
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter<?, ?> baseQuickAdapter, final View view, final int position) {
        // Three cases are handled. A selected item is removed. With a cap of 1 and one item
        // chosen, the new item replaces the old one: with A chosen, tapping B refreshes A's row,
        // then B's row, and reports 1. Otherwise the item is added unless the cap is already
        // reached.
        MediaModel itemChecked = getItem(position);
        if (selectedItems.contains(itemChecked)) {
            selectedItems.remove(itemChecked);
            notifyItemChanged(position);
            if (listener == null) {
                return;
            }
            listener.onCountChanged(selectedItems.size());
        } else if (maxCount == 1 && selectedItems.size() == maxCount) {
            // The old row's position must be found before clear(), while the item is still in the
            // list.
            int oldPosition = getItemPosition(selectedItems.get(0));
            selectedItems.clear();
            notifyItemChanged(oldPosition);
            selectedItems.add(itemChecked);
            notifyItemChanged(position);
            if (listener == null) {
                return;
            }
            listener.onCountChanged(selectedItems.size());

        } else {
            // At the cap nothing changes. For example, with maxCount 3 and three chosen, tapping a
            // fourth only calls onLimitReached.
            if (selectedItems.size() == maxCount) {
                if (listener != null) {
                    listener.onLimitReached();
                }
                return;
            }
            selectedItems.add(itemChecked);
            notifyItemChanged(position);
            if (listener == null) {
                return;
            }
            listener.onCountChanged(selectedItems.size());
        }

    }


    public void setPickerListener(OnPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    public interface OnPickerListener {
        void onLimitReached();

        void onCountChanged(int count);
    }

}
