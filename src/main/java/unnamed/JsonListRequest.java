package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * The glitter tab's list request: a JSON array of {id} objects, fetched with the given Volley
 * method (0 GET) and no body.
 */
public final class JsonListRequest extends JsonArrayRequest {
    public JsonListRequest(int method, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }
}
