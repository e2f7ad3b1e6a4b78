/*
 * Holds the process-wide state for Google Play Billing, LevelPlay interstitial ads and ad-network
 * privacy settings, and pushes the resulting pro status into preferences and onto the current
 * screen. Billing starts in connectBilling, which builds one BillingClient with this object as its
 * listener. onBillingSetupFinished then queries product details and owned purchases, and retries
 * acknowledgements saved in preferences. Both purchase queries report into onPurchasesQueried,
 * which decides pro status (with a three-day grace for suspended subscriptions) and writes it
 * through applyProStatus; new purchases arrive in onPurchasesUpdated and go through handlePurchase
 * and setProStatus. Ads go through initAds, which either starts LevelPlay once or creates and
 * loads the interstitial. Retries are Runnables posted on main-looper Handlers, each cancelled
 * before it is posted again.
 */
package hd.uhd.live.wallpapers.topwallpapers.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;
import com.google.android.material.card.MaterialCardView;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.inmobi.sdk.InMobiSdk;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloaderConfig;
import unnamed.PurchaseQueryListener;
import unnamed.LiveWallpaperUtils;
import unnamed.AdapterHost;
import unnamed.PurchaseFlowRunnable;
import unnamed.LifecycleCallbacks;
import unnamed.DownloadProgressListener;
import unnamed.DialogClickListener;
import unnamed.ActivityUtils;
import unnamed.PurchaseTokenRequest;
import unnamed.ImpressionListener;
import unnamed.PrefKeys;
import unnamed.ByteBufferFetcher;
import unnamed.DownloadRequestQueue;
import unnamed.ProUnlockRunnable;
import unnamed.TaskRunnable2;
import unnamed.AppUtils;
import unnamed.MessageRunnable;
import unnamed.ActivityDismissListener;
import unnamed.DialogShowRunnable;
import unnamed.AcknowledgeListener;
import unnamed.AppRunnable;
import unnamed.ProductDetailsCallback;
import unnamed.InterstitialShowRunnable;
import unnamed.NetworkClient;

/**
 * Acts as both the purchase listener and the connection-state listener of the single BillingClient
 * it builds, so purchase results and connection results are delivered to this object.
 */
