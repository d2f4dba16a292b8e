/*
 * Robolectric tests for the settings tab, `MainActivity`'s page index 4. They cover a notice
 * switch whose level survives `recreate`, the feedback screen's launch and validation, and the
 * policy and privacy dialogs. The last test checks the selection rules of four adapters. It binds
 * them into a bare `RecyclerView` that the `row` helper measures and lays out by hand, so each
 * row's views can be read without a full screen. `tap` advances the looper three seconds after
 * each click, so that debounced clicks work again and tips close before the next step.
 */
package com.elnodor.thai.leight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.activity.FeedbackActivity;
import com.elnodor.thai.leight.adapter.ColorAdapter;
import com.elnodor.thai.leight.adapter.FrameColorAdapter;
import com.elnodor.thai.leight.adapter.HomeFileAdapter;
import com.elnodor.thai.leight.adapter.TranslateVoiceAdapter;
import com.elnodor.thai.leight.db.AppData;
import com.elnodor.thai.leight.entity.HomeFileModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // A fresh database per test, so the notice level saved by one test doesn't carry into
        // another.
        TestSupport.freshDatabase();
    }

    /** Clicks, then lets butterknife's debounce re-enable clicks (and tips close). */
    private static void tap(View v) {
        v.performClick();
        // `idleFor` advances the looper's clock, so runnables delayed by up to 3 seconds run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String dialogText() {
        // Reads the latest dialog's message through the platform's `android.R.id.message` view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        // The `instanceof` check sits in the loop condition, so a plain view skips the loop and
        // returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static Activity settingsPage(ActivityController<MainActivity> c) {
        ((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(4);
        // Idling lets the page switch create the settings fragment before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    @Test
    public void settingsPageSwitchFeedbackAndTexts() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Activity a = settingsPage(c);
        ImageView notice = a.findViewById(R.id.qib_user_notice);
        // The switch starts at level 2, and one tap turns it to level 1.
        assertEquals(2, notice.getDrawable().getLevel());
        tap(notice);
        assertEquals(1, notice.getDrawable().getLevel());

        // `recreate` builds a new activity, so the settings tab must be selected again. Level 1
        // here shows the choice was kept.
        a = settingsPage(c.recreate());
        assertEquals(1, ((ImageView) a.findViewById(R.id.qib_user_notice)).getDrawable().getLevel());

        tap(a.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.policy));
        assertEquals(a.getString(R.string.setting_policy_text), dialogText());
        tap(a.findViewById(R.id.layoutPrivacy));
        assertEquals(a.getString(R.string.setting_privacy_text), dialogText());
    }

    @Test
    public void feedbackNeedsBothFields() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etContent)).setText("画面很好");
        // With only the content filled in, submitting shows the error tip and the screen stays
        // open.
        a.findViewById(R.id.btnSubmit).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先填写意见或者联系方式"));
        assertFalse(a.isFinishing());
        // Lets the tip close before the second submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ((EditText) a.findViewById(R.id.etphonenum)).setText("13800000000");
        a.findViewById(R.id.btnSubmit).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
        // With both fields filled in, submitting shows the success tip and finishes the activity.
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Shared by `row` and `checkLevel`. It is assigned at the start of `adapterSelectionRules`,
     * before either is called.
     */
    private RecyclerView rv;

    /**
     * Swaps the adapter only when it differs, then measures exactly 1000×5000 and lays out, so
     * visible rows get bound holders. Returns the row's view at `position`.
     */
    private View row(RecyclerView.Adapter<?> adapter, int position) {
        if (adapter != rv.getAdapter()) rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void adapterSelectionRules() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        // With no item animator, a change rebinds on the next layout without animating old views.
        rv.setItemAnimator(null);
        host.setContentView(rv);
        List<Integer> palette = AppData.getColorPalette();

        // SelectableAdapter.selectPosition through ColorAdapter: only the selected swatch is filled.
        ColorAdapter colors = new ColorAdapter();
        row(colors, 0);
        // `selectPosition` returns true only when the selection changes. Repeating 3, or passing
        // the out-of-range `palette.size()`, returns false.
        assertTrue(colors.selectPosition(3));
        assertFalse(colors.selectPosition(3));
        assertFalse(colors.selectPosition(palette.size()));
        for (int i = 0; i < palette.size(); i++) {
            GradientDrawable d = (GradientDrawable) row(colors, i).findViewById(R.id.iv_item).getBackground();
            // Only row 3 is filled with its palette colour. Every other swatch has colour 0.
            assertEquals("row " + i, i == 3 ? (int) palette.get(i) : 0, d.getColor().getDefaultColor());
        }

        // FrameColorAdapter.selectColor: the selected swatch is 28 dp, the others (black before) 24 dp.
        FrameColorAdapter frames = new FrameColorAdapter(palette);
        row(frames, 0);
        frames.selectColor(2);
        // Widths are `Math.round(dp × density)`; at density 1.0 that gives 28 px for the selected
        // swatch and 24 px for the rest.
        float dp = host.getResources().getDisplayMetrics().density;
        for (int i = 0; i < palette.size(); i++) {
            assertEquals("row " + i, Math.round((i == 2 ? 28 : 24) * dp), row(frames, i).findViewById(R.id.v_item).getLayoutParams().width);
        }

        // HomeFileAdapter's check: by default one row at a time; in multi-select mode each tap toggles its own
        // row (only with a listener: level 1 -> 2 -> 1) and the selection follows.
        HomeFileModel a = new HomeFileModel("a.txt", "2026-01-01", 1, R.mipmap.xiao01, null, "3");
        HomeFileModel b = new HomeFileModel("b.txt", "2026-01-02", 1, R.mipmap.xiao01, null, "4");
        HomeFileAdapter files = new HomeFileAdapter(new ArrayList<>(Arrays.asList(a, b)));
        row(files, 0).findViewById(R.id.iv_item_home_file_check).performClick();
        // In single mode, checking b moves the selection away from a, giving levels 1 and 2.
        row(files, 1).findViewById(R.id.iv_item_home_file_check).performClick();
        assertEquals(Collections.singletonList(b), files.getSelectedItems());
        assertEquals(List.of(1, 2), List.of(checkLevel(files, 0), checkLevel(files, 1)));
        files.setMultiSelect(true);
        // Multi-select is on but no listener is set, so this tap leaves row 0 at level 1.
        row(files, 0).findViewById(R.id.iv_item_home_file_check).performClick();
        assertEquals(1, checkLevel(files, 0));
        List<HomeFileModel> opened = new ArrayList<>();
        List<HomeFileModel> held = new ArrayList<>();
        files.setListener(new HomeFileAdapter.OnHomeFileActionListener() {
            public void onItemClicked(HomeFileModel model, int position) { opened.add(model); }
            public void onItemLongClicked(HomeFileModel model, int position) { held.add(model); }
        });
        row(files, 0).findViewById(R.id.iv_item_home_file_check).performClick();
        // The selection keeps tap order: b was selected first, then a.
        assertEquals(Arrays.asList(b, a), files.getSelectedItems());
        row(files, 1).findViewById(R.id.iv_item_home_file_check).performClick();
        // Tapping b again deselects it, so only a remains selected.
        assertEquals(List.of(2, 1), List.of(checkLevel(files, 0), checkLevel(files, 1)));
        assertEquals(Collections.singletonList(a), files.getSelectedItems());
        // A long press is consumed, so releasing it does not also open the row.
        assertTrue(row(files, 1).findViewById(R.id.ll_item_home_file).performLongClick());
        assertEquals(List.of(List.of(b), List.of()), List.of(held, opened));

        // TranslateVoiceAdapter: each row inflates the layout its view type names (left / right bubble).
        TranslateVoiceAdapter voice = new TranslateVoiceAdapter(AppData.getVoiceTranslationZhEn());
        for (int i = 0; i < 2; i++) {
            View bubble = row(voice, i).findViewById(R.id.qll_item);
            assertEquals(i == 0 ? Gravity.LEFT : Gravity.RIGHT, ((FrameLayout.LayoutParams) bubble.getLayoutParams()).gravity);
            assertEquals(AppData.getVoiceTranslationZhEn().get(i).getContent(), ((TextView) bubble.findViewById(R.id.tv_item1)).getText().toString());
        }
    }

    /**
     * Level of the check icon at `position`, read from a freshly laid-out row.
     */
    private int checkLevel(HomeFileAdapter files, int position) {
        return ((ImageView) row(files, position).findViewById(R.id.iv_item_home_file_check)).getDrawable().getLevel();
    }
}
