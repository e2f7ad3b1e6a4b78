package hd.uhd.live.wallpapers.topwallpapers;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric, its host (README: the start command): AppLoader from the manifest, the
 * launcher, the consent screen accepted as a user would, then MainActivity and what it opens on a first run; each
 * screen is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        try (UserSession user = new UserSession(Path.of("target/screens"))) {
            user.launch();
            for (int i = 0; i < 100 && user.current.findViewById(R.id.consent_layout).getVisibility() != View.VISIBLE; i++) {
                user.run(100);
            }
            user.run(500);
            user.screenshot();
            user.click(R.id.agree_n_continue);
            user.run(10000);
            while (!(user.current instanceof MainActivity) && user.shown.contains("MainActivity")) {
                user.back();
                user.run(3000);
            }
            user.runUntil(MainActivity.class, 10000);
            user.run(5000);
            user.screenshot();
        }
    }
}
