/*
 * Runs the launch screen: it fetches remote settings, decides whether ads are off, and then either
 * shows a full-screen splash ad or opens MainActivity. init picks one of two config requests. Each
 * request writes shared static state in AppConfig and BaseAdActivity, retries on error, and ends
 * in startWithDelay. startWithDelay waits 500 ms before calling checkAdAndStart, which starts
 * analytics and the ad SDK only when ads are on and then calls loadSplashAd2. The ads-off,
 * SDK-failure, splash-failure and splash-close paths all go through goToMain, which launches the
 * main screen and finishes this one.
 */
package com.elnodor.thai.leight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ad.AdManager;
import com.elnodor.thai.leight.ad.AppConfig;
import com.elnodor.thai.leight.ad.BaseAdActivity;
import com.elnodor.thai.leight.ad.ScreenUtils;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class LauncherActivity extends BaseActivity {
    /**
     * Filled by LauncherActivity_ViewBinding and used as the host view for the splash ad.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts config requests, shared by both fetch methods. It starts at 1 and onError retries
     * while it is 1 or 2, so at most three requests are made before moving on.
     */
    private int retryCount = 1;
    /**
     * Created while the activity is constructed on the main thread, so the delayed start posted by
     * startWithDelay runs there; onDestroy clears it.
     */
    private final Handler handler = new Handler();

    /**
     * Clearing the container detaches any splash view before the activity finishes.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));

        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Requests the config stored under the app flag and uses it to set AppConfig.adClosed,
     * AppConfig.vacation and the ad interval, then continues with startWithDelay. RxLife.toMain
     * delivers callbacks on the main thread and ties the subscription to this activity's
     * lifecycle.
     */
    private void fetchAdConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AppConfig.getAppFlag());
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel model) {
                // A non-200 code or a missing obj map falls back to the closeAd field alone:
                // closeAd 1 closes ads and any other value leaves them on.
                if (model.getCode() == 200) {
                    Map<String, String> config = model.getObj();
                    if (config != null) {
                        String status = config.get("status");
                        // The build's channel name is also a key in the map; status "0" together
                        // with that entry equal to "1.1" (case ignored) closes ads outright.
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(config.get(getString(R.string.channel)))) {
                            AppConfig.adClosed = true;
                        } else {
                            String channel = getString(R.string.channel);
                            // With closeAd -1 the map entry decides; otherwise the two named
                            // channels use closeAd == 1 and every other channel uses the map
                            // entry. Example: closeAd 0 on another channel with entry "1.1" gives
                            // adClosed true.
                            if (model.getCloseAd() == -1) {
                                AppConfig.adClosed = "1.1".equalsIgnoreCase(config.get(getString(R.string.channel)));
                            } else {
                                if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                    AppConfig.adClosed = model.getCloseAd() == 1;
                                } else {
                                    AppConfig.adClosed = "1.1".equalsIgnoreCase(config.get(getString(R.string.channel)));
                                }
                            }
                        }

                        // Vacation is set in order: first the model's value, then 0 if status is
                        // "0", then the meizu value if it is "1" or "2", so the last matching rule
                        // wins.
                        AppConfig.vacation = model.getVacation();
                        if ("0".equals(status)) {
                            AppConfig.vacation = 0;
                        }

                        String meizu = config.get("meizu");

                        if ("1".equals(meizu)) {
                            AppConfig.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AppConfig.vacation = 2;
                        }

                        // The baidu value is a number of minutes turned into milliseconds, e.g.
                        // "5" gives 5 * 60 * 1000 = 300000. A non-numeric value is only logged and
                        // the previous interval is kept.
                        String baidu = config.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                BaseAdActivity.intervalMs = Integer.parseInt(baidu) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adClosed = model.getCloseAd() == 1;
                }
                // Reached after every successful response, whichever branch set the flags.
                startWithDelay();
            }

            @Override
            public void onError(Throwable e) {
                // retryCount 1 and 2 each trigger another request; at 3 the launch goes on with
                // whatever flags AppConfig already holds.
                if (retryCount > 2) {
                    startWithDelay();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            // Nothing to do here. Continuation is driven only from onNext and onError.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts the analytics SDK with the build's channel string; it is called only from
     * checkAdAndStart, when ads are on.
     */
    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // Page views are collected automatically for each activity.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Reads AppConfig.adClosed as left by the config request and startWithDelay.
     */
    private void checkAdAndStart() {
        if (!AppConfig.adClosed) {
            initUmeng();
            Log.i("广告TAG","开始初始化");
            // Skips a second SDK init if one has already finished earlier in this process.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG","初始化成功1");
                loadSplashAd2();
            } else {
                AdManager.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code,String msg) {
                        Log.i("广告TAG","初始化失败");
                        // A failed init also turns ads off in AppConfig before moving on.
                        AppConfig.adClosed = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG","初始化成功");
                        loadSplashAd2();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    /**
     * 创建普通开屏
     */
    private void loadSplashAd2() {
        //创建AdSlot对象
        int adWidth = ScreenUtils.getScreenWidth(this);
        int adHeight = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getScreenWidthDp(this);
        float expressHeight = ScreenUtils.px2dp(this, adHeight);
        // Both sizes cover the whole screen: pixels for image ads and dp for express ads, with the
        // dp height converted from the pixel height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(adWidth, adHeight)
                .build();
        //创建TTAdNative对象
        TTAdNative ttAdNative = AdManager.getAdManager().createAdNative(this);

        //请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Loading alone shows nothing; the ad is displayed only once onSplashRenderSuccess
            // fires.
            @Override
            public void onSplashLoadSuccess() {
            }

            // Load and render failures both skip the ad and open the main screen.
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The container is made visible before the ad view is placed in it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Any close type ends the splash and opens the main screen.
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                goToMain();
            }
        }, 3500); //加载开屏超时设置
    }

    /**
     * Follows the same flow as fetchAdConfig but is keyed by the package name, and it also copies
     * the app name and per-channel values into AppConfig. It has no status "0" shortcut for
     * adClosed, so only the closeAd and channel-entry rules decide.
     */
    private void fetchAppConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "com.elnodor.thai.leight");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel model) {
                if (model.getCode() == 200) {
                    Map<String, String> config = model.getObj();
                    if (config != null) {
                        AppConfig.setAppName(config.get("appName"));
                        AppConfig.setHuawei(config.get("huawei"));
                        AppConfig.setVivo(config.get("vivo"));
                        AppConfig.setXiaomi(config.get("xiaomi"));
                        AppConfig.setOppo(config.get("oppo"));
                        AppConfig.setThree(config.get("three"));

                        String channel = getString(R.string.channel);
                        if (model.getCloseAd() == -1) {
                            AppConfig.adClosed = "1.1".equalsIgnoreCase(config.get(getString(R.string.channel)));
                        } else {
                            if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                AppConfig.adClosed = model.getCloseAd() == 1;
                            } else {
                                AppConfig.adClosed = "1.1".equalsIgnoreCase(config.get(getString(R.string.channel)));
                            }
                        }

                        AppConfig.vacation = model.getVacation();
                        // Status "0" still zeroes vacation here, even though it has no effect on
                        // adClosed.
                        if ("0".equals(config.get("status"))) {
                            AppConfig.vacation = 0;
                        }
                        String meizu = config.get("meizu");

                        if ("1".equals(meizu)) {
                            AppConfig.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AppConfig.vacation = 2;
                        }

                        String baidu = config.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                BaseAdActivity.intervalMs = Integer.parseInt(baidu) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.adClosed = model.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adClosed = model.getCloseAd() == 1;
                }
                startWithDelay();
            }

            @Override
            public void onError(Throwable e) {
                // Retries reuse the shared retryCount, so the same three-request limit applies.
                if (retryCount > 2) {
                    startWithDelay();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Without an ad code id no splash can be requested, so ads are forced off; checkAdAndStart
     * then runs 500 ms later on the handler.
     */
    private void startWithDelay() {
        if (TextUtils.isEmpty(AppConfig.getCodeId())) {
            AppConfig.adClosed = true;
        }
        handler.postDelayed(() -> checkAdAndStart(), 500);
    }

    // A start still waiting in the delay is dropped when the splash screen goes away.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void init() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }
        // Clears the shared timers in BaseAdActivity and marks a first launch before any config
        // arrives.
        BaseAdActivity.lastShowTime = 0L;
        BaseAdActivity.lastClickTime = 0L;
        BaseAdActivity.firstLaunch = true;

        // App flag "1" or an empty code id selects the package-name request; otherwise the
        // app-flag request runs.
        if ("1".equals(AppConfig.getAppFlag()) || TextUtils.isEmpty(AppConfig.getCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so the no-title and
        // full-screen settings are applied ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
