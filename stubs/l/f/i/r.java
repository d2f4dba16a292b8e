// A small replacement for the HTTP request builder the config fetch calls (rxhttp's entry, here l.f.i.r).
package l.f.i;

public class r {
    private static String baseUrl;

    /** The server address the request paths are relative to (App sets it from R.string.config_server). */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** A GET request to baseUrl + path. */
    public static t r(String path) {
        return new t(path);
    }
}
