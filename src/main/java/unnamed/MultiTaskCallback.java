package unnamed;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves several callback interfaces. The kind field picks the branch in apply and
 * onApplyWindowInsets, and the types held in owner, state and extra depend on both the kind and
 * the method being called. If the stored objects do not match what a branch expects, the casts
 * fail with ClassCastException.
 */
public final class MultiTaskCallback implements ResultMapper, Continuation, EventSink, TransactionRunner, PurchasesResponseListener {
    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object extra;

    /**
     * kind is the last argument, and every field is final, so one instance always runs the same
     * branch.
     */
    public MultiTaskCallback(Object owner, Object state, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Kind 13 stores one event, kind 14 reads persisted events from a cursor, and every other kind
     * builds the client metrics result.
     */
    @Override
    public Object apply(Object input) {
        int kind = this.kind;

        switch (kind) {
            // Kind 13 writes one event. The input is the open database, owner is the store, state
            // is the event and extra is its transport context. It returns the new event id as a
            // Long.
            case 13: {
                SQLiteEventStore store = (SQLiteEventStore) this.owner;
                EventInternal event = (EventInternal) this.state;
                EncodedPayload payload = event.encodedPayload;
                String transportName = event.transportName;
                TransportContext transportContext = (TransportContext) this.extra;
                SQLiteDatabase database = (SQLiteDatabase) input;
                long pageCount0 = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The database size is page_size times page_count. For example, 4096-byte pages ×
                // 250 pages = 1,024,000 bytes. It is measured before this insert, so the stored
                // size can end above the limit by up to one event.
                long dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount0;
                SQLiteStoreConfig config = store.config;

                // At or over the limit the event is not written. One drop is counted as CACHE_FULL
                // for its transport name, and -1 is returned in place of a row id.
                if (dbSize >= config.maxStorageSizeInBytes) {
                    LogEventDropReason reason = LogEventDropReason.CACHE_FULL;
                    store.recordLogEventDropped(1L, reason, transportName);
                    return -1L;
                } else {
                    // An existing transport_contexts row is reused when one matches. Otherwise a
                    // new row is inserted with next_request_ms set to 0, and its id becomes the
                    // event's context_id.
                    Long transportContextId = SQLiteEventStore.getTransportContextId(database, transportContext);

                    long transportContextId0;
                    if (transportContextId != null) {
                        transportContextId0 = (long)transportContextId;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.backendName);
                        contentValues.put("priority", PriorityMapper.toInt(transportContext.priority));
                        contentValues.put("next_request_ms", 0);
                        byte[] extras = transportContext.extras;
                        // Extras are stored Base64-encoded with the DEFAULT flag. The column is
                        // left out entirely when extras is null.
                        if (extras != null) contentValues.put("extras", Base64.encodeToString(extras, 0));

                        transportContextId0 = database.insert("transport_contexts", null , contentValues);

                    }


                    int maxBlobByteSizePerRow = config.maxBlobByteSizePerRow;
                    byte[] bytes = payload.bytes;
                    // A payload exactly equal to the per-row limit still goes inline. Only larger
                    // payloads are chunked.
                    boolean isInline = bytes.length <= maxBlobByteSizePerRow;
                    ContentValues contentValues0 = new ContentValues();
                    contentValues0.put("context_id", transportContextId0);
                    contentValues0.put("transport_name", transportName);
                    contentValues0.put("timestamp_ms", event.eventMillis);
                    contentValues0.put("uptime_ms", event.uptimeMillis);
                    contentValues0.put("payload_encoding", payload.encoding.name);
                    contentValues0.put("code", event.code);
                    contentValues0.put("num_attempts", 0);
                    contentValues0.put("inline", isInline);
                    // A chunked event keeps an empty inline payload. Its bytes live only in
                    // event_payloads under the new event id.
                    contentValues0.put("payload", isInline ? bytes : new byte[0]);
                    contentValues0.put("product_id", event.productId);
                    contentValues0.put("pseudonymous_id", event.pseudonymousId);
                    contentValues0.put("experiment_ids_clear_blob", event.experimentIdsClear);
                    contentValues0.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted);
                    long newEventId = database.insert("events", null, contentValues0);
                    // Payloads too large for one row are split into numbered chunks
                    if (!isInline) {
                        // The chunk count rounds up so the tail bytes get their own chunk. For
                        // example, 250,000 bytes with an 80,000-byte limit gives ceil(3.125) = 4
                        // chunks: 80,000, 80,000, 80,000 and 10,000 bytes.
                        int numChunks = (int) Math.ceil((double)bytes.length / (double)maxBlobByteSizePerRow);
                        // sequence_num starts at 1 and rises by one per chunk. The reader orders
                        // by this column to rebuild the payload, so the numbering must stay
                        // contiguous and in byte order.
                        for (int i = 1; i <= numChunks; ++i) {
                            int start = (i - 1) * maxBlobByteSizePerRow;
                            // Math.min trims the last chunk to the bytes that remain, so the copy
                            // never runs past the array end.
                            int end = Math.min(start + maxBlobByteSizePerRow, bytes.length);
                            byte[] chunk = Arrays.copyOfRange(bytes, start, end);
                            ContentValues contentValues1 = new ContentValues();
                            contentValues1.put("event_id", newEventId);
                            contentValues1.put("sequence_num", i);
                            contentValues1.put("bytes", chunk);
                            database.insert("event_payloads", null, contentValues1);
                        }
                    }

                    // Each metadata entry becomes one event_metadata row keyed to the new event
                    // id. An empty map adds no rows.
                    for (Map.Entry<String, String> entryx : Collections.unmodifiableMap(event.metadata).entrySet()) {
                        ContentValues contentValues1 = new ContentValues();
                        contentValues1.put("event_id", newEventId);
                        contentValues1.put("name", entryx.getKey());
                        contentValues1.put("value", entryx.getValue());
                        database.insert("event_metadata", null, contentValues1);
                    }

                    return newEventId;
                }
            }
            // Kind 14 turns each cursor row into a PersistedEvent and appends it to the caller's
            // list held in state, then returns null. Expected column order: 0 id, 1 transport
            // name, 2 event ms, 3 uptime ms, 4 encoding, 5 inline payload, 6 code, 7 inline flag,
            // 8 product id, 9 pseudonymous id, and 10 and 11 the experiment id blobs.
            case 14: {
                SQLiteEventStore store = (SQLiteEventStore) this.owner;
                ArrayList<PersistedEvent> ret = (ArrayList<PersistedEvent>) this.state;
                TransportContext context = (TransportContext) this.extra;
                Cursor cursor = (Cursor) input;

                while (cursor.moveToNext()) {
                    long rowId = cursor.getLong(0);
                    int inline = cursor.getInt(7) != 0 ? 1 : 0;
                    EventRecordBuilder EventRecordBuilder = new EventRecordBuilder();
                    EventRecordBuilder.metadata = new HashMap();
                    String transportName = cursor.getString(1);
                    if (transportName == null) {
                        ErrorReporter.reportNull("Null transportName");
                        break;
                    }

                    EventRecordBuilder.transportName = transportName;
                    EventRecordBuilder.eventMillis = cursor.getLong(2);
                    EventRecordBuilder.uptimeMillis = cursor.getLong(3);
                    EncodedPayload encodedPayload;
                    String encodingName;
                    EncodingName encodingName1;
                    if (inline != 0) {
                        encodingName = cursor.getString(4);
                        // A NULL encoding column falls back to the store's default encoding, both
                        // here and in the chunked branch.
                        encodingName1 = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new EncodingName(encodingName);
                        byte[] payload = cursor.getBlob(5);
                        encodedPayload = new EncodedPayload(encodingName1, payload);
                    } else {
                        encodingName = cursor.getString(4);
                        encodingName1 = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new EncodingName(encodingName);
                        // Chunks are read back in sequence_num order, matching the numbering used
                        // when they were written.
                        Cursor MRTCursor = store.getDb().query(
                                "event_payloads", //table
                                new String[]{"bytes"}, //columns
                                "event_id = ?", //selection
                                new String[]{String.valueOf(rowId)}, //selectionArgs
                                null, //groupBy
                                null, //having
                                "sequence_num"); //orderBy
                        byte[] payload;
                        try {
                            ArrayList multiPartsInObjList = new ArrayList(); // raw object list
                            int length = 0;

                            while(MRTCursor.moveToNext()) {
                                byte[] blob = MRTCursor.getBlob(0);
                                multiPartsInObjList.add(blob);
                                length += blob.length;
                            }

                            // This is a two-pass rebuild: first the chunk lengths are summed to
                            // size the array exactly, then each chunk is copied at its running
                            // offset. With no chunk rows the payload is an empty array.
                            payload = new byte[length];
                            int offset = 0;

                            for(int i = 0; i < multiPartsInObjList.size(); ++i) {
                                byte[] b0 = (byte[])multiPartsInObjList.get(i);
                                System.arraycopy(b0, 0, payload, offset, b0.length);
                                offset += b0.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading a blob throws.
                            MRTCursor.close();
                        }

                        encodedPayload = new EncodedPayload(encodingName1, payload);
                    }

                    EventRecordBuilder.encodedPayload = encodedPayload;
                    // Optional columns are copied only when not NULL. Otherwise the builder keeps
                    // its own default for that field.
                    if (!cursor.isNull(6)) {
                        EventRecordBuilder.code = cursor.getInt(6);
                    }

                    if (!cursor.isNull(8)) {
                        EventRecordBuilder.productId = cursor.getInt(8);
                    }

                    if (!cursor.isNull(9)) {
                        EventRecordBuilder.pseudonymousId = cursor.getString(9);
                    }

                    if (!cursor.isNull(10)) {
                        EventRecordBuilder.experimentIdsClear = cursor.getBlob(10);
                    }

                    if (!cursor.isNull(11)) {
                        EventRecordBuilder.experimentIdsEncrypted = cursor.getBlob(11);
                    }

                    EventInternal eventInternal = EventRecordBuilder.build();
                    PersistedEvent persistedEvent = new PersistedEvent(rowId, context, eventInternal);
                    ret.add(persistedEvent);
                }

                return null;
            }
            // The input cursor gives drop counts per transport name and reason code in columns 0,
            // 1 and 2. state is the aggregation map and extra is the holder being filled.
            default: {
                SQLiteEventStore store = (SQLiteEventStore) this.owner;
                HashMap<String, List<LogEventDrop>> metricsAggregator = (HashMap<String, List<LogEventDrop>>) this.state;
                MetricsHolder MH = (MetricsHolder) this.extra;
                ArrayList<MetricsEntry> metricsEntries = (ArrayList<MetricsEntry>) MH.sourceMetrics;
                StoreResult result;
                Set<Map.Entry<String, List<LogEventDrop>>> tupleSet;
                GlobalLogState newGlobalLogState;

                Cursor MRTMetricsCursor = (Cursor) input;
                while(MRTMetricsCursor.moveToNext()) {
                    String transportName = MRTMetricsCursor.getString(0);
                    int errcode = MRTMetricsCursor.getInt(1);
                    LogEventDropReason reason = LogEventDropReason.REASON_UNKNOWN;
                    // Reason codes 1 to 6 map to named drop reasons. Code 0 and any unknown code
                    // become REASON_UNKNOWN, and only the unknown nonzero codes are logged.
                    if (errcode != 0) {
                        if (errcode == 1) {
                            reason = LogEventDropReason.MESSAGE_TOO_OLD;
                        } else if (errcode == 2) {
                            reason = LogEventDropReason.CACHE_FULL;
                        } else if (errcode == 3) {
                            reason = LogEventDropReason.PAYLOAD_TOO_BIG;
                        } else if (errcode == 4) {
                            reason = LogEventDropReason.MAX_RETRIES_REACHED;
                        } else if (errcode == 5) {
                            reason = LogEventDropReason.INVALID_PAYLOD;
                        } else if (errcode == 6) {
                            reason = LogEventDropReason.SERVER_ERROR;
                        } else {
                            LogFormatter.logValue(errcode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }

                    long events = MRTMetricsCursor.getLong(2);
                    // Rows for the same transport name append to one list, so each name yields a
                    // single MetricsEntry holding all of its reasons.
                    if(!metricsAggregator.containsKey(transportName)) {
                        metricsAggregator.put(transportName, new ArrayList<>());
                    }

                    metricsAggregator.get(transportName).add(new LogEventDrop(events, reason));
                }
                tupleSet = metricsAggregator.entrySet();
                Iterator tupleIterator = tupleSet.iterator();

                while(tupleIterator.hasNext()) {
                    Map.Entry<String, List<LogEventDrop>> tmpEntry = (Map.Entry<String, List<LogEventDrop>>)tupleIterator.next();
                    int tmpLen = MetricsEntry.DEFAULT_COUNT;
                    List<LogEventDrop> result3 = new ArrayList<>();
                    // The entry wraps the aggregated list in an unmodifiable view rather than
                    // copying it.
                    metricsEntries.add(new MetricsEntry(tmpEntry.getKey(), Collections.unmodifiableList(tmpEntry.getValue())));
                }
                long currentTime0 = store.clock.getTime();
                SQLiteDatabase db0 = store.getDb();
                // The last upload time is read inside a transaction. The new GlobalLogState pairs
                // that time with the clock time taken just above.
                db0.beginTransaction();

                try {
                    // Only the first row of global_log_event_state is read.
                    MRTMetricsCursor = db0.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);

                    try {
                        MRTMetricsCursor.moveToNext();
                        long lastMetricsUploadTime = MRTMetricsCursor.getLong(0);
                        GlobalLogState tmpGlobalLogState = new GlobalLogState(lastMetricsUploadTime, currentTime0);
                        newGlobalLogState = tmpGlobalLogState;
                    } finally {
                        MRTMetricsCursor.close();
                    }

                    db0.setTransactionSuccessful();
                } finally {
                    db0.endTransaction();
                }

                // The holder fields are set first and the result is built from them, so the holder
                // and the result carry the same values.
                MH.globalState = newGlobalLogState;
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // Current size is again page_count × page_size. It is paired with the maximum from
                // the default store config.
                long counter0 = pageCount * pageSize;
                long counter1 = SQLiteStoreConfig.DEFAULT.maxStorageSizeInBytes;

                TimeWindow tmpTimeWindow = new TimeWindow(counter0, counter1);
                StorageSnapshot tmpStorageSnapshot = new StorageSnapshot(tmpTimeWindow);
                MH.storage = tmpStorageSnapshot;
                MH.clientName = (String)store.clientNameProvider.get();
                result = new StoreResult((GlobalLogState)MH.globalState, Collections.unmodifiableList(metricsEntries), (StorageSnapshot)MH.storage, (String)MH.clientName);
                return result;
            }
        }
    }

    @Override
    public Object execute() {
        // Stores one event, then schedules delivery for its transport context.
        EventLogWorker ELW = (EventLogWorker) this.owner;
        TransportContext transportContext = (TransportContext) this.state;
        EventInternal eventInternal = (EventInternal) this.extra;
        SQLiteEventStore SQLES = ELW.eventStore;
        Priority tmpPriority = transportContext.priority;
        String tmpTag = LogFormatter.makeTag("SQLiteEventStore");

        if (Log.isLoggable(tmpTag, 3)) {
            StringBuilder stringBuilder = (new StringBuilder()).append("Storing event with priority=").append(tmpPriority);
        }

        // The arguments change places here: the new callback gets the event as state and the
        // context as extra, which is the order kind 13 expects.
        long id = (Long) SQLES.inTransaction(new MultiTaskCallback(SQLES, eventInternal, transportContext, 13));
        // Scheduling runs only after the transaction has returned, so the event is already stored
        // when the scheduler is called. If the insert throws, nothing is scheduled.
        ELW.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // owner, state and extra must hold a String, an i40 and a CompletionHandler for this path,
        // or the casts throw ClassCastException.
        com.inmobi.media.i40.a(
                (String) this.owner,
                (com.inmobi.media.i40) this.state,
                (CompletionHandler) this.extra,
                billingResult, purchases);
    }

    /**
     * Mirrors the finished task into the completion source. The trySet calls leave an already
     * completed source unchanged, so a later completion cannot overwrite an earlier one.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource<Object> source = (TaskCompletionSource<Object>) this.owner;
        AtomicBoolean hasCancelRequested = (AtomicBoolean) this.state;
        CancellationTokenSource cts = (CancellationTokenSource) this.extra;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        } else if (hasCancelRequested.getAndSet(true)) {
            cts.cancel();
        }
        // Always returns an already completed task holding null.
        return Tasks.forResult(null);
    }

    /**
     * Adds or resizes plain views behind the system bars of each screen. kind picks the activity
     * type; any kind without its own case is treated as SplashScreenNew. owner holds the activity,
     * state is the theme, and extra is a TypedValue reused as the output of resolveAttribute.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View host, WindowInsetsCompat windowInsets) {
        int insetType = this.kind;
        ActivityHolder holder = (ActivityHolder) this.owner;
        Object activityObj = holder.activity;
        Resources.Theme theme = (Resources.Theme) this.state;
        Object extraInfoObj = this.extra;
        switch (insetType) {
            case 0: {
                AdjustLiveClockActivity activity = (AdjustLiveClockActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat insetsCompat = windowInsets;
                // Type 16 is the system gesture inset. A nonzero left or right gesture inset sets
                // the flag below, which chooses a drawable background instead of a theme color.
                Insets mainWindowSystemGestureInsets
                        = insetsCompat.mImpl.getInsets(16);

                boolean isNavigationButtonEnabled = mainWindowSystemGestureInsets.left > 0 || mainWindowSystemGestureInsets.right > 0;

                // Type 2 is the navigation bar inset. Its bottom value is used as the bar view's
                // height.
                Insets mainWindowNavigationBarInsets = insetsCompat.mImpl.getInsets(2);

                // A view already carrying the tag is reused, so repeated inset dispatches do not
                // stack extra bar views.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    // Width -1 is MATCH_PARENT and gravity 80 is Gravity.BOTTOM, so the view spans
                    // the bottom edge at the navigation bar height. The FrameLayout params assume
                    // the host is a FrameLayout, and host must be a ViewGroup for the cast when
                    // the view is added.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    if (!isNavigationButtonEnabled) {
                        // resolveAttribute writes into the shared TypedValue. Its data is applied
                        // directly as a color, so the attribute must resolve to a color value.
                        theme.resolveAttribute(2130969281, typedValue, true);
                        activity.cachedView.setBackgroundColor(typedValue.data);
                    } else {
                        activity.cachedView.setBackgroundResource(2131231337);
                    }
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        // The params are reset only when the height changed, so a dispatch with
                        // the same insets does not request a new layout.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                    // Kinds 0 and 9 also refresh the background on reuse, so a change in the
                    // gesture flag recolors an existing bar.
                    if (!isNavigationButtonEnabled) {
                        theme.resolveAttribute(2130969281, typedValue, true);
                        activity.cachedView.setBackgroundColor(typedValue.data);
                    }else {
                        activity.cachedView.setBackgroundResource(2131231337);
                    }
                }
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsets;
            }
            case 1: {
                AutoWallpaperChangerActivity activity = (AutoWallpaperChangerActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat insetsCompat = windowInsets;
                Insets mainWindowNavigationBarInsets = insetsCompat.mImpl.getInsets(2);
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    // In this and most other kinds the background is set only when the view is
                    // created. A reused view keeps its color, and only its height follows the
                    // insets.
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 2: {
                CatGridViewActivity activity = (CatGridViewActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                // Type 1 is the status bar inset. Its top value sizes a separate tagged view
                // pinned with gravity 48, which is Gravity.TOP.
                Insets mainWindowStatusBarInsets = windowInsetsCompat0.mImpl.getInsets(1);

                View previousView = host.findViewWithTag("statusBarBackgroundTag");
                if (previousView != null) {
                    activity.lastClickedView = previousView;
                }

                if (activity.lastClickedView == null) {
                    activity.lastClickedView = new View(host.getContext());
                    activity.lastClickedView.setTag("statusBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowStatusBarInsets.top);
                    layoutParams.gravity = 48;
                    activity.lastClickedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.lastClickedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.lastClickedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.lastClickedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowStatusBarInsets.top) {
                            layoutParams.height = mainWindowStatusBarInsets.top;
                            activity.lastClickedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);
                previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.focusedView = previousView;
                }

                if (activity.focusedView == null) {
                    activity.focusedView = new View(host.getContext());
                    activity.focusedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.focusedView.setLayoutParams(layoutParams);
                    // The bar color attribute depends on whether category equals "disclaimer". A
                    // null category would throw NullPointerException here.
                    if (activity.category.equals("disclaimer")) {
                        theme.resolveAttribute(2130968866, typedValue, true);
                    } else {
                        theme.resolveAttribute(2130969467, typedValue, true);
                    }
                    activity.focusedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.focusedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.focusedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.focusedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 4: {
                CustomGlitterWallpaperActivity activity = (CustomGlitterWallpaperActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);

                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.currentView = previousView;
                }

                if (activity.currentView == null) {
                    activity.currentView = new View(host.getContext());
                    activity.currentView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.currentView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.currentView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.currentView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.currentView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.currentView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 6: {
                InAppProActivity activity = (InAppProActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);

                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 7: {
                LiveClockGlitterSettingsActivity activity = (LiveClockGlitterSettingsActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);

                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 8: {
                LiveWallpaperChangerSettingsActivity activity = (LiveWallpaperChangerSettingsActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);

                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 9: {
                MainActivity activity = (MainActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowSystemGestureInsets = windowInsetsCompat0.mImpl.getInsets(16);
                boolean isNavigationButtonEnabled = mainWindowSystemGestureInsets.left > 0 || mainWindowSystemGestureInsets.right > 0;

                // The top bar always uses a theme color. Only the bottom bar depends on the
                // gesture flag.
                Insets mainWindowStatusBarInsets = windowInsetsCompat0.mImpl.getInsets(1);

                View previousView = host.findViewWithTag("statusBarBackgroundTag");
                if (previousView != null) {
                    activity.auxView = previousView;
                }

                if (activity.auxView == null) {
                    activity.auxView = new View(host.getContext());
                    activity.auxView.setTag("statusBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowStatusBarInsets.top);
                    layoutParams.gravity = 48;
                    activity.auxView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.auxView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.auxView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.auxView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowStatusBarInsets.top) {
                            layoutParams.height = mainWindowStatusBarInsets.top;
                            activity.auxView.setLayoutParams(layoutParams);
                        }
                    }
                }

                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);

                previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.overlayView = previousView;
                }

                if (activity.overlayView == null) {
                    activity.overlayView = new View(host.getContext());
                    activity.overlayView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.overlayView.setLayoutParams(layoutParams);
                    if (!isNavigationButtonEnabled) {
                        theme.resolveAttribute(2130969467, typedValue, true);
                        activity.overlayView.setBackgroundColor(typedValue.data);
                    } else {
                        activity.overlayView.setBackgroundResource(2131231337);
                    }
                    ((ViewGroup) host).addView(activity.overlayView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.overlayView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.overlayView.setLayoutParams(layoutParams);
                        }
                    }
                    if (!isNavigationButtonEnabled) {
                        theme.resolveAttribute(2130969467, typedValue, true);
                        activity.overlayView.setBackgroundColor(typedValue.data);
                    } else {
                        activity.overlayView.setBackgroundResource(2131231337);
                    }
                }
                return windowInsets;
            }
            case 10: {
                MyFavorites activity = (MyFavorites) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowStatusBarInsets = windowInsetsCompat0.mImpl.getInsets(1);
                View previousView = host.findViewWithTag("statusBarBackgroundTag");
                if (previousView != null) {
                    activity.firstView = previousView;
                }

                if (activity.firstView == null) {
                    activity.firstView = new View(host.getContext());
                    activity.firstView.setTag("statusBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowStatusBarInsets.top);
                    layoutParams.gravity = 48;
                    activity.firstView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.firstView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.firstView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.firstView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowStatusBarInsets.top) {
                            layoutParams.height = mainWindowStatusBarInsets.top;
                            activity.firstView.setLayoutParams(layoutParams);
                        }
                    }
                }
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);
                previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.secondView = previousView;
                }

                if (activity.secondView == null) {
                    activity.secondView = new View(host.getContext());
                    activity.secondView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.secondView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130969467, typedValue, true);
                    activity.secondView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.secondView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.secondView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.secondView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 11: {
                OnBoardingActivity activity = (OnBoardingActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.pendingView = previousView;
                }

                if (activity.pendingView == null) {
                    activity.pendingView = new View(host.getContext());
                    activity.pendingView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.pendingView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.pendingView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.pendingView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.pendingView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            case 16: {
                SettingsActivity activity = (SettingsActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);

                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
            // Every kind without its own case lands here and is cast to SplashScreenNew.
            default: {
                SplashScreenNew activity = (SplashScreenNew) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.mImpl.getInsets(2);
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.pendingView = previousView;
                }

                if (activity.pendingView == null) {
                    activity.pendingView = new View(host.getContext());
                    activity.pendingView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.pendingView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.pendingView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.pendingView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.pendingView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return windowInsets;
            }
        }
    }


}
