package unnamed;

import com.android.volley.toolbox.StringRequest;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Increments one counter of the previewed clock on the clock server (same form as the static
 * images' counters: POST "imagename"). Kind 0 views, 1 favourites, 2 sets.
 */
public final class LiveClockRequest extends StringRequest {
    public final int kind;
    public final LiveClockPreviewActivity activity;

    public LiveClockRequest(LiveClockPreviewActivity activity, int kind) {
        super(1, kind == 1 ? "https://www.gallery-feed.example/scripts_n/c_v_walls/increament/increment_favcount.php"
                : kind == 2 ? "https://www.gallery-feed.example/scripts_n/c_v_walls/increament/increment_downloadcount.php"
                : "https://www.gallery-feed.example/scripts_n/c_v_walls/increament/increment_viewcount.php", null, null);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("imagename", this.activity.imageId);
        return params;
    }
}
