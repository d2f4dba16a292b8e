/*
 * Reads the device's media through one query helper and three row readers. query() selects the
 * given columns sorted by date added, and text(), number() and url() read one column of the
 * current row. getLocalVideos() builds LocalVideoInfo rows with the raw size and duration.
 * getMedia() builds MediaModel rows for any media table, with a formatted duration. formatSize()
 * and formatDuration() turn bytes and milliseconds into display strings.
 */
package com.elnodor.thai.leight.db;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.entity.LocalVideoInfo;
import com.elnodor.thai.leight.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device's media from MediaStore, newest first, and formats sizes and durations.
 */
public final class LocalVideoRepository {
    /**
     * Order matters: getMedia() takes the first three entries (id, path, name) for pictures.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};

    public static List<LocalVideoInfo> getLocalVideos() {
        List<LocalVideoInfo> videos = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // A null cursor is allowed: try-with-resources skips closing a null resource, and the loop
        // guard then leaves the list empty.
        try (Cursor c = query(uri, COLUMNS)) {
            while (c != null && c.moveToNext()) {
                LocalVideoInfo info = new LocalVideoInfo();
                info.setUrl(url(c, uri));
                info.setName(text(c, MediaStore.MediaColumns.DISPLAY_NAME));
                info.setSize(number(c, MediaStore.MediaColumns.SIZE));
                // Size in bytes and duration in milliseconds are stored raw; callers format them
                // with formatSize() and formatDuration().
                info.setDuration(number(c, MediaStore.Video.VideoColumns.DURATION));
                videos.add(info);
            }
        }
        return videos;
    }

    /** Pictures (flag 0, no duration column), audio (1) or videos (2) of the given MediaStore table. */
    public static ArrayList<MediaModel> getMedia(Uri uri, int flag) {
        ArrayList<MediaModel> media = new ArrayList<>();
        // Flag 0 projects only id, path and name, and the duration column is never read for it.
        String[] columns = flag == 0 ? new String[]{COLUMNS[0], COLUMNS[1], COLUMNS[2]} : COLUMNS;
        try (Cursor c = query(uri, columns)) {
            while (c != null && c.moveToNext()) {
                media.add(new MediaModel(url(c, uri), text(c, MediaStore.MediaColumns.DISPLAY_NAME),
                        flag == 0 ? "" : formatDuration(number(c, MediaStore.Video.VideoColumns.DURATION)), flag));
            }
        }
        return media;
    }

    private static Cursor query(Uri uri, String[] columns) {
        return App.getContext().getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    /** The file path, or the content uri where MediaStore gives none. */
    private static String url(Cursor c, Uri uri) {
        String path = text(c, MediaStore.MediaColumns.DATA);
        // e.g. a row with no DATA and _ID 42 gives the table uri with "/42" appended.
        return path != null ? path : ContentUris.withAppendedId(uri, number(c, MediaStore.MediaColumns._ID)).toString();
    }

    private static String text(Cursor c, String column) {
        // Throws if the column is not in the query's projection, so every column read must be
        // among those passed to query().
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    /** e.g. "512 B", "2.0 KB", "1.5 MB", "1.2 GB". */
    public static String formatSize(long bytes) {
        // e.g. 512 gives "512 B", shown exactly with no decimals.
        if (bytes < 1024) {
            return bytes + " B";
        }
        // TB is the last unit: larger sizes stay in TB, e.g. "2048.0 TB".
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // From 1023.95 on the size would print as "1024.0": that is the next unit.
        while (size >= 1023.95 && unit < units.length - 1) {
            // e.g. 1,048,525 bytes is 1023.95 KB, which is divided once more into 0.99995 and
            // printed "1.0 MB"; 1,048,000 bytes stays at "1023.4 KB".
            size /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal mark whatever the device language.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long ms) {
        // Truncates rather than rounds: 59,999 ms counts as 59 seconds.
        long seconds = ms / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        // e.g. 3,725,000 ms is 3725 s, giving h 1, m 2, s 5 and "1:02:05"; 65,000 ms gives
        // "01:05".
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
