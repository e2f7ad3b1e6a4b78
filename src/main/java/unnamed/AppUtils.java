/*
 * Static helpers keep rating prompts, ad pacing, storage permissions, file cleanup, browser
 * launching, notification topics, live-wallpaper setup and dialog system-bar styling in one place.
 * Most pacing checks share a single SharedPreferences store: counters and ISO-style timestamps are
 * written with DateFormats.FORMATTER and later parsed back to measure elapsed minutes or hours
 * against thresholds. When a timestamp key is missing, the methods parse a fixed old default date,
 * so the first check sees a very large elapsed time. setStatusBarStyle ties each styled dialog to
 * its host activity's lifecycle and keeps at most one back callback per dialog in dialogRefs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import hd.uhd.live.wallpapers.topwallpapers.live_services.live_wall.VideoLiveWallpaperService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds only static members and is declared abstract, so it is used through the class name and
 * never instantiated.
 */
public abstract class AppUtils {
    /**
     * The three review keys are decimal strings built from fixed numbers; shouldPromptReview reads
     * and writes the first two, and the third only picks which prompt threshold applies.
     */
    public static final String reviewCountKey = String.valueOf(6549655);
    public static final String reviewTimeKey = String.valueOf(5457855);
    public static final String clickCountKey = String.valueOf(354684);
    // Number of purchase sheets opened
    public static final String purchaseFlowCountKey = "PURCHASE_FLOW_COUNT";
    /**
     * Read only by isVersionSupported; with the default of 5.0 that check is false until something
     * assigns a higher value.
     */
    public static double osVersion = 5.0d;
    /**
     * Maps each styled dialog to a weak reference to its registered back callback; weak keys let a
     * dropped dialog be collected without explicit removal.
     */
    public static final WeakHashMap dialogRefs = new WeakHashMap();

    /**
     * Counts one action per call when countAction is true and decides whether to ask for a review.
     * The first prompt comes after 2 or 3 counted actions; later prompts need a random count
     * threshold and more than ten hours since the stored prompt time.
     */
    public static boolean shouldPromptReview(SharedPreferences preferences, boolean countAction) {
        if (!countAction) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        String countKey = reviewCountKey;
        // The counter is incremented before any check, so this very call counts toward the
        // threshold it is compared with.
        editor.putInt(countKey, preferences.getInt(countKey, 0) + 1).apply();
        String timeKey = reviewTimeKey;
        // A stored time means a prompt was already given once; until then the cheaper first-prompt
        // rule below applies.
        if (preferences.getString(timeKey, null) != null) {
            // Wraps the counter back to 0 at 25 so it cannot grow without bound; the threshold
            // below is read from the reset value.
            if (preferences.getInt(countKey, 0) >= 25) {
                editor.putInt(countKey, 0).apply();
            }
            DateTimeFormatter formatter = DateFormats.FORMATTER;
            Duration duration = new Duration(formatter.parseDateTime(preferences.getString(timeKey, "1990-10-10T18:20:55.445+05:30")), DateTime.now(DateTimeZone.getDefault()));
            // randomInRangeExcluding(6, 14) yields 6 to 13 and (8, 25) yields 8 to 24, so users
            // with a click count above 1 are asked after fewer actions.
            int threshold = preferences.getInt(clickCountKey, 0) > 1 ? randomInRangeExcluding(6, 14) : randomInRangeExcluding(8, 25);
            // Needs enough counted actions and more than ten hours since the last prompt
            boolean prompt = preferences.getInt(countKey, 0) >= threshold && duration.getMillis() / 3600000 > 10;
            if (prompt) {
                // Only a positive answer stamps the time, so the ten-hour gap restarts at the
                // moment the prompt is granted.
                editor.putString(timeKey, formatter.print(DateTime.now(DateTimeZone.getDefault()))).apply();
            }
            return prompt;
        }
        // randomInRangeExcluding(2, 4) returns 2 or 3, so the first prompt comes after the second
        // or third counted action, chosen again on every call.
        if (preferences.getInt(countKey, 0) >= randomInRangeExcluding(2, 4)) {
            editor.putString(timeKey, DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();
            return true;
        }
        return false;
    }

    /**
     * Inflates layoutId as a TextView, measures it to get its natural width, and shows it in a
     * dismiss-on-outside-touch popup just below the anchor view, shifted horizontally so it stays
     * on screen.
     */
    public static void showTooltip(Context context, View view, String text, int layoutId) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(layoutId, null);
        textView.setText(text);
        // Measuring with unspecified specs gives the text's unconstrained width, which the offset
        // below needs before the popup is laid out.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Wrap-content size in both directions; the last argument makes the popup focusable so
        // outside touches and back reach it.
        PopupWindow popupWindow = new PopupWindow(textView, -2, -2, true);
        // A background drawable is set so outside-touch dismissal takes effect; a zero colour
        // keeps it invisible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(12.0f);
        popupWindow.setAnimationStyle(2132018255);
        int measuredWidth = textView.getMeasuredWidth();
        // The 12dp screen margin in pixels, e.g. 36 px at density 3.
        int margin = (int) (context.getResources().getDisplayMetrics().density * 12.0f);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int anchorX = location[0];
        // Centre the popup under the anchor while keeping it inside the screen margins
        int offsetX = Math.max(margin, Math.min((view.getWidth() / 2) + anchorX + ((-measuredWidth) / 2), (screenWidth - measuredWidth) - margin)) - location[0];
        // The offset is relative to the anchor's left edge. Example: anchor at x=100 with width
        // 200, text 120 wide, screen 1080, margin 36: centred left = 100+100-60 = 140, clamped to
        // [36, 924] stays 140, offset = 40; the popup sits 8 px below the anchor.
        popupWindow.showAsDropDown(view, offsetX, 8, 0);
    }

