/*
 * Robolectric tests that walk the catalogue from a search into a detail screen, then on to the
 * episode reader, the collection tab and the video player, checking texts, drawable levels and the
 * intents each screen starts. Every test starts from `TestSupport.freshDatabase()`. The helpers
 * imported from `BrowseTest` search, read list rows and capture or open the next started intent.
 * The local helpers open a detail, read a collection sub-tab, read the collect button's level and
 * poll the reader's WebView. Tests pause and resume the main activity, or build a new one, before
 * they read its collection tabs.
 */
package com.elnodor.thai.leight.catalogue;

import static com.elnodor.thai.leight.catalogue.BrowseTest.child;
import static com.elnodor.thai.leight.catalogue.BrowseTest.list;
import static com.elnodor.thai.leight.catalogue.BrowseTest.next;
import static com.elnodor.thai.leight.catalogue.BrowseTest.open;
import static com.elnodor.thai.leight.catalogue.BrowseTest.page;
import static com.elnodor.thai.leight.catalogue.BrowseTest.searching;
import static com.elnodor.thai.leight.catalogue.BrowseTest.texts;
import static com.elnodor.thai.leight.catalogue.BrowseTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.activity.ArticleDetailActivity;
import com.elnodor.thai.leight.activity.FenjiActivity;
import com.elnodor.thai.leight.activity.FenleiActivity;
import com.elnodor.thai.leight.activity.SimplePlayer;
import com.elnodor.thai.leight.entity.CollectionModel;
import com.elnodor.thai.leight.entity.JishuModel;
import com.elnodor.thai.leight.fragment.Tab4Fragment;
import com.elnodor.thai.leight.fragment.Tab4SubFragment;
import com.elnodor.thai.leight.fragment.Tab4SubFragment2;
import com.elnodor.thai.leight.fragment.Tab4SubFragment4;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import xyz.doikki.videoplayer.player.VideoView;

