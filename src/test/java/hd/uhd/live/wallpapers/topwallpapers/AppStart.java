package hd.uhd.live.wallpapers.topwallpapers;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric, its host (README: the start command): AppLoader from the manifest, the
 * launcher, the consent screen accepted as a user would, then MainActivity; each screen is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        try (UserSession user = new UserSession(Path.of("target/screens"))) {
            user.launch();
            user.run(1500);
            user.screenshot();
            if (user.current.findViewById(R.id.agree_n_continue) != null) {
                user.click(R.id.agree_n_continue);
            }
            user.runUntil(MainActivity.class, 20000);
            user.run(5000);
            user.screenshot();
        }
    }
}
