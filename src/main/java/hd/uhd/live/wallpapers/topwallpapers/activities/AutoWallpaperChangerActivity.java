/*
 * Hosts a portrait settings screen with the stored theme, a toolbar titled "Downloads" and a
 * SettingsViewModel taken from the activity's ViewModelStore. onCreate sets the bar colours, bumps
 * the "ioffset" preference, connects billing and, when setup is not done, starts ads and tries to
 * load an interstitial. tryLoadWallpapers either asks the application for an interstitial or
 * restarts a 5-second delayed task. updateChangeSchedule(true) resets "ioffset" and stores two
 * future times a random number of minutes ahead, while updateChangeSchedule(false), called from
 * finish, only adds one to "ioffset".
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.Random;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.ActivityUtils;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.Database2;
import unnamed.DateFormats;
import unnamed.SettingsViewModel;
import unnamed.TaskRunnable3;
import unnamed.TaskRunnable4;
import unnamed.WindowInsetsTask;

public class AutoWallpaperChangerActivity extends AppCompatActivity {
    public static final int defaultResultCode = 0;
    public SharedPreferences prefs;
    public AppLoader appLoader;
    /**
     * tryLoadWallpapers schedules delayedTask on this handler, and onDestroy clears it together
     * with every other pending message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable3 delayedTask = new TaskRunnable3(this, 3);
    public SettingsViewModel viewModel;

    public Database2 themeHelper;
    /**
     * Read once in onCreate; it picks the bar style and, below API 30, the decor visibility flags.
     */
    public boolean isDarkTheme;
    public View cachedView = null;

    @Override
    public final void finish() {
        // Each exit adds one to "ioffset" on top of the increment made in onCreate. For example,
        // an absent key becomes 3 in onCreate and 4 on finish.
        updateChangeSchedule(false);
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Exceptions and NoClassDefFoundError thrown while the base class dispatches the result
        // are swallowed, so a failing result delivery does not end the activity.
        try {
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception | NoClassDefFoundError ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = new Database2(this, 8);
        try {
            setTheme(
                    getResources().getIdentifier(
                            themeHelper.getThemeName(),
                            "style", getPackageName()));
        } catch (Exception ignored) {
            setTheme(R.style.AppDefault);
        }

        // Read after setTheme, so the bar style below follows the theme that was stored.
        this.isDarkTheme = themeHelper.isDarkTheme();
        EdgeToEdge.enable(this,
                this.isDarkTheme ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                this.isDarkTheme ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        );
        setContentView(R.layout.activity_auto_wallpaper_changer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The cast requires the application class to be AppLoader; any other class throws
        // ClassCastException here.
        appLoader = (AppLoader) getApplication();
        Window window = getWindow();
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = getTheme();

        // API 35 and later hand the colouring to TaskRunnable4 variant 1. Below that, the
        // navigation bar takes bottomNavCol and the status bar takes colorSurface, and the second
        // resolve reuses and overwrites the same TypedValue.
        if (Build.VERSION.SDK_INT >= 35) {
            runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 1));
        } else {
            theme.resolveAttribute(R.attr.bottomNavCol, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            theme.resolveAttribute(R.attr.colorSurface, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.getDecorView().post(new WindowInsetsTask(5, this, insetsController));
        } else {
            // Below API 30 the decor visibility flags are chosen by theme and API level. A dark
            // theme uses 1792; a light theme uses 10000 on API 26 and later and 9984 before it.
            int flags = isDarkTheme ? 1792 : Build.VERSION.SDK_INT >= 26 ? 10000 : 9984;
            window.getDecorView().setSystemUiVisibility(flags);
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Downloads");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        prefs = getSharedPreferences(getString(R.string.app_prefs_key), MODE_PRIVATE);
        prefs.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2) + 1).apply();
        final ViewModelStore viewModelStore = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        // Mirrors ViewModelProvider.get(Class): the key is the default-key prefix plus the
        // qualified class name, so any other lookup by class in this store returns the same
        // instance. A null name (local or anonymous class) logs an error and returns, which skips
        // billing and ad setup.
        final KClass kclass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
        final String canonicalName = kclass.getQualifiedName();
        if (canonicalName == null) {
            AppLog.error("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.viewModel = (SettingsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kclass);

        // Billing connects on every creation. The ad branch runs only while setup is not done, and
        // initAds is skipped when the application already uses interstitials.
        appLoader.connectBilling(this);
        if (!AppUtils.isSetupDone(prefs)) {
            if (!AppUtils.isSetupDone(prefs)) {
                if (!appLoader.useInterstitial) {
                    appLoader.initAds(this, prefs);
                }
                tryLoadWallpapers(false);
            }
        }
        if (prefs != null) AppUtils.isSetupDone(prefs);
    }

    @Override
    public final void onDestroy() {
        // The ad listener is cleared and the application reference dropped, so later lifecycle
        // calls see a null appLoader.
        if (appLoader != null) {
            appLoader.setAdListener(null);
            appLoader = null;
        }

        if (handler != null) {
            handler.removeCallbacks(delayedTask);
            // removeCallbacksAndMessages(null) removes every pending callback and message on this
            // handler, not only delayedTask.
            handler.removeCallbacksAndMessages(null);
        }
        cachedView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) getOnBackPressedDispatcher().onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        if (appLoader != null) {
            // The activity registers itself as current before super.onResume runs.
            appLoader.setCurrentActivity(this);
        }
        super.onResume();
    }

    /**
     * With reschedule true, "ioffset" resets to 0 and a random delay between imindelay and
     * imaxdelay minutes is chosen. With the defaults 15 and 45, nextInt(30) gives 0 to 29, so
     * minutes is 15 to 44. Random.nextInt throws unless imaxdelay is greater than imindelay.
     */
    public final void updateChangeSchedule(boolean reschedule) {
        if (reschedule) {
            prefs.edit().putFloat("ioffset", 0).apply();
            final int r =
                    new Random()
                            .nextInt(
                                    prefs
                                            .getInt(
                                                    "imaxdelay",
                                                    45)
                                            - prefs
                                            .getInt(
                                                    "imindelay",
                                                    15));

            final int minutes =
                    prefs.getInt(
                            "imindelay",
                            15)
                            + r;
            // "ldtimedate" holds now plus the full delay, formatted in the default time zone.
            prefs
                    .edit()
                    .putString(
                            "ldtimedate",
                            DateFormats.FORMATTER.print(
                                            DateTime.now(
                                                            DateTimeZone.getDefault())
                                                    .plusMinutes(minutes)))
                    .apply();
            // "ldtimedatel" holds three quarters of the delay, truncated to whole minutes; 20
            // minutes gives 15 and 15 gives 11.
            prefs
                    .edit()
                    .putString(
                            "ldtimedatel",
                            DateFormats.FORMATTER.print(
                                    DateTime.now(DateTimeZone.getDefault())
                                            .plusMinutes((int) (minutes * 0.75))))
                    .apply();
        } else {
            prefs
                    .edit()
                    .putFloat(
                            "ioffset",
                            prefs.getFloat("ioffset", 2) + 1)
                    .apply();
        }
    }

    /**
     * Returns at once when ActivityUtils.canShowAds is false. When an interstitial is due, the
     * application loads it and passes the immediate flag along. Otherwise every pending callback
     * is cleared and delayedTask is posted again, so repeated calls restart the 5-second wait
     * instead of stacking tasks.
     */
    public final void tryLoadWallpapers(boolean immediate) {
        if (!ActivityUtils.canShowAds(getApplicationContext(), prefs)) return;
        if (AppUtils.shouldShowInterstitial(prefs, true, false)) {
            if (appLoader != null) appLoader.loadInterstitial(this, immediate);
        }
        else if (handler != null) {
            handler.removeCallbacks(delayedTask);
            handler.removeCallbacksAndMessages(null);
            if (delayedTask != null) handler.postDelayed(delayedTask, 5000);
        }
    }
}
