package com.elnodor.thai.leight.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tv.standin.TvCaster;

/**
 * Casts the URL it was given ("path", of media type "TYPE") to the connected TV. Also holds the
 * top bar and cast steps the other cast screens share.
 */
public class TPActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp;
    }

    @Override
    protected void init() {
        setUpTopBar(this, "视频投屏");
        final String path = getIntent().getStringExtra("path");
        final int type = getIntent().getIntExtra("TYPE", TvCaster.VIDEO);
        ((TextView) findViewById(R.id.tv_url)).setText(path);
        findViewById(R.id.btn_cast).setOnClickListener(v -> cast(this, path, type));
    }

    static void setUpTopBar(BaseActivity activity, String title) {
        QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> activity.finish());
    }

    /** Plays the path on the connected TV and says so in tv_status; without a TV only a toast. */
    static void cast(BaseActivity activity, String path, int type) {
        TvCaster caster = TvCaster.get();
        if (!caster.isConnected()) {
            Toast.makeText(activity, "请先连接设备", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView status = activity.findViewById(R.id.tv_status);
        if (caster.play(path, type)) {
            status.setText(caster.getConnected().name + " 正在播放：" + path);
        } else {
            status.setText("投屏失败：" + path);
        }
    }
}
