package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Glitter view counter of the preview screen (kind 0): POSTs imagename=<glitter id>; the answer is
 * ignored. Placeholder host like the other glittery_walls endpoints.
 */
public final class PreviewRequest extends StringRequest {
    public final String imageId;

    public PreviewRequest(LiveGlittersPreviewActivity activity, int kind) {
        super(Request.Method.POST, "https://www.media-server.example/scripts_n/glittery_walls/increment_viewcount.php",
                (Response.Listener<String>) response -> {
                }, (Response.ErrorListener) error -> {
                });
        this.imageId = activity.imageId;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("imagename", this.imageId);
        return params;
    }
}
