/*
 * Starts MainActivity and checks its five-page pager. Each page must be the expected fragment
 * class with its view already made, and the pager must not take a touch. Selecting a tab must move
 * the pager to that page and post one MessageEvent carrying the new position on the default
 * EventBus. Events records those positions in order.
 */
package com.elnodor.thai.leight.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.entity.MessageEvent;
import com.elnodor.thai.leight.fragment.ClassifyFragment;
import com.elnodor.thai.leight.fragment.HomeFragment;
import com.elnodor.thai.leight.fragment.SettingFragment;
import com.elnodor.thai.leight.fragment.Tab4Fragment;
import com.elnodor.thai.leight.fragment.VideoFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    public static class Events {
        final List<Integer> positions = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            positions.add(event.getPosition());
        }
    }

    @Test
    public void fiveTabsSwitchPagesAndPostEvents() {
        TestSupport.freshDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUIViewPager pager = main.findViewById(R.id.pager);
        // Tab4Fragment's own strip also has the id "tabs": take the activity's, next to the pager.
        QMUITabSegment tabs = (QMUITabSegment) ((ViewGroup) pager.getParent()).getChildAt(1);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] pages = {HomeFragment.class, VideoFragment.class, ClassifyFragment.class,
                Tab4Fragment.class, SettingFragment.class};
        assertEquals(5, adapter.getCount());
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            // getItem has to return the fragments the pager already attached, since a new instance
            // would have no view yet.
            Fragment page = adapter.getItem(i);
            assertEquals(pages[i], page.getClass());
            assertNotNull(page.getView());
        }
        long now = SystemClock.uptimeMillis();
        // A down event at (100, 100); false means the pager does not consume touches, so paging by
        // swipe is expected to be off.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0)));

        Events events = new Events();
        // Registered only after setup, so no event from the first page shown is recorded. It is
        // unregistered in finally so the shared default bus does not keep it.
        EventBus.getDefault().register(events);
        try {
            tabs.selectTab(2);
            // Runs the tasks posted to the main looper, so the page change and event delivery
            // finish before the assertion.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, pager.getCurrentItem());
            tabs.selectTab(4);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, pager.getCurrentItem());
            // Only the two selections are seen, in order: 2, then 4.
            assertEquals(List.of(2, 4), events.positions);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
