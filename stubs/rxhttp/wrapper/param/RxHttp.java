// A small replacement for RxHttp's request entry (rxhttp.wrapper.param.RxHttp), which no registry serves.
package rxhttp.wrapper.param;

public class RxHttp {
    private static String baseUrl;

    /** The server address the request paths are relative to (App sets it from R.string.config_server). */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    static String getBaseUrl() {
        return baseUrl;
    }

    /** A GET request to baseUrl + path. */
    public static RxHttpNoBodyParam get(String path) {
        return new RxHttpNoBodyParam(path);
    }
}
