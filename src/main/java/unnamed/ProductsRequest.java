package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pro screen asks the server again which plans to offer (ptshow: 0 all, 1 lifetime only,
 * 2 subscriptions only; sub_i: "m" for the monthly plan as reference, else the yearly one) and
 * refreshes its list with them. A failed request keeps what is stored.
 */
public final class ProductsRequest extends JsonArrayRequest {

    public ProductsRequest(InAppProActivity activity) {
        super(Request.Method.GET, "https://api.example/scripts_n/v2/get_database_version.php", null,
                response -> onConfig(activity, response), error -> { });
    }

    /** Stores the plans the server offers (ptshow, sub_i) and sets them on the onboarding screen. */
    static void applyPlans(JSONObject config, SharedPreferences.Editor editor) throws JSONException {
        if (config.has("ptshow")) {
            int mode = config.getInt("ptshow");
            OnBoardingActivity.counter = mode > 2 || mode < 0 ? 0 : mode;
            editor.putInt(PrefKeys.SHOW_MODE_KEY, OnBoardingActivity.counter);
        }
        if (config.has("sub_i")) {
            editor.putString(PrefKeys.SUB_ITEM_KEY, config.getString("sub_i"));
            OnBoardingActivity.pageNames = config.getString("sub_i").toLowerCase(Locale.ENGLISH).equals("m")
                    ? new String[]{PrefKeys.MONTHLY, PrefKeys.LIFETIME}
                    : new String[]{PrefKeys.ANNUAL, PrefKeys.LIFETIME};
        }
    }

    static void onConfig(InAppProActivity activity, JSONArray response) {
        if (activity.isFinishing() || activity.isDestroyed() || activity.appLoader == null || response.length() == 0) {
            return;
        }
        try {
            JSONObject config = response.getJSONObject(0);
            SharedPreferences.Editor editor = activity.prefs.edit();
            applyPlans(config, editor);
            editor.apply();
        } catch (Exception e) {
            return;
        }
        ArrayList products = activity.appLoader.getFilteredProducts();
        if (!products.isEmpty()) {
            activity.runOnUiThread(new TaskRunnable2(15, activity, products, false));
        }
    }
}
