/*
 * Binds FeedbackActivity's three views from the inflated layout and wires the submit button to
 * onViewClick. Each lookup uses ButterKnife's required-view helpers, which throw with the quoted
 * description if the id is missing or the view has the wrong type.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private View submitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.etphonenum = Utils.findRequiredViewAsType(source, R.id.etphonenum, "field 'etphonenum'", EditText.class);
        // The button is not kept on the activity; it is held here only so the click listener can
        // be attached.
        submitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        // The debouncing listener drops repeated taps that arrive in quick succession, so a double
        // tap does not submit twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    public void unbind() {
    }
}
