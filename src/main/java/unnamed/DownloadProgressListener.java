package unnamed;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * kind 8: error listener of MainActivity's version check (a failed check is ignored; the next
 * start asks again). kind 14: the downloader's database setting: no download database is kept.
 * kind 16: onboarding page dots: tabs stay unlabelled. kind 2: cancel listener of
 * ImageDisplayActivity's image download: a cancelled download needs no action.
 */
public final class DownloadProgressListener implements Response.ErrorListener, TabLayoutMediator.TabConfigurationStrategy, CancelListener {
    public final int kind;

    public DownloadProgressListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 8:
            default:
        }
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 16:
                tab.setText("");
                return;
            case 15:
                // Glitter preview sheet: the tabs get their custom title views after attach().
                return;
            default:
        }
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 2:
            default:
        }
    }
}
