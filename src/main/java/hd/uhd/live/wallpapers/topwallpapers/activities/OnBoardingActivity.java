/*
 * Runs the onboarding pager: onCreate applies the stored theme, reads the unlock state from
 * preferences and an integer mode from the intent, then fills an OnBoardingPagerAdapter with the
 * pages that mode selects and links the ViewPager2 to a TabLayout. The skip and back buttons start
 * hidden and are revealed by runnables posted with delays, and the back delay depends on the page
 * count. onDestroy removes those runnables, cancels their animations and unregisters the page
 * callback. applySystemBars runs from onCreate and again whenever the window regains focus.
 * showUnlockDialog records an unlock result and, on success, shows a one-button dialog whose
 * dismissal is handled by ActivityDismissListener.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.Objects;

import unnamed.ActivityDismissListener;
import unnamed.AppUtils;
import unnamed.Database2;
import unnamed.DialogClickListener;
import unnamed.DialogShowRunnable;
import unnamed.DispatchRunnable2;
import unnamed.DownloadProgressListener;
import unnamed.FeaturesFragment;
import unnamed.IntroFragment;
import unnamed.IntentExtras;
import unnamed.OnBoardingClickListener;
import unnamed.OnBoardingPagerAdapter;
import unnamed.PageChangeListener;
import unnamed.PrefKeys;
import unnamed.PremiumFragment;
import unnamed.SwitchRunnable;
import unnamed.TaskRunnable4;
import unnamed.UnlockFragment;
import unnamed.ValueSource2;
import unnamed.WelcomeFragment;
import unnamed.WindowLayoutHelper;

/**
 * Handles the user onboarding flow for new users.
 *
 * Responsibilities:
 * 1. Displays a ViewPager2 with onboarding pages (Welcome, Intro, Unlock, Premium).
 * 2. Manages "Skip" and "Back" buttons with delayed visibility based on page count.
 * 3. Uses TabLayoutMediator to link the ViewPager to a TabLayout indicator.
 * 4. Shows a full-screen dialog once premium features are unlocked.
 */
public class OnBoardingActivity extends AppCompatActivity {

    // --- UI Components ---
    public ImageView backButton;
    /**
     * Stays null when onCreate finishes early, so every later use is null-checked.
     */
    public TextView skipButton;
    /**
     * The dotDetail view, looked up during page setup.
     */
    public TextView titleView;
    /**
     * Null if onCreate finished early; onDestroy checks this before unregistering the callback.
     */
    public ViewPager2 pager;
    public TabLayout tabLayout;
    /**
     * The unlock card, wired to OnBoardingClickListener with index 1.
     */
    public MaterialCardView continueCard;

    // --- State Variables ---
    public boolean unlocked = false;

    // 0: default (normal flow), -1: finish if unlocked, 1: unlock tabs, etc.
    public int requestedMode = 0;

    // Helpers
    public Database2 themeHelper;
    /**
     * The application object cast to AppLoader; onResume reports this activity to it, and
     * onDestroy clears it so a late onResume skips that call.
     */
    public AppLoader appLoader;
    /**
     * Opened in onCreate before the unlock check, which reads setup state from it.
     */
    public SharedPreferences prefs;
    /**
     * Decides the navigation bar style in onCreate and the legacy UI flags in applySystemBars.
     */
    public boolean darkMode;
    /**
     * Its fragments list size sets the offscreen page limit and the back-button delay.
     */
    public OnBoardingPagerAdapter pagerAdapter;

    // Shared static state
    public static String lastPageName = "";
    public static String[] pageNames = {PrefKeys.MONTHLY, PrefKeys.LIFETIME};
    public static int counter = 0;

    // Page change callback registered on the ViewPager
    public final PageChangeListener pageChangeCallback = new PageChangeListener(this, 2);
    /**
     * While non-null, applySystemBars skips the API 35 bar task; onDestroy clears it.
     */
    public View pendingView = null;

