/*
 * Tests casting end to end under Robolectric. A MediaStore provider registered in setUp supplies
 * pictures, videos and audio. MainActivity is moved to its third page, and the TV dialog, media
 * picker, cast screens and local video list are driven by clicks. The helpers share the
 * controller, the MainActivity and the last picker request through fields, so classify must run
 * before any click on MainActivity, and openPicker before done. After most clicks the main looper
 * is idled so that posted work has run before the assertions.
 */
package com.elnodor.thai.leight.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.TestSupport;
import com.elnodor.thai.leight.activity.AudioTPActivity;
import com.elnodor.thai.leight.activity.ImageTPActivity;
import com.elnodor.thai.leight.activity.LocalVideoActivity;
import com.elnodor.thai.leight.activity.PickerMediaActivity;
import com.elnodor.thai.leight.activity.SimplePlayer;
import com.elnodor.thai.leight.activity.TPActivity;
import com.elnodor.thai.leight.activity.VideoTPActivity;
import com.elnodor.thai.leight.db.LocalVideoRepository;
import com.elnodor.thai.leight.entity.DbUpdate;
import com.elnodor.thai.leight.entity.LocalVideoInfo;
import com.elnodor.thai.leight.entity.MediaModel;
import com.elnodor.thai.leight.entity.PickerMediaParameter;
import com.elnodor.thai.leight.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;

import tv.standin.TvCaster;

@RunWith(RobolectricTestRunner.class)
public class CastingTest {

    /** The host's MediaStore: 21 pictures, 2 videos, 2 audio files. */
    public static class Media extends ContentProvider {
        /**
         * Ignores the projection, selection and order, so every query for a kind returns the same
         * rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "_size", "duration"});
            String kind = uri.getPathSegments().get(1);
            for (int i = 1; i <= (kind.equals("images") ? 21 : 2); i++) {
                // Row i gets 1.5 MiB times i and 65 s times i. For example, video2 has 3,145,728
                // bytes and 130,000 ms, which shows as 02:10.
                c.addRow(new Object[]{i, "/sdcard/" + kind + i, kind + i, 1536L * 1024 * i, 65_000L * i});
            }
            return c;
        }

        /**
         * The provider is read-only: inserts, deletes and updates change nothing and report no
         * rows.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Counts the DbUpdate events posted on the default EventBus while an instance is registered.
     */
    public static class Saved {
        int count;

        @Subscribe
        public void onEvent(DbUpdate update) { count++; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume MainActivity to simulate a return from the settings
     * screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The last startActivityForResult request from MainActivity, set by openPicker and used by
     * done to deliver the picker's result.
     */
    private IntentForResult ask;

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
        // Puts this provider under the media authority, so the app's MediaStore queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @Test
    public void connectIconConnectsTheTvAndLabelsShowNetworkAndPhone() {
        // The phone label is read from this global setting, and the network label from the Wi-Fi
        // connection info set below.
        Settings.Global.putString(app.getContentResolver(), Settings.Global.DEVICE_NAME, "小明的手机");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("家里的WiFi");
        shadowOf(wifi).setConnectionInfo(info);
        classify();
        assertEquals("当前网络：家里的WiFi", text(main, R.id.tv_network_name));
        assertEquals("本机：小明的手机", text(main, R.id.device));

        // The connect icon opens the TV list dialog that pickTv answers.
        click(R.id.iv_connect);
        pickTv();
        assertTrue(App.getInstance().isConnected);
        assertEquals("客厅电视", TvCaster.get().getConnected().name);
        // Connecting must also leave a toast with the TV's name.
        assertEquals("已连接：客厅电视", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturePickerHoldsTwentyAndOpensTheImageCastScreen() {
        classify();
        click(R.id.btn_picture);
        // This toast carries a custom view, so its text is looked for in the view tree.
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "请先连接设备"));
        // Without a TV the picker must not open.
        assertNull(shadowOf(main).getNextStartedActivity());
        // pickTv answers the latest dialog, which must list the TV by now, so the next button
        // click passes the connection check.
        pickTv();
        PickerMediaActivity picker = openPicker(R.id.btn_picture);
        RecyclerView list = picker.findViewById(R.id.list);
        assertEquals(21, list.getAdapter().getItemCount());
        // Taps all 21 rows; the 21st tap is refused with a toast.
        for (int i = 0; i < 21; i++) {
            tap(list, i);
        }
        assertEquals("最多只能选择20个", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(list, 20));
        assertEquals("完成(20)", text(picker, R.id.btn_done));
        // Unchecking row 0 frees a slot, so row 20 can then be checked.
        tap(list, 0);
        tap(list, 20);
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 20));

