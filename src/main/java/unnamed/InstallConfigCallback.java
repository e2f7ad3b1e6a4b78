/*
 * Handles Volley JSON-array responses for MainActivity, with the mode choosing between two jobs.
 * Mode 0 reads the first object as remote settings, copies each recognised key into shared
 * preferences, and sets OnBoardingActivity's static counter and pageNames from the ptshow,
 * country-list and sub_i values. Any other mode turns each object into a CategoryItem appended to
 * activity.itemList. If that list ends up non-empty, it is attached to the activity's RecyclerView
 * and the more_layout section is shown. Both paths drop the response once the activity is
 * destroyed or finishing, and both swallow exceptions.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InstallConfigCallback implements Response.Listener<JSONArray> {
    /**
     * 0 selects settings handling; every other value selects the list path.
     */
    public final int mode;
    public final MainActivity activity;

    public InstallConfigCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray obj) {
        int i = this.mode;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                JSONArray jSONArray = (JSONArray) obj;
                // The response can arrive after the activity is gone; nothing is stored then.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                try {
                    // Only the first object is read, so an empty array leaves preferences and
                    // statics untouched.
                    if (jSONArray.length() > 0) {
                        JSONObject jSONObject = jSONArray.getJSONObject(0);
                        // The preferences file is named by a string resource and opened in private
                        // mode (0); the same file is read back below as the fallback for the show
                        // mode.
                        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(2131951991), 0);
                        // One editor collects all edits, and each apply writes everything queued
                        // so far, so keys stored before a later JSON error are kept.
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        if (jSONObject.has("version")) {
                            edit.putInt("CURRENTDATABASEVERSION", jSONObject.getInt("version"));
                            edit.apply();
                        }
                        if (jSONObject.has("bskipfrequncy")) {
                            edit.putInt("bskipfrequncy", jSONObject.getInt("bskipfrequncy"));
                            edit.apply();
                        }
                        if (jSONObject.has("bloadedtime")) {
                            edit.putInt("bloadedtime", jSONObject.getInt("bloadedtime"));
                            edit.apply();
                        }
                        if (jSONObject.has("finterskiptime")) {
                            edit.putInt("finterskiptime", jSONObject.getInt("finterskiptime"));
                            edit.apply();
                        }
                        if (jSONObject.has("mpkgname")) {
                            edit.putString("mpkgname", jSONObject.getString("mpkgname"));
                            edit.apply();
                        }
                        if (jSONObject.has("moffset")) {
                            edit.putFloat("moffset", jSONObject.getInt("moffset"));
                            edit.apply();
                            // mloffset is half the offset, using integer division before widening
                            // to float, so a moffset of 5 gives an mloffset of 2.0, not 2.5.
                            edit.putFloat("mloffset", jSONObject.getInt("moffset") / 2);
                            edit.apply();
                        }
                        if (jSONObject.has("imindelay")) {
                            edit.putInt("imindelay", jSONObject.getInt("imindelay"));
                            edit.apply();
                        }
                        if (jSONObject.has("imaxdelay")) {
                            edit.putInt("imaxdelay", jSONObject.getInt("imaxdelay"));
                            edit.apply();
                        }
                        if (jSONObject.has("bfreq")) {
                            edit.putInt("bfreq", jSONObject.getInt("bfreq"));
                            edit.apply();
                        }
                        // This preference key persists the show mode, and
                        // OnBoardingActivity.counter mirrors it in memory for the steps below.
                        String str = PrefKeys.SHOW_MODE_KEY;
                        if (jSONObject.has("ptshow")) {
                            try {
                                int i2 = jSONObject.getInt("ptshow");
                                OnBoardingActivity.counter = i2;
                                // Only 0, 1 and 2 are kept; any other number, such as 5 or -1,
                                // resets the mode to 0 before it is saved.
                                if (i2 > 2 || i2 < 0) {
                                    OnBoardingActivity.counter = 0;
                                }
                                edit.putInt(str, OnBoardingActivity.counter).apply();
                            } catch (Exception ignored) {
                                // A ptshow that is not an integer leaves the saved mode unchanged
                                // and reloads it, defaulting to 0.
                                OnBoardingActivity.counter = sharedPreferences.getInt(str, 0);
                            }
                        } else {
                            OnBoardingActivity.counter = sharedPreferences.getInt(str, 0);
                        }
                        String lowerCase = AppUtils.getCountryCode(activity);
                        // A match in the first list skips the "subcc" list entirely.
                        countryCheck:
                        {
                            // The first country list is always saved whole but only scanned while
                            // the mode is 0 or 2; a match forces mode 1 and saves it.
                            if (jSONObject.has("")) {
                                sharedPreferences.edit().putString(PrefKeys.COUNTRIES_KEY, jSONObject.getString("").trim()).apply();
                                int i3 = OnBoardingActivity.counter;
                                if (i3 == 2 || i3 == 0) {
                                    // Errors while scanning a list are swallowed, so the remaining
                                    // keys are still processed.
                                    try {
                                        for (String str2 : jSONObject.getString("").trim().split("")) {
                                            // Each entry is compared case-insensitively with the
                                            // device country code from AppUtils.
                                            if (str2.toLowerCase(Locale.ENGLISH).equalsIgnoreCase(lowerCase)) {
                                                OnBoardingActivity.counter = 1;
                                                edit.putInt(str, 1).apply();
                                                break countryCheck;
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            if (jSONObject.has("subcc")) {
                                sharedPreferences.edit().putString(PrefKeys.SUB_COUNTRIES_KEY, jSONObject.getString("").trim()).apply();
                                int i4 = OnBoardingActivity.counter;
                                // The second list is scanned only in mode 0 or 1, so a mode
                                // already at 2 stays as is; a match sets mode 2 and saves it.
                                if (i4 == 1 || i4 == 0) {
                                    try {
                                        for (String str3 : jSONObject.getString("subcc").trim().split("")) {
                                            if (str3.toLowerCase(Locale.ENGLISH).equalsIgnoreCase(lowerCase)) {
                                                OnBoardingActivity.counter = 2;
                                                edit.putInt(str, 2).apply();
                                                // This break leaves only the for loop.
                                                break;
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // sub_i is saved verbatim, then its lowercased form decides which of two
                        // plan-name pairs OnBoardingActivity.pageNames holds; LIFETIME is second
                        // in both.
                        if (jSONObject.has("sub_i")) {
                            sharedPreferences.edit().putString(PrefKeys.SUB_ITEM_KEY, jSONObject.getString("sub_i")).apply();
                            if (jSONObject.getString("sub_i").toLowerCase(Locale.ENGLISH).equals("")) {
                                OnBoardingActivity.pageNames = new String[]{PrefKeys.ANNUAL, PrefKeys.LIFETIME};
                            } else {
                                OnBoardingActivity.pageNames = new String[]{PrefKeys.MONTHLY, PrefKeys.LIFETIME};
                            }
                        }
                        // Each boolean flag is written only when present, so an absent key keeps
                        // the previously saved value.
                        if (jSONObject.has("")) {
                            edit.putBoolean("EU_USER", jSONObject.getBoolean("")).apply();
                        }
                        if (jSONObject.has("")) {
                            edit.putBoolean("US_USER", jSONObject.getBoolean("")).apply();
                        }
                    }
                } catch (Exception e) {
                    // A JSON error ends settings handling silently; any edits applied before it
                    // remain saved.
                    e.getMessage();
                }
                return;
            default:
                // In list mode each qualifying object becomes a CategoryItem appended to
                // activity.itemList; the list is not cleared first, so existing items stay ahead
                // of new ones.
                JSONArray jSONArray2 = (JSONArray) obj;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                ArrayList arrayList = activity.itemList;
                // Without an item list, nothing is parsed or shown.
                if (arrayList != null) {
                    try {
                        int i5 = 0;
                        while (true) {
                            if (i5 >= jSONArray2.length()) {
                                break;
                            }
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i5);
                            // Objects lacking the first checked key are skipped. When name is
                            // missing, the title comes from the same key as the first argument,
                            // and a missing package_name becomes an empty string.
                            if (jSONObject2.has("")) {
                                if (jSONObject2.has("name")) {
                                    boolean has = jSONObject2.has("package_name");
                                    // This is the same list object as arrayList.
                                    ArrayList arrayList2 = activity.itemList;
                                    if (has) {
                                        arrayList2.add(new CategoryItem(jSONObject2.getString(""), jSONObject2.getString("name"), "", 0, jSONObject2.getString("package_name")));
                                    } else {
                                        arrayList2.add(new CategoryItem(jSONObject2.getString(""), jSONObject2.getString("name"), "", 0, ""));
                                    }
                                } else if (jSONObject2.has("package_name")) {
                                    arrayList.add(new CategoryItem(jSONObject2.getString(""), jSONObject2.getString(""), "", 0, jSONObject2.getString("package_name")));
                                } else {
                                    arrayList.add(new CategoryItem(jSONObject2.getString(""), jSONObject2.getString(""), "", 0, ""));
                                }
                            }
                            i5++;
                        }
                    } catch (Exception e2) {
                        // A bad object stops parsing, but items added before it are still
                        // displayed by the next block.
                        e2.getMessage();
                    }
                    try {
                        // The RecyclerView is set up only for a non-empty list: a vertical
                        // LinearLayoutManager, an adapter tagged more_apps, nested scrolling
                        // turned off, and finally the more_layout section made visible.
                        if (activity.itemList.size() != 0) {
                            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                            WallpaperCategoryAdapter wallpaperCategoryAdapter = new WallpaperCategoryAdapter(activity, activity.itemList, "more_apps");
                            activity.recyclerView.setAdapter(wallpaperCategoryAdapter);
                            activity.recyclerView.setNestedScrollingEnabled(false);
                            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.more_layout);
                            linearLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        // A setup failure is swallowed, and this call then does not make the
                        // section visible.
                        e3.getMessage();
                        return;
                    }
                }
                return;
        }
    }
}
