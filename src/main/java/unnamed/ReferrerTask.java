/*
 * Builds the referrer form from ReferrerLoggingRequest.params, URL-encodes it by hand and POSTs it
 * to the endpoint returned by ServerSetting.rewrite. The response body is never read. Only the
 * status is requested, so that the exchange completes. Any exception ends the attempt silently,
 * and the finally block closes any connection that was opened.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;
import sdk.common.SdkStrings;

/**
 * The install referrer report sent the second way, off the main thread: the same form as
 * ReferrerLoggingRequest, POSTed with a plain connection. Any failure is dropped.
 */
public final class ReferrerTask implements Runnable {
    public final Object holder;
    public final String installReferrer;
    public final long clickTimestamp;
    public final long installBeginTimestamp;
    public final String installVersion;

    public ReferrerTask(Object holder, String installReferrer, long clickTimestamp, long installBeginTimestamp, String installVersion) {
        this.holder = holder;
        this.installReferrer = installReferrer;
        this.clickTimestamp = clickTimestamp;
        this.installBeginTimestamp = installBeginTimestamp;
        this.installVersion = installVersion;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : ReferrerLoggingRequest.params(installReferrer, clickTimestamp, installBeginTimestamp, installVersion).entrySet()) {
                // '&' goes before every pair except the first, so four fields give
                // "k1=v1&k2=v2&k3=v3&k4=v4" with no trailing separator. HashMap order is
                // unspecified, so the server must read fields by name.
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are both encoded. URLEncoder turns a space into '+', which
                // matches the form Content-Type set below.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(ServerSetting.rewrite(SdkStrings.InstallRefInfoUrl)).openConnection();
            connection.setRequestMethod("POST");
            // Without doOutput, getOutputStream cannot be used to send the body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Asking for the status sends the request and waits for the reply. The code itself is
            // ignored.
            connection.getResponseCode();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // connection is still null if the failure came before openConnection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