        Intent open = done(picker, 1, ImageTPActivity.class);
        ArrayList<MediaModel> picked = open.getParcelableArrayListExtra("MODEL_LIST");
        assertEquals(20, picked.size());
        // With row 0 dropped, the result holds images2 to images20 followed by images21, which is
        // 20 entries with images21 at index 19.
        assertEquals("/sdcard/images21", picked.get(19).getPath());
    }

    @Test
    public void picturesCastTheSelectedPage() {
        connect();
        ArrayList<MediaModel> two = new ArrayList<>(Arrays.asList(new MediaModel("/sdcard/a.jpg", "a", "", 0),
                new MediaModel("/sdcard/b.jpg", "b", "", 0)));
        ImageTPActivity tp = Robolectric.buildActivity(ImageTPActivity.class,
                new Intent(app, ImageTPActivity.class).putParcelableArrayListExtra("MODEL_LIST", two)).setup().get();
        // Idling lets the first page's selection run before the first cast.
        idle();
        assertCasts(tp, "/sdcard/a.jpg", TvCaster.IMAGE);
        RecyclerView list = tp.findViewById(R.id.list);
        // The scroll takes effect only at the next layout, which relayout forces, and then page 1
        // becomes the page that is cast.
        list.scrollToPosition(1);
        relayout(list);
        assertCasts(tp, "/sdcard/b.jpg", TvCaster.IMAGE);
    }

    @Test
    public void singlePickedVideoIsCast() {
        classify();
        click(R.id.iv_connect);
        pickTv();
        PickerMediaActivity picker = openPicker(R.id.btn_video);
        RecyclerView list = picker.findViewById(R.id.list);
        // Tapping row 1 after row 0 must leave only row 1 checked.
        tap(list, 0);
        tap(list, 1);
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 1));
        assertEquals("02:10", text(row(list, 1), R.id.tv_item));

