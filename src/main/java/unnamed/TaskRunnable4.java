package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.measurement.zzacb;
import com.google.android.gms.internal.measurement.zzadp;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzic;
import com.google.android.gms.internal.measurement.zzid;
import com.google.android.gms.internal.measurement.zzxp;
import com.google.android.gms.internal.measurement.zzxs;
import com.google.android.gms.internal.measurement.zzzf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgh;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzoq;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpj;
import com.google.android.gms.measurement.internal.zzpk;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code type}.
 */
public final class TaskRunnable4 implements Runnable {
    /**
     * The meaning of first to fourth depends on type. Each case casts them to the classes it
     * expects, so a task built with a mismatched type fails with ClassCastException when it runs.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always builds a type 18 task. The owner is checked for null here, so a missing owner fails
     * at construction instead of later on the thread that runs the task.
     */
    public TaskRunnable4(zzlj owner, AtomicReference result, String firstText, String secondText) {
        type = 18;
        this.first = result;
        this.second = firstText;
        this.third = secondText;
        Objects.requireNonNull(owner);
        this.fourth = owner;
    }

    /**
     * The owner goes into fourth and the remaining arguments fill first, second and third in
     * order. Cases that build a task this way must read the owner back from fourth.
     */
    public TaskRunnable4(Object owner, Object firstArg, Object secondArg, Object thirdArg, int type) {
        this.type = type;
        fourth = owner;
        first = firstArg;
        second = secondArg;
        third = thirdArg;
    }

    /**
     * argsInOrder only tells this overload apart from the five-argument one. Each argument lands
     * in the field of the same position.
     */
    public TaskRunnable4(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int type, boolean argsInOrder) {
        this.type = type;
        first = firstArg;
        second = secondArg;
        third = thirdArg;
        fourth = fourthArg;
    }

