package com.elnodor.thai.leight.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.elnodor.thai.leight.base.BaseActivity;

/**
 * Screens with a banner ad. The launch fields are set by LauncherActivity and its config.
 */
public abstract class BaseAdActivity extends BaseActivity {

    public static long intervalMs;
    public static long lastShowTime;
    public static long lastClickTime;
    public static boolean firstLaunch;

    /**
     * Asks for a banner the width of the screen; with ads closed or no ad (the stand-in's only
     * answer), both containers hide.
     */
    protected void loadBanner(final FrameLayout bannerView, final ViewGroup bannerContainer) {
        if (AppConfig.adClosed) {
            hideBanner(bannerView, bannerContainer);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getCodeId())
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(this), 60)
                .build();
        AdManager.getAdManager().createAdNative(this).loadBannerExpressAd(adSlot,
                (code, message) -> hideBanner(bannerView, bannerContainer));
    }

    private void hideBanner(FrameLayout bannerView, ViewGroup bannerContainer) {
        bannerView.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);
    }
}
