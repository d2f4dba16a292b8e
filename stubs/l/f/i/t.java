// Part of the HTTP request replacement (l.f.i): a GET request with query parameters, answered as a class.
package l.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class t {
    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();

    t(String path) {
        this.path = path;
    }

    /** Adds a query parameter. */
    public t u(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The request whose JSON answer is parsed into the given class. */
    public <T> Typed<T> b(Class<T> type) {
        return new Typed<>(this, type);
    }

    /** The full URL; throws IllegalArgumentException when the base URL is missing or malformed. */
    public HttpUrl url() {
        String base = r.getBaseUrl();
        if (base == null) {
            throw new IllegalArgumentException("no base url");
        }
        HttpUrl.Builder url = HttpUrl.get(base.endsWith("/") ? base : base + "/").resolve(path).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return url.build();
    }

    public static class Typed<T> {
        private final t request;
        private final Class<T> type;

        Typed(t request, Class<T> type) {
            this.request = request;
            this.type = type;
        }

        /** Binds the request to a lifecycle scope; the answer is dropped once its owner is destroyed. */
        public f_2<T> g(h_2 scope) {
            return new f_2<>(request, type, scope);
        }
    }
}
