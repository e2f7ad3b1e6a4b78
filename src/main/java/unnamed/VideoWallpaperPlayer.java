/*
 * Plays a wallpaper's video, looping and muted, onto a GlRenderer's surface through MediaPlayer.
 * setup reads the wallpaper's config to find the video file, and setPlaying then starts or pauses
 * playback. setPlaying calls resetPlayer to tear down and rebuild the player, and scheduleRetry to
 * run retryTask later on a single-thread scheduler when the player is not ready. The MediaPlayer
 * callbacks come back to this object: onPrepared starts playback if it is still wanted, and
 * onError rebuilds the player. playRequested, prepared and player are the state these paths share.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class VideoWallpaperPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    public Context context;
    public GlRenderer dataSource;
    /**
     * Holds the last value passed to setPlaying while a video file exists; onPrepared and
     * scheduleRetry only act while it is true.
     */
    public boolean playRequested = false;
    public MediaPlayer player;
    /**
     * True only from onPrepared until the next resetPlayer.
     */
    public boolean prepared;
    public ScheduledExecutorService scheduler;
    /**
     * The task that scheduleRetry queues; resetPlayer cancels it by shutting the scheduler down.
     */
    public final MessageRunnable retryTask = new MessageRunnable(this, 25);
    public VideoListener listener;
    public File videoFile;
    public float volume;
    public String videoName = null;

    public VideoWallpaperPlayer() {
        this.prepared = false;
        this.videoFile = null;
        this.volume = 1.0f;
        this.listener = null;
        this.prepared = false;
        this.videoFile = null;
        this.volume = 1.0f;
        this.player = null;
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * listener must be set before this call when the video file exists, because it is called
     * without a null check.
     */
    public final void setup(Context context, String str, GlRenderer glRenderer) {
        this.context = context;
        this.dataSource = glRenderer;
        this.videoName = str;
        loadVideo(str);
        if (hasVideoFile()) {
            this.listener.onPlaybackChanged(true);
        }
    }

    /**
     * Returns false before a video entry has been loaded or after the file is deleted.
     */
    public final boolean hasVideoFile() {
        File file = this.videoFile;
        return file != null && file.exists();
    }

    /**
     * Without a video file the call is ignored, and playRequested keeps its old value.
     */
    public final void setPlaying(boolean play) {
        if (!hasVideoFile()) {
            return;
        }

        playRequested = play;

        if (play) {

            // With no ready texture, the player is torn down and the surface released; player
            // stays null, so the code below falls through to a fast retry.
            if (!dataSource.isTextureReady()) {
                resetPlayer(1);
            }

            if (prepared && player != null) {
                try {
                    // A prepared player is started at normal speed; if start or setting the speed
                    // throws, a retry is queued after 2000 ms.
                    if (!player.isPlaying()) {
                        player.start();
                        if (prepared) {
                            player.setPlaybackParams(
                                    player.getPlaybackParams().setSpeed(1.0f)
                            );
                        }
                    }
                } catch (Exception e) {
                    scheduleRetry(false);
                }
                return;
            }

            // The player is not prepared yet, so a retry is queued after 500 ms.
            scheduleRetry(true);
            return;

        } else {

            // Pausing needs a prepared, playing player; otherwise the player is rebuilt in mode 0,
            // which leaves a fresh unprepared one.
            if (player != null && prepared && player.isPlaying()) {
                player.pause();
            } else {
                resetPlayer(0);
            }
        }
    }

    public final void scheduleRetry(boolean fast) {
        if (!playRequested) return;

        // resetPlayer calls shutdownNow, after which the old executor rejects new tasks, so a new
        // one is created here.
        if (scheduler == null
                || scheduler.isShutdown()
                || scheduler.isTerminated()) {

            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        scheduler.schedule(retryTask,
                fast ? 500 : 2000,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Only the first config entry is read, and only a video entry sets videoFile and volume;
     * otherwise they keep their earlier values. The path joins the wallpaper directory, the name
     * and the entry's file name, e.g. dir/beach/clip.mp4.
     */
    public final void loadVideo(String str) {
        this.videoName = str;
        ConsentStore consentStore = WallpaperFileUtils.readConfig(this.context, str, false);
        if (consentStore == null || consentStore.entries.isEmpty()) {
            return;
        }
        BitmapLoader itemConfig = (BitmapLoader) consentStore.entries.get(0);
        if (itemConfig.type.equalsIgnoreCase("video")) {
            this.videoFile = new File(String.format(Locale.getDefault(), "%s/%s/%s", WallpaperFileUtils.getWallpaperDir(this.context, true), str, itemConfig.fileName));
            this.volume = itemConfig.volume;
        }
    }

    /**
     * Mode 1 only tears down and releases the renderer surface. Mode 0 tears down and then builds
     * a new looping player bound to the renderer surface and wired to this object's callbacks.
     * Other values only tear down. Exceptions are swallowed, and prepared always ends false.
     */
    public final void resetPlayer(int i) {
        // Pending retries are cancelled first so none runs against the player being released.
        this.scheduler.shutdownNow();
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                // Detaching the listeners keeps the released player from calling back into this
                // object.
                mediaPlayer.setOnPreparedListener(null);
                this.player.setOnErrorListener(null);
                this.player.setOnInfoListener(null);
                // stop is only called on a prepared player, since stopping one that never prepared
                // is an illegal state for MediaPlayer.
                if (this.prepared) {
                    this.player.stop();
                }
                try {
                    this.player.reset();
                    this.player.release();
                } catch (Exception e) {
                } finally {
                    this.player = null;
                }
            }
            this.prepared = false;
            // The surface is released in mode 1, or in any mode when the renderer's texture is not
            // ready.
            if (i == 1 || !this.dataSource.isTextureReady()) {
                this.dataSource.releaseSurface();
            }
            if (i == 0) {
                // The new player is left unprepared; prepared becomes true only when onPrepared
                // runs.
                MediaPlayer mediaPlayer2 = new MediaPlayer();
                this.player = mediaPlayer2;
                mediaPlayer2.setOnPreparedListener(this);
                this.player.setOnErrorListener(this);
                this.player.setOnInfoListener(this);
                // Playback is always muted.
                this.player.setVolume(0.0f, 0.0f);
                this.player.setLooping(true);
                this.player.setSurface(this.dataSource.getSurface());
            }
        } catch (Exception e2) {
        } finally {
            this.prepared = false;
        }
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Any player error rebuilds the player in mode 0 and, when a listener is set, reports
        // playback as stopped.
        resetPlayer(0);
        VideoListener videoListener = this.listener;
        if (videoListener == null) {
            return false;
        }
        videoListener.onPlaybackChanged(false);
        return false;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Starts playback only if it is still requested; otherwise the prepared player waits for
     * setPlaying(true), which then starts it directly.
     */
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        this.prepared = true;

        if (playRequested) {

            player.start();

            if (prepared) {
                player.setPlaybackParams(
                        player.getPlaybackParams().setSpeed(1.0f)
                );
            }

            if (listener != null) {
                listener.onPlaybackChanged(true);
            }
        }
    }
}
