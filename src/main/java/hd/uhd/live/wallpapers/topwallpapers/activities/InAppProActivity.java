/*
 * Runs the purchase screen: it lists billing products in a RecyclerView through
 * SubscriptionListAdapter and shows a price card for one product. onCreate applies the theme, the
 * secure-window flag, insets and bar colours, and turns three text views into whole-text links. It
 * then builds the adapter from the application's filtered products and an optional
 * "preSelectedItem" extra, and queues an uncached ProductsRequest on the application's Volley
 * queue. The purchase card stays hidden until bindProductDetails gets a product, and its text
 * differs for one-time purchases, free-trial subscriptions and paid subscriptions. onResume
 * reconnects billing and refills an empty list from the application's products.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.billingclient.api.BillingClient;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.billingclient.api.ProductDetails;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ButtonClickListener;
import unnamed.Database2;
import unnamed.InsetsListener;
import unnamed.LinkSpan;
import unnamed.ProductsRequest;
import unnamed.ProUnlockRunnable;
import unnamed.SpanSizer;
import unnamed.SpanUtils;
import unnamed.SubscriptionListAdapter;
import unnamed.SwitchRunnable;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable2;
import unnamed.TaskRunnable4;
import unnamed.TermsSpan;
import unnamed.TouchListener;
import unnamed.WindowLayoutHelper;

public class InAppProActivity extends AppCompatActivity {

    public static final String proRequestCode = String.valueOf(548565);

    /**
     * Both colours are parsed once, when the class loads.
     */
    public static final int COLOR_INITIAL_TEXT = Color.parseColor("#039BE5");
    public static final int COLOR_SELECTED_TEXT = Color.parseColor("#03A9F4");
    public Database2 themeHelper;
    public SharedPreferences prefs;
    public AppLoader appLoader;
    public TextView linkTextView;
    public RecyclerView recyclerView;
    public SubscriptionListAdapter productAdapter;
    public TextView actionTextView, priceTextView;
    public MaterialCardView purchaseCard;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 5 seconds after onCreate and removed in onDestroy, so it does not run after the
     * activity is destroyed.
     */
    public final ProUnlockRunnable delayedTask = new ProUnlockRunnable(this, 1);
    public ProgressBar progressBar;

    public ShimmerFrameLayout shimmerLayout;
    public boolean isDarkTheme;
    public View cachedView = null;

    /**
     * Animates from the view's current scale, so a press that is interrupted continues from
     * wherever it stopped. Returning to 1f takes 125 ms and any other target takes 150 ms; for
     * example, scaling down to 0.95 takes 150 ms and scaling back up takes 125 ms.
     */
    public static void animateScale(View view, float targetScale) {
        // Scale animation for both X and Y
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), targetScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), targetScale);

        // Combine animations
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleX, scaleY);
        scaleDown.setDuration(targetScale == 1f ? 125 : 150);
        scaleDown.setInterpolator(new DecelerateInterpolator());
        scaleDown.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        themeHelper = new Database2(InAppProActivity.this, 8);
        try {
            setTheme(
                    getResources().getIdentifier(
                            themeHelper.getThemeName(),
                            "style", getPackageName()));
        } catch (Exception ignored) {
            setTheme(R.style.AppDefault);
        }
        isDarkTheme = themeHelper.isDarkTheme();

        // The status bar always uses the automatic style, while the navigation bar is forced dark
        // under a dark theme.
        EdgeToEdge.enable(this,
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                isDarkTheme
                        ?
                        SystemBarStyle.dark(Color.TRANSPARENT)
                        :
                        SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        );
        setContentView(R.layout.activity_in_app_pro);
        // Keep the purchase screen out of screenshots and recents previews
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        prefs = getSharedPreferences(getString(R.string.app_prefs_key), MODE_PRIVATE);
        // Each creation adds one to "ioffset", starting from 2 when the key is absent.
        prefs.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2) + 1).apply();

        appLoader = (AppLoader) getApplication();
        // Billing is connected here and again in every onResume while appLoader is still set.
        appLoader.connectBilling(this);

        recyclerView = findViewById(R.id.recyclerViewProducts);
        final Window window = getWindow();
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = getTheme();

        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.getDecorView().post(new SwitchRunnable(14, this, insetsController));

        final View mainContent = findViewById(R.id.mainContent);
        // Unlike the other screens, this TaskRunnable4 (variant 5) runs on every API level. Below
        // 35, the explicit bar colours set further down are applied after it.
        runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 5));

        if (mainContent != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    mainContent,
                    new InsetsListener(this, 28));
            // Requesting insets right away dispatches them to the new listener, without waiting
            // for a later inset change.
            mainContent.requestApplyInsets();
        }

        // Below API 35 the navigation bar takes bottomNavCol and the status bar is made
        // transparent.
        if (Build.VERSION.SDK_INT < 35) {
            theme.resolveAttribute(R.attr.bottomNavCol, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }
        if (Build.VERSION.SDK_INT >= 28
                &&
                Build.VERSION.SDK_INT < 35) {
            try {
                // The cutout mode is set only on API 28 to 34, and failures are ignored.
                WindowLayoutHelper.applyCutoutMode(window.getAttributes());
            } catch (Exception ignored) {
            }
        }

        linkTextView = findViewById(R.id.linkTextView);

        SpannableString spannableTitle = new SpannableString(linkTextView.getText().toString());

        TermsSpan titleClickableSpan = new TermsSpan(this, 1);

        // The whole text becomes one TermsSpan; LinkMovementMethod is what routes taps on the text
        // to the span.
        spannableTitle.setSpan(titleClickableSpan, 0, linkTextView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkTextView.setText(spannableTitle);
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TypedValue onPrimaryContainerTypedValue = new TypedValue();
        // Resolved once and shared by the privacy and terms spans, which differ only in their
        // variant number (1 and 0).
        getTheme().resolveAttribute(R.attr.onPrimaryContainer, onPrimaryContainerTypedValue, true);

        TextView linkPrivacyTextView = findViewById(R.id.linkPrivacyTextView);
        SpannableString spannablePrivacyText = new SpannableString(linkPrivacyTextView.getText().toString());
        LinkSpan privacySpan = new LinkSpan(this, onPrimaryContainerTypedValue, 1);
        spannablePrivacyText.setSpan(privacySpan, 0, linkPrivacyTextView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkPrivacyTextView.setText(spannablePrivacyText);
        linkPrivacyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView linkTermsTextView = findViewById(R.id.linkTermsTextView);
        SpannableString spannableTermsText = new SpannableString(linkTermsTextView.getText().toString());
        LinkSpan termsSpan = new LinkSpan(this, onPrimaryContainerTypedValue, 0);
        spannableTermsText.setSpan(termsSpan, 0, linkTermsTextView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkTermsTextView.setText(spannableTermsText);
        linkTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        progressBar = findViewById(R.id.loadingProgressBar);
        actionTextView = findViewById(R.id.actionTextView);
        priceTextView = findViewById(R.id.textViewPrice);

        purchaseCard = findViewById(R.id.purchaseCard);
        purchaseCard.setOnTouchListener(new TouchListener(this, 1));
        purchaseCard.setOnClickListener(new ButtonClickListener(this, 0));
        // Card and price stay hidden until bindProductDetails receives a non-null product.
        purchaseCard.setVisibility(View.GONE);
        priceTextView.setVisibility(View.GONE);

        handler.postDelayed(delayedTask, 5000);
        findViewById(R.id.cancelButton).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new ButtonClickListener(this, 2));
        findViewById(R.id.btnTerms).setOnClickListener(new ButtonClickListener(this, 3));

        shimmerLayout = findViewById(R.id.shimmerLayout);
        // The first onResume starts the shimmer again and then clears the field. After that, both
        // onPause and onResume skip it, and onPause also stops it and clears the field if it runs
        // first.
        shimmerLayout.startShimmer();

        NestedScrollView nestedScrollView = findViewById(R.id.mainScrollView);
        nestedScrollView.post(new TaskRunnable(nestedScrollView, 0));

        // runOnUiThread on the main thread runs the task immediately, before the list is set up
        // below.
        runOnUiThread(new ProUnlockRunnable(this, 2));

        final RecyclerView.ItemAnimator defaultAnimator = recyclerView.getItemAnimator();
        // Change animations are disabled so an updated item rebinds in place without a change
        // animation. The cast assumes the default animator is a SimpleItemAnimator.
        if (defaultAnimator != null) {
            ((SimpleItemAnimator) defaultAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(defaultAnimator);

        final Bundle bundle = this.getIntent().getExtras();
        // When selectedPriceMicros still holds -1, getDiscountPercent is called before the value
        // is read for the adapter.
        if (appLoader.selectedPriceMicros == -1L) {
            appLoader.getDiscountPercent();
        }
        ArrayList<ProductDetails> products = appLoader.getFilteredProducts();
        this.productAdapter = new SubscriptionListAdapter(
                this,
                appLoader.selectedPriceMicros,
                products,
                bundle != null ? bundle.getString("preSelectedItem") : null
        );

        // A tablet in landscape gets a horizontal list (orientation 0). Otherwise a one-column
        // grid is used whose span sizes come from SpanSizer.
        if (AppUtils.isTabletLandscape(this)) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(
                            this, 0, false));
        } else {
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setSpanSizeLookup(new SpanSizer(1));
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView.setAdapter(productAdapter);
        // Nested scrolling is turned off because the list sits inside mainScrollView, which does
        // the scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        RequestQueue repository = AppLoader.getInstance().getRepository();
        repository.start();

        Request request = new ProductsRequest(this);
        // Caching is off, so each creation of the screen sends a fresh request to the network.
        request.setShouldCache(false);
        repository.add(request);
    }

    @Override
    public final void onDestroy() {
        // onResume checks appLoader for null, which this line makes true after destruction.
        handler.removeCallbacks(delayedTask);
        appLoader = null;
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
            shimmerLayout = null;
        }
        cachedView = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
            shimmerLayout = null;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (appLoader != null) {
            appLoader.setCurrentActivity(this);
            appLoader.connectBilling(this);
        }
        // When the adapter is still empty but the application now has products, the list is
        // refilled through TaskRunnable2 variant 15.
        if (
                productAdapter != null
                        &&
                        productAdapter.items.size() == 0
        ) {
            ArrayList<ProductDetails> products = appLoader.getFilteredProducts();
            if (products != null && !products.isEmpty()) {
                runOnUiThread(new TaskRunnable2(15, this, products, false));
            }
        }
        if (shimmerLayout != null) {
            shimmerLayout.startShimmer();
            shimmerLayout = null;
        }

    }

    /**
     * A null product hides both the card and the price; a non-null one shows them and fills the
     * text by product type. In the one-time branch, the bold span runs from 0 to
     * SpanUtils.endIndex(tIndex, string), where tIndex is 3 when the price contains "." and 2
     * otherwise. Bold is applied only when that end is positive.
     */
    public final void bindProductDetails(final ProductDetails productDetails) {
        if (productDetails != null) {
            purchaseCard.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.VISIBLE);
            if (productDetails.getProductType().equals(BillingClient.ProductType.INAPP)) {
                ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
                String formattedPrice = offer.getFormattedPrice();
                actionTextView.setText("Get Pro");
                String string = getResources().getString(R.string.pay_for_lifetime);
                Object[] objArr = new Object[]{formattedPrice};
                string = String.format(string, objArr);
                SpannableString spannableDesc = new SpannableString(string);

                int tIndex = 3;
                if (!formattedPrice.contains(".")) {
                    tIndex = 2;
                }
                int boldEnd = SpanUtils.endIndex(tIndex, string);
                if (boldEnd > 0) {
                    spannableDesc.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            0,
                            boldEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                priceTextView.setText(spannableDesc);
            } else {
                // pickBestOffer is tried first and the first listed offer is the fallback.
                // selectedOffer stays null when the product lists no offers.
                ProductDetails.SubscriptionOfferDetails selectedOffer =
                        AppLoader.pickBestOffer(productDetails);

                if (selectedOffer == null
                        &&
                        productDetails.getSubscriptionOfferDetails() != null
                        &&
                        !productDetails.getSubscriptionOfferDetails().isEmpty()) {
                    selectedOffer = productDetails.getSubscriptionOfferDetails().get(0);
                }

                String formattedPrice, offerPhase;
                final boolean isFreeTrial = AppLoader.isFreeTrial(selectedOffer);

                // The price comes from the recurring phase, or is "" when there is none.
                final ProductDetails.PricingPhase recurringPhase = AppLoader.getRecurringPhase(selectedOffer);
                if (recurringPhase != null) {
                    formattedPrice = recurringPhase.getFormattedPrice();
                } else {
                    formattedPrice = "";
                }

                // The free-trial text needs at least one pricing phase, because the first phase
                // supplies the trial period.
                if (
                        isFreeTrial
                                &&
                                selectedOffer != null
                                &&
                                selectedOffer.getPricingPhases() != null
                                &&
                                !selectedOffer.getPricingPhases().getPricingPhaseList().isEmpty()
                ) {
                    offerPhase = recurringPhase != null ? AppLoader.formatSubscriptionPeriod(recurringPhase.getBillingPeriod(), true) : "";
                    final ProductDetails.PricingPhase freePhase = selectedOffer.getPricingPhases().getPricingPhaseList().get(0);
                    final String freeTrialPeriod = AppLoader.formatSubscriptionPeriod(freePhase.getBillingPeriod(), false);

                    actionTextView.setText("START FREE TRIAL");
                    String string = getResources().getString(R.string.free_trial_price_format);
                    // The arguments are the price, the recurring period and the trial period.
                    // Lowercasing with Locale.ENGLISH keeps the device locale from changing the
                    // letters.
                    Object[] objArr = new Object[]{formattedPrice, offerPhase.toLowerCase(Locale.ENGLISH), freeTrialPeriod};
                    string = String.format(string, objArr);
                    SpannableString spannableDesc = new SpannableString(string);

                    int tIndex = 3;
                    if (!formattedPrice.contains(".")) {
                        tIndex = 2;
                    }
                    // The bold end is one character past endIndex. The bounds check keeps setSpan
                    // within the string; for example, an endIndex of -1 gives 0, and no bold is
                    // applied.
                    int offer = SpanUtils.endIndex(tIndex, string) + 1;
                    if (offer > 0 && offer <= string.length()) {
                        spannableDesc.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                0,
                                offer,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    priceTextView.setText(spannableDesc);
                } else {
                    // Paid subscriptions format the period with false, keep its case as returned,
                    // and pass only two arguments to the format.
                    offerPhase = recurringPhase != null ? AppLoader.formatSubscriptionPeriod(recurringPhase.getBillingPeriod(), false) : "";
                    actionTextView.setText("SUBSCRIBE");
                    String string = getResources().getString(R.string.paid_subscription_price_format);
                    Object[] objArr = new Object[]{formattedPrice, offerPhase};
                    string = String.format(string, objArr);
                    SpannableString spannableDesc = new SpannableString(string);

                    int tIndex = 3;
                    if (!formattedPrice.contains(".")) {
                        tIndex = 2;
                    }
                    // The same bold-span rule as the free-trial branch: one character past
                    // endIndex, applied only inside the string's length.
                    int offer = SpanUtils.endIndex(tIndex, string) + 1;
                    if (offer > 0 && offer <= string.length()) {
                        spannableDesc.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                0,
                                offer,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    priceTextView.setText(spannableDesc);
                }
            }
        } else {
            purchaseCard.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);
        }
    }
}
