/*
 * Robolectric tests for the swipeable video feed on `MainActivity`'s second tab. They cover play
 * and pause across tab switches and taps, moving the single player to the next page, collecting a
 * video into the collection tab, and casting with and without a device. A last test exercises
 * `PreloadManager`'s prefetch window against a local HTTP server. `setUp` pauses preloading and
 * installs a media-info provider that records every data source the player receives. `tearDown`
 * destroys the activity and clears the global connected flag. `openFeed` must run before `page`,
 * `swipeUp` or `fragment`, because it sets the fields they read.
 */
package com.elnodor.thai.leight.feed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.activity.TPActivity;
import com.elnodor.thai.leight.db.AppData;
import com.elnodor.thai.leight.entity.CollectionModel;
import com.elnodor.thai.leight.fragment.Tab4Fragment;
import com.elnodor.thai.leight.fragment.Tab4SubFragment4;
import com.elnodor.thai.leight.fragment.VideoFragment;
import com.elnodor.thai.leight.toktik.PreloadManager;
import com.elnodor.thai.leight.toktik.TikTokPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import tv.standin.TvCaster;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Every data source handed to `ShadowMediaPlayer`, in order. The last entry is the most
     * recently prepared video.
     */
    private final List<DataSource> given = new ArrayList<>();
    private MainActivity activity;
    private ViewPager feed;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
        // The feed's videos live on internet hosts: keep the preloader from fetching them.
        PreloadManager.getInstance(RuntimeEnvironment.getApplication()).pausePreload(0, false);
        // Each source gets a 60000 ms duration, so any feed URL can be prepared without
        // registering it first.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            given.add(ds);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // `isConnected` lives on the `App` singleton, so the cast test's `true` would otherwise
        // leak into later tests.
        App.getInstance().isConnected = false;
    }

    private void openFeed() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        feed = fragment(VideoFragment.class).requireView().findViewById(R.id.vvp_main3);
    }

    /**
     * Breadth-first search over the fragment tree: child fragments are appended to `all` while it
     * is being walked. Returns null if no fragment of `type` exists.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each attached page carries its holder as the view tag. Positions that are not currently
     * attached return null.
     */
    private TikTokPagerAdapter.ViewHolder page(int position) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            TikTokPagerAdapter.ViewHolder holder = (TikTokPagerAdapter.ViewHolder) feed.getChildAt(i).getTag();
            if (holder.position == position) return holder;
        }
        return null;
    }

    /**
     * Fakes a fast upward drag from 90% to 10% of the height in eight 10% steps over 180 ms. With
     * a height of 1000, y goes 900, 800, … 100, enough for the `ViewPager` to settle on the next
     * page.
     */
    private void swipeUp() {
        int x = feed.getWidth() / 2;
        int h = feed.getHeight();
        long t = SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        for (int i = 1; i <= 8; i++) {
            feed.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.9f - i * 0.1f), 0));
        }
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
        idle();
    }

    /**
     * Depth-first search for a `TextView` showing exactly `text`, anywhere under `view`.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void feedShowsPlaysAndMovesTheVideo() {
        openFeed();
        TikTokPagerAdapter.ViewHolder first = page(0);
        assertEquals(AppData.getVideos().get(0).getTitle(), first.titleView.getText().toString());
        // The `VideoView` sits as the first child of the page's container.
        VideoView video = (VideoView) first.container.getChildAt(0);
        // Selecting the feed tab (MessageEvent 1) started the first video; another tab (0) pauses it.
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
        ViewPager tabs = activity.findViewById(R.id.pager);
        tabs.setCurrentItem(0);
        idle();
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
        tabs.setCurrentItem(1);
        idle();
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
        // The cover hides while the video plays; a tap on the page toggles play.
        assertEquals(View.GONE, first.thumbView.getVisibility());
        first.tiktokView.performClick();
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
        first.tiktokView.performClick();
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());

        swipeUp();
        assertEquals(1, feed.getCurrentItem());
        // The same `VideoView` instance is moved into page 1's container, so one player serves the
        // whole feed.
        assertEquals(video, page(1).container.getChildAt(0));
        String path = AppData.getVideos().get(1).getPath();
        // Not cached, so the player gets the original URL.
        assertEquals(path, PreloadManager.getInstance(activity).getCachedUrl(path));
        // The newest recorded source proves the player was given that plain URL.
        assertEquals(DataSource.toDataSource(path), given.get(given.size() - 1));
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
    }

    @Test
    public void collectSavesTogglesAndListsTheVideo() {
        openFeed();
        View collect = page(0).collectionButton;
        String path = AppData.getVideos().get(0).getPath();
        // Level 1 means not collected and level 2 means collected.
        assertEquals(1, ((ImageView) collect).getDrawable().getLevel());
        collect.performClick();
        assertEquals(2, ((ImageView) collect).getDrawable().getLevel());
        assertNotNull(LitePal.where("path=?", path).findFirst(CollectionModel.class));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        // Outer tab index 3 is the collection tab.
        idle();
        ((ViewPager) fragment(Tab4Fragment.class).requireView().findViewById(R.id.pager)).setCurrentItem(2);
        // Inner index 2 is the saved-video sub-tab, `Tab4SubFragment4`.
        idle();
        Tab4SubFragment4 shortVideos = fragment(Tab4SubFragment4.class);
        assertTrue(shows(shortVideos.requireView(), AppData.getVideos().get(0).getTitle()));

        collect.performClick();
        assertEquals(1, ((ImageView) collect).getDrawable().getLevel());
        // The second click deletes the saved row again, found by its path.
        assertNull(LitePal.where("path=?", path).findFirst(CollectionModel.class));
    }

    @Test
    public void castAsksForTvThenOpensTheCastScreen() {
        openFeed();
        // Jumps to page 1 without animation, so the page is attached at once.
        feed.setCurrentItem(1, false);
        idle();
        page(1).screenButton.performClick();
        idle();
        View toast = ShadowToast.getLatestToast().getView();
        // Without a connection, a toast asks for a device, a dialog is shown and no activity
        // starts.
        assertTrue(shows(toast, "请先连接设备"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Connects to the first device the caster's search returns, and sets `App`'s flag before
        // tapping again.
        TvCaster.get().connect(TvCaster.get().search().get(0));
        App.getInstance().isConnected = true;
        page(1).screenButton.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppData.getVideos().get(1).getPath(), next.getStringExtra("path"));
        assertEquals(5, next.getIntExtra("TYPE", 0));
    }

    @Test
    public void preloadFollowsTheWindowAndServesCachedFiles() throws Exception {
        // A copy-on-write list, because the server's handler threads append to it while the test
        // thread reads it.
        List<String> requested = new CopyOnWriteArrayList<>();
        CountDownLatch slowDone = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath();
            // Only the first request for `/v1` is slow: 60 chunks with 50 ms sleeps, about 3
            // seconds, leaving time to cancel it mid-download. Any later `/v1` is answered with a
            // single chunk.
            boolean slow = name.equals("/v1") && !requested.contains(name);
            requested.add(name);
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < (slow ? 60 : 1); i++) {
                    out.write(("video" + name).getBytes());
                    out.flush();
                    if (slow) Thread.sleep(50);
                }
            } catch (Exception e) {
                // the client went away
            } finally {
                // Counted down in `finally`, so the latch opens even when the client disconnects.
                if (slow) slowDone.countDown();
            }
        });
        server.start();
        // Port 0 lets the system pick a free port. `base + i` gives `/v0` … `/v4`.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/v";
        // Releasing the singleton first makes `getInstance` build a fresh manager for this test.
        // It is released again in `finally`.
        PreloadManager.getInstance(RuntimeEnvironment.getApplication()).release();
        PreloadManager preload = PreloadManager.getInstance(RuntimeEnvironment.getApplication());
        try {
            // Paused first, so that no task starts while the five are being added.
            preload.pausePreload(0, false);
            for (int i = 0; i < 5; i++) preload.addPreloadTask(base + i, i);
            // Forward from 0 the window is 1 and 2; the slow 1 runs first.
            preload.resumePreload(0, false);
            waitFor(() -> requested.contains("/v1"));
            // Scrolling on to 3 cancels 1 and 2, outside the new window, and starts nothing.
            preload.pausePreload(3, false);
            // Waits for the slow handler to end, then leaves 300 ms for the cancelled task to
            // settle.
            assertTrue(slowDone.await(10, TimeUnit.SECONDS));
            Thread.sleep(300);
            // The cancelled download left no cache, so the original URL comes back.
            assertEquals(base + 1, preload.getCachedUrl(base + 1));
            // Forward from 3 only 4 is left to fetch.
            preload.resumePreload(3, false);
            waitFor(() -> preload.getCachedUrl(base + 4).startsWith("file:"));
            // `/v2` was never requested, so cancelling stopped it before it started.
            assertEquals(Arrays.asList("/v1", "/v4"), requested);
            // The cached file URI holds exactly the bytes served for `/v4`.
            assertEquals("video/v4", new String(Files.readAllBytes(Paths.get(URI.create(preload.getCachedUrl(base + 4))))));
            // Backward from 3 the window is 2 and 1.
            preload.resumePreload(3, true);
            waitFor(() -> preload.getCachedUrl(base + 1).startsWith("file:"));
            assertTrue(preload.getCachedUrl(base + 2).startsWith("file:"));
            // The current position plays and is never preloaded; 0 lies beyond the window.
            preload.addPreloadTask(base + 3, 3);
            Thread.sleep(300);
            // The second `/v1` is the fast refetch after the earlier cancel. `/v0` is still
            // absent.
            assertEquals(Arrays.asList("/v1", "/v4", "/v2", "/v1"), requested);
            assertEquals(base + 0, preload.getCachedUrl(base + 0));
        } finally {
            preload.release();
            server.stop(0);
        }
    }

    /**
     * Waits up to 500 × 20 ms, that is 10 seconds. The final assert makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }
}
