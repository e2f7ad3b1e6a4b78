package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Info icon of a tab in the glitter preview's options sheet: shows what the tab holds.
 */
public final class TabInfoClickListener implements View.OnClickListener {
    public final Activity activity;
    public final View icon;
    public final int messageResId;

    public TabInfoClickListener(Activity activity, View icon, int messageResId) {
        this.activity = activity;
        this.icon = icon;
        this.messageResId = messageResId;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.activity, this.messageResId, Toast.LENGTH_SHORT).show();
    }
}
