/*
 * Reports a purchase to the server as a form POST and keeps the purchase's JSON in a separate
 * store until an answer arrives. The constructor writes that entry right away. The success
 * listener removes it by token and sets a flag true in loader.prefs. The error listener sets the
 * same flag false and leaves the entry in place. getParams builds the form from the saved fields
 * when Volley writes the body.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a purchase to the server (POST). Until the server answers, the purchase data stays in
 * the encrypted store under its token; an answer removes it and sets "684684" (report done).
 */
public final class PurchaseTokenRequest extends StringRequest {
    // The endpoint is not in the source; a placeholder under the app's API host
    public static final String URL = "https://api.example/scripts_n/v2/purchase_token.php";

    public final AppLoader loader;
    public final SharedPreferences store;
    public final String productId;
    public final String source;
    public final String countryCode;
    public final String displayPrice;
    public final Purchase purchase;

    public PurchaseTokenRequest(final AppLoader loader, final SharedPreferences store, String productId, String source, String countryCode, String displayPrice, final Purchase purchase) {
        // Method 1 is Volley's POST, so the fields from getParams go in the request body.
        super(1, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The entry is keyed by this purchase's token, so only this purchase's saved JSON
                // is dropped.
                store.edit().remove(purchase.getPurchaseToken()).apply();
                if (loader.prefs != null) {
                    loader.prefs.edit().putBoolean(String.valueOf(684684), true).apply();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // On failure the saved JSON stays under its token.
                if (loader.prefs != null) {
                    loader.prefs.edit().putBoolean(String.valueOf(684684), false).apply();
                }
            }
        });
        this.loader = loader;
        this.store = store;
        this.productId = productId;
        this.source = source;
        this.countryCode = countryCode;
        this.displayPrice = displayPrice;
        this.purchase = purchase;
        // The JSON is written at construction, before any answer can come, so it is held even if
        // no answer ever arrives.
        store.edit().putString(purchase.getPurchaseToken(), purchase.getOriginalJson()).apply();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // With no productId, the purchase's own product list goes in List.toString form, such as
        // "[a, b]".
        params.put("product_id", productId != null ? productId : String.valueOf(purchase.getProducts()));
        params.put("purchase_token", purchase.getPurchaseToken());
        // A purchase can have no order id; it is sent as "".
        params.put("order_id", purchase.getOrderId() != null ? purchase.getOrderId() : "");
        params.put("package_name", purchase.getPackageName());
        params.put("source", source);
        params.put("country", countryCode != null ? countryCode : "");
        params.put("price", displayPrice);
        return params;
    }
}