    /**
     * Adds one to the interstitial click counter and stamps the current time;
     * shouldShowInterstitial reads both keys to cap how many interstitials follow.
     */
    public static void recordUnityInterstitialClick(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("UNITYINTERSTITIALCLICKCOUNT", preferences.getInt("UNITYINTERSTITIALCLICKCOUNT", 0) + 1);
        editor.apply();
        DateTime dateTime = DateTime.now(DateTimeZone.getDefault());
        editor.putString("TIMEWHENUNITYINTERSTITIALCLICKED", DateFormats.FORMATTER.print(dateTime));
        editor.apply();
    }

    /**
     * Decides whether an interstitial may show. The click counter must be below 3; then either a
     * delay rule (checkDelay) or an offset comparison with a stored time gate applies.
     * alternateKeys switches to the "l"-suffixed time key and the "mloffset" limit.
     */
    public static boolean shouldShowInterstitial(SharedPreferences preferences, boolean checkDelay, boolean alternateKeys) {
        DateTimeFormatter formatter = DateFormats.FORMATTER;
        // Elapsed whole minutes since the last stamped click are compared with the
        // "finterskiptime" setting (4 when unset).
        if (new Duration(formatter.parseDateTime(preferences.getString("TIMEWHENUNITYINTERSTITIALCLICKED", "1990-10-10T18:20:55.445+05:30")), DateTime.now(DateTimeZone.getDefault())).getMillis() / 60000 > preferences.getInt("finterskiptime", 4)) {
            SharedPreferences.Editor editor = preferences.edit();
            DateTime now = DateTime.now(DateTimeZone.getDefault());
            // Resets the counter and stamps a time two days ahead; the elapsed time is then
            // negative, so this reset cannot fire again until that future time plus the skip
            // minutes has passed.
            editor.putString("TIMEWHENUNITYINTERSTITIALCLICKED", formatter.print(now.plusDays(2)));
            editor.apply();
            editor.putInt("UNITYINTERSTITIALCLICKCOUNT", 0);
            editor.apply();
        }
        if (preferences.getInt("UNITYINTERSTITIALCLICKCOUNT", 0) < 3) {
            if (checkDelay) {
                String timeKey = alternateKeys ? "ldtimedatel" : "ldtimedate";
                if (new Duration(formatter.parseDateTime(preferences.getString(timeKey, "1990-10-10T18:20:55.445+05:30")), DateTime.now(DateTimeZone.getDefault())).getStandardMinutes() + (alternateKeys ? 5 : 6) > 0) {
                    return true;
                }
            } else {
                float offset = preferences.getFloat("ioffset", 2.0f);
                // With nothing stored, "ioffset" is 2.0 against a limit of 5.0 (or 3.0 with
                // alternateKeys), so this branch returns false until larger offsets are saved.
                if (offset > preferences.getFloat(alternateKeys ? "mloffset" : "moffset", alternateKeys ? 3.0f : 5.0f)) {
                    String timeKey = alternateKeys ? "ldtimedatel" : "ldtimedate";
                    BaseDateTime now = DateTime.now(DateTimeZone.getDefault());
                    BaseDateTime savedTime = formatter.parseDateTime(preferences.getString(timeKey, "1990-10-10T18:20:55.445+05:30"));
                    long savedMillis = savedTime.getMillis();
                    // The saved time must already be in the past; a time stored in the future
                    // blocks the ad until it passes.
                    if (now.getMillis() > savedMillis) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Pacing for reward ads: the click counter must be below 4. This method resets it and stamps
     * the time two days ahead, but never increments it.
     */
    public static boolean shouldShowRewardAd(SharedPreferences preferences) {
        DateTimeFormatter formatter = DateFormats.FORMATTER;
        Duration duration = new Duration(formatter.parseDateTime(preferences.getString("TIMEWHENUREWARDCLICKED", "1990-10-10T18:20:55.445+05:30")), DateTime.now(DateTimeZone.getDefault()));
        // Skip times above 1 are halved with integer division, e.g. the default 4 becomes 2
        // minutes and 5 becomes 2; a value of 1 stays 1.
        boolean halve = preferences.getInt("finterskiptime", 4) > 1;
        long minutes = duration.getMillis() / 60000;
        int skipMinutes = preferences.getInt("finterskiptime", 4);
        if (halve) {
            skipMinutes /= 2;
        }
        // Same reset pattern as shouldShowInterstitial: once the elapsed minutes exceed the skip
        // time, the counter returns to 0 and the stored time moves two days ahead.
        if (minutes > skipMinutes) {
            SharedPreferences.Editor editor = preferences.edit();
            DateTime now = DateTime.now(DateTimeZone.getDefault());
            editor.putString("TIMEWHENUREWARDCLICKED", formatter.print(now.plusDays(2)));
            editor.apply();
            editor.putInt("UREWARDCLICKCOUNT", 0);
            editor.apply();
        }
        return preferences.getInt("UREWARDCLICKCOUNT", 0) < 4;
    }

    /**
     * Requests only the storage permissions that are not yet granted, chosen by API level, with
     * request code 1 so the activity's result callback can recognise it.
     */
    public static void requestStoragePermissions(Activity activity) {
        ArrayList permissions = new ArrayList();
        int sdk = Build.VERSION.SDK_INT;
        // From API 33 only READ_MEDIA_IMAGES is checked; if it is already granted nothing is
        // requested.
        if (sdk >= 33) {
            if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0) {
                return;
            } else {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            }
        } else {
            if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            // Write access is asked for only below API 29, alongside read access.
            if (sdk < 29 && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        // Nothing is requested when every needed permission is already granted.
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    /**
     * Gated in-app review: counts a wallpaper action if asked, then requires enough app reopens
     * and actions (plus two hours since install for unpaid users) and a passed next-review time
     * before requesting the review flow.
     */
    public static void maybeRequestReview(Activity activity, boolean countAction) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The preference file name comes from a string resource; the app reopen count read
            // below is written elsewhere under the same file.
            SharedPreferences preferences = activity.getSharedPreferences(activity.getString(2131951991), 0);
            if (!preferences.getBoolean(PrefKeys.REVIEW_PROMPT_ENABLED, true)) {
                return;
            }
            if (countAction) {
                int actions = preferences.getInt("WALLPAPER_ACTIONS_COUNT", 0) + 1;
                preferences.edit().putInt("WALLPAPER_ACTIONS_COUNT", actions).apply();
            }
            // Pro users need at least 2 app reopens and 5 counted wallpaper actions; others 3
            // reopens, 5 actions and two hours since install.
            boolean setupDone = isSetupDone(preferences);
            int reopens = preferences.getInt("APP_REOPENS_COUNT", 0);
            int wallpaperActions = preferences.getInt("WALLPAPER_ACTIONS_COUNT", 0);
            if (setupDone) {
                if (reopens < 2 || wallpaperActions < 5) {
                    return;
                }
            } else {
                try {
                    // 7200000 ms is two hours; the install time comes from the package manager for
                    // this app's own package.
                    long firstInstallTime = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
                    if (reopens < 3 || wallpaperActions < 5 || System.currentTimeMillis() - firstInstallTime < 7200000) {
                        return;
                    }
                } catch (Exception unused) {
                    // If the install time cannot be read, the two-hour condition is dropped and
                    // only the counts are checked.
                    if (reopens < 3 || wallpaperActions < 5) {
                        return;
                    }
                }
            }
            String nextReviewTime = preferences.getString(PrefKeys.NEXT_REVIEW_TIME, null);
            if (nextReviewTime != null) {
                try {
                    DateTimeFormatter formatter = DateFormats.FORMATTER;
                    BaseDateTime scheduled = formatter.parseDateTime(nextReviewTime);
                    BaseDateTime now = new DateTime();
                    long nowMillis = now.getMillis();
                    if (scheduled.getMillis() < nowMillis) {
                        // The review is requested before the next time is written; the next
                        // attempt is pushed two days ahead whether or not the review sheet
                        // actually appears.
                        requestInAppReview(activity, false);
                        preferences.edit().putString(PrefKeys.NEXT_REVIEW_TIME, formatter.print(new DateTime().plusDays(2))).apply();
                    }
                } catch (Exception unused2) {
                }
            } else {
                // No stored time means this is the first qualifying call: the review is requested
                // at once and the two-day schedule starts.
                requestInAppReview(activity, false);
                SharedPreferences.Editor editor = preferences.edit();
                DateTime nextTime = new DateTime().plusDays(2);
                editor.putString(PrefKeys.NEXT_REVIEW_TIME, DateFormats.FORMATTER.print(nextTime)).apply();
            }
        }
    }

    /**
     * The rating prompt of the main screen; MainActivity.onResume decides when it may ask. Nothing
     * shows before the review date stored at first launch (45 days on). Once that date has passed
     * the rating dialog shows and the next review date is set another 45 days on.
     */
    public static void showRatingDialog(hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity activity, boolean feedback) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SharedPreferences preferences = activity.prefs;
        String reviewDate = preferences.getString(PrefKeys.REVIEW_DATE, null);
        // A missing review date also returns early, so nothing shows until a date has been stored.
        if (reviewDate == null || DateFormats.FORMATTER.parseDateTime(reviewDate).isAfterNow()) {
            return;
        }
        preferences.edit().putString(PrefKeys.REVIEW_DATE, DateFormats.FORMATTER.print(new DateTime().plusDays(45))).apply();
        activity.showFeedbackDialog(feedback);
    }

    /**
     * Replaces null values with empty strings in place. Putting a value under a key that is
     * already present does not change the map's structure, so the iteration can continue.
     */
    public static void replaceNullValues(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                map.put(entry.getKey(), "");
            }
        }
    }

    /**
     * Reads the legacy network info for type 1 (Wi-Fi). It returns true when the connectivity
     * service or that info is unavailable, and the Wi-Fi connected state otherwise.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return true;
    }

    /**
     * Depth-first delete: children go first so each directory is empty when its own delete runs. A
     * null file or a path that does not exist does nothing.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            String[] names = file.list();
            if (names != null) {
                for (String name : names) {
                    deleteRecursively(new File(file, name));
                }
            }
            file.delete();
            return;
        }
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes every file below the given path at any depth but leaves all directories, including
     * the given one, in place.
     */
    public static void deleteChildren(File file) {
        if (file.isDirectory()) {
            String[] names = file.list();
            if (names != null) {
                for (String name : names) {
                    deleteChildren(new File(file, name));
                }
                return;
            }
            return;
        }
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Dismisses only a showing dialog and swallows any exception from dismiss, e.g. when its
     * window is already gone.
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception unused) {
        }
    }

