/*
 * Robolectric tests that drive the app from its launch: the consent screen, onboarding modes, the
 * pro screen with its plans, purchase, restore and refund handling, and the pacing rules for
 * interstitial ads. Each test works through a UserSession that launches screens, clicks views,
 * advances time and records which screens were shown. Play's answers never come from billing here.
 * Helpers build BillingResult, ProductDetails and Purchase objects from JSON and hand them
 * straight to the loader's listeners. A key store provider registered around each test lets
 * encrypted storage create and find AES keys; its key map is static, so it is shared by every
 * test.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.FeaturesFragment;
import unnamed.IntentExtras;
import unnamed.IntroFragment;
import unnamed.LiveGalleryFragment;
import unnamed.PrefKeys;
import unnamed.ProductDetailsCallback;
import unnamed.PremiumFragment;
import unnamed.PurchaseQueryListener;
import unnamed.UnlockFragment;
import unnamed.WelcomeFragment;

/**
 * Onboarding, the pro screen (purchase and restore, the one pro flag) and ads run from the program's
 * start. Billing answers BILLING_UNAVAILABLE and the ad SDK serves nothing; only these tests drive the purchase path,
 * with Purchases they build as Play would send them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProJobsTest {
    /**
     * One day in milliseconds, 86,400,000. Tests age stored timestamps by 3 * DAY + 1000 =
     * 259,201,000 ms, one second past the three-day grace, so that the next answer falls outside
     * it.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Runs before each test so that code asking for the "AndroidKeyStore" provider finds one.
     * Security.addProvider puts it last in preference and does nothing if a provider of that name
     * is already installed.
     */
    @Before
    public void deviceKeyStore() {
        Security.addProvider(new DeviceKeyStore());
    }

    @After
    public void noKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void firstRunShowsOnboardingAndFinishingLandsInMainRemembered() throws Exception {
        // Try-with-resources closes the session even when an assertion fails part way through.
        try (UserSession user = new UserSession(null)) {
            // Passing true leaves the personalisation switch on before agreeing to the terms.
            OnBoardingActivity onboarding = launchToOnboarding(user, true);
            assertEquals(0, onboarding.requestedMode);
            assertPages(onboarding, WelcomeFragment.class, IntroFragment.class, UnlockFragment.class);
            assertEquals("1 / 3", onboarding.titleView.getText().toString());
            assertEquals(View.VISIBLE, onboarding.skipButton.getVisibility());

            // Each tap on the unlock button moves one page forward, and the 300 ms run lets the
            // page change settle. After two taps the last of the three pages is showing, and its
            // button reads "Get Started".
            user.click(R.id.unlock);
            user.run(300);
            user.click(R.id.unlock);
            user.run(300);
            assertEquals("Get Started", ((TextView) onboarding.findViewById(R.id.unlock_text)).getText().toString());
            // The third tap, on the last page, finishes onboarding and opens the main screen.
            user.click(R.id.unlock);
            MainActivity main = user.runUntil(MainActivity.class, 3000);
            assertTrue(onboarding.isFinishing());

            SharedPreferences prefs = main.prefs;
            assertTrue(prefs.getBoolean(PrefKeys.ONBOARDING_SHOWN, false) && prefs.getBoolean(PrefKeys.ONBOARDING_SEEN, false)
                    && prefs.getBoolean(PrefKeys.ONBOARDING_COMPLETED, false));
            // Only the presence of the pro prompt date is checked, not its value.
            assertNotNull(prefs.getString(PrefKeys.PRO_PROMPT_DATE, null));
            // The next start of the app does not show onboarding again.
            int shown = user.shown.size();
            user.launch();
            user.runUntil(MainActivity.class, 10000);
            user.run(1000);
            assertFalse(user.shown.subList(shown, user.shown.size()).contains("OnBoardingActivity"));
            // Finishing onboarding alone does not grant pro; the pro flag stays false.
            assertFalse(AppUtils.isSetupDone(prefs));
        }
    }

    @Test
    public void laterStartsOpenTheOnboardingModeWhosePremiumPageUnlocks() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Later starts of the app: consent given, the pro prompt date stored by an earlier start.
            SharedPreferences prefs = ((AppLoader) user.app).prefs;
            // Consent and the prompt date are written directly, as an earlier start would have
            // left them. This is why each launch below goes to onboarding without passing through
            // the consent screen.
            prefs.edit().putBoolean("TERMSNPRIVACYACCEPTED", true).putString(PrefKeys.PRO_PROMPT_DATE, "2030-01-01T00:00:00.000Z").apply();
            // Seen before, not completed: mode 2. Not seen, completed: mode 1. Neither: mode 3.
            Object[][] cases = {
                    {true, false, 2, new Class[]{FeaturesFragment.class, PremiumFragment.class}},
                    {false, true, 1, new Class[]{UnlockFragment.class, PremiumFragment.class}},
                    {false, false, 3, new Class[]{UnlockFragment.class, FeaturesFragment.class, PremiumFragment.class}}};
            // Each row holds the seen flag, the completed flag, the expected mode and the expected
            // page classes, in order.
            for (Object[] c : cases) {
                // Both flags are written again on every pass, because any onboarding launch sets
                // both to true (checked below). Without this, the second and third rows would
                // start from the first row's result.
                prefs.edit().putBoolean(PrefKeys.ONBOARDING_SEEN, (Boolean) c[0]).putBoolean(PrefKeys.ONBOARDING_COMPLETED, (Boolean) c[1]).apply();
                user.launch();
                OnBoardingActivity onboarding = user.runUntil(OnBoardingActivity.class, 10000);
                assertEquals(c[2], onboarding.requestedMode);
                assertPages(onboarding, (Class[]) c[3]);
                assertTrue(prefs.getBoolean(PrefKeys.ONBOARDING_SEEN, false) && prefs.getBoolean(PrefKeys.ONBOARDING_COMPLETED, false));
                // The identity check picks the final row. Only there are plans delivered, the list
                // expected to hold two rows, and the loop left without skipping.
                boolean last = c == cases[cases.length - 1];
                if (last) {
                    // Here Play's plans arrive while the first page is shown.
                    deliverPlans((AppLoader) user.app);
                    user.run(200);
                }
                // Jumps straight to the last page with no animation, whatever the mode's page
                // count is.
                onboarding.pager.setCurrentItem(onboarding.pagerAdapter.getItemCount() - 1, false);
                user.run(500);
                assertEquals("Choose your plan", onboarding.titleView.getText().toString());
                // Without plans the premium page is empty and continue buys nothing; with them it lists the one
                // named by the config and the lifetime one, and continue asks Play, unavailable here.
                assertEquals(last ? 2 : 0, ((PremiumFragment) onboarding.pagerAdapter.currentFragment()).listAdapter.getItemCount());
                user.click(R.id.unlock);
                user.run(1000);
                assertEquals(last ? "Service Unavailable. Please try again later!" : "Please try again!", ShadowToast.getTextOfLatestToast());
                // The final case stays on the premium page rather than skipping, so the purchase
                // below arrives while onboarding is still open.
                if (last) break;
                user.click(R.id.skip);
                user.runUntil(MainActivity.class, 3000);
            }
            assertFalse(AppUtils.isSetupDone(prefs));
            // A purchase completed from the premium page unlocks: "Congratulations", then a restart.
            ((AppLoader) user.app).onPurchasesUpdated(ok(), List.of(purchase(PrefKeys.MONTHLY, 0, false, "sub-token")));
            user.run(500);
            assertTrue(AppUtils.isSetupDone(prefs));
            assertEquals("Congratulations", dialogText(R.id.ideone));
            // Pressing ok restarts the app; the splash screen then appears in the shown history
            // before the main screen is reached.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            user.runUntil(MainActivity.class, 5000);
            assertTrue(user.shown.contains("SplashScreenNew"));
        }
    }

    @Test
    public void proScreenFromTheDrawerListsNoPlanAndStaysUnpaid() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Skips onboarding after agreeing with personalisation on, landing on the main screen
            // where the upgrade card shows.
            MainActivity main = skipToMain(user, launchToOnboarding(user, true));
            assertEquals(View.VISIBLE, main.findViewById(R.id.upgrade_card).getVisibility());
            // Marks the server log position so that only the requests made by opening the pro
            // screen are searched.
            int requests = user.server.log.size();
            user.click(R.id.upgrade_card);
            InAppProActivity pro = user.runUntil(InAppProActivity.class, 2000);
            user.run(1000);
            // ProductsRequest asks the server which plans to offer.
            assertTrue(user.server.log.subList(requests, user.server.log.size()).contains("GET /scripts_n/v2/get_database_version.php"));
            // No plans were delivered, so the list is empty, the purchase card stays hidden and
            // the spinner keeps turning.
            assertEquals(0, pro.productAdapter.getItemCount());
            assertEquals(View.GONE, pro.purchaseCard.getVisibility());
            assertEquals(View.VISIBLE, pro.progressBar.getVisibility());
            // After 4.5 s more the load gives up: the spinner hides and a snackbar reports the
            // failure.
            user.run(4500);
            assertEquals(View.GONE, pro.progressBar.getVisibility());
            assertEquals("Could not load the plans. Please check your connection.", snackbarText(pro));

            // "Restore Purchase": the purchases are asked for again; nothing is found, nothing unlocks.
            Spanned restore = (Spanned) pro.linkTextView.getText();
            // The first clickable span in the link text is invoked directly with the link view as
            // its widget.
            restore.getSpans(0, restore.length(), ClickableSpan.class)[0].onClick(pro.linkTextView);
            user.run(1000);
            assertFalse(AppUtils.isSetupDone(pro.prefs));
            user.click(R.id.cancelButton);
            user.runUntil(MainActivity.class, 2000);
            // The badge stays hidden because the restore found nothing, so the user never became
            // pro.
            assertEquals(View.GONE, main.findViewById(R.id.pro_badge).getVisibility());
        }
    }

    @Test
    public void completedPurchaseUnlocksReportsAndARefundLocksAgain() throws Exception {
        try (UserSession user = new UserSession(null)) {
            skipToMain(user, launchToOnboarding(user, true));
            AppLoader loader = (AppLoader) user.app;
            user.click(R.id.upgrade_card);
            InAppProActivity pro = user.runUntil(InAppProActivity.class, 2000);
            user.run(500);

            // Play reports the completed lifetime purchase to the app's listener.
            loader.onPurchasesUpdated(ok(), List.of(purchase(PrefKeys.LIFETIME, 0, false, "life-token")));
            user.run(1500);
            SharedPreferences prefs = pro.prefs;
            assertTrue(AppUtils.isSetupDone(prefs));
            // A one-time product is recorded as LIFETIME; the annual purchase in the subscription
            // test is recorded as SUBSCRIPTION.
            assertEquals("LIFETIME", prefs.getString("PRO_PURCHASE_TYPE", null));
            // The token report is a POST whose logged line carries both the product id and the
            // purchase token.
            assertTrue(user.server.log.stream().anyMatch(line -> line.startsWith("POST /scripts_n/v2/purchase_token.php")
                    && line.contains("product_id=" + PrefKeys.LIFETIME) && line.contains("purchase_token=life-token")));
            assertTrue(prefs.getBoolean("684684", false));
            // Billing is unavailable: the token waits to be acknowledged.
            assertTrue(prefs.getStringSet("UNACKNOWLEDGED_PURCHASE_TOKENS", Collections.emptySet()).contains("life-token"));

            // "Thank You" -> Restart: the app starts again from the splash, as pro.
            assertEquals("Thank You", dialogText(R.id.two_btn_dialog_title_txt));
            // The dialog's middle button is the restart choice.
            ShadowDialog.getLatestDialog().findViewById(R.id.two_btn_dialog_middle_btn).performClick();
            MainActivity main = user.runUntil(MainActivity.class, 5000);
            // The entry before the main screen is the splash, which shows the restart went through
            // it.
            assertEquals("SplashScreenNew", user.shown.get(user.shown.size() - 2));
            assertEquals(View.VISIBLE, main.findViewById(R.id.pro_badge).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.upgrade_card).getVisibility());
            // A pro user's onboarding leaves out the premium page.
            user.start(new Intent(user.app, OnBoardingActivity.class).putExtra(IntentExtras.class.getSimpleName(), 2));
            assertPages((OnBoardingActivity) user.current, FeaturesFragment.class);
            user.click(R.id.skip);
            user.runUntil(MainActivity.class, 2000);

            // Refunded: Play's purchase list comes back empty, and pro is gone.
            answerPurchases(user, loader, List.of(), List.of());
            assertFalse(AppUtils.isSetupDone(prefs));
            assertNull(prefs.getString("PRO_PURCHASE_TYPE", null));
            assertEquals(View.GONE, main.findViewById(R.id.pro_badge).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.upgrade_card).getVisibility());
        }
    }

    @Test
    public void plansPlayWouldListAreFilteredByTheServerModeAndBuyGoesToPlay() throws Exception {
        try (UserSession user = new UserSession(null)) {
            AppLoader loader = (AppLoader) user.app;
            // The pro screen is opened directly, without consent or onboarding, so that only plan
            // loading is exercised.
            InAppProActivity pro = (InAppProActivity) user.start(new Intent(user.app, InAppProActivity.class));
            user.run(1000);
            // The server's config (sub_i other than "m") offers the yearly plan beside the lifetime one.
            assertEquals(PrefKeys.ANNUAL, OnBoardingActivity.pageNames[0]);
            deliverPlans(loader);
            user.run(500);
            RecyclerView rows = pro.recyclerView;
            // Counts laid-out child views, so both rows must be bound after the 500 ms run.
            assertEquals(2, rows.getChildCount());
            assertEquals("Yearly", ((TextView) rows.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
            assertEquals("Once", ((TextView) rows.getChildAt(1).findViewById(R.id.product_title)).getText().toString());

            // Selecting a row rewrites the action button and price lines. The lifetime row uses
            // its one-time price, while the annual row's wording comes from its trial offer: "Free
            // for 7 Days" from the P7D phase and "$19.99/year" from the P1Y phase.
            rows.getChildAt(1).findViewById(R.id.product_card).performClick();
            user.run(300);
            assertEquals("Get Pro", pro.actionTextView.getText().toString());
            assertEquals("$29.99. One payment, Pro forever.", pro.priceTextView.getText().toString());
            rows.getChildAt(0).findViewById(R.id.product_card).performClick();
            user.run(300);
            assertEquals("START FREE TRIAL", pro.actionTextView.getText().toString());
            assertEquals("$19.99/year. Free for 7 Days, cancel anytime.", pro.priceTextView.getText().toString());

            // Buy asks Play for its purchase sheet; billing is unavailable here: the app says so, nothing unlocks.
            user.click(R.id.purchaseCard);
            user.run(1000);
            assertEquals("Service Unavailable. Please try again later!", ShadowToast.getTextOfLatestToast());
            // The purchase-flow counter goes up to 1 even though billing refused to open the
            // sheet.
            assertEquals(1, pro.prefs.getInt(AppUtils.purchaseFlowCountKey, 0));
            assertFalse(AppUtils.isSetupDone(pro.prefs));

            // ptshow 1 offers only the lifetime plan, 2 only the subscriptions named by sub_i.
            try {
                // The counter is a static field, so the finally block resets it to 0 and later
                // tests see the default filtering.
                OnBoardingActivity.counter = 1;
                assertEquals(List.of(PrefKeys.LIFETIME), ids(loader.getFilteredProducts()));
                OnBoardingActivity.counter = 2;
                assertEquals(List.of(PrefKeys.ANNUAL), ids(loader.getFilteredProducts()));
            } finally {
                OnBoardingActivity.counter = 0;
            }
        }
    }

    @Test
    public void subscriptionRulesPendingSuspendedAndMissingAnswers() throws Exception {
        try (UserSession user = new UserSession(null)) {
            AppLoader loader = (AppLoader) user.app;
            SharedPreferences prefs = loader.prefs;
            // A pending payment unlocks nothing.
            loader.onPurchasesUpdated(ok(), List.of(purchase(PrefKeys.MONTHLY, 4, false, "pending")));
            user.run(300);
            assertFalse(AppUtils.isSetupDone(prefs));
            // A suspended subscription never unlocks a user who was not pro.
            answerPurchases(user, loader, List.of(), List.of(purchase(PrefKeys.MONTHLY, 0, true, "sub")));
            assertFalse(AppUtils.isSetupDone(prefs));

            loader.onPurchasesUpdated(ok(), List.of(purchase(PrefKeys.ANNUAL, 0, false, "sub")));
            user.run(300);
            assertTrue(AppUtils.isSetupDone(prefs));
            assertEquals("SUBSCRIPTION", prefs.getString("PRO_PURCHASE_TYPE", null));
            // Suspended (payment failed): pro is kept for three days from when it was first seen.
            answerPurchases(user, loader, List.of(), List.of(purchase(PrefKeys.ANNUAL, 0, true, "sub")));
            assertTrue(AppUtils.isSetupDone(prefs));
            // The detection time is set to the current time when the suspension is first answered;
            // the test only checks that it falls within the last minute.
            long seen = prefs.getLong("PRO_SUSPENDED_DETECTION_TIME", 0);
            assertTrue(seen > System.currentTimeMillis() - 60_000);
            // Moving the detection time back three days plus one second puts the next suspended
            // answer past the grace period, so pro is removed.
            prefs.edit().putLong("PRO_SUSPENDED_DETECTION_TIME", seen - 3 * DAY - 1000).apply();
            answerPurchases(user, loader, List.of(), List.of(purchase(PrefKeys.ANNUAL, 0, true, "sub")));
            assertFalse(AppUtils.isSetupDone(prefs));

            // Renewed: pro again and the suspension mark goes; a verified subscription missing from an answer keeps
            // pro for three days after its last check, then locks.
            answerPurchases(user, loader, List.of(), List.of(purchase(PrefKeys.ANNUAL, 0, false, "sub")));
            assertTrue(AppUtils.isSetupDone(prefs));
            assertFalse(prefs.contains("PRO_SUSPENDED_DETECTION_TIME"));
            // An empty answer straight after a verified renewal keeps pro, since the last check
            // was moments ago.
            answerPurchases(user, loader, List.of(), List.of());
            assertTrue(AppUtils.isSetupDone(prefs));
            // Ageing the last-verified time past three days makes the next empty answer lock pro.
            prefs.edit().putLong("PRO_LAST_VERIFIED_TIME", System.currentTimeMillis() - 3 * DAY - 1000).apply();
            answerPurchases(user, loader, List.of(), List.of());
            assertFalse(AppUtils.isSetupDone(prefs));
            // An answer that failed changes nothing.
            loader.onPurchasesUpdated(ok(), List.of(purchase(PrefKeys.LIFETIME, 0, false, "life")));
            user.run(300);
            BillingResult unavailable = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE).build();
            // With BILLING_UNAVAILABLE and no lists, both slots answer failed with empty lists,
            // and the lifetime pro set just before stays on.
            answer(user, loader, unavailable, List.of());
            assertTrue(AppUtils.isSetupDone(prefs));
        }
    }

    @Test
    public void adsStartWithTheConsentChoiceAndATapGoesOnWithoutAnAd() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Passing false turns personalisation off on the consent screen; the ad metadata below
            // reflects that choice.
            MainActivity main = skipToMain(user, launchToOnboarding(user, false));
            AppLoader loader = (AppLoader) user.app;
            user.run(5500);
            // The main screen set up the ad SDK with the user's choice (personalisation off) and got no ad.
            SharedPreferences meta = user.app.getSharedPreferences("unityads-metadata", 0);
            // getBoolean's defaults are the opposite of the expected values, so both assertions
            // prove the values were actually written.
            assertTrue(meta.getBoolean("user.nonbehavioral", false));
            assertFalse(meta.getBoolean("privacy.consent", true));
            // Its start failed (no ad server): it is tried again in 30 s, and no interstitial is there.
            for (int i = 0; i < 100 && !loader.initHandler.hasCallbacks(loader.initRetry); i++) user.run(100);
            assertTrue(loader.initHandler.hasCallbacks(loader.initRetry));
            assertFalse(loader.adsInitialized);
            assertFalse(loader.isInterstitialReady());

            // A live wallpaper tapped on the live tab would open behind an interstitial: with none, it opens at once.
            LiveGalleryFragment live = null;
            // The live tab's fragment is found among the main activity's fragments; the test then
            // needs it to exist before reading its list.
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveGalleryFragment) live = (LiveGalleryFragment) f;
            }
            RecyclerView list = live.recyclerView;
            // Waits up to 5 s for the list to lay out at least one row before tapping the first
            // one.
            for (int i = 0; i < 50 && list.getChildCount() == 0; i++) user.run(100);
            int shown = user.shown.size();
            list.getChildAt(0).performClick();
            user.run(1000);
            // The first screen shown after the tap is the video display, with no interstitial
            // counted in between.
            assertEquals("VideoDisplayActivity", user.shown.get(shown));
            assertEquals(0, loader.interstitialShownCount);
        }
    }

    @Test
    public void interstitialPacingCapsClicksAndWaitsForItsTime() throws Exception {
        try (UserSession user = new UserSession(null)) {
            SharedPreferences prefs = ((AppLoader) user.app).prefs;
            // Sets the click window (finterskiptime) to 4 minutes and the counters ioffset 6 and
            // moffset 5. With no ad time stored, these values allow an ad.
            prefs.edit().putInt("finterskiptime", 4).putFloat("ioffset", 6).putFloat("moffset", 5).apply();
            assertTrue(AppUtils.shouldShowInterstitial(prefs, false, false));
            // Three clicks on interstitials within finterskiptime minutes stop them.
            for (int i = 0; i < 3; i++) AppUtils.recordUnityInterstitialClick(prefs);
            assertFalse(AppUtils.shouldShowInterstitial(prefs, false, false));
            // A click time five minutes ago lies outside the 4-minute window. This lets ads show
            // again and resets the click count to 0.
            prefs.edit().putString("TIMEWHENUNITYINTERSTITIALCLICKED", iso(-5 * 60_000L)).apply();
            assertTrue(AppUtils.shouldShowInterstitial(prefs, false, false));
            assertEquals(0, prefs.getInt("UNITYINTERSTITIALCLICKCOUNT", -1));
            // Screen opens count up to moffset; the next ad time must have come.
            prefs.edit().putFloat("ioffset", 5).apply();
            assertFalse(AppUtils.shouldShowInterstitial(prefs, false, false));
            // An ad time 10 minutes ahead is refused by both the plain and the delayed check. At 5
            // minutes ahead, the delayed check passes because it falls within its six-minute lead.
            prefs.edit().putFloat("ioffset", 6).putString("ldtimedate", iso(10 * 60_000L)).apply();
            assertFalse(AppUtils.shouldShowInterstitial(prefs, false, false));
            // The delayed check lets an ad load from six minutes before its time.
            assertFalse(AppUtils.shouldShowInterstitial(prefs, true, false));
            prefs.edit().putString("ldtimedate", iso(5 * 60_000L)).apply();
            assertTrue(AppUtils.shouldShowInterstitial(prefs, true, false));
        }
    }

    // --- the program's start and what the user sees -------------------------------------------------------------

    static OnBoardingActivity launchToOnboarding(UserSession user, boolean personalise) throws Exception {
        // Launches the app and waits for the consent layout, polling up to 100 times at 100 ms
        // each. It then sets the personalisation switch, agrees, and waits up to 10 s for
        // onboarding.
        user.launch();
        for (int i = 0; i < 100 && user.current.findViewById(R.id.consent_layout).getVisibility() != View.VISIBLE; i++) user.run(100);
        ((SwitchCompat) user.current.findViewById(R.id.consent_switch)).setChecked(personalise);
        user.click(R.id.agree_n_continue);
        OnBoardingActivity onboarding = user.runUntil(OnBoardingActivity.class, 10000);
        // Runs 1.6 s further before handing the onboarding screen to the caller.
        user.run(1600);
        return onboarding;
    }

    static MainActivity skipToMain(UserSession user, OnBoardingActivity onboarding) throws Exception {
        // Skip on any onboarding page goes to the main screen; this waits up to 3 s for it.
        user.click(R.id.skip);
        return user.runUntil(MainActivity.class, 3000);
    }

    /**
     * Compares the pager adapter's fragment classes with the expected ones in order. A different
     * order or count fails.
     */
    static void assertPages(OnBoardingActivity onboarding, Class<?>... pages) {
        List<Class<?>> shown = new ArrayList<>();
        for (Object page : onboarding.pagerAdapter.fragments) shown.add(page.getClass());
        assertEquals(List.of(pages), shown);
    }

    static String snackbarText(InAppProActivity activity) {
        // Searches the whole window's view tree, because a snackbar is not part of the activity's
        // content layout. It returns null when no snackbar is showing.
        TextView text = find(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static String dialogText(int id) {
        // Reads from the most recently shown dialog, which must exist and contain the given view
        // id.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in preorder that checks the view itself first and returns the first match
     * or null. The cast to T is unchecked, so a wrong type fails only at the caller.
     */
    static <T extends View> T find(View view, int id) {
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Formats the current time shifted by fromNow milliseconds, negative for the past: -5 * 60_000
     * gives five minutes ago.
     */
    static String iso(long fromNow) {
        return unnamed.DateFormats.FORMATTER.print(System.currentTimeMillis() + fromNow);
    }

    // --- Play's answers, as billing would deliver them ----------------------------------------------------------

    static BillingResult ok() {
        // A result with response code OK; the debug message is left unset.
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    /** Play's answers to the loader's two product queries: the subscriptions, then the lifetime product. */
    static void deliverPlans(AppLoader loader) throws Exception {
        // The false flag marks the subscription query, answered with monthly (P1M, $2.99) and
        // annual (P1Y, $19.99, with trial). The true flag marks the lifetime product query. Both
        // report no unfetched products.
        new ProductDetailsCallback(loader, false).onProductDetailsResponse(ok(), QueryProductDetailsResult.create(List.of(
                product(PrefKeys.MONTHLY, "subs", "P1M", "$2.99", false), product(PrefKeys.ANNUAL, "subs", "P1Y", "$19.99", true)), List.of()));
        new ProductDetailsCallback(loader, true).onProductDetailsResponse(ok(), QueryProductDetailsResult.create(List.of(
                product(PrefKeys.LIFETIME, "inapp", null, "$29.99", false)), List.of()));
    }

    static List<String> ids(List<?> products) {
        List<String> ids = new ArrayList<>();
        // Casts each element to ProductDetails, so the list must hold only those.
        for (Object product : products) ids.add(((ProductDetails) product).getProductId());
        return ids;
    }

    /** A plan as Play's product query returns it: a subscription with its base plan (and a 7-day trial offer), or a one-time product. */
    static ProductDetails product(String id, String type, String period, String price, boolean trial) throws Exception {
        // Strips every non-digit and scales cents to micros: "$19.99" gives 1999 × 10,000 =
        // 19,990,000.
        long micros = Long.parseLong(price.replaceAll("\\D", "")) * 10_000L;
        // The paid phase recurs indefinitely (recurrenceMode 1) at the given period and price.
        String phase = "{\"billingPeriod\":\"" + period + "\",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price
                + "\",\"priceAmountMicros\":" + micros + ",\"recurrenceMode\":1}";
        String offers = "{\"basePlanId\":\"base\",\"offerIdToken\":\"base-" + id + "\",\"offerTags\":[],\"pricingPhases\":[" + phase + "]}";
        // The trial offer is placed before the base offer and has two phases: a free P7D phase
        // that recurs once (recurrenceMode 2, billingCycleCount 1), then the paid phase.
        if (trial) {
            offers = "{\"basePlanId\":\"base\",\"offerId\":\"trial\",\"offerIdToken\":\"trial-" + id + "\",\"offerTags\":[],\"pricingPhases\":["
                    + "{\"billingPeriod\":\"P7D\",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"Free\",\"priceAmountMicros\":0,"
                    + "\"recurrenceMode\":2,\"billingCycleCount\":1}," + phase + "]}," + offers;
        }
        // Subscriptions carry subscriptionOfferDetails; any other type gets
        // oneTimePurchaseOfferDetails with the same micros and price.
        String json = "{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"Pro\",\"name\":\"Pro\",\"description\":\"Pro\","
                + "\"skuDetailsToken\":\"token-" + id + "\"," + (type.equals("subs") ? "\"subscriptionOfferDetails\":[" + offers + "]"
                : "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price + "\"}") + "}";
        // ProductDetails has no public constructor taking JSON, so reflection makes the private
        // one accessible.
        java.lang.reflect.Constructor<ProductDetails> made = ProductDetails.class.getDeclaredConstructor(String.class);
        made.setAccessible(true);
        return made.newInstance(json);
    }

    /** A purchase as Play sends it: purchaseState 0 purchased, 4 pending. */
    static Purchase purchase(String product, int state, boolean suspended, String token) throws Exception {
        // The order id is derived from the token, the purchase time is now, acknowledged is false,
        // and the signature is a literal. The library object is built from this JSON just as from
        // Play's reply.
        return new Purchase("{\"orderId\":\"GPA.0000-" + token + "\",\"packageName\":\"hd.uhd.live.wallpapers.topwallpapers\",\"productId\":\""
                + product + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":" + state + ",\"purchaseToken\":\""
                + token + "\",\"acknowledged\":false,\"suspended\":" + suspended + "}", "signature");
    }

    /** The answers of the two purchase queries (in-app, subscriptions) of the loader's current generation. */
    static void answerPurchases(UserSession user, AppLoader loader, List<Purchase> inapp, List<Purchase> subs) throws Exception {
        // Both queries answer OK; the first list is the in-app one, the second the subscriptions.
        answer(user, loader, ok(), inapp, subs);
    }

    @SafeVarargs
    static void answer(UserSession user, AppLoader loader, BillingResult result, List<Purchase>... lists) throws Exception {
        // Bumps the loader's query generation and tags both listeners with it, so this pair counts
        // as the current query. Each listener fills its own slot of the shared done, results and
        // purchases arrays: 0 for in-app and 1 for subscriptions. A slot with no list gets an
        // empty one. The 300 ms run lets the loader apply the combined answer.
        int generation = ++loader.queryGeneration;
        boolean[] done = new boolean[2];
        BillingResult[] results = new BillingResult[2];
        List[] purchases = new List[2];
        for (int slot = 0; slot < 2; slot++) {
            new PurchaseQueryListener(loader, generation, done, results, purchases, slot)
                    .onQueryPurchasesResponse(result, lists.length > slot ? lists[slot] : List.of());
        }
        user.run(300);
    }

    /**
     * The device's key store, which Robolectric lacks: AES keys made by KeyGenerator("AES", "AndroidKeyStore") are kept
     * under their alias, so the encrypted store that keeps a purchase until it is reported works as on a phone.
     */
    public static final class DeviceKeyStore extends Provider {
        /**
         * Static and concurrent, so every provider instance and every test shares the same keys by
         * alias.
         */
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        /**
         * Registers under the name the app's crypto code asks for, with the key store and AES
         * generator services mapped to the nested classes by class name.
         */
        public DeviceKeyStore() {
            super("AndroidKeyStore", "1.0", "test key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            String alias;
            /**
             * Without a key size from init, a 256-bit key is made.
             */
            int bits = 256;

            /**
             * Init without parameters keeps the current alias and size.
             */
            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }
            /**
             * Takes alias and size from the spec, so only a KeyGenParameterSpec is accepted; any
             * other type fails the cast.
             */
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
                bits = ((KeyGenParameterSpec) spec).getKeySize();
            }
            /**
             * Makes bits / 8 random bytes, 32 for 256 bits, and records the key under its alias.
             * An init with a spec must come first: a null alias makes ConcurrentHashMap.put throw.
             */
            @Override protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[bits / 8];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        /**
         * Holds secret keys only, in the shared map. Certificates are never stored, and load and
         * store do nothing, so keys last only as long as the map.
         */
        public static final class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            /**
             * Reports the current time as the creation date on every call.
             */
            @Override public Date engineGetCreationDate(String alias) { return new Date(); }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw encoded key entries are ignored; only Key objects are kept.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }
}
