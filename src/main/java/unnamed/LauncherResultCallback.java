package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

/**
 * Results of the clock preview's launchers; kind picks the job. 0: back from the live wallpaper
 * picker; the set button shows the current state. 1: back from AdjustLiveClockActivity with the
 * element positions in "result"; they are applied to the clock's config.json and saved as
 * config_custom.json (which WallpaperFileUtils.readConfig prefers), and the preview reloads.
 */
public final class LauncherResultCallback implements ActivityResultCallback<ActivityResult> {
    public final LiveClockPreviewActivity activity;
    public final int kind;

    public LauncherResultCallback(LiveClockPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 0:
                activity.updateUnlockButton();
                return;
            case 1: {
                Intent data = result.getData();
                if (result.getResultCode() != -1 || data == null) {
                    return;
                }
                ClockData positions = new JsonConverter(1).fromJson(data.getStringExtra("result"));
                ConsentStore config = WallpaperFileUtils.readConfig(activity, activity.imageId, true);
                if (positions == null || config == null) {
                    return;
                }
                config.applyPositions(positions);
                File file = new File(WallpaperFileUtils.getWallpaperDir(activity, true), activity.imageId + File.separator + "config_custom.json");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(config.toJson().toString().getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    return;
                }
                LiveClockView preview = activity.livePreview;
                if (preview != null && preview.renderer != null) {
                    preview.config = WallpaperFileUtils.readConfig(activity, activity.imageId, false);
                    preview.renderer.loadPending = true;
                    preview.requestRender();
                }
                return;
            }
            default:
                return;
        }
    }
}
