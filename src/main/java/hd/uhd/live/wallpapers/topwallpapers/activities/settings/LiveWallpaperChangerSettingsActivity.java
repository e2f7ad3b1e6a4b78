/*
 * Builds the settings screen for the automatic live-wallpaper changer and keeps each control in
 * step with the main preferences file. onCreate applies the stored theme and system-bar styling,
 * then loads each switch and the mode spinner from preferences and wires rows and texts to click
 * listeners, which call back into the toggle and dialog methods here. onResume re-reads the stored
 * values so the switches, settings card and warning text show what is saved now. showGalleryDialog
 * builds a full-screen category picker from the gallery database, or from a built-in list when the
 * database gives too few entries. showIntervalDialog offers the preset intervals in a list.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.google.android.material.card.MaterialCardView;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityClickListener;
import unnamed.AppUtils;
import unnamed.CategoryItem;
import unnamed.CategoryPickerAdapter;
import unnamed.DatabaseQueryFunction;
import unnamed.Database2;
import unnamed.DialogDismissListener;
import unnamed.DialogShowRunnable;
import unnamed.ItemClickHandler;
import unnamed.PrefKeys;
import unnamed.SpinnerModeListener;
import unnamed.SwitchCheckedListener;
import unnamed.TaskRunnable3;
import unnamed.TaskRunnable4;
import unnamed.WindowInsetsTask;
import unnamed.ShowDialogListener;

public class LiveWallpaperChangerSettingsActivity extends AppCompatActivity {
    public Spinner spinner;
    public boolean isDarkMode;
    public RecyclerView galleryList;
    /**
     * Raw list cleared and refilled from the default preferences file each time showGalleryDialog
     * runs, so it never keeps choices from an earlier dialog.
     */
    public final ArrayList selectedCategories = new ArrayList<>();
    public SwitchCompat galleryFirstSwitch, gallerySecondSwitch;
    public View cachedView = null;
    /**
     * -1 until showGalleryDialog loads the stored selected index, which defaults to 3 when nothing
     * is saved.
     */
    public int savedIndex = -1;
    public boolean selectionChanged = false;
    public SwitchCompat conditionSwitch, doubleTapSwitch, autoChangerSwitch, randomiseSwitch, longPressSwitch;
    public TextView darkenStatusText, intervalText, timeWarningText, featureEnabledText, featureDisabledText;
    public Database2 themeHelper;
    public SharedPreferences preferences;
    /**
     * Index 9, "1 Hour", is the fallback label updateIntervalText shows when no interval text has
     * been stored.
     */
    public final String[] intervals = {"Change On Phone Unlock", "Manual Interval", "1 Minutes", "2 Minutes", "5 Minutes", "10 Minutes", "15 Minutes", "30 Minutes", "45 Minutes", "1 Hour", "2 Hours", "5 Hours", "12 Hours", "1 Day", "2 Days", "5 Days", "7 Days"};
    /**
     * Spinner position 0 stands for the stored mode "INTERVAL"; position 1 stands for any other
     * stored value.
     */
    public final String[] dropDownItemAllTitles = {"Change After\nTime Interval", "Change After\nSpecific Time"};
    public CategoryPickerAdapter galleryAdapter;
    public MaterialCardView settingsCard;
    public Dialog galleryDialog;
    public TextView galleryHintText;
    /**
     * Used only when the category picker falls back to its built-in list; showGalleryDialog maps
     * each name to a display title.
     */
    public static final String[] LIVE_WALLPAPER_FILE_NAMES = {
            "holiday.jpg",
            "naturelive.jpg",
            "spacelive.jpg",
            "misclive.jpg",
            "animalslive.jpg",
            "peoplelive.jpg",
            "snowlive.jpg",
            "rainlive.jpg",
            "minimallive.jpg",
            "abstractlive.jpg",
            "bokehlive.jpg",
            "texturelive.jpg"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the layout inflates with the stored
        // theme's attributes.
        themeHelper = new Database2(this, 8);
        try {
            // The theme is looked up by its stored name as a style resource; if the lookup or
            // setTheme throws, a fixed style id is used instead.
            setTheme(getResources().getIdentifier(themeHelper.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(2132017463);
        }
        isDarkMode = themeHelper.isDarkTheme();
        // The same bar style is passed for the status and navigation bars: dark when the stored
        // theme is dark, light otherwise.
        EdgeToEdge.enable(this, isDarkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT), isDarkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_live_wallpaper_settings_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window w = getWindow();
        TypedValue tv = new TypedValue();
        Resources.Theme theme = getTheme();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            runOnUiThread(new TaskRunnable4(this, w, theme, tv, 7));
        else {
            // One TypedValue is reused for both attributes, so each colour is read from tv.data
            // right after its own resolveAttribute call, before the next call overwrites it.
            theme.resolveAttribute(R.attr.navBarColor, tv, true);
            int colorActionBar = tv.data;
            w.setNavigationBarColor(colorActionBar);
            theme.resolveAttribute(R.attr.statusBarColor, tv, true);
            int statusBarColor = tv.data;
            w.setStatusBarColor(statusBarColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The window draws behind the system bars, and swiping shows the bars only for a
            // while. The controller work is posted so it runs once the decor view is attached.
            WindowCompat.setDecorFitsSystemWindows(w, false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(w, w.getDecorView());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            w.getDecorView().post(new WindowInsetsTask(21, this, controller));
        } else {
            // Before API R, fixed visibility flag sets are applied: one for dark themes and, for
            // light themes, one of two sets chosen by whether the device is at API O or above.
            int flags = !isDarkMode ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 10000 : 9984) : 1792;
            w.getDecorView().setSystemUiVisibility(flags);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("AWC Settings");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        preferences = getSharedPreferences(getString(R.string.prefs_file_main), Context.MODE_PRIVATE);
        // Counts how often this screen opens. With no stored value the default 2 becomes 3 on the
        // first open, then 4, 5 and so on.
        float numberofopenings = preferences.getFloat("ioffset", 2) + 1;
        preferences.edit().putFloat("ioffset", numberofopenings).apply();

        darkenStatusText = findViewById(R.id.darkenStatusText);

        RelativeLayout darkenRow = findViewById(R.id.darkenRow);
        darkenRow.setOnClickListener(new ActivityClickListener(this, 3));

        featureDisabledText = findViewById(R.id.featureDisabledText);
        featureDisabledText.setOnClickListener(new ActivityClickListener(this, 4));

        // Any stored value other than "INTERVAL" selects the second spinner entry.
        String conditionToChangeWallPaper = preferences.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL");

        SharedPreferences.Editor editor = preferences.edit();
        spinner = findViewById(R.id.changeOption);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, dropDownItemAllTitles);
        spinner.setAdapter(adapter);
        if (conditionToChangeWallPaper.equals("INTERVAL")) {
            spinner.setSelection(0);
        } else {
            spinner.setSelection(1);
        }

        // The listener gets one editor created here and keeps it for every later mode change.
        spinner.setOnItemSelectedListener(new SpinnerModeListener(this, editor));

        intervalText = findViewById(R.id.intervalText);
        intervalText.setOnClickListener(new ActivityClickListener(this, 5));
        // Runs after the spinner selection is set, because the label depends on the selected
        // position.
        updateIntervalText();

        doubleTapSwitch = findViewById(R.id.doubletapswitch);
        doubleTapSwitch.setChecked(preferences.getBoolean("LIVEWALLPAPERDOUBLETAP", false));
        
        longPressSwitch = findViewById(R.id.longpressswitch);
        longPressSwitch.setChecked(preferences.getBoolean("LIVEWALLPAPERLONGPRESS", false));
        
        featureEnabledText = findViewById(R.id.featureEnabledText);
        featureEnabledText.setOnClickListener(new ActivityClickListener(this, 6));

        settingsCard = findViewById(R.id.settingscard);

        LinearLayout autoChangerToggleRow = findViewById(R.id.autoChangerToggleRow);
        autoChangerToggleRow.setOnClickListener(new ActivityClickListener(this, 7));

        autoChangerSwitch = findViewById(R.id.autoChangerSwitch);

        // Needs both settingsCard and autoChangerSwitch already found, since it reads the switch
        // and sets the card's visibility.
        updateAutoChangerViews();

        randomiseSwitch = findViewById(R.id.randomiseswitch);
        randomiseSwitch.setChecked(preferences.getBoolean("LIVEWALLPAPERRANDOMISE", false));

        conditionSwitch = findViewById(R.id.specificImageSwitch);
        // The condition switch is backed by the AUTO_DOWNLOAD_ENABLED key, which
        // updateIntervalWarning and the gallery hint also read.
        conditionSwitch.setChecked(preferences.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false));

        LinearLayout conditionToggleRow = findViewById(R.id.conditionToggleRow);
        conditionToggleRow.setOnClickListener(new ActivityClickListener(this, 8));

        LinearLayout longPressToggleRow = findViewById(R.id.longPressToggleRow);
        longPressToggleRow.setOnClickListener(new ActivityClickListener(this, 0));

        timeWarningText = findViewById(R.id.timeWarningText);
        // Must run after featureEnabledText, featureDisabledText and timeWarningText are all
        // assigned, because it changes the visibility of all three.
        updateIntervalWarning();


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A caller can ask for the categories option to open straight away. The task is posted
            // 250 ms later on the main looper, after onCreate has returned.
            if (bundle.getBoolean("SHOULDOPENCATSOPTION")) {
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable3(this, 14), 250);

            }
        }

    }

    @Override
    public final void onDestroy() {
        // The picker dialog is dismissed and dropped here so it does not outlive the activity.
        cachedView = null;
        AppUtils.dismissSafely(galleryDialog);
        galleryDialog = null;
        super.onDestroy();
    }

    public void onDoubleTapToggleClicked(View view) {
        // The stored preference, not the switch, decides the new state. The switch and the key are
        // both set to its opposite, so a missing key (read as false) turns the option on.
        if (preferences.getBoolean("LIVEWALLPAPERDOUBLETAP", false)) {
            doubleTapSwitch.setChecked(false);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("LIVEWALLPAPERDOUBLETAP", false);
            editor.apply();
        } else {
            doubleTapSwitch.setChecked(true);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("LIVEWALLPAPERDOUBLETAP", true);
            editor.apply();
        }
    }

    public void onLongPressToggleClicked(View view) {
        // Flips the long-press option the same way: the stored value is read, and both switch and
        // key are set to its opposite.
        if (preferences.getBoolean("LIVEWALLPAPERLONGPRESS", false)) {
            longPressSwitch.setChecked(false);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("LIVEWALLPAPERLONGPRESS", false);
            editor.apply();
        } else {
            longPressSwitch.setChecked(true);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("LIVEWALLPAPERLONGPRESS", true);
            editor.apply();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home arrow closes this screen, and the item is still passed on to the superclass.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRandomiseToggleClicked(View view) {
        // Flips the randomise option the same way: the stored value is read, and both switch and
        // key are set to its opposite.
        if (preferences.getBoolean("LIVEWALLPAPERRANDOMISE", false)) {
            randomiseSwitch.setChecked(false);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("LIVEWALLPAPERRANDOMISE", false);
            editor.apply();
        } else {
            randomiseSwitch.setChecked(true);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("LIVEWALLPAPERRANDOMISE", true);
            editor.apply();
        }
    }

    @Override
    public final void onResume() {
        updateIntervalWarning();
        updateAutoChangerViews();
        // Shows the stored darken status text, or "TURNED OFF" if none was ever saved.
        String text = preferences.getString("LIVE_DARKEN_TEXT", "TURNED OFF");
        darkenStatusText.setText(text);
        super.onResume();
    }

    public final void updateAutoChangerViews() {
        autoChangerSwitch.setChecked(preferences.getBoolean("AUTOLIVECHANGERENABLED", false));
        // The settings card is shown only while the auto changer is enabled and is removed from
        // layout otherwise.
        settingsCard.setVisibility(autoChangerSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    public final void updateIntervalWarning() {
        // The enabled and disabled texts swap depending on whether the app's live wallpaper is the
        // current one. When it is not, the time warning is always hidden.
        boolean isSet = AppUtils.isLiveWallpaperSet(this);
        if (isSet) {
            featureEnabledText.setVisibility(View.VISIBLE);
            featureDisabledText.setVisibility(View.GONE);
            boolean isAutoEnabled = preferences.getBoolean("AUTOLIVECHANGERENABLED", false);
            boolean isConditionEnabled = preferences.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false);
            boolean isIntervalMode = preferences.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL");
            // The warning can show only when the auto changer, the condition switch and interval
            // mode are all on.
            if (isAutoEnabled && isConditionEnabled && isIntervalMode) {
                boolean onPhoneUnlock = preferences.getBoolean("LIVECHANGEONPHONEUNLOCK", false);
                int timeInterval = preferences.getInt("TIMETOCHANGEBACKGROUND", 60 * 60);
                // The warning shows if changing on unlock is set or the stored interval is below
                // 600. With the default 3600 it stays hidden; with 300 it shows.
                if (!onPhoneUnlock && timeInterval >= 60 * 10) {
                    timeWarningText.setVisibility(View.GONE);
                } else {
                    timeWarningText.setVisibility(View.VISIBLE);
                }
            } else {
                timeWarningText.setVisibility(View.GONE);
            }
        } else {
            featureEnabledText.setVisibility(View.GONE);
            featureDisabledText.setVisibility(View.VISIBLE);
            timeWarningText.setVisibility(View.GONE);
        }
    }

    public final void showGalleryDialog() {
        savedIndex = preferences.getInt(PrefKeys.SELECTED_INDEX, 3);
        selectedCategories.clear();
        Context applicationContext = getApplicationContext();
        // Categories come from the app's default preferences file, not from the main file that
        // holds the other settings. They are split on a fixed separator, and an empty stored
        // string gives an empty list.
        SharedPreferences defaultPreferences = applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String storedCategories = defaultPreferences.getString(PrefKeys.SELECTED_CATEGORIES, "");
        selectedCategories.addAll(new ArrayList<>(Arrays.asList(TextUtils.split(storedCategories, "‚‗‚"))));
        galleryDialog = new Dialog(this, R.style.FullScreenDialog);
        try {
            // Removing the title must happen before setContentView. If the window is null or the
            // request fails, the exception is dropped and the dialog is still built.
            Objects.requireNonNull(galleryDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ex) {
            ex.getMessage();
        }
        View dialogContentView = getLayoutInflater().inflate(R.layout.investigate, null);
        galleryDialog.setContentView(dialogContentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            AppUtils.setStatusBarDefault(galleryDialog);
        galleryList = galleryDialog.findViewById(R.id.recyclerview);
        GalleryDatabase db = GalleryDatabase.getInstance(getApplicationContext());
        // The category query runs blocking on the calling thread, so the dialog is built only
        // after the rows return.
        List<CategoryItem> categories = (List) DBUtil.performBlocking(db.galleryDao().database, true, false, new DatabaseQueryFunction(4));
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            // The three fixed entries are put in front of the first database row only, so an empty
            // database leaves the list empty.
            if (i == 0) {
                list.add(new CategoryItem("exclusives", "Exclusives", "yes", 0, ""));
                list.add(new CategoryItem("toppicks", "Top Picks", "yes", 0, ""));
                list.add(new CategoryItem("favorites", "Favorites", "yes", 0, ""));
            }
            list.add(categories.get(i));
        }
        // Too few stored categories: fall back to the built-in list
        if (list.size() < 11) {
            list.clear();
            ArrayList<CategoryItem> categoryModels = new ArrayList<>();
            categoryModels.add(new CategoryItem("exclusives", "Exclusives", "yes", 0, ""));
            categoryModels.add(new CategoryItem("toppicks", "Top Picks", "yes", 0, ""));
            categoryModels.add(new CategoryItem("editorschoice.jpg", "Editor's Choice", "yes", 0, ""));
            if (AppUtils.isVersionSupported())
                categoryModels.add(new CategoryItem("tabletlive.jpg", "For Tablet Device", "yes", 0, ""));
            for (int i = 0; i < LIVE_WALLPAPER_FILE_NAMES.length; i++) {
                String categoryName;
                switch (LIVE_WALLPAPER_FILE_NAMES[i]) {
                    case "holiday.jpg":
                        categoryName = "Holiday";
                        break;
                    case "naturelive.jpg":
                        categoryName = "Nature";
                        break;
                    case "spacelive.jpg":
                        categoryName = "Space";
                        break;
                    case "misclive.jpg":
                        categoryName = "Misc";
                        break;
                    case "animalslive.jpg":
                        categoryName = "Animals";
                        break;
                    case "peoplelive.jpg":
                        categoryName = "People";
                        break;
                    case "snowlive.jpg":
                        categoryName = "Snow";
                        break;
                    case "rainlive.jpg":
                        categoryName = "Rain";
                        break;
                    case "minimallive.jpg":
                        categoryName = "Minimal";
                        break;
                    case "abstractlive.jpg":
                        categoryName = "Abstract";
                        break;
                    case "bokehlive.jpg":
                        categoryName = "Bokeh";
                        break;
                    case "texturelive.jpg":
                        categoryName = "Texture";
                        break;
                    default:
                        // A file name with no matching case is shown as its own file name.
                        categoryName = LIVE_WALLPAPER_FILE_NAMES[i];
                        break;
                }
                categoryModels.add(new CategoryItem(LIVE_WALLPAPER_FILE_NAMES[i], categoryName, "yes", 0, ""));
            }
            list.addAll(categoryModels);
        }
        // The column count is parsed from a string resource, so a value that is not an integer
        // throws here before the adapter is set.
        galleryList.setLayoutManager(new GridLayoutManager(this, Integer.parseInt(getResources().getString(R.string.numberofcolumns))));
        galleryAdapter = new CategoryPickerAdapter(this, list);
        galleryList.setAdapter(galleryAdapter);

        ImageView backButton = galleryDialog.findViewById(R.id.back);
        backButton.setOnClickListener(new ActivityClickListener(this, 1));

        ImageView doneInvestigationButton = galleryDialog.findViewById(R.id.done);
        doneInvestigationButton.setOnClickListener(new ActivityClickListener(this, 2));

        galleryFirstSwitch = galleryDialog.findViewById(R.id.firstswitch);
        // Both option switches load their state from main preferences before their change
        // listeners are attached. Attaching them first would fire a listener for this initial
        // setChecked.
        galleryFirstSwitch.setChecked(preferences.getBoolean(PrefKeys.FIRST_OPTION_ENABLED, false));
        galleryFirstSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));

        gallerySecondSwitch = galleryDialog.findViewById(R.id.secondswitch);
        gallerySecondSwitch.setChecked(preferences.getBoolean(PrefKeys.SECOND_OPTION_ENABLED, false));
        gallerySecondSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));

        galleryDialog.setOnDismissListener(new DialogDismissListener(this, 0));

        galleryDialog.setOnShowListener(new ShowDialogListener(this, 0));
        galleryHintText = galleryDialog.findViewById(R.id.example);
        // The hint shows while the condition switch preference is off and is hidden once it is on.
        if (!preferences.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false)) {
            galleryHintText.setVisibility(View.VISIBLE);
        } else {
            galleryHintText.setVisibility(View.GONE);
        }

        // Shows the dialog through a runnable posted to the UI thread once everything above is
        // configured.
        runOnUiThread(new DialogShowRunnable(galleryDialog, 1));
    }

    public final void showIntervalDialog() {
        Dialog fullScreenDialog = new Dialog(this, R.style.FullScreenDialog);
        fullScreenDialog.setContentView(R.layout.activity_custom_interval);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            AppUtils.setStatusBarDefault(fullScreenDialog);
        ListView dialogListView = fullScreenDialog.findViewById(R.id.rvForLanguageList);
        ArrayAdapter<String> dialogListAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item_2, intervals);
        dialogListView.setAdapter(dialogListAdapter);
        // Item clicks go to a handler that also holds the dialog.
        dialogListView.setOnItemClickListener(new ItemClickHandler(1, this, fullScreenDialog));
        fullScreenDialog.setOnDismissListener(new DialogDismissListener(this, 1));
        runOnUiThread(new DialogShowRunnable(fullScreenDialog, 5));
    }

    /**
     * In interval mode the label is the stored interval text, or "1 Hour" by default. Otherwise it
     * reads "at " plus the stored time, e.g. "at 12:00 AM" when none is saved.
     */
    public final void updateIntervalText() {
        intervalText.setText(spinner.getSelectedItemPosition() == 0 ? preferences.getString("TIMETOCHANGEBACKGROUNDTEXT", intervals[9]) : "at " + preferences.getString("TIMEOFTHEDAYTEXT", "12:00 AM"));
    }
}
