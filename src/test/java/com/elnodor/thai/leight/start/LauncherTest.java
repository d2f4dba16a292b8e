/*
 * Robolectric tests of the launch flow, each driven by a JSON config answer. Every test writes
 * that answer into a temporary file, which a local config server started by TestSupport hands out.
 * It then starts LauncherActivity, or ChannelLauncher to fake another channel, and checks two
 * things: that MainActivity is started next, and which static fields in AppConfig and
 * BaseAdActivity the launch wrote. setUp resets those statics and the config file before each
 * test, so one test's values do not leak into the next.
 */
package com.elnodor.thai.leight.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.activity.LauncherActivity;
import com.elnodor.thai.leight.activity.MoreActivity;
import com.elnodor.thai.leight.ad.AppConfig;
import com.elnodor.thai.leight.ad.BaseAdActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import configserver.ConfigServer;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The file the config server answers from; serve() rewrites it, and configRules does so
     * between launches within one test.
     */
    private File config;
    private ConfigServer server;

    /** A launcher built for another channel: only R.string.channel answers differently. */
    public static class ChannelLauncher extends LauncherActivity {
        /**
         * Static because Robolectric creates the activity itself, so no constructor argument can
         * carry it; set it before buildActivity.
         */
        static String channel;
        /**
         * Built once per activity and reused, so every getResources call sees the same wrapper.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // The wrapper shares the base assets, metrics and configuration, so every resource
                // other than this one string resolves as before.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only getString(int) is overridden: getText or getString(int, Object...)
                        // on the same id still give the real channel.
                        return id == R.string.channel ? channel : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        // Reset here because the launch writes these statics; a later assertion then proves this
        // test's launch set them.
        AppConfig.vacation = 0;
        AppConfig.appName = null;
        BaseAdActivity.intervalMs = 0;
        config = tmp.newFile("config.json");
        // Written before the server starts, so the file holds valid JSON; with "{}" every key is
        // absent and the server answers its "no config for key" body.
        serve("{}");
        server = TestSupport.startConfigServer(config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void serve(String json) throws Exception {
        // Single quotes become double quotes, so test JSON needs no escaping in Java literals:
        // {'a':1} is served as {"a":1}. A value can therefore never contain an apostrophe.
        Files.write(config.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    private void setting(String key, String value) {
        // commit() writes synchronously, so the setting is in place before the next launch reads
        // it.
        App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** Starts the launcher and asserts that it ends in MainActivity. */
    private void launchToMain(Class<? extends LauncherActivity> type) throws Exception {
        // setup() runs the activity through create, start and resume, which is where the launcher
        // does its config request and moves on.
        LauncherActivity launcher = Robolectric.buildActivity(type).setup().get();
        Intent next = TestSupport.nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void adsClosedStartOpensMain() throws Exception {
        serve("{'leight_flag':{'code':200,'closeAd':0,'obj':{'status':'1','default':'1.1'}}}");
        // Set to false first, so the assertion shows the launch closed ads; the entry has closeAd
        // 0 and default '1.1'.
        AppConfig.adClosed = false;
        launchToMain(LauncherActivity.class);
        assertTrue(AppConfig.adClosed);
    }

    @Test
    public void adsOnStartGoesThroughAdSdkToMain() throws Exception {
        // Default '1.0' keeps ads on, so the launcher initialises the ad SDK and still reaches
        // MainActivity after the splash load answers with no ad.
        serve("{'leight_flag':{'code':200,'closeAd':0,'obj':{'status':'1','default':'1.0'}}}");
        launchToMain(LauncherActivity.class);
        assertFalse(AppConfig.adClosed);
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void bannerHidesWhenNoAdComes() {
        // Ads must be open, or MoreActivity would not ask for banners at all.
        AppConfig.adClosed = false;
        // The layout shows both containers; the stand-in's "no ad" (answered during setup) hides them.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(View.GONE, more.findViewById(R.id.bannerView).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.bannerView2).getVisibility());
    }

    @Test
    public void serverDownRetriesThreeTimesThenOpensMain() throws Exception {
        // Port 0 lets the system choose a free port; each request is counted and answered 503 with
        // no body.
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger requests = new AtomicInteger();
        down.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        try {
            RxHttp.setBaseUrl("http://127.0.0.1:" + down.getAddress().getPort() + "/");
            launchToMain(LauncherActivity.class);
            // Exactly three requests are expected before the launcher gives up and opens
            // MainActivity anyway.
            assertEquals(3, requests.get());
        } finally {
            down.stop(0);
        }
    }

    @Test
    public void flagOneOrNoCodeIdAsksByPackageName() throws Exception {
        // Two entries that disagree: the package-name entry has an appName and ads on, while
        // leight_flag has closeAd 1. Which appName arrives shows which key was asked.
        serve("{'com.elnodor.thai.leight':{'code':200,'closeAd':0,'obj':{'appName':'按包名','default':'1.0'}},"
                + "'leight_flag':{'code':200,'closeAd':1,'obj':{'default':'1.1'}}}");
        // With app_flag "1" the launcher asks by package name, so it takes that entry's appName
        // and leaves ads on.
        setting("app_flag", "1");
        launchToMain(LauncherActivity.class);
        assertEquals("按包名", AppConfig.appName);
        assertFalse(AppConfig.adClosed);

        // Cleared so the second launch has to set appName again.
        AppConfig.appName = null;
        setting("app_flag", "leight_flag");
        setting("code_id", "");
        launchToMain(LauncherActivity.class);
        assertEquals("按包名", AppConfig.appName);
        // No code id, no splash slot: ads stay off whatever the config says.
        assertTrue(AppConfig.adClosed);
    }

    @Test
    public void configRules() throws Exception {
        // Status "0" with "1.1" for the channel closes ads even where closeAd would not; meizu "1"
        // overrides vacation after status "0"; baidu minutes set the interval.
        ChannelLauncher.channel = "huawei";
        serve("{'leight_flag':{'code':200,'closeAd':0,'vacation':2,"
                + "'obj':{'status':'0','huawei':'1.1','meizu':'1','baidu':'5'}}}");
        launchToMain(ChannelLauncher.class);
        assertTrue(AppConfig.adClosed);
        // The config says vacation 2, but meizu '1' after status '0' makes it 1.
        assertEquals(1, AppConfig.vacation);
        // baidu '5' is minutes: 5 × 60 000 = 300 000 ms.
        assertEquals(300000, BaseAdActivity.intervalMs);

        // vivo follows closeAd over its entry; meizu "2"; a bad baidu value leaves the interval.
        ChannelLauncher.channel = "vivo";
        serve("{'leight_flag':{'code':200,'closeAd':1,'obj':{'status':'1','vivo':'1.0','meizu':'2','baidu':'soon'}}}");
        launchToMain(ChannelLauncher.class);
        assertTrue(AppConfig.adClosed);
        assertEquals(2, AppConfig.vacation);
        // 'soon' is no number, so the interval stays at the 300 000 ms the first launch set; setUp
        // only resets it once per test.
        assertEquals(300000, BaseAdActivity.intervalMs);

        // closeAd -1 defers to the channel entry, also for huawei.
        ChannelLauncher.channel = "huawei";
        serve("{'leight_flag':{'code':200,'closeAd':-1,'obj':{'status':'1','huawei':'1.1'}}}");
        // The previous launch left adClosed true, so it is cleared to show that this launch closes
        // ads again.
        AppConfig.adClosed = false;
        launchToMain(ChannelLauncher.class);
        assertTrue(AppConfig.adClosed);

        // Other channels follow their entry, not closeAd.
        serve("{'leight_flag':{'code':200,'closeAd':1,'vacation':3,'obj':{'status':'1','default':'1.0'}}}");
        // The plain launcher uses the real channel resource, so the ChannelLauncher.channel left
        // from above has no effect here; vacation 3 comes from the top-level field.
        launchToMain(LauncherActivity.class);
        assertFalse(AppConfig.adClosed);
        assertEquals(3, AppConfig.vacation);
    }
}
