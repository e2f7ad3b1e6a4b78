/*
 * Runs the settings screen: it loads a private SharedPreferences file, copies stored flags into
 * switches, and writes them back when their rows are tapped. The notification choice also changes
 * Firebase topic subscriptions. The screen shows cache size, clears the internal cache and the
 * database, and lets the user pick a colour theme or preview quality, restarting activities so a
 * new theme takes effect. onCreate sets the theme, inflates the layout, then calls setupViews and
 * initAds in that order, so preferences and the interstitial exist before back or home navigation
 * uses them. Leaving shows a loaded interstitial unless a temporary or purchased pro state is
 * active, and ad requests follow the stored consent status, which the consent form can change.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.utils.ThemeHelper;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Preference keys for the three notification flags, shared by setupViews (which reads them)
     * and the toggle methods (which write them).
     */
    private static String mainNotificationKey = "MAINNOTIFICATION";
    private static String notificationSoundKey = "NOTIFICATIONSOUND";
    private static String notificationVibrationKey = "NOTIFICATIONVIBRATION";
    LinearLayout clearDatabaseContainer;
    LinearLayout clearCacheOnExitContainer;
    SwitchCompat mainNotificationToggle;
    SwitchCompat notificationSoundToggle;
    SwitchCompat notificationVibrateToggle;
    SwitchCompat autoSaveImageToggle;
    SwitchCompat clearCacheOnExitToggle;
    SharedPreferences preferences;
    ThemeHelper themeHelper;
    Dialog themeDialog;
    Dialog qualityDialog;
    TextView previewQualityText;
    InterstitialAd adInterstitial;
    ConsentForm consentForm;
    Toolbar toolbar;
    LinearLayout cacheContainer;
    LinearLayout mainNotificationContainer;
    LinearLayout notificationSoundContainer;
    LinearLayout notificationVibrateContainer;
    LinearLayout adPersonaliseContainer;
    LinearLayout autoSaveImageContainer;
    /**
     * In-memory copies of the notification flags; setupViews overwrites these defaults from
     * preferences, and after that the toggles flip these fields rather than re-reading the stored
     * values.
     */
    boolean mainNotificationEnabled = true;
    boolean notificationSoundEnabled = true;
    boolean notificationVibrationEnabled = false;
    /**
     * Log tag used only by showConsentForm.
     */
    String consentFormTag = "CONSENTFORM";

    /**
     * Deletes depth-first, removing a directory only after all its children are gone. It stops at
     * the first child that fails and returns false, so later siblings and the directory itself
     * stay in place. A null file, or a path that is neither a directory nor a file, returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(file, child));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Picks the largest power of 1024 not above the size and prints one optional decimal. For
     * example, 1536 gives log10(1536)/log10(1024) ≈ 1.06, truncated to 1, so 1536/1024 = 1.5 and
     * the result is "1.5 kB". For 1023 the group is 0, giving "1,023 Bytes".
     */
    public static String formatBytes(long bytes) {
        // Zero or negative sizes return early, because the logarithm below would be undefined for
        // them.
        if (bytes <= 0) return "0 Bytes";
        String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Adds the sizes of the internal and external cache directories and shows the total in the
     * cache size label. Any exception is only logged, so the label keeps its previous text.
     */
    private void updateCacheSize() {
        try {
            long size = 0;
            size += getDirectorySize(getCacheDir());
            size += getDirectorySize(getExternalCacheDir());
            String formattedSize = formatBytes(size);
            ((TextView) findViewById(R.id.cachesize_tx)).setText(formattedSize);
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }

    /**
     * Sums file lengths recursively; directories add nothing themselves, only the files inside
     * them.
     */
    public long getDirectorySize(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            if (file != null && file.isDirectory()) {
                size += getDirectorySize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * When this activity is the root of its task, there is nothing below it to return to, so it
     * starts MainActivity with CLEAR_TOP and an EXIT extra set to true before finishing. In every
     * case this activity finishes.
     */
    public void exitApp() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Must run after setContentView, because every view lookup here depends on the inflated
     * layout. It also assigns preferences, which onBackPressed and onOptionsItemSelected read
     * later.
     */
    public void setupViews() {
        //setup toolbar
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        if (j() != null) {
            j().a("Settings");
            j().d(true);
            j().c(true);
        }
        // Opens the same preferences file that showPreviewQualityDialog opens again inside its
        // click handlers.
        preferences = getSharedPreferences(this.getString(R.string.pref_label), MODE_PRIVATE);

        previewQualityText = findViewById(R.id.preview_image_quality_tx);
        previewQualityText.setOnClickListener((v) -> {
            showPreviewQualityDialog();
        });
        TextView themeChooserContainer = findViewById(R.id.themeChooserContainer);
        // Below Lollipop the theme row is hidden and gets no click listener, so the theme chooser
        // cannot be reached there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            themeChooserContainer.setVisibility(View.GONE);
        } else {
            themeChooserContainer.setOnClickListener((v) -> {
                showThemeChooser();
            });
        }

        mainNotificationContainer = findViewById(R.id.main_nottificaion_container);
        mainNotificationToggle = findViewById(R.id.main_notification_toggle);

        notificationSoundContainer = findViewById(R.id.nottificaion_sound_container);
        notificationSoundToggle = findViewById(R.id.notification_sound_toggle);

        notificationVibrateContainer = findViewById(R.id.nottificaion_vibrate_container);
        notificationVibrateToggle = findViewById(R.id.notification_vibrate_toggle);

        autoSaveImageContainer = findViewById(R.id.autoSave_Image_container);
        autoSaveImageToggle = findViewById(R.id.autoSave_Image_toggle);
        // Auto-save defaults to true; the click handler decides the new value from the stored
        // preference, not from the switch, so the two stay in step only because both are written
        // together.
        autoSaveImageToggle.setChecked(preferences.getBoolean("AUTOSAVEIMAGE", true));
        autoSaveImageContainer.setOnClickListener((v) -> {
            SharedPreferences.Editor editor = preferences.edit();
            if (preferences.getBoolean("AUTOSAVEIMAGE", true)) {
                editor.putBoolean("AUTOSAVEIMAGE", false);
                autoSaveImageToggle.setChecked(false);
            } else {
                editor.putBoolean("AUTOSAVEIMAGE", true);
                autoSaveImageToggle.setChecked(true);
            }
            editor.apply();
        });

        // Loads each notification flag into its field before setting its switch. Sound defaults to
        // on and vibration to off.
        mainNotificationEnabled = preferences.getBoolean(mainNotificationKey, true);
        mainNotificationToggle.setChecked(mainNotificationEnabled);

        notificationSoundEnabled = preferences.getBoolean(notificationSoundKey, true);
        notificationSoundToggle.setChecked(notificationSoundEnabled);

        notificationVibrationEnabled = preferences.getBoolean(notificationVibrationKey, false);
        notificationVibrateToggle.setChecked(notificationVibrationEnabled);

        mainNotificationContainer.setOnClickListener((v) -> {
            toggleMainNotification();
        });

        notificationSoundContainer.setOnClickListener((v) -> {
            toggleNotificationSound();
        });

        notificationVibrateContainer.setOnClickListener((v) -> {
            toggleNotificationVibration();
        });

        cacheContainer = findViewById(R.id.cachecontainer);
        cacheContainer.setOnClickListener((v) -> {
            clearCache(SettingsActivity.this);
        });
        // Fills the cache size label once at startup; clearCache refreshes it after each clearing.
        updateCacheSize();

        clearCacheOnExitContainer = findViewById(R.id.clearcache_on_exit_container);
        clearCacheOnExitToggle = findViewById(R.id.clearcache_on_exit_toggle);
        // Clear-cache-on-exit defaults to false and toggles from the stored value in the same way
        // as auto-save.
        clearCacheOnExitToggle.setChecked(preferences.getBoolean("CLEARCACHEONEXIT", false));
        clearCacheOnExitContainer.setOnClickListener((v) -> {
            SharedPreferences.Editor editor = preferences.edit();
            if (preferences.getBoolean("CLEARCACHEONEXIT", false)) {
                editor.putBoolean("CLEARCACHEONEXIT", false);
                clearCacheOnExitToggle.setChecked(false);
            } else {
                editor.putBoolean("CLEARCACHEONEXIT", true);
                clearCacheOnExitToggle.setChecked(true);
            }
            editor.apply();
        });

        clearDatabaseContainer = findViewById(R.id.cleardatabasecontainer);
        clearDatabaseContainer.setOnClickListener((v) -> {
            // Calls clearAllData on a new DatabaseHelper, then clears the cache, and finally asks
            // the user whether to restart now or close the dialog.
            DatabaseHelper cache = new DatabaseHelper(SettingsActivity.this);
            cache.clearAllData();
            clearCache(SettingsActivity.this);
            new MaterialAlertDialogBuilder(SettingsActivity.this)
                    .setTitle("Database cleared")
                    .setMessage("You have to restart app for the changes to effect.")
                    .setCancelable(true)
                    .setNegativeButton("Close", (dialog, which) -> {

                    })
                    .setPositiveButton("Restart Now", (dialog, which) -> {
                        // On API 16 and above, finishAffinity closes this task's activities before
                        // the splash screen starts. CLEAR_TOP is also set for the new intent.
                        Intent i = new Intent(SettingsActivity.this, SplashScreen.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            finishAffinity();
                        }
                        startActivity(i);
                    })
                    .show();

        });

        adPersonaliseContainer = findViewById(R.id.ad_personalise_container);
        adPersonaliseContainer.setOnClickListener((v) -> {
            loadConsentForm();
        });

        // Reads the consent singleton for the base context; only its location result is used here.
        ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());

        // The ad personalisation option is only offered inside the EEA or when the location is unknown
        if (!consentInformation.isRequestLocationInEeaOrUnknown()) {
            adPersonaliseContainer.setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.ad_personalise_text)).setVisibility(View.GONE);
        }
    }

    /**
     * The interstitial is shown only when it has loaded and neither a temporary pro period nor the
     * PROVERSIONPURCHASED flag applies. In that branch the activity is not finished here, while
     * every other case leaves through exitApp. Both adInterstitial and preferences must already be
     * set by onCreate.
     */
    @Override
    public void onBackPressed() {
        if (adInterstitial.isLoaded() && (!isTemporaryProActive() && !preferences.getBoolean("PROVERSIONPURCHASED", false))) {
            adInterstitial.show();
        } else {
            exitApp();
        }
    }

    /**
     * Builds a consent form that offers both personalised and non-personalised ads, with
     * SettingsConsentFormListener as its listener. load() starts asynchronous loading, and
     * showConsentForm can display the form only after this method has assigned consentForm.
     */
    void loadConsentForm() {
        URL privacyURL = null;
        try {
            privacyURL = new URL("http://privacy.example/policy.html");
        } catch (MalformedURLException e) {
            // If the URL were malformed, privacyURL would stay null and be passed to the builder
            // as null.
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        consentForm = new ConsentForm.Builder(this, privacyURL)
                .withListener(new SettingsConsentFormListener(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the inflated views use it. The stored
        // theme name is resolved as a style resource, so names written by showThemeChooser must
        // match style names.
        themeHelper = new ThemeHelper(this);
        try {
            setTheme(getResources().getIdentifier(themeHelper.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            // Any exception while resolving or applying the stored theme falls back to
            // DarkGreyTheme.
            setTheme(R.style.DarkGreyTheme);
        }
        setContentView(R.layout.activity_settings);

        // Locks the screen to portrait; the activity is then used only in that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setupViews();
        initAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same ad-or-exit rule as onBackPressed. super is
        // still called for every item, including home.
        if (item.getItemId() == android.R.id.home) {
            if (adInterstitial.isLoaded() && (!isTemporaryProActive() && !preferences.getBoolean("PROVERSIONPURCHASED", false))) {
                adInterstitial.show();
            } else {
                exitApp();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the stored end time in ISO date-time format with a fallback timestamp when the key is
     * missing, then measures whole minutes from now to that end. getStandardMinutes truncates, so
     * an end 30 seconds away gives 0 and returns false, one 90 minutes away gives 90 and returns
     * true, and a past end gives a negative count and returns false. A stored string in another
     * format makes parseDateTime throw.
     */
    public Boolean isTemporaryProActive() {
        long minutes;
        DateTimeFormatter dateformat = ISODateTimeFormat.dateTime();
        DateTime tobeendedDate = dateformat.parseDateTime(preferences.getString("TOBEENDEDDATENTIME", "1994-12-31T18:20:55.445+05:30"));
        DateTime currentDate = DateTime.now();
        Duration duration = new Duration(currentDate, tobeendedDate);
        minutes = duration.getStandardMinutes();
        if (minutes <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a dialog with one button per theme. Each button stores its theme name through
     * ThemeHelper and calls restartActivity, so onCreate applies the new theme. Any exception
     * during setup is logged and the dialog is not shown.
     */
    public void showThemeChooser() {
        try {
            themeDialog = new Dialog(SettingsActivity.this);
            try {
                // requestFeature must be called before setContentView on the dialog, and both
                // branches remove the title bar. A failure here is logged and the dialog is still
                // built.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    @SuppressWarnings("all")
                    Window window = themeDialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                } else {
                    //For earlier version simply remove dialog title bar
                    Window window = themeDialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
            } catch (Exception e) {
                Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
            }
            themeDialog.setContentView(R.layout.theme_chooser_dialog);
            Button whiteButton = themeDialog.findViewById(R.id.theme_white_button);
            whiteButton.setOnClickListener((v) -> {
                themeHelper.setTheme("LightTheme");
                restartActivity();
            });
            Button blackButton = themeDialog.findViewById(R.id.theme_black_button);
            blackButton.setOnClickListener((v) -> {
                themeHelper.setTheme("BlackTheme");
                restartActivity();
            });
            Button blackBlueButton = themeDialog.findViewById(R.id.theme_black_blue_button);
            blackBlueButton.setOnClickListener((v) -> {
                themeHelper.setTheme("BlackBlueTheme");
                restartActivity();
            });
            Button blueButton = themeDialog.findViewById(R.id.theme_blue_button);
            blueButton.setOnClickListener((v) -> {
                themeHelper.setTheme("BlueTheme");
                restartActivity();
            });
            Button blueGreyButton = themeDialog.findViewById(R.id.theme_blue_grey_button);
            blueGreyButton.setOnClickListener((v) -> {
                themeHelper.setTheme("BlueGreyTheme");
                restartActivity();
            });
            Button brownButton = themeDialog.findViewById(R.id.theme_brown_button);
            brownButton.setOnClickListener((v) -> {
                themeHelper.setTheme("BrownTheme");
                restartActivity();
            });
            Button tealButton = themeDialog.findViewById(R.id.theme_teal_button);
            tealButton.setOnClickListener((v) -> {
                themeHelper.setTheme("TealTheme");
                restartActivity();
            });
            Button indigoButton = themeDialog.findViewById(R.id.theme_indigo_button);
            indigoButton.setOnClickListener((v) -> {
                themeHelper.setTheme("IndigoTheme");
                restartActivity();
            });
            Button orangeButton = themeDialog.findViewById(R.id.theme_orange_button);
            orangeButton.setOnClickListener((v) -> {
                themeHelper.setTheme("OrangeTheme");
                restartActivity();
            });
            Button deep_ornageButton = themeDialog.findViewById(R.id.theme_deep_orange_button);
            deep_ornageButton.setOnClickListener((v) -> {
                themeHelper.setTheme("DeepOrangeTheme");
                restartActivity();
            });
            Button yellowButton = themeDialog.findViewById(R.id.theme_yellow_button);
            yellowButton.setOnClickListener((v) -> {
                themeHelper.setTheme("YellowTheme");
                restartActivity();
            });
            Button redButton = themeDialog.findViewById(R.id.theme_red_button);
            redButton.setOnClickListener((v) -> {
                themeHelper.setTheme("RedTheme");
                restartActivity();
            });
            Button pinkButton = themeDialog.findViewById(R.id.theme_pink_button);
            pinkButton.setOnClickListener((v) -> {
                themeHelper.setTheme("PinkTheme");
                restartActivity();
            });
            Button cyanButton = themeDialog.findViewById(R.id.theme_cyan_button);
            cyanButton.setOnClickListener((v) -> {
                themeHelper.setTheme("CyanTheme");
                restartActivity();
            });
            Button darkGreyButton = themeDialog.findViewById(R.id.theme_dark_grey_button);
            darkGreyButton.setOnClickListener((v) -> {
                themeHelper.setTheme("DarkGreyTheme");
                restartActivity();
            });
            Button darkRedButton = themeDialog.findViewById(R.id.theme_dark_red_button);
            darkRedButton.setOnClickListener((v) -> {
                themeHelper.setTheme("DarkRedTheme");
                restartActivity();
            });
            themeDialog.show();

        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
    }


    /**
     * Must run after setupViews within onCreate; it creates the interstitial that the back and
     * home handlers query, attaches SettingsAdListener, and starts the first load.
     */
    public void initAds() {
        adInterstitial = new InterstitialAd(SettingsActivity.this);
        adInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adInterstitial.setAdListener(new SettingsAdListener(this));
        loadAd();

    }

    private void loadAd() {
        // Returns early when there is no ad object or a load is already in progress, so repeated
        // calls do not stack requests.
        if (adInterstitial == null || adInterstitial.isLoading()) {
            return;
        }
        ConsentStatus consentStatus = ConsentInformation.getInstance(this).getConsentStatus();

        final AdRequest adRequest;
        // Only an explicit PERSONALIZED status sends a plain request. NON_PERSONALIZED, UNKNOWN
        // and any other status add the non-personalised extras.
        if (consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.UNKNOWN) {
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
        } else if (consentStatus == ConsentStatus.PERSONALIZED) {
            adRequest = new AdRequest.Builder()
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();

        }

        adInterstitial.loadAd(adRequest);
    }

    /**
     * The "npa" extra set to "1" is the AdMob network extra that asks for non-personalised ads.
     * loadAd attaches it through AdMobAdapter.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Lets the user choose a preview quality. Each option stores "LOW" or "HIGH" under
     * PREVIEWIMAGEQUALITY, updates the label to "Low" or "High", and dismisses the dialog. The
     * title bar is removed before the content view is set, as in showThemeChooser.
     */
    public void showPreviewQualityDialog() {
        qualityDialog = new Dialog(SettingsActivity.this);
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                @SuppressWarnings("all")
                Window window = qualityDialog.getWindow();
                window.requestFeature(Window.FEATURE_NO_TITLE);
            } else {
                //For earlier version simply remove dialog title bar
                Window window = qualityDialog.getWindow();
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_preview_image_quality, null);
        qualityDialog.setContentView(dialogView);
        LinearLayout option_low_quality = (LinearLayout) qualityDialog.findViewById(R.id.option_low_quality_image);
        LinearLayout option_high_quality = (LinearLayout) qualityDialog.findViewById(R.id.option_high_quality_image);
        option_low_quality.setOnClickListener((v) -> {
            SharedPreferences preferences = getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE);
            SharedPreferences.Editor ed = preferences.edit();
            ed.putString("PREVIEWIMAGEQUALITY", "LOW");
            ed.apply();
            previewQualityText.setText("Low");
            qualityDialog.dismiss();
        });
        option_high_quality.setOnClickListener((v) -> {
            SharedPreferences preferences = getSharedPreferences(getString(R.string.pref_label), MODE_PRIVATE);
            SharedPreferences.Editor ed = preferences.edit();
            ed.putString("PREVIEWIMAGEQUALITY", "HIGH");
            ed.apply();
            previewQualityText.setText("High");
            qualityDialog.dismiss();
        });
        qualityDialog.setCancelable(true);
        qualityDialog.show();
    }

    /**
     * Starts a fresh SettingsActivity so onCreate runs again and reads the newly stored theme. On
     * API 16 and above, finishAffinity first closes the current task's activities.
     */
    public void restartActivity() {
        Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        }
        startActivity(intent);
    }

    /**
     * Turning notifications off unsubscribes from three topics. Turning them on resubscribes only
     * to ENABLED and DAILYNOTIFICATION, so LIVEVIDEOSERVICE is not restored here. The sound and
     * vibration flags are left unchanged either way.
     */
    public void toggleMainNotification() {
        if (mainNotificationEnabled) {
            SharedPreferences.Editor editor = preferences.edit();
            mainNotificationEnabled = false;
            mainNotificationToggle.setChecked(mainNotificationEnabled);
            editor.putBoolean(mainNotificationKey, mainNotificationEnabled);
            editor.apply();
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ENABLED");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("LIVEVIDEOSERVICE");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("DAILYNOTIFICATION");
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            mainNotificationEnabled = true;
            mainNotificationToggle.setChecked(mainNotificationEnabled);
            editor.putBoolean(mainNotificationKey, mainNotificationEnabled);
            FirebaseMessaging.getInstance().subscribeToTopic("ENABLED");
            FirebaseMessaging.getInstance().subscribeToTopic("DAILYNOTIFICATION");
            editor.apply();
        }
    }

    /**
     * Flips the in-memory flag, then mirrors it to the switch and to preferences. The field, not
     * the stored value, decides the new state.
     */
    public void toggleNotificationSound() {
        SharedPreferences.Editor editor = preferences.edit();
        notificationSoundEnabled = !notificationSoundEnabled;
        notificationSoundToggle.setChecked(notificationSoundEnabled);
        editor.putBoolean(notificationSoundKey, notificationSoundEnabled);
        editor.apply();
    }

    /**
     * Uses the same flip-then-persist order as toggleNotificationSound, with vibration's own key
     * and field.
     */
    public void toggleNotificationVibration() {
        SharedPreferences.Editor editor = preferences.edit();
        notificationVibrationEnabled = !notificationVibrationEnabled;
        notificationVibrateToggle.setChecked(notificationVibrationEnabled);
        editor.putBoolean(notificationVibrationKey, notificationVibrationEnabled);
        editor.apply();
    }

    /**
     * Deletes only the given context's internal cache directory, including the directory itself,
     * and ignores deleteRecursively's result. Exceptions are logged, and the size label is
     * recomputed either way.
     */
    public void clearCache(Context context) {
        try {
            SettingsActivity.deleteRecursively(context.getCacheDir());

        } catch (Exception e) {
            Log.e("LIVEWALLPAPERLOG", "" + e.getMessage());
        }
        updateCacheSize();
    }

    /**
     * Without a form built by loadConsentForm, this only logs and shows nothing.
     */
    final void showConsentForm() {
        if (consentForm == null) {
            Log.d(consentFormTag, "Consent form is null");
        }
        if (consentForm != null) {
            Log.d(consentFormTag, "Showing consent form");
            consentForm.show();
        } else {
            Log.d(consentFormTag, "Not Showing consent form");
        }
    }

    /**
     * Stores PERSONALIZED in the consent singleton, which loadAd reads when building its next
     * request.
     */
    final void setPersonalizedConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    /**
     * Stores NON_PERSONALIZED, so the next loadAd attaches the non-personalised extras.
     */
    final void setNonPersonalizedConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }
}