        VideoTPActivity tp = Robolectric.buildActivity(VideoTPActivity.class, done(picker, 2, VideoTPActivity.class))
                .setup().get();
        idle();
        assertEquals("video2", text(tp, R.id.tvname));
        assertCasts(tp, "/sdcard/video2", TvCaster.VIDEO);
    }

    @Test
    public void tappedAudioIsCast() {
        connect();
        // Started without extras, the screen lists audio from the provider.
        AudioTPActivity tp = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        idle();
        RecyclerView list = tp.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("audio2", text(row(list, 1), R.id.tvname));
        // A tap on a row casts at once, with no cast button.
        row(list, 1).performClick();
        assertEquals("/sdcard/audio2", TvCaster.get().getPlayingUrl());
        assertEquals(TvCaster.AUDIO, TvCaster.get().getPlayingType());
    }

    @Test
    public void feedUrlIsCastOnlyWithATv() {
        String url = "http://127.0.0.1/v.mp4";
        TPActivity tp = Robolectric.buildActivity(TPActivity.class,
                new Intent(app, TPActivity.class).putExtra("path", url).putExtra("TYPE", 5)).setup().get();
        tp.findViewById(R.id.btn_cast).performClick();
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        assertNull(TvCaster.get().getPlayingUrl());
        connect();
        assertCasts(tp, url, 5);
    }

    @Test
    public void localVideosNeedAllFilesAccessThenPlayAndSave() throws Exception {
        // Sets the all-files app op to MODE_ERRORED, so the app sees the access as denied.
        allFiles(AppOpsManager.MODE_ERRORED);
        classify();
        click(R.id.btn_local_video);
        // Without the access the button opens the system settings screen for it.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(main).getNextStartedActivity().getAction());
        // Resuming while still denied must open nothing.
        controller.pause().resume();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        click(R.id.btn_local_video);
        // Consumes the second settings intent, so the next one read is from the resume.
        assertNotNull(shadowOf(main).getNextStartedActivity());
        allFiles(AppOpsManager.MODE_ALLOWED);
        // Once the access is granted, resuming opens the local video list.
        controller.pause().resume();
        idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalVideoActivity.class.getName(), open.getComponent().getClassName());

        LocalVideoActivity local = Robolectric.buildActivity(LocalVideoActivity.class, open).setup().get();
        RecyclerView list = local.findViewById(R.id.list);
        // Loading runs off the main thread. The loop waits at most 100 rounds of 20 ms plus a
        // looper idle, until both videos are listed.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(20);
            idle();
        }
        View row = row(list, 0);
        assertEquals("video1", text(row, R.id.title));
        // video1 has 1,572,864 bytes and 65,000 ms, which show as 1.5 MB and 01:05.
        assertEquals("1.5 MB", text(row, R.id.size));
        assertEquals("01:05", text(row, R.id.time));

        Saved saved = new Saved();
        // Registered only around the click, so only DbUpdate events posted during it are counted.
        EventBus.getDefault().register(saved);
        long before = System.currentTimeMillis();
        row.performClick();
        EventBus.getDefault().unregister(saved);
        Intent play = shadowOf(local).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("/sdcard/video1", play.getStringExtra("path"));
        LocalVideoInfo info = LitePal.where("url = ?", "/sdcard/video1").findFirst(LocalVideoInfo.class);
        // The saved date must be taken at the click, not earlier.
        assertTrue(info.getDateLong() >= before);
        assertEquals(1, saved.count);
    }

    @Test
    public void sizeAndDurationFormats() {
        // 1023 bytes stay in bytes, and 1024 is the first value shown in KB.
        assertEquals("1023 B", LocalVideoRepository.formatSize(1023));
        assertEquals("1.0 KB", LocalVideoRepository.formatSize(1024));
        // 1,048,575 bytes, one byte under a MiB, must already read 1.0 MB.
        assertEquals("1.0 MB", LocalVideoRepository.formatSize(1024 * 1024 - 1));
        // 999 ms is truncated to whole seconds, giving 00:00.
        assertEquals("00:00", LocalVideoRepository.formatDuration(999));
        assertEquals("59:59", LocalVideoRepository.formatDuration(3_599_999));
        // The hour field appears only from 3,600,000 ms, and it has no leading zero.
        assertEquals("1:00:00", LocalVideoRepository.formatDuration(3_600_000));
    }

    private void classify() {
        // The controller is kept for the pause and resume calls; setup runs the activity through
        // resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        idle();
    }

    private void connect() {
        // Skips the dialog: it connects the first TV the search returns and sets the app's
        // connection flag itself.
        TvCaster.get().connect(TvCaster.get().search().get(0));
        App.getInstance().isConnected = true;
    }

    private void pickTv() {
        // Finds the TV's label in the latest dialog. If the label is absent, find returns null and
        // the loop below throws.
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "客厅电视");
        // The label is nested inside the menu item view; clicks are performed on that item view.
        while (!(item instanceof QMUIDialogMenuItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    private PickerMediaActivity openPicker(int button) {
        click(button);
        // The picker is started for a result, and the request is kept in ask for done.
        ask = shadowOf(main).getNextStartedActivityForResult();
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, ask.intent).setup().get();
        idle();
        return picker;
    }

    /** 完成: the contract's result goes back to the app; returns the screen the app opens. */
    private Intent done(PickerMediaActivity picker, int requestCode, Class<?> screen) {
        // Clicking the 完成 button makes the picker set its result without anything else being run
        // here.
        picker.findViewById(R.id.btn_done).performClick();
        int code = shadowOf(picker).getResultCode();
        Intent data = shadowOf(picker).getResultIntent();
        // Decodes the result through the contract the app registers, so a cancelled or empty
        // result fails here.
        PickerMediaParameter result = new PickerMediaContract().parseResult(code, data);
        assertTrue(result.isPicker());
        assertEquals(requestCode, result.getRequestCode());
        // Hands the same result code and data back to MainActivity, as if the picker had returned.
        shadowOf(main).receiveResult(ask.intent, code, data);
        idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The screen that opens must receive the picked list unchanged.
        assertEquals(result.getResultData(), open.getParcelableArrayListExtra("MODEL_LIST"));
        return open;
    }

    private void allFiles(int mode) {
        // Sets the storage app op for this app's own uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * Clicks the screen's cast button and checks the caster's URL and type, plus the status text
     * with the TV name and the URL.
     */
    private static void assertCasts(Activity tp, String url, int type) {
        tp.findViewById(R.id.btn_cast).performClick();
        assertEquals(url, TvCaster.get().getPlayingUrl());
        assertEquals(type, TvCaster.get().getPlayingType());
        assertEquals("客厅电视 正在播放：" + url, text(tp, R.id.tv_status));
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private static boolean checked(RecyclerView list, int position) {
        return ((CheckBox) row(list, position).findViewById(R.id.cb_item)).isChecked();
    }

    /**
     * Scrolls and lays out first, because findViewHolderForAdapterPosition returns null for a row
     * that has no laid-out view.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        relayout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Measures and lays out the list again at its current size, so a pending scrollToPosition is
     * applied without a full window layout.
     */
    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs only the tasks that are already due; delayed tasks wait.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
