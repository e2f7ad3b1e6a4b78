package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * A request whose answer is a JSON array (the startup config, version and "more apps" lists). It
 * sends no body.
 */
public final class VersionRequest extends JsonArrayRequest {

    public VersionRequest(int method, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }
}
