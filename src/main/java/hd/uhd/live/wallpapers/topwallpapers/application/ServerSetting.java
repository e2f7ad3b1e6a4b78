package hd.uhd.live.wallpapers.topwallpapers.application;

import com.android.volley.toolbox.HurlStack;

/**
 * The one setting that points the app at another server: when the system property {@code wallpapers.server} holds a
 * base such as {@code http://127.0.0.1:8080}, every {@code *.example} URL of the request queue, of Glide's client
 * and of the downloader goes there instead, path and query kept. Unset, URLs stand as the code wrote them.
 */
public final class ServerSetting {
    public static final String PROPERTY = "wallpapers.server";

    /** The HTTP stack of every Volley queue the app builds. */
    public static HurlStack stack() {
        return new HurlStack(ServerSetting::rewrite);
    }

    public static String rewrite(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+\\.example(?=/|$)", base);
    }
}
