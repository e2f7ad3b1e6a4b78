package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Glitter counters of the preview screen: kind 0 view, 1 favourite, 2 set as wallpaper. POSTs
 * imagename=<glitter id> like the static image counters (E11-E13); the answer is ignored. The
 * script names follow the glittery_walls endpoints (placeholder host).
 */
public final class PreviewStatsRequest extends StringRequest {
    public final String imageId;

    public PreviewStatsRequest(LiveGlittersPreviewActivity activity, int kind) {
        super(Request.Method.POST, kind == 0
                        ? "https://www.media-server.example/scripts_n/glittery_walls/increment_viewcount.php"
                        : kind == 1
                        ? "https://www.media-server.example/scripts_n/glittery_walls/increment_favcount.php"
                        : "https://www.media-server.example/scripts_n/glittery_walls/increment_downloadcount.php",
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
