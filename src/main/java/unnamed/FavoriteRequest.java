package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Increments one counter for a live wallpaper video. Type 0 is the favourite counter, type 1 the
 * download counter (a locked wallpaper's set click) and any other value the view counter. The
 * live scripts carry a "live_" prefix, so video counts stay apart from the static images' (the
 * live tab's trending sorts read them). The answer is ignored.
 */
public final class FavoriteRequest extends StringRequest {
    public final String videoId;
    public final int type;

    public FavoriteRequest(String videoId, int type) {
        super(Request.Method.POST, type == 0 ? "https://api.example/scripts_n/increament/live_increment_favcount.php"
                : type == 1 ? "https://api.example/scripts_n/increament/live_increment_downloadcount.php"
                : "https://api.example/scripts_n/increament/live_increment_viewcount.php", null, null);
        this.videoId = videoId;
        this.type = type;
    }

    @Override
    public Map<String, String> getParams() {
        // Same single field as the static image counters.
        HashMap<String, String> params = new HashMap<>();
        params.put("imagename", videoId);
        return params;
    }
}
