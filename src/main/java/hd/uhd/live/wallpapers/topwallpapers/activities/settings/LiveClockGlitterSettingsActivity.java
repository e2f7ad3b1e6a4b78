/*
 * Settings screen for a live wallpaper. It applies a stored theme, lays the window out edge to
 * edge with system bar colors taken from the theme, and shows each numeric preference as a
 * percentage label rounded to the nearest ten. The "clockWallpaper" extra picks which rows appear.
 * Rows pass a numeric index to a shared click listener class, and showSliderDialog builds a 0–100
 * slider dialog whose change listener and dismiss listener share the one-element array rv. Dialog
 * references live in public fields and are dropped in onDestroy.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.settings;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.slider.Slider;

import java.util.Objects;

import hd.uhd.live.wallpapers.topwallpapers.R;
import unnamed.LiveSettingsTask;
import unnamed.PercentDismissListener;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import android.graphics.Color;
import unnamed.SliderRowClickListener;
import unnamed.SliderResetClickListener;
import unnamed.SliderTextUpdater;
import unnamed.DecorViewTask;
import unnamed.Database2;
import unnamed.AppUtils;
import unnamed.TaskRunnable4;
import unnamed.SliderTouchHandler;
import unnamed.LiveSettingsClickListener;


public class LiveClockGlitterSettingsActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    /**
     * Starting value of the rv array in showSliderDialog, before the slider reports any change.
     */
    public static final int UNSET = 0;

    public Dialog dialog;
    /**
     * Holds the dialog built by the latest showSliderDialog call; each call replaces it.
     */
    public Dialog valueDialog;
    public View cachedView = null;
    /**
     * Built with code 8; supplies the theme name and the dark flag read in onCreate.
     */
    public Database2 themeHelper;
    public boolean isNightMode;
    /**
     * These views are only looked up inside the non-clock branch of onCreate, so they stay null
     * when that branch is skipped.
     */
    public TextView secondPercentText, firstPercentText, themeNameText;
    public RelativeLayout clockOptionRow,firstSliderRow,secondSliderRow,thirdSliderRow,fourthSliderRow;
    public LinearLayout clockSwitchRow,glitterSwitchRow;
    public SwitchCompat clockSwitch,glitterSwitch;
    public TextView firstSliderValue, secondSliderValue, thirdSliderValue, fourthSliderValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setTheme has to run before setContentView so the layout inflates with the chosen style.
        themeHelper = new Database2(this, 8);
        try {
            String setTheme = themeHelper.getThemeName();
            // Maps the stored theme name to a style resource in this package; if anything in this
            // lookup throws, the catch falls back to the default theme.
            int themeId = getResources().getIdentifier(setTheme, "style", getPackageName());
            setTheme(themeId);
        } catch (Exception e){
            setTheme(R.style.CustomTheme_Default);
        }
        isNightMode = themeHelper.isDarkTheme();
        // Both bars are transparent; dark or light style follows isNightMode so the bar icons
        // contrast with the content.
        EdgeToEdge.enable(this,isNightMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT), isNightMode? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_live_clock_glitter_settings);
        //getting preferences2 manager
        prefs = getSharedPreferences(getString(R.string.preferences2), 0);

        // Adds one to "ioffset" on each creation; with nothing stored it reads 2, so the first
        // write is 3, then 4 on the next launch.
        prefs.edit().putFloat("ioffset", 1f + prefs.getFloat("ioffset",2f)).apply();


        // Status and Navigation Bar Colors
        Window window = getWindow();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        int sdkInt = Build.VERSION.SDK_INT;

        // On API 35 and up the bar colors are handed to TaskRunnable4 with code 6; older versions
        // resolve them here.
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            runOnUiThread(
                    new TaskRunnable4(this, window, theme, typedValue, 6));
        } else {
            // The one TypedValue is reused, so each color is read right after its own
            // resolveAttribute call, before the next one overwrites it.
            theme.resolveAttribute(R.attr.colorSurfaceContainer, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            theme.resolveAttribute(R.attr.colorSurface, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }
        // From API 30 the insets controller handles bars, which show only transiently on swipe;
        // DecorViewTask is posted so it runs after the decor view is attached.
        if (sdkInt >= Build.VERSION_CODES.R) {
			WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(window,window.getDecorView());

            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.getDecorView().post(new DecorViewTask(20,this,windowInsetsController));
        } else {
            if (!isNightMode){
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older versions
                // get just the light status bar flag.
                int lightModeFlags = sdkInt >= Build.VERSION_CODES.O ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(lightModeFlags);
            } else
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }



        firstPercentText = findViewById(R.id.min_velocity_percent);
        // Percent is (v / 30 * 100 - 100), rounded to the nearest ten: v = 45 gives 150 - 100 =
        // 50, so "50%". A stored string that is not a number makes parseDouble throw.
        int mvPercent = (int) Math.round((Double.parseDouble(prefs.getString(getString(R.string.preference_min_velocity),getString(R.string.preference_min_velocity_default))) / 30 * 100 - 100)/10)*10;
        firstPercentText.setText(mvPercent + "%");

        RelativeLayout mvclick = findViewById(R.id.min_velocity);
        mvclick.setOnClickListener(new LiveSettingsClickListener(this, 0));


        secondPercentText = findViewById(R.id.min_particle_percent);
        // No offset here: v = 35 gives 35 / 70 * 100 = 50, so "50%".
        int mpPercent = (int) Math.round((Double.parseDouble(prefs.getString(getString(R.string.preference_min_particle_size),getString(R.string.preference_min_particle_size_default))) / 70 * 100 - 0)/10)*10;
        secondPercentText.setText(mpPercent + "%");

        RelativeLayout mpclick = findViewById(R.id.min_particles);
        mpclick.setOnClickListener(new LiveSettingsClickListener(this, 1));


        themeNameText = findViewById(R.id.system_select_percent);
        String tname = prefs.getString(getString(R.string.preference_theme_type), getString(R.string.theme_name));
        themeNameText.setText(tname);

        clockOptionRow = findViewById(R.id.system_select);
        clockOptionRow.setOnClickListener(new LiveSettingsClickListener(this, 2));

        Bundle extras = getIntent().getExtras();
        clockSwitchRow = findViewById(R.id.switchClockRow);
        glitterSwitchRow = findViewById(R.id.switchGlitterRow);
        firstSliderRow = findViewById(R.id.firstSlider);
        secondSliderRow = findViewById(R.id.secondSlider);
        thirdSliderRow = findViewById(R.id.thirdSlider);
        fourthSliderRow = findViewById(R.id.fourthSlider);

        // getBoolean returns false for a missing key, so this branch runs whenever extras exist
        // and "clockWallpaper" is false or absent. With no extras, or with the extra set to true,
        // the clock rows are hidden.
        if (extras != null && !extras.getBoolean("clockWallpaper")){
            clockOptionRow.setVisibility(View.GONE);
            findViewById(R.id.centerLine).setVisibility(View.GONE);
            clockSwitch = findViewById(R.id.switch_clock);
            clockSwitch.setChecked(prefs.getBoolean(getString(R.string.preference_time),getResources().getBoolean(R.bool.preference_time_default)));
            clockSwitchRow.setOnClickListener(new LiveSettingsClickListener(this, 3));

            glitterSwitch = findViewById(R.id.switch_glitter);
            String flowPixels = prefs.getString(getString(R.string.preference_system_time),getString(R.string.preference_system_time_default));
            // The switch is checked only when the stored value equals the twelvehour string
            // exactly.
            glitterSwitch.setChecked(flowPixels.equals(getString(R.string.twelvehour)));
            glitterSwitchRow.setOnClickListener(new LiveSettingsClickListener(this, 4));


            firstSliderValue = findViewById(R.id.clock_textSize_percent);
            // Matches the dialog formula with range 50 and min 25: v = 50 gives 100 - 50 = 50, so
            // "50%".
            int ctPercent = (int) Math.round((Double.parseDouble(prefs.getString(getString(R.string.preference_clock_text_size),getString(R.string.preference_clock_text_size_default))) / 50 * 100 - 50)/10)*10;
            firstSliderValue.setText(ctPercent + "%");



            secondSliderValue = findViewById(R.id.clock_number_percent);
            // Range 60, min 20: v = 50 gives 83.33 - 33.33 = 50, so "50%"; v = 20 gives 0.
            int turbulencePercent = (int) Math.round((Double.parseDouble(prefs.getString(getString(R.string.preference_rib_glitter_turbulence),getString(R.string.preference_rib_glitter_turbulence_default))) / 60 * 100 - 33.333335876464844)/10)*10;
            secondSliderValue.setText(turbulencePercent + "%");



            thirdSliderValue = findViewById(R.id.clock_moment_percent);
            // Range 40, min 10: v = 30 gives 75 - 25 = 50, so "50%".
            int widthPercent = (int) Math.round((Double.parseDouble(prefs.getString(getString(R.string.preference_rib_glitter_width),getString(R.string.preference_rib_glitter_width_default))) / 40 * 100 - 25)/10)*10;
            thirdSliderValue.setText(widthPercent + "%");



            fourthSliderValue = findViewById(R.id.velocity_percent);
            // Range 75, min 20: v = 20 gives 26.67 - 26.67 = 0, so "0%".
            int vPercent = (int) Math.round((Double.parseDouble(prefs.getString(getString(R.string.preference_rib_glitter_velocity),getString(R.string.preference_rib_glitter_velocity_default))) / 75 * 100 - 26.666667938232422)/10)*10;
            fourthSliderValue.setText(vPercent + "%");


            // Indices 1 to 4 tell the shared listener which slider row was tapped; index 0 is used
            // by the dialog's close button.
            firstSliderRow.setOnClickListener(new SliderRowClickListener(this, 1));

            secondSliderRow.setOnClickListener(new SliderRowClickListener(this, 2));

            thirdSliderRow.setOnClickListener(new SliderRowClickListener(this, 3));

            fourthSliderRow.setOnClickListener(new SliderRowClickListener(this, 4));

        } else {
            // Hide Some Views Bound to Clock
            clockSwitchRow.setVisibility(View.GONE);
            glitterSwitchRow.setVisibility(View.GONE);
            findViewById(R.id.clockSubheading).setVisibility(View.GONE);
            findViewById(R.id.card).setVisibility(View.GONE);

            firstSliderRow.setVisibility(View.GONE);
            secondSliderRow.setVisibility(View.GONE);
            thirdSliderRow.setVisibility(View.GONE);
            fourthSliderRow.setVisibility(View.GONE);
        }


        Toolbar toolbar = findViewById(R.id.settings_page_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            // The title uses the same extras test as the branch above, so it always agrees with
            // the rows that are visible.
            getSupportActionBar().setTitle((extras != null && !extras.getBoolean("clockWallpaper")) ? "Live Glitter Settings" : "Live Clock Settings");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }



    @Override
    public final void onDestroy() {
        // References are cleared before super.onDestroy so this activity no longer holds the
        // dialogs or the cached view.
        dialog = null;
        valueDialog = null;
        cachedView = null;
        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The slider works in percent of [min, max], not in preference units. The stored string under
     * preference is turned into a starting percent, and the dismiss listener gets everything it
     * needs to map the chosen percent back.
     */
    public final void showSliderDialog(TextView percentText, String heading, String preference, String defaultValue, int maxFromJson, String unit, float min, float max) {

        // A one-element array lets the change listener and the dismiss listener share one mutable
        // int.
        final int[] rv = {UNSET};

        valueDialog = null;
        valueDialog = new Dialog(this, R.style.CustomDialogTheme);
        // Dialog without a title bar
        try {
            Window w = valueDialog.getWindow();
            // requestFeature has to come before setContentView; a failure here is caught and the
            // dialog keeps going.
            Objects.requireNonNull(w).requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e){
            e.getMessage();
        }

        View inflate = this.getLayoutInflater().inflate(R.layout.bottom_dialog_percentage_layout, null);
        valueDialog.setContentView(inflate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            AppUtils.setStatusBarDefault(valueDialog);
        }

        final Slider slider = valueDialog.findViewById(R.id.percentSlider);
        TextView cardButton = valueDialog.findViewById(R.id.cardButton);

        TextView titleTextInDialog = valueDialog.findViewById(R.id.topSettingTextText);
        titleTextInDialog.setText(heading);

        TextView percentTextInDialog = valueDialog.findViewById(R.id.percentText);

        RelativeLayout toggleLockRow = valueDialog.findViewById(R.id.toggleLockRow);
        // This dialog never shows the lock toggle row.
        toggleLockRow.setVisibility(View.GONE);

        View closeButton = valueDialog.findViewById(R.id.quickResetButton);
        closeButton.setOnClickListener(new SliderRowClickListener(this, 0));

        // Reset gets maxFromJson, the bounds and the slider itself, so it can move the slider
        // without going through this method.
        cardButton.setOnClickListener(new SliderResetClickListener(maxFromJson, max, min, slider));

        cardButton.setText("Reset");

        // Fixed 0–100 scale in whole steps, whatever the preference's real range is.
        slider.setValueFrom(0);
        slider.setValueTo(100);
        slider.setStepSize(1);
        SliderTouchHandler sliderTouchListener = new SliderTouchHandler(1);

        slider.addOnSliderTouchListener(sliderTouchListener);
        SliderTextUpdater sliderChangeListener = new SliderTextUpdater(rv,percentTextInDialog);
        slider.addOnChangeListener(sliderChangeListener);

        float range = max - min;
        // Percent is (v - min) / range * 100, rounded to the nearest ten. With min 20, max 95 and
        // stored 50: 66.67 - 26.67 = 40, so the slider starts at 40.
        int defaultPercent = (int) Math.round((Double.parseDouble(prefs.getString(preference,defaultValue)) / range * 100 - min / range * 100f)/10)*10;
        slider.setValue(defaultPercent);
        // The dismiss listener gets the starting percent and rv, so it can compare the final
        // slider value with where it began.
        valueDialog.setOnDismissListener(new PercentDismissListener(this, defaultPercent, rv, preference, max, min, unit, percentText));
        // The dialog is not shown in this method; LiveSettingsTask runs with code 1, and
        // runOnUiThread runs it at once when called on the main thread.
        runOnUiThread(
                new LiveSettingsTask(this,1));

    }
}
