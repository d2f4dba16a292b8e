/*
 * Base screen whose onCreate sets the layout from getLayoutId(), binds the ButterKnife views and
 * then calls init(), so subclasses do all their set-up in init(). It also offers one loading
 * dialog at a time and short success or failure tips that close on their own after 1.5 seconds.
 */
package com.elnodor.thai.leight.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of the app's screens: sets getLayoutId(), binds the _ViewBinding, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Same object as mContext, typed as BaseActivity for code that needs the screen itself.
     */
    protected BaseActivity context;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        setContentView(getLayoutId());
        // Binding needs the views inflated by setContentView, and init() runs after it so the
        // bound fields are already set.
        ButterKnife.bind(this);
        init();
    }

    protected void showLoading(String msg) {
        // An earlier loading dialog is dismissed first, so two calls in a row never leave one open
        // with no reference to close it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a second hideLoading() does nothing.
            loadingDialog = null;
        }
    }

    protected void showErrorTip(View anchor, String msg) {
        showTip(anchor, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    protected void showSuccessTip(View anchor, String msg) {
        showTip(anchor, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg);
    }

    /**
     * The tip closes itself through the anchor, so a screen that finishes meanwhile leaves
     * nothing queued on the main thread.
     */
    private void showTip(View anchor, int iconType, String msg) {
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        anchor.postDelayed(dialog::dismiss, 1500);
    }
}
