/*
 * Launches the app's launcher activity under Robolectric and waits for the consent screen. It
 * accepts consent, then checks that MainActivity follows, that the acceptance is saved while setup
 * stays undone, and that the app's first request to the local server asks for the database
 * version.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsConsentThenMainActivityUnpaid() throws Exception {
        // A null screens folder means run() never saves screenshots.
        try (UserSession user = new UserSession(null)) {
            assertTrue(user.app instanceof AppLoader);
            SplashScreenNew splash = (SplashScreenNew) user.launch();
            // Polls in 100 ms steps, at most 100 times, so a consent screen that never appears
            // fails at the assertion below instead of looping forever.
            for (int i = 0; i < 100 && splash.findViewById(R.id.consent_layout).getVisibility() != View.VISIBLE; i++) {
                user.run(100);
            }
            assertEquals(View.VISIBLE, splash.findViewById(R.id.consent_layout).getVisibility());
            assertFalse(user.shown.contains("MainActivity"));

            user.click(R.id.agree_n_continue);
            user.run(3000);

            assertTrue(user.shown.contains("MainActivity"));
            SharedPreferences prefs = splash.prefs;
            assertTrue(prefs.getBoolean("TERMSNPRIVACYACCEPTED", false));
            assertFalse(AppUtils.isSetupDone(prefs));
            assertEquals("POST /scripts_n/v2/get_database_version.php", user.server.log.get(0));
        }
    }
}
