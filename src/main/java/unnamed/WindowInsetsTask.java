package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

/**
 * Applies the system bar icon appearance once the decor view is attached; kind picks the owner.
 * 6: CatGridViewActivity, with the same rule as its pre-Android-11 branch (light bars for the
 * light theme). 5: AutoWallpaperChangerActivity, the same rule.
 * 21: LiveWallpaperChangerSettingsActivity, 23: MyFavorites, the same rule.
 */
public final class WindowInsetsTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final WindowInsetsControllerCompat controller;

    public WindowInsetsTask(int kind, Object owner, WindowInsetsControllerCompat controller) {
        this.kind = kind;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                CatGridViewActivity activity = (CatGridViewActivity) this.owner;
                this.controller.setAppearanceLightStatusBars(!activity.isDarkTheme);
                this.controller.setAppearanceLightNavigationBars(!activity.isDarkTheme);
                return;
            }
            case 5: {
                // AutoWallpaperChangerActivity: the same rule as its pre-Android-11 branch.
                AutoWallpaperChangerActivity activity = (AutoWallpaperChangerActivity) this.owner;
                this.controller.setAppearanceLightStatusBars(!activity.isDarkTheme);
                this.controller.setAppearanceLightNavigationBars(!activity.isDarkTheme);
                return;
            }
            case 21: {
                // LiveWallpaperChangerSettingsActivity: the same rule as its pre-Android-11
                // branch.
                LiveWallpaperChangerSettingsActivity activity = (LiveWallpaperChangerSettingsActivity) this.owner;
                this.controller.setAppearanceLightStatusBars(!activity.isDarkMode);
                this.controller.setAppearanceLightNavigationBars(!activity.isDarkMode);
                return;
            }
            case 23: {
                // MyFavorites: the same rule as its pre-Android-11 branch.
                MyFavorites activity = (MyFavorites) this.owner;
                this.controller.setAppearanceLightStatusBars(!activity.darkMode);
                this.controller.setAppearanceLightNavigationBars(!activity.darkMode);
                return;
            }
            default:
                return;
        }
    }
}
