package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ironsource.A;
import com.ironsource.B;
import com.ironsource.D;
import com.ironsource.H;
import com.ironsource.S2;
import com.ironsource.adapters.unityads.UnityAdsAdapter;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.unity3d.ads.IUnityAdsTokenListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

/**
 * A single callback object for many interfaces. Each method casts target to the type its branch
 * expects, so pairing a kind with the wrong target throws ClassCastException.
 */
public final class ActionDispatcher
    implements SeekTimeConverter,
        SeekPositionConverter,
        InsetsListener,
        ResultCallback,
        CodecScorer,
        FormatScorer,
        D,
        ValueConsumer,
        IUnityAdsTokenListener,
        GuardedAction,
        Continuation,
        OnCompleteListener,
        com.ironsource.fg {

  // Selects which of the callback behaviours below this instance performs.
  public final int kind;
  /**
   * Its runtime type must match the branch picked by kind. Methods without a switch ignore kind.
   */
  public final Object target;

  public ActionDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Returns 1 only when the codec's mime type equals the format's mime type or its alternate one,
   * and the codec supports the format. Otherwise it returns 0.
   */
  @Override
  public int score(Object candidate) {
    switch (kind) {
      case 9: {
        Span format = (Span) target;
        CodecDescriptor codec = (CodecDescriptor) candidate;
        String mimeType = codec.mimeType;
        return !mimeType.equals(format.mimeType) && !mimeType.equals(CodecLookup.altMimeType(format)) ? 0 : (codec.supports(format, false) ? 1 : 0);
      }
      default: {
        rc1 format = (rc1) target;
        CodecInfo codec = (CodecInfo) candidate;
        String mimeType = codec.mimeType;
        return !mimeType.equals(format.m) && !mimeType.equals(CodecSource.altMimeType(format)) ? 0 : (codec.supports(format, false) ? 1 : 0);
      }
    }
  }

  @Override
  public A a(B b, H h) {
    return S2.l((S2) target, b, h);
  }

  @Override
  public void a(lf1 callback) {
    com.ironsource.gg.d((com.ironsource.environment.thread.b) target, callback);
  }

  @Override
  public void accept(Object object) {
    ((EventSink) target).handle((qf0) object);
  }

  public Iterator iterate(BufferedDecoder decoder, CharSequence sequence) {
    return new TokenIterator(decoder, sequence, (CharIsMatcher) this.target);
  }

  /**
   * Converts microseconds to a sample index, clamped to 0..totalSamples-1.
   */
  @Override
  public long toSampleIndex(long timeUs) {
    TextModifier stream = (TextModifier) target;
    switch (kind) {
      case 1:
        // For example, 500000 us at 44100 Hz gives 22050, which is then clamped to the last
        // sample.
        return g54.i(timeUs * stream.sampleRate / 1000000L, 0L, stream.totalSamples - 1L);
      default:
        return BuildInfo.constrain(timeUs * stream.sampleRate / 1000000L, 0L, stream.totalSamples - 1L);
    }
  }

  /**
   * Returns false if the permission request throws. Returns true only when the view consumed all
   * the content.
   */
  public boolean commitContent(DelegatingCallbackHolder info, int flags, Bundle extras) {
    ReceiverView view = (ReceiverView) target;
    // The permission is requested only on API 25+ when bit 1 of flags is set. The content info
    // then travels in extras.
    if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
      try {
        ((InputContentSource) info.impl).requestPermission();
      } catch (Exception e) {
        return false;
      }
      Parcelable parcelable = (Parcelable) ((InputContentSource) info.impl).unwrap();
      if (extras == null) {
        extras = new Bundle();
      } else {
        // Copying the bundle keeps the caller's extras unchanged when the extra key is added.
        extras = new Bundle(extras);
      }

      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
    }

    ClipData clip = new ClipData(((InputContentSource) info.impl).getDescription(), new ClipData.Item(((InputContentSource) info.impl).contentUri()));
    ContentBuilder builder;
    if (Build.VERSION.SDK_INT >= 31) {
      builder = new PlatformContentBuilder(clip, 2);
    } else {
      CompatContentBuilder compatBuilder = new CompatContentBuilder();
      builder = compatBuilder;
      compatBuilder.clip = clip;
      compatBuilder.source = 2;
    }
    builder.setLinkUri(((InputContentSource) info.impl).linkUri());
    builder.setExtras(extras);
    // A null result means nothing was left unconsumed.
    return ViewSupport.receiveContent(view, builder.build()) == null;
  }

  /**
   * A 60 Hz display gives 16666666 ns, and the minimum becomes 13333332 ns.
   */
  public void updateRefreshRate(Display display) {
    FrameTimingHelper helper = (FrameTimingHelper) target;
    if (display != null) {
      // Casting to long truncates the fraction of a nanosecond.
      helper.refreshIntervalNs = (long) (1.0E9D / (double) display.getRefreshRate());
      // 80% of the refresh interval.
      helper.refreshIntervalMinNs = helper.refreshIntervalNs * 80L / 100L;
    } else {
      ListUtil.onNoDisplay();
      // No display: both values are marked as unset.
      helper.refreshIntervalNs = -9223372036854775807L;
      helper.refreshIntervalMinNs = -9223372036854775807L;
    }

  }

  @Override
  public Object execute() {
    fa3 store;
    SQLiteDatabase database;
    switch (kind) {
      case 21:
        store = (fa3) ((UploadCoordinator) target).eventStore;
        database = store.a();
        // The delete and the update commit together. If either throws, endTransaction runs without
        // success and both roll back.
        database.beginTransaction();
        try {
          database.compileStatement("DELETE FROM log_event_dropped").execute();
          database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute();
          database.setTransactionSuccessful();
        }
        finally {
          database.endTransaction();
        }

        return null;
      default:
        StartupRescheduler task = (StartupRescheduler) target;
        // Every context returned by the query is handed to the scheduler. An empty result
        // schedules nothing.
        Iterable contexts = (Iterable) ((fa3) task.store).k(new StoreQuery(1));
        Iterator iterator = contexts.iterator();

        while (iterator.hasNext()) {
          ((UploadScheduler) task.scheduler).schedule((jq) iterator.next(), 1, false);
        }

        return null;
    }
  }

  @Override
  public void onActivityResult(Object result) {
    switch (kind) {
      case 7:
        MainActivity activity = (MainActivity) target;
        // -1 is Activity.RESULT_OK. Any other result code does nothing.
        if (((ResultRecord) result).resultCode == -1) {
          AppUtils.maybeRequestReview(activity, true);
        }

        return;
      default:
        VideoDisplayActivity videoActivity = (VideoDisplayActivity) target;
        // The follow-up runs 350 ms later on the main thread.
        if (((ResultRecord) result).resultCode == -1) {
          (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRunnable(videoActivity, 5), 350L);
        }
    }
  }

  @Override
  public void onComplete(Task task) {
    switch (kind) {
      case 26:
        // Runs whether the task succeeded or failed, because onComplete is called in both cases.
        IntentReleaser.release((Intent) target);
        return;
      default:
        ((PendingResult) target).completion.trySetResult(null);
        return;
    }
  }

  @Override
  public void onUnityAdsTokenReady(String token) {
    UnityAdsAdapter.b((BiddingDataCallback) target, token);
  }

  @Override
  public Object then(Task task) {
    ((CountDownLatch) target).countDown();
    return null;
  }

  /**
   * Every branch returns the insets unchanged, so later handlers still receive them.
   */
  @Override
  public je4 onApplyInsets(View root, je4 insets) {
    switch (kind) {
      case 3: {
        ImageDisplayActivity activity = (ImageDisplayActivity) ((WindowStyleRunnable) target).owner;
        InsetsCompat compat = insets.a;
        vs1 navigationInsets = compat.getInsets(2);
        // Reusing a view that already carries the tag keeps repeated inset passes from stacking a
        // second bar.
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.pendingView = existing;
        }

        if (activity.pendingView == null) {
          activity.pendingView = new View(root.getContext());
          activity.pendingView.setTag("navigationBarBackgroundTag");
          // The bar spans the full width, is pinned to the bottom, and is as tall as the bottom
          // navigation inset.
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.d);
          params.gravity = 80;
          activity.pendingView.setLayoutParams(params);
          activity.pendingView.setBackgroundColor(activity.getColor(2131099770));
          ((ViewGroup) root).addView(activity.pendingView);
        } else {
          ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
          // Height is reset only when it differs, which avoids a layout pass on every inset
          // callback.
          if (layoutParams != null && layoutParams.height != navigationInsets.d) {
            layoutParams.height = navigationInsets.d;
            activity.pendingView.setLayoutParams(layoutParams);
          }
        }

        return insets;
      }
      case 5: {
        LiveClockPreviewActivity activity = (LiveClockPreviewActivity) ((ActivityRunnable) target).owner;
        InsetsCompat compat = insets.a;
        vs1 sideInsets = compat.getInsets(16);
        // A non-zero inset on either side switches the bar from a plain colour to a drawable
        // background.
        boolean hasSideInsets = sideInsets.a > 0 || sideInsets.c > 0;

        vs1 navigationInsets = compat.getInsets(2);
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.extraView = existing;
        }

        if (activity.extraView == null) {
          activity.extraView = new View(root.getContext());
          activity.extraView.setTag("navigationBarBackgroundTag");
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.d);
          params.gravity = 80;
          activity.extraView.setLayoutParams(params);
          if (!hasSideInsets) {
            activity.extraView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            // Unlike case 3, the background is set again on every pass, because side insets can
            // change after creation.
            activity.extraView.setBackgroundResource(2131231337);
          }

          ((ViewGroup) root).addView(activity.extraView);
        } else {
          ViewGroup.LayoutParams layoutParams = activity.extraView.getLayoutParams();
          if (layoutParams != null && layoutParams.height != navigationInsets.d) {
            layoutParams.height = navigationInsets.d;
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
        LiveGlittersPreviewActivity activity = (LiveGlittersPreviewActivity) ((WindowStyleRunnable) target).owner;
        InsetsCompat compat = insets.a;
        vs1 sideInsets = compat.getInsets(16);
        boolean hasSideInsets = sideInsets.a > 0 || sideInsets.c > 0;

        vs1 navigationInsets = compat.getInsets(2);
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.currentView = existing;
        }

        if (activity.currentView == null) {
          activity.currentView = new View(root.getContext());
          activity.currentView.setTag("navigationBarBackgroundTag");
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.d);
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
          if (layoutParams != null && layoutParams.height != navigationInsets.d) {
            layoutParams.height = navigationInsets.d;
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
      case 19: {
        InsetsDispatcher dispatcher = (InsetsDispatcher) target;
        ArrayList listeners = dispatcher.listeners;
        InsetsCompat compat = insets.a;
        vs1 current = vs1.b(compat.getInsets(519), compat.getInsets(64));
        vs1 ignoringVisibility = vs1.b(compat.getInsetsIgnoringVisibility(519), compat.getInsetsIgnoringVisibility(64));
        // Listeners are not notified when neither inset set has changed.
        if (current.equals(dispatcher.lastInsets) && ignoringVisibility.equals(dispatcher.lastIgnoringVisibility)) {
          return insets;
        }

        // Stored before notifying, so a listener that triggers another pass sees no change.
        dispatcher.lastInsets = current;
        dispatcher.lastIgnoringVisibility = ignoringVisibility;

        // Notified from the last listener to the first.
        for (int index = listeners.size() - 1; index >= 0; --index) {
          k03 listener = (k03) listeners.get(index);
          listener.c = current;
          listener.d = ignoringVisibility;
          listener.c();
        }

        return insets;
      }
      default: {
        VideoDisplayActivity activity = (VideoDisplayActivity) ((ActivityRunnable) target).owner;
        InsetsCompat compat = insets.a;
        vs1 sideInsets = compat.getInsets(16);
        boolean hasSideInsets = sideInsets.a > 0 || sideInsets.c > 0;

        vs1 navigationInsets = compat.getInsets(2);
        View existing = root.findViewWithTag("navigationBarBackgroundTag");
        if (existing != null) {
          activity.overlayView = existing;
        }

        if (activity.overlayView == null) {
          activity.overlayView = new View(root.getContext());
          activity.overlayView.setTag("navigationBarBackgroundTag");
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, navigationInsets.d);
          params.gravity = 80;
          activity.overlayView.setLayoutParams(params);
          if (!hasSideInsets) {
            activity.overlayView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.overlayView.setBackgroundResource(2131231337);
          }

          ((ViewGroup) root).addView(activity.overlayView);
        } else {
          ViewGroup.LayoutParams layoutParams = activity.overlayView.getLayoutParams();
          if (layoutParams != null && layoutParams.height != navigationInsets.d) {
            layoutParams.height = navigationInsets.d;
            activity.overlayView.setLayoutParams(layoutParams);
          }

          if (!hasSideInsets) {
            activity.overlayView.setBackgroundColor(activity.getColor(2131099770));
          } else {
            activity.overlayView.setBackgroundResource(2131231337);
          }
        }

        return insets;
      }
    }
  }
}
