/*
 * Lazily builds one shared HttpProxyCacheServer with a 512 MB cache limit on the first request.
 * Later calls return that same instance, whatever context they pass.
 */
package com.elnodor.thai.leight.toktik;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyCacheHolder {

    private static HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = createProxy(context);
        }
        return proxy;
    }

    private static HttpProxyCacheServer createProxy(Context context) {
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
        // 缓存上限 512MB
        builder.maxCacheSize(536870912L);
        return builder.build();
    }
}
