/*
 * Reads the notice flag from a private preferences file when the views are set up and shows it on
 * the switch icon. viewClick then either flips and stores that flag or opens feedback or one of
 * the two text dialogs. topBar and qib_user_notice must be bound before initViews runs, because it
 * uses both directly.
 */
package com.elnodor.thai.leight.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.activity.FeedbackActivity;
import com.elnodor.thai.leight.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Settings page: the notice switch (kept in SharedPreferences, shown by the image level: 1 off,
 * 2 on), feedback, and the user agreement and privacy texts. Views are bound by
 * SettingFragment_ViewBinding.
 */
public class SettingFragment extends BaseFragment {

    static final String PREFS = "setting";
    static final String KEY_USER_NOTICE = "user_notice";

    QMUITopBarLayout topBar;
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("设置");
        // A missing key counts as on, so when no value has been stored yet the switch shows on.
        showNotice(prefs().getBoolean(KEY_USER_NOTICE, true));
    }

    /**
     * Dispatches by view id; any id not listed here is ignored.
     */
    public void viewClick(View v) {
        int id = v.getId();
        if (id == R.id.qib_user_notice) {
            // The new state is the stored value inverted, with the same default of true, so the
            // first tap with nothing stored saves false. apply updates the in-memory value at once
            // and writes to disk in the background.
            boolean on = !prefs().getBoolean(KEY_USER_NOTICE, true);
            prefs().edit().putBoolean(KEY_USER_NOTICE, on).apply();
            showNotice(on);
        } else if (id == R.id.feedback) {
            startActivity(new Intent(mContext, FeedbackActivity.class));
        } else if (id == R.id.policy) {
            showText(R.string.setting_policy, R.string.setting_policy_text);
        } else if (id == R.id.layoutPrivacy) {
            showText(R.string.setting_privacy, R.string.setting_privacy_text);
        }
    }

    private SharedPreferences prefs() {
        // Always the file named by PREFS, private to this app. Every read and write of the flag
        // goes through here, so they all share one key space.
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showNotice(boolean on) {
        qib_user_notice.setImageLevel(on ? 2 : 1);
    }

    /**
     * The only button has no listener, so tapping it just closes the dialog.
     */
    private void showText(int title, int text) {
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.setting_ok, null)
                .show();
    }
}
