package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.text.format.DateFormat;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.InMobiBanner;
import com.ironsource.V9;
import com.ironsource.W8;
import com.ironsource.adapters.inmobi.banner.InMobiBannerAdapter;
import com.ironsource.cg$b;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one fixed action on target, picked by type. Target must be the class that case casts to, or
 * run throws ClassCastException. Any type not listed, negative ones included, goes to the default
 * case.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskType = this.type;
        Object obj = this.target;
        switch (taskType) {
            case 0:
                NestedScrollView nestedScrollView = (NestedScrollView) obj;
                String proTag = InAppProActivity.TAG;
                // Scrolling to 1 and then back to 0 makes a real scroll change happen even when
                // the view already sits at the top, and it still ends at the top.
                nestedScrollView.scrollTo(0, 1);
                nestedScrollView.scrollTo(0, 0);
                return;
            case 1:
                InMobiAudio.a((InMobiAudio) obj);
                return;
            case 2:
                InMobiBannerAdapter.b((InMobiBanner) obj);
                return;
            case 3:
                LevelPlayNativeAd.c((LevelPlayNativeAd) obj);
                return;
            case 4:
                ((Runner) obj).execute();
                return;
            case 5:
                GlRenderer glRenderer = (GlRenderer) obj;
                ConsentStore consentStore = glRenderer.consentStore;
                // Nothing happens, and nothing is posted, when the renderer has no consent store.
                if (consentStore != null) {
                    glRenderer.released = true;
                    Context context = glRenderer.context;
                    String fragmentSource = glRenderer.fragmentSource;
                    FrameState frameState = glRenderer.frameState;
                    // Preferences are opened on the first pass and kept on the store for later
                    // passes.
                    if (consentStore.preferences == null) {
                        consentStore.preferences = context.getSharedPreferences(context.getString(R.string.app_data_store_pref), 0);
                    }
                    ArrayList items = consentStore.items;
                    // Size is read once, so items added during the pass are not visited.
                    int size = items.size();
                    boolean redrawn = false;
                    int index = 0;
                    while (index < size) {
                        BitmapLoader bitmapLoader = (BitmapLoader) items.get(index);
                        index++;
                        if (bitmapLoader instanceof ClockDial) {
                            ClockDial clockDial = (ClockDial) bitmapLoader;
                            // Date bitmaps are rebuilt only when the dial shows a date and the
                            // date has changed. An animated dial counts as redrawn on every pass.
                            if (clockDial.showsDate && frameState.dateChanged) {
                                clockDial.updateDateBitmaps(context, fragmentSource);
                                redrawn = true;
                            }
                            if (clockDial.animated) {
                                redrawn = true;
                            }
                        } else if (bitmapLoader instanceof ClockWidget) {
                            ClockWidget clockWidget = (ClockWidget) bitmapLoader;
                            String timeFormat = consentStore.preferences.getString(context.getString(R.string.app_data_store_key_time_format), context.getString(R.string.app_data_store_system));
                            // The "system" setting follows the device 24-hour preference. Any
                            // other stored value means 24-hour only when it equals the 24 key.
                            boolean is24HourFormat = timeFormat.equals(context.getString(R.string.app_data_store_system)) ? DateFormat.is24HourFormat(context) : timeFormat.equals(context.getString(R.string.app_data_store_24));
                            // With 24-hour format in effect, the clock re-renders on every pass
                            // whatever the change flags say.
                            if (frameState.timeChanged || ((clockWidget.showsSeconds && frameState.secondChanged) || is24HourFormat)) {
                                clockWidget.renderClock(context, fragmentSource);
                                redrawn = true;
                            }
                        }
                    }
                    // The redraw result is posted to mainHandler instead of being acted on here.
                    glRenderer.mainHandler.post(new FlagDispatchRunnable(2, glRenderer, redrawn));
                    return;
                }
                return;
            case 6:
                AppUtils.setStatusBarStyle((BaseActivity2) obj, Color.parseColor("#F50D0D0D"), true);
                return;
            case 7:
                LifecycleObserver2 lifecycleObserver2 = (LifecycleObserver2) obj;
                LifecycleRegistry lifecycleRegistry = lifecycleObserver2.registry;
                // ON_PAUSE is sent only when nothing is resumed.
                if (lifecycleObserver2.resumedCount == 0) {
                    lifecycleObserver2.pauseSent = true;
                    lifecycleRegistry.handleEvent(LifecycleObserver.ON_PAUSE);
                }
                // ON_STOP needs pauseSent, so it is never sent before a pause has been sent.
                if (lifecycleObserver2.startedCount == 0 && lifecycleObserver2.pauseSent) {
                    lifecycleRegistry.handleEvent(LifecycleObserver.ON_STOP);
                    lifecycleObserver2.stopSent = true;
                    return;
                }
                return;
            case 8:
                ThreadPool threadPool = (ThreadPool) obj;
                // Cleanup loop. Each pass evicts one entry or waits until the oldest idle entry
                // would expire. It returns only when the pool holds no entries at all.
                while (true) {
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    PoolTask oldestIdle = null;
                    boolean evict = false;
                    synchronized (threadPool) {
                        int idleCount = 0;
                        int busyCount = 0;
                        long longestIdle = Long.MIN_VALUE;
                        for (PoolTask poolTask : (ArrayDeque<PoolTask>) threadPool.tasks) {
                            // Counting happens under the pool lock so the deque cannot change
                            // mid-scan.
                            if (threadPool.activeCount(poolTask, nanoTime) > 0) {
                                busyCount++;
                            } else {
                                idleCount++;
                                long idleNanos = nanoTime - poolTask.idleAtNanos;
                                if (idleNanos > longestIdle) {
                                    oldestIdle = poolTask;
                                    longestIdle = idleNanos;
                                }
                            }
                        }
                        waitNanos = threadPool.keepAliveNanos;
                        // Example: keepAlive 300 s with the longest idle at 120 s waits 180 s.
                        // With only busy entries it waits a full keepAlive.
                        if (longestIdle < waitNanos && idleCount <= threadPool.maxIdle) {
                            if (idleCount > 0) {
                                waitNanos -= longestIdle;
                            } else if (busyCount <= 0) {
                                threadPool.cleanupRunning = false;
                                waitNanos = -1;
                            }
                        } else {
                            // This branch runs when an entry has idled at least keepAlive, or when
                            // there are more idle entries than maxIdle.
                            threadPool.tasks.remove(oldestIdle);
                            evict = true;
                        }
                    }
                    if (evict) {
                        // The resource is closed outside the lock. A wait of 0 then loops straight
                        // back to check for more evictions.
                        IoUtils.closeQuietly(oldestIdle.resource);
                        waitNanos = 0;
                    }
                    if (waitNanos == -1) {
                        return;
                    }
                    if (waitNanos > 0) {
                        synchronized (threadPool) {
                            try {
                                // Nanos are split into millis plus remainder, e.g. 2,500,000 ns
                                // gives wait(2, 500000). An interrupt just starts the next pass.
                                threadPool.wait(waitNanos / 1000000, (int) (waitNanos - ((waitNanos / 1000000) * 1000000)));
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            case 9:
                SdkProperties.e((InitializationListener) obj);
                return;
            case 10:
                TopicQueue topicQueue = (TopicQueue) obj;
                // The deque lock keeps the queue from changing while it is joined. Every entry
                // gets a trailing comma, so ["a","b"] is stored as "a,b,".
                synchronized ((ArrayDeque) topicQueue.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) topicQueue.preferences).edit();
                    StringBuilder builder = new StringBuilder();
                    Iterator queueIterator = ((ArrayDeque) topicQueue.queue).iterator();
                    while (queueIterator.hasNext()) {
                        builder.append((String) queueIterator.next());
                        builder.append(",");
                    }
                    editor.putString("topic_operation_queue", builder.toString()).apply();
                }
                return;
            case 11:
                BufferedDecoder bufferedDecoder = (BufferedDecoder) obj;
                // The flag is cleared first so scheduleUpdate below can schedule again.
                bufferedDecoder.released = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) bufferedDecoder.queue;
                ViewPagerController2 viewPagerController2 = sideSheetBehavior.i;
                // While settling continues, the same state is rescheduled. Otherwise y is called
                // only when h equals 2.
                if (viewPagerController2 != null && viewPagerController2.continueSettling()) {
                    bufferedDecoder.scheduleUpdate(bufferedDecoder.state);
                    return;
                }
                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.y(bufferedDecoder.state);
                    return;
                }
                return;
            case 12:
                RenderSurfaceHolder renderSurfaceHolder = (RenderSurfaceHolder) obj;
                int holderId = RenderSurfaceHolder.DEFAULT_ID;
                Surface surface = renderSurfaceHolder.surface;
                if (surface != null) {
                    // Players are detached from the surface before the surface and its texture are
                    // released.
                    Iterator listenerIterator = ((CopyOnWriteArrayList) renderSurfaceHolder.listeners).iterator();
                    while (listenerIterator.hasNext()) {
                        ((VideoSurfaceCallbacks) listenerIterator.next()).player.setSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = renderSurfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled so a second run releases nothing twice.
                renderSurfaceHolder.surfaceTexture = null;
                renderSurfaceHolder.surface = null;
                return;
            case 13:
                View view = ((ViewHolder2) obj).view;
                ViewParent parent = view.getParent();
                // A view with no ViewGroup parent is left as it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 14:
                UnityAdsImplementation.a((InternalLoadListener) obj);
                return;
            case 15:
                CacheEntry3 cacheEntry3 = (CacheEntry3) obj;
                ((AtomicReference) cacheEntry3.pendingTask).set(null);
                Map map = null;
                synchronized (cacheEntry3) {
                    // The snapshot is taken under both locks. The mark is then cleared, so
                    // unchanged values are not written again. The write itself happens outside the
                    // locks.
                    if (((AtomicMarkableReference) cacheEntry3.entries).isMarked()) {
                        CacheValue cacheValue = (CacheValue) ((AtomicMarkableReference) cacheEntry3.entries).getReference();
                        synchronized (cacheValue) {
                            map = Collections.unmodifiableMap(new HashMap(cacheValue.values));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) cacheEntry3.entries;
                        atomicMarkableReference.set((CacheValue) atomicMarkableReference.getReference(), false);
                    }
                }
                if (map != null) {
                    KeyDataTarget keyDataTarget = (KeyDataTarget) cacheEntry3.target;
                    ((KeyDataStore) keyDataTarget.store).writeKeys((String) keyDataTarget.sessionId, map, cacheEntry3.internal);
                    return;
                }
                return;
            case 16:
                V9.b((InitListener) obj);
                return;
            case 17:
                EngineHolder engineHolder = (EngineHolder) obj;
                if (((LiveWallpaperEngine) engineHolder.engine).visibleNow) {
                    // A new single-thread executor is created on every visible run. Nothing is
                    // submitted while hidden.
                    Executors.newSingleThreadExecutor().submit(new DispatchRunnable2(engineHolder, 22));
                    return;
                }
                return;
            case 18:
                ((LiveWallpaperEngine) ((EngineHolder) ((DispatchRunnable2) obj).target).engine).surfaceReady = false;
                return;
            case 19:
                LiveWallpaperEngine liveWallpaperEngine = ((CallbackHolder2) obj).engine;
                // Re-applies whatever visibility the engine currently reports. Case 20 forces
                // hidden instead.
                liveWallpaperEngine.updateVisibility(liveWallpaperEngine.isVisible());
                return;
            case 20:
                ((CallbackHolder2) obj).engine.updateVisibility(false);
                return;
            case 21:
                LiveWallpaperEngine wallpaperEngine = (LiveWallpaperEngine) ((DownloadCompleteListener) ((DispatchRunnable2) obj).target).engine;
                int defaultMode = LiveWallpaperEngine.DEFAULT_MODE;
                // The player is reset first, and background work restarts only if the engine is
                // visible.
                wallpaperEngine.resetPlayer(0);
                if (wallpaperEngine.isVisible()) {
                    wallpaperEngine.runInBackground();
                    return;
                }
                return;
            case 22:
                PendingIntentResult pendingResult = (PendingIntentResult) obj;
                pendingResult.intent.getAction();
                pendingResult.resultSource.trySetResult(null);
                return;
            case 23:
                MetricsHolder metricsHolder = (MetricsHolder) obj;
                ((SQLiteEventStore) metricsHolder.store).runInTransaction(new ActionDispatcher(metricsHolder, 28));
                return;
            case 24:
                com.inmobi.media.b70.b((com.inmobi.media.b70) obj);
                return;
            case 25:
                com.ironsource.cg.f((com.ironsource.cg) obj);
                return;
            case 26:
                com.ironsource.cg.g((W8) obj);
                return;
            case 27:
                cg$b.b((cg$b) obj);
                return;
            case 28:
                com.inmobi.media.g2.a((com.inmobi.media.g2) obj);
                return;
            default:
                com.inmobi.media.g70.a((com.inmobi.media.g70) obj);
                return;
        }
    }
}
