/*
 * Detail screen for one DataModel, handed over in the "model" extra by start2(). It fills the top
 * bar, cover and text lines from the model, shows a collect icon whose tap flips the collect flag,
 * writes it to the matching LocalData table through DbHelper and updates the model and icon. The
 * episodes of the model's id are read from DbHelper, sorted and shown in a five-column grid.
 * Tapping an episode opens FenjiActivity with the whole list, the tapped position and the cover.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.adapter.JishuAdapter;
import com.elnodor.thai.leight.db.DbHelper;
import com.elnodor.thai.leight.decoration.GridSpaceDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.elnodor.thai.leight.entity.JishuModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Detail of one show, movie or data row: cover, facts, a collect toggle and the episode grid.
 */
public class ArticleDetailActivity extends AdActivity {

    private DataModel model;
    private ImageView collect;

    /**
     * init() reads the extra with getSerializableExtra and casts it, so DataModel must be
     * Serializable and this key must match.
     */
    public static void start2(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        // Precondition: the screen is started through start2(); without the extra, model is null
        // and the next lines fail.
        model = (DataModel) getIntent().getSerializableExtra("model");

        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(model.getTitle());
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // The launcher icon shows while the cover loads.
        Glide.with(this).load(model.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) findViewById(R.id.img));
        showText(R.id.title, "", model.getTitle());
        showText(R.id.score, "评分：", model.getScore());
        showText(R.id.year, "年份：", model.getYear());
        showText(R.id.type, "类型：", model.getType());
        showText(R.id.daoyan, "导演：", model.getDaoyan());
        showText(R.id.zhuyan, "主演：", model.getZhuyan());
        showText(R.id.miaoshu, "", model.getMiaoshu());

        collect = findViewById(R.id.collect);
        // Level 2 marks a collected item and level 1 one that is not; toggleCollect() keeps the
        // same mapping.
        collect.setImageLevel(model.getIsCollect() == 1 ? 2 : 1);
        collect.setOnClickListener(v -> toggleCollect());

        // fenjimodel has no order of its own: episodes are shown in id order.
        ArrayList<JishuModel> episodes = DbHelper.getEpisodes(String.valueOf(model.getId()));
        Collections.sort(episodes, (a, b) -> Integer.compare(a.getId(), b.getId()));
        JishuAdapter adapter = new JishuAdapter(episodes);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The decoration's column count of 5 must equal the span count of the layout manager;
        // spacing is 10dp both across and down.
        list.addItemDecoration(new GridSpaceDecoration(5, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 10)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, FenjiActivity.class);
            // The whole sorted list goes along with the tapped position, so FenjiActivity gets the
            // same order the grid shows; JishuModel must be Parcelable for this call.
            intent.putParcelableArrayListExtra("jujimodel", episodes);
            intent.putExtra("position", position);
            intent.putExtra("img", model.getImg());
            startActivity(intent);
        });
    }

    // Rows of datamodel have no director or cast: their lines are hidden.
    private void showText(int id, String label, String value) {
        TextView view = findViewById(id);
        view.setText(label + value);
        // Only null hides a line; an empty string still shows the label. A null value sets "label"
        // + "null" as text, but the view is hidden.
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }

    private void toggleCollect() {
        // 1 becomes 0; any other value, including 0, becomes 1.
        int isCollect = model.getIsCollect() == 1 ? 0 : 1;
        // Collect time with minute precision in the device's time zone, stored with the new flag.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis());
        // Classify 1, 2 and 3 pick the table to write; with any other value no row is written, but
        // the model and icon below still change.
        if (model.getClassify() == 1) {
            DbHelper.updateShowCollect(model.getId(), isCollect, time);
        } else if (model.getClassify() == 2) {
            DbHelper.updateMovieCollect(model.getId(), isCollect, time);
        } else if (model.getClassify() == 3) {
            DbHelper.updateDataCollect(model.getId(), isCollect, time);
        }
        // The local model is kept in step, so a second tap flips back to the previous state.
        model.setIsCollect(isCollect);
        collect.setImageLevel(isCollect == 1 ? 2 : 1);
    }
}
