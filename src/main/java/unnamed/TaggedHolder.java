package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.service.zab;
import com.google.android.gms.common.internal.service.zaj;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzacb;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDismissBehavior;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder serves many callback interfaces. kind selects the live role and what value holds, and
 * a method called under the wrong kind fails on the cast of value.
 */
public final class TaggedHolder implements
        CueTimeline,
        Resettable,
        ViewCommand,
        ActionHandler,
        FrameListener,
        ChildBoundsCallback,
        InstanceFactory,
        ResponseListener,
        FileEncoder,
        ShowListener,
        CancelListener,
        ChannelSource,
        RemoteCall,
        OnCompleteListener,
        DeepLinkCallback {
    public final int kind;
    public final Object value;

    /**
     * Only the UUID is kept, with kind 9.
     */
    public TaggedHolder(UUID uuid, int type, byte[] data) {
        this.kind = 9;
        this.value = uuid;
    }

    public static boolean isNotificationFlagSet(Bundle extras) {
        // The flag counts as set when "gcm.n.e" or its long form "gcm.notification.e" is exactly
        // "1".
        if ("1".equals(extras.getString("gcm.n.e")) || "1".equals(extras.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))) {
            return true;
        }
        return false;
    }

    public static void skipNotificationKey(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring(6);
        }
    }

    /**
     * Kind 12 gets an empty LinkedHashMap for addEntry. Every other kind gets an IntervalThrottle
     * of 500.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;

        switch (kind) {
            case 12:
                this.value = new LinkedHashMap();
                break;
            default:
                this.value = new IntervalThrottle(500L);
                break;
        }
    }

    /**
     * The value is held weakly, so this holder does not keep it alive.
     */
    public TaggedHolder(Object value) {
        this.kind = 22;
        this.value = new WeakReference(value);
    }

    /**
     * output links back to this holder, so the two reference each other.
     */
    public TaggedHolder(zzada output) {
        this.kind = 25;
        this.value = output;
        output.a = this;
    }

    /**
     * Keeps a copy, so later changes to the caller's Bundle are not seen.
     */
    public TaggedHolder(Bundle extras) {
        this.kind = 7;
        this.value = new Bundle(extras);
    }

    public TaggedHolder(Window window, View view) {
        this.kind = 23;
        DispatchHolder holder = new DispatchHolder(view);
        // The controller is chosen by API level: 35 and up, 30 to 34, 26 to 29, and below 26.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            this.value = new EdgeToEdgeController(window, holder, 1);
        } else if (sdk >= 30) {
            this.value = new WindowController(window, holder, 1);
        } else if (sdk >= 26) {
            this.value = new LegacyWindowController(window, holder, 0);
        } else {
            this.value = new WindowController(window, holder, 0);
        }
    }

    public TaggedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void handle(VideoItem item, String label, boolean flag) {
        MyFavorites activity = (MyFavorites) this.value;
        // Opens the video preview for item. "tl" is true only when item.tl is exactly 1.
        Intent intent = new Intent(activity, VideoDisplayActivity.class);
        Bundle extras = new Bundle();
        extras.putString("IMAGEID", item.id);
        extras.putInt("av", item.av);
        extras.putBoolean("ISHOWED", false);
        extras.putBoolean("tl", item.tl == 1);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public String getStringWithFallback(String key) {
        Bundle extras = (Bundle) this.value;
        // A missing short-prefix key falls back to its long form, e.g. "gcm.n.title" to
        // "gcm.notification.title". If neither key exists, the result is null.
        if (!extras.containsKey(key) && key.startsWith("gcm.n.")) {
            String altKey;
            if (!key.startsWith("gcm.n.")) {
                altKey = key;
            } else {
                altKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (extras.containsKey(altKey)) {
                key = altKey;
            }
        }
        return extras.getString(key);
    }

    /**
     * Applies one unsigned-integer element to the parser, keyed by element id. Track fields need
     * an open track entry and cue values need the cues section, as the assert calls check. Ids not
     * listed are ignored. The version and algorithm ids only validate, and throw for values this
     * parser cannot handle.
     */
    public void setElementLong(int id, long longValue) throws ContainerFormatException {
        MkvBlockParser parser = (MkvBlockParser) this.value;
        // Id 20529 must be 0 and id 20530 must be 1. Any other value throws.
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.type = (int) longValue;
                        return;
                    case 136:
                        boolean isDefault;
                        parser.assertInTrackEntry(id);
                        TrackInfo defaultTrack = parser.currentTrack;
                        if (longValue == 1L) {
                            isDefault = true;
                        } else {
                            isDefault = false;
                        }

                        defaultTrack.flagDefault = isDefault;
                        return;
                    case 155:
                        parser.blockDurationUs = parser.scaleTimecodeToUs(longValue);
                        return;
                    case 159:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.channelCount = (int) longValue;
                        return;
                    case 176:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.width = (int) longValue;
                        return;
                    case 179:
                        parser.assertInCues(id);
                        parser.cueTimesUs.add(parser.scaleTimecodeToUs(longValue));
                        return;
                    case 186:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.height = (int) longValue;
                        return;
                    case 215:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.number = (int) longValue;
                        return;
                    case 231:
                        parser.clusterTimecodeUs = parser.scaleTimecodeToUs(longValue);
                        return;
                    case 238:
                        parser.blockAdditionalId = (int) longValue;
                        return;
                    case 241:
                        // Only the first cluster position of each cue point is recorded. Later
                        // ones are ignored while the flag stays set.
                        if (!parser.seenClusterPositionForCurrentCuePoint) {
                            parser.assertInCues(id);
                            parser.cueClusterPositions.add(longValue);
                            parser.seenClusterPositionForCurrentCuePoint = true;
                            return;
                        }
                        break;
                    case 251:
                        parser.blockHasReferenceBlock = true;
                        return;
                    case 16871:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.blockAddIdType = (int) longValue;
                        return;
                    case 16980:
                        // Each of these ids accepts a single value, or 1 to 2 for the read
                        // version, and throws otherwise. An accepted value changes no state.
                        if (longValue != 3L) {
                            throw ContainerFormatException.create("ContentCompAlgo " + longValue + " not supported", (Throwable) null);
                        }
                        break;
                    case 17029:
                        if (longValue < 1L || longValue > 2L) {
                            throw ContainerFormatException.create("DocTypeReadVersion " + longValue + " not supported", (Throwable) null);
                        }
                        break;
                    case 17143:
                        if (longValue != 1L) {
                            throw ContainerFormatException.create("EBMLReadVersion " + longValue + " not supported", (Throwable) null);
                        }
                        break;
                    case 18401:
                        if (longValue != 5L) {
                            throw ContainerFormatException.create("ContentEncAlgo " + longValue + " not supported", (Throwable) null);
                        }
                        break;
                    case 18408:
                        if (longValue != 1L) {
                            throw ContainerFormatException.create("AESSettingsCipherMode " + longValue + " not supported", (Throwable) null);
                        }
                        break;
                    case 21420:
                        // Seek positions are relative to the segment content, so the segment's
                        // start is added. 1000 with content starting at 48 gives 1048.
                        parser.seekEntryPosition = longValue + parser.segmentContentPosition;
                        return;
                    case 21432:
                        int stereoMode = (int) longValue;
                        parser.assertInTrackEntry(id);
                        // Stereo codes map 0→0, 1→2, 3→1 and 15→3. Any other code leaves the
                        // track's previous value.
                        if (stereoMode == 0) {
                            parser.currentTrack.stereoMode = 0;
                        } else if (stereoMode != 1) {
                            if (stereoMode != 3) {
                                if (stereoMode == 15) {
                                    parser.currentTrack.stereoMode = 3;
                                }
                            } else {
                                parser.currentTrack.stereoMode = 1;
                            }
                        } else {
                            parser.currentTrack.stereoMode = 2;
                        }

                        return;
                    case 21680:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayWidth = (int) longValue;
                        return;
                    case 21682:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayUnit = (int) longValue;
                        return;
                    case 21690:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.displayHeight = (int) longValue;
                        return;
                    case 21930:
                        boolean isForced;
                        parser.assertInTrackEntry(id);
                        TrackInfo forcedTrack = parser.currentTrack;
                        if (longValue == 1L) {
                            isForced = true;
                        } else {
                            isForced = false;
                        }

                        forcedTrack.flagForced = isForced;
                        return;
                    case 21998:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.maxBlockAdditionId = (int) longValue;
                        return;
                    case 22186:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.codecDelayNs = longValue;
                        return;
                    case 22203:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.seekPreRollNs = longValue;
                        return;
                    case 25188:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.audioBitDepth = (int) longValue;
                        return;
                    case 30114:
                        parser.blockGroupDiscardPaddingNs = longValue;
                        return;
                    case 30321:
                        parser.assertInTrackEntry(id);
                        // Projection types 0 to 3 pass through; other values leave the field as it
                        // was.
                        switch ((int) longValue) {
                            case 0:
                                parser.currentTrack.projectionType = 0;
                                break;
                            case 1:
                                parser.currentTrack.projectionType = 1;
                                break;
                            case 2:
                                parser.currentTrack.projectionType = 2;
                                break;
                            case 3:
                                parser.currentTrack.projectionType = 3;
                                break;
                        }
                        return;
                    case 2352003:
                        parser.assertInTrackEntry(id);
                        parser.currentTrack.defaultSampleDurationNs = (int) longValue;
                        return;
                    case 2807729:
                        parser.timecodeScale = longValue;
                        return;
                    default:
                        switch (id) {
                            case 21945:
                                parser.assertInTrackEntry(id);
                                int range = (int) longValue;
                                // Range code 1 maps to 2 and 2 maps to 1. Other codes leave
                                // colorRange unchanged.
                                if (range != 1) {
                                    if (range == 2) {
                                        parser.currentTrack.colorRange = 1;
                                    }
                                } else {
                                    parser.currentTrack.colorRange = 2;
                                }

                                return;
                            case 21946:
                                parser.assertInTrackEntry(id);
                                int transfer = ColorInfoCodes.toColorTransfer((int) longValue);
                                // A code with no mapping (-1) leaves the previous transfer in
                                // place.
                                if (transfer != -1) {
                                    parser.currentTrack.colorTransfer = transfer;
                                    return;
                                }
                                break;
                            case 21947:
                                parser.assertInTrackEntry(id);
                                TrackInfo colorTrack = parser.currentTrack;
                                // hasColorInfo is set even when the color space code has no
                                // mapping.
                                colorTrack.hasColorInfo = true;
                                int colorSpace = ColorInfoCodes.toColorSpace((int) longValue);
                                if (colorSpace != -1) {
                                    colorTrack.colorSpace = colorSpace;
                                    return;
                                }
                                break;
                            case 21948:
                                parser.assertInTrackEntry(id);
                                parser.currentTrack.maxContentLuminance = (int) longValue;
                                return;
                            case 21949:
                                parser.assertInTrackEntry(id);
                                parser.currentTrack.maxFrameAverageLuminance = (int) longValue;
                                return;
                            default:
                        }
                }
            } else if (longValue != 1L) {
                throw ContainerFormatException.create("ContentEncodingScope " + longValue + " not supported", (Throwable) null);
            }
        } else if (longValue != 0L) {
            throw ContainerFormatException.create("ContentEncodingOrder " + longValue + " not supported", (Throwable) null);
        }
    }

    public Bundle filterBundle() {
        Bundle extras = (Bundle) this.value;
        // Keys are removed from a copy while iterating the original's key set, so the set being
        // iterated is never modified. Only "google.c.a." keys and "from" survive.
        Bundle filtered = new Bundle(extras);
        Iterator keys = extras.keySet().iterator();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (!key.startsWith("google.c.a.")) {
                if (key.equals("from")) {
                    continue;
                }

                filtered.remove(key);
            }
        }

        return filtered;
    }

    public void setPrimaryFlag(boolean enabled) {
        ((FlagController) this.value).setPrimaryFlag(enabled);
    }

    public void setSecondaryFlag(boolean enabled) {
        ((FlagController) this.value).setSecondaryFlag(enabled);
    }

    public void resetState() {
        ((FlagController) this.value).resetState();
    }

    public void writeMessage(int fieldNumber, Object message, MessageSchema schema) throws IOException {
        zzada output = (zzada) this.value;
        zzacb typedMessage = (zzacb) message;
        output.f(fieldNumber, 2);
        output.v(typedMessage.i(schema));
        schema.writeTo(typedMessage, this);
    }

    public void writeField(int fieldNumber, Object message) throws IOException {
        boolean isLazy = message instanceof zzacr;
        zzada output = (zzada) this.value;
        if (isLazy) {
            output.r(fieldNumber, (zzacr) message);
        } else {
            output.q(fieldNumber, (zzafc) message);
        }
    }

    /**
     * This timeline has one entry covering all times: no next index, time 0, count 1, and the same
     * list for every time.
     */
    @Override
    public int indexAfter(long timeUs) {
        return -1;
    }

    @Override
    public boolean perform(View view) {
        boolean handled = true;
        switch (this.kind) {
            case 17:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.value;
                if (behavior.x(view)) {
                    boolean isRtl;
                    if (view.getLayoutDirection() == 1) {
                        isRtl = true;
                    } else {
                        isRtl = false;
                    }

                    int direction = behavior.e;
                    // The view slides off by its full width. It goes left for direction 0 in
                    // right-to-left layout or direction 1 in left-to-right, and right otherwise.
                    // It is then made transparent, and the listener, if any, is told to hide it.
                    int offset = direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth();
                    WeakHashMap viewMap = ViewCompat.viewMap;
                    view.offsetLeftAndRight(offset);
                    view.setAlpha(0.0F);
                    AdapterHost listener = behavior.b;
                    if (listener != null) {
                        listener.hideView(view);
                    }

                    return handled;
                }

                // Returns false when behavior.x(view) rejects the view.
                handled = false;
                break;
            default:
                ViewPager2 pager = (ViewPager2) view;
                MetricsHolder holder = (MetricsHolder) this.value;
                // Moves to the next page with smooth scrolling, but only when target.r is set.
                // Returns true either way.
                int nextItem = pager.getCurrentItem();
                nextItem++;
                ViewPager2 target = (ViewPager2) holder.target;
                if (target.r) {
                    target.d(nextItem, true);
                }

                handled = true;
                break;
        }

        return handled;
    }

    @Override
    public void onFrameRendered() {
        VideoRenderer renderer = (VideoRenderer) this.value;
        // The surface must exist before the event is posted. renderedFirstFrame is set even when
        // there is no handler.
        MediaUtils.checkNotNull(renderer.outputSurface);
        DownloadCompleteListener dispatcher = renderer.eventDispatcher;
        Surface surface = renderer.outputSurface;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            long renderTime = SystemClock.elapsedRealtime();
            handler.post(new EventTask(dispatcher, surface, renderTime, 3));
        }

        renderer.renderedFirstFrame = true;
    }

    @Override
    public long timeAt(int index) {
        return 0L;
    }

    @Override
    public int childStart(View view) {
        // Edges include decoration insets and margins, so an item is measured by the space it
        // occupies.
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
    }

    @Override
    public int parentStart() {
        return ((androidx.recyclerview.widget.j) this.value).D();
    }

    @Override
    public FileChannel openChannel() throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.value;
        // A stat size of -1 means the descriptor isn't a regular file. It is closed before fail is
        // called so it doesn't stay open.
        if (descriptor.getStatSize() != -1L) {
            return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
        } else {
            descriptor.close();
            Preconditions2.fail(descriptor, "Not a file: ");
            return null;
        }
    }

    @Override
    public List itemsAt(long timeUs) {
        return (List) this.value;
    }

    @Override
    public int itemCount() {
        return 1;
    }

    @Override
    public int parentEnd() {
        androidx.recyclerview.widget.j layout = (androidx.recyclerview.widget.j) this.value;
        return layout.n - layout.E();
    }

    /**
     * Handles the deferred deep link response. Only 200, 204 and 304 count as answers; any other
     * status, or any error, is logged and dropped. A valid link is one a VIEW intent on this
     * device can open. For a valid link, a campaign event is logged, the link is stored, and it is
     * broadcast.
     */
    @Override
    public void onDeepLinkResponse(int status, Throwable error, byte[] body) {
        zzic measurement = (zzic) this.value;
        zzgu logger = measurement.f;
        if (status != 200 && status != 204) {
            if (status != 304) {
                zzic.l(logger);
                logger.i.c("Network Request for Deferred Deep Link failed. response, exception", status, error);
                return;
            }
            status = 304;
        }

        if (error == null) {
            PersistedConfig config = measurement.e;
            zzic.j(config);
            // The retrieved flag is set before the body is checked, so an empty or unparsable body
            // still counts as retrieved.
            config.deepLinkRetrieved.set(true);
            if (body != null && body.length != 0) {
                String response = new String(body);
                try {
                    JSONObject json = new JSONObject(response);
                    String deepLink = json.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        zzic.l(logger);
                        logger.m.a("Deferred Deep Link is empty.");
                        return;
                    }
                    String gclid = json.optString("gclid", "");
                    String gbraid = json.optString("gbraid", "");
                    String adSource = json.optString("gad_source", "");
                    double timestamp = json.optDouble("timestamp", 0.0);
                    Bundle params = new Bundle();
                    ComponentScope scope = measurement.i;
                    zzic.j(scope);
                    zzic owner = (zzic) scope.owner;
                    if (!TextUtils.isEmpty(deepLink)) {
                        Context context = owner.a;
                        // The link is used only if some activity can handle a VIEW intent for it.
                        // Otherwise validation fails and is logged with the ids.
                        List<ResolveInfo> handlers = context.getPackageManager()
                                .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                        if (handlers != null && !handlers.isEmpty()) {
                            if (!TextUtils.isEmpty(gbraid)) {
                                params.putString("gbraid", gbraid);
                            }
                            if (!TextUtils.isEmpty(adSource)) {
                                params.putString("gad_source", adSource);
                            }
                            params.putString("gclid", gclid);
                            params.putString("_cis", "ddp");
                            measurement.m.B("auto", "_cmp", params);
                            if (!TextUtils.isEmpty(deepLink)) {
                                try {
                                    SharedPreferences.Editor editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs",
                                            0).edit();
                                    editor.putString("deeplink", deepLink);
                                    // SharedPreferences has no double type, so the timestamp is
                                    // stored as its raw IEEE-754 bits and must be read back with
                                    // Double.longBitsToDouble. For example, 1.5 is stored as
                                    // 0x3FF8000000000000.
                                    editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                                    // If the commit fails, nothing is broadcast, so listeners
                                    // never hear of a link that wasn't saved.
                                    if (!editor.commit()) {
                                        return;
                                    }
                                } catch (RuntimeException persistError) {
                                    zzgu ownerLogger = ((zzic) scope.owner).f;
                                    zzic.l(ownerLogger);
                                    ownerLogger.f.b(persistError, "Failed to persist Deferred Deep Link. exception");
                                    return;
                                }
                                Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                Context appContext = owner.a;
                                // Below API 34 a plain broadcast is sent. From 34 on, it goes out
                                // with BroadcastOptions built by BroadcastCompat.configure.
                                if (Build.VERSION.SDK_INT < 34) {
                                    appContext.sendBroadcast(intent);
                                    return;
                                }
                                BroadcastCompat.sendBroadcast(appContext, intent,
                                        BroadcastCompat.configure(BroadcastOptions.makeBasic()).toBundle());
                                return;
                            }
                            return;
                        }
                    }
                    zzic.l(logger);
                    logger.i.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    return;
                } catch (JSONException parseError) {
                    zzic.l(logger);
                    logger.f.b(parseError, "Failed to parse the Deferred Deep Link response. exception");
                }
                return;
            }

            zzic.l(logger);
            logger.m.a("Deferred Deep Link response empty.");
            return;
        }

        zzic.l(logger);
        logger.i.c("Network Request for Deferred Deep Link failed. response, exception", status, error);
    }

    @Override
    public void onFrameDropped() {
        ((VideoRenderer) this.value).updateDroppedCounters(0, 1);
    }

    /**
     * Network callback shared by two fragments. Kind 0 parses a JSON string for
     * LiveGalleryFragment; any other kind takes a JSONArray for WallpaperGalleryFragment.
     */
    @Override
    public void onResponse(Object result) {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                String response = (String) result;
                LiveGalleryFragment gallery = (LiveGalleryFragment) value;
                if (gallery.r() && gallery.contentRoot != null) {
                    if (gallery.swipeRefresh != null) {
                        gallery.swipeRefresh.setRefreshing(false);
                    }

                    gallery.isLoading = false;

                    try {
                        JSONArray entries = new JSONArray(response);
                        // An empty list triggers up to four reloads. Attempt 1 keeps the sort mode
                        // and picks its endpoint, attempts 2 and 3 switch to "random" on other
                        // hosts, and attempt 4 reloads the last URL unchanged. After that the
                        // empty result is left as is.
                        if (entries.length() < 1) {
                            if (gallery.retryCount < 4) {
                                gallery.retryCount++;
                                int attempt = gallery.retryCount;
                                if (attempt == 1) {
                                    if (gallery.sortMode.equals("random")) {
                                        gallery.requestType = 0;
                                        if (!AppUtils.isVersionSupported()) {
                                            gallery.requestUrl = "https://www.media-south.example/scripts_n/v2/live_get_gallery_array_GET.php";
                                        } else {
                                            gallery.requestUrl = "https://www.media-south.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
                                        }
                                    } else if (gallery.sortMode.equals("latest")) {
                                        gallery.requestType = 0;
                                        if (!AppUtils.isVersionSupported()) {
                                            gallery.requestUrl = "https://www.media-south.example/scripts_n/v2/live_get_latest_array.php";
                                        } else {
                                            gallery.requestUrl = "https://www.media-south.example/scripts_n/v2/tablet/live_get_latest_array.php";
                                        }
                                    } else {
                                        gallery.requestType = 1;
                                        if (!AppUtils.isVersionSupported()) {
                                            gallery.requestUrl = "https://media-north.example/scripts_n/v2/get_trending_order.php";
                                        } else {
                                            gallery.requestUrl = "https://www.media-south.example/scripts_n/v2/tablet/get_trending_order.php";
                                        }
                                    }
                                } else if (attempt == 2) {
                                    gallery.sortMode = "random";
                                    gallery.requestType = 0;
                                    if (!AppUtils.isVersionSupported()) {
                                        gallery.requestUrl = "https://media-north.example/scripts_n/v2/live_get_gallery_array_GET.php";
                                    } else {
                                        gallery.requestUrl = "https://media-north.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
                                    }
                                } else if (attempt == 3) {
                                    gallery.sortMode = "random";
                                    gallery.requestType = 0;
                                    if (!AppUtils.isVersionSupported()) {
                                        gallery.requestUrl = "https://www.media-north.example/scripts_n/v2/live_get_gallery_array_GET.php";
                                    } else {
                                        gallery.requestUrl = "https://www.media-north.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
                                    }
                                }

                                try {
                                    gallery.loadContent();
                                } catch (Exception loadError) {
                                    loadError.getMessage();
                                }
                            }
                        } else {
                            gallery.items = new ArrayList();
                            for (int i = 0; i < entries.length(); i++) {
                                try {
                                    JSONObject entry = entries.getJSONObject(i);
                                    // Entries without "id" are skipped. Missing "ct" or "ed"
                                    // become "", and missing "av" or "tl" become 0. An entry that
                                    // fails to parse is skipped without stopping the loop.
                                    if (entry.has("id")) {
                                        String itemId = entry.getString("id");
                                        String category = "";
                                        if (entry.has("ct")) {
                                            category = entry.getString("ct");
                                        }

                                        String edition = "";
                                        if (entry.has("ed")) {
                                            edition = entry.getString("ed");
                                        }

                                        int av = 0;

                                        if (entry.has("av")) {
                                            av = entry.getInt("av");
                                        }

                                        int tl = 0;

                                        if (entry.has("tl")) {
                                            tl = entry.getInt("tl");
                                        }

                                        gallery.items.add(new VideoItem(av, tl, itemId, category, edition));
                                    }
                                } catch (JSONException entryError) {
                                    entryError.getMessage();
                                }
                            }

                            // Until setup is done, in latest or random mode, the first item with
                            // av == 2 moves to the front and the rest keep their order. For
                            // example, [a, b, X, c] becomes [X, a, b, c].
                            if (!AppUtils.isSetupDone(gallery.setupState) && (gallery.sortMode.contains("latest") || gallery.sortMode.contains("random"))) {
                                int position;
                                for (position = 0; position < gallery.items.size(); ++position) {
                                    if (((VideoItem) gallery.items.get(position)).av == 2) {
                                        if (position > 0) {
                                            // moves the first matching item to the top
                                            Collections.rotate(gallery.items.subList(0, position + 1), 1);
                                        }

                                        break;
                                    }
                                }
                            }

                            gallery.updateHeaderText();
                            Context savedContext = gallery.context;
                            Context adapterContext = savedContext;
                            // Falls back to P() when no context was saved.
                            if (savedContext == null) {
                                adapterContext = gallery.P();
                            }

                            gallery.adapter = new WallpaperAdapter2(adapterContext, gallery.items, new DispatchHolder(this, 7));
                            if (gallery.recyclerView != null) {
                                gallery.recyclerView.setAdapter(gallery.adapter);
                            }

                            if (gallery.viewModel != null) {
                                gallery.viewModel.items = gallery.items;
                                GalleryViewModel viewModel = gallery.viewModel;
                                String sortMode = gallery.sortMode;
                                viewModel.savedState.put(sortMode, "live_gallery_sort");
                            }

                            if (gallery.swipeRefresh != null) {
                                gallery.swipeRefresh.setRefreshing(false);
                            }

                            gallery.isLoading = false;
                        }
                    } catch (Exception parseError) {
                        parseError.getMessage();
                    }
                }
                break;
            default:
                JSONArray entries = (JSONArray) result;
                WallpaperGalleryFragment fragment = (WallpaperGalleryFragment) value;
                MainActivity activity = fragment.activity;
                // The result is dropped when the activity or its view model is null, or r() is
                // false.
                if (activity != null && activity.viewModel != null && fragment.r()) {
                    if (entries != null && entries.length() >= 1) {
                        // Clearing before replacing also empties the old list for any holder still
                        // pointing at it.
                        fragment.wallpapers.clear();
                        fragment.wallpapers = new ArrayList();

                        for (int i = 0; i < entries.length(); i++) {
                            try {
                                JSONObject entry = entries.getJSONObject(i);
                                if (entry.has("id")) {
                                    fragment.wallpapers.add(new GlitterWallpaper(entry.getString("id")));
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        int storedCount = fragment.activity.viewModel.count();
                        // Operator precedence makes this (latest and count changed) or storedCount
                        // == 0. An empty store always triggers the repository task, whatever the
                        // sort mode.
                        if (fragment.sortMode.contains("latest") && fragment.wallpapers.size() != storedCount || storedCount == 0) {
                            DispatchHolder repository = fragment.activity.viewModel.repository;
                            repository.getClass();
                            Executors.newSingleThreadExecutor().submit(new RepositoryTask(repository, 0));
                            if (fragment.swipeRefresh != null) {
                                fragment.swipeRefresh.post(new RefreshRunnable(this, 0));
                            }

                            fragment.isLoading = false;
                            fragment.refreshList();
                        } else if (fragment.sortMode.contains("latest") && fragment.wallpapers.size() == storedCount && storedCount > 10 && fragment.cacheEnabled) {
                            fragment.showCached();
                        } else {
                            if (fragment.swipeRefresh != null) {
                                fragment.swipeRefresh.post(new RefreshRunnable(this, 1));
                            }

                            fragment.isLoading = false;
                            fragment.refreshList();
                        }

                        SettingsViewModel settings = fragment.activity.viewModel;
                        ArrayList wallpapers = fragment.wallpapers;
                        DispatchHolder settingsRepository = settings.repository;
                        settingsRepository.getClass();
                        // The parsed list goes to the repository on every non-empty response,
                        // after the refresh choice above.
                        Executors.newSingleThreadExecutor().submit(new RepositoryUpdateTask(settingsRepository, wallpapers, 1));
                    } else {
                        // Each empty response bumps retryCount, and a refetch happens only while
                        // the new count is below 2. Past that, the spinner stops and an error
                        // message is shown.
                        int attempt = fragment.retryCount + 1;
                        fragment.retryCount = attempt;
                        if (attempt < 2) {
                            if (attempt != 0) {
                                if (attempt != 1) {
                                    fragment.requestUrl = "https://www.media-south.example/scripts_n/glittery_walls/walls_get_gallery.php";
                                } else {
                                    fragment.requestUrl = "https://media-south.example/scripts_n/glittery_walls/walls_get_gallery.php";
                                }
                            } else {
                                fragment.requestUrl = "https://www.media-south.example/scripts_n/glittery_walls/walls_get_gallery.php";
                            }

                            fragment.fetchFromNetwork();
                        } else {
                            if (fragment.swipeRefresh != null) {
                                fragment.swipeRefresh.setRefreshing(false);
                            }

                            fragment.isLoading = false;
                            LogFormatter.showMessage(fragment.activity, fragment.rootView, "Error loading data");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public Object create(ContextHolder holder) {
        return ((CompletionHandler) this.value).invoke(holder);
    }

    /**
     * Kind 24 sends the parcel as a one-way transaction (flag 1) and completes source with null at
     * once, without waiting for the remote side. The parcel is recycled even if transact throws.
     * Other kinds complete source through TaskCallback.
     */
    @Override
    public void o(Api.AnyClient client, TaskCompletionSource source) {
        try {
            switch (this.kind) {
                case 24: {
                    zaa service = (zaj) ((zab) client).B();
                    com.google.android.gms.common.internal.zab telemetry = (com.google.android.gms.common.internal.zab) this.value;
                    Parcel parcel = service.d();
                    zac.b(parcel, telemetry);
                    try {
                        service.d.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    source.setResult(null);
                    return;
                }
                default: {
                    BaseGmsClient gmsClient = (zzku) client;
                    int ignored = zzkk.k;
                    TaskCallback callback = new TaskCallback(source);
                    zzbl service = (zzkt) gmsClient.B();
                    byte[] payload = ((zzme) this.value).h();
                    Parcel parcel = service.M0();
                    zzbn.c(parcel, callback);
                    parcel.writeByteArray(payload);
                    service.N0(parcel, 31);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow passes checked exceptions such as RemoteException through unchanged, without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onCancel() {
        ((Cancellable) this.value).cancel();
    }

    @Override
    public void onComplete(Task task) {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            // Kind 26 only releases the latch. All other kinds forward the task outcome to the
            // wrapper.
            case 26:
                ((CountDownLatch) value).countDown();
                return;
        }

        TaskWrapper wrapper = (TaskResultHolder) value;
        if (task.isCanceled()) {
            wrapper.cancel(false);
        } else if (task.isSuccessful()) {
            wrapper.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                wrapper.setException(exception);
            } else {
                // A failed task without an exception is reported, and the wrapper receives nothing
                // in that case.
                ErrorReporter.reportMissingException();
            }
        }
    }

    @Override
    public View childAt(int index) {
        return ((androidx.recyclerview.widget.j) this.value).u(index);
    }

    /**
     * Entries are grouped by group in insertion order and sorted by index within a group. A second
     * entry with the same index replaces the first.
     */
    public void addEntry(GroupedEntry value) {
        Objects.requireNonNull(value);
        int group = value.group;
        int index = value.index;
        LinkedHashMap groups = (LinkedHashMap) this.value;
        Object existing = groups.get(group);
        Object entries = existing;
        if (existing == null) {
            entries = new TreeMap();
            groups.put(group, entries);
        }

        TreeMap entryMap = (TreeMap) entries;
        if (entryMap.containsKey(index)) {
            Objects.toString(entryMap.get(index));
            value.toString();
        }

        entryMap.put(index, value);
    }

    @Override
    public boolean encode(Object o, File file, LoadOptionsBundle loadOptionsBundle) {
        InputStream is = (InputStream) o;
        ArrayPool bp = (ArrayPool) this.value;

        // Copies through a 64 KiB buffer borrowed from the pool, and the finally block returns it
        // even on failure. The input stream is not closed here. Returns false on an IO error.
        byte[] temp = (byte[]) bp.get(65536, byte[].class);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(temp)) != -1) {
                os.write(temp, 0, read);
            }
            os.close();
            return true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", Log.DEBUG);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {

                }
            }
            bp.put(temp);
        }
    }

    @Override
    public int childEnd(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
    }

    public void readBlockElement(int id, int contentSize, MediaInput input) throws ContainerFormatException {
        MkvBlockParser parser = (MkvBlockParser) this.value;
        EbmlReader ebmlReader = parser.varintReader;
        SparseArray tracks = parser.tracks;
        ParsableByteArray ebmlBuffer = parser.seekEntryIdBytes;
        ParsableByteArray blockBuffer = parser.scratch;

        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        // Any binary id not handled above is a format error.
                                        throw ContainerFormatException.create("Unexpected id: " + id, (Throwable) null);
                                    } else {
                                        parser.assertInTrackEntry(id);
                                        byte[] projectionData = new byte[contentSize];
                                        parser.currentTrack.projectionData = projectionData;
                                        input.readFully(projectionData, 0, contentSize);
                                    }
                                } else {
                                    parser.assertInTrackEntry(id);
                                    byte[] codecPrivate = new byte[contentSize];
                                    parser.currentTrack.codecPrivate = codecPrivate;
                                    input.readFully(codecPrivate, 0, contentSize);
                                }
                            } else {
                                // The id is read right-aligned into a zeroed 4-byte buffer, so a
                                // shorter id comes out as an unsigned big-endian int. Two bytes
                                // 0x12 0x34 land at offsets 2 and 3 and read as 0x1234.
                                Arrays.fill(ebmlBuffer.data, (byte) 0);
                                input.readFully(ebmlBuffer.data, 4 - contentSize, contentSize);
                                ebmlBuffer.setPosition(0);
                                parser.seekEntryId = (int) ebmlBuffer.readUnsignedInt();
                            }
                        } else {
                            byte[] keyId = new byte[contentSize];
                            input.readFully(keyId, 0, contentSize);
                            parser.assertInTrackEntry(id);
                            parser.currentTrack.cryptoData = new CryptoData(1, keyId, 0, 0);
                        }
                    } else {
                        parser.assertInTrackEntry(id);
                        byte[] strippedBytes = new byte[contentSize];
                        parser.currentTrack.sampleStrippedBytes = strippedBytes;
                        input.readFully(strippedBytes, 0, contentSize);
                    }
                } else {
                    parser.assertInTrackEntry(id);
                    TrackInfo track = parser.currentTrack;
                    int addIdType = track.blockAddIdType;
                    // Config bytes are stored only for the two blockAddIdType values listed; for
                    // any other type they are skipped. This depends on the type element arriving
                    // before this one.
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(contentSize);
                    } else {
                        byte[] configBytes = new byte[contentSize];
                        track.dolbyVisionConfigBytes = configBytes;
                        input.readFully(configBytes, 0, contentSize);
                    }
                }
            } else if (parser.blockState == 2) {
                TrackInfo track = (TrackInfo) tracks.get(parser.blockTrackNumber);
                ParsableByteArray supplementalData = parser.supplementalData;
                // Extra data is kept only when blockAdditionalId is 4 on a "V_VP9" track. Anything
                // else is skipped so the input stays aligned.
                if (parser.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                    supplementalData.reset(contentSize);
                    input.readFully(supplementalData.data, 0, contentSize);
                } else {
                    input.skipFully(contentSize);
                }
            }
        } else {
            // Block parsing runs as states: 0 reads the track number, 1 reads the header and
            // sizes, 2 writes samples. The state and sample index live on the parser, so work done
            // by an earlier call is not repeated.
            if (parser.blockState == 0) {
                parser.blockTrackNumber = (int) ebmlReader.readUnsignedVarint(input, false, true, 8);
                parser.blockTrackNumberLength = ebmlReader.lastVarintLength;
                // The duration is reset to a sentinel for every block so a value set for the
                // previous block doesn't carry over.
                parser.blockDurationUs = -9223372036854775807L;
                parser.blockState = 1;
                blockBuffer.reset(0);
            }

            TrackInfo track = (TrackInfo) tracks.get(parser.blockTrackNumber);
            if (track == null) {
                // Blocks for unregistered tracks are skipped. The track number bytes are already
                // consumed, so only the rest of the content is skipped, and the state returns to 0
                // for the next block.
                input.skipFully(contentSize - parser.blockTrackNumberLength);
                parser.blockState = 0;
            } else {
                Objects.requireNonNull(track.output);
                if (parser.blockState == 1) {
                    parser.readScratch(input, 3);
                    // Bits 1 and 2 of the flag byte select the lacing scheme, 0 to 3. A value of 0
                    // means one unlaced sample.
                    int lacing = (blockBuffer.data[2] & 6) >> 1;
                    if (lacing == 0) {
                        parser.blockSampleCount = 1;
                        int[] sizes = parser.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[1];
                        } else if (sizes.length < 1) {
                            sizes = new int[Math.max(sizes.length * 2, 1)];
                        }

                        parser.blockSampleSizes = sizes;
                        // An unlaced block holds one sample. It fills everything after the track
                        // number, the two timecode bytes and the flag byte.
                        sizes[0] = contentSize - parser.blockTrackNumberLength - 3;
                    } else {
                        parser.readScratch(input, 4);
                        // The lace count byte stores the sample count minus one, so 0 means 1
                        // sample and 255 means 256.
                        int sampleCount = (blockBuffer.data[3] & 255) + 1;
                        parser.blockSampleCount = sampleCount;
                        int[] sizes = parser.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[sampleCount];
                        } else if (sizes.length < sampleCount) {
                            // The array grows to at least double its length so repeated blocks
                            // don't reallocate each time. Old contents aren't copied because every
                            // slot up to the sample count is rewritten below. For example, length
                            // 4 with 6 samples gives a new length of 8.
                            sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                        }

                        parser.blockSampleSizes = sizes;
                        if (lacing != 2) {
                            if (lacing == 1) {
                                // Xiph lacing: each size is a run of 255 bytes plus a final smaller byte
                                int sampleIndex = 0;
                                int totalSize = 0;
                                // The header starts at four bytes: two timecode bytes, one flag
                                // byte and the lace count byte. The track number varint was read
                                // separately.
                                int headerSize = 4;
                                while (sampleIndex < parser.blockSampleCount - 1) {
                                    parser.blockSampleSizes[sampleIndex] = 0;
                                    int byteValue;
                                    do {
                                        int readPosition = headerSize + 1;
                                        // readScratch gets the cumulative number of header bytes
                                        // needed, not the number to add, so headerSize is always
                                        // the total read from the block header.
                                        parser.readScratch(input, readPosition);
                                        byteValue = blockBuffer.data[headerSize] & 255;
                                        // Xiph sizes are sums of bytes that continue while a byte
                                        // is 255. The bytes 255, 45 encode 300, and exactly 255
                                        // needs 255, 0.
                                        parser.blockSampleSizes[sampleIndex] += byteValue;
                                        headerSize = readPosition;
                                    } while (byteValue == 255);

                                    totalSize += parser.blockSampleSizes[sampleIndex];
                                    sampleIndex++;
                                }

                                parser.blockSampleSizes[parser.blockSampleCount - 1] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize;
                            } else {
                                if (lacing != 3) {
                                    throw ContainerFormatException.create("Unexpected lacing value: " + lacing, (Throwable) null);
                                }

                                // EBML lacing: first size is absolute, later ones are signed deltas
                                int sampleIndex = 0;
                                int totalSize = 0;
                                int headerSize = 4;
                                while (sampleIndex < parser.blockSampleCount - 1) {
                                    parser.blockSampleSizes[sampleIndex] = 0;
                                    int readPosition = headerSize + 1;
                                    parser.readScratch(input, readPosition);
                                    // A zero first byte has no marker bit, so the varint length
                                    // cannot be found.
                                    if (blockBuffer.data[headerSize] == 0) {
                                        throw ContainerFormatException.create("No valid varint length mask found", (Throwable) null);
                                    }

                                    int lengthIndex = 0;
                                    int nextHeaderSize;
                                    long readValue;
                                    while (true) {
                                        if (lengthIndex >= 8) {
                                            readValue = 0L;
                                            nextHeaderSize = readPosition;
                                            break;
                                        }

                                        // The varint length is the position of the first set bit
                                        // in the first byte. 0x80 means one byte, 0x40 means two,
                                        // and so on down to 0x01 for eight.
                                        int lengthMask = 1 << 7 - lengthIndex;
                                        if ((blockBuffer.data[headerSize] & lengthMask) == 0) {
                                            lengthIndex++;
                                            continue;
                                        }

                                        nextHeaderSize = readPosition + lengthIndex;
                                        parser.readScratch(input, nextHeaderSize);
                                        // The marker bit is cleared and the following bytes are
                                        // appended big-endian. For 0x40 0x10 that gives 0x0010 =
                                        // 16 before the bias.
                                        readValue = ~lengthMask & (blockBuffer.data[headerSize] & 255);
                                        for (; readPosition < nextHeaderSize; readPosition++) {
                                            readValue = readValue << 8 | blockBuffer.data[readPosition] & 255;
                                        }

                                        if (sampleIndex > 0) {
                                            // EBML lacing stores every size after the first as a
                                            // signed difference. An n-byte varint carries a bias
                                            // of 2^(7n+6)-1, so subtracting it recovers the sign.
                                            // For one byte the bias is 63: 0xBF gives 63 - 63 = 0,
                                            // and 0x81 gives 1 - 63 = -62.
                                            readValue -= (1L << lengthIndex * 7 + 6) - 1L;
                                        }
                                        break;
                                    }

                                    // Sizes are kept in int slots, so a value outside int range is
                                    // rejected rather than truncated.
                                    if (readValue < -2147483648L || readValue > 2147483647L) {
                                        throw ContainerFormatException.create("EBML lacing sample size out of range.", (Throwable) null);
                                    }

                                    int sampleSize = (int) readValue;
                                    int[] sampleSizes = parser.blockSampleSizes;
                                    if (sampleIndex != 0) {
                                        // Each delta is applied to the previous sample's size.
                                        // Only the first size is absolute.
                                        sampleSize += sampleSizes[sampleIndex - 1];
                                    }

                                    sampleSizes[sampleIndex] = sampleSize;
                                    totalSize += sampleSize;
                                    sampleIndex++;
                                    headerSize = nextHeaderSize;
                                }

                                // The last sample has no stored size. It takes what remains of the
                                // block after the track number, the header bytes read so far and
                                // all the other samples.
                                parser.blockSampleSizes[parser.blockSampleCount - 1] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize;
                            }
                        } else {
                            // In this scheme all samples share one size: the payload after the
                            // track number and four header bytes, divided evenly. 100 bytes over 4
                            // samples gives 25 each, and any remainder is dropped.
                            int laceSize = contentSize - parser.blockTrackNumberLength - 4;
                            int count = parser.blockSampleCount;
                            Arrays.fill(sizes, 0, count, laceSize / count);
                        }
                    }

                    byte[] header = blockBuffer.data;
                    // The relative timecode is a signed 16-bit value because the high byte keeps
                    // its sign. 0xFF 0xFE reads as -2, which is scaled and added to the cluster
                    // time.
                    int relativeTimecode = header[1] & 255 | header[0] << 8;
                    long clusterTimeUs = parser.clusterTimecodeUs;
                    parser.blockTimeUs = parser.scaleTimecodeToUs(relativeTimecode) + clusterTimeUs;
                    // Flag 1 is set for every sample of a track of type 2, and for id 163 blocks
                    // whose flag byte has its top bit set. Id 161 blocks on other track types
                    // always get 0.
                    parser.blockFlags = track.type != 2 && (id != 163 || (blockBuffer.data[2] & 128) != 128) ? 0 : 1;
                    parser.blockState = 2;
                    parser.blockSampleIndex = 0;
                }

                if (id == 163) {
                    while (parser.blockSampleIndex < parser.blockSampleCount) {
                        int writtenSize = parser.writeSampleData(input, track, parser.blockSampleSizes[parser.blockSampleIndex], false);
                        long blockTimeUs = parser.blockTimeUs;
                        // Samples of id 163 are committed one by one. Each is offset from the
                        // block time by its index times the default duration, converted from ns to
                        // µs. Index 2 with 20,000,000 ns lands 40,000 µs after the block time.
                        parser.commitSampleToOutput(track, parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, parser.blockFlags, writtenSize, 0);
                        ++parser.blockSampleIndex;
                    }

                    parser.blockState = 0;
                } else {
                    int[] sampleSizes;
                    for (; parser.blockSampleIndex < parser.blockSampleCount; ++parser.blockSampleIndex) {
                        sampleSizes = parser.blockSampleSizes;
                        // Other blocks are not committed here. The written sizes replace the laced
                        // sizes and blockState stays 2.
                        sampleSizes[parser.blockSampleIndex] = parser.writeSampleData(input, track, sampleSizes[parser.blockSampleIndex], true);
                    }
                }
            }
        }
    }

    public boolean getBooleanValue(String key) {
        String text = getStringWithFallback(key);
        // True for "1" or "true" in any case. A missing key gives false.
        return "1".equals(text) || Boolean.parseBoolean(text);
    }

    @Override
    public void onShow() {
        ((LiveGlittersPreviewActivity) this.value).overlayView.setVisibility(0);
    }

    /**
     * Returns null when the value is missing, empty or not an integer.
     */
    public Integer getIntegerValue(String key) {
        String text = getStringWithFallback(key);
        if (!TextUtils.isEmpty(text)) {
            try {
                Integer parsed = Integer.parseInt(text);
                return parsed;
            } catch (NumberFormatException e) {
                skipNotificationKey(key);
            }
        }

        return null;
    }

    public JSONArray getJsonArrayValue(String key) {
        String text = getStringWithFallback(key);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONArray parsed = new JSONArray(text);
                return parsed;
            } catch (JSONException e) {
                skipNotificationKey(key);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Resolution order: the literal value of key, then the string resource named by key +
     * "_loc_key", formatted with the JSON array in key + "_loc_args" when present. Returns null
     * when the resource name is unknown (id 0) or the arguments don't cover the format.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String text = getStringWithFallback(key);
        if (!TextUtils.isEmpty(text)) {
            return text;
        } else {
            String locKey = getStringWithFallback(key.concat("_loc_key"));
            if (TextUtils.isEmpty(locKey)) {
                return null;
            } else {
                int resourceId = resources.getIdentifier(locKey, "string", packageName);
                if (resourceId == 0) {
                    skipNotificationKey(key.concat("_loc_key"));
                    return null;
                } else {
                    Object result;
                    resolve: {
                        JSONArray argsArray = this.getJsonArrayValue(key.concat("_loc_args"));
                        String[] args;
                        if (argsArray == null) {
                            args = null;
                        } else {
                            int length = argsArray.length();
                            args = new String[length];

                            for (int i = 0; i < length; ++i) {
                                args[i] = argsArray.optString(i);
                            }
                        }

                        // Without args, the resource is returned unformatted.
                        if (args == null) {
                            result = resources.getString(resourceId);
                            break resolve;
                        }

                        try {
                            text = resources.getString(resourceId, args);
                            result = text;
                        } catch (MissingFormatArgumentException e) {
                            skipNotificationKey(key);
                            Arrays.toString(args);
                            return null;
                        }
                    }

                    String localized = (String) result;
                    return localized;
                }
            }
        }
    }

    /**
     * T is erased, so the cast never fails at run time. Any Throwable, checked or not, is thrown
     * as is from a method that declares none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
