/*
 * Binds FenjiActivity's six views and sends clicks on both arrow buttons to onClick. The pre and
 * next buttons are each looked up once. That single view is type-checked into the activity field
 * and also kept here as the click target. Missing ids or wrong types throw with the quoted
 * description.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.view.ProgressWebView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FenjiActivity_ViewBinding implements Unbinder {

    private View preView;
    private View nextView;

    public FenjiActivity_ViewBinding(FenjiActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
        // The description names both the field and the method, so a missing id reports both uses
        // of the view.
        View view = Utils.findRequiredView(source, R.id.pre, "field 'pre' and method 'onClick'");
        target.pre = Utils.castView(view, R.id.pre, "field 'pre'", QMUIAlphaImageButton.class);
        preView = view;
        // The debouncing listener ignores rapid repeat taps, so one double tap cannot move two
        // episodes.
        preView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local variable is reused for the next button after the pre button has been fully
        // wired.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", QMUIAlphaImageButton.class);
        nextView = view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    public void unbind() {
    }
}