    /**
     * Any type without its own case, including values above 24, runs the default branch.
     */
    @Override
    public final void run() {
        int type = this.type;
        long elapsedRealtime = 0L;
        byte[] bundledData = null;
        switch (type) {
            case 0:
                {
                    // The window is assumed non-null here, and getDecorView throws
                    // NullPointerException if it is null.
                    View decorView = ((Window) this.first).getDecorView();
                    Resources.Theme theme = (Resources.Theme) this.second;
                    TypedValue typedValue = (TypedValue) this.third;
                    // The last constructor argument selects the DecorThemeTask behaviour. It does
                    // not follow the case number: cases 4 to 12 pass 4, 6, 7, 8, 9, 10, 11, 16 and
                    // 17.
                    DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 0);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    ViewPoster.post(decorView, task);
                    return;
                }
            case 1:
                {
                    Activity activity = (AutoWallpaperChangerActivity) this.fourth;
                    // Nothing is posted once the activity is finishing or destroyed. The decor
                    // view is not touched in that case.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 1);
                        WeakHashMap viewMap = ViewSupport.viewMap;
                        ViewPoster.post(decorView, task);
                    }
                    return;
                }
            case 2:
                {
                    SubmenuPopup popup = (SubmenuPopup) ((PopupOwnerRef) this.fourth).popup;
                    MenuEntry item = (MenuEntry) this.second;
                    PopupMenuInfo menuInfo = (PopupMenuInfo) this.first;
                    // A null menuInfo means there is no previous menu to close.
                    if (menuInfo != null) {
                        // Close the previous menu without closing the whole popup chain
                        popup.closeSuppressed = true;
                        menuInfo.menu.close(false);
                        popup.closeSuppressed = false;
                    }
                    // Only enabled items with a submenu are acted on. Other items leave the popup
                    // as it is.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuContainer) this.third).performItemAction(item, null, 4);
                    }
                    return;
                }
            case 3:
                {
                    Activity activity = (CatGridViewActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Window window = (Window) this.first;
                        View decorView;
                        // Unlike most other cases, a null window or decor view is tolerated and
                        // simply skips the post.
                        if (window != null) {
                            decorView = window.getDecorView();
                        } else {
                            decorView = null;
                        }
                        if (decorView != null) {
                            Resources.Theme theme = (Resources.Theme) this.second;
                            TypedValue typedValue = (TypedValue) this.third;
                            DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 2);
                            WeakHashMap viewMap = ViewSupport.viewMap;
                            ViewPoster.post(decorView, task);
                        }
                    }
                    return;
                }
            case 4:
                {
                    Activity activity = (CustomGlitterWallpaperActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 4);
                        WeakHashMap viewMap = ViewSupport.viewMap;
                        ViewPoster.post(decorView, task);
                    }
                    return;
                }
            case 5:
                {
                    Activity activity = (InAppProActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 6);
                        WeakHashMap viewMap = ViewSupport.viewMap;
                        ViewPoster.post(decorView, task);
                    }
                    return;
                }
            case 6:
                {
                    Activity activity = (LiveClockGlitterSettingsActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 7);
                        WeakHashMap viewMap = ViewSupport.viewMap;
                        ViewPoster.post(decorView, task);
                    }
                    return;
                }
            case 7:
                {
                    Activity activity = (LiveWallpaperChangerSettingsActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 8);
                        WeakHashMap viewMap = ViewSupport.viewMap;
                        ViewPoster.post(decorView, task);
                    }
                    return;
                }
            case 8:
                {
                    Activity activity = (MainActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // A null window or decor view skips the post, as in case 3.
                        Window window = (Window) this.first;
                        View decorView;
                        if (window != null) {
                            decorView = window.getDecorView();
                        } else {
                            decorView = null;
                        }
                        if (decorView != null) {
                            Resources.Theme theme = (Resources.Theme) this.second;
                            TypedValue typedValue = (TypedValue) this.third;
                            DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 9);
                            WeakHashMap viewMap = ViewSupport.viewMap;
                            ViewPoster.post(decorView, task);
                        }
                    }
                    return;
                }
            case 9:
                {
                    View decorView = ((Window) this.first).getDecorView();
                    Resources.Theme theme = (Resources.Theme) this.second;
                    TypedValue typedValue = (TypedValue) this.third;
                    DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 10);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    ViewPoster.post(decorView, task);
                    return;
                }
            case 10:
                {
                    View decorView = ((Window) this.first).getDecorView();
                    Resources.Theme theme = (Resources.Theme) this.second;
                    TypedValue typedValue = (TypedValue) this.third;
                    DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 11);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    ViewPoster.post(decorView, task);
                    return;
                }
            case 11:
                {
                    Activity activity = (SettingsActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 16);
                        WeakHashMap viewMap = ViewSupport.viewMap;
                        ViewPoster.post(decorView, task);
                    }
                    return;
                }
            case 12:
                {
                    Activity activity = (SplashScreenNew) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        DecorThemeTask task = new DecorThemeTask(this, theme, typedValue, 17);
                        WeakHashMap viewMap = ViewSupport.viewMap;
                        ViewPoster.post(decorView, task);
                    }
                    return;
                }
            case 13:
                // The start of the insets animation is dispatched before the animator starts, so
                // listeners see the start before any update from the animator.
                InsetsAnimationDispatcher.dispatchStart((View) this.first, (InsetsAnimation) this.second, (InsetsBounds) this.third);
                ((ValueAnimator) this.fourth).start();
                return;
            case 14:
                {
                    ProgressFuture future = (ProgressFuture) this.third;
                    UUID id = (UUID) this.first;
                    String idString = id.toString();
                    WorkLogger logger = WorkLogger.get();
                    int tag = ProgressUpdater.logTag;
                    ProgressData data = (ProgressData) this.second;
                    id.toString();
                    Objects.toString(data);
                    logger.debug();
                    ProgressUpdater updater = (ProgressUpdater) this.fourth;
                    BaseDatabase database = updater.workDatabase;
                    WorkDatabase workDatabase = updater.workDatabase;
                    // The outer transaction is marked successful only after the future is set. Any
                    // failure ends it without success and rolls back the progress insert.
                    database.beginTransaction();
                    try {
                        WorkSpecEntry spec = ((WorkSpecDaoImpl) workDatabase.workSpecDao()).getWorkSpec(idString);
                        // This exception is caught below and delivered through future.setException
                        // rather than thrown from run().
                        if (spec == null) {
                            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // Progress is only stored while the work is running
                        if (spec.state == 2) {
                            WorkProgressEntry progress = new WorkProgressEntry(idString, data);
                            WorkProgressDaoImpl progressDao = (WorkProgressDaoImpl) workDatabase.workProgressDao();
                            BaseDatabase roomDatabase = (WorkDatabase_Impl) progressDao.database;
                            roomDatabase.assertNotSuspendingTransaction();
                            // This inner transaction is nested in the outer one, so the inserted
                            // row is kept only if the outer transaction is also marked successful.
                            roomDatabase.beginTransaction();
                            try {
                                ((InsertAdapter) progressDao.insertAdapter).insert(progress);
                                roomDatabase.setTransactionSuccessful();
                            } finally {
                                roomDatabase.endTransaction();
                            }
                        } else {
                            WorkLogger.get().warning();
                        }
                        future.set(null);
                        workDatabase.setTransactionSuccessful();
                    } catch (Throwable error) {
                        try {
                            Throwable[] errors = {error};
                            WorkLogger errorLogger = WorkLogger.get();
                            int errorTag = ProgressUpdater.logTag;
                            errorLogger.error(errors);
                            future.setException(error);
                        } catch (Throwable endError) {
                            workDatabase.endTransaction();
                            throw endError;
                        }
                    }
                    workDatabase.endTransaction();
                    return;
                }
            case 15:
                {
                    zzjd service = (zzjd) this.first;
                    String appId = (String) this.second;
                    zzoo options = (zzoo) this.third;
                    zzgh callback = (zzgh) this.fourth;
                    zzpg engine = service.d;
                    engine.V();
                    engine.e().u();
                    engine.l0();
                    MeasurementDatabase database = engine.c;
                    zzpg.T(database);
                    List batches = database.getUploadBatches(appId, options, (Integer) zzfy.B.a(null));
                    ArrayList results = new ArrayList<>();
                    for (zzpj batch : (List<zzpj>) batches) {
                        String url = batch.c;
                        long lastUploadMillis = batch.h;
                        long rowId = batch.a;
                        // Destinations in backoff are skipped before the retry count is looked at.
                        if (!engine.s(appId, url)) {
                            engine.c().n.d("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId,
                                    batch.c);
                            continue;
                        }
                        int retryCount = batch.i;
                        // A retry count of zero means the batch has never failed, so no delay
                        // applies.
                        if (retryCount > 0) {
                            if (retryCount > ((Integer) zzfy.z.a(null)).intValue()) {
                                engine.c().n.d("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis",
                                        appId, rowId, lastUploadMillis);
                                continue;
                            }
                            // Exponential backoff, capped at the configured maximum
                            long baseDelay = (Long) zzfy.x.a(null);
                            retryCount--;
                            // Delay is the base shifted left by retryCount - 1, capped by zzfy.y.
                            // With a base of 1000 and a retry count of 3, the delay is 1000 * 4 =
                            // 4000 ms unless the cap is lower. Only counts no greater than zzfy.z
                            // reach this line, which bounds the shift.
                            long delay = Math.min(baseDelay * (1L << retryCount), ((Long) zzfy.y.a(null)).longValue());
                            ((DefaultClock) engine.d()).getClass();
                            // A batch becomes eligible again only once the delay has passed since
                            // lastUploadMillis. Until then it is left out of the response and
                            // stays queued for a later call.
                            if (System.currentTimeMillis() < delay + lastUploadMillis) {
                                engine.c().n.d("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis",
                                        appId, rowId, lastUploadMillis);
                                continue;
                            }
                        }
                        Bundle bundle = new Bundle();
                        for (Map.Entry entry : (Set<Map.Entry>) batch.d.entrySet()) {
                            bundle.putString((String) entry.getKey(), (String) entry.getValue());
                        }
                        long batchId = batch.a;
                        zzacb payload = batch.b;
                        String batchUrl = batch.c;
                        zzls status = batch.e;
                        long creationTime = batch.g;
                        zzom uploadBatch = new zzom(batchId, payload.h(), batchUrl, bundle, status.a, creationTime, "");
                        try {
                            zzadp builder = (zzhz) zzpk.f0(zzib.G(), uploadBatch.b);
                            // Every bundle in the batch gets the current wall-clock time through
                            // p0. Bundles in one batch may therefore differ by a few milliseconds,
                            // and the stored payload is replaced by the rewritten one.
                            for (int index = 0; index < ((zzib) builder.b).A(); index++) {
                                zzadp bundleBuilder = (zzic) ((zzib) builder.b).B(index).r();
                                ((DefaultClock) engine.d()).getClass();
                                long currentTimeMillis = System.currentTimeMillis();
                                bundleBuilder.k();
                                ((zzid) bundleBuilder.b).p0(currentTimeMillis);
                                builder.k();
                                ((zzib) builder.b).I(index, (zzid) bundleBuilder.m());
                            }
                            uploadBatch.b = ((zzib) builder.m()).h();
                            // Priority 2 is Log.VERBOSE. The readable form in uploadBatch.g is
                            // built only when verbose logging is on for this tag.
                            if (Log.isLoggable(engine.c().A(), 2)) {
                                zzpk serializer = engine.g;
                                zzpg.T(serializer);
                                uploadBatch.g = serializer.V((zzib) builder.m());
                            }
                        } catch (zzaeh parseError) {
                            engine.c().i.b(appId, "Failed to parse queued batch. appId");
                            continue;
                        }
                        results.add(uploadBatch);
                    }
                    // The callback is invoked even when every batch was skipped, with an empty
                    // list. A RemoteException from the client is logged and not rethrown.
                    zzoq response = new zzoq(results);
                    try {
                        callback.r0(response);
                        engine.c().n.c("[sgtm] Sending queued upload batches to client. appId, count", appId, results.size());
                    } catch (RemoteException remoteError) {
                        engine.c().f.c("[sgtm] Failed to return upload batches for app", appId, remoteError);
                    }
                    return;
                }
            case 16:
                {
                    zznl client = ((AppMeasurementDynamiteService) this.fourth).d.n();
                    zzcs callback = (zzcs) this.first;
                    zzbh event = (zzbh) this.second;
                    String appId = (String) this.third;
                    client.u();
                    client.v();
                    com.google.android.gms.measurement.internal.zzic host = (com.google.android.gms.measurement.internal.zzic) client.a;
                    MeasurementComponent utils = host.i;
                    com.google.android.gms.measurement.internal.zzic.j(utils);
                    com.google.android.gms.measurement.internal.zzic utilsHost = (com.google.android.gms.measurement.internal.zzic) utils.a;
                    // A non-zero result from the availability check answers the callback at once
                    // with an empty array. The event is then never handed to the service.
                    if (GoogleApiAvailabilityLight.b.b(utilsHost.a, 12451000) != 0) {
                        zzgu logger = host.f;
                        com.google.android.gms.measurement.internal.zzic.l(logger);
                        logger.i.a("Not bundling data. Service unavailable or out of date");
                        zzpp resultUtils = host.i;
                        com.google.android.gms.measurement.internal.zzic.j(resultUtils);
                        resultUtils.k0(callback, new byte[0]);
                    } else {
                        // The five-argument constructor stores its first argument in fourth. So
                        // case 22 reads the client from fourth, the event from first, the app id
                        // from second and the callback from third.
                        client.I(new TaskRunnable4(client, event, appId, callback, 22));
                    }
                    return;
                }
            case 17:
                {
                    zzjd service = (zzjd) this.first;
                    Bundle params = (Bundle) this.second;
                    String appId = (String) this.third;
                    zzr appInfo = (zzr) this.fourth;
                    boolean empty = params.isEmpty();
                    zzpg engine = service.d;
                    // An empty bundle clears the stored defaults for the app and never reaches the
                    // backfill step.
                    if (empty) {
                        MeasurementDatabase database = engine.c;
                        zzpg.T(database);
                        database.u();
                        database.v();
                        try {
                            database.getDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                        } catch (SQLiteException sqlError) {
                            zzgu logger = ((com.google.android.gms.measurement.internal.zzic) database.a).f;
                            com.google.android.gms.measurement.internal.zzic.l(logger);
                            logger.f.b(sqlError, "Error clearing default event params");
                        }
                    } else {
                        MeasurementDatabase database = engine.c;
                        zzpg.T(database);
                        com.google.android.gms.measurement.internal.zzic host = (com.google.android.gms.measurement.internal.zzic) database.a;
                        database.u();
                        database.v();
                        com.google.android.gms.measurement.internal.zzic eventHost = (com.google.android.gms.measurement.internal.zzic) database.a;
                        // The parameters are serialized by wrapping them in an event named "dep"
                        // with zero timestamps. Only its bytes are stored.
                        zzbc event = new zzbc(eventHost, "", appId, "dep", 0L, 0L, 0L, params);
                        zzpk serializer = database.b.g;
                        zzpg.T(serializer);
                        byte[] data = serializer.U(event).h();
                        zzgu logger = host.f;
                        com.google.android.gms.measurement.internal.zzic.l(logger);
                        logger.n.c("Saving default event parameters, appId, data size", appId, data.length);
                        ContentValues values = new ContentValues();
                        values.put("app_id", appId);
                        values.put("parameters", data);
                        try {
                            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row
                            // that clashes on a unique key replaces the old row instead of
                            // failing. A result of -1 is only logged and the backfill check still
                            // runs.
                            if (database.getDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                                com.google.android.gms.measurement.internal.zzic.l(logger);
                                logger.f.b(zzgu.y(appId), "Failed to insert default event parameters (got -1). appId");
                            }
                        } catch (SQLiteException sqlError) {
                            com.google.android.gms.measurement.internal.zzic.l(logger);
                            logger.f.c("Error storing default event parameters. appId", zzgu.y(appId), sqlError);
                        }
                        MeasurementDatabase store = engine.c;
                        zzpg.T(store);
                        String[] args = new String[2];
                        args[0] = appId;
                        long since = appInfo.D;
                        // Backfill only when the recent raw events are all internal ones
                        try {
                            args[1] = String.valueOf(since);
                            // The escape character '!' makes '_' literal in LIKE, so '!_%' matches
                            // names that begin with an underscore. Without the escape, '_' matches
                            // any single character and every name would match. The task returns
                            // early when any event since appInfo.D lacks the underscore prefix, or
                            // when there are no underscore events at all.
                            if (store.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;",
                                    args, 0L) > 0L
                                    || store.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;",
                                    new String[]{appId, String.valueOf(since)}, 0L) <= 0L) {
                                return;
                            }
                        } catch (SQLiteException sqlError) {
                            zzgu storeLogger = ((com.google.android.gms.measurement.internal.zzic) store.a).f;
                            com.google.android.gms.measurement.internal.zzic.l(storeLogger);
                            storeLogger.f.b(sqlError, "Error checking backfill conditions");
                            return;
                        }
                        MeasurementDatabase backfillStore = engine.c;
                        zzpg.T(backfillStore);
                        backfillStore.backfillDefaultParams(appId, since, null, params);
                    }
                    return;
                }
            case 18:
                {
                    String firstText = (String) this.second;
                    String secondText = (String) this.third;
                    zznl client = ((com.google.android.gms.measurement.internal.zzic) ((zzlj) this.fourth).a).n();
                    AtomicReference result = (AtomicReference) this.first;
                    client.u();
                    client.v();
                    // The request runs later through I. The app info is captured now, on the
                    // thread that runs this task.
                    zzr appInfo = client.K(false);
                    client.I(new ServiceRequestTask(client, result, firstText, secondText, appInfo, 2));
                    return;
                }
            case 19:
                {
                    BaseFuture future = (ReceiverFuture) this.first;
                    AtomicBoolean unregistered = (AtomicBoolean) this.second;
                    Context context = (Context) this.third;
                    StatusBroadcastReceiver receiver = (StatusBroadcastReceiver) this.fourth;
                    // compareAndSet makes the unregister happen at most once, even if several
                    // tasks observe the cancelled future.
                    if (future.value instanceof CancelledValue && unregistered.compareAndSet(false, true)) {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException alreadyUnregistered) {}
                    }
                    return;
                }
            case 20:
                {
                    zzxs logger = LogSupport.logger;
                    Level level = (Level) this.first;
                    zzzf config = logger.a;
                    // The log handler is notified whether or not the level is enabled. When it is
                    // not enabled, the message is passed to zzxs.b instead of a new LevelLogApi.
                    boolean loggable = config.b(level);
                    String name = config.a();
                    LogBackend.instance.getHandler().onLog(name, level, loggable);
                    ((zzxp) ((zzxp) (!loggable ? zzxs.b : new LevelLogApi(logger, level)).b((Throwable) this.second)).k())
                            .a((String) this.third, (Object[]) this.fourth);
                    return;
                }
            case 21:
                {
                    zznl client = ((AppMeasurementDynamiteService) this.fourth).d.n();
                    zzcs callback = (zzcs) this.first;
                    String firstText = (String) this.second;
                    String secondText = (String) this.third;
                    client.u();
                    client.v();
                    // The app info is captured before the request is queued, as in case 18.
                    zzr appInfo = client.K(false);
                    client.I(new ServiceRequestTask(client, firstText, secondText, appInfo, callback, 3));
                    return;
                }
            case 22:
                {
                    zzcs callback = (zzcs) this.third;
                    zznl client = (zznl) this.fourth;
                    com.google.android.gms.measurement.internal.zzic host = (com.google.android.gms.measurement.internal.zzic) client.a;
                    // Exactly one k0 call reaches the callback on every path. Success delivers the
                    // bundled bytes. A missing service or a RemoteException delivers null. Any
                    // other Throwable still delivers whatever bundledData holds, which is null
                    // unless U returned, and is then rethrown.
                    finish: {
                        try {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                zzgb service = client.d;
                                if (service != null) {
                                    bundledData = service.U((zzbh) this.first, (String) this.second);
                                    client.H();
                                    break finish;
                                }
                                zzgu logger = host.f;
                                com.google.android.gms.measurement.internal.zzic.l(logger);
                                logger.f.a("Discarding data. Failed to send event to service to bundle");
                            } catch (RemoteException remoteError) {
                                zzgu logger = host.f;
                                com.google.android.gms.measurement.internal.zzic.l(logger);
                                logger.f.b(remoteError, "Failed to send event to the service to bundle");
                                break finish;
                            }
                        } catch (Throwable error) {
                            zzpp utils = host.i;
                            com.google.android.gms.measurement.internal.zzic.j(utils);
                            utils.k0(callback, bundledData);
                            throw error;
                        }
                        zzpp utils = host.i;
                        com.google.android.gms.measurement.internal.zzic.j(utils);
                        utils.k0(callback, null);
                        return;
                    }
                    zzpp utils = host.i;
                    com.google.android.gms.measurement.internal.zzic.j(utils);
                    utils.k0(callback, bundledData);
                    return;
                }
            case 23:
                {
                    zznl client = (zznl) this.first;
                    AtomicReference result = (AtomicReference) this.second;
                    zzr appInfo = (zzr) this.third;
                    Bundle params = (Bundle) this.fourth;
                    // The request is issued while holding the lock on result. notifyAll must also
                    // be called under that lock, and it wakes any thread waiting on result after a
                    // remote failure.
                    synchronized (result) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            zzgb service = client.d;
                            if (service == null) {
                                zzgu logger = ((com.google.android.gms.measurement.internal.zzic) client.a).f;
                                com.google.android.gms.measurement.internal.zzic.l(logger);
                                logger.f.a("Failed to request trigger URIs; not connected to service");
                            } else {
                                service.b0(appInfo, params, new TriggerUrisCallback(client, result));
                                client.H();
                            }
                        } catch (RemoteException remoteError) {
                            zzgu logger = ((com.google.android.gms.measurement.internal.zzic) client.a).f;
                            com.google.android.gms.measurement.internal.zzic.l(logger);
                            logger.f.b(remoteError, "Failed to request trigger URIs; remote exception");
                            result.notifyAll();
                        }
                    }
                    return;
                }
            case 24:
                {
                    zznl client = (zznl) this.first;
                    AtomicReference result = (AtomicReference) this.second;
                    zzr appInfo = (zzr) this.third;
                    zzoo options = (zzoo) this.fourth;
                    // Same locking as case 23. A RemoteException wakes waiters on result through
                    // notifyAll.
                    synchronized (result) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            zzgb service = client.d;
                            if (service == null) {
                                zzgu logger = ((com.google.android.gms.measurement.internal.zzic) client.a).f;
                                com.google.android.gms.measurement.internal.zzic.l(logger);
                                logger.f.a("[sgtm] Failed to get upload batches; not connected to service");
                            } else {
                                service.v(appInfo, options, new UploadBatchesCallback(client, result));
                                client.H();
                            }
                        } catch (RemoteException remoteError) {
                            zzgu logger = ((com.google.android.gms.measurement.internal.zzic) client.a).f;
                            com.google.android.gms.measurement.internal.zzic.l(logger);
                            logger.f.b(remoteError, "[sgtm] Failed to get upload batches; remote exception");
                            result.notifyAll();
                        }
                    }
                    return;
                }
            default:
                {
                    zzpg engine = (zzpg) ((ServiceHolder) this.fourth).service;
                    zzpp utils = engine.k0();
                    ((DefaultClock) engine.d()).getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    // elapsedRealtime stays 0 unless the zzfy.e1 flag is on, so the event carries
                    // a zero elapsed time when the flag is off.
                    if (engine.e0().F(null, zzfy.e1)) {
                        ((DefaultClock) engine.d()).getClass();
                        elapsedRealtime = SystemClock.elapsedRealtime();
                    }
                    Bundle params = (Bundle) this.third;
                    String name = (String) this.second;
                    String origin = (String) this.first;
                    // Origin comes from first, the event name from second and its parameters from
                    // third. The event itself is always built with origin "auto", and the given
                    // origin is passed only to h.
                    zzbh event = utils.b0(name, params, "auto", currentTimeMillis, elapsedRealtime, false);
                    Preconditions.g(event);
                    engine.h(event, origin);
                    return;
                }
        }
    }
}
