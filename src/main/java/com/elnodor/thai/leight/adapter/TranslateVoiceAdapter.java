/*
 * Shows translation entries as chat-style rows. Each row displays the original text, its
 * translation, and a rounded container. Each model picks its own row type through getViewType, and
 * that type is passed straight to createBaseViewHolder. The library treats that value as a layout
 * resource id, so each model's type must be a layout id.
 */
package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.TranslateVoiceModel;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import common.ui.util.display.DisplayHelper;

import java.util.List;

public class TranslateVoiceAdapter extends BaseQuickAdapter<TranslateVoiceModel, BaseViewHolder> {
    public TranslateVoiceAdapter(List<TranslateVoiceModel> list) {
        // The default layout; convert and the view-type overrides below decide what is actually
        // bound.
        super(R.layout.item_translate_voice_left, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TranslateVoiceModel s) {
        QMUILinearLayout qll_item = baseViewHolder.getView(R.id.qll_item);
        // The radius is reapplied on every bind, so recycled rows always show 10dp rounded
        // corners.
        qll_item.setRadius(DisplayHelper.dpToPx(getContext(),10));
        baseViewHolder.setText(R.id.tv_item1, s.getContent());
        baseViewHolder.setText(R.id.tv_item2, s.getTranslation());
    }

    // 重写此方法
    @Override
    protected int getDefItemViewType(int position) {
        // The type comes from the model, so different rows can inflate different layouts.
        return getItem(position).getViewType();
    }

    // 重写此方法
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // createBaseViewHolder inflates the layout whose resource id equals viewType.
        return createBaseViewHolder(parent, viewType);
    }
}