    /**
     * Returns a random int in [min, max) that is not in excluded, or 0 when the range is empty or
     * no allowed value can be found.
     */
    public static int randomInRangeExcluding(int min, int max, int... excluded) {
        int range = max - min;
        if (range <= 0) {
            return 0;
        }
        // Example: min 2, max 6 gives a value from 2 to 5.
        int value = new Random().nextInt(range) + min;
        boolean hitLowerBound = false;
        boolean movingUp = true;
        // Step away from an excluded value and scan the list again after every move
        scan:
        while (true) {
            for (int skip : excluded) {
                if (value == skip) {
                    // At the top of the range the search turns downward. Example: min 2, max 6,
                    // excluded {5}: a drawn 5 moves down to 4, the list is scanned again and 4 is
                    // returned.
                    if (value >= max - 1) {
                        if (hitLowerBound) {
                            value = 0;
                            break scan;
                        }
                        movingUp = false;
                    } else if (value <= min) {
                        // Reaching the bottom turns the search upward; hitting the top after that
                        // ends the search with 0, since every value passed was excluded.
                        hitLowerBound = true;
                        movingUp = true;
                    }
                    if (movingUp) {
                        value++;
                    } else {
                        value--;
                    }
                    continue scan;
                }
            }
            break;
        }
        // Catches values that stepped outside the range, e.g. when min itself is excluded and the
        // walk went below it.
        if (value < min || value >= max) {
            return 0;
        }
        return value;
    }

