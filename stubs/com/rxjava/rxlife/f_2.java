// A small replacement for rxlife's bound request (com.rxjava.rxlife): runs the GET, answers on the main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import l.f.i.t;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class f_2<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final t request;
    private final Class<T> type;
    private final h_2 scope;

    public f_2(t request, Class<T> type, h_2 scope) {
        this.request = request;
        this.type = type;
        this.scope = scope;
    }

    /**
     * Sends the request on OkHttp's threads; the observer gets f(answer) then onComplete(), or
     * onError(e) for a failed request, a non-2xx answer or an unreadable body, on the main thread
     * and only while the scope's owner is not destroyed.
     */
    public void c(g.a.a.g.a<T> observer) {
        Request httpRequest;
        try {
            httpRequest = new Request.Builder().url(request.url()).get().build();
        } catch (IllegalArgumentException e) {
            deliver(observer, null, e);
            return;
        }
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(observer, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    T value = GSON.fromJson(r.body().string(), type);
                    if (value == null) {
                        throw new IOException("empty answer");
                    }
                    deliver(observer, value, null);
                } catch (Exception e) {
                    deliver(observer, null, e);
                }
            }
        });
    }

    private void deliver(g.a.a.g.a<T> observer, T value, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scope.isDestroyed()) {
                return;
            }
            if (error != null) {
                observer.onError(error);
            } else {
                observer.f(value);
                observer.onComplete();
            }
        });
    }
}
