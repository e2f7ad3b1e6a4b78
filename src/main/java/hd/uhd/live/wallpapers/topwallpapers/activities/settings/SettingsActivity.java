/*
 * Shows the app's general settings screen: notification, sound, vibration, auto-save and
 * cache-clearing options backed by the main preferences file, plus share, language, help and
 * subscription entries. onCreate applies the stored theme and bar styling, loads each switch from
 * preferences, hands row clicks to listeners that call back into this activity, and starts a
 * background thread that runs the cache-size worker. getDirectorySize gives a recursive byte total
 * that stops early once the thread is interrupted or the activity is closing. onDestroy interrupts
 * that thread, dismisses the dialogs and clears pending handler messages. finish reopens the main
 * screen when this activity is the last in its task.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.settings;

import android.graphics.Color;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.io.File;

import unnamed.AppUtils;
import unnamed.CacheSizeRunnable;
import unnamed.Database2;
import unnamed.DialogCancelListener;
import unnamed.SettingsClickListener;
import unnamed.SwitchRunnable;
import unnamed.TaskRunnable4;
import unnamed.UiHandler;

public class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Mirrors of the stored notification flags, loaded in onCreate with defaults on, on and off.
     */
    public boolean isDarkMode, mainNotificationEnabled = true, notificationSoundEnabled = true, vibrationEnabled = false;
    public SharedPreferences prefs;
    public SwitchCompat notificationSoundSwitch, vibrationSwitch, mainNotificationSwitch;
    public View cachedView = null;
    public LinearLayout mainNotificationRow, notificationSoundRow, vibrationRow;
    public Dialog alertDialog;
    public Dialog progressDialog;
    public SwitchCompat autoSaveSwitch;
    public LinearLayout autoSaveRow;
    public LinearLayout clearCacheRow;
    public SwitchCompat clearCacheSwitch;
    /**
     * Bound to the main looper, so its callbacks can touch views; onDestroy removes the worker and
     * every pending message from it.
     */
    public final UiHandler uiHandler = new UiHandler(this, Looper.getMainLooper(), 7);
    public final CacheSizeRunnable cacheSizeWorker = new CacheSizeRunnable(this, 1);
    public Thread cacheSizeThread = null;
    public Database2 themeHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new Database2(this, 8);
        try {
            // The theme is looked up by its stored name; if the lookup or setTheme throws, a fixed
            // style id is used instead. This must happen before setContentView.
            setTheme(getResources().getIdentifier(themeHelper.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(2132017463);
        }
        isDarkMode = themeHelper.isDarkTheme();
        EdgeToEdge.enable(this, isDarkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT), isDarkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_settings_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window w = getWindow();
        TypedValue tv = new TypedValue();
        Resources.Theme theme = getTheme();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            runOnUiThread(new TaskRunnable4(this, w, theme, tv, 11));
        else {
            // tv is reused, so each colour is read right after its own resolveAttribute call.
            theme.resolveAttribute(R.attr.navBarColor, tv, true);
            int colorActionBar = tv.data;
            w.setNavigationBarColor(colorActionBar);
            theme.resolveAttribute(R.attr.statusBarColor, tv, true);
            int statusBarColor = tv.data;
            w.setStatusBarColor(statusBarColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(w, false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(w, w.getDecorView());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Posted so the insets controller work runs once the decor view is attached.
            w.getDecorView().post(new SwitchRunnable(4, this, controller));
        } else {
            int flags = !isDarkMode ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 10000 : 9984) : 1792;
            w.getDecorView().setSystemUiVisibility(flags);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Settings");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        prefs = getSharedPreferences(getString(R.string.prefs_file_main), Context.MODE_PRIVATE);
        // Same open counter as the changer settings screen, in the same preferences file: the
        // first open stores 3 when no value exists.
        float numberofopenings = prefs.getFloat("ioffset", 2) + 1;
        prefs.edit().putFloat("ioffset", numberofopenings).apply();
        TextView languageText = findViewById(R.id.changeLanguageText);
        languageText.setOnClickListener(new SettingsClickListener(this, 7));
        mainNotificationRow = findViewById(R.id.mainNotificationRow);
        mainNotificationSwitch = findViewById(R.id.mainNotificationSwitch);
        notificationSoundRow = findViewById(R.id.notificationSoundRow);
        notificationSoundSwitch = findViewById(R.id.notificationSoundSwitch);
        vibrationRow = findViewById(R.id.vibrationRow);
        vibrationSwitch = findViewById(R.id.vibrationSwitch);
        autoSaveRow = findViewById(R.id.autoSaveRow);
        autoSaveSwitch = findViewById(R.id.autoSaveSwitch);
        // Auto-save defaults to on when the key has never been written.
        autoSaveSwitch.setChecked(prefs.getBoolean("AUTOSAVEIMAGE", true));
        autoSaveRow.setOnClickListener(new SettingsClickListener(this, 8));

        mainNotificationEnabled = prefs.getBoolean("MAINNOTIFICATION", true);
        mainNotificationSwitch.setChecked(mainNotificationEnabled);
        notificationSoundEnabled = prefs.getBoolean("NOTIFICATIONSOUND", true);
        notificationSoundSwitch.setChecked(notificationSoundEnabled);
        vibrationEnabled = prefs.getBoolean("NOTIFICATIONVIBRATION", false);
        vibrationSwitch.setChecked(vibrationEnabled);
        mainNotificationRow.setOnClickListener(new SettingsClickListener(this, 9));
        notificationSoundRow.setOnClickListener(new SettingsClickListener(this, 10));
        vibrationRow.setOnClickListener(new SettingsClickListener(this, 0));

        LinearLayout clearCacheNowRow = findViewById(R.id.clearcacherow);
        clearCacheNowRow.setOnClickListener(new SettingsClickListener(this, 1));
        cacheSizeThread = null;
        cacheSizeThread = new Thread(cacheSizeWorker);
        // The cache-size worker runs on its own thread at the highest priority, not on the main
        // thread. onDestroy interrupts it if it is still running.
        cacheSizeThread.setPriority(Thread.MAX_PRIORITY);
        cacheSizeThread.start();
        clearCacheRow = findViewById(R.id.autoCacheClearRow);
        clearCacheSwitch = findViewById(R.id.autoCacheClearSwitch);
        clearCacheSwitch.setChecked(prefs.getBoolean("CLEARCACHEONEXIT", false));
        clearCacheRow.setOnClickListener(new SettingsClickListener(this, 2));

        LinearLayout shareLayout = findViewById(R.id.shareButton);
        shareLayout.setOnClickListener(new SettingsClickListener(this, 3));

        AppLoader appLoader = (AppLoader) getApplication();
        LinearLayout manageSubscription = findViewById(R.id.manageSubscription);
        manageSubscription.setOnClickListener(new DialogCancelListener(this, appLoader, 3));
        // The subscription row and its label show if a purchase is recorded or setup is not yet
        // done, and are hidden otherwise.
        if (appLoader.subscriptionPurchase != null || !AppUtils.isSetupDone(prefs)) {
            manageSubscription.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textView134)).setVisibility(View.VISIBLE);
        } else {
            manageSubscription.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textView134)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void finish() {
        // When no other activity sits below this one in the task, the main screen is started with
        // CLEAR_TOP and an EXIT extra before this activity finishes.
        if (isTaskRoot()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.principal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Interrupting the thread makes getDirectorySize return 0 at its next check instead of
        // walking the rest of the cache.
        if (cacheSizeThread != null) {
            if (cacheSizeThread.isAlive())
                cacheSizeThread.interrupt();
        }
        cacheSizeThread = null;
        AppUtils.dismissSafely(alertDialog);
        AppUtils.dismissSafely(progressDialog);
        alertDialog = null;
        progressDialog = null;
        uiHandler.removeCallbacks(cacheSizeWorker);
        uiHandler.removeCallbacksAndMessages(null);
        cachedView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // The home arrow goes through the back dispatcher, so any registered back callbacks
            // run before the screen closes.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (i == R.id.help)
            AppUtils.openUrl(this, Uri.parse("https://apphelp.example/help/faq.html"));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds up file lengths, recursing into subdirectories. An interrupt returns 0 from the level
     * that sees it, and a finishing or destroyed activity stops the loop with the sum so far.
     * Example: files of 100 and 50 bytes plus a subfolder holding 25 give 175. If listFiles yields
     * null, the resulting exception is caught and the sum so far is returned.
     */
    public final long getDirectorySize(File dir) {
        long size = 0;
        try {
            if (!SettingsActivity.this.isDestroyed() && !SettingsActivity.this.isFinishing()) {
                for (File item : dir.listFiles()) {
                    if (Thread.interrupted()) return 0;
                    if (SettingsActivity.this.isDestroyed() || SettingsActivity.this.isFinishing())
                        break;
                    if (item == null) continue;
                    if (item.isDirectory()) size += getDirectorySize(item);
                    else if (item.isFile()) size += item.length();
                }
            }
        } catch (Exception ignored) {
        }
        return size;
    }

    public final void restartActivity() {
        Intent mIntent = new Intent(SettingsActivity.this, SettingsActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // Finishes every activity in this task's affinity first, then starts a fresh
        // SettingsActivity in a new task with CLEAR_TOP.
        SettingsActivity.this.finishAffinity();
        startActivity(mIntent);
    }
}