/** The detail, the episode reader, the collection tab and the player. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * A loopback URL, so nothing is fetched from the internet. The collection test saves it as a
     * video path, and the player test registers media info for it.
     */
    private static final String VIDEO = "http://127.0.0.1/clip.mp4";

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
    }

    @Test
    public void detailShowsTheRowCollectsUncollectsAndOpensAnEpisode() {
        // The main activity is built first so that its collection tab already exists when it is
        // paused and resumed below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ArticleDetailActivity detail = detailOf("江湖");
        // `fields` returns the texts in the order of the ids passed, so this list must follow the
        // same order.
        assertEquals(List.of("江湖x客", "评分：7.7", "类型：武侠/历史", "导演：赵长风", "主演：周青 / 林海"),
                fields(detail, R.id.title, R.id.score, R.id.type, R.id.daoyan, R.id.zhuyan));
        View collect = detail.findViewById(R.id.collect);
        collect.performClick();
        // Level 2 is the collected look of the button and level 1 the uncollected look, as the
        // second click shows.
        assertEquals(2, level(detail));
        // The pause and resume cycle gives the collection tab a chance to reload before
        // `collected` reads it.
        main.pause().resume();
        assertEquals(List.of("江湖x客"), collected(main.get(), Tab4SubFragment.class));
        collect.performClick();
        assertEquals(1, level(detail));
        main.pause().resume();
        // After uncollecting, the list is empty, so `collected` also checks that the empty image
        // is visible.
        assertEquals(List.of(), collected(main.get(), Tab4SubFragment.class));

        assertEquals(List.of("1", "2"), texts(list(detail, R.id.list), R.id.count));
        // Row 1 is episode "2", so the reader is asked for position 1, which is zero-based, with
        // both episodes passed along.
        list(detail, R.id.list).getChildAt(1).performClick();
        Intent reader = next(detail, FenjiActivity.class);
        ArrayList<JishuModel> episodes = reader.getParcelableArrayListExtra("jujimodel");
        assertEquals(List.of(2, 1, "http://127.0.0.1/none.jpg"),
                List.of(episodes.size(), reader.getIntExtra("position", -1), reader.getStringExtra("img")));
    }

    @Test
    public void readerMovesThroughEpisodesHidesArrowsAtTheEndsAndCleansTheHtml() throws Exception {
        // The "城市" row has three episodes, which is what the arrow checks below depend on.
        ArticleDetailActivity detail = detailOf("城市");
        list(detail, R.id.list).getChildAt(1).performClick();
        // `open` launches the captured intent as a real `FenjiActivity`.
        FenjiActivity reader = open(next(detail, FenjiActivity.class), FenjiActivity.class);
        View pre = reader.findViewById(R.id.pre);
        View next = reader.findViewById(R.id.next);
        // From the middle episode, both arrows are visible.
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), List.of(pre.getVisibility(), next.getVisibility()));
        String html = shown(reader, "第2集");
        // The cleaned page keeps the episode title and the next-episode text, and sets full-width
        // sizing.
        assertTrue(html, html.contains("城市晨光 第2集") && html.contains("width=\"100%\"") && html.contains("下一集"));
        // Links, reply-read blocks and fixed 300px sizes must all be stripped from the page.
        assertTrue(html, !html.contains("href") && !html.contains("reply-read") && !html.contains("300px"));

        next.performClick();
        shown(reader, "第3集");
        // On the third and last episode, only the next arrow hides.
        assertEquals(List.of(View.VISIBLE, View.INVISIBLE), List.of(pre.getVisibility(), next.getVisibility()));
        pre.performClick();
        shown(reader, "第2集");
        pre.performClick();
        assertTrue(shown(reader, "第1集").contains("城市晨光 第1集"));
        // On the first episode, only the previous arrow hides.
        assertEquals(List.of(View.INVISIBLE, View.VISIBLE), List.of(pre.getVisibility(), next.getVisibility()));
    }

    @Test
    public void collectionTabListsCollectedRowsByTableAndSavedVideos() {
        // Each search collects its first row. Two rows land in the first sub-tab and the "邮差" row
        // lands in the second, so the rows are split by table.
        for (String key : new String[]{"城市", "邮差", "春春之约"}) {
            detailOf(key).findViewById(R.id.collect).performClick();
        }
        CollectionModel video = new CollectionModel();
        video.setTitle("海边短片");
        video.setPath(VIDEO);
        video.setTime("2026/12/01 10:00");
        // A video row written straight to the database, which the fourth sub-tab should list.
        video.save();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("城市晨光", "春春之约第1部"), collected(main, Tab4SubFragment.class));
        assertEquals(List.of("快乐的邮差"), collected(main, Tab4SubFragment2.class));
        ((QMUITabSegment) page(main, Tab4Fragment.class).requireView().findViewById(R.id.tabs)).selectTab(2);
        // Idling lets the tab switch create and show `Tab4SubFragment4` before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("海边短片"), collected(main, Tab4SubFragment4.class));

        list(child(page(main, Tab4Fragment.class), Tab4SubFragment4.class).requireView(), R.id.list)
                .getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the saved video starts `SimplePlayer`, carrying its title and path as extras.
        Intent player = next(main, SimplePlayer.class);
        assertEquals(List.of("海边短片", VIDEO), List.of(player.getStringExtra("title"), player.getStringExtra("path")));
    }

    @Test
    public void playerShowsTheTitleAndPlaysThePath() {
        // `ShadowMediaPlayer` needs media info registered for a data source before it can prepare
        // it. Here that is a 1000 ms clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(VIDEO), null),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A bare host activity, so `SimplePlayer.start` is tested on its own, outside the app's
        // screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimplePlayer.start(host, "海边短片", VIDEO);
        SimplePlayer player = open(next(host, SimplePlayer.class), SimplePlayer.class);
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("海边短片", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
        // `VideoView` keeps its URL in the private `mUrl` field, so reflection is used to confirm
        // the path it was given.
        assertEquals(VIDEO, ReflectionHelpers.getField(video, "mUrl"));
        assertTrue(video.isPlaying());
    }

    /** Searches the title and opens the first row's detail. */
    private static ArticleDetailActivity detailOf(String key) {
        // Searches `key`, taps the first result row and opens the detail intent that the tap
        // started.
        FenleiActivity found = searching(key);
        list(found, R.id.list).getChildAt(0).performClick();
        return open(next(found, ArticleDetailActivity.class), ArticleDetailActivity.class);
    }

    /**
     * Returns the titles listed in a collection sub-tab. It also asserts that the empty image is
     * visible exactly when the list is empty.
     */
    private static List<String> collected(MainActivity main, Class<? extends Fragment> tab) {
        View sub = child(page(main, Tab4Fragment.class), tab).requireView();
        List<String> titles = titles(list(sub, R.id.list));
        assertEquals(titles.isEmpty() ? View.VISIBLE : View.GONE, sub.findViewById(R.id.iv_empty).getVisibility());
        return titles;
    }

    /**
     * Level of the collect button's drawable: 1 for not collected, 2 for collected.
     */
    private static int level(Activity detail) {
        return ((ImageView) detail.findViewById(R.id.collect)).getDrawable().getLevel();
    }

    /** Waits for the reader's worker thread to hand the cleaned page of this episode to the WebView. */
    private static String shown(FenjiActivity reader, String episode) throws InterruptedException {
        WebView web = reader.findViewById(R.id.webView);
        // Polls up to 100 times with 20 ms sleeps, about 2 seconds. Each round idles the main
        // looper so that results posted from the worker are delivered.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String title = ((QMUITopBarLayout) reader.findViewById(R.id.topbar)).getTitleView().getText().toString();
            // Both the title and the loaded HTML must name the episode. Right after a click, the
            // previous episode's page can still be the last one loaded.
            if (title.equals(episode) && shadowOf(web).getLastLoadDataWithBaseURL() != null
                    && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(episode)) {
                return shadowOf(web).getLastLoadDataWithBaseURL().data;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("episode " + episode + " not shown");
    }

    /**
     * Reads the text of each `TextView` id, in argument order.
     */
    private static List<String> fields(Activity activity, int... ids) {
        return IntStream.of(ids).mapToObj(id -> ((TextView) activity.findViewById(id)).getText().toString())
                .collect(Collectors.toList());
    }
}