    /**
     * Prefers the SIM country and falls back to the network country when the SIM value is not two
     * characters. The result is lowercased in a fixed locale, while null or empty results are
     * returned unchanged.
     */
    public static String getCountryCode(Context context) {
        String countryIso = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            countryIso = telephonyManager.getSimCountryIso();
            if (countryIso == null || countryIso.length() != 2) {
                countryIso = telephonyManager.getNetworkCountryIso();
            }
        }
        if (countryIso == null || countryIso.isEmpty()) {
            return countryIso;
        }
        return countryIso.toLowerCase(Locale.ENGLISH);
    }

    /**
     * With recursive true, collects files at any depth and leaves out directories, because a
     * directory contributes only what its recursion returns. Otherwise only direct children that
     * are files. A plain file yields a list holding itself, and a missing path an empty list.
     */
    public static ArrayList listFiles(File file, boolean recursive) {
        ArrayList files = new ArrayList();
        if (file.isDirectory()) {
            String[] names = file.list();
            if (names != null) {
                for (String name : names) {
                    if (recursive) {
                        files.addAll(listFiles(new File(file, name), true));
                    } else if (new File(file, name).isFile()) {
                        files.add(new File(file, name));
                    }
                }
            }
        } else if (file.isFile()) {
            files.add(file);
        }
        return files;
    }

    /**
     * Returns 100 minus the ratio of total to unit times count (times 4.33 when applyWeekFactor),
     * rounded to a multiple of five, or -1 when any input is non-positive or total is not above
     * unit.
     */
    public static int computePercent(long unit, boolean applyWeekFactor, long total, int count) {
        if (unit > 0 && total > 0 && count > 0 && total > unit) {
            // The long numerator is divided by a float, and the int cast truncates. Example: unit
            // 100, total 143, count 2 gives 14300 / 200 = 71.5, so the ratio is 71 and the percent
            // 29.
            int ratio = (int) ((total * 100) / ((unit * (applyWeekFactor ? 4.33f : 1.0f)) * count));
            int percent = 100 - ratio;
            int remainder = percent % 5;
            // Round to the nearest multiple of five
            if (remainder > 2) {
                // Remainders 3 and 4 round up: 29 has remainder 4, so 105 - 71 - 4 = 30.
                // Remainders 0 to 2 round down, e.g. 27 becomes 25.
                return 105 - ratio - remainder;
            }
            return percent - remainder;
        }
        return -1;
    }

    /**
     * Used by updateNotificationSettings to build the messaging topic names from int arrays.
     */
    public static String intsToString(int[] codes) {
        StringBuilder sb = new StringBuilder();
        // Each value holds a character code shifted left by three bits
        for (int code : codes) {
            sb.append((char) (code >> 3));
        }
        return sb.toString();
    }

    /**
     * Above API 32 only LiveWallpaperFiles.active is consulted. Older versions also require the
     * current wallpaper's package to be this app's package.
     */
    public static boolean isLiveWallpaperSet(Context context) {
        if (Build.VERSION.SDK_INT > 32) {
            return LiveWallpaperFiles.active;
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        if (wallpaperManager != null) {
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            if (wallpaperInfo == null || !wallpaperInfo.getPackageName().equals(context.getPackageName()) || !LiveWallpaperFiles.active) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean hasInternetCapability(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            try {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Capability 12 is the internet capability; any failure or missing network
                    // yields false.
                    if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                        return true;
                    }
                }
            } catch (Exception unused) {
            }
        }
        return false;
    }

    /**
     * updateNotificationSettings writes this same key, so that method also changes the result
     * here.
     */
    public static boolean isSetupDone(SharedPreferences preferences) {
        // The stored pro flag; unpaid (false) when nothing is stored
        return preferences.getBoolean(PrefKeys.SETUP_DONE, false);
    }

    /**
     * The Pro offer after an image opened behind an interstitial: only for unpaid users, only when
     * an ad was shown to open the screen, and only once (flag "584578" is set when it says yes).
     */
    public static boolean shouldShowProDialog(SharedPreferences preferences, boolean adShownBefore) {
        if (isSetupDone(preferences) || !adShownBefore || preferences.getBoolean("584578", false)) {
            return false;
        }
        preferences.edit().putBoolean("584578", true).apply();
        return true;
    }

    /**
     * Edge-to-edge dialogs (API 35) draw under the system bars; their content is padded by the bar
     * insets so nothing sits behind them.
     */
    public static void applyDialogInsets(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View content = window.getDecorView().findViewById(android.R.id.content);
        // Setting a listener replaces any earlier one on the content view; returning the insets
        // unconsumed lets child views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(content, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
                androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
                // Overwrites any padding the content view had with the current bar sizes, and runs
                // again whenever the insets change.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
        });
    }

    public static boolean hasStoragePermission(Activity activity) {
        int sdk = Build.VERSION.SDK_INT;
        // From API 29 this returns true with no check; below 29 both WRITE and READ external
        // storage must be granted.
        return sdk >= 29 || (sdk >= 33 ? activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0 : sdk >= 29 ? activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 : activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0 && activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0);
    }

    /**
     * Row animations run only while the activity is alive and the system animator scale is not off.
     */
    public static boolean shouldAnimate(Activity activity) {
        return activity != null && !activity.isFinishing() && ValueAnimator.areAnimatorsEnabled();
    }

    public static boolean isVersionSupported() {
        // Only true once osVersion has been assigned 9.0 or more.
        return osVersion >= 9.0d;
    }

    public static boolean isTabletLandscape(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The low four bits of screenLayout hold the size class; 3 and above are the large and
        // extra-large classes.
        boolean large = (activity.getResources().getConfiguration().screenLayout & 15) >= 3;
        // Orientation 2 is landscape.
        boolean landscape = activity.getResources().getConfiguration().orientation == 2;
        return large && landscape;
    }

    /**
     * Starts the review flow on the application context and hands the result to ReviewListener. It
     * holds the activity only weakly, so the pending task does not keep a finished activity alive.
     */
    public static void requestInAppReview(Activity activity, boolean fromUser) {
        Context context = activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A weak reference so the pending task does not keep a finished activity alive.
        WeakReference activityRef = new WeakReference(activity);
        Context applicationContext = activity.getApplicationContext();
        Context reviewContext = applicationContext != null ? applicationContext : context;
        ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
        // Without the Play Store the task fails with a ReviewException instead of throwing. The
        // completion listener still runs.
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(new ReviewListener(activityRef, reviewManager, fromUser));
    }

    /**
     * Lists files under a directory whose names end in "." plus one of the extensions. A missing
     * path gives an empty list, and null extensions give only the direct child files.
     */
    public static ArrayList listFilesWithExtensions(File file, String[] extensions) {
        if (!file.exists()) {
            return new ArrayList();
        }
        if (extensions == null) {
            return listFiles(file, false);
        }
        String[] suffixes = new String[extensions.length];
        for (int index = 0; index < extensions.length; index++) {
            // Example: extensions {"mp4", "jpg"} become suffixes ".mp4" and ".jpg", so "clip.mp4"
            // matches but "mp4" alone does not.
            suffixes[index] = "." + extensions[index];
        }
        if (file.isDirectory()) {
            ArrayList results = new ArrayList();
            // Every file below the directory, at any depth, whose name ends with one of the suffixes
            for (Object entry : listFiles(file, true)) {
                for (String suffix : suffixes) {
                    if (((File) entry).getName().endsWith(suffix)) {
                        results.add(entry);
                        break;
                    }
                }
            }
            return results;
        }
        // An existing path that is not a directory is reported through AppLog.fail and yields
        // null, so callers must handle both an empty list and null.
        AppLog.fail("Parameter 'directory' is not a directory: " + file);
        return null;
    }

    /**
     * Opens the URI in a custom tab when the package com.android.chrome is installed with a major
     * version above 45, and otherwise with a plain VIEW intent. Every failure falls back to that
     * VIEW intent, and a failing fallback is swallowed.
     */
    public static void openUrl(Context context, Uri uri) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.android.chrome", 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (packageInfo != null) {
            try {
                String versionName = packageInfo.versionName;
                // Custom tabs only for Chrome versions above 45
                if (Integer.parseInt(versionName.substring(0, versionName.indexOf("."))) > 45) {
                    CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
                    tabIntent.intent.setData(uri);
                    // Flag 65536 limits the query to activities that handle the default category;
                    // the tab is pinned to that package only when it appears among them.
                    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(tabIntent.intent, 65536)) {
                        if (TextUtils.equals(resolveInfo.activityInfo.packageName, "com.android.chrome")) {
                            tabIntent.intent.setPackage("com.android.chrome");
                        }
                    }
                    Intent intent = tabIntent.intent;
                    intent.setData(uri);
                    context.startActivity(intent, tabIntent.startAnimationBundle);
                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
            } catch (Exception unused) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception unused2) {
                }
            }
        } else {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception unused3) {
            }
        }
    }

    /**
     * Stores enabled under the same key isSetupDone reads, then moves the messaging subscription
     * between two topics built by intsToString. When disabled, it also turns off two option flags
     * and the live darken settings.
     */
    public static void updateNotificationSettings(SharedPreferences preferences, boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.SETUP_DONE, enabled);
        editor.apply();
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // With main notifications on (the default), exactly one of the two topics stays subscribed
        // depending on enabled; with them off, both are unsubscribed.
        if (preferences.getBoolean("MAINNOTIFICATION", true)) {
            messaging.subscribeToTopic(enabled ? intsToString(new int[]{640, 656, 632, 640, 680, 656, 536, 576, 520, 664, 552, 544}) : intsToString(new int[]{560, 656, 552, 552, 688, 552, 656, 664, 584, 632, 624}));
            messaging.unsubscribeFromTopic(enabled ? intsToString(new int[]{560, 656, 552, 552, 688, 552, 656, 664, 584, 632, 624}) : intsToString(new int[]{640, 656, 632, 640, 680, 656, 536, 576, 520, 664, 552, 544}));
        } else {
            messaging.unsubscribeFromTopic(intsToString(new int[]{560, 656, 552, 552, 688, 552, 656, 664, 584, 632, 624}));
            messaging.unsubscribeFromTopic(intsToString(new int[]{640, 656, 632, 640, 680, 656, 536, 576, 520, 664, 552, 544}));
        }
        // Only the disabled path resets the darken intensity to 0 with its "TURNED OFF" label and
        // clears the two option flags.
        if (enabled) {
            return;
        }
        editor.putBoolean(PrefKeys.FIRST_OPTION_ENABLED, false).apply();
        editor.putBoolean(PrefKeys.SECOND_OPTION_ENABLED, false).apply();
        editor.putInt("LIVE_DARKEN_INTENSITY", 0).apply();
        editor.putString("LIVE_DARKEN_TEXT", "TURNED OFF").apply();
    }

    /**
     * Opens the system live-wallpaper picker preset to VideoLiveWallpaperService, first choosing a
     * file if one is named and clearing this app's current live wallpaper. Returns false only if
     * both the preset picker and the generic chooser fail to launch.
     */
    public static boolean setLiveWallpaper(Activity activity, SharedPreferences preferences, String fileName, ActivityResultLauncher<Intent> liveWallpaperCallback) {
        if (fileName != null && !fileName.isEmpty()) {
            LogUtils.putBoolean(preferences, "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true);
            // The chosen file is handed to LiveWallpaperFiles before the picker opens, and the
            // flag above records that a specific file was requested.
            LiveWallpaperFiles.selectWallpaper(activity, preferences, fileName, true);
        } else {
            LogUtils.putBoolean(preferences, "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false);
        }
        try {
            // Clearing happens only when this app's live wallpaper is active; any failure is
            // ignored so the picker still opens.
            if (isLiveWallpaperSet(activity)) {
                if (Build.VERSION.SDK_INT >= 28) {
                    WallpaperManager.getInstance(activity.getApplicationContext()).clearWallpaper();
                } else {
                    WallpaperManager.getInstance(activity.getApplicationContext()).clear();
                }
            }
        } catch (Exception unused) {
        }
        try {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.addFlags(8421376);
            // The component uses a fixed package name, so it points at the service only when the
            // app runs under that package.
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName("hd.uhd.live.wallpapers.topwallpapers", VideoLiveWallpaperService.class.getCanonicalName()));
            if (liveWallpaperCallback != null) {
                liveWallpaperCallback.launch(intent, null);
            } else {
                // Without a launcher the result arrives through onActivityResult with request code
                // 3.
                activity.startActivityForResult(intent, 3);
            }
            return true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // If the preset intent cannot start, the exception is recorded and the generic live
            // wallpaper chooser is tried with the same flags and result path.
            try {
                Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                chooserIntent.addFlags(8421376);
                if (liveWallpaperCallback != null) {
                    liveWallpaperCallback.launch(chooserIntent, null);
                } else {
                    activity.startActivityForResult(chooserIntent, 3);
                }
                return true;
            } catch (Exception e2) {
                FirebaseCrashlytics.getInstance().recordException(e2);
                return false;
            }
        }
    }

    /**
     * Finds the activity behind the dialog's context and, if it exposes a lifecycle, adds an
     * observer holding the dialog weakly. Contexts without an activity or lifecycle get nothing.
     */
    public static void bindDialogLifecycle(Dialog dialog) {
        Activity activity;
        if (dialog == null) {
            return;
        }
        Context context = dialog.getContext();
        // Unwrap the dialog context until the hosting activity is found
        while (true) {
            // The walk ends at the first context that is not a ContextWrapper, meaning no activity
            // wraps the dialog.
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            } else {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (activity instanceof LifecycleOwner) {
            LifecycleOwner hostActivity = (LifecycleOwner) activity;
            WeakReference dialogRef = new WeakReference(dialog);
            // Each call adds a new observer, and setStatusBarStyle calls this every time it runs.
            hostActivity.getLifecycle().addObserver(new DialogDismissOnDestroy(dialogRef));
        }
    }

    public static void setStatusBarDefault(Dialog fullScreenDialog) {
        // -1 lets setStatusBarStyle choose the colour, and false selects the light look (white bar
        // with dark icons on API 26 and up).
        setStatusBarStyle(fullScreenDialog, -1, false);
    }

    public static void setStatusBarStyle(Dialog fullScreenDialog, int navigationColor, boolean dark) {
        if (fullScreenDialog == null) {
            return;
        }
        bindDialogLifecycle(fullScreenDialog);
        Window window = fullScreenDialog.getWindow();
        if (window != null) {
            Context context = window.getContext();
            // -1 picks a default: black when dark and white otherwise on API 26 and up, black
            // below 26; any other value is used as given.
            int color = navigationColor == -1 ? Build.VERSION.SDK_INT >= 26 ? dark ? context.getColor(android.R.color.black) : context.getColor(android.R.color.white) : context.getColor(android.R.color.black) : navigationColor;
            View decorView = window.getDecorView();
            // Light navigation bar icons are requested for the non-dark style so they stay
            // readable on a light bar.
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(!dark);
            int currentSdk = Build.VERSION.SDK_INT;
            if (currentSdk >= 26 && currentSdk < 30) {
                View legacyDecorView = window.getDecorView();
                if (legacyDecorView != null) {
                    int systemUiVisibility = legacyDecorView.getSystemUiVisibility();
                    // API 26 to 29 also get the older visibility bit 16: set when not dark,
                    // cleared when dark, with the other bits kept.
                    legacyDecorView.setSystemUiVisibility(!dark ? systemUiVisibility | 16 : systemUiVisibility & (-17));
                }
            }
            // From API 35 the bar colour is applied through ColorInsetsListener on the decor view,
            // and before that directly on the window.
            if (currentSdk >= 35) {
                View insetsDecorView = window.getDecorView();
                if (insetsDecorView != null) {
                    if (color == -1) {
                        color = window.getContext().getColor(android.R.color.white);
                    }
                    ColorInsetsListener insetsListener = new ColorInsetsListener(color);
                    ViewCompat.setOnApplyWindowInsetsListener(insetsDecorView, insetsListener);
                }
            } else {
                window.addFlags(Integer.MIN_VALUE);
                window.clearFlags(134217728);
                window.setNavigationBarColor(color);
            }
        }
        // Back callbacks are registered only from API 34; older dialogs keep their default back
        // handling.
        if (Build.VERSION.SDK_INT < 34) {
            return;
        }
        // Replace any back callback registered earlier for this dialog
        WeakHashMap callbacks = dialogRefs;
        // Removing and unregistering the earlier callback keeps repeated styling of one dialog
        // from stacking callbacks.
        WeakReference previousRef = (WeakReference) callbacks.remove(fullScreenDialog);
        OnBackInvokedDispatcher backCallbackHelper = fullScreenDialog.getOnBackInvokedDispatcher();
        if (previousRef != null) {
            OnBackInvokedCallback resourceScope = (OnBackInvokedCallback) previousRef.get();
            if (resourceScope != null) {
                backCallbackHelper.unregisterOnBackInvokedCallback(resourceScope);
            }
        }
        ReviewObserver reviewObserver = new ReviewObserver(fullScreenDialog);
        // The new ReviewObserver takes back events at default priority and is remembered weakly,
        // so the next call can unregister it.
        backCallbackHelper.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, reviewObserver);

        callbacks.put(fullScreenDialog, new WeakReference(reviewObserver));
    }
}
