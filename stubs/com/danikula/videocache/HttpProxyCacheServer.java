// A small replacement for AndroidVideoCache's HttpProxyCacheServer: caches whole videos on disk, hands out the cached file.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Caches a video only through preload, as one whole file named by the MD5 of its URL; unlike the
 * library, it runs no local HTTP proxy, so nothing is cached while a video plays.
 */
public class HttpProxyCacheServer {
    private static final String PARTIAL = ".download";

    private final File cacheDir;
    private final long maxCacheSize;
    private final OkHttpClient client = new OkHttpClient();

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
    }

    /** A file:// URL of the cached file when the video is fully cached, else the original url. */
    public String getProxyUrl(String url) {
        // An uncached url comes back unchanged, where the library hands out a localhost proxy URL
        // instead.
        File file = cacheFile(url);
        if (!file.isFile()) {
            return url;
        }
        file.setLastModified(System.currentTimeMillis());
        return Uri.fromFile(file).toString();
    }

    public boolean isCached(String url) {
        return cacheFile(url).isFile();
    }

    /**
     * Downloads the whole video into the cache (blocking: call it off the main thread), then evicts
     * the least recently used files beyond maxCacheSize. An interrupt stops the download.
     */
    public void preload(String url) throws IOException {
        File file = cacheFile(url);
        if (file.isFile()) {
            return;
        }
        cacheDir.mkdirs();
        File partial = new File(cacheDir, file.getName() + "." + Thread.currentThread().getId() + PARTIAL);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("preload cancelled");
                    }
                    out.write(buffer, 0, n);
                }
            }
            if (!partial.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
        } finally {
            partial.delete();
        }
        evict();
    }

    private synchronized void evict() {
        File[] files = cacheDir.listFiles((dir, name) -> !name.endsWith(PARTIAL));
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        /** The cache lives in the external cache dir (or the cache dir when there is none), in video-cache/. */
        public HttpProxyCacheServer build() {
            File base = context.getExternalCacheDir();
            if (base == null) {
                base = context.getCacheDir();
            }
            return new HttpProxyCacheServer(new File(base, "video-cache"), maxCacheSize);
        }
    }
}
