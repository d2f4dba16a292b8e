/*
 * Base page that inflates getLayoutId() without attaching it, binds ButterKnife to the new view
 * and then calls three optional hooks in a fixed order. The host activity and context are stored
 * in onAttach, before any view exists. runPendingAction() only forwards to handlePendingRequest(),
 * which subclasses override. openPendingItem() calls onReturnFromDetail() directly while ads are
 * closed, and otherwise requests a full-screen video ad and calls it from the load's callback.
 */
package com.elnodor.thai.leight.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.elnodor.thai.leight.ad.AdManager;
import com.elnodor.thai.leight.ad.AppConfig;
import com.elnodor.thai.leight.page.PageItem;

/**
 * Base of the app's pages. Java pages fill initViews(), Kotlin pages initView() and initData().
 * A page's action runs through runPendingAction() / handlePendingRequest(); opening a picked item
 * runs through openPendingItem() / onReturnFromDetail(), past a full-screen ad while ads are on.
 */
public abstract class BaseFragment extends PageItem {

    protected Activity mActivity;
    protected Context mContext;
    protected Context context;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // The fragment is attached here, so requireActivity() has an activity to return.
        mActivity = requireActivity();
        mContext = ctx;
        context = ctx;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // false because the fragment manager adds the view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the inflated view before the hooks, so they can use the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        initView();
        // Runs after initViews() and initView(), so data loading can rely on the views being set
        // up; all three are empty by default.
        initData();
    }

    protected void runPendingAction() {
        handlePendingRequest();
    }

    protected void handlePendingRequest() {
    }

    protected void openPendingItem() {
        // With ads off, the page goes on at once and no ad request is made.
        if (AppConfig.adClosed) {
            onReturnFromDetail();
            return;
        }
        // Unlike the banner request, no size is given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getCodeId())
                .build();
        // onReturnFromDetail() runs only from this callback, so the page waits until the load
        // answers.
        AdManager.getAdManager().createAdNative(mActivity).loadFullScreenVideoAd(adSlot,
                (code, message) -> onReturnFromDetail());
    }

    protected void onReturnFromDetail() {
    }
}
