/*
 * Connects a SettingFragment to its inflated layout. It assigns the top bar and the notice image
 * to the fragment's fields. Clicks on four views (the notice image, feedback, policy and the
 * privacy layout) all go to the single target.viewClick, which must tell them apart by the clicked
 * view's id. Utils.findRequiredView throws when an id is missing from source, and the quoted text
 * names the field or method in that error.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {

    public SettingFragment_ViewBinding(SettingFragment target, View source) {

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // One view serves as both field and click source, so it is looked up once and then cast; a
        // view that is not an ImageView fails in castView.
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.userNoticeView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until a posted re-enable
        // runs on the main thread, so rapid repeat taps reach viewClick once.
        userNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        this.feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        this.policyView = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        this.privacyView = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * References to the four click-wired views, held by this binding.
     */
    private View userNoticeView;
    private View feedbackView;
    private View policyView;
    private View privacyView;
    @Override
    public void unbind() {
    }

}
