package com.elnodor.thai.leight.db;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.elnodor.thai.leight.App;

/**
 * The labels of the cast screen: the network this phone is on and this phone's name.
 */
public final class DeviceInfo {

    /** The Wi-Fi name, else the active network's type name, else 未连接. */
    public static String getNetworkName(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.isWifiEnabled()) {
            WifiInfo info = wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid != null && !ssid.isEmpty() && !WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return ssid.replace("\"", "");
            }
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        if (active != null && active.isConnected() && active.getTypeName() != null) {
            return active.getTypeName();
        }
        return "未连接";
    }

    /** The name the user gave this phone, else its model. */
    public static String getDeviceName() {
        String name = Settings.Global.getString(App.getContext().getContentResolver(), Settings.Global.DEVICE_NAME);
        return name == null || name.isEmpty() ? Build.MODEL : name;
    }
}
