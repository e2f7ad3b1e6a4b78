/*
 * Runs a portrait splash screen that loads startup data, then either opens the main activity or
 * shows a terms and ad-consent screen. onCreate applies the theme and system-bar styling, measures
 * the screen and calls checkConnectionAndLoad. That method either sends a database-version
 * request, or fills the static onboarding settings itself, marks data ready and calls
 * scheduleProceed, which posts the shared proceedTask after a delay. showConsentScreen and
 * openMainActivity each run at most once, guarded by consentShown and launched. releaseResources
 * clears all handlers and cancels this screen's requests, and it runs from both openMainActivity
 * and onDestroy.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import unnamed.AppUtils;
import unnamed.ActivityHolder;
import unnamed.AlertShowRunnable;
import unnamed.BackPressCallback;
import unnamed.Database2;
import unnamed.DateFormats;
import unnamed.FadeEndListener;
import unnamed.LinkSpanListener;
import unnamed.MarginUpdateListener;
import unnamed.NoInternetListener;
import unnamed.PersonaliseToggleListener;
import unnamed.PrefKeys;
import unnamed.SplashStep;
import unnamed.SplashTask;
import unnamed.SwitchRunnable;
import unnamed.TaskRunnable4;
import unnamed.ContinueClickListener;
import unnamed.VersionErrorListener;
import unnamed.VersionRequest;

public class SplashScreenNew extends AppCompatActivity {

    /**
     * Taken from the application object in onCreate, so requests queued here share it with other
     * screens; only requests tagged "SplashScreenNew" are cancelled on release.
     */
    public RequestQueue requestQueue;
    public Database2 themeManager;
    public VersionRequest databaseRequest;
    public static final int INITIAL_STATE = 0;

    public final String[] loadingMessages = {
            "Starting...",
            "Checking Database...",
            "Loading Database...",
            "Just a Moment..."
    };
    public int messageIndex = 0;


    /**
     * Posts proceedTask; scheduleProceed always removes it before posting again, so at most one
     * proceed is pending at a time.
     */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * The same instance must be passed to removeCallbacks and postDelayed, because Handler matches
     * callbacks by identity; a new SplashTask per call could not be cancelled.
     */
    public final SplashTask proceedTask = new SplashTask(this, 0);
    /**
     * Gates scheduleProceed; in this file it is set only on the path where no version request is
     * sent.
     */
    public boolean dataReady = false;
    /**
     * Shortens the no-setup proceed delay from 2500 ms to 300 ms; set by forceProceed and when the
     * application has already checked the purchase.
     */
    public boolean skipDelay = false;


    public Handler first_handler;
    public Handler second_handler;
    public Handler third_handler;
    public SplashStep first_step;
    public SplashStep second_step;
    public SplashStep third_step;
    public TextView statusText;
    public TextView hiddenText;
    public RelativeLayout splashLayout, consentLayout;


    /**
     * Divisors of the screen height in dp that give the logo's top margin before and after the
     * consent transition; the larger divisor moves the logo higher.
     */
    private final float ICON_START_HEIGHT = 1.6f;
    private final float ICON_END_HEIGHT = 3.0f;
    public LinearLayout logoContainer;
    public DisplayMetrics metrics;
    public float heightDp;

    /**
     * Once-only guards: consentShown stops scheduleProceed from firing after the consent screen
     * opens, and launched stops a second MainActivity start.
     */
    public boolean consentShown = false;
    public boolean launched     = false;

    public boolean strictPrivacy = false;
    public boolean limitedAdsRegion = false;
    public View pendingView = null;
    public boolean darkTheme;
    public SharedPreferences prefs;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView and before getTheme is read for the bar
        // colours below, or the views and colours would use the default theme.
        themeManager = new Database2(this, 8);

        try {
            // The style is looked up by name; the fallback AppTheme applies only when this lookup
            // throws.
            setTheme(getResources().getIdentifier(themeManager.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.AppTheme);
        }

        darkTheme = themeManager.isDarkTheme();
        EdgeToEdge.enable(this,
                darkTheme ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
                darkTheme ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_splash_screen_new);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));

        prefs = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);


        Window window = getWindow();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        if (Build.VERSION.SDK_INT >= 35) {

            // From API 35 the bar colouring is handed to a runnable on the UI thread instead of
            // the direct window calls below.
            this.runOnUiThread(new TaskRunnable4(this, window, theme, typedValue,12));
        } else {

            // One TypedValue serves both attributes; each resolveAttribute overwrites it, so each
            // colour is read immediately after it is resolved.
            theme.resolveAttribute(R.attr.navBarColor, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the decor no longer fits system windows, so content draws behind the
            // bars, which reappear temporarily when swiped.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.getDecorView().post(new SwitchRunnable(6, this, controller));
        } else {
            // Light-bar flags give dark icons on a light theme; the light navigation-bar flag
            // needs API 26, so older versions get only the light status bar. A dark theme adds no
            // light flags.
            int flags = !darkTheme
                    ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                            : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    : 0;
            window.getDecorView().setSystemUiVisibility(
                    flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        }



        requestQueue = AppLoader.getInstance().getRepository();
        // The shared queue's cache is initialised and the queue started before
        // checkConnectionAndLoad can add the version request.
        requestQueue.getCache().initialize();
        requestQueue.start();


        splashLayout = findViewById(R.id.splash_layout);
        consentLayout = findViewById(R.id.consent_layout);
        splashLayout.setVisibility(View.VISIBLE);
        consentLayout.setVisibility(View.GONE);

        logoContainer = findViewById(R.id.container);


        metrics = getResources().getDisplayMetrics();

        // Height in dp, for example 2400 px at density 3.0 gives 800 dp, so the top margin below
        // becomes 800 / 1.6 = 500.
        heightDp = metrics.heightPixels / metrics.density;


        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) logoContainer.getLayoutParams();
        params.topMargin = (int) (heightDp / ICON_START_HEIGHT);


        statusText = findViewById(R.id.status_text);
        hiddenText = findViewById(R.id.hidden_text);
        hiddenText.setVisibility(View.GONE);


        // All three handlers and steps must exist before checkConnectionAndLoad, which posts
        // third_step on third_handler and would otherwise get a null handler.
        first_handler = new Handler(Looper.getMainLooper());
        first_step = new SplashStep(this, 0);
        second_handler = new Handler(Looper.getMainLooper());
        second_step = new SplashStep(this, 1);
        third_handler = new Handler(Looper.getMainLooper());
        third_step = new SplashStep(this, 2);


        checkConnectionAndLoad();

        int deviceHeight, deviceWidth;

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            // getRealSize includes the system bars, so the full panel size is measured.
            defaultDisplay.getRealSize(screenSize);

            deviceHeight = screenSize.y;
            deviceWidth = screenSize.x;

        } else {
            // No window manager: use the system display metrics
            deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        }
        // Screen diagonal in inches
        double x = Math.pow(deviceHeight / metrics.ydpi, 2);
        double y = Math.pow(deviceWidth / metrics.xdpi, 2);
        AppUtils.osVersion = Math.sqrt(x + y);

    }

    @Override
    public final void onDestroy() {
        // Handlers and requests are cleared before the activity is torn down, so no posted step
        // runs against a destroyed activity; repeating it after openMainActivity is harmless
        // because every release is null-checked.
        releaseResources();
        super.onDestroy();
    }


    public final void scheduleProceed() {
        // Nothing is scheduled once the activity is finishing, the consent screen is up, or data
        // is not yet ready.
        if (!isFinishing() && !isDestroyed() && !consentShown && dataReady) {

            // Delay order: 200 ms when setup is done, otherwise 300 ms if skipDelay, otherwise
            // 2500 ms; each branch removes the pending task first, so a later call resets the
            // timer.
            if (AppUtils.isSetupDone(prefs)) {
                mainHandler.removeCallbacks(proceedTask);
                mainHandler.postDelayed(proceedTask, 200L);
            } else if (skipDelay) {
                mainHandler.removeCallbacks(proceedTask);
                mainHandler.postDelayed(proceedTask, 300L);
            } else {
                mainHandler.removeCallbacks(proceedTask);
                mainHandler.postDelayed(proceedTask, 2500L);
            }
        }
    }

    /**
     * Sets skipDelay before posting, so any scheduleProceed reached from that task uses the short
     * delay; the parameter is not read.
     */
    public final void forceProceed(boolean reversed) {
        skipDelay = true;
        runOnUiThread(new SplashTask(this, 1));
    }


    public final void checkConnectionAndLoad() {

        if (AppUtils.hasInternetCapability(this)) {

            // third_step runs 2000 ms after an online check, whichever branch follows.
            third_handler.removeCallbacks(third_step);
            third_handler.postDelayed(third_step, 2000);

            AppLoader ap = (AppLoader) this.getApplication();
            if (ap.purchaseChecked) skipDelay = true;
            ap.connectBilling(this);


            // Starts from the stored mode, defaulting to 0; the country checks below may change it
            // to 1 or 2.
            OnBoardingActivity.counter = prefs.getInt(PrefKeys.SHOW_MODE_KEY, 0);
            // A missing subscription item defaults to "m", selecting the monthly page; any other
            // value selects annual. Lifetime is always the second page.
            if (prefs.getString(PrefKeys.SUB_ITEM_KEY, "m").toLowerCase(Locale.ENGLISH).equals("m")) {
                OnBoardingActivity.pageNames = new String[]{PrefKeys.MONTHLY,
                        PrefKeys.LIFETIME};
            } else {
                OnBoardingActivity.pageNames = new String[]{PrefKeys.ANNUAL,
                        PrefKeys.LIFETIME};
            }

            DateTime firstLaunchDate = DateFormats.FORMATTER.parseDateTime(prefs.getString(PrefKeys.DATE_KEY,
                    "1990-10-10T18:20:55.445Z"));
            DateTime now = new DateTime();
            Duration duration = new Duration(firstLaunchDate, now);
            int days;
            // Negative values from getStandardDays() are clamped to 0, for example a stored date
            // later than the device clock.
            if (duration.getStandardDays() > 0) {
                // getStandardDays counts whole 24-hour periods, so 36 hours since the stored date
                // gives 1 and 20 hours gives 0, which takes the offline-setup branch.
                days = (int) duration.getStandardDays();
            } else days = 0;

            if (days > 0) {
                databaseRequest = new VersionRequest(1,
                        "https://content.example/scripts_n/v2/get_database_version.php",
                        new ActivityHolder(this, 18),
                        new VersionErrorListener(this, 7)
                );

                databaseRequest.setShouldCache(false);
                databaseRequest.setTag("SplashScreenNew");
                // Each attempt times out after 4000 ms, with up to 2 retries and Volley's default
                // backoff multiplier; the response and error listeners decide what follows, as
                // this branch does not set dataReady.
                databaseRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                requestQueue.add(databaseRequest);

            } else {
                String currentCountry = AppUtils.getCountryCode(this);

                // Only one of the two country lists is checked
                if (prefs.getString(PrefKeys.COUNTRIES_KEY, null) != null
                        && (OnBoardingActivity.counter == 2 || OnBoardingActivity.counter == 0)) {
                    try {
                        String countries = prefs.getString(PrefKeys.COUNTRIES_KEY, "").trim();
                        // The split trims spaces around commas, so "US , de" gives ["US", "de"].
                        // Entries are lower-cased before comparison, but currentCountry is
                        // compared as returned.
                        String[] allowedForOne = countries.split("\\s*,\\s*");
                        boolean allowed = false;
                        for (String a : allowedForOne) {
                            if (a.toLowerCase(Locale.ENGLISH).equals(currentCountry)) {
                                allowed = true;
                                break;
                            }
                        }
                        if (allowed) {
                            OnBoardingActivity.counter = 1;
                        }

                    } catch (Exception ignored) {
                    }
                } else if (prefs.getString(PrefKeys.SUB_COUNTRIES_KEY, null) != null
                        && (OnBoardingActivity.counter == 1 || OnBoardingActivity.counter == 0)) {
                    try {
                        String countries = prefs.getString(PrefKeys.SUB_COUNTRIES_KEY, "").trim();
                        String[] allowedForTwo = countries.split("\\s*,\\s*");
                        boolean allowed = false;
                        for (String a : allowedForTwo) {
                            if (a.toLowerCase(Locale.ENGLISH).equals(currentCountry)) {
                                allowed = true;
                                break;
                            }
                        }
                        if (allowed) {
                            OnBoardingActivity.counter = 2;
                        }

                    } catch (Exception ignored) {
                    }
                }

                // Repeats the page selection made above, so the pages stay the same whatever mode
                // the country checks leave.
                if (prefs.getString(PrefKeys.SUB_ITEM_KEY, "m").toLowerCase(Locale.ENGLISH).equals("m")) {
                    OnBoardingActivity.pageNames = new String[]{PrefKeys.MONTHLY,
                            PrefKeys.LIFETIME};
                } else {
                    OnBoardingActivity.pageNames = new String[]{PrefKeys.ANNUAL,
                            PrefKeys.LIFETIME};
                }


                // Only this offline-setup path marks data ready here and schedules the move on
                // directly.
                dataReady = true;
                scheduleProceed();
            }
        } else {
            AlertDialog.Builder it = new AlertDialog.Builder(this,
                    R.style.materialAlertDialog);

            it.setTitle("No Internet Connection!");
            it.setMessage("Application cannot load due to no Internet Connection");
            // Not cancellable, so the user must choose Retry or Settings to leave the dialog.
            it.setCancelable(false);

            NoInternetListener retryClick = new NoInternetListener(this, 0);

            it.setNegativeButton("Retry", retryClick);
            NoInternetListener settingsClick = new NoInternetListener(this,1);

            it.setPositiveButton("Settings", settingsClick);

            // Shown through a UI-thread runnable, so the dialog is posted safely even when this
            // method is called off the main thread.
            this.runOnUiThread(new AlertShowRunnable(it, 4));


        }

    }


    public final void showConsentScreen() {
        // Runs once: consentShown is set before any work, and it also blocks later scheduleProceed
        // calls.
        if (isFinishing() || isDestroyed() || consentShown) return;
        consentShown = true;


        // Removing the pending proceed stops the splash from moving on while the consent screen is
        // shown.
        if (mainHandler != null) mainHandler.removeCallbacks(proceedTask);

        if (prefs == null) {
            prefs = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
        }


        // Users who have already accepted the terms skip the consent UI and go straight to the
        // main activity.
        if (prefs.getBoolean("TERMSNPRIVACYACCEPTED", false)) {
            openMainActivity();
            return;
        }

        // Fade out the splash UI

        splashLayout.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new FadeEndListener(this, 7));

        // Logo margin animates from height/1.6 to height/3.0, for example 800 dp gives 500 to 266
        // over 500 ms.
        int start = (int) (heightDp / ICON_START_HEIGHT);
        int end = (int) (heightDp / ICON_END_HEIGHT);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) logoContainer.getLayoutParams();
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new MarginUpdateListener(1, this,
                params));
        valueAnimator.start();

        TextView buttonView = findViewById(R.id.agree_n_continue);
        buttonView.setOnClickListener(new ContinueClickListener(this, 11));


        SpannableString toc = new SpannableString("By continuing, you agree to the Terms of Service and Privacy Policy");
        TextView tocView = findViewById(R.id.clickable_tos);


        // In this 67-character sentence, characters 53 to 67 are "Privacy Policy".
        toc.setSpan(new LinkSpanListener(
                this, 0), 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tocView.setText(toc);

        // Characters 32 to 48 are "Terms of Service"; the text is set again after this so the view
        // shows both spans.
        toc.setSpan(new LinkSpanListener(
                this,1), 32, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tocView.setText(toc);
        tocView.setMovementMethod(LinkMovementMethod.getInstance());

        // strictPrivacy takes priority over limitedAdsRegion; the generic text is used only when
        // both are false.
        String toShow = strictPrivacy
                ? "Ad partners help support this app by showing ads. Turn on to allow partners to collect, share, and use app/device information, such as device identifiers and app usage data to personalize ads and measure ad performance. Keep off to request non-personalized ads. You can change this later in App Settings. For more details, review Privacy Policy."
                : limitedAdsRegion
                ? "Ad partners help support this app by showing ads. Turn on to allow more relevant ads using app/device information. Turn off to request non-personalized ads and opt out of sale/share where applicable. You can change this later in App Settings. For more details, review Privacy Policy."
                : "Ad partners help support this app by showing ads. Turn on to allow more relevant ads using app/device information. Turn off to request ads that are not personalized. For more details, please review Privacy Policy.";

        if (strictPrivacy || limitedAdsRegion) {
            ((TextView) findViewById(R.id.privacy_consent_title)).setText("Ad personalization");
        } else {
            ((TextView) findViewById(R.id.privacy_consent_title)).setText("Personalising Experience");
        }


        TextView consentText = findViewById(R.id.consent_text);

        SpannableString ss = new SpannableString(toShow);
        // Each of the three texts contains "Privacy Policy" exactly once, so indexOf never returns
        // -1; 14 is that phrase's length.
        ss.setSpan(new LinkSpanListener(this, 2), toShow.indexOf("Privacy Policy"), toShow.indexOf("Privacy Policy") + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        consentText.setText(ss);
        consentText.setMovementMethod(LinkMovementMethod.getInstance());


        SwitchCompat consentSwitch = findViewById(R.id.consent_switch);
        // With no stored choice the switch starts off under strict privacy and on otherwise.
        consentSwitch.setChecked(prefs.getBoolean("UNITYADSPERSONALISE", !strictPrivacy));
        consentSwitch.setOnCheckedChangeListener(
                new PersonaliseToggleListener(this, 1));


        // Alpha is set to 0 before the layout becomes visible, so it appears through the 1000 ms
        // fade instead of flashing at full opacity.
        consentLayout.setAlpha(0f);
        consentLayout.setVisibility(View.VISIBLE);


        consentLayout.animate()
                .alpha(1f)
                .setDuration(1_000)
        ;
    }


    public final void openMainActivity() {
        // The launched flag is set before anything else, so repeated calls, for example from the
        // consent path and a pending proceed, start MainActivity only once.
        if (isFinishing() || isDestroyed() || launched) return;
        launched = true;

        // Pending steps and requests are stopped before the new activity starts, so none of them
        // fires after this screen hands over.
        releaseResources();

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        startActivity(intent);
        // Closes the splash so it does not stay in the back stack behind MainActivity.
        finish();

    }

    public final void releaseResources() {

        if (mainHandler != null) {
            mainHandler.removeCallbacks(proceedTask);
            // removeCallbacksAndMessages(null) also clears anything else posted on this handler,
            // not just proceedTask.
            mainHandler.removeCallbacksAndMessages(null);
        }


        if (first_handler != null) {
            first_handler.removeCallbacks(first_step);
            first_handler.removeCallbacksAndMessages(null);
            // Handlers and steps are nulled after removal; the null checks let this method run
            // twice, from openMainActivity and onDestroy.
            first_handler = null;
        }
        first_step = null;


        if (second_handler != null) {
            second_handler.removeCallbacks(second_step);
            second_handler.removeCallbacksAndMessages(null);
            second_handler = null;
        }
        second_step = null;

        if (third_handler != null) {
            third_handler.removeCallbacks(third_step);
            third_handler.removeCallbacksAndMessages(null);
            third_handler = null;
        }
        third_step = null;


        if (databaseRequest != null) {
            // The request is cancelled as well as the tag-wide cancel below, in case it is no
            // longer tagged or queued under that tag.
            databaseRequest.cancel();
            databaseRequest = null;
        }


        if (requestQueue != null) {
            requestQueue.cancelAll("SplashScreenNew");
            // The queue is the application's, shared by the screens after this one: only this
            // screen's requests are cancelled, and the reference is dropped.
            requestQueue = null;
        }


        // Dropped with the rest, so this screen keeps no view reference after release.
        pendingView = null;
    }

}
