/*
 * Process-wide ad settings held in static fields, plus two getters. adClosed is read by
 * BaseAdActivity.loadBanner() and BaseFragment.openPendingItem(). The getters read the "config"
 * preferences on every call, so a value saved there takes effect on the next ad request, with the
 * string resources as fallback.
 */
package com.elnodor.thai.leight.ad;

import android.content.Context;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.R;

/**
 * App-wide ad settings: what the remote config decided, and the app's flag and splash code id
 * (settings in the "config" preferences, app_flag and code_id, defaulting to res/values/start.xml).
 */
public class AppConfig {

    /**
     * While true, no banner or full-screen ad is requested; the screens go straight on.
     */
    public static boolean adClosed;
    public static int vacation;
    public static String umengAppKey = "leight_umeng_key";

    public static String appName;
    public static String huawei;
    public static String vivo;
    public static String xiaomi;
    public static String oppo;
    public static String three;

    public static String getAppFlag() {
        // A stored "app_flag" wins; without one, the app_flag resource is returned.
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getString("app_flag", App.getContext().getString(R.string.app_flag));
    }

    public static String getCodeId() {
        // Used as the code id of both the banner and the full-screen ad requests.
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getString("code_id", App.getContext().getString(R.string.splash_code_id));
    }

    public static void setAppName(String value) {
        // Plain assignments; each of these fields stays null until its setter runs.
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}
