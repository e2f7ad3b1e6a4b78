package hd.uhd.live.wallpapers.topwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.display.DisplayManagerGlobal;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.View;
import android.view.WindowManager;

import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.WallpaperServer;

/**
 * The program as a user runs it under Robolectric: the local server, the setting that points the app at it, the
 * launcher activity from the manifest, the main looper run while the app goes on, and each activity it starts.
 */
public final class UserSession implements AutoCloseable {
    public final WallpaperServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    /** The activities shown, oldest first; the last is on top. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<String> shown = new ArrayList<>();
    /** Intents the app started for other apps (choosers, browser, store, mail), in order. */
    public final List<Intent> external = new ArrayList<>();
    private final Path screens;
    private int shots, requests;

    public UserSession(Path screens) throws Exception {
        // A new process: no Firebase app is left from an earlier test (Robolectric keeps statics between tests).
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        for (String[] cache : new String[][] {{"com.google.firebase.messaging.TopicsStore", "clearCaches"},
                {"com.google.firebase.messaging.FirebaseMessaging", "clearStoreForTest"}}) {
            java.lang.reflect.Method clear = Class.forName(cache[0]).getDeclaredMethod(cache[1]);
            clear.setAccessible(true);
            clear.invoke(null);
        }
        // As Android does when the process starts, the manifest's content providers are created.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        server = WallpaperServer.start(Path.of("stubs/server/data"), 0);
        System.setProperty(ServerSetting.PROPERTY, server.base());
        this.screens = screens;
        // The device is online: its active network has internet access.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Starts the activity that the manifest names as the launcher. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return shownOnTop();
    }

    private Activity shownOnTop() {
        current = stack.get(stack.size() - 1).get();
        shotDue = screens == null ? -1 : 1500;
        shown.add(current.getClass().getSimpleName());
        System.out.println("Shown: " + current.getClass().getSimpleName());
        return current;
    }

    /** Finished activities leave the stack and the one below comes back, as Android does. */
    private void popFinished() {
        boolean popped = false;
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            popped = true;
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) stack.remove(i).destroy();
        }
        if (popped && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
            shownOnTop();
        }
    }

    /** The user answers the permission dialog the top activity asked for: grants it. */
    private void answerPermissions() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request == null || answered.contains(request)) return;
        answered.add(request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private final List<Object> answered = new ArrayList<>();
    /** App time left before the screen just shown is saved; -1: none due. */
    private long shotDue = -1;

    /** Runs the main looper for about ms of app time, giving background threads real time, following started activities. */
    public Activity run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            while (requests < server.log.size()) System.out.println("Server: " + server.log.get(requests++));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else if (next != null) {
                external.add(next);
            }
            popFinished();
            if (current != null) answerPermissions();
            if (shotDue >= 0 && (shotDue -= 50) < 0) screenshotQuietly();
        }
        return current;
    }

    /** Launcher, consent accepted, the first-run screens (onboarding) left with back: MainActivity on top. */
    public hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity toMain() throws InterruptedException {
        launch();
        for (int i = 0; i < 100 && current.findViewById(R.id.consent_layout).getVisibility() != android.view.View.VISIBLE; i++) run(100);
        click(R.id.agree_n_continue);
        run(6000);
        while (!(current instanceof hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity) && shown.contains("MainActivity")) {
            back();
            run(1000);
        }
        hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity main =
                runUntil(hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity.class, 10000);
        run(1000);
        return main;
    }

    /** Runs until an activity of type is shown, or fails after ms. */
    public <T extends Activity> T runUntil(Class<T> type, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !type.isInstance(current); t += 100) run(100);
        if (!type.isInstance(current)) throw new AssertionError("not on top: " + type.getSimpleName() + ", shown " + shown);
        return type.cast(current);
    }

    public void click(int id) {
        View view = current.findViewById(id);
        if (view == null) throw new AssertionError("no view " + current.getResources().getResourceEntryName(id));
        view.performClick();
    }

    private void screenshotQuietly() {
        try {
            screenshot();
        } catch (IOException e) {
            System.out.println("No screenshot: " + e);
        }
    }

    /** The back key: the activity's own back callbacks, else what a device does, finishAfterTransition(). */
    public void back() {
        androidx.activity.OnBackPressedDispatcher dispatcher = ((androidx.activity.ComponentActivity) current).getOnBackPressedDispatcher();
        if (dispatcher.hasEnabledCallbacks()) {
            dispatcher.onBackPressed();
        } else {
            current.finishAfterTransition();
        }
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

    /** Switches the default display on or off, as the power button does. */
    public static void screen(int state) {
        DisplayManagerGlobal displays = DisplayManagerGlobal.getInstance();
        DisplayInfo info = displays.getDisplayInfo(Display.DEFAULT_DISPLAY);
        info.state = state;
        info.committedState = state;
        ReflectionHelpers.callInstanceMethod((Object) Shadow.extract(displays), "changeDisplay",
                ClassParameter.from(int.class, Display.DEFAULT_DISPLAY), ClassParameter.from(DisplayInfo.class, info));
    }

    /** The system binds the wallpaper service and attaches an engine (a preview or the home screen's) to the display. */
    public static IWallpaperEngine attachEngine(WallpaperService service, boolean preview) throws RemoteException {
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
                new IWallpaperConnection.Default() {
                    @Override
                    public void attachEngine(IWallpaperEngine engine, int displayId) {
                        attached[0] = engine;
                    }
                }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 1080, 1920, new Rect(),
                Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        ShadowLooper.idleMainLooper();
        return attached[0];
    }

    @Override
    public void close() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }
}
