package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import hd.uhd.live.wallpapers.topwallpapers.R;

/**
 * Theme settings of a screen. kind 8 reads the theme choice stored under APPTHEMEPREFN in the
 * main preferences file: 0 follows the system, 1 is light, 2 is dark.
 * Screens apply getThemeName() with getIdentifier(name, "style") before setContentView.
 */
public final class Database2 {
    public final int kind;
    public final Context context;
    public SharedPreferences prefs;

    public Database2(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        switch (kind) {
            case 8:
                this.prefs = context.getSharedPreferences(context.getString(R.string.prefs_file_main), 0);
                break;
        }
    }

    // Style name of the chosen theme: string theme_light (2131952059) or theme_dark.
    public final String getThemeName() {
        return context.getString(isDarkTheme() ? R.string.theme_dark : R.string.theme_light);
    }


    // True for the dark choice, or for "follow the system" while the system is in night mode.
    public final boolean isDarkTheme() {
        int choice = prefs.getInt("APPTHEMEPREFN", 0);
        if (choice == 0) {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        }
        return choice == 2;
    }
}