    // Delayed runnables that show the skip and back buttons
    public Runnable showSkipRunnable;
    /**
     * Kept in fields so onDestroy can remove exactly the runnables that were posted.
     */
    public Runnable showBackRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new Database2(this, 8);
        // If resolving or applying the stored theme name throws, the fixed Custom00Style is used.
        try {
            int themeId = getResources().getIdentifier(themeHelper.getThemeName(), "style", getPackageName());
            setTheme(themeId);
        } catch (Exception e) {
            setTheme(R.style.Custom00Style);
        }

        darkMode = themeHelper.isDarkTheme();

        // The status bar always uses the automatic style; only the navigation bar follows the dark
        // theme.
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), darkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));

        // The layout must be set before the views are looked up below.
        setContentView(R.layout.custom2on_boarding_screen);

        // Assumes the application class is AppLoader; any other class would fail this cast.
        appLoader = (AppLoader) getApplication();
        prefs = getSharedPreferences(getString(R.string.shared_pref),
                MODE_PRIVATE);

        // Determine if premium is already unlocked
        this.unlocked = AppUtils.isSetupDone(this.prefs);

        // Read intent extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the extra is absent, which selects the default three-page
            // flow. The key is the simple name of IntentExtras, as the callers put it.
            this.requestedMode = extras.getInt(IntentExtras.class.getSimpleName());
        }

        // If already unlocked and request mode is finish-if-unlocked -> close activity
        pageSetup:
        if (this.unlocked && this.requestedMode == -1) {
            // Nothing is looked up on this path, so the view fields stay null; the delayed-button
            // block at the end is skipped because isFinishing is true.
            finish();
        } else {
            // Initialize UI components
            this.backButton = findViewById(R.id.back);
            // Each OnBoardingClickListener gets this activity and an index: 0 for back, 1 for the
            // unlock card, 2 for skip, and 3 and 4 as the delayed reveal runnables.
            this.backButton.setOnClickListener(new OnBoardingClickListener(this, 0));
            this.titleView = findViewById(R.id.dotDetail);
            this.continueCard = findViewById(R.id.unlock);
            this.continueCard.setOnClickListener(new OnBoardingClickListener(this, 1));

            this.skipButton = findViewById(R.id.skip);
            this.skipButton.setOnClickListener(new OnBoardingClickListener(this, 2));
            // Both buttons start hidden; runnables posted at the end of onCreate reveal them.
            this.skipButton.setVisibility(View.GONE);
            this.backButton.setVisibility(View.GONE);

            // Initialize view pager
            this.pager = findViewById(R.id.sliding_tabs);
            this.tabLayout = (TabLayout) findViewById(R.id.tabs);
            // Built with the fragment manager and lifecycle so ViewPager2 can host fragment pages.
            this.pagerAdapter = new OnBoardingPagerAdapter(
                    getSupportFragmentManager(), getLifecycle());

            // Determine which tabs to display based on requestedMode
            switch (this.requestedMode) {
                case -1:
                    this.pagerAdapter.addFragment(new PremiumFragment());
                    break;
                case 1:
                    // If extras missing, finish
                    if (extras == null) {
                        // Breaking out of pageSetup skips every pager setup step below.
                        finish();
                        break pageSetup;
                    }
                    UnlockFragment premiumUnlockFragment2 = new UnlockFragment();
                    this.pagerAdapter.addFragment(premiumUnlockFragment2);
                    if (!this.unlocked) {
                        PremiumFragment secondPageFragment = new PremiumFragment();
                        this.pagerAdapter.addFragment(secondPageFragment);
                    }
                    // Static, so the value outlives this activity instance; modes 1 and 3 set it
                    // to the Unlock page's simple class name.
                    lastPageName = UnlockFragment.class.getSimpleName();
                    break;
                case 2:
                    if (extras == null) {
                        finish();
                        break pageSetup;
                    }
                    FeaturesFragment premiumTabsFragment = new FeaturesFragment();
                    this.pagerAdapter.addFragment(premiumTabsFragment);

                    if (!this.unlocked) {
                        PremiumFragment secondPageFragment = new PremiumFragment();
                        this.pagerAdapter.addFragment(secondPageFragment);
                    }
                    break;
                case 3:
                    if (extras == null) {
                        finish();
                        break pageSetup;
                    }
                    // Show all 3 if locked, or 2 if unlocked
                    UnlockFragment premiumUnlockFragment3 = new UnlockFragment();
                    this.pagerAdapter.addFragment(premiumUnlockFragment3);
                    this.pagerAdapter.addFragment(new FeaturesFragment());
                    if (!this.unlocked) {
                        PremiumFragment secondPageFragment = new PremiumFragment();
                        this.pagerAdapter.addFragment(secondPageFragment);
                    }
                    lastPageName = UnlockFragment.class.getSimpleName();
                    break;
                case 0:
                default:
                    this.pagerAdapter.addFragment(new WelcomeFragment());
                    this.pagerAdapter.addFragment(new IntroFragment());
                    this.pagerAdapter.addFragment(new UnlockFragment());
                    break;
            }
            // Register page change callback
            this.pager.registerOnPageChangeCallback(pageChangeCallback);
            // The page transformer is ValueSource2 built with 16.
            this.pager.setPageTransformer(new ValueSource2(16));
            this.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

            // Attach adapter
            this.pager.setAdapter(this.pagerAdapter);
            // The limit equals the page count (1 to 3 here), so every page stays alive off screen.
            this.pager.setOffscreenPageLimit(this.pagerAdapter.fragments.size());

            // Link ViewPager2 to TabLayout
            new TabLayoutMediator(this.tabLayout, this.pager,
                    new DownloadProgressListener(16)).attach();
        }

        // Runs even when onCreate finished early, since it only touches the window.
        applySystemBars();

        if (!(this.isDestroyed() || this.isFinishing())) {
            // 1. Show Skip Button after 1500ms
            if (this.skipButton != null) {
                this.showSkipRunnable = new OnBoardingClickListener(this, 3);
                // The skip button is revealed 1500 ms after creation.
                this.skipButton.postDelayed(this.showSkipRunnable, 1500);
            }

            // 2. Show Back Button
            if (this.backButton != null) {
                long backButtonDelay;

                // Dynamic delay calculation based on number of onboarding pages
                if (this.pagerAdapter.fragments.size() > 2) {
                    // If more than 2 pages: Wait 2500ms
                    backButtonDelay = 2500;
                }
                // If exactly 1 page: Wait 250ms (Quick show)
                else if (this.pagerAdapter.fragments.size() == 1) {
                    backButtonDelay = 250;
                } else {
                    // Default/Else: Wait 1000ms
                    backButtonDelay = 1000;
                }
                this.showBackRunnable = new OnBoardingClickListener(this, 4);
                this.backButton.postDelayed(this.showBackRunnable, backButtonDelay);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Removing the posted runnables stops a reveal from running after destruction; both
        // buttons are null when onCreate finished early.
        if (this.skipButton != null) {
            this.skipButton.removeCallbacks(this.showSkipRunnable);
            // Cancel animation safely
            this.skipButton.animate().cancel();
        }

        if (this.backButton != null) {
            this.backButton.removeCallbacks(this.showBackRunnable);

            // Cancel animation safely
            this.backButton.animate().cancel();
        }

        super.onDestroy();

        // pager is null when onCreate finished early; the callback is removed after
        // super.onDestroy has run.
        if (this.pager != null) {
            this.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        }

        // Drops this activity's references to the application object and the pending view.
        this.appLoader = null;
        this.pendingView = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Always set current activity on resume
        if (this.appLoader != null) {
            // Runs on every resume, so AppLoader is told which activity is in the foreground each
            // time this one returns.
            this.appLoader.setCurrentActivity(this);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Focus comes back after things such as dialogs close, so the bar setup is reapplied each
        // time.
        super.onWindowFocusChanged(hasFocus);
        // Ensure system bars remain sane if focus changes (e.g., after dialogs)
        if (hasFocus) applySystemBars();
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Stores the unlock state and, when unlocked, shows a congratulation dialog.
     */
    public final void showUnlockDialog(boolean success) {
        // The result is stored through AppUtils before anything else, so a false result is
        // recorded too, just without a dialog.
        AppUtils.updateNotificationSettings(this.prefs, success);

        if (success) {
            final Dialog dialog =
                    new Dialog(this, R.style.CustomDialogStyle);

            // requestFeature must run before the dialog's content is set, which is why it comes
            // before setContentView; any failure, including a null window, is caught and ignored.
            try {
                Window window1 = dialog.getWindow();
                Objects.requireNonNull(window1);
                window1.requestFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                e.getMessage();
            }

            dialog.setContentView(this.getLayoutInflater().inflate(R.layout.custom2dialog_sucess, null));

            // From API 35 the dialog's status bar is reset through AppUtils.
            if (Build.VERSION.SDK_INT >= 35) {
                AppUtils.setStatusBarDefault(dialog);
            }

            // Only one button is shown: cancel is hidden, and ok is relabelled Restart and given a
            // DialogClickListener bound to the dialog.
            View placeHolder = dialog.findViewById(R.id.cancel);
            placeHolder.setVisibility(View.GONE);

            MaterialCardView ideo6 = dialog.findViewById(R.id.ok);
            TextView accountText = dialog.findViewById(R.id.okkk);
            accountText.setText("Restart");
            ideo6.setOnClickListener(new DialogClickListener(dialog, 9));

            // Load text
            TextView textView = dialog.findViewById(R.id.ideone);
            textView.setText("Congratulations");
            TextView ideone2 = dialog.findViewById(R.id.t2);
            ideone2.setText("You have unlocked following premium features");
            // Dismissal is handled by ActivityDismissListener with this activity; runOnUiThread
            // shows the dialog at once when already on the UI thread, otherwise it queues the
            // call.
            dialog.setOnDismissListener(new ActivityDismissListener(this, 5));
            this.runOnUiThread(new DialogShowRunnable(dialog, 8));
        }
    }

    /**
     * Applies Edge-to-Edge settings based on API level.
     */
    public final void applySystemBars() {
        Window window = this.getWindow();
        Resources.Theme theme = this.getTheme();

        TypedValue typedValue = new TypedValue();

        // From API 35 the TaskRunnable4 is queued only while pendingView is null; below 35 the
        // navigation bar takes the theme's navBarColor and the status bar is made transparent.
        if (Build.VERSION.SDK_INT >= 35) {
            if (this.pendingView == null) {
                this.runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 10));
            }
        } else {
            theme.resolveAttribute(R.attr.navBarColor, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }
        // Queued on every call, whatever the API level.
        runOnUiThread(new DispatchRunnable2(this, 8));

        // From API 30 content draws behind the bars and hidden bars reappear briefly on swipe; the
        // rest of the inset work is posted to the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(window, window.getDecorView());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            this.getWindow().getDecorView().post(new SwitchRunnable(27, this , windowInsetsController));
        } else {
            int visibility;
            if (!darkMode) {
                if (Build.VERSION.SDK_INT >= 26) {
                    // In light mode only the navigation bar gets the light-bar flag, and only from
                    // API 26 where that flag exists.
                    visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

                } else {
                    visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                }
            } else {
                // Dark theme uses no light-bar flags, so bar icons keep their default light
                // colour.
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }

            window.getDecorView().setSystemUiVisibility(visibility);
        }

        // Cutout mode is applied from API 28 through 34 only; an exception here is ignored so the
        // rest of the bar setup still counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < 35) {
            try {
                WindowLayoutHelper.applyCutoutMode(window.getAttributes());
            } catch (Exception ignored) {
            }
        }
    }
}
