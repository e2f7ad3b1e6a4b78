package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.lang.ref.WeakReference;

/**
 * Result of the in-app review request. A ready review flow is launched on the activity, if it is
 * still there. A request the user made (the drawer's rate item) that fails opens the Play Store
 * page instead.
 */
public final class ReviewListener implements OnCompleteListener<ReviewInfo> {
    public final WeakReference activityRef;
    public final ReviewManager reviewManager;
    public final boolean fromUser;

    public ReviewListener(WeakReference activityRef, ReviewManager reviewManager, boolean fromUser) {
        this.activityRef = activityRef;
        this.reviewManager = reviewManager;
        this.fromUser = fromUser;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (task.isSuccessful()) {
            this.reviewManager.launchReviewFlow(activity, task.getResult());
            return;
        }
        if (this.fromUser) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            } catch (Exception ignored) {
            }
        }
    }
}
