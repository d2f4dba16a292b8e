/*
 * Shows home file rows with a name, time, optional count line, thumbnail or icon, and a check
 * mark. Selection lives in selectedItems, which both convert and onCheckClick read and change.
 * Taps, long presses and check taps are wired in each bind and routed to private handlers. The row
 * handlers forward to the optional OnHomeFileActionListener with the item's current position.
 * Whether check taps replace the selection or toggle it depends on the multiSelect flag set by the
 * caller.
 */
package com.elnodor.thai.leight.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.HomeFileModel;

import java.util.ArrayList;
import java.util.List;

public class HomeFileAdapter extends BaseQuickAdapter<HomeFileModel, BaseViewHolder> {
    /**
     * When false, a check tap makes that item the only selection.
     */
    private boolean multiSelect = false;
    private HomeFileAdapter.OnHomeFileActionListener listener;
    /**
     * Membership uses HomeFileModel.equals; the drawn check state is derived from this list on
     * every bind.
     */
    private final ArrayList<HomeFileModel> selectedItems = new ArrayList<>();

    public HomeFileAdapter(List<HomeFileModel> data) {
        super(R.layout.item_home_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFileModel item) {
        helper.setText(R.id.tv_item_home_file_name, item.getFileName());
        helper.setText(R.id.tv_item_home_file_time, item.getTime());
        ImageView ivItem = helper.getView(R.id.iv_item_home_file);
        // Items with flag 9 load the file itself as a centre-cropped image over a
        // background-colour placeholder; any other flag shows the model's icon resource.
        if (item.getFlag() != 9) {
            ivItem.setImageResource(item.getIcon());
        } else {
            Glide.with(getContext()).
                    load(item.getFile()).
                    placeholder(R.color.default_bg)
                    .apply(new RequestOptions()
                            .centerCrop())
                    .into(ivItem);
        }

        TextView tvItemDescription = helper.getView(R.id.tv_item_home_file_des);
        // An empty or null count hides the line, so the row takes no space for it.
        if (TextUtils.isEmpty(item.getCount())) {
            tvItemDescription.setVisibility(View.GONE);
        } else {
            tvItemDescription.setVisibility(View.VISIBLE);
            tvItemDescription.setText(item.getCount());
        }

        ImageView iv_item_home_file_check = helper.getView(R.id.iv_item_home_file_check);
        iv_item_home_file_check.setVisibility(View.VISIBLE);
        // Level 2 marks a selected row and level 1 an unselected one; onCheckClick reads these
        // same levels back from the drawable.
        iv_item_home_file_check.setImageLevel(selectedItems.contains(item) ? 2 : 1);

        // Listeners are set on every bind because holders are recycled, and each lambda must
        // capture the item now shown in the row.
        helper.getView(R.id.ll_item_home_file).setOnClickListener(v -> HomeFileAdapter.this.onItemClick(item, v));
        helper.getView(R.id.iv_item_home_file_check).setOnClickListener(v -> HomeFileAdapter.this.onCheckClick(item, iv_item_home_file_check, v));
        helper.getView(R.id.ll_item_home_file).setOnLongClickListener(v -> HomeFileAdapter.this.onItemLongClick(item, v));
    }

    private void onItemClick(HomeFileModel item, View v) {
        if (listener != null) {
            // The position is looked up at click time, so it stays correct after inserts or
            // removals above the row.
            int position = getItemPosition(item);
            listener.onItemClicked(item, position);
        }
    }

    private void onCheckClick(HomeFileModel item, ImageView view, View v) {
        // Single mode refreshes every row so the previously checked row redraws at level 1; this
        // branch runs even with no listener set.
        if (!multiSelect) {
            selectedItems.clear();
            selectedItems.add(item);
            notifyDataSetChanged();
        } else {
            // Multi mode toggles only when a listener is set. For example, a row drawn at level 1
            // flips to 2 and its item is added; a second tap flips it back to 1 and removes it.
            if (listener != null) {
                int level = view.getDrawable().getLevel();
                if (level == 1) {
                    level = 2;
                } else {
                    level = 1;
                }
                view.setImageLevel(level);
                if (level == 2) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }

            }
        }

    }

    private boolean onItemLongClick(HomeFileModel model, View v) {
        if (listener != null) {
            int position = getItemPosition(model);
            listener.onItemLongClicked(model, position);
        }
        // Returning true consumes the long press, so the tap handler does not also run on release.
        return true;
    }

    public void setListener(HomeFileAdapter.OnHomeFileActionListener listener) {
        this.listener = listener;
    }

    public interface OnHomeFileActionListener {
        void onItemClicked(HomeFileModel model, int position);

        void onItemLongClicked(HomeFileModel model, int position);
    }

    /**
     * Changing the mode does not clear selectedItems or redraw rows.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Returns the adapter's own list, so changes made by the caller show up at the next bind.
     */
    public ArrayList<HomeFileModel> getSelectedItems() {
        return selectedItems;
    }
}