public class AppLoader extends Application implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Both constants are built once, when the class loads, by passing int arrays through
     * AppUtils.intsToString. appKey goes into the LevelPlay init request, and adUnitId names the
     * interstitial and appears in the not-ready error that showInterstitial reports.
     */
    public static final String appKey, adUnitId;
    static {
        int[] dataArray1 = {392, 400, 392, 432, 416, 392, 392, 792, 424};
        int[] dataArray2 = {832, 408, 936, 808, 448, 808, 400, 928, 920, 416, 432, 840, 856, 896, 408, 872};
        appKey = AppUtils.intsToString(dataArray1);
        adUnitId = AppUtils.intsToString(dataArray2);
    }

    /**
     * Assigned first thing in onCreate and returned by getInstance; it is null until the
     * application object has been created.
     */
    public static AppLoader instance;
    /**
     * Created lazily by getRepository; purchase reports from handlePurchase are added to this one
     * shared queue.
     */
    public RequestQueue repository;

    /**
     * scheduleBillingRetry posts a retry only while this is above zero; onCreate resets it to
     * zero.
     */
    public int pendingCount = 0;
    public boolean pendingFlag = false;
    /**
     * Registered with LevelPlay as the impression-data listener when initAds first creates the
     * interstitial.
     */
    public final ImpressionListener impressionListener = new ImpressionListener(this);
    /**
     * When interstitials are not in use, loadInterstitial posts initRetry five seconds out on this
     * handler. initAds cancels it just before calling LevelPlay.init.
     */
    public final Handler initHandler = new Handler(Looper.getMainLooper());
    public final AppRunnable initRetry = new AppRunnable(this, 4);
    /**
     * Throttle for loadInterstitial. It is cleared after each loadAd call, and adRetry is posted
     * five seconds later. While it is false, only a caller that passes ignoreThrottle can start
     * another load.
     */
    public boolean adLoadAllowed = true;
    public final Handler adHandler = new Handler(Looper.getMainLooper());
    public final MessageRunnable adRetry = new MessageRunnable(this, 3);

    /**
     * Selects the branch taken in initAds and loadInterstitial. When true, the interstitial object
     * is created and loaded. When false, LevelPlay initialization or its delayed retry is used
     * instead.
     */
    public boolean useInterstitial = false;
    /**
     * Listener set on the interstitial when it is created, and passed to showInterstitial by
     * handleInterstitial.
     */
    public final AdapterHost adListener = new AdapterHost((Object) this);
    /**
     * Given to LevelPlay.init as the initialization listener.
     */
    public final ByteBufferFetcher initListener = new ByteBufferFetcher(this, 5);

    /**
     * Guards LevelPlay.init so that initAds starts initialization at most once per process.
     */
    public boolean initStarted = false;
    /**
     * Stays null until initAds creates it for adUnitId. Every ad method checks it for null before
     * use.
     */
    public LevelPlayInterstitialAd interstitialAd = null;


    /**
     * Built on the first connectBilling call and reused afterwards. Every billing call checks it
     * for null and isReady before using it.
     */
    public BillingClient billingClient = null;
    /**
     * Weak, so getCurrentActivity returns null once the registered screen has been garbage
     * collected. Status updates and splash release then reach no screen.
     */
    public WeakReference<Activity> currentActivityRef = new WeakReference<>(null);
    /**
     * Billing connection retries scheduled by scheduleBillingRetry are posted here.
     */
    public final Handler billingRetryHandler = new Handler(Looper.getMainLooper());
    public final AppRunnable billingRetryTask = new AppRunnable(this, 5);


    /**
     * Set from isFeatureSupported after a successful setup. When it is false, only the lifetime
     * in-app product is queried.
     */
    public boolean subscriptionsSupported = true;
    /**
     * Exponent for the retry backoff. It grows by one on each non-immediate retry and is reset to
     * zero by onCreate and by a successful setup.
     */
    public int billingRetryCount = 0;
    /**
     * Once a retry has been posted, this stops further non-immediate calls from rescheduling it.
     * Immediate calls still replace the pending retry.
     */
    public boolean billingRetryScheduled = false;

    public final Handler reconnectHandler = new Handler(Looper.getMainLooper());
    /**
     * scheduleReconnect returns early while this is set, so at most one reconnect is pending at a
     * time.
     */
    public boolean reconnecting = false;
    /**
     * Backoff step for scheduleReconnect. It is reset to zero when removeUnacknowledgedToken
     * empties the stored token set.
     */
    public int reconnectAttempts = 0;
    public final AppRunnable reconnectTask = new AppRunnable(this, 6);

    /**
     * Raw list whose elements are cast to ProductDetails by updateDiscount, getFilteredProducts
     * and hasAnyProduct. connectBilling re-queries products while it is empty.
     */
    public final ArrayList productDetailsList = new ArrayList<>();
    /**
     * Prices in micros; -1 means not known yet. updateDiscount reads them, and it fills
     * lifetimePriceMicros from productDetailsList when it is still unknown.
     */
    public long annualPriceMicros = -1;
    public long threeMonthPriceMicros = -1;
    public long sixMonthPriceMicros = -1;
    public long lifetimePriceMicros = -1;
    public long monthlyPriceMicros = -1;
    /**
     * Stays -1 unless updateDiscount computes a value between 1 and 95.
     */
    public int discountPercent = -1;
    public long selectedPriceMicros = -1;
    /**
     * Set before each product query is sent, so connectBilling does not send a second query while
     * the first is outstanding.
     */
    public boolean productsQueried = false;
    /**
     * In-memory pro flag. applyProStatus writes it to the SETUP_DONE preference and pushes it to
     * the current screen.
     */
    public boolean proActive = false;
    /**
     * Set to true once any purchase check finishes, whether it succeeded, failed or the service
     * disconnected.
     */
    public boolean purchaseChecked = false;
    /**
     * Incremented for each pair of purchase queries. onPurchasesQueried drops results whose
     * generation is older. For example, if queries 3 and 4 overlap, only the results of generation
     * 4 are applied.
     */
    public int queryGeneration = 0;
    /**
     * verifyTask is the re-check timer. queryActivePurchases posts it 60 s out as a fallback.
     * onPurchasesQueried then cancels it or reposts it at 15 minutes, 10 minutes or 45 s,
     * depending on the outcome.
     */
    public final Handler verifyHandler = new Handler(Looper.getMainLooper());
    public final AppRunnable verifyTask = new AppRunnable(this, 1);
    /**
     * Last known purchase of each kind. launchPurchaseFlow refuses any new purchase while either
     * of them is non-null.
     */
    public Purchase subscriptionPurchase = null;
    public Purchase lifetimePurchase = null;
    /**
     * Display price captured in launchPurchaseFlow and sent with the purchase report in
     * handlePurchase. It is cleared at the start of every purchase flow.
     */
    public String formattedPrice = "";

    /**
     * Loaded in onCreate. initAds and configureAdsPrivacy fill it only when it is still null.
     */
    public SharedPreferences prefs;
    /**
     * Wall-clock time in milliseconds of the last refresh that refreshPurchasesThrottled let
     * through.
     */
    public long lastPurchaseRefreshTime = 0;

    // Set once the ad SDK has started (ByteBufferFetcher kind 5)
    public boolean adsInitialized = false;
    // Interstitials closed without being shown, and interstitials shown (ImpressionListener)
    public int adCloseSkippedCount = 0;
    public int interstitialShownCount = 0;
    // The screen that last registered itself; getCurrentActivity() reads the weak reference
    public Activity currentActivity;

    /**
     * Turns an ISO 8601 billing period into a label. Common periods come straight from the switch,
     * and deviceShort drops the leading "1 " for one week, one month or one year. Null or empty
     * input gives "".
     */
    public static String formatSubscriptionPeriod(String period, boolean deviceShort) {
        if (period == null || period.isEmpty()) {
            return "";
        }
        switch (period) {
            case "P7D":
                return "7 Days";
            case "P14D":
                return "14 Days";
            case "P3D":
                return "3 Days";
            case "P1W":
                return deviceShort ? "Week" : "1 Week";
            case "P1M":
                return deviceShort ? "Month" : "1 Month";
            case "P2M":
                return "2 Months";
            case "P3M":
                return "3 Months";
            case "P6M":
                return "6 Months";
            case "P1Y":
                return deviceShort ? "Year" : "1 Year";
            default:
                // Any other period has its first and last characters stripped, the middle parsed
                // as a number, and the unit taken from the last letter, singular only for 1. For
                // example, "P5D" becomes "5 Days" and "P1D" becomes "1 Day". A compound period
                // such as "P1Y2M" fails to parse, and "P" alone throws on substring; both return
                // the input unchanged.
                try {
                    int value = Integer.parseInt(period.substring(1, period.length() - 1));
                    if (period.startsWith("P") && period.endsWith("D")) {
                        return value + (value == 1 ? " Day" : " Days");
                    } else if (period.startsWith("P") && period.endsWith("W")) {
                        return value + (value == 1 ? " Week" : " Weeks");
                    } else if (period.startsWith("P") && period.endsWith("M")) {
                        return value + (value == 1 ? " Month" : " Months");
                    } else if (period.startsWith("P") && period.endsWith("Y")) {
                        return value + ((value == 1) ? " Year" : " Years");
                    }
                } catch (Exception ignored) {
                }
                return period;
        }
    }

    /**
     * Returns the first phase that recurs indefinitely, which is the price charged after any trial
     * or intro phases. If no phase recurs, it returns the last phase. It returns null for a null
     * offer or an empty phase list.
     */
    public static ProductDetails.PricingPhase getRecurringPhase(ProductDetails.SubscriptionOfferDetails offer) {
        if (offer == null || offer.getPricingPhases() == null || offer.getPricingPhases().getPricingPhaseList().isEmpty()) {
            return null;
        }
        java.util.List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();

        for (ProductDetails.PricingPhase phase : phases) {
            if (phase.getRecurrenceMode() == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                return phase;
            }
        }

        return phases.get(phases.size() - 1);
    }

    /**
     * Chooses the offer to show and buy in one pass that sorts offers into buckets, then returns
     * the highest-ranked bucket that was filled. The ranking is: longest free trial; cheapest paid
     * intro price; recurring base plan; first recurring offer; first non-recurring free offer;
     * first non-recurring base plan; otherwise the first listed offer. It returns null only when
     * details or its offer list is null or empty.
     */
    public static ProductDetails.SubscriptionOfferDetails pickBestOffer(ProductDetails details) {
        if (details == null || details.getSubscriptionOfferDetails() == null || details.getSubscriptionOfferDetails().isEmpty()) {
            return null;
        }
        java.util.List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        ProductDetails.SubscriptionOfferDetails bestFreeOffer = null;
        ProductDetails.SubscriptionOfferDetails bestBasePlanOffer = null;
        ProductDetails.SubscriptionOfferDetails bestPaidDiscountOffer = null;
        ProductDetails.SubscriptionOfferDetails bestIntroFreeOffer = null;
        ProductDetails.SubscriptionOfferDetails firstPaidOffer = null;
        ProductDetails.SubscriptionOfferDetails firstRecurringOffer = null;
        long cheapestIntroductoryMicros = Long.MAX_VALUE;
        int longestFreeTrialDays = -1;
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            // Offers without pricing phases are skipped, so they can only come back through the
            // offers.get(0) fallback at the end.
            if (offer == null || offer.getPricingPhases() == null || offer.getPricingPhases().getPricingPhaseList().isEmpty()) {
                continue;
            }
            boolean hasRecurringPricing = hasRecurringPricingPhase(offer);
            java.util.List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
            ProductDetails.PricingPhase firstPhase = phases.get(0);
            ProductDetails.PricingPhase recurringPhase = getRecurringPhase(offer);
            // Offers with no indefinitely recurring phase never compete with renewing offers. They
            // only fill the two fallback buckets, and in each of those the first match wins.
            if (!hasRecurringPricing) {
                if (firstPhase.getPriceAmountMicros() == 0 && bestFreeOffer == null) {
                    bestFreeOffer = offer;
                } else if (offer.getOfferId() == null && bestBasePlanOffer == null) {
                    bestBasePlanOffer = offer;
                }
                continue;
            }
            if (firstRecurringOffer == null) {
                firstRecurringOffer = offer;
            }
            // A free first phase marks a trial. Its length is turned into approximate days: weeks
            // times 7, months times 30, years times 365. For example, "P1M" gives 30 days, which
            // beats "P14D" at 14 days. An unparseable period counts as 0 days.
            if (firstPhase.getPriceAmountMicros() == 0) {
                String trialPeriod = firstPhase.getBillingPeriod();
                int trialDays = 0;
                if (trialPeriod != null && !trialPeriod.isEmpty()) {
                    try {
                        if (trialPeriod.startsWith("P") && trialPeriod.endsWith("D")) {
                            trialDays = Integer.parseInt(trialPeriod.substring(1, trialPeriod.length() - 1));
                        } else if (trialPeriod.startsWith("P") && trialPeriod.endsWith("W")) {
                            trialDays = 7 * Integer.parseInt(trialPeriod.substring(1, trialPeriod.length() - 1));
                        } else if (trialPeriod.startsWith("P") && trialPeriod.endsWith("M")) {
                            trialDays = 30 * Integer.parseInt(trialPeriod.substring(1, trialPeriod.length() - 1));
                        } else if (trialPeriod.startsWith("P") && trialPeriod.endsWith("Y")) {
                            trialDays = 365 * Integer.parseInt(trialPeriod.substring(1, trialPeriod.length() - 1));
                        }
                    } catch (Exception ignored) {
                        trialDays = 0;
                    }
                }
                // The first trial is always taken. After that, only a strictly longer trial
                // replaces it, so ties keep the earlier offer.
                if (bestIntroFreeOffer == null || trialDays > longestFreeTrialDays) {
                    bestIntroFreeOffer = offer;
                    longestFreeTrialDays = trialDays;
                }
                continue;
            }
            // A paid first phase cheaper than the recurring price is an intro discount, and the
            // lowest one wins. For example, an intro phase at 990000 micros beats one at 1490000.
            // A recurring offer without such a discount and with no offer id is a base plan; a
            // later base plan replaces an earlier one.
            if (recurringPhase != null && firstPhase.getPriceAmountMicros() < recurringPhase.getPriceAmountMicros()) {
                if (firstPhase.getPriceAmountMicros() < cheapestIntroductoryMicros) {
                    cheapestIntroductoryMicros = firstPhase.getPriceAmountMicros();
                    bestPaidDiscountOffer = offer;
                }
            } else if (offer.getOfferId() == null) {
                firstPaidOffer = offer;
            }
        }
        if (bestIntroFreeOffer != null) {
            return bestIntroFreeOffer;
        }
        if (bestPaidDiscountOffer != null) {
            return bestPaidDiscountOffer;
        }
        if (firstPaidOffer != null) {
            return firstPaidOffer;
        }
        if (firstRecurringOffer != null) {
            return firstRecurringOffer;
        }
        if (bestFreeOffer != null) {
            return bestFreeOffer;
        }
        if (bestBasePlanOffer != null) {
            return bestBasePlanOffer;
        }
        return offers.get(0);
    }

    public static synchronized AppLoader getInstance() {
        return instance;
    }

    /**
     * For an in-app product, returns the one-time price. For a subscription, returns the recurring
     * price of the offer pickBestOffer chooses, so a trial offer reports what is charged after the
     * trial. Returns -1 when no price is available. pd must be non-null.
     */
    public static long getPriceMicros(ProductDetails pd) {
        if (pd.getProductType().equals(BillingClient.ProductType.INAPP)) {
            ProductDetails.OneTimePurchaseOfferDetails oneTime = pd.getOneTimePurchaseOfferDetails();
            return oneTime != null ? oneTime.getPriceAmountMicros() : -1;
        }
        ProductDetails.SubscriptionOfferDetails offer = pickBestOffer(pd);
        ProductDetails.PricingPhase phase = getRecurringPhase(offer);
        return phase != null ? phase.getPriceAmountMicros() : -1;
    }

    /**
     * True only when the first pricing phase costs exactly zero micros. A null offer or an empty
     * phase list gives false.
     */
    public static boolean isFreeTrial(ProductDetails.SubscriptionOfferDetails offer) {
        return offer != null
                && offer.getPricingPhases() != null
                && !offer.getPricingPhases().getPricingPhaseList().isEmpty()
                && offer.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() == 0L;
    }

    /**
     * Opens Play subscription management. When the purchase has a product, the link is a deep link
     * built from its first product id and the app package; otherwise the general subscriptions
     * page is used. It first restricts the intent to the Play Store package. If startActivity
     * throws, it retries the same URL without that restriction, and a second failure is ignored. A
     * null activity makes the call do nothing.
     */
    public static void openSubscriptionManagement(Activity activity, Purchase purchase) {
        if (activity == null) {
            return;
        }
        String fallbackUrl = "https://play.google.com/store/account/subscriptions";
        try {
            String url = purchase != null && !purchase.getProducts().isEmpty()
                    ? String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                    purchase.getProducts().get(0), activity.getPackageName())
                    : fallbackUrl;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            // Retry without forcing the Play Store app
            try {
                String url = purchase != null && !purchase.getProducts().isEmpty()
                        ? String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        purchase.getProducts().get(0), activity.getPackageName())
                        : fallbackUrl;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ignored) {
            }
        }
    }

    public final void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        // Counted before any check, so attempts that are refused below are included. This needs
        // prefs to be loaded, which onCreate does.
        prefs.edit().putInt(AppUtils.purchaseFlowCountKey, prefs.getInt(AppUtils.purchaseFlowCountKey, 0) + 1).apply();
        setCurrentActivity(activity);
        formattedPrice = "";
        // When the client is missing, the details are null, the device is offline or the client is
        // not ready, an immediate retry is posted (five seconds out when pendingCount is above
        // zero) and a toast asks the user to try again.
        if (billingClient == null || productDetails == null || !ActivityUtils.isNetworkAvailable(activity)) {
            scheduleBillingRetry(true);
            LiveWallpaperUtils.showToast(activity, "Please try again!", Toast.LENGTH_SHORT);
            return;
        }
        if (!billingClient.isReady()) {
            scheduleBillingRetry(true);
            LiveWallpaperUtils.showToast(activity, "Please try again!", Toast.LENGTH_SHORT);
            return;
        }
        boolean isLifetime = productDetails.getProductType().equals(BillingClient.ProductType.INAPP);
        // Both product types are refused while any lifetime or subscription purchase is known;
        // only the wording differs. getPurchaseMessage picks the owned or pending text, and for an
        // owned purchase it also starts an immediate re-verification.
        if (isLifetime) {
            if (lifetimePurchase != null) {
                String msg = getPurchaseMessage(lifetimePurchase, "You already own the lifetime plan.", "Your lifetime purchase is pending. Please wait for it to complete.");
                LiveWallpaperUtils.showToast(activity, msg, Toast.LENGTH_LONG);
                return;
            }
            if (subscriptionPurchase != null) {
                String msg = getPurchaseMessage(subscriptionPurchase, "You have an active subscription. Cancel it before purchasing the lifetime plan.", "Your subscription plan payment is pending. Please wait for it to complete.");
                LiveWallpaperUtils.showToast(activity, msg, Toast.LENGTH_LONG);
                return;
            }
        } else {
            if (lifetimePurchase != null) {
                String msg = getPurchaseMessage(lifetimePurchase, "You already own the lifetime plan.", "Your lifetime purchase is pending. Please wait for it to complete.");
                LiveWallpaperUtils.showToast(activity, msg, Toast.LENGTH_LONG);
                return;
            }
            if (subscriptionPurchase != null) {
                String msg = getPurchaseMessage(subscriptionPurchase, "You already have an active subscription. Manage or cancel it on Google Play before subscribing again.", "Your subscription plan payment is pending. Please wait for it to complete.");
                LiveWallpaperUtils.showToast(activity, msg, Toast.LENGTH_LONG);
                return;
            }
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
        // Only the lifetime product sets formattedPrice here. Other in-app ids launch with the
        // price left empty.
        if (productDetails.getProductType().equals(BillingClient.ProductType.INAPP)) {
            if (productDetails.getProductId().equals(PrefKeys.LIFETIME)) {
                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
                if (oneTimeOffer != null) {
                    formattedPrice = oneTimeOffer.getFormattedPrice();
                }
            }
            productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        } else {
            // For a subscription, the price recorded is the recurring price when the chosen offer
            // starts free, and otherwise the offer's first phase, which is the intro price if
            // there is one. The offer token is attached only when an offer was found.
            ProductDetails.SubscriptionOfferDetails bestOffer = pickBestOffer(productDetails);
            if (bestOffer != null) {
                ProductDetails.PricingPhase priceToShow = isFreeTrial(bestOffer) ? getRecurringPhase(bestOffer) : bestOffer.getPricingPhases().getPricingPhaseList().get(0);
                if (priceToShow != null) {
                    formattedPrice = priceToShow.getFormattedPrice();
                }
            }
            String offerToken = bestOffer != null ? bestOffer.getOfferToken() : null;
            if (offerToken == null) {
                productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
            } else {
                productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());
            }
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        // The billing flow is launched from the activity's UI thread through PurchaseFlowRunnable.
        activity.runOnUiThread(new PurchaseFlowRunnable(this, activity, billingFlowParams));
    }

    /**
     * Removes one token from the stored set. It writes a new copy, because the set returned by
     * getStringSet must not be modified. Emptying the set resets reconnectAttempts, so the next
     * reconnect backoff starts again at five seconds. Null prefs, a null token and unknown tokens
     * are ignored.
     */
    public final synchronized void removeUnacknowledgedToken(String purchaseToken) {
        if (prefs == null || purchaseToken == null) {
            return;
        }
        try {
            Set<String> existingTokens = prefs.getStringSet("UNACKNOWLEDGED_PURCHASE_TOKENS", null);
            if (existingTokens == null || !existingTokens.contains(purchaseToken)) {
                return;
            }
            Set<String> newTokens = new HashSet<>(existingTokens);
            newTokens.remove(purchaseToken);
            prefs.edit().putStringSet("UNACKNOWLEDGED_PURCHASE_TOKENS", newTokens).apply();
            if (newTokens.isEmpty()) {
                reconnectAttempts = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadInterstitial(Activity activity, boolean ignoreThrottle) {
        // Nothing is loaded when ads are not allowed or the activity is finishing or destroyed.
        if (!ActivityUtils.canShowAds(getApplicationContext(), prefs) || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (useInterstitial) {
            // A load starts only when the ad exists and is not already ready. If interstitials are
            // in use but the ad has not been created, the call does nothing.
            if (interstitialAd != null && !interstitialAd.isAdReady()) {
                if (adLoadAllowed || ignoreThrottle) {
                    interstitialAd.loadAd();
                    adLoadAllowed = false;
                    // removeCallbacksAndMessages(null) clears every pending post on adHandler, so
                    // exactly one adRetry remains queued.
                    adHandler.removeCallbacks(adRetry);
                    adHandler.removeCallbacksAndMessages(null);
                    adHandler.postDelayed(adRetry, 5000L);
                }
            }
            return;
        }
        // With interstitials not in use, initRetry is pushed back to five seconds from now.
        // Repeated calls keep delaying it rather than queuing copies.
        initHandler.removeCallbacks(initRetry);
        initHandler.removeCallbacksAndMessages(null);
        initHandler.postDelayed(initRetry, 5000L);
    }

    public final void queryActivePurchases() {
        // Posts a 60 s fallback check before querying. onPurchasesQueried replaces or cancels it
        // once both results have arrived.
        verifyHandler.removeCallbacks(verifyTask);
        verifyHandler.removeCallbacksAndMessages(null);
        verifyHandler.postDelayed(verifyTask, 60000L);

        if (billingClient != null && billingClient.isReady()) {
            // Both queries share the same arrays, with index 0 for in-app and index 1 for
            // subscriptions. Each listener fills its own slot, and onPurchasesQueried acts only
            // when both done flags are set for this generation.
            int gen = ++queryGeneration;
            final boolean[] done = new boolean[2];
            final BillingResult[] result = new BillingResult[2];
            final List[] purchaselist = new List[2];
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchaseQueryListener(this, gen, done, result, purchaselist, 0));
            // Suspended subscriptions are included so onPurchasesQueried can apply the grace
            // period to them.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .includeSuspendedSubscriptions(true).build(),
                    new PurchaseQueryListener(this, gen, done, result, purchaselist, 1));
        } else {
            // When the client is not ready, a non-immediate retry is scheduled instead, and it is
            // ignored if one is already pending.
            scheduleBillingRetry(false);
        }
    }

    /**
     * Retries acknowledgement for every token saved in preferences, so purchases from earlier runs
     * still get acknowledged. If the client is not ready, it schedules a backoff reconnect
     * instead. It loops over a copy rather than over the set returned by getStringSet.
     */
    public final void acknowledgePendingPurchases() {
        if (prefs != null) {
            try {
                Set<String> tokens = prefs.getStringSet("UNACKNOWLEDGED_PURCHASE_TOKENS", null);
                if (tokens != null && !tokens.isEmpty()) {
                    if (billingClient == null || !billingClient.isReady()) {
                        scheduleReconnect();
                        return;
                    }
                    Set<String> iteratorCopy = new HashSet<>(tokens);
                    for (String token : iteratorCopy) {
                        acknowledgePurchase(token);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts reconnectTask only when there are stored tokens and no reconnect is already pending.
     */
    public final synchronized void scheduleReconnect() {
        if (reconnecting) {
            return;
        }
        if (prefs == null) {
            return;
        }
        Set<String> tokens = prefs.getStringSet("UNACKNOWLEDGED_PURCHASE_TOKENS", null);
        if (tokens == null || tokens.isEmpty()) {
            return;
        }
        reconnecting = true;
        // The delay is 5 s times 2 raised to min(6, attempts), capped at 300 s. For example, 0
        // attempts gives 5 s, 3 gives 40 s, and 6 or more would give 320 s, which is capped to 300
        // s. The counter is incremented after it is read.
        long delay = (long) Math.min(Math.pow(2, Math.min(6, reconnectAttempts++)) * 5000.0, 300_000.0);
        reconnectHandler.removeCallbacks(reconnectTask);
        reconnectHandler.postDelayed(reconnectTask, delay);
    }

    /**
     * Posts the billing retry. Non-immediate calls are ignored while a retry is scheduled, and
     * immediate calls always replace the pending one. Pending retries are cancelled first, even
     * when nothing is posted afterwards.
     */
    public final void scheduleBillingRetry(boolean immediate) {
        if (billingRetryScheduled && !immediate) return;

        billingRetryHandler.removeCallbacks(billingRetryTask);
        billingRetryHandler.removeCallbacksAndMessages(null);

        boolean shouldRetry = pendingCount > 0;
        long delay = 0;

        if (shouldRetry) {
            if (!immediate) billingRetryCount++;
            // An immediate retry waits 5 s. Otherwise the count is raised first, then 30 s times 2
            // raised to min(5, count) is capped at 180 s. For example, count 1 gives 60 s, count 2
            // gives 120 s, and 3 or more gives 180 s.
            long backoffDelay = (long) Math.min(
                    (long) (Math.pow(2, Math.min(5, billingRetryCount)) * 30_000.0), 180_000F);
            delay = immediate ? 5000 : backoffDelay;
            billingRetryHandler.postDelayed(billingRetryTask, delay);
            billingRetryScheduled = true;
        }
    }

    public final void connectBilling(AppCompatActivity activity) {
        setCurrentActivity(activity);
        // No new connection is started while the client is ready or still connecting, or while the
        // device is offline. In those cases, a ready client with no products and no query sent yet
        // is asked for products now.
        if (billingClient != null && (billingClient.isReady() || billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING || !ActivityUtils.isNetworkAvailable(getApplicationContext()))) {
            if (billingClient.isReady() && productDetailsList.isEmpty() && !productsQueried) {
                queryProductDetails(!subscriptionsSupported);
            }
            return;
        }
        // Reuses the existing client or builds one. The new client enables pending purchases for
        // one-time products and prepaid plans, uses this object as its purchase listener, and
        // reconnects automatically. startConnection reports to onBillingSetupFinished or
        // onBillingServiceDisconnected.
        BillingClient client = billingClient != null ? billingClient : BillingClient.newBuilder(getApplicationContext()).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()).setListener(this).enableAutoServiceReconnection().build();
        billingClient = client;
        billingClient.startConnection(this);
    }

    /**
     * Sends one of two queries: useInapp true asks for the lifetime in-app product only, and false
     * asks for the monthly and annual subscriptions. ProductDetailsCallback receives the same
     * flag. The client must be non-null.
     */
    public final void queryProductDetails(boolean useInapp) {
        productsQueried = true;
        QueryProductDetailsParams queryParams =
                useInapp ? QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList
                                .of(QueryProductDetailsParams.Product
                                        .newBuilder()
                                        .setProductId(PrefKeys.LIFETIME)
                                        .setProductType(BillingClient.ProductType.INAPP).build()))
                        .build()
                        : QueryProductDetailsParams.newBuilder().setProductList(ImmutableList
                                .of(QueryProductDetailsParams.Product
                                .newBuilder()
                                .setProductId(PrefKeys.MONTHLY)
                                .setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product
                                .newBuilder()
                                .setProductId(PrefKeys.ANNUAL)
                                .setProductType(BillingClient.ProductType.SUBS).build())).build();
        billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsCallback(this, useInapp));
    }

    /**
     * Stores the screen twice, as the weak reference that getCurrentActivity reads and as the
     * plain currentActivity field.
     */
    public final void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
        currentActivity = activity;
    }

    public final void initAds(Activity activity, SharedPreferences prefs) {
        // Keeps the preferences loaded in onCreate when they are present. The argument is still
        // the one checked for ad permission just below.
        if (this.prefs == null) {
            this.prefs = prefs;
        }
        setCurrentActivity(activity);
        if (!ActivityUtils.canShowAds(getApplicationContext(), prefs)) {
            return;
        }
        if (useInterstitial) {
            // The interstitial is created only once, with the impression and ad listeners attached
            // at creation. A load is then tried on every call.
            if (interstitialAd == null) {
                interstitialAd = new LevelPlayInterstitialAd(adUnitId);
                if (impressionListener != null) {
                    LevelPlay.addImpressionDataListener(impressionListener);
                }
                if (interstitialAd != null) {
                    interstitialAd.setListener(adListener);
                }
            }
            loadInterstitial(activity, false);
        } else if (!initStarted) {
            // Initialization runs once. A pending initRetry is cancelled, and privacy settings are
            // applied before LevelPlay.init, so consent is already set when the SDK starts.
            initStarted = true;
            initHandler.removeCallbacks(initRetry);
            initHandler.removeCallbacksAndMessages(null);
            LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(appKey).build();
            configureAdsPrivacy();
            LevelPlay.init(activity, initRequest, initListener);
        }
    }

    /**
     * Pushes the stored consent choices to the ad networks. Defaults are consent granted, not an
     * EU user and not a US user. When prefs is null, it loads the default preferences file itself.
     */
    public final void configureAdsPrivacy() {
        if (prefs == null) {
            prefs = getSharedPreferences(getString(R.string.default_pref), Context.MODE_PRIVATE);
        }
        boolean consentGranted = prefs.getBoolean("UNITYADSPERSONALISE", true);
        boolean eUser = prefs.getBoolean("EU_USER", false);
        boolean uUser = prefs.getBoolean("US_USER", false);
        // For example, an EU user who declined gets setConsent(false), while a non-EU user gets
        // true regardless of the choice. do_not_sell is "true" only for a US user who declined.
        boolean gdprApply = !eUser || consentGranted;
        boolean usPrivacyCompliant = uUser && !consentGranted;

        AdSettings.setVideoAutoplay(true);
        AdSettings.setVideoAutoplayOnMobile(true);
        // Audience Network 5.8.0, the newest served, has no data processing options (LDU): the
        // do-not-sell choice reaches the networks through LevelPlay's do_not_sell below.

        LevelPlay.setConsent(gdprApply);
        LevelPlay.setMetaData("do_not_sell", usPrivacyCompliant ? "true" : "false");
        LevelPlay.setMetaData("is_child_directed", "false");

        com.unity3d.ads.metadata.MetaData unityMeta = new com.unity3d.ads.metadata.MetaData(getApplicationContext());
        // Unity metadata sets nonbehavioral to the opposite of consent for everyone, gdpr.consent
        // only for EU users, and privacy.consent for everyone. Each MetaData object is committed
        // on its own.
        unityMeta.set("user.nonbehavioral", !consentGranted);
        unityMeta.commit();

        if (eUser) {
            com.unity3d.ads.metadata.MetaData gdprMeta = new com.unity3d.ads.metadata.MetaData(getApplicationContext());
            gdprMeta.set("gdpr.consent", consentGranted);
            gdprMeta.commit();
        }

        com.unity3d.ads.metadata.MetaData privacyMeta = new com.unity3d.ads.metadata.MetaData(getApplicationContext());
        privacyMeta.set("privacy.consent", consentGranted);
        privacyMeta.commit();

        // InMobi receives gdpr "1" together with the consent value for EU users, and gdpr "0" for
        // everyone else. A JSONException leaves the object as built so far, which is still sent.
        JSONObject consentJson = new JSONObject();
        try {
            if (eUser) {
                consentJson.put("gdpr_consent_available", consentGranted);
                consentJson.put("gdpr_consent_available", consentGranted ? "true" : "false");
                consentJson.put("gdpr", "1");
            } else {
                consentJson.put("gdpr", "0");
            }
        } catch (JSONException ignored) {
        }
        InMobiSdk.updateGDPRConsent(consentJson);
    }

    /**
     * Detaches the current listener before attaching the new one. Passing null leaves the ad with
     * no listener, and the call does nothing when there is no ad.
     */
    public final void setAdListener(LevelPlayInterstitialAdListener listener) {
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            if (listener != null) {
                interstitialAd.setListener(listener);
            }
        }
    }

    public final void refreshPurchasesThrottled() {
        long now = System.currentTimeMillis();
        // Lets at most one refresh through per 60 s of wall clock. For example, calls at 0 s and
        // 30 s run once, and a call at 61 s runs again. If the clock moves backwards, the
        // difference is negative, so refreshes stay blocked until it catches up.
        if (now - lastPurchaseRefreshTime < 60_000) {
            return;
        }
        lastPurchaseRefreshTime = now;
        new Handler(Looper.getMainLooper()).post(new AppRunnable(this, 3));
    }

    /**
     * Shows the ad on the UI thread only when it is ready. Otherwise it starts an unthrottled load
     * and reports failure to the listener straight away, with error code 628 for adUnitId.
     */
    public final void showInterstitial(Activity activity, LevelPlayInterstitialAdListener correctedListener) {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            activity.runOnUiThread(new InterstitialShowRunnable(this, correctedListener, activity, 2));
        } else {
            loadInterstitial(activity, true);
            LevelPlayAdError error = new LevelPlayAdError("", adUnitId, 628, "Ad is not ready to be displayed");
            try {
                // If onAdDisplayFailed throws, for example because the listener is null,
                // onAdClosed is tried instead. Exceptions from both calls are swallowed.
                correctedListener.onAdDisplayFailed(error, null);
            } catch (Throwable t) {
                try {
                    correctedListener.onAdClosed(null);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Sends one acknowledgement, and AcknowledgeListener is given the token. When the client is
     * not ready, scheduleReconnect is used instead, and it only posts if tokens are stored.
     */
    public final void acknowledgePurchase(String token) {
        if (billingClient != null && billingClient.isReady()) {
            AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            billingClient.acknowledgePurchase(ackParams, new AcknowledgeListener(this, token));
        } else {
            scheduleReconnect();
        }
    }

    /**
     * Stores the token before acknowledging it, so an acknowledgement that fails or never
     * completes is retried by acknowledgePendingPurchases on a later setup. Null or blank tokens
     * are ignored.
     */
    public final synchronized void saveAndAcknowledge(String token) {
        if (token == null || token.trim().isEmpty()) return;
        saveUnacknowledgedToken(token);
        acknowledgePurchase(token);
    }

    /**
     * Adds a token to a fresh copy of the stored set and writes only when the token was not
     * already there, so duplicates cause no write. Null prefs and blank tokens are ignored.
     */
    public final synchronized void saveUnacknowledgedToken(String token) {
        if (prefs == null || token == null || token.trim().isEmpty()) {
            return;
        }

        try {
            Set<String> existingTokens = prefs.getStringSet("UNACKNOWLEDGED_PURCHASE_TOKENS", null);
            Set<String> newTokens = new HashSet<>();
            if (existingTokens != null) newTokens.addAll(existingTokens);
            if (newTokens.add(token)) {
                prefs.edit().putStringSet("UNACKNOWLEDGED_PURCHASE_TOKENS", newTokens).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the discount shown against the lifetime price. Both results are reset to -1 first,
     * so a failed computation leaves -1 and getDiscountPercent will try again. Nothing is computed
     * when the onboarding page list is null or empty.
     */
    public final void updateDiscount() {
        selectedPriceMicros = -1;
        discountPercent = -1;
        String[] activeProducts = OnBoardingActivity.pageNames;
        if (activeProducts == null || activeProducts.length <= 0) {
            return;
        }
        String firstProduct = activeProducts[0];
        // The first onboarding product picks the cached price. If that price is still unknown, the
        // matching product in productDetailsList is priced through getPriceMicros.
        if (firstProduct.equals(PrefKeys.MONTHLY) || firstProduct.equals(PrefKeys.MONTHLY_ALT)) {
            selectedPriceMicros = monthlyPriceMicros;
        } else if (firstProduct.equals(PrefKeys.ANNUAL) || firstProduct.equals(PrefKeys.ANNUAL_ALT)) {
            selectedPriceMicros = annualPriceMicros;
        } else if (firstProduct.equals(PrefKeys.THREE_MONTHS)) {
            selectedPriceMicros = threeMonthPriceMicros;
        } else if (firstProduct.equals(PrefKeys.SIX_MONTHS)) {
            selectedPriceMicros = sixMonthPriceMicros;
        }
        if (selectedPriceMicros <= 0 && !productDetailsList.isEmpty()) {
            for (Object obj : productDetailsList) {
                ProductDetails pd = (ProductDetails) obj;
                if (pd != null && pd.getProductId().equals(firstProduct)) {
                    selectedPriceMicros = getPriceMicros(pd);
                    break;
                }
            }
        }
        if (lifetimePriceMicros <= 0 && !productDetailsList.isEmpty()) {
            for (Object obj : productDetailsList) {
                ProductDetails pd = (ProductDetails) obj;
                if (pd != null && pd.getProductId().equals(PrefKeys.LIFETIME)) {
                    ProductDetails.OneTimePurchaseOfferDetails ot = pd.getOneTimePurchaseOfferDetails();
                    lifetimePriceMicros = ot != null ? ot.getPriceAmountMicros() : -1;
                    break;
                }
            }
        }
        // A discount needs both prices to be positive. isPeriodic is true only for the monthly
        // ids, and 12 is passed as well; a result outside 1 to 95 is discarded.
        if (selectedPriceMicros > 0 && lifetimePriceMicros > 0) {
            boolean isPeriodic =
                    firstProduct.equals(PrefKeys.MONTHLY) || firstProduct.equals(PrefKeys.MONTHLY_ALT);
            int discount = AppUtils.computePercent(selectedPriceMicros, isPeriodic, lifetimePriceMicros, 12);
            if (discount > 0 && discount <= 95) {
                discountPercent = discount;
            }
        }
    }

    // Runs once both the in-app and the subscription purchase queries of the same generation have finished
    public final void onPurchasesQueried(int generation, boolean[] done, BillingResult[] results, List[] purchaseLists) {
        // Returns while either query of this generation is still outstanding, or when a newer pair
        // of queries has started.
        if (generation != queryGeneration || !done[0] || !done[1]) {
            return;
        }
        BillingResult inappResult = results[0];
        BillingResult subsResult = results[1];
        boolean inappOk = inappResult != null && inappResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        boolean subsOk = subsResult != null && subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK;

        boolean hasPro = false;
        Purchase lifetime = null;
        List inappPurchases = purchaseLists[0];
        // Only purchased in-app purchases that contain the lifetime id count. Unacknowledged ones
        // are saved and acknowledged, and a later match replaces lifetime.
        if (inappPurchases != null) {
            for (Purchase purchase : (List<Purchase>) inappPurchases) {
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    for (String id : purchase.getProducts()) {
                        if (PrefKeys.LIFETIME.equals(id)) {
                            if (!purchase.isAcknowledged()) {
                                saveAndAcknowledge(purchase.getPurchaseToken());
                            }
                            hasPro = true;
                            lifetime = purchase;
                            break;
                        }
                    }
                }
            }
        }

        boolean activeSubscription = false;
        boolean suspendedSubscription = false;
        Purchase suspended = null;
        Purchase subscription = null;
        List subsPurchases = purchaseLists[1];
        if (subsPurchases != null) {
            // Only the known subscription ids count. A non-suspended purchase grants pro, and a
            // suspended one is only noted. Both kinds are acknowledged when needed, and later
            // purchases in the list replace earlier ones.
            for (Purchase purchase : (List<Purchase>) subsPurchases) {
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    for (String id : purchase.getProducts()) {
                        if (!id.equals(PrefKeys.MONTHLY) && !id.equals(PrefKeys.MONTHLY_ALT) && !id.equals(PrefKeys.ANNUAL)
                                && !id.equals(PrefKeys.ANNUAL_ALT) && !id.equals(PrefKeys.THREE_MONTHS) && !id.equals(PrefKeys.SIX_MONTHS)) {
                            continue;
                        }
                        if (!purchase.isSuspended()) {
                            if (!purchase.isAcknowledged()) {
                                saveAndAcknowledge(purchase.getPurchaseToken());
                            }
                            hasPro = true;
                            activeSubscription = true;
                            subscription = purchase;
                            break;
                        }
                        if (!purchase.isAcknowledged()) {
                            saveAndAcknowledge(purchase.getPurchaseToken());
                        }
                        suspendedSubscription = true;
                        suspended = purchase;
                        break;
                    }
                }
            }
        }

        // An active subscription clears the suspension timestamp. A lifetime purchase makes a
        // suspended subscription irrelevant, because pro is already granted.
        if (activeSubscription) {
            if (prefs != null && prefs.contains("PRO_SUSPENDED_DETECTION_TIME")) {
                prefs.edit().remove("PRO_SUSPENDED_DETECTION_TIME").apply();
            }
        } else if (suspendedSubscription && lifetime == null) {
            // The grace period applies only to users already marked pro, and its clock starts the
            // first time a suspension is seen. 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms. For
            // example, a suspension first seen at T keeps pro at T plus 2 days and loses it at T
            // plus 3 days.
            if (prefs != null && AppUtils.isSetupDone(prefs)) {
                long now = System.currentTimeMillis();
                long detectionTime = prefs.getLong("PRO_SUSPENDED_DETECTION_TIME", 0L);
                if (detectionTime == 0L) {
                    prefs.edit().putLong("PRO_SUSPENDED_DETECTION_TIME", now).apply();
                    detectionTime = now;
                }
                // Suspended subscriptions keep pro for a grace period of three days
                if (now - detectionTime < 3 * 24 * 60 * 60 * 1000L) {
                    refreshPurchasesThrottled();
                    hasPro = true;
                    subscription = suspended;
                } else {
                    hasPro = false;
                }
            } else {
                hasPro = false;
            }
        }

        // Pro is stored through applyProStatus, which also stamps the verification time. The
        // fallback check is cancelled, and it is reposted 15 minutes out only while pro rests on a
        // suspended subscription's grace.
        if (hasPro) {
            purchaseChecked = true;
            lifetimePurchase = lifetime;
            subscriptionPurchase = subscription;
            proActive = true;
            applyProStatus();
            verifyHandler.removeCallbacks(verifyTask);
            verifyHandler.removeCallbacksAndMessages(null);
            if (suspendedSubscription && !activeSubscription && lifetime == null) {
                verifyHandler.postDelayed(verifyTask, 900000L);
            }
            return;
        }

        // Both queries succeeded, but nothing grants pro.
        if (inappOk && subsOk) {
            purchaseChecked = true;
            boolean wasPro = prefs != null && AppUtils.isSetupDone(prefs);
            String purchaseType = prefs != null ? prefs.getString("PRO_PURCHASE_TYPE", null) : null;
            long lastVerified = prefs != null ? prefs.getLong("PRO_LAST_VERIFIED_TIME", 0L) : 0L;
            long now = System.currentTimeMillis();
            // A subscription user verified within the last three days keeps pro, and is re-checked
            // in 10 minutes, unless the only subscription is a suspended one whose grace ran out.
            // setProStatus does not rewrite PRO_LAST_VERIFIED_TIME, so the three-day window is not
            // extended here. A negative elapsed time, from a clock set back, does not qualify.
            if (wasPro && !(suspendedSubscription && lifetime == null)
                    && "SUBSCRIPTION".equals(purchaseType) && lastVerified > 0L) {
                long elapsed = now - lastVerified;
                if (elapsed >= 0L && elapsed < 3 * 24 * 60 * 60 * 1000L) {
                    proActive = true;
                    setProStatus(true);
                    verifyHandler.removeCallbacks(verifyTask);
                    verifyHandler.removeCallbacksAndMessages(null);
                    verifyHandler.postDelayed(verifyTask, 600000L);
                    return;
                }
            }
            // Otherwise pro is removed, and applyProStatus clears the stored purchase type and
            // verification time.
            lifetimePurchase = null;
            subscriptionPurchase = null;
            proActive = false;
            applyProStatus();
            verifyHandler.removeCallbacks(verifyTask);
            verifyHandler.removeCallbacksAndMessages(null);
            return;
        }

        // At least one query failed, so the stored status is left unchanged. A re-check is posted
        // 45 s out, and the splash screen is released with the stored flag.
        purchaseChecked = true;
        verifyHandler.removeCallbacks(verifyTask);
        verifyHandler.removeCallbacksAndMessages(null);
        verifyHandler.postDelayed(verifyTask, 45000L);
        Activity current = getCurrentActivity();
        if (current instanceof SplashScreenNew) {
            ((SplashScreenNew) current).forceProceed(prefs != null && AppUtils.isSetupDone(prefs));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Schedules a non-immediate retry, marks the check as done and releases the splash screen
        // with the stored status, so startup does not wait on a lost connection.
        scheduleBillingRetry(false);
        purchaseChecked = true;
        Activity current = getCurrentActivity();
        if (current instanceof SplashScreenNew) {
            ((SplashScreenNew) current).forceProceed(prefs != null && AppUtils.isSetupDone(prefs));
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int resp = billingResult.getResponseCode();

        // Each product id of each purchase is handled separately, so a purchase with two ids is
        // reported twice. Purchased, unacknowledged purchases are then saved and acknowledged.
        if (resp == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase != null) {
                    for (String id : purchase.getProducts()) {
                        handlePurchase(purchase, id);
                    }
                }
            }
            for (Purchase purchase : purchases) {
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    saveAndAcknowledge(purchase.getPurchaseToken());
                }
            }
            return;
        }
        // For an item already owned, purchased items are handled with a null product id, which
        // skips the pending-state branch of handlePurchase. Unacknowledged items are acknowledged.
        // The fallback check is cancelled, and finishSplash queries purchases again.
        if (resp == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        handlePurchase(purchase, null);
                    }
                    if (!purchase.isAcknowledged()) {
                        saveAndAcknowledge(purchase.getPurchaseToken());
                    }
                }
            }
            verifyHandler.removeCallbacks(verifyTask);
            finishSplash(getCurrentActivity());
            return;
        }
        // Any other failure except a user cancel shows a message through TaskRunnable2 after 150
        // ms; a user cancel shows nothing.
        if (resp != BillingClient.BillingResponseCode.OK && resp != BillingClient.BillingResponseCode.USER_CANCELED) {
            String message;
            // sub-response code 1: payment declined due to insufficient funds
            if (billingResult.getOnPurchasesUpdatedSubResponseCode() == 1) {
                message = "Payment declined due to insufficient funds. Please use a different payment method.";
            } else {
                message = "Service Unavailable. Please try again later!";
            }
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable2(3, this, message, false), 150L);
        }
    }

    /**
     * Does two things. It sends the purchase to the server through the shared request queue, with
     * caching turned off. It then updates the pro state from the purchase's product ids and state.
     * productId may be null when called for an item already owned.
     */
    public final void handlePurchase(Purchase purchase, String productId) {
        try {
            // Reports the purchase through the request queue
            Context context = getApplicationContext();
            // The encrypted preferences use an AES256_GCM master key, AES256_SIV for keys and
            // AES256_GCM for values. The file name comes from a string resource. Both the
            // encrypted preferences and the report source, the current screen's simple class name
            // or "null", are handed to PurchaseTokenRequest.
            MasterKey.Builder cacheDb = new MasterKey.Builder(context);
            cacheDb.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey store = cacheDb.build();
            SharedPreferences logger = EncryptedSharedPreferences.create(getApplicationContext(), getApplicationContext().getString(2131951992), store, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            Activity activity = getCurrentActivity();
            String source = activity != null ? activity.getClass().getSimpleName() : "null";
            String countryCode = AppUtils.getCountryCode(getApplicationContext());
            String displayPrice = formattedPrice != null ? formattedPrice : "";
            RequestQueue queue = getRepository();
            Request request = new PurchaseTokenRequest(this, logger, productId, source, countryCode, displayPrice, purchase);
            request.setShouldCache(false);
            queue.add(request);
            queue.start();
        } catch (GeneralSecurityException | IOException e) {
            // When the encrypted store cannot be created, a boolean preference is set to false and
            // the exception goes to Crashlytics. The status update below still runs.
            prefs.edit().putBoolean(String.valueOf(684684), false).apply();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        boolean matched = false;
        boolean isSubscription = false;
        // Classifies the purchase by its ids. A lifetime id sets lifetimePurchase, and any known
        // subscription id sets subscriptionPurchase. A purchase with no known id leaves the pro
        // state untouched.
        for (String id : purchase.getProducts()) {
            if (id.equals(PrefKeys.LIFETIME)) {
                lifetimePurchase = purchase;
                matched = true;
            } else if (id.equals(PrefKeys.MONTHLY) || id.equals(PrefKeys.MONTHLY_ALT) || id.equals(PrefKeys.ANNUAL) || id.equals(PrefKeys.ANNUAL_ALT) || id.equals(PrefKeys.THREE_MONTHS) || id.equals(PrefKeys.SIX_MONTHS)) {
                subscriptionPurchase = purchase;
                matched = true;
                isSubscription = true;
            }
        }
        if (matched) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A suspended subscription follows the same three-day grace as onPurchasesQueried
                // and shares its detection timestamp. Users not already marked pro lose pro
                // immediately.
                if (isSubscription && purchase.isSuspended()) {
                    if (prefs != null && AppUtils.isSetupDone(prefs)) {
                        long now = System.currentTimeMillis();
                        long detectionTime = prefs.getLong("PRO_SUSPENDED_DETECTION_TIME", 0);
                        if (detectionTime == 0) {
                            prefs.edit().putLong("PRO_SUSPENDED_DETECTION_TIME", now).apply();
                            detectionTime = now;
                        }
                        if (now - detectionTime < 3 * 24 * 60 * 60 * 1000L) {
                            proActive = true;
                            setProStatus(true);
                            refreshPurchasesThrottled();
                        } else {
                            proActive = false;
                            setProStatus(false);
                        }
                    } else {
                        proActive = false;
                        setProStatus(false);
                    }
                } else {
                    // A purchase in good standing clears the suspension timestamp, records the
                    // verification time that onPurchasesQueried relies on, and sets pro.
                    if (isSubscription && !purchase.isSuspended() && prefs != null && prefs.contains("PRO_SUSPENDED_DETECTION_TIME")) {
                        prefs.edit().remove("PRO_SUSPENDED_DETECTION_TIME").apply();
                    }
                    proActive = true;
                    if (prefs != null) {
                        prefs.edit().putLong("PRO_LAST_VERIFIED_TIME", System.currentTimeMillis()).apply();
                    }
                    setProStatus(true);
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING && productId != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new AppRunnable(this, 0), 150L);
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                setProStatus(AppUtils.isSetupDone(prefs));
            }
        }
    }

    public final void finishSplash(Activity activity) {
        // Purchases are queried again first. The delayed step is posted only when the given or
        // current screen is still alive.
        queryActivePurchases();
        Activity target = activity != null ? activity : getCurrentActivity();
        if (target != null && !target.isFinishing() && !target.isDestroyed()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new AppRunnable(this, 2), 150L);
        }
    }

    public final RequestQueue getRequestQueue() {
        return getRepository();
    }

    // Shows the loaded interstitial when asked to and ready; otherwise keeps one loading.
    public final void handleInterstitial(Activity activity, boolean show) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        setCurrentActivity(activity);
        if (show && isInterstitialReady()) {
            // Uses the shared adListener, so ad events from this path go to the same listener that
            // was set when the ad was created.
            showInterstitial(activity, adListener);
        } else {
            loadInterstitial(activity, false);
        }
    }

    public final boolean isAdLoaded() {
        return isInterstitialReady();
    }

    // After the subscription query, the lifetime product is queried as well.
    public final void notifyProductsLoaded(boolean queryLifetime) {
        // The lifetime query runs only when asked for and the client is ready; otherwise this call
        // skips it.
        if (queryLifetime && billingClient != null && billingClient.isReady()) {
            queryProductDetails(true);
        }
    }

    /**
     * Registers the resumed screen, and refreshes purchases through the 60 s throttle once
     * preferences are loaded and billing is ready.
     */
    public final void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
        if (prefs != null && billingClient != null && billingClient.isReady()) {
            refreshPurchasesThrottled();
        }
    }


    /**
     * Synchronized lazy creation, so all callers share one Volley queue built with the HTTP stack
     * from ServerSetting.stack().
     */
    public final synchronized RequestQueue getRepository() {
        if (repository == null) {
            repository = Volley.newRequestQueue(getApplicationContext(), ServerSetting.stack());
        }
        return repository;
    }

    /**
     * Recomputes whenever either value is still -1, so the discount is retried on each call until
     * prices are loaded and give a valid result.
     */
    public final int getDiscountPercent() {
        if (discountPercent == -1 || selectedPriceMicros == -1) {
            updateDiscount();
        }
        return discountPercent;
    }

    public final Activity getCurrentActivity() {
        return currentActivityRef.get();
    }

    /**
     * Picks the products to show based on the onboarding step in OnBoardingActivity.counter. Step
     * 0 keeps products whose id is in pageNames. Step 1 keeps only the lifetime product. Step 2
     * keeps non-lifetime products whose id is in pageNames.
     */
    public final ArrayList getFilteredProducts() {
        ArrayList<ProductDetails> filtered = new ArrayList<>();
        if (productDetailsList.isEmpty()) {
            // An empty list is returned as the shared field itself, not a copy.
            return productDetailsList;
        }
        if (OnBoardingActivity.counter == 0) {
            for (Object obj : productDetailsList) {
                ProductDetails pd = (ProductDetails) obj;
                for (String id : OnBoardingActivity.pageNames) {
                    if (pd.getProductId().equals(id)) {
                        filtered.add(pd);
                    }
                }
            }
        } else {
            for (Object obj : productDetailsList) {
                ProductDetails pd = (ProductDetails) obj;
                if (pd == null) continue;
                if (OnBoardingActivity.counter == 1 && pd.getProductId().equals(PrefKeys.LIFETIME)) {
                    filtered.add(pd);
                } else if (OnBoardingActivity.counter == 2 && !pd.getProductId().equals(PrefKeys.LIFETIME)) {
                    for (String id : OnBoardingActivity.pageNames) {
                        if (pd.getProductId().equals(id)) {
                            filtered.add(pd);
                        }
                    }
                }
            }
            // When the step filter matched nothing, or the step is not 1 or 2, it falls back to
            // the pageNames filter. A product is added once for each matching page name.
            if (filtered.isEmpty()) {
                for (Object obj : productDetailsList) {
                    ProductDetails pd = (ProductDetails) obj;
                    for (String id : OnBoardingActivity.pageNames) {
                        if (pd.getProductId().equals(id)) {
                            filtered.add(pd);
                        }
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * For a purchased item, it also posts verifyTask immediately in place of any pending check and
     * returns the owned text. Pending returns the pending text, and any other state returns "".
     */
    public final String getPurchaseMessage(Purchase purchase, String ownedMsg, String pendingMsg) {
        int state = purchase.getPurchaseState();
        if (state == Purchase.PurchaseState.PURCHASED) {
            verifyHandler.removeCallbacks(verifyTask);
            verifyHandler.post(verifyTask);
            return ownedMsg;
        }
        if (state == Purchase.PurchaseState.PENDING) {
            return pendingMsg;
        }
        return "";
    }

    /**
     * Writes the given status to SETUP_DONE. When the status is true, it records whether a
     * lifetime or subscription purchase backs it. Unlike applyProStatus, it never stamps
     * PRO_LAST_VERIFIED_TIME, and when the status is false it removes both keys. prefs must be
     * non-null.
     */
    public final void setProStatus(boolean status) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.SETUP_DONE, status);

        if (status) {
            if (lifetimePurchase != null && lifetimePurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                editor.putString("PRO_PURCHASE_TYPE", "LIFETIME");
            } else if (subscriptionPurchase != null && subscriptionPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                editor.putString("PRO_PURCHASE_TYPE", "SUBSCRIPTION");
            }
        } else {
            editor.remove("PRO_PURCHASE_TYPE");
            editor.remove("PRO_LAST_VERIFIED_TIME");
        }
        editor.apply();

        // Updates whichever screen is current. Each screen type refreshes its notification setting
        // and its pro-dependent views, and MainActivity also cancels its own retry while pro. A
        // current screen of any other type, or none, gets nothing.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) currentActivity;
            Handler resumeHandler = activity.retryHandler;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (status && resumeHandler != null) {
                resumeHandler.removeCallbacks(activity.retryTask);
                resumeHandler.removeCallbacksAndMessages(null);
            }
            activity.updateProViews();
        } else if (currentActivity instanceof CatGridViewActivity) {
            CatGridViewActivity activity = (CatGridViewActivity) currentActivity;
            AppUtils.updateNotificationSettings(activity.preferences, status);
            activity.updatePremiumViews();
        } else if (currentActivity instanceof ImageDisplayActivity) {
            ImageDisplayActivity activity = (ImageDisplayActivity) currentActivity;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (activity.prefs != null) {
                if (AppUtils.isSetupDone(activity.prefs)) {
                    if (activity.removeAdsButton != null) {
                        activity.removeAdsButton.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.removeAdsButton != null) {
                        activity.removeAdsButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (currentActivity instanceof AutoWallpaperChangerActivity) {
            AutoWallpaperChangerActivity activity = (AutoWallpaperChangerActivity) currentActivity;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (activity.prefs != null) {
                AppUtils.isSetupDone(activity.prefs);
            }
        } else if (currentActivity instanceof VideoDisplayActivity) {
            VideoDisplayActivity activity = (VideoDisplayActivity) currentActivity;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (activity.prefs != null) {
                if (AppUtils.isSetupDone(activity.prefs)) {
                    if (activity.shareButton != null) {
                        activity.shareButton.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.shareButton != null) {
                        activity.shareButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (currentActivity instanceof LiveClockPreviewActivity) {
            LiveClockPreviewActivity activity = (LiveClockPreviewActivity) currentActivity;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            activity.updateUnlockButton();
        } else if (currentActivity instanceof OnBoardingActivity) {
            OnBoardingActivity activity = (OnBoardingActivity) currentActivity;
            activity.showUnlockDialog(status);
        } else if (currentActivity instanceof InAppProActivity) {
            InAppProActivity activity = (InAppProActivity) currentActivity;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (status) {
                // On InAppProActivity, gaining pro shows a full-screen "Thank You" dialog built
                // from the two-button layout with the thumbnail hidden and one "Restart" button.
                // The status bar is adjusted on API 35 and above. The dialog is shown on the UI
                // thread, and its dismissal is handled by ActivityDismissListener.
                Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
                try {
                    Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                } catch (Exception e) {
                    e.getMessage();
                }
                dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.two_buttons_dialog, null));
                if (Build.VERSION.SDK_INT >= 35) {
                    AppUtils.setStatusBarDefault(dialog);
                }
                dialog.findViewById(R.id.two_btn_dialog_thumbnail).setVisibility(View.GONE);
                MaterialCardView restartCard = dialog.findViewById(R.id.two_btn_dialog_middle_btn);
                ((TextView) dialog.findViewById(R.id.two_btn_dialog_middle_btn_title)).setText("Restart");
                restartCard.setOnClickListener(new DialogClickListener(dialog, 5));

                TextView title = dialog.findViewById(R.id.two_btn_dialog_title_txt);
                title.setText("Thank You");

                TextView description = dialog.findViewById(R.id.two_btn_dialog_description_txt);
                description.setText("You have unlocked following premium features");

                dialog.setOnDismissListener(new ActivityDismissListener(activity, 2));
                activity.runOnUiThread(new DialogShowRunnable(dialog, 3));
            }
        } else if (currentActivity instanceof SplashScreenNew) {
            SplashScreenNew activity = (SplashScreenNew) currentActivity;
            activity.forceProceed(status);
        }
    }

    /**
     * Writes proActive to SETUP_DONE. When it is true, it stamps PRO_LAST_VERIFIED_TIME with the
     * current time, which starts the three-day fallback window used by onPurchasesQueried, and
     * records the purchase type. When it is false, it removes both keys.
     */
    public final void applyProStatus() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.SETUP_DONE, proActive);

        if (proActive) {
            editor.putLong("PRO_LAST_VERIFIED_TIME", System.currentTimeMillis());
            if (lifetimePurchase != null && lifetimePurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                editor.putString("PRO_PURCHASE_TYPE", "LIFETIME");
            } else if (subscriptionPurchase != null && subscriptionPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                editor.putString("PRO_PURCHASE_TYPE", "SUBSCRIPTION");
            }
        } else {
            editor.remove("PRO_PURCHASE_TYPE");
            editor.remove("PRO_LAST_VERIFIED_TIME");
        }
        editor.apply();

        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) currentActivity;
            boolean status = proActive;
            Handler resumeHandler = activity.retryHandler;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (status && resumeHandler != null) {
                resumeHandler.removeCallbacks(activity.retryTask);
                resumeHandler.removeCallbacksAndMessages(null);
            }
            activity.updateProViews();
        } else if (currentActivity instanceof CatGridViewActivity) {
            CatGridViewActivity activity = (CatGridViewActivity) currentActivity;
            boolean status = proActive;
            AppUtils.updateNotificationSettings(activity.preferences, status);
            activity.updatePremiumViews();
        } else if (currentActivity instanceof ImageDisplayActivity) {
            ImageDisplayActivity activity = (ImageDisplayActivity) currentActivity;
            boolean status = proActive;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (activity.prefs != null) {
                if (AppUtils.isSetupDone(activity.prefs)) {
                    if (activity.removeAdsButton != null) {
                        activity.removeAdsButton.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.removeAdsButton != null) {
                        activity.removeAdsButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (currentActivity instanceof AutoWallpaperChangerActivity) {
            AutoWallpaperChangerActivity activity = (AutoWallpaperChangerActivity) currentActivity;
            boolean status = proActive;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (activity.prefs != null) {
                AppUtils.isSetupDone(activity.prefs);
            }
        } else if (currentActivity instanceof VideoDisplayActivity) {
            VideoDisplayActivity activity = (VideoDisplayActivity) currentActivity;
            boolean status = proActive;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            if (activity.prefs != null) {
                if (AppUtils.isSetupDone(activity.prefs)) {
                    if (activity.shareButton != null) {
                        activity.shareButton.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.shareButton != null) {
                        activity.shareButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (currentActivity instanceof LiveClockPreviewActivity) {
            LiveClockPreviewActivity activity = (LiveClockPreviewActivity) currentActivity;
            boolean status = proActive;
            AppUtils.updateNotificationSettings(activity.prefs, status);
            activity.updateUnlockButton();
        } else if (currentActivity instanceof OnBoardingActivity) {
            OnBoardingActivity activity = (OnBoardingActivity) currentActivity;
            activity.showUnlockDialog(proActive);
        } else if (currentActivity instanceof InAppProActivity) {
            // Here, InAppProActivity runs ProUnlockRunnable on gaining pro, and shows a "No
            // purchases found" message otherwise. This differs from setProStatus, which shows the
            // thank-you dialog.
            InAppProActivity activity = (InAppProActivity) currentActivity;
            if (proActive) {
                activity.runOnUiThread(new ProUnlockRunnable(activity, 0));
            } else {
                LiveWallpaperUtils.showMessage(activity, activity.findViewById(R.id.sub_screen_txt), "No purchases found! Subscribe to Unlock Pro Version.");
            }
        } else if (currentActivity instanceof SplashScreenNew) {
            SplashScreenNew activity = (SplashScreenNew) currentActivity;
            activity.forceProceed(proActive);
        }

    }

    /**
     * True when any phase recurs indefinitely. pickBestOffer uses it to keep offers without such a
     * phase out of the main ranking.
     */
    private static boolean hasRecurringPricingPhase(ProductDetails.SubscriptionOfferDetails offer) {
        if (offer == null || offer.getPricingPhases() == null || offer.getPricingPhases().getPricingPhaseList().isEmpty()) {
            return false;
        }
        for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
            if (phase.getRecurrenceMode() == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one loaded product's id appears in productIds. Matching stops at each
     * product's first hit, and an empty product list gives false.
     */
    public final boolean hasAnyProduct(String[] productIds) {
        int matches = 0;
        for (Object obj : productDetailsList) {
            ProductDetails pd = (ProductDetails) obj;
            for (String id : productIds) {
                if (pd.getProductId().equals(id)) {
                    matches++;
                    break;
                }
            }
        }
        return matches > 0;
    }

    public final boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // On success, it checks subscription support and queries only the lifetime product when
        // subscriptions are unsupported. It then queries purchases, resets the retry backoff and
        // retries saved acknowledgements.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            subscriptionsSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK;
            queryProductDetails(!subscriptionsSupported);
            queryActivePurchases();
            billingRetryCount = 0;
            acknowledgePendingPurchases();
        } else {
            // On failure, it schedules a non-immediate retry, marks the check as done and releases
            // the splash screen with the stored status.
            scheduleBillingRetry(false);
            purchaseChecked = true;
            Activity currentActivity = getCurrentActivity();
            if (currentActivity instanceof SplashScreenNew) {
                ((SplashScreenNew) currentActivity).forceProceed(prefs != null && AppUtils.isSetupDone(prefs));
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The instance is set first, so getInstance works for anything created afterwards. The
        // preferences come from the default_pref file, and the retry counters start at zero.
        instance = this;
        prefs = getSharedPreferences(getString(R.string.default_pref), MODE_PRIVATE);
        pendingCount = 0;
        billingRetryCount = 0;
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
        NetworkClient networkClient = new NetworkClient();
        getApplicationContext();
        // The downloader singleton gets a 20 s read timeout, a 10 s connect timeout, a user agent,
        // the HTTP client and its database before DownloadRequestQueue.initialize is called.
        DownloaderConfig downloaderConfig = DownloaderConfig.instance;
        downloaderConfig.readTimeout = 20000;
        downloaderConfig.connectTimeout = 10000;
        downloaderConfig.userAgent = "PRDownloader";
        downloaderConfig.httpClient = networkClient;
        downloaderConfig.database = new DownloadProgressListener(14);
        DownloadRequestQueue.initialize();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN is higher than TRIM_MEMORY_RUNNING_LOW, so this passes for every
        // level from RUNNING_LOW up. Of the standard levels, only RUNNING_MODERATE is skipped.
        // Glide errors are ignored.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            try {
                Glide.get(this).trimMemory(level);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's entire memory cache, not just a trimmed part of it.
        Glide.get(this).clearMemory();
    }

}
