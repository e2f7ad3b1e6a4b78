/*
 * Runs one deferred action on a target object, picked by the integer selector fixed at
 * construction. Each case casts the target to the type it expects, so a target of the wrong type
 * throws ClassCastException. The cases enable ad loading on the app loader, run a pending runnable
 * once, load a glitter layer, size the renderer and start video playback, or pause a GL view.
 * Selectors with no case do nothing.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;


import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;


public final class MessageRunnable implements Runnable {
    public final Object target;

    // Selects the action that run() performs on the target.
    public final int what;

    /**
     * The callback argument is not stored; only the target and selector are kept.
     */
    public MessageRunnable(Handler.Callback paramCallback, Object paramObject, int paramInt) {
        this.what = paramInt;
        this.target = paramObject;
    }

    public MessageRunnable(Object paramObject, int paramInt) {
        this.what = paramInt;
        this.target = paramObject;
    }

    @Override
    public final void run() {
        // The target's type must match the selector's case, since each case casts it without a
        // check.
        switch (this.what) {
            case 3: {
                AppLoader loader = (AppLoader) this.target;
                String key = AppLoader.appKey;
                loader.adLoadAllowed = true;
                return;
            }
            // The pending runnable runs once and is cleared only after it returns, so a throw
            // leaves it in place.
            case 8: {
                FullyDrawnExecutor executor = (FullyDrawnExecutor) this.target;
                Runnable pending = executor.pendingRunnable;
                if (pending != null) {
                    pending.run();
                    executor.pendingRunnable = null;
                }
                return;
            }
            case 11: {
                CustomGlitterWallpaperActivity activity = (CustomGlitterWallpaperActivity) ((DelegatingCallbackHolder) this.target).payload;
                int zero = CustomGlitterWallpaperActivity.ZERO_VALUE;
                activity.loadLayer(0);
                return;
            }
            case 25: {
                VideoWallpaperPlayer player = (VideoWallpaperPlayer) this.target;
                // Nothing runs unless playback was requested and the player reports a video file.
                if (player.playRequested && player.hasVideoFile()) {
                    int rotation = 0;
                    int width = 0;
                    int height = 0;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(player.context, Uri.fromFile(player.videoFile));
                        String rotationText = retriever.extractMetadata(24);
                        String widthText = retriever.extractMetadata(18);
                        String heightText = retriever.extractMetadata(19);
                        // Values are parsed in order rotation, width, height, so a failed rotation
                        // parse leaves both dimensions at zero, which the fallback below catches.
                        rotation = Integer.parseInt(rotationText);
                        width = Integer.parseInt(widthText);
                        height = Integer.parseInt(heightText);
                    } catch (Exception e) {
                        // missing or unreadable metadata keeps the values read so far
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }

                    // When either dimension is missing or not positive, a 1200 by 1200 square is
                    // used.
                    if (width <= 0 || height <= 0) {
                        width = 1200;
                        height = 1200;
                    }

                    GlRenderer renderer = player.dataSource;
                    float zoom = player.volume;
                    // A quarter-turn rotation swaps the dimensions, so 1920x1080 at rotation 90
                    // becomes 1080x1920.
                    if (rotation % 180 != 0) {
                        int swap = height;
                        height = width;
                        width = swap;
                    }
                    // Scale is recomputed only when size or rotation changed since the last call.
                    if (renderer.videoWidth != width || renderer.videoHeight != height || renderer.videoRotation != rotation) {
                        renderer.videoWidth = width;
                        renderer.videoHeight = height;
                        renderer.videoRotation = rotation;
                        int surfaceWidth = renderer.viewWidth;
                        int surfaceHeight = renderer.viewHeight;
                        float surfaceAspect = (float) surfaceWidth / surfaceHeight;
                        float videoAspect = (float) width / height;
                        renderer.videoAspect = videoAspect;
                        float videoX = 1.0F;
                        float surfaceY;
                        float surfaceX;
                        // Each aspect is normalised so its shorter side is 1; a 1080x1920 surface
                        // gives surfaceX 0.5625, surfaceY 1.
                        if (surfaceWidth < surfaceHeight) {
                            surfaceX = surfaceAspect;
                            surfaceY = 1.0F;
                        } else {
                            surfaceY = 1.0F / surfaceAspect;
                            surfaceX = 1.0F;
                        }
                        float videoY;
                        if (width < height) {
                            videoY = 1.0F;
                            videoX = videoAspect;
                        } else {
                            videoY = 1.0F / videoAspect;
                        }
                        float scale;
                        // A wider video fits by height: a 1920x1080 video gives videoY 0.5625, so
                        // on that surface scale = 1 / 0.5625 ≈ 1.78, which fills the surface and
                        // crops the sides.
                        if (surfaceAspect < videoAspect) {
                            scale = surfaceY / videoY;
                            renderer.scale = scale;
                        } else {
                            scale = surfaceX / videoX;
                            renderer.scale = scale;
                        }
                        // The fitted scale is multiplied by the player's volume field, overwriting
                        // the value set just above.
                        renderer.scale = scale * zoom;
                    }

                    // The listener is told playback is on before the player is reset.
                    VideoListener listener = player.listener;
                    if (listener != null) {
                        listener.onPlaybackChanged(true);
                    }

                    // After the reset the source is set and prepared asynchronously only when not
                    // already prepared; any failure schedules a retry with false.
                    player.resetPlayer(0);
                    try {
                        if (!player.prepared) {
                            player.player.setDataSource(player.context, Uri.fromFile(player.videoFile));
                            player.player.prepareAsync();
                        }
                    } catch (Exception e) {
                        player.scheduleRetry(false);
                    }
                }
                return;
            }
            case 26:
                ((LiveGlView) this.target).onPause();
                return;
        }
    }
}
