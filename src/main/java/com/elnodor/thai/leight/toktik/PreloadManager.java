/*
 * Keeps one preload task per video URL and lets only tasks inside the window ahead of the current
 * page download through the shared proxy cache. pausePreload, called while scrolling, cancels what
 * falls outside the window. resumePreload, called when scrolling stops, does the same and then
 * starts the in-window tasks, nearest first. Downloads run on one background thread, while the map
 * and the position state are touched from the main thread.
 */
package com.elnodor.thai.leight.toktik;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频预加载：只预加载当前位置滑动方向前方 PRELOAD_LENGTH 个视频，其余任务暂停
 */
public class PreloadManager {

    /**
     * 预加载的个数
     */
    public static final int PRELOAD_LENGTH = 2;

    private static PreloadManager sPreloadManager;

    private final HttpProxyCacheServer mProxy;
    /**
     * One thread runs one download at a time, in the order they were submitted, which is why
     * update starts the nearest position first.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-preload");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * url -> 任务, main thread only
     */
    private final Map<String, PreloadTask> mTasks = new LinkedHashMap<>();
    private int mCurrentPosition;
    private boolean mReverse;
    private boolean mPaused;

    private PreloadManager(Context context) {
        mProxy = ProxyCacheHolder.getProxy(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    /**
     * 添加预加载任务；在预加载窗口内且未暂停时立即开始
     */
    public void addPreloadTask(String url, int position) {
        // Any earlier task for the same URL is cancelled and dropped first, so adding a URL again
        // never leaves two tasks for it.
        removePreloadTask(url);
        PreloadTask task = new PreloadTask(url, position);
        mTasks.put(url, task);
        // Example: with current position 3 going forward, a task added at 4 or 5 starts now, while
        // one at 6 waits for a later resume.
        if (!mPaused && inWindow(position, mCurrentPosition, mReverse)) {
            task.start();
        }
    }

    public void removePreloadTask(String url) {
        PreloadTask task = mTasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 滑动中：暂停窗口外的任务，不再开始新任务
     */
    public void pausePreload(int position, boolean reverse) {
        mPaused = true;
        update(position, reverse, false);
    }

    /**
     * 滑动结束：暂停窗口外的任务，开始窗口内的任务（近的先开始）
     */
    public void resumePreload(int position, boolean reverse) {
        mPaused = false;
        update(position, reverse, true);
    }

    /**
     * 完全缓存时返回缓存文件的地址，否则返回原地址
     */
    public String getCachedUrl(String url) {
        return mProxy.getProxyUrl(url);
    }

    public void release() {
        for (PreloadTask task : mTasks.values()) {
            task.cancel();
        }
        mTasks.clear();
        // shutdownNow interrupts the running download and refuses later submits, which leaves this
        // instance unusable. Clearing the singleton makes the next getInstance build a new one.
        mExecutor.shutdownNow();
        sPreloadManager = null;
    }

    /**
     * The window is the PRELOAD_LENGTH positions after the current one in the scroll direction
     * (before it when scrolling backward); the current position itself plays, so it is not in it.
     */
    static boolean inWindow(int taskPosition, int position, boolean reverse) {
        // Example with position 5: going forward, tasks at 6 and 7 have distance 1 and 2 and are
        // inside. In reverse, 4 and 3 are inside, while 6 gives -1 and is outside.
        int distance = reverse ? position - taskPosition : taskPosition - position;
        return distance >= 1 && distance <= PRELOAD_LENGTH;
    }

    private void update(int position, boolean reverse, boolean start) {
        mCurrentPosition = position;
        mReverse = reverse;
        for (PreloadTask task : mTasks.values()) {
            if (!inWindow(task.position, position, reverse)) {
                task.cancel();
            }
        }
        if (!start) {
            return;
        }
        // Starts by distance, 1 before 2, rather than in map order, so the single thread gets the
        // next page ahead of the one after it.
        for (int i = 1; i <= PRELOAD_LENGTH; i++) {
            int target = reverse ? position - i : position + i;
            for (PreloadTask task : mTasks.values()) {
                if (task.position == target) {
                    task.start();
                }
            }
        }
    }

    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        Future<?> future;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            // A null future means the task was never started or was cancelled. A done one is
            // submitted again, and run then returns at once if its URL is already cached.
            if (future == null || future.isDone()) {
                future = mExecutor.submit(this);
            }
        }

        void cancel() {
            if (future != null) {
                future.cancel(true);
                future = null;
            }
        }

        @Override
        public void run() {
            if (mProxy.isCached(url)) {
                return;
            }
            try {
                mProxy.preload(url);
            } catch (Exception e) {
                // A failed or interrupted download stays uncached; the next resume tries again.
            }
        }
    }
}
