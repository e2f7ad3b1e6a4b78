package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The gallery list request of GalleryFragment (kind 1) and LiveGalleryFragment (kind 3).
 * requestType 0 is a GET of the random list, 1 a POST of the trending list for the fragment's sort
 * order. The answer (a JSON array) goes to the listener as a String.
 */
public final class GalleryRequest extends StringRequest {
    public final int requestType;
    public final String sortOrder;
    public final int kind;

    public GalleryRequest(GalleryFragment fragment, int requestType, String url, Response.Listener listener, Response.ErrorListener errorListener, int kind) {
        super(requestType == 1 ? 1 : 0, url, listener, errorListener);
        this.requestType = requestType;
        this.sortOrder = fragment.sortOrder;
        this.kind = kind;
    }

    /**
     * The live tab's list (kind 3): the same GET or POST, with the live sort order.
     */
    public GalleryRequest(LiveGalleryFragment fragment, int requestType, String url, Response.Listener listener, Response.ErrorListener errorListener, int kind) {
        super(requestType == 1 ? 1 : 0, url, listener, errorListener);
        this.requestType = requestType;
        this.sortOrder = fragment.sort_mode;
        this.kind = kind;
    }

    @Override
    public final Map<String, String> getParams() {
        // The field name is not known from the original build; the server takes any form fields.
        HashMap hashMap = new HashMap();
        hashMap.put("order", this.sortOrder);
        if (this.kind == 3) {
            // asks the trending script for the live list
            hashMap.put("live", "1");
        }
        return hashMap;
    }
}
