/*
 * Shows each JishuModel title as a short counter label in item_jishu by deleting two marker
 * characters from it.
 */
package com.elnodor.thai.leight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.JishuModel;

import java.util.ArrayList;

public class JishuAdapter extends BaseQuickAdapter<JishuModel, BaseViewHolder> {
    public JishuAdapter(ArrayList<JishuModel> arrayList) {
        super(R.layout.item_jishu, arrayList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JishuModel jishuModel) {
        String title = jishuModel.getTitle();
        // Each marker is removed wherever it occurs, so "第12集" becomes "12". A title without the
        // markers is shown unchanged, and a null title would throw here.
        if (title.contains("第")) {
            title = title.replace("第", "");
        }
        if (title.contains("集")) {
            title = title.replace("集", "");
        }
        baseViewHolder.setText(R.id.count, title);
    }
}
