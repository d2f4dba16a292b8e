package com.elnodor.thai.leight.db;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions and calls onGranted once the host holds them all: at once when it already
 * does, else when the activity comes back (from the permission dialog or the settings screen)
 * and the check passes. A denial calls nothing.
 */
public final class PermissionHelper {

    public interface Callback {
        void onGranted();
    }

    public static void requestPermission(final Activity activity, final Callback callback, final String... permissions) {
        if (missing(activity, permissions).isEmpty()) {
            callback.onGranted();
            return;
        }
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                private boolean left;

                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        left = true;
                    } else if (event == Lifecycle.Event.ON_RESUME && left || event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        if (event == Lifecycle.Event.ON_RESUME && missing(activity, permissions).isEmpty()) {
                            callback.onGranted();
                        }
                    }
                }
            });
        }
        List<String> asked = missing(activity, permissions);
        if (asked.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        if (!asked.isEmpty()) {
            ActivityCompat.requestPermissions(activity, asked.toArray(new String[0]), 1);
        }
    }

    /**
     * The permissions not held; all-files access below Android 11 is the storage permission. Its
     * check takes the File form: the no-argument form reads the storage volume list, which a
     * host may leave empty.
     */
    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            }
            boolean held = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!held) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
