package com.elnodor.thai.leight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elnodor.thai.leight.ad.AppConfig;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import configserver.ConfigServer;
import rxhttp.wrapper.param.RxHttp;
import tv.standin.TvCaster;

/**
 * Shared set-up for the app's tests: a fresh copy of the shipped database at the path DbHelper builds by
 * hand, ads closed, no TV connected, and the config server from stubs/ on a free loopback port.
 * Nothing leaves this machine: HTTP calls to hosts other than 127.0.0.1 (the feed's videos, covers) go
 * to a closed loopback port.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Makes DbHelper copy quexin.db from the assets again, so no test sees another's rows. */
    public static void freshDatabase() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        File dir = new File("/data/data/com.elnodor.thai.leight/databases");
        dir.mkdirs();
        new File(dir, "quexin.db").delete();
        AppConfig.adClosed = true;
        TvCaster.get().disconnect();
    }

    /** Starts the config server on the shipped config (or the given file) and points the app at it. */
    public static ConfigServer startConfigServer(File config) throws Exception {
        ConfigServer server = ConfigServer.start(0, config != null ? config : new File("stubs/configserver/config.json"));
        RxHttp.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Runs the main looper until the activity starts another one (the config answer comes from another thread). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
