package unnamed;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

import java.util.Objects;

/**
 * Clicks on LiveWallpaperChangerSettingsActivity (AWC settings); kind picks the row or button.
 * 0 long-press row, 1 category dialog back, 2 category dialog done, 3 darken row, 4 "not set"
 * text (opens the picker), 5 interval / time-of-day text, 6 "active" text (opens the Downloads
 * list), 7 auto changer row, 8 auto-download (category source) row.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final LiveWallpaperChangerSettingsActivity activity;
    public final int kind;

    public ActivityClickListener(LiveWallpaperChangerSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LiveWallpaperChangerSettingsActivity activity = this.activity;
        SharedPreferences prefs = activity.preferences;
        switch (this.kind) {
            case 0:
                activity.onLongPressToggleClicked(view);
                return;
            case 1:
                // Back leaves the stored selection as it was.
                AppUtils.dismissSafely(activity.galleryDialog);
                return;
            case 2: {
                // Done stores the ticked categories in the default preferences file, joined like
                // the readers split them.
                SharedPreferences defaultPrefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
                defaultPrefs.edit().putString(PrefKeys.SELECTED_CATEGORIES, TextUtils.join("\u201a\u2017\u201a", activity.galleryAdapter.selected)).apply();
                AppUtils.dismissSafely(activity.galleryDialog);
                return;
            }
            case 3:
                showDarkenDialog(activity, prefs);
                return;
            case 4:
                AppUtils.setLiveWallpaper(activity, prefs, null, null);
                return;
            case 5:
                // Interval mode lists the intervals; time-of-day mode asks for the time.
                if (activity.spinner.getSelectedItemPosition() == 0) {
                    activity.showIntervalDialog();
                } else {
                    new TimePickerDialog(activity, new TimeOfDayListener(activity), prefs.getInt("TIMEOFTHEDAYHOUR", 0),
                            prefs.getInt("TIMEOFTHEDAYMINUTE", 0), false).show();
                }
                return;
            case 6:
                activity.startActivity(new Intent(activity, AutoWallpaperChangerActivity.class));
                return;
            case 7: {
                boolean enabled = !prefs.getBoolean("AUTOLIVECHANGERENABLED", false);
                prefs.edit().putBoolean("AUTOLIVECHANGERENABLED", enabled).apply();
                activity.updateAutoChangerViews();
                activity.updateIntervalWarning();
                return;
            }
            case 8: {
                boolean enabled = !prefs.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false);
                prefs.edit().putBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, enabled).apply();
                activity.conditionSwitch.setChecked(enabled);
                activity.updateIntervalWarning();
                // Turning it on asks which categories to download from.
                if (enabled) {
                    activity.showGalleryDialog();
                }
                return;
            }
            default:
        }
    }

    /**
     * The darken slider: 0 to 50, stored doubled as LIVE_DARKEN_INTENSITY (0 to 100); the dismiss
     * listener saves it when it moved.
     */
    public static void showDarkenDialog(LiveWallpaperChangerSettingsActivity activity, SharedPreferences prefs) {
        Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
        try {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.getMessage();
        }
        dialog.setContentView(R.layout.bottom_dialog_percentage_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            AppUtils.setStatusBarDefault(dialog);
        }
        ((TextView) dialog.findViewById(R.id.topSettingTextText)).setText("Darken Wallpaper");
        ((RelativeLayout) dialog.findViewById(R.id.toggleLockRow)).setVisibility(View.GONE);
        dialog.findViewById(R.id.quickResetButton).setOnClickListener(new DialogCancelListener(activity, dialog, 2));
        // Sliding to 0 turns darkening off, so no extra button is shown.
        dialog.findViewById(R.id.cardButton).setVisibility(View.GONE);
        Slider slider = dialog.findViewById(R.id.percentSlider);
        int intensity = prefs.getInt("LIVE_DARKEN_INTENSITY", 0);
        // values: current, lowest and highest slider value
        int[] values = {intensity / 2, 0, 50};
        slider.setValueFrom(0);
        slider.setValueTo(50);
        slider.setStepSize(1);
        slider.setValue(Math.min(50, Math.max(0, intensity / 2)));
        slider.addOnChangeListener(new SliderTextUpdater(values, (TextView) dialog.findViewById(R.id.percentText)));
        dialog.setOnDismissListener(new DarkenIntensityDismissListener(activity, intensity, slider, values));
        activity.runOnUiThread(new DialogShowRunnable(dialog, 3));
    }
}
