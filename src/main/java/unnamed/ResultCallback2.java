package unnamed;

import com.android.volley.VolleyError;

public interface ResultCallback2 {
    /**
     * Called with the VolleyError that describes how a load ended.
     */
    void onResult(VolleyError loadError);
}
