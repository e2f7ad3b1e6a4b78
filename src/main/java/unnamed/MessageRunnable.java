package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;
import com.ironsource.Fe;
import com.ironsource.Ge;
import com.ironsource.Ue;
import com.ironsource.adapters.facebook.banner.FacebookBannerAdapter;
import com.ironsource.adapters.facebook.interstitial.FacebookInterstitialAdapter;
import com.ironsource.adapters.facebook.nativead.FacebookNativeAdAdapter;
import com.ironsource.adapters.facebook.rewarded.FacebookRewardedAdapter;
import com.ironsource.mediationsdk.adquality.AdQualityBridge;
import com.ironsource.mediationsdk.logger.IronSourceError;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

/**
 * One Runnable serving many unrelated posted tasks. The what code picks the action, and target
 * must be the type that case casts to, or a ClassCastException follows.
 */
public final class MessageRunnable implements Runnable {
    public final Object target;

    // Selects the action that run() performs on the target.
    public final int what;

    /**
     * The callback argument is not stored; only target and what are kept.
     */
    public MessageRunnable(Handler.Callback paramCallback, Object paramObject, int paramInt) {
        this.what = paramInt;
        this.target = paramObject;
    }

    public MessageRunnable(Object paramObject, int paramInt) {
        this.what = paramInt;
        this.target = paramObject;
    }

    /**
     * Delivers the message, then always releases the delivery. A DeliveryException is logged and
     * reported, not rethrown.
     */
    private void deliverSyncMessage() {
        SyncDelivery delivery = (SyncDelivery) this.target;
        try {
            synchronized (delivery) {
            }
            try {
                delivery.handler.deliver(delivery.message, delivery.extra);
            } finally {
                // In finally, so a throwing handler still releases the delivery.
                delivery.release(true);
            }
        } catch (DeliveryException e) {
            WallpaperFileUtils.logException("Unexpected error delivering message on external thread.", e);
            ErrorUtils.report(e);
        }
    }

    /**
     * Same shape as deliverSyncMessage, for the async delivery type and its exception.
     */
    private void deliverAsyncMessage() {
        AsyncDelivery delivery = (AsyncDelivery) this.target;
        try {
            synchronized (delivery) {
            }
            try {
                delivery.handler.deliver(delivery.message, delivery.extra);
            } finally {
                delivery.release(true);
            }
        } catch (AsyncDeliveryException e) {
            ListUtil.logException("Unexpected error delivering message on external thread.", e);
            ErrorUtils.report(e);
        }
    }

    /**
     * Fetches font info and builds a typeface and metadata holder, then reports to the callback
     * under the lock. Returns at once when no callback is set. Every failure goes to onFailed, and
     * finish() runs on both the success and failure paths.
     */
    private void loadFontsAndBuildTypeface() {
        FontLoader loader = (FontLoader) this.target;
        synchronized (loader.lock) {
            if (loader.callback == null)
                return;
        }

        Throwable failure;
        try {
            FontInfo font = loader.fetchFontInfo();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }

            // Any non-zero result, including 2, becomes a RuntimeException and ends in onFailed.
            if (resultCode != 0)
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");

            MetricsHolder repo;
            try {
                Method traceMethod = TraceHelper.traceMethod;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontInfo[] fonts = new FontInfo[]{font};
                ListUtil.beginTrace("TypefaceCompat.createFromFontInfo");

                Typeface typeface;
                try {
                    // Each catch ends its trace section before rethrowing, so begin and end calls
                    // stay paired.
                    typeface = TypefaceCompat.instance.createFromFontInfo(context, fonts, 0);
                } catch (Throwable e) {
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();

                MappedByteBuffer buffer = PermissionRequester.openFile(loader.context, font.uri);
                // Both the mapped file and the typeface are required; either being null fails the
                // load.
                if (buffer == null || typeface == null)
                    throw new RuntimeException("Unable to open file.");

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    repo = new MetricsHolder(typeface, MetadataParser.parse(buffer));
                } catch (Throwable e) {
                    Method sectionMethod = TraceHelper.traceMethod;
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
            } catch (Throwable e) {
                Method sectionMethod = TraceHelper.traceMethod;
                Trace.endSection();
                throw e;
            }

            Trace.endSection();
            // The callback is read again under the lock; if it is null now, the result is dropped.
            synchronized (loader.lock) {
                ViewStateKt callback = loader.callback;
                if (callback != null)
                    callback.onLoaded(repo);
            }

            loader.finish();
            return;
        } catch (Throwable e) {
            failure = e;
        }

        // Failure path: the same null check, then onFailed.
        synchronized (loader.lock) {
            ViewStateKt callback = loader.callback;
            if (callback != null)
                callback.onFailed(failure);
        }

        loader.finish();
    }

