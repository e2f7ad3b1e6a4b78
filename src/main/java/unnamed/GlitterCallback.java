package unnamed;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

/**
 * Glitter preview callbacks. As the result callback of resultLauncher it hears back from the
 * system live wallpaper picker; as the sheet's page listener owner (PageCallbackAdapter 3) it
 * gives access to the preview.
 */
public final class GlitterCallback implements ActivityResultCallback<ActivityResult> {
    public final LiveGlittersPreviewActivity activity;

    public GlitterCallback(LiveGlittersPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // RESULT_OK (-1) means the picker set the glitter wallpaper; a cancel changes nothing.
        if (result.getResultCode() == -1) {
            Toast.makeText(this.activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        }
    }
}
