/*
 * Checks browsing from MainActivity's pages against the rows of the freshly copied database: the
 * home lists and banner, search, genre lists, the more lists and history. Screens are reached by
 * clicking, reading the recorded intent with next, and building the target activity from that
 * intent with open. Before rows are read or clicked, lists are forced into a 1080-pixel-wide, very
 * tall layout so that every row exists as a child. Fragments are found by class among those an
 * activity or fragment holds.
 */
package com.elnodor.thai.leight.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.activity.ArticleDetailActivity;
import com.elnodor.thai.leight.activity.FenleiActivity;
import com.elnodor.thai.leight.activity.HistoryActivity;
import com.elnodor.thai.leight.activity.MoreActivity;
import com.elnodor.thai.leight.db.DbHelper;
import com.elnodor.thai.leight.entity.DataModel;
import com.elnodor.thai.leight.fragment.ClassifyFragment;
import com.elnodor.thai.leight.fragment.HomeFragment;
import com.elnodor.thai.leight.fragment.TypeFragment;
import com.elnodor.thai.leight.fragment.TypeFragment2;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Home, search, genres, more and history: from MainActivity's pages to the detail. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    // The helpers below are shared with DetailTest.
    @Before
    public void setUp() {
        // Each test gets its own copy of the database, so history written by one test is not seen
        // by another.
        TestSupport.freshDatabase();
    }

    @Test
    public void homeShowsItsRowsAndOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = page(main, HomeFragment.class).requireView();
        // getRealCount counts the banner's items without the extra pages a looping banner adds.
        assertEquals(5, ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount());
        List<String> classics = titles(list(home, R.id.list_classic));
        List<String> hot = titles(list(home, R.id.list_hot));
        assertEquals(List.of(6, "山春之约第6部", 6, "夏夏之约第12部"), List.of(classics.size(), classics.get(0), hot.size(), hot.get(0)));
        // The search, more and history entries are followed by the tests of the screens they open.
        home.findViewById(R.id.btn_search).performClick();
        // With the search box empty, the search button must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        list(home, R.id.list_hot).getChildAt(0).performClick();
        // The detail screen receives the row as a Serializable model extra.
        assertEquals(1012, model(next(main, ArticleDetailActivity.class)).getId());
    }

    @Test
    public void searchListsTheThreeTablesInOrderOrToastsAndFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected titles follow the order the screen lists them in, so a change in how the
        // results are joined shows up here.
        FenleiActivity found = open(search(main, "x"), FenleiActivity.class);
        assertEquals(List.of("江湖x客", "小狐狸x历险记", "x冬春之约第4部", "x秋山之约第53部", "x山星之约第96部"),
                titles(list(found, R.id.list)));

        FenleiActivity none = open(search(main, "没有这部"), FenleiActivity.class);
        // An empty result shows a toast and finishes the screen at once.
        assertTrue(none.isFinishing());
        assertEquals("没有找到您要查询的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genresListTheirRowsAndATapRecordsHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment classify = page(main, ClassifyFragment.class);
        classify.requireView().findViewById(R.id.btn_tv).performClick();
        // The genre buttons swap in a child fragment. Position 2 of its list1 opens the genre that
        // holds only one title.
        FenleiActivity tv = openGenre(main, child(classify, TypeFragment.class), 2);
        assertEquals(List.of("雾中的钟楼"), titles(list(tv, R.id.list)));
        list(tv, R.id.list).getChildAt(0).performClick();
        assertEquals(3, model(next(tv, ArticleDetailActivity.class)).getId());

        classify.requireView().findViewById(R.id.btn_movie).performClick();
        FenleiActivity movie = openGenre(main, child(classify, TypeFragment2.class), 4);
        assertEquals(List.of("小狐狸x历险记"), titles(list(movie, R.id.list)));
        list(movie, R.id.list).getChildAt(0).performClick();
        next(movie, ArticleDetailActivity.class);
        // Both taps, from different genre screens, appear in getHistoryItems(1) with ids 3 and
        // 103, in this order.
        assertEquals(List.of("3", "103"), idsOf(DbHelper.getHistoryItems(1)));
    }

    @Test
    public void historyIsWrittenToTheTappedRowsOwnTable() {
        RecyclerView rows = list(searching("x"), R.id.list);
        // Rows 4, 1 and 0 are tapped out of list order. Their ids are 1096, 103 and 2, and the
        // query returns them as 2, 103, 1096.
        for (int i : new int[]{4, 1, 0}) {
            rows.getChildAt(i).performClick();
        }
        assertEquals(List.of("2", "103", "1096"), idsOf(DbHelper.getHistoryItems(1)));
    }

    @Test
    public void moreShowsRows50To89ThenTheRest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = page(main, HomeFragment.class).requireView();
        home.findViewById(R.id.more_classic).performClick();
        List<String> classics = titles(list(open(next(main, MoreActivity.class), MoreActivity.class), R.id.list));
        // Zero-based rows 50 to 89 are 40 titles, from 第51部 to 第90部.
        assertEquals(List.of(40, "春山之约第51部", "星月之约第90部"), List.of(classics.size(), classics.get(0), classics.get(39)));
        home.findViewById(R.id.more_hot).performClick();
        List<String> hot = titles(list(open(next(main, MoreActivity.class), MoreActivity.class), R.id.list));
        // The hot list's more screen holds the remaining 10, from 第91部 to 第100部.
        assertEquals(List.of(10, "春星之约第91部", "星星之约第100部"), List.of(hot.size(), hot.get(0), hot.get(9)));
    }

    @Test
    public void historyListsNewestFirstPerTableOrShowsTheEmptyImage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = page(main, HomeFragment.class).requireView().findViewById(R.id.tv_history);
        entry.performClick();
        HistoryActivity empty = open(next(main, HistoryActivity.class), HistoryActivity.class);
        // With no history rows, the empty image is shown.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_empty).getVisibility());

        DbHelper.updateDataHistory(1001, 1, "2026/03/01 09:00");
        DbHelper.updateShowHistory(1, 1, "2026/01/01 09:00");
        DbHelper.updateShowHistory(5, 1, "2026/02/01 09:00");
        // The same entry is clicked again so that a new HistoryActivity reads the rows just
        // written.
        entry.performClick();
        HistoryActivity history = open(next(main, HistoryActivity.class), HistoryActivity.class);
        assertEquals(View.GONE, history.findViewById(R.id.iv_empty).getVisibility());
        // The entry written with updateDataHistory has the latest date and comes first.
        assertEquals(List.of("一家人的饭桌", "城市晨光", "春春之约第1部"), titles(list(history, R.id.list)));
        list(history, R.id.list).getChildAt(0).performClick();
        assertEquals("一家人的饭桌", model(next(history, ArticleDetailActivity.class)).getTitle());
    }

    private static Intent search(MainActivity main, String key) {
        View home = page(main, HomeFragment.class).requireView();
        ((EditText) home.findViewById(R.id.et_search)).setText(key);
        home.findViewById(R.id.btn_search).performClick();
        return next(main, FenleiActivity.class);
    }

    /** The search screen as the home page's search box opens it. */
    static FenleiActivity searching(String key) {
        // Opens the search screen directly with the key extra, without going through MainActivity.
        return open(new Intent(RuntimeEnvironment.getApplication(), FenleiActivity.class).putExtra("key", key), FenleiActivity.class);
    }

    private static FenleiActivity openGenre(MainActivity main, Fragment types, int position) {
        list(types.requireView(), R.id.list1).getChildAt(position).findViewById(R.id.title).performClick();
        // Idling lets the click's posted work start the genre screen before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return open(next(main, FenleiActivity.class), FenleiActivity.class);
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return find(parent.getChildFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Returns the first fragment of the class and throws NoSuchElementException when there is
        // none.
        return fragments.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    static Intent next(Activity from, Class<?> screen) {
        // Fails with a NullPointerException when nothing was started, and with an assertion error
        // when another screen was.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // setup takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static DataModel model(Intent detail) {
        return (DataModel) detail.getSerializableExtra("model");
    }

    static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A height spec of 0 means UNSPECIFIED. Laying out 20000 pixels tall binds every row of
        // these short lists, so child i is adapter row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static List<String> titles(RecyclerView list) {
        return texts(list, R.id.title);
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows that are laid out as children are read, which is why list lays them out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<String> idsOf(List<DataModel> rows) {
        // Ids are turned into strings so that whole lists compare with List.of.
        return rows.stream().map(row -> String.valueOf(row.getId())).collect(Collectors.toList());
    }
}
