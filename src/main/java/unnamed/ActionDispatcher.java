/*
 * Handles three kinds of callback in one class: activity results, task completions and window
 * inset changes. The int kind picks the branch, and target holds the object that branch needs. An
 * activity result with code -1 either asks AppUtils for a review prompt or schedules a
 * DelayedRunnable for a VideoDisplayActivity. A task continuation only counts down a
 * CountDownLatch. Inset handling keeps one tagged strip view at the bottom of the root, sized to
 * the bottom inset, and stores it in a field of the owning activity so later passes resize it
 * instead of adding another.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.util.concurrent.CountDownLatch;

public final class ActionDispatcher
    implements OnApplyWindowInsetsListener,
        ActivityResultCallback,
        Continuation {

  // Selects which of the callback behaviours below this instance performs.
  public final int kind;
  /**
   * The type target must have depends on the callback and kind: a MainActivity or
   * VideoDisplayActivity for results, a CountDownLatch for then, and a WindowStyleRunnable or
   * TaskRunnable2 wrapping the activity for insets. A mismatch throws ClassCastException at the
   * cast.
   */
  public final Object target;

  public ActionDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onActivityResult(Object result) {
    switch (kind) {
      // Kind 7 treats target as a MainActivity; every other kind treats it as a
      // VideoDisplayActivity.
      case 7:
        MainActivity activity = (MainActivity) target;
        // Only result code -1 is acted on; any other code returns without doing anything.
        if (((ActivityResult) result).getResultCode() == -1) {
          AppUtils.maybeRequestReview(activity, true);
        }

        return;
      default:
        VideoDisplayActivity videoActivity = (VideoDisplayActivity) target;
        // The follow-up is posted to the main looper with a 350 ms delay rather than run inside
        // this callback.
        if (((ActivityResult) result).getResultCode() == -1) {
          (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRunnable(videoActivity, 5), 350L);
        }
    }
  }

  /**
   * Counts the latch down without looking at the task, so it fires whatever the outcome; returning
   * null makes the continuation's own task resolve to null.
   */
  @Override
  public Object then(Task task) {
    ((CountDownLatch) target).countDown();
    return null;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View root, WindowInsetsCompat insets) {
    // Each kind reads a different activity out of target: kinds 3 and 6 and the default unwrap a
    // WindowStyleRunnable's owner, and kind 5 unwraps a TaskRunnable2's target.
    switch (kind) {
      case 3: {
        ImageDisplayActivity activity = (ImageDisplayActivity) ((WindowStyleRunnable) target).owner;
        WindowInsetsCompat compat = insets;
        // Kind 3 sizes the strip from the bottom inset of type 2 only, ignores type 16 insets, and
        // sets its colour once, when the strip is created.
        Insets navigationInsets = compat.getInsets(2);
        // Looking up the tag first adopts a strip that is already in the tree, so repeated inset
        // passes reuse it rather than stacking a second view.
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.pendingView = existing;
        }

        if (activity.pendingView == null) {
          activity.pendingView = new View(root.getContext());
          activity.pendingView.setTag("navigationBarBackgroundTag");
          // A new strip gets width -1, the bottom inset as its height and gravity 80; root must be
          // a ViewGroup for the addView cast below.
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.bottom);
          params.gravity = 80;
          activity.pendingView.setLayoutParams(params);
          activity.pendingView.setBackgroundColor(activity.getColor(2131099770));
          ((ViewGroup) root).addView(activity.pendingView);
        } else {
          ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
          // Params are reset only when the height changed, for example from 0 to 48. An unchanged
          // 48 skips setLayoutParams and the relayout it requests.
          if (layoutParams != null && layoutParams.height != navigationInsets.bottom) {
            layoutParams.height = navigationInsets.bottom;
            activity.pendingView.setLayoutParams(layoutParams);
          }
        }

        // The insets are returned unchanged; nothing is consumed.
        return insets;
      }
      case 5: {
        LiveClockPreviewActivity activity = (LiveClockPreviewActivity) ((TaskRunnable2) target).target;
        WindowInsetsCompat compat = insets;
        Insets sideInsets = compat.getInsets(16);
        // A positive type 16 inset on either side switches the strip from a solid colour to a
        // drawable. For example, left 0 and right 24 gives true.
        boolean hasSideInsets = sideInsets.left > 0 || sideInsets.right > 0;

        Insets navigationInsets = compat.getInsets(2);
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.extraView = existing;
        }

        if (activity.extraView == null) {
          activity.extraView = new View(root.getContext());
          activity.extraView.setTag("navigationBarBackgroundTag");
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.bottom);
          params.gravity = 80;
          activity.extraView.setLayoutParams(params);
          // The background is chosen at creation and chosen again on every later pass, so it
          // follows the side insets as they change.
          if (!hasSideInsets) {
            activity.extraView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.extraView.setBackgroundResource(2131231337);
          }

          ((ViewGroup) root).addView(activity.extraView);
        } else {
          ViewGroup.LayoutParams layoutParams = activity.extraView.getLayoutParams();
          if (layoutParams != null && layoutParams.height != navigationInsets.bottom) {
            layoutParams.height = navigationInsets.bottom;
            activity.extraView.setLayoutParams(layoutParams);
          }

          if (!hasSideInsets) {
            activity.extraView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.extraView.setBackgroundResource(2131231337);
          }
        }

        return insets;
      }
      case 6: {
        // Kind 6 repeats kind 5's steps, keeping the strip in currentView of a
        // LiveGlittersPreviewActivity.
        LiveGlittersPreviewActivity activity = (LiveGlittersPreviewActivity) ((WindowStyleRunnable) target).owner;
        WindowInsetsCompat compat = insets;
        Insets sideInsets = compat.getInsets(16);
        boolean hasSideInsets = sideInsets.left > 0 || sideInsets.right > 0;

        Insets navigationInsets = compat.getInsets(2);
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.currentView = existing;
        }

        if (activity.currentView == null) {
          activity.currentView = new View(root.getContext());
          activity.currentView.setTag("navigationBarBackgroundTag");
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.bottom);
          params.gravity = 80;
          activity.currentView.setLayoutParams(params);
          if (!hasSideInsets) {
            activity.currentView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.currentView.setBackgroundResource(2131231337);
          }

          ((ViewGroup) root).addView(activity.currentView);
        } else {
          ViewGroup.LayoutParams layoutParams = activity.currentView.getLayoutParams();
          if (layoutParams != null && layoutParams.height != navigationInsets.bottom) {
            layoutParams.height = navigationInsets.bottom;
            activity.currentView.setLayoutParams(layoutParams);
          }

          if (!hasSideInsets) {
            activity.currentView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.currentView.setBackgroundResource(2131231337);
          }
        }

        return insets;
      }
      default: {
        // Any kind not listed lands here and expects a VideoDisplayActivity, keeping the strip in
        // its pendingView field.
        VideoDisplayActivity activity = (VideoDisplayActivity) ((WindowStyleRunnable) target).owner;
        WindowInsetsCompat compat = insets;
        Insets sideInsets = compat.getInsets(16);
        boolean hasSideInsets = sideInsets.left > 0 || sideInsets.right > 0;

        Insets navigationInsets = compat.getInsets(2);
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.pendingView = existing;
        }

        if (activity.pendingView == null) {
          activity.pendingView = new View(root.getContext());
          activity.pendingView.setTag("navigationBarBackgroundTag");
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.bottom);
          params.gravity = 80;
          activity.pendingView.setLayoutParams(params);
          if (!hasSideInsets) {
            activity.pendingView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.pendingView.setBackgroundResource(2131231337);
          }

          ((ViewGroup) root).addView(activity.pendingView);
        } else {
          ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
          if (layoutParams != null && layoutParams.height != navigationInsets.bottom) {
            layoutParams.height = navigationInsets.bottom;
            activity.pendingView.setLayoutParams(layoutParams);
          }

          if (!hasSideInsets) {
            activity.pendingView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.pendingView.setBackgroundResource(2131231337);
          }
        }

        return insets;
      }
    }
  }
}
