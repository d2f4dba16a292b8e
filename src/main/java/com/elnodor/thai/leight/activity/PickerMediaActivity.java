/*
 * Picker for the device's pictures or videos, driven by the PickerMediaParameter in the PARAMETER
 * extra. Flag 2 reads the video table, and any other flag reads the pictures table. The adapter
 * caps the selection at the parameter's max and reports limit hits and count changes to this
 * screen. 完成 refuses an empty selection. Otherwise it returns parameter.picked(selection) under
 * the same PARAMETER key with RESULT_OK and finishes.
 */
package com.elnodor.thai.leight.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.adapter.MediaPickerAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.db.LocalVideoRepository;
import com.elnodor.thai.leight.entity.PickerMediaParameter;

/**
 * Lists the device's pictures or videos (as PickerMediaContract's parameter says) in a grid; up to
 * the parameter's max can be picked, and 完成 returns them.
 */
public class PickerMediaActivity extends BaseActivity {
    /**
     * One key serves both ways: the caller's parameter comes in under it and the result goes back
     * under it.
     */
    public static final String PARAMETER = "PARAMETER";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_media;
    }

    @Override
    protected void init() {
        final PickerMediaParameter parameter = getIntent().getParcelableExtra(PARAMETER);
        final boolean video = parameter.getFlag() == 2;
        TPActivity.setUpTopBar(this, video ? "选择视频" : "选择图片");
        final Button done = findViewById(R.id.btn_done);
        final MediaPickerAdapter adapter = new MediaPickerAdapter(LocalVideoRepository.getMedia(video
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                parameter.getFlag()), parameter.getMax());
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setPickerListener(new MediaPickerAdapter.OnPickerListener() {
            @Override
            public void onLimitReached() {
                // Shown when a pick would go past parameter.getMax().
                Toast.makeText(PickerMediaActivity.this, "最多只能选择" + parameter.getMax() + "个", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCountChanged(int count) {
                // e.g. 0 picked shows "完成" and 3 picked shows "完成(3)".
                done.setText(count == 0 ? "完成" : "完成(" + count + ")");
            }
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        done.setOnClickListener(v -> {
            // With nothing picked, the screen stays open and no result is set.
            if (adapter.getSelectedItems().isEmpty()) {
                Toast.makeText(PickerMediaActivity.this, "请先选择", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(PARAMETER, parameter.picked(adapter.getSelectedItems())));
            finish();
        });
    }
}
