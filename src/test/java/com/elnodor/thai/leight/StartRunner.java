/*
 * Runs one full app launch under Robolectric and saves screenshots. It resets the database and
 * starts the config server. It then builds LauncherActivity, waits for the activity it starts,
 * checks that this is MainActivity, and builds MainActivity from that same intent. For each tab
 * index it selects the tab, lets the main looper run, and draws the whole window into a PNG. The
 * server is stopped in the finally block even when an assertion fails.
 */
package com.elnodor.thai.leight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elnodor.thai.leight.activity.LauncherActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import configserver.ConfigServer;

/**
 * Starts the app as README describes: the config server from stubs/ on the shipped config, LauncherActivity
 * until it opens MainActivity, then a picture of each of MainActivity's five pages in target/page-N.png.
 * Not part of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @Test
    public void start() throws Exception {
        TestSupport.freshDatabase();
        // null selects the shipped config file.
        ConfigServer server = TestSupport.startConfigServer(null);
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Polls the looper until the launcher starts another activity, so the intent can be
            // null if it never does.
            Intent next = TestSupport.nextStarted(launcher);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            // Building from the recorded intent gives MainActivity the extras the launcher put in
            // it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            View pager = main.findViewById(R.id.pager);
            // The tab bar is found as the second child of the pager's parent, so a change to that
            // layout's child order breaks this cast.
            QMUITabSegment tabs = (QMUITabSegment) ((ViewGroup) pager.getParent()).getChildAt(1);
            File dir = new File("target");
            dir.mkdirs();
            for (int page = 0; page < 5; page++) {
                tabs.selectTab(page);
                // Advances the main looper by a second so that tasks posted or delayed by the tab
                // switch run before drawing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                View decor = main.getWindow().getDecorView();
                // The qualifier sets 360×640 dp at xhdpi (density 2), so the window is 720×1280
                // pixels.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // The file is overwritten on each run: page-0.png up to page-4.png.
                try (FileOutputStream out = new FileOutputStream(new File(dir, "page-" + page + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            server.stop();
        }
    }
}
