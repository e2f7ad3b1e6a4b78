/*
 * Shows a GL preview of the live clock chosen by the "IMAGEID" extra, together with a frame view
 * whose data is returned as the activity result. onCreate applies the stored theme and
 * edge-to-edge bars, then builds a ClockRenderer and a VideoWallpaperPlayer for the preview. It
 * finishes at once when there are no extras or the id is "fallback_lc". onResume resets the
 * renderer, links it to the frame view through a ClockUpdateListener, resumes playback and posts a
 * delayed task. onPause stops playback and cancels that task, and finish packs the frame data into
 * the result intent.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.AdjustClockFrameView;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.GLAdjustClockPreview;

import unnamed.ClickHandler;
import unnamed.ClockRenderer;
import unnamed.ClockUpdateListener;
import unnamed.Database2;
import unnamed.DownloadErrorListener;
import unnamed.ActivityFrameListener;
import unnamed.GlRenderer;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable3;
import unnamed.TaskRunnable4;
import unnamed.VideoWallpaperPlayer;
import unnamed.ViewRunnable;
import unnamed.WindowLayoutHelper;

public class AdjustLiveClockActivity extends AppCompatActivity {

    /**
     * The result code used when the frame view yields no data; 0 is the value of RESULT_CANCELED.
     */
    public static final int defaultResultCode = 0;
    public SharedPreferences prefs;
    public GLAdjustClockPreview previewView;
    public AdjustClockFrameView frameView;
    /**
     * Main-thread handler; onResume posts delayedTask on it and onPause removes it, so the task
     * only fires while the screen is in front.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable3 delayedTask = new TaskRunnable3(this, 1);
    public View cachedView = null;

    @Override
    public final void finish() {
        // The frame view is not set yet when the activity finishes early in onCreate
        String data = frameView != null ? frameView.getData() : null;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", data);
        // RESULT_OK is returned only for non-empty data; a null or "" value gives 0. The "result"
        // extra is always put, even when it is null.
        setResult((data != null && !data.isEmpty()) ? RESULT_OK : defaultResultCode, resultIntent);
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme resource is looked up by the stored theme name; if the lookup or setTheme
        // throws, AppDefault is used. Both happen before setContentView so the layout inflates
        // with the chosen theme.
        Database2 themeHelper = new Database2(AdjustLiveClockActivity.this, 8);
        try {
            setTheme(
                    getResources().getIdentifier(
                            themeHelper.getThemeName(),
                            "style", getPackageName()));
        } catch (Exception ignored) {
            setTheme(R.style.AppDefault);
        }

        EdgeToEdge.enable(this,
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        );
        setContentView(R.layout.activity_adjust_live_clock);
        prefs = getSharedPreferences(getString(R.string.app_prefs_key), MODE_PRIVATE);
        // Each creation adds one to the "ioffset" float, starting from 2 when the key is absent,
        // so a first launch stores 3.
        prefs.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2) + 1).apply();

        // Called here and again every time the window regains focus, so bar colours and flags are
        // reapplied after dialogs or other overlays.
        updateSystemBars();
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        ImageView btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new ClickHandler(this, 0));

        Bundle extras = getIntent().getExtras();
        // With no extras there is nothing to preview, so the activity closes before previewView
        // and frameView are assigned.
        if (extras == null) {
            finish();
            return;
        }

        String imageId = extras.getString("IMAGEID");
        if (imageId == null || imageId.equals("fallback_lc")) {
            finish();
            return;
        }
        previewView = findViewById(R.id.tempglpreview);
        // GLSurfaceView needs the GLES 2 context version before setRenderer is called.
        previewView.setEGLContextClientVersion(2);
        {
            GLAdjustClockPreview glView = previewView;

            ClockRenderer renderer = new ClockRenderer(glView.context);
            // No update listener until onResume installs one that is tied to the frame view.
            renderer.updateListener = null;
            renderer.glView = glView;
            // The clock id itself is handed to the renderer as its fragmentSource.
            renderer.fragmentSource = imageId;
            renderer.frameState.reset();

            TaskRunnable task2 = new TaskRunnable(renderer, 5);
            // This task is queued on the renderer's executor here, and the same kind of task is
            // queued again on every resume after frameState is reset.
            renderer.executor.execute(task2);

            glView.renderer = renderer;

            glView.setRenderer(renderer);
            glView.renderThread = new VideoWallpaperPlayer();
            VideoWallpaperPlayer videoPlayer = glView.renderThread;
            videoPlayer.listener = new DownloadErrorListener(glView, 25);
            videoPlayer.setup(glView.context, imageId, glView.renderer);
            // With a video file, the EGL context is kept across pauses and frames are drawn
            // continuously (mode 1). Without one, mode 0 draws only when a render is requested.
            if (glView.renderThread.hasVideoFile()) {
                glView.setPreserveEGLContextOnPause(true);
                glView.setRenderMode(1);
            } else {
                glView.setRenderMode(0);
            }
        }
        frameView = findViewById(R.id.frame);
        // The frame listener is attached last, after the preview and renderer exist.
        frameView.setListener(new ActivityFrameListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        cachedView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        GLAdjustClockPreview glView = previewView;
        VideoWallpaperPlayer videoPlayer = glView.renderThread;
        if (videoPlayer != null) {
            // Playback stops first, then one more frame is requested from the renderer's surface
            // view.
            videoPlayer.setPlaying(false);
        }
        GLSurfaceView surfaceView = glView.renderer.glView;
        if (surfaceView != null) {
            surfaceView.requestRender();
        }
        // Removing the pending delayedTask keeps it from running while the activity is paused.
        handler.removeCallbacks(delayedTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        GLAdjustClockPreview glView = previewView;
        GlRenderer renderer = glView.renderer;
        // Every resume resets the frame state and re-queues the executor task, the same steps
        // onCreate takes, so the renderer starts from a clean state after a pause.
        renderer.frameState.reset();
        renderer.executor.execute(new TaskRunnable(renderer, 5));
        glView.renderer.updateListener = new ClockUpdateListener(10, glView, frameView);
        VideoWallpaperPlayer videoPlayer = glView.renderThread;
        if (videoPlayer != null) {
            videoPlayer.setPlaying(true);
        }
        // delayedTask runs 960 ms after resume, unless onPause removes it first.
        handler.postDelayed(delayedTask, 960);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            updateSystemBars();
        }
    }

    /**
     * On API 35 and later the bar colours are handled by the TaskRunnable4 posted here; below 35
     * both bars take the theme's selectedSysBarCol. Content is laid out behind the bars, and
     * hidden bars return briefly on a swipe. The ViewRunnable is posted to the decor view so it
     * runs on a later pass of the main loop. The cutout mode is applied only on API 28 to 34, and
     * any exception there is ignored.
     */
    public final void updateSystemBars() {
        final Window window = getWindow();
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = getTheme();
        if (Build.VERSION.SDK_INT >= 35) {
            runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 0));
        } else {
            theme.resolveAttribute(R.attr.selectedSysBarCol, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            window.setStatusBarColor(typedValue.data);
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.getDecorView().post(new ViewRunnable(insetsController, 0));

        if (Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 35) {
            try {
                WindowLayoutHelper.applyCutoutMode(window.getAttributes());
            } catch (Exception ignored) {
            }
        }

    }

}
