/*
 * Starts the ad SDK with the app id and the app name from resources, and reports the result to the
 * caller's callback. getAdManager() returns the SDK's manager, from which BaseAdActivity and
 * BaseFragment create their ad loaders.
 */
package com.elnodor.thai.leight.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.R;

/**
 * Starts the ad SDK and hands out its manager.
 */
public class AdManager {

    private static final String AD_APP_ID = "5000001";

    public static void initSdk(TTAdSdk.InitCallback callback) {
        // Uses App.getContext(), so this can run only after App.onCreate() has set the instance.
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                .appId(AD_APP_ID)
                .appName(App.getContext().getString(R.string.app_name))
                .build(), callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
