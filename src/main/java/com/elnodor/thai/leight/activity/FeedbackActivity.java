/*
 * Feedback screen with a content field and a contact-number field. The submit button only checks
 * that both fields are filled; if so, it shows a success tip, clears the content and closes the
 * screen. The companion binding class fills the view fields and routes the button click to
 * onViewClick.
 */
package com.elnodor.thai.leight.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.etphonenum)
    EditText etphonenum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        // The title is set here because the view fields are only filled once the layout has been
        // bound.
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_bar_left_image).setOnClickListener(v -> onBackClick(v));
    }

    @OnClick({
            R.id.btnSubmit
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            // Submission is blocked if either field is empty. The error tip is anchored on the
            // content field even when only the phone field is empty.
            if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
                showErrorTip(etContent,"请先填写意见或者联系方式");
                return;
            }
            showSuccessTip(etContent,"提交成功");
            // The content is cleared just before finish(), so nothing typed carries over if the
            // screen is closed.
            etContent.setText("");
            finish();
        }
    }

    private void onBackClick(View v) {
        finish();
    }
}
