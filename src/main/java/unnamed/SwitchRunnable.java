package unnamed;

import android.view.SurfaceHolder;

import androidx.core.view.WindowInsetsControllerCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

/**
 * One Runnable for many small jobs, chosen by kind. Each case casts firstArg and secondArg to its
 * own types, so a kind paired with the wrong arguments throws ClassCastException inside run(). Any
 * other kind does nothing.
 */
public final class SwitchRunnable implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    public final int kind;

    public SwitchRunnable(int i, Object firstArg, Object secondArg) {
        this.kind = i;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                SettingsActivity settingsActivity = (SettingsActivity) this.firstArg;
                WindowInsetsControllerCompat settingsController = (WindowInsetsControllerCompat) this.secondArg;
                settingsController.setAppearanceLightNavigationBars(!settingsActivity.isDarkMode);
                settingsController.setAppearanceLightStatusBars(!settingsActivity.isDarkMode);
                return;
            case 6:
                SplashScreenNew splashScreenNew = (SplashScreenNew) this.firstArg;
                WindowInsetsControllerCompat splashController = (WindowInsetsControllerCompat) this.secondArg;
                splashController.setAppearanceLightNavigationBars(!splashScreenNew.darkTheme);
                splashController.setAppearanceLightStatusBars(!splashScreenNew.darkTheme);
                return;
            case 9:
                ((LiveWallpaperEngine) this.firstArg).releaseSurface((SurfaceHolder) this.secondArg);
                return;
            // 14 (pro screen) and 22 (main screen): both bars follow the theme, as their pre-API 30
            // flags do. 27 (onboarding): only the navigation bar, as in its pre-API 30 branch.
            case 14: {
                WindowInsetsControllerCompat controller = (WindowInsetsControllerCompat) this.secondArg;
                boolean dark = ((InAppProActivity) this.firstArg).isDarkTheme;
                controller.setAppearanceLightNavigationBars(!dark);
                controller.setAppearanceLightStatusBars(!dark);
                return;
            }
            case 22: {
                WindowInsetsControllerCompat controller = (WindowInsetsControllerCompat) this.secondArg;
                boolean dark = ((MainActivity) this.firstArg).darkTheme;
                controller.setAppearanceLightNavigationBars(!dark);
                controller.setAppearanceLightStatusBars(!dark);
                return;
            }
            case 27: {
                WindowInsetsControllerCompat controller = (WindowInsetsControllerCompat) this.secondArg;
                controller.setAppearanceLightNavigationBars(!((OnBoardingActivity) this.firstArg).darkMode);
                return;
            }

        }
    }
}
