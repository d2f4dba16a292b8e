// Part of the RxHttp replacement (rxhttp.wrapper.param): a GET request with query parameters, its JSON answer parsed into a class.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttpNoBodyParam {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttpNoBodyParam(String path) {
        this.path = path;
    }

    /** Adds a query parameter. */
    public RxHttpNoBodyParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Sends the request on RxJava's io threads once subscribed and emits the answer parsed into the
     * class. A missing or malformed base URL, a failed request, a non-2xx answer or an unreadable
     * body is an error.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url()).get().build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                T value = GSON.fromJson(response.body().string(), type);
                if (value == null) {
                    throw new IOException("empty answer");
                }
                return value;
            }
        }).subscribeOn(Schedulers.io());
    }

    private HttpUrl url() {
        String base = RxHttp.getBaseUrl();
        if (base == null) {
            throw new IllegalArgumentException("no base url");
        }
        HttpUrl.Builder url = HttpUrl.get(base.endsWith("/") ? base : base + "/").resolve(path).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return url.build();
    }
}
