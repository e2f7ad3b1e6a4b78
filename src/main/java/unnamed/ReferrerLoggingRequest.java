package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import sdk.common.SdkStrings;

/**
 * Reports the Play install referrer once (POST to install_ref_info.php). The answer is not read;
 * a failure is dropped, since the referrer is asked only once per install.
 */
public final class ReferrerLoggingRequest extends StringRequest {
    public final Context context;
    public final String installReferrer;
    public final long clickTimestamp;
    public final long installBeginTimestamp;
    public final String installVersion;

    public ReferrerLoggingRequest(Context context, String installReferrer, long clickTimestamp, long installBeginTimestamp, String installVersion) {
        super(1, SdkStrings.InstallRefInfoUrl, response -> {
        }, error -> error.getMessage());
        this.context = context;
        this.installReferrer = installReferrer;
        this.clickTimestamp = clickTimestamp;
        this.installBeginTimestamp = installBeginTimestamp;
        this.installVersion = installVersion;
    }

    @Override
    protected Map<String, String> getParams() {
        return params(installReferrer, clickTimestamp, installBeginTimestamp, installVersion);
    }

    // The form of the report, also sent by ReferrerTask; a missing text value goes as "".
    static Map<String, String> params(String installReferrer, long clickTimestamp, long installBeginTimestamp, String installVersion) {
        Map<String, String> params = new HashMap<>();
        params.put("install_referrer", installReferrer != null ? installReferrer : "");
        params.put("referrer_click_timestamp_seconds", String.valueOf(clickTimestamp));
        params.put("install_begin_timestamp_seconds", String.valueOf(installBeginTimestamp));
        params.put("install_version", installVersion != null ? installVersion : "");
        return params;
    }
}
