package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.Toast;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzadf;
import com.google.android.gms.internal.measurement.zzaef;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzqc;
import com.google.android.gms.internal.measurement.zzqe;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * Runs one of many unrelated jobs, chosen by opcode. Which types payload and target must hold
 * depends on the opcode, and a wrong type fails with a ClassCastException when run. payload is not
 * final because opcodes 16 and 20 reuse it as the slot for the task currently being run.
 */
public final class TaskRunnable2 implements Runnable {
    public final int opcode;
    public Object payload;
    public final Object target;

    public TaskRunnable2(int opcode, Object payload, Object target) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The arguments are stored crosswise here: the second argument becomes target and the third
     * becomes payload. The boolean is never read.
     */
    public TaskRunnable2(int opcode, Object payload, Object target, boolean flag) {
        this.opcode = opcode;
        this.target = payload;
        this.payload = target;
    }

    /**
     * Opcode 29 has no case of its own, so run() handles it in the default branch. A null service
     * throws NullPointerException here, not later on the worker thread.
     */
    public TaskRunnable2(zzlj service, zzcs callback) {
        this.opcode = 29;
        this.payload = callback;
        Objects.requireNonNull(service);
        this.target = service;
    }

    /**
     * payload starts out null. drainQueue fills it only while a task is running, and toString(20)
     * reads it to tell running from idle.
     */
    public TaskRunnable2(SequentialExecutor executor) {
        this.opcode = 20;
        this.target = executor;
    }

    /**
     * The owner is not stored. Only the list and the item take part in case 8.
     */
    public TaskRunnable2(ListOwner owner, ArrayList<ItemInfo> list, ItemInfo item) {
        this.opcode = 8;
        this.payload = list;
        this.target = item;
    }

    // SequentialExecutorWorker
    private void runGuarded() {
        // drainQueue already catches RuntimeException per task, so only an Error gets this far.
        // The executor is put back to state 1 (IDLE) under the queue lock before rethrowing.
        // Without that it would stay at 4 (RUNNING), and every later drainQueue would return at
        // once without draining.
        try {
            drainQueue();
        } catch (Error e) {
            synchronized (((SequentialExecutor) this.target).queue) {
                ((SequentialExecutor) this.target).runState = 1;
            }
            throw e;
        }
    }

    /**
     * Opcode 28. Here payload is the holder and target is the binder, the reverse of what the
     * names might suggest.
     */
    private void onServiceConnected() {
        ServiceHolder holder = (ServiceHolder) this.payload;
        IBinder binder = (IBinder) this.target;
        // The proxy, the state change and the follow-up task all happen under the holder's lock,
        // so no one holding that lock sees state 2 without a connection.
        synchronized (holder) {
            if (binder == null) {
                holder.fail("Null service connection");
                return;
            }

            try {
                holder.connection = new ServiceProxy(binder);
            } catch (RemoteException e) {
                holder.fail(e.getMessage());
                return;
            }

            // State 2 is set only after the proxy is built. A null binder or a RemoteException
            // leaves the state unchanged and goes through fail().
            holder.state = 2;
            holder.context.executor.execute(
                    new ConnectTask(holder, 1));
        }
    }

