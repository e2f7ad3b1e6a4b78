package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of requests whose failure only gets logged; kind names the request.
 * 27: the more_apps list of CatGridViewActivity (the drawer section just stays empty).
 */
public final class VolleyErrorListener implements Response.ErrorListener {
    public final int kind;

    public VolleyErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