    @Override
    public final void run() {
        switch (this.what) {
            case 0: {
                // Recreates the activity; before API 28 this goes through the activity thread when possible.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler mainHandler = ActivityRecreator.mainHandler;
                    Method relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // Before API 28 the reflective path needs a stop-activity method; on 26
                        // and 27 it also needs the relaunch method.
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                                && (ActivityRecreator.performStopActivity2ParamsMethod != null
                                || ActivityRecreator.performStopActivity3ParamsMethod != null)) {
                            try {
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        // Registered before the relaunch; the finally posts the
                                        // follow-up even when the relaunch throws.
                                        mainHandler.post(new PairRunnable(1, callbacks, token));
                                        boolean needsRelaunch = sdk == 26 || sdk == 27;
                                        try {
                                            if (needsRelaunch) {
                                                // On 26 and 27 the activity thread is asked to
                                                // relaunch by token instead of calling recreate().
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new DualRunnable(2, application, callbacks));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                // falls back to a plain recreate below
                            }
                        }
                        // Reached when reflection is unavailable or fails, or when the token or
                        // thread is null.
                        activity.recreate();
                    }
                }
                return;
            }
            case 1:
                AdQualityBridge.a((AdQualityBridge) this.target);
                return;
            case 2: {
                // One animation frame: steps every registered spring motion, compacts the list,
                // and posts another frame while motions remain.
                AnimationFrameHandler handler = (AnimationFrameHandler) ((AnimationFrameHandler) this.target).dispatcher.owner;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = handler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); i++) {
                    SpringMotion motion = (SpringMotion) callbacks.get(i);
                    if (motion != null) {
                        CompactMap delayedStartTimes = handler.delayedStartTimes;
                        Long startTime = (Long) delayedStartTimes.get(motion);
                        // A delayed motion is skipped until its start time is strictly in the
                        // past. After that, its delay entry is dropped.
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(motion);
                        }
                        long lastFrameTime = motion.lastFrameTime;
                        // The first frame only records the time and applies the current value; no
                        // physics step runs.
                        if (lastFrameTime == 0L) {
                            motion.lastFrameTime = frameTime;
                            motion.setPropertyValue(motion.value);
                        } else {
                            motion.lastFrameTime = frameTime;
                            float durationScale = AnimationFrameHandler.getInstance().durationScale;
                            // Elapsed time is divided by the duration scale. Example: 16 ms at
                            // scale 0.5 gives 32 ms. A zero scale gives Integer.MAX_VALUE ms.
                            long deltaT = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean endRequested = motion.endRequested;
                            float pendingPosition = motion.pendingPosition;
                            boolean finished;
                            if (endRequested) {
                                // Float.MAX_VALUE marks "no pending target".
                                if (pendingPosition != Float.MAX_VALUE) {
                                    motion.spring.finalPosition = pendingPosition;
                                    motion.pendingPosition = Float.MAX_VALUE;
                                }
                                motion.value = (float) motion.spring.finalPosition;
                                motion.velocity = 0.0F;
                                motion.endRequested = false;
                                finished = true;
                            } else {
                                SpringConfig spring = motion.spring;
                                float value = motion.value;
                                float velocity = motion.velocity;
                                float newValue;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // A pending target splits the step: half toward the old
                                    // target, then half toward the new one. Example: deltaT 33
                                    // gives two steps of 16 ms.
                                    long halfDeltaT = deltaT / 2L;
                                    MassState state = spring.updateValues(value, velocity, halfDeltaT);
                                    SpringConfig currentSpring = motion.spring;
                                    currentSpring.finalPosition = motion.pendingPosition;
                                    motion.pendingPosition = Float.MAX_VALUE;
                                    MassState nextState = currentSpring.updateValues(state.value, state.velocity, halfDeltaT);
                                    newValue = nextState.value;
                                    motion.value = newValue;
                                    motion.velocity = nextState.velocity;
                                } else {
                                    MassState state = spring.updateValues(value, velocity, deltaT);
                                    newValue = state.value;
                                    motion.value = newValue;
                                    motion.velocity = state.velocity;
                                }
                                // Clamped to the finite float range.
                                float clampedValue = motion.value = Math.min(motion.value = Math.max(newValue, -3.4028235E38F), Float.MAX_VALUE);
                                float currentVelocity = motion.velocity;
                                SpringConfig currentSpring = motion.spring;
                                // Finished only when both speed and distance to the target are
                                // under their thresholds; the motion then snaps exactly onto the
                                // target.
                                if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold)
                                        || !(Math.abs(clampedValue - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    motion.value = (float) motion.spring.finalPosition;
                                    motion.velocity = 0.0F;
                                    finished = true;
                                }
                            }
                            // Clamped again here because the end-request and snap paths also write
                            // value.
                            motion.setPropertyValue(motion.value = Math.max(motion.value = Math.min(motion.value, Float.MAX_VALUE), -3.4028235E38F));
                            if (finished) {
                                ArrayList endListeners = motion.endListeners;
                                motion.running = false;
                                AnimationFrameHandler instance = AnimationFrameHandler.getInstance();
                                instance.delayedStartTimes.remove(motion);
                                ArrayList instanceCallbacks = instance.callbacks;
                                int index = instanceCallbacks.indexOf(motion);
                                if (index >= 0) {
                                    // The slot is nulled instead of removed, so the outer loop's
                                    // index stays valid. listDirty triggers the compaction below.
                                    instanceCallbacks.set(index, null);
                                    instance.listDirty = true;
                                }
                                // A zero lastFrameTime makes a restart take the first-frame path.
                                motion.lastFrameTime = 0L;
                                for (int j = 0; j < endListeners.size(); j++) {
                                    if (endListeners.get(j) != null) {
                                        ErrorHelper.throwUnexpected();
                                        return;
                                    }
                                }
                                for (int j = endListeners.size() - 1; j >= 0; j--) {
                                    if (endListeners.get(j) == null) {
                                        endListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                if (handler.listDirty) {
                    // Walks backwards so removals do not shift entries still to be visited.
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }
                    // On API 33 and above, an empty list unregisters the duration-scale listener
                    // and clears it.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DurationScaleHolder scaleHolder = handler.durationScaleListener;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleHolder.listener);
                        scaleHolder.listener = null;
                    }
                    handler.listDirty = false;
                }
                // Another frame callback is posted only while motions remain.
                if (callbacks.size() > 0) {
                    AssetPair scheduler = handler.scheduler;
                    MessageRunnable frameRunnable = handler.frameRunnable;
                    ((Choreographer) scheduler.second).postFrameCallback(new RunnableFrameCallback(frameRunnable));
                }
                return;
            }
            case 3: {
                AppLoader loader = (AppLoader) this.target;
                String key = AppLoader.appKey;
                // From here on ad loading is allowed.
                loader.adLoadAllowed = true;
                return;
            }
            case 4: {
                TaskCounter counter = (TaskCounter) this.target;
                // Decrements under the lock unless closed. Exactly zero notifies; below zero
                // records an IllegalStateException instead of throwing. Example: 1 becomes 0 and
                // notifies; 0 becomes -1 and records the error.
                synchronized (counter.lock) {
                    if (!counter.closed) {
                        long count = counter.count - 1L;
                        counter.count = count;
                        if (count <= 0L) {
                            if (count < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                // Java monitors are reentrant, so locking the already-held lock
                                // again does not deadlock.
                                synchronized (counter.lock) {
                                    counter.error = error;
                                }
                            } else {
                                counter.notifyZero();
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                AltTaskCounter counter = (AltTaskCounter) this.target;
                // Same decrement rules as case 4, for the other counter type.
                synchronized (counter.lock) {
                    if (!counter.closed) {
                        long count = counter.count - 1L;
                        counter.count = count;
                        if (count <= 0L) {
                            if (count < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                synchronized (counter.lock) {
                                    counter.error = error;
                                }
                            } else {
                                counter.notifyZero();
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                Slider slider = (Slider) this.target;
                // -1 leaves no thumb active; invalidate() redraws the slider.
                slider.setActiveThumbIndex(-1);
                slider.invalidate();
                return;
            }
            case 7:
                ((CarouselLayoutManager) this.target).p0();
                return;
            case 8: {
                FullyDrawnExecutor executor = (FullyDrawnExecutor) this.target;
                Runnable pending = executor.pendingRunnable;
                if (pending != null) {
                    // Cleared only after run() returns, so if it throws, the runnable stays
                    // pending.
                    pending.run();
                    executor.pendingRunnable = null;
                }
                return;
            }
            case 9:
                DeferredAction.execute((DeferredAction) this.target);
                return;
            case 10: {
                PendingCounter counter = (PendingCounter) this.target;
                // Reaching exactly 0 completes. Going below 0 throws with the count as the
                // message. Example: 1 becomes 0 and completes; 0 becomes -1 and throws.
                int count = counter.pendingCount - 1;
                counter.pendingCount = count;
                if (count <= 0) {
                    if (count >= 0) {
                        counter.completion.onComplete();
                    } else {
                        ErrorHelper.throwIllegalState(String.valueOf(count));
                    }
                }
                return;
            }
            case 11: {
                CustomGlitterWallpaperActivity activity = (CustomGlitterWallpaperActivity) ((DelegatingCallbackHolder) this.target).payload;
                int zero = CustomGlitterWallpaperActivity.ZERO_VALUE;
                // The activity comes from the holder's payload; layer 0 is loaded.
                activity.loadLayer(0);
                return;
            }
            case 12: {
                ResultCallbackRegistry registry = (ResultCallbackRegistry) this.target;
                // Dispatches to a snapshot of the registry, then flushes the notifier; case 13
                // does the same for EventRegistry with a different logger argument.
                registry.dispatchEvent(registry.snapshot(), 1028, new ErrorLogger(16));
                registry.notifier.flush();
                return;
            }
            case 13: {
                EventRegistry registry = (EventRegistry) this.target;
                registry.dispatchEvent(registry.snapshot(), 1028, new ErrorLogger(17));
                registry.notifier.flush();
                return;
            }
            case 14: {
                AdTimer timer = (AdTimer) this.target;
                // 300000 ms is five minutes. Once elapsed reaches it, the session is marked ready
                // and the timer restarts from zero.
                if (timer.elapsed >= 300000L) {
                    ((AdSession) timer.holder.payload).adReady = true;
                    timer.elapsed = 0L;
                }
                return;
            }
            case 15: {
                Subscription subscription = (Subscription) this.target;
                // The cancelled flag makes this run once: handle, then removal, then the mark.
                if (!subscription.cancelled) {
                    DisposableController handle = subscription.handle;
                    if (handle != null) {
                        handle.handle(subscription.owner);
                    }
                    subscription.manager.subscriptions.remove(subscription);
                    subscription.cancelled = true;
                }
                return;
            }
            case 16:
                ((EventSink) this.target).onEvent(null);
                return;
            case 17:
                deliverAsyncMessage();
                return;
            case 18:
                deliverSyncMessage();
                return;
            case 19:
                FacebookBannerAdapter.a((FacebookBannerAdapter) this.target);
                return;
            case 20:
                FacebookInterstitialAdapter.c((FacebookInterstitialAdapter) this.target);
                return;
            case 21:
                FacebookNativeAdAdapter.b((FacebookNativeAdAdapter) this.target);
                return;
            case 22:
                FacebookRewardedAdapter.b((FacebookRewardedAdapter) this.target);
                return;
            case 23:
                Fe.d((Fe) this.target);
                return;
            case 24:
                loadFontsAndBuildTypeface();
                return;
            case 25: {
                VideoWallpaperPlayer player = (VideoWallpaperPlayer) this.target;
                // Reads the video's rotation and size, updates the renderer scale when they
                // change, notifies the listener, then resets and prepares the player.
                if (player.playRequested && player.hasVideoFile()) {
                    int rotation = 0;
                    int width = 0;
                    int height = 0;
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(player.context, Uri.fromFile(player.videoFile));
                        String rotationText = retriever.extractMetadata(24);
                        String widthText = retriever.extractMetadata(18);
                        String heightText = retriever.extractMetadata(19);
                        // Parsing stops at the first bad field; values parsed before it are kept.
                        rotation = Integer.parseInt(rotationText);
                        width = Integer.parseInt(widthText);
                        height = Integer.parseInt(heightText);
                        retriever.release();
                    } catch (Exception e) {
                        // missing or unreadable metadata keeps the values read so far
                    }

                    // A missing or non-positive dimension falls back to 1200x1200.
                    if (width <= 0 || height <= 0) {
                        width = 1200;
                        height = 1200;
                    }

                    GlRenderer renderer = player.dataSource;
                    float zoom = player.volume;
                    // A rotation that is not a multiple of 180 swaps width and height, so the
                    // aspect matches what is shown.
                    if (rotation % 180 != 0) {
                        int swap = height;
                        height = width;
                        width = swap;
                    }
                    // Recomputed only when size or rotation differ, so a change in the volume
                    // factor alone does not rescale.
                    if (renderer.videoWidth != width || renderer.videoHeight != height || renderer.videoRotation != rotation) {
                        renderer.videoWidth = width;
                        renderer.videoHeight = height;
                        renderer.videoRotation = rotation;
                        int surfaceWidth = renderer.surfaceWidth;
                        int surfaceHeight = renderer.surfaceHeight;
                        float surfaceAspect = (float) surfaceWidth / surfaceHeight;
                        float videoAspect = (float) width / height;
                        renderer.videoAspect = videoAspect;
                        float videoX = 1.0F;
                        float surfaceY;
                        float surfaceX;
                        // Each extent is normalised so its longer side is 1.
                        if (surfaceWidth < surfaceHeight) {
                            surfaceX = surfaceAspect;
                            surfaceY = 1.0F;
                        } else {
                            surfaceY = 1.0F / surfaceAspect;
                            surfaceX = 1.0F;
                        }
                        float videoY;
                        if (width < height) {
                            videoY = 1.0F;
                            videoX = videoAspect;
                        } else {
                            videoY = 1.0F / videoAspect;
                        }
                        float scale;
                        // Example: a 1080x1920 surface (aspect 0.5625, Y 1) with 1920x1080 video
                        // (aspect 1.778, Y 0.5625) gives scale 1.778, which is then multiplied by
                        // the volume field.
                        if (surfaceAspect < videoAspect) {
                            scale = surfaceY / videoY;
                            renderer.scale = scale;
                        } else {
                            scale = surfaceX / videoX;
                            renderer.scale = scale;
                        }
                        renderer.scale = scale * zoom;
                    }

                    ZoomListener listener = player.listener;
                    if (listener != null) {
                        // The listener is told before the player is reset and prepared.
                        listener.onReady();
                    }

                    // The data source is set only when the player is not yet prepared. Any
                    // exception schedules a retry with false.
                    player.resetPlayer(0);
                    try {
                        if (!player.prepared) {
                            player.player.setDataSource(player.context, Uri.fromFile(player.videoFile));
                            player.player.prepareAsync();
                        }
                    } catch (Exception e) {
                        player.scheduleRetry(false);
                    }
                }
                return;
            }
            case 26:
                ((LiveGlView) this.target).onPause();
                return;
            case 27:
                Ge.h((com.ironsource.xe) this.target);
                return;
            case 28:
                Ge.g((IronSourceError) this.target);
                return;
            default:
                Ge.i((Ue) this.target);
                return;
        }
    }
}
