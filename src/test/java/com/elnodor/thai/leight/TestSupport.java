package com.elnodor.thai.leight;

import com.elnodor.thai.leight.ad.AppConfig;

import java.io.File;

import configserver.ConfigServer;
import l.f.i.r;
import tv.standin.TvCaster;

/**
 * Shared set-up for the app's tests: a fresh copy of the shipped database at the path DbHelper builds by
 * hand, ads closed, no TV connected, and the config server from stubs/ on a free loopback port.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Makes DbHelper copy quexin.db from the assets again, so no test sees another's rows. */
    public static void freshDatabase() {
        File dir = new File("/data/data/com.elnodor.thai.leight/databases");
        dir.mkdirs();
        new File(dir, "quexin.db").delete();
        AppConfig.adClosed = true;
        TvCaster.get().disconnect();
    }

    /** Starts the config server on the shipped config (or the given file) and points the app at it. */
    public static ConfigServer startConfigServer(File config) throws Exception {
        ConfigServer server = ConfigServer.start(0, config != null ? config : new File("stubs/configserver/config.json"));
        r.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }
}
