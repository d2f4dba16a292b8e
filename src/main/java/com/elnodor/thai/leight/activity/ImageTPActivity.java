/*
 * Shows the pictures handed over in "MODEL_LIST" as pages of an ImagePagerAdapter, built from
 * their paths in the given order. The cast button sends the path of the page shown at that moment
 * to TPActivity.cast() as IMAGE.
 */
package com.elnodor.thai.leight.activity;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.adapter.ImagePagerAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

import tv.standin.TvCaster;

/**
 * The picked pictures ("MODEL_LIST"), one page each; the cast button casts the page shown.
 */
public class ImageTPActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp_media;
    }

    @Override
    protected void init() {
        TPActivity.setUpTopBar(this, "图片投屏");
        List<String> paths = new ArrayList<>();
        // Precondition: the caller puts a MediaModel list under "MODEL_LIST"; without it this loop
        // gets null and fails.
        for (MediaModel model : getIntent().<MediaModel>getParcelableArrayListExtra("MODEL_LIST")) {
            paths.add(model.getPath());
        }
        final ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        adapter.attachToRecyclerView(findViewById(R.id.list));
        adapter.replacePaths(paths);
        // The path is read at click time, so it follows the page the user has moved to.
        findViewById(R.id.btn_cast).setOnClickListener(v -> TPActivity.cast(this, adapter.getSelectedPath(), TvCaster.IMAGE));
    }
}
