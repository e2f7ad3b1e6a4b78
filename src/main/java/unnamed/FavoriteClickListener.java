package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Tap on a static wallpaper of a list; kind picks the owner. 2: MyFavorites opens the image viewer
 * with the intent and extras the adapter built.
 */
public final class FavoriteClickListener implements LaunchHandler {
    public final Activity activity;
    public final int kind;

    public FavoriteClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void launch(Intent intent, Bundle extras, String itemId) {
        switch (this.kind) {
            case 2:
                if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                    return;
                }
                intent.putExtras(extras);
                this.activity.startActivity(intent);
                return;
            default:
        }
    }
}
