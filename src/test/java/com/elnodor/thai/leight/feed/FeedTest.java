package com.elnodor.thai.leight.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.db.AppData;
import com.elnodor.thai.leight.entity.MessageEvent;
import com.elnodor.thai.leight.fragment.VideoFragment;
import com.elnodor.thai.leight.toktik.PreloadManager;
import com.elnodor.thai.leight.toktik.TikTokPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private ProxySelector savedSelector;
    private final List<String> given = new ArrayList<>();
    private MainActivity activity;
    private ViewPager feed;

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
        // Nothing may leave this machine: every outgoing HTTP call goes to a closed loopback port.
        savedSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // The feed's videos live on internet hosts: keep the preloader from fetching them.
        PreloadManager.getInstance(RuntimeEnvironment.getApplication()).pausePreload(0, false);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            given.add(ds.toString());
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(savedSelector);
    }

    private void openFeed() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        VideoFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) fragment = (VideoFragment) f;
        }
        feed = fragment.requireView().findViewById(R.id.vvp_main3);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TikTokPagerAdapter.ViewHolder page(int position) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            TikTokPagerAdapter.ViewHolder holder = (TikTokPagerAdapter.ViewHolder) feed.getChildAt(i).getTag();
            if (holder.position == position) return holder;
        }
        return null;
    }

    @Test
    public void feedShowsPlaysAndMovesTheVideo() {
        openFeed();
        TikTokPagerAdapter.ViewHolder first = page(0);
        assertEquals(AppData.getVideos().get(0).getTitle(), first.titleView.getText().toString());
        VideoView video = (VideoView) first.container.getChildAt(0);
        System.out.println("STATE " + video.getCurrentPlayState() + " given " + given);
        EventBus.getDefault().post(new MessageEvent(0));
        idle();
        System.out.println("STATE after 0: " + video.getCurrentPlayState());
        EventBus.getDefault().post(new MessageEvent(1));
        idle();
        System.out.println("STATE after 1: " + video.getCurrentPlayState());

        feed.setCurrentItem(1, false);
        idle();
        assertEquals(video, page(1).container.getChildAt(0));
        System.out.println("STATE page1: " + video.getCurrentPlayState() + " given " + given);
        page(1).screenButton.performClick();
        idle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " " + ShadowToast.shownToastCount());
    }
}
