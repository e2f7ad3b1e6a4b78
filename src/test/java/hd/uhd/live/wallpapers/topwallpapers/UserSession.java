package hd.uhd.live.wallpapers.topwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.WallpaperServer;

/**
 * The program as a user runs it under Robolectric: the local server, the setting that points the app at it, the
 * launcher activity from the manifest, the main looper run while the app goes on, and each activity it starts.
 */
public final class UserSession implements AutoCloseable {
    public final WallpaperServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    private ActivityController<? extends Activity> controller;
    private final Path screens;
    private int shots;

    public UserSession(Path screens) throws IOException {
        server = WallpaperServer.start(Path.of("stubs/server/data"), 0);
        System.setProperty(ServerSetting.PROPERTY, server.base());
        this.screens = screens;
    }

    /** Starts the activity that the manifest names as the launcher. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        if (controller != null) {
            controller.pause().stop();
            if (current.isFinishing()) controller.destroy();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        current = controller.get();
        System.out.println("Shown: " + current.getClass().getSimpleName());
        return current;
    }

    /** Runs the main looper for about ms of app time, giving background threads real time, following started activities. */
    public Activity run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            }
        }
        return current;
    }

    /** Runs until an activity of type is shown, or fails after ms. */
    public <T extends Activity> T runUntil(Class<T> type, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !type.isInstance(current); t += 100) run(100);
        if (!type.isInstance(current)) throw new AssertionError("not shown: " + type.getSimpleName() + ", showing " + current);
        return type.cast(current);
    }

    public void click(int id) {
        View view = current.findViewById(id);
        if (view == null) throw new AssertionError("no view " + current.getResources().getResourceEntryName(id));
        view.performClick();
    }

    /** Saves what the current activity shows as a PNG under the screens folder. */
    public Path screenshot() throws IOException {
        View root = current.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080, height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Files.createDirectories(screens);
        Path file = screens.resolve(String.format("%02d-%s.png", ++shots, current.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved: " + file);
        return file;
    }

    @Override
    public void close() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }
}
