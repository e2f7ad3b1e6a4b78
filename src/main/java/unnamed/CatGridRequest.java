package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The category grid list request (POST to the activity's requestUrl). The answer is a JSON array
 * handed to CatGridResponseHandler as a String. The form carries the category, the sort order and
 * (for a live grid) the live flag of the screen at the time the request is built.
 */
public final class CatGridRequest extends StringRequest {
    public final String category;
    public final String sortOrder;
    public final boolean live;

    public CatGridRequest(CatGridViewActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.category = activity.category;
        this.sortOrder = activity.sortOrder;
        this.live = activity.isLiveWallpaper;
    }

    @Override
    public final Map<String, String> getParams() {
        // The field names are not known from the original build; the server takes any form fields.
        HashMap hashMap = new HashMap();
        hashMap.put("category", this.category);
        hashMap.put("order", this.sortOrder);
        if (this.live) {
            // get_cat_trending_order serves both kinds: asks for the category's live list
            hashMap.put("live", "1");
        }
        return hashMap;
    }
}
