/*
 * Application object that, at process start, publishes itself as a static instance, starts the
 * LitePal database and points RxHttp at the server URL held in the config_server string resource.
 */
package com.elnodor.thai.leight;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application: holds the app-wide instance and whether a TV is connected.
 */
public class App extends Application {

    private static App instance;

    /**
     * Public flag written by MainActivity.checkConnection(); it gates whether the device dialog
     * opens again.
     */
    public boolean isConnected;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in start-up; getContext() and getInstance() return null until
        // this line has run.
        instance = this;
        LitePal.initialize(this);
        RxHttp.setBaseUrl(getString(R.string.config_server));
    }
}
