/*
 * Sends a Volley POST (method 1) that bumps one counter for an image: type 1 targets the favourite
 * counter, type 2 the download counter, and any other value the view counter. The image is not
 * captured at construction. getParams reads the id from the activity's images list at position
 * when Volley builds the body, so that index must still be valid then.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

import java.util.HashMap;
import java.util.Map;

public final class CountIncrementRequest extends StringRequest {
    public final int type;
    public final ImageDisplayActivity activity;
    public final int position;

    public CountIncrementRequest(ImageDisplayActivity imageDisplayActivity, int i, int i2) {
        super(1, i2 == 1 ? "https://api.example/scripts_n/increament/increment_favcount.php" : i2 == 2 ? "https://api.example/scripts_n/increament/increment_downloadcount.php" : "https://api.example/scripts_n/increament/increment_viewcount.php", null, null);
        this.type = i2;
        this.activity = imageDisplayActivity;
        this.position = i;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Type 0 sends no headers at all; other types keep Volley's default headers.
        switch (this.type) {
            case 0:
                return new HashMap();
            default:
                return super.getHeaders();
        }
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap hashMap;
        // All three branches send the same single field, the image id under imagename.
        switch (this.type) {
            case 0:
                hashMap = new HashMap();
                hashMap.put("imagename", ((WallpaperItem) this.activity.images.get(this.position)).id);
                break;
            case 1:
                hashMap = new HashMap();
                hashMap.put("imagename", ((WallpaperItem) this.activity.images.get(this.position)).id);
                break;
            default:
                hashMap = new HashMap();
                hashMap.put("imagename", ((WallpaperItem) this.activity.images.get(this.position)).id);
                break;
        }
        return hashMap;
    }
}