    public void drainQueue() {
        // Thread.interrupted() clears the flag before each task, so an interrupt raised in one
        // task does not leak into the next. The flags are ORed here and restored once in the
        // finally block.
        boolean interrupted = false;
        try {
            boolean shouldStartRunning = false;
            while (true) {
                // Only the queue access and the state changes run under the lock. The task itself
                // runs outside it, so enqueuers are never blocked by a long task.
                synchronized (((SequentialExecutor) this.target).queue) {
                    if (!shouldStartRunning) {
                        // State 4 means another drain is already active. Returning here keeps at
                        // most one thread draining, which is what keeps tasks in order.
                        if (((SequentialExecutor) this.target).runState == 4) {
                            return;
                        }
                        ((SequentialExecutor) this.target).runCount++;
                        ((SequentialExecutor) this.target).runState = 4;
                        shouldStartRunning = true;
                    }
                    this.payload = ((SequentialExecutor) this.target).queue.poll();
                    // The switch to 1 (IDLE) is made in the same locked block that found the queue
                    // empty. No entry can be added between the empty poll and the state change.
                    if (this.payload == null) {
                        ((SequentialExecutor) this.target).runState = 1;
                        return;
                    }
                }

                interrupted |= Thread.interrupted();

                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    // Clearing the slot lets toString report the executor state instead of a task
                    // that has finished.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0: {
                AssetPair outputFuture =
                        (AssetPair) target;
                FutureResult p = ((FutureResult) payload);
                // An ErrorResult that has a cause fails the output at once, without waiting. One
                // with a null cause falls through to the normal wait.
                if (p instanceof ErrorResult) {
                    final Throwable cause =
                            ((ErrorResult) p).getException();
                    if (cause != null) {
                        outputFuture.setException(cause);
                        return;
                    }
                }
                try {
                    // This waits for the result and ignores interrupts. ExecutionException is
                    // unwrapped so the output fails with the task's own cause, not the wrapper.
                    TextureUploader.getUninterruptibly(p);
                } catch (ExecutionException e) {
                    outputFuture.setException(e.getCause());
                    return;
                } catch (Throwable t) {
                    outputFuture.setException(t);
                    return;
                }

                zzlj service = (zzlj) outputFuture.service;
                service.u();
                zzic app = (zzic) service.a;
                MeasurementStorage storage = app.e;
                zzic.j(storage);

                SparseArray sparseArray = storage.getUriTimestamps();
                zzoh triggerInfo = (zzoh) outputFuture.info;
                // put replaces any earlier timestamp for the same key, so each source keeps only
                // its latest registration.
                sparseArray.put(triggerInfo.c, triggerInfo.b);
                MeasurementStorage savedStorage = app.e;
                zzic.j(savedStorage);

                // SparseArray keeps its keys sorted, so index i pairs up the two arrays. For
                // example, entries {3→250, 1→100} give uriSources [1, 3] and uriTimestamps [100,
                // 250].
                int[] uriSources = new int[sparseArray.size()];
                long[] uriTimestamps = new long[sparseArray.size()];
                for (int i = 0; i < sparseArray.size(); i++) {
                    uriSources[i] = sparseArray.keyAt(i);
                    // Every value in the array must be a Long. A missing value would fail on
                    // unboxing.
                    uriTimestamps[i] = (Long) sparseArray.valueAt(i);
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("uriSources", uriSources);
                bundle.putLongArray("uriTimestamps", uriTimestamps);
                savedStorage.triggerUris.set(bundle);

                service.i = false;
                service.j = 1;
                zzgu log = app.f;
                zzic.l(log);
                log.m.b(triggerInfo.a,
                        "Successfully registered trigger URI");
                service.T();
                break;
            }
            case 1: {
                MenuPresenter presenter = (MenuPresenter) target;

                PopupHelper popup =
                        (PopupHelper) payload;
                if (presenter.menu != null) {
                    MenuCallback targetRequester = presenter.menu.callback;
                    if (targetRequester != null) {
                        targetRequester.onMenuModeChange(presenter.menu);
                    }
                }

                View v = (View) presenter.menuView;
                // Ignore callback if the view is detached.
                if (v != null && v.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // This is cleared on every path, including a detached view, so a new open request
                // can be posted.
                presenter.postedOpenRunnable = null;

                break;
            }
            case 2: {
                ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) target);
                break;
            }
            case 3: {
                AppLoader application = (AppLoader) target;
                Activity activity = application.getCurrentActivity();
                // A null, finishing or destroyed activity drops the message silently.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
                    LiveWallpaperUtils.showMessage(activity, (String) payload, Toast.LENGTH_LONG);
                break;
            }
            case 4: {
                ActivityHolder holder = (ActivityHolder) payload;
                Typeface typeface = (Typeface) target;
                TypefaceCallback onTypefaceRequestCallback =
                        (TypefaceCallback) holder.callback;
                if (onTypefaceRequestCallback != null) {
                    onTypefaceRequestCallback.onTypefaceRetrieved(typeface);
                }
                break;
            }
            case 5: {
                synchronized (((ConstraintTrackingWorker) target).b) {
                    // The check of c and the write to d happen under one lock on b, so a cancel
                    // that sets c cannot slip in between them.
                    if (((ConstraintTrackingWorker) target).c) {
                        ((ConstraintTrackingWorker) target).d.setFailure(new CancelledResult());
                    } else {
                        ((ConstraintTrackingWorker) target).d.setFuture(
                                (FutureResult) payload);
                    }
                }
                break;
            }
            case 6: {
                CustomGlitterWallpaperActivity customGlitterWallpaperActivity = ((CustomGlitterWallpaperActivity) target);
                Uri uri = (Uri) payload;

                int maxW = customGlitterWallpaperActivity.targetWidth;
                int maxH = customGlitterWallpaperActivity.targetHeight;

                ContentResolver cr = customGlitterWallpaperActivity.getContentResolver();

                // 1. Считываем EXIF и вычисляем угол поворота
                int rotationDegrees = 0;
                // The URI is opened three times (EXIF, bounds, pixels) because each decode
                // consumes its stream. A failed open or read at any step is ignored, and that step
                // keeps its default.
                try (InputStream inOrientation = cr.openInputStream(uri)) {
                    if (inOrientation != null) {
                        ExifReader exifReader = new ExifReader(inOrientation);
                        int orientation = exifReader.readOrientation();

                        // Any other orientation value, including the mirrored ones, gives a
                        // rotation of 0.
                        switch (orientation) {
                            case 3: // ORIENTATION_ROTATE_180
                                rotationDegrees = 180;
                                break;
                            case 6: // ORIENTATION_ROTATE_90
                                rotationDegrees = 90;
                                break;
                            case 8: // ORIENTATION_ROTATE_270
                                rotationDegrees = 270;
                                break;
                        }
                    }
                } catch (IOException ignored) {
                } // Если не прочитался - поворота не будет

                // 2. Считываем ТОЛЬКО размеры
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try {
                    InputStream in = cr.openInputStream(uri);
                    if (in != null) {
                        try {
                            BitmapFactory.decodeStream(in, null, options);
                        } finally {
                            in.close();
                        }
                    }
                } catch (IOException ignored) {
                }

                // If the bounds pass fails, these keep the option defaults, so no dimension
                // exceeds the target and inSampleSize stays 1.
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;

                // 3. Высчитываем inSampleSize
                int inSampleSize = 1;
                if (imageHeight > maxH || imageWidth > maxW) {
                    final int halfHeight = imageHeight / 2;
                    final int halfWidth = imageWidth / 2;
                    // The factor doubles until both halved sides, divided by it, drop below the
                    // target. Worked example: a 4000×3000 image with a 1080×1920 target gives
                    // halves of 2000 and 1500. At factor 1, 2000 ≥ 1080, so it doubles. At factor
                    // 2, the values are 1000 and 750, so it stops. The image is decoded at
                    // 2000×1500, which is still at least the target in one dimension.
                    while ((halfHeight / inSampleSize) >= maxH
                            || (halfWidth / inSampleSize) >= maxW) {
                        inSampleSize *= 2;
                    }
                }

                // 4. Считываем Bitmap с оптимизацией
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;
                // RGB_565 uses 2 bytes per pixel and has no alpha. The 2000×1500 example takes
                // 6,000,000 bytes instead of 12,000,000 with ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                Bitmap sampledBitmap = null;
                try {
                    InputStream in = cr.openInputStream(uri);
                    if (in != null) {
                        try {
                            sampledBitmap = BitmapFactory.decodeStream(in, null, options);
                        } finally {
                            in.close();
                        }
                    }
                } catch (IOException ignored) {
                }

                // 5. Возвращаем результат в главный поток
                if (sampledBitmap != null) {
                    Bitmap finalBitmap = CustomGlitterWallpaperActivity.scaleAndRotate(
                            sampledBitmap,
                            maxW,
                            maxH,
                            rotationDegrees   // <-- наш поворот
                    );

                    // The sampled bitmap is recycled only when scaleAndRotate returned a different
                    // bitmap. Otherwise the result itself would be recycled.
                    if (finalBitmap != sampledBitmap && !sampledBitmap.isRecycled()) {
                        sampledBitmap.recycle();
                    }

                    new Handler(Looper.getMainLooper()).post(new WindowStyleRunnable(5, this, finalBitmap, false));
                    return;
                }

                // A null bitmap is posted too, so the main thread always gets an answer, even
                // after a failed decode.
                new Handler(Looper.getMainLooper()).post(new WindowStyleRunnable(5, this, null, false));
                break;
            }
            case 7: {
                AnimatorHolder animatorHolder = (AnimatorHolder) target;
                ArrayList<ChangeInfo> arrayList = (ArrayList<ChangeInfo>) payload;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ChangeInfo change = arrayList.get(i);
                    ArrayList<androidx.recyclerview.widget.o> arrayList2 = animatorHolder.changeAnimations;
                    long j = animatorHolder.changeDuration;
                    androidx.recyclerview.widget.o oldHolder = change.oldHolder;
                    View view = null;
                    View view2 = oldHolder == null ? null : oldHolder.a;
                    androidx.recyclerview.widget.o newHolder = change.newHolder;
                    if (newHolder != null) {
                        view = newHolder.a;
                    }
                    // The old view moves by the change offset and fades out. The new view goes
                    // back to zero translation and fades in. Each holder is added to
                    // changeAnimations before its animation starts.
                    if (view2 != null) {
                        ViewPropertyAnimator duration = view2.animate().setDuration(j);
                        arrayList2.add(change.oldHolder);
                        duration.translationX(change.toX - change.fromX);
                        duration.translationY(change.toY - change.fromY);
                        duration.alpha(0.0f).setListener(new ChangeAnimationListener(animatorHolder, change, duration, view2, 0)).start();
                    }
                    if (view != null) {
                        ViewPropertyAnimator animate = view.animate();
                        arrayList2.add(change.newHolder);
                        animate.translationX(0.0f).translationY(0.0f).setDuration(j).alpha(1.0f).setListener(new ChangeAnimationListener(animatorHolder, change, animate, view, 1)).start();
                    }
                }
                // The batch list is emptied before it is removed from changesList.
                arrayList.clear();
                animatorHolder.changesList.remove(arrayList);
                break;
            }
            case 8: {
                ArrayList arrayList3 = (ArrayList) payload;
                ItemInfo item = (ItemInfo) target;
                // The item is formatted only if it was still pending, and it is removed so a
                // second run does nothing.
                if (arrayList3.contains(item)) {
                    arrayList3.remove(item);
                    MessageFormatter.format(item.owner.handler, item.state);
                }
                break;
            }
            case 9: {
                DownloadRequest stack = (DownloadRequest) target;
                DownloadTask task = stack.task;
                if (task != null) {
                    task.complete((DownloadResult) payload);
                }

                // Once the task is completed, the listeners and the task are dropped. The request
                // is also removed from activeRequests by id, so later lookups no longer find it.
                stack.progressListener = null;
                stack.task = null;
                stack.startListener = null;
                stack.pauseListener = null;
                stack.cancelListener = null;
                ((ConcurrentHashMap) Database2.getInstance().activeRequests).remove(Integer.valueOf(stack.downloadId));
                break;
            }
            case 10: {
                ResultHolder holder = (ResultHolder) payload;
                // The gate opens before either lock is taken. The locks are always taken in the
                // order monitor, then registry, and any other code taking both must use the same
                // order.
                holder.gate.open();
                synchronized (holder.monitor) {
                    synchronized ((Registry) target) {
                        CallbackList callbacks = ((Registry) target).callbacks;
                        ResultHolder current = (ResultHolder) payload;
                        if (callbacks.entries.contains(new Key(current, ViewStateKt.DEFAULT_STATE))) {
                            Registry registry = (Registry) target;
                            ResultHolder receiver = (ResultHolder) payload;
                            try {
                                // A callback failure is wrapped and thrown, which skips the flush
                                // below.
                                receiver.onResult(registry.resource, 5);
                            } catch (Throwable th) {
                                throw new CallbackException(th);
                            }
                        }
                        ((Registry) target).flush();
                    }
                }
                break;
            }
            case 11: {
                Monitor monitor = Monitor.getMonitor();
                DrawableConverter.prepare();
                monitor.ready.set(true);
                ((DrawListener) target).state.disposed = true;
                View view = ((DrawListener) target).view;
                DrawListener onDrawListener = (DrawListener) payload;
                view.getViewTreeObserver().removeOnDrawListener(onDrawListener);
                ((DrawListener) target).state.entries.clear();
                break;
            }
            case 12: {
                GalleryDao dao = ((GalleryDao) ((DispatchHolder) target).dao);
                ArrayList list = (ArrayList) payload;
                ContainerHelpers.post(((RepositoryFlow) dao.flow), false, true, new GalleryUpdate(dao, list, 0));
                break;
            }
            case 13: {
                GalleryDao galleryDao = ((GalleryDao) ((DispatchHolder) target).dao);
                List list2 = (List) payload;
                ContainerHelpers.post(((RepositoryFlow) galleryDao.flow), false, true, new GalleryRefresh(galleryDao, list2, 2));
                break;
            }
            case 14: {
                ConfigHolder config = (ConfigHolder) target;
                if (config.strictNetwork) {
                    // This policy applies to the pool thread running the task and stays in force
                    // for later tasks on that thread. With it, any network access on the thread
                    // kills the process.
                    StrictMode.setThreadPolicy(
                            new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // A task that throws does not end the worker thread. The Throwable does not
                // propagate.
                try {
                    ((Runnable) payload).run();
                } catch (Throwable th) {
                    Log.isLoggable("GlideExecutor", Log.ERROR);
                }
                break;
            }
            case 15: {
                InAppProActivity inAppProActivity = ((InAppProActivity) target);
                inAppProActivity.loadingView.setVisibility(View.GONE);
                inAppProActivity.productsAdapter.setItems((List) payload, inAppProActivity);
                break;
            }
            case 16: {
                int executed = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable th) {
                            MediaUtils.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                        }
                        Runnable runnablePollTask = ((TaskQueue) target).pollTask();
                        if (runnablePollTask == null) {
                            return;
                        }
                        // The next task is stored before the yield check. When this runnable is
                        // dispatched again, it starts with that task and none is lost.
                        payload = runnablePollTask;
                        // after 16 tasks, hand the rest back to the dispatcher if it wants to
                        if (++executed >= 16) {
                            TaskQueue taskQueue = (TaskQueue) target;
                            if (TextureUploader.isDispatchNeeded(taskQueue.dispatcher, taskQueue)) {
                                TaskQueue taskQueue2 = (TaskQueue) target;
                                TextureUploader.dispatch(taskQueue2.dispatcher, taskQueue2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th2) {
                    // Any Throwable escaping the loop lowers the running count under workerLock
                    // before it is rethrown. Every exit of this case is a return or a throw, so it
                    // never falls into case 17.
                    TaskQueue taskQueue4 = (TaskQueue) target;
                    synchronized (taskQueue4.workerLock) {
                        TaskQueue.runningUpdater.decrementAndGet(taskQueue4);
                    }
                    throw th2;
                }
            }
            case 17: {
                View decorView = ((Window) payload).getDecorView();
                ActionDispatcher listener = new ActionDispatcher(this, 5);
                WeakHashMap weakHashMap = ViewCompat.TAGS;
                ViewCompatHelper.attach(decorView, listener);
                break;
            }
            case 18: {
                FullScreenDialog fullScreenDialog = (FullScreenDialog) payload;
                // create() must come before getBehavior() so the behavior exists. The preference
                // flag is written only after show().
                fullScreenDialog.create();
                fullScreenDialog.getBehavior().setState(3);
                fullScreenDialog.show();
                LogUtils.putBoolean(((MainActivity) target).preferences, "AUTODOWNLOADDIALOGSHOWED", true);
                break;
            }
            case 19: {
                ResultCallback callback = (ResultCallback) payload;
                callback.accept(target);
                break;
            }
            case 20: {
                runGuarded();
                break;
            }
            case 21: {
                ArrayList arrayList4 = ((ListOwner) target).pendingItems;
                ItemInfo item2 = (ItemInfo) payload;
                // Unlike case 8, the item is formatted but stays in the list.
                if (arrayList4.contains(item2)) {
                    MessageFormatter.format(item2.owner.handler, item2.state);
                    break;
                }
                break;
            }
            case 22: {
                final View decorView2 = ((Window) payload).getDecorView();
                ActionDispatcher listener = new ActionDispatcher(this, 24);
                WeakHashMap weakHashMap = ViewCompat.TAGS;
                ViewCompatHelper.attach(decorView2, listener);
                break;
            }
            case 23: {
                ForegroundTask ground = (ForegroundTask) target;
                ResultFuture outputFuture = ground.future;
                ListenableWorker worker = ground.worker;
                WorkSpecInfo spec = ground.spec;
                try {
                    ForegroundInfo foregroundInfo = (ForegroundInfo) ((ResultFuture) payload).get();
                    // A null ForegroundInfo throws inside the try block, so it fails outputFuture
                    // the same way as a failure of get().
                    if (foregroundInfo == null) {
                        String str = "Worker was marked important (" + spec.workerClassName + ") but did not provide ForegroundInfo";
                        throw new IllegalStateException(str);
                    }
                    Logger logger = Logger.get();
                    int tag = ForegroundTask.logTag;
                    String workerClassName = spec.workerClassName;
                    logger.prepare();
                    // The worker is marked as running in the foreground before the foreground
                    // request is queued. outputFuture then follows the new future.
                    worker.setRunInForeground(true);
                    ForegroundExecutor foregroundExecutor = ground.foregroundExecutor;
                    ResultFuture dependencyAdapter2 = new ResultFuture();
                    TaskExecutor taskExecutor = foregroundExecutor.taskExecutor;
                    ((TopicQueue) taskExecutor).enqueue(new ForegroundRunnable(foregroundExecutor, dependencyAdapter2, worker.getId(), foregroundInfo, ground.context, 0));
                    outputFuture.setFuture(dependencyAdapter2);
                    break;
                } catch (Throwable th3) {
                    outputFuture.setException(th3);
                    break;
                }
            }
            case 24: {
                ListenerHolder listenerHolder = (ListenerHolder) payload;
                PayloadNotifier notifier = (PayloadNotifier) target;
                ListenerHolder.ListenerKey listenerKey = listenerHolder.b;
                int i24 = 0;
                if (listenerKey != null) {
                    ListenerRegistration registration = listenerKey.a;
                    zzpl message;
                    try {
                        byte[] bytes = notifier.payload;
                        zzadf registry = zzadf.a;
                        int version = ProtoRuntime.VERSION;
                        // A payload that fails to parse ends the case with no listener called.
                        // Other runtime errors still propagate.
                        message = zzpl.A(bytes, zzadf.b);
                    } catch (zzaeh unused) {
                        return;
                    } catch (RuntimeException e2) {
                        throw e2;
                    }
                    for (zzqc filter : (CopyOnWriteArrayList<zzqc>) ((zzqe) registration.filters).f) {
                        // The listener fires at most once even when several filters match. The
                        // remaining filters are still evaluated. Iterating the
                        // CopyOnWriteArrayList walks a snapshot, so concurrent changes do not
                        // affect this pass.
                        if (filter.a((zzaef) message.z()) && i24 == 0) {
                            ((zzqm) registration.listener).zza();
                            i24 = 1;
                        }
                    }
                }
                break;
            }
            case 25: {
                WorkerHost host = (WorkerHost) payload;
                host.checkThread();
                if (zzae.a()) {
                    // When zzae.a() is true, this runnable is reposted to the host's scheduler
                    // instead of flushing on this thread.
                    host.scheduler().post(this);
                } else {
                    FlushTask flushTask = (FlushTask) target;
                    // A scheduledAt of 0 means nothing is scheduled. It is reset before flushing,
                    // and a run that finds 0 does nothing.
                    boolean wasScheduled = flushTask.scheduledAt != 0 ? true : false;
                    flushTask.scheduledAt = 0L;
                    if (wasScheduled) {
                        flushTask.flush();
                    }
                }
                break;
            }
            case 26: {
                zznl measurementAppService = ((AppMeasurementDynamiteService) target).d.n();
                zzcs measurementInfo2 = (zzcs) payload;
                measurementAppService.u();
                measurementAppService.v();
                zzr r2 = measurementAppService.K(false);
                measurementAppService.I(new SnapshotTask(measurementAppService, r2, measurementInfo2, 21));
                break;
            }
            case 27: {
                zzpg store = ((zzjd) target).d;
                store.V();
                zzah conditionalUserPropertyParcel = (zzah) payload;
                // The parcel goes to a0 or Z depending on whether c.zza() is null. In both
                // branches, an app id with no app info drops the parcel.
                if (conditionalUserPropertyParcel.c.zza() == null) {
                    String appId = conditionalUserPropertyParcel.a;
                    Preconditions.g(appId);
                    zzr appInfo2 = store.Q(appId);
                    if (appInfo2 != null) {
                        store.a0(conditionalUserPropertyParcel, appInfo2);
                        break;
                    }
                } else {
                    String appId = conditionalUserPropertyParcel.a;
                    Preconditions.g(appId);
                    zzr appInfo3 = store.Q(appId);
                    if (appInfo3 != null) {
                        store.Z(conditionalUserPropertyParcel, appInfo3);
                        break;
                    }
                }
                break;
            }
            case 28:
                onServiceConnected();
                break;
            default:
                // This branch handles opcode 29 and any other unmatched opcode. A session id is
                // returned only when analytics storage consent is granted, the session has not
                // timed out and the stored id is not 0. In every other case the callback receives
                // null.
                zzlj service = (zzlj) target;
                zzcs measurementInfo22 = (zzcs) payload;
                zzic measurementApp = (zzic) service.a;
                zzic callbackApp = (zzic) service.a;
                zzoc sessionManager = measurementApp.h;
                zzic.k(sessionManager);
                zzic managerApp = (zzic) sessionManager.a;
                MeasurementStorage storage = managerApp.e;
                zzic.j(storage);
                Long sessionId = null;
                if (!storage.getConsent().i(zzjk.ANALYTICS_STORAGE)) {
                    zzgu consentLog = managerApp.f;
                    zzic.l(consentLog);
                    consentLog.k.a("Analytics storage consent denied; will not get session id");
                } else {
                    zzic.j(storage);
                    zzhe sessionIdPref = storage.sessionId;
                    managerApp.k.getClass();
                    if (!storage.hasSessionTimedOut(System.currentTimeMillis()) && sessionIdPref.a() != 0) {
                        sessionId = Long.valueOf(sessionIdPref.a());
                    }
                }
                if (sessionId != null) {
                    zzpp utils = callbackApp.i;
                    zzic.j(utils);
                    utils.i0(measurementInfo22, sessionId);
                } else {
                    try {
                        measurementInfo22.l0(null);
                    } catch (RemoteException e3) {
                        zzgu errorLog = callbackApp.f;
                        zzic.l(errorLog);
                        errorLog.f.b(e3, "getSessionId failed with exception");
                    }
                }
                break;
        }
    }

    @Override
    public String toString() {
        switch (opcode) {
            case 0: {
                PlaybackTask o2 = new PlaybackTask(TaskRunnable2.class.getSimpleName(), 22);
                AssetPair pair = (AssetPair) target;
                DownloadCompleteListener playbackTask = new DownloadCompleteListener(12, false);
                ((DownloadCompleteListener) o2.tail).next = playbackTask;
                o2.tail = playbackTask;
                playbackTask.pair = pair;
                return o2.toString();
            }
            case 20: {
                // A non-null payload means drainQueue is in the middle of a task. Otherwise the
                // executor state is shown, and runState values outside 1 to 4 print as "null".
                Runnable runnable = (Runnable) payload;
                String strValueOf;
                if (runnable != null) {
                    strValueOf = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");

                    String state;
                    switch (((SequentialExecutor) target).runState) {
                        case 1:
                            state = "IDLE";
                            break;
                        case 2:
                            state = "QUEUING";
                            break;
                        case 3:
                            state = "QUEUED";
                            break;
                        case 4:
                            state = "RUNNING";
                            break;
                        default:
                            state = "null";
                            break;
                    }
                    strValueOf = sb.append(state).append("}").toString();
                }
                return strValueOf;
            }
            default: {
                return super.toString();
            }
        }
    }
}
