package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method casts `delegate` to the one type its role needs, so the constructor used
 * fixes which methods work; any other method throws ClassCastException.
 */
public final class AdapterHost implements MenuCallback, ActionCallback, LevelPlayInterstitialAdListener, ValueProvider, ActionHandler, ViewHolderSource, ListenerHolder, Refreshable, Callback2, Disposable, Closeable2, Registrar, Lookup, Listener2 {
    public static AdapterHost instance;
    public static final Object lock = new Object();
    public static final DefaultInfoFactory sharedHelper = new DefaultInfoFactory(1);
    public static final MultiFactory sharedFactory;
    public Object delegate;

    static {
        sharedFactory = new MultiFactory(18);
    }

    /**
     * Only kinds 2, 3, 16, 20 and 22 pick a special delegate; every other value, including 0 from
     * getInstance, gets a SharedState.
     */
    public AdapterHost(int kind) {
        switch (kind) {
            case 2:
                {
                    BuildInfo buildInfo = BuildInfo.instance;
                    MessageInfoFactory factory;
                    // Descriptor support is optional; fall back to the shared factory when it is missing.
                    try {
                        // The reflective lookup fails when the descriptor factory class is absent;
                        // any exception selects sharedHelper instead.
                        factory = (MessageInfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        factory = sharedHelper;
                    }
                    // The default factory is always listed first; the descriptor factory or its
                    // fallback is listed second.
                    MessageInfoFactory[] factories = {DefaultInfoFactory.sharedInstance, factory};
                    CompositeInfoFactory composite = new CompositeInfoFactory();
                    composite.factories = factories;
                    Charset charset = CharsetHolder.charset;
                    this.delegate = composite;
                    return;
                }
            case 3:
                {
                    int defaultsValue = Defaults.value;
                    ComponentProvider[] providers = {Messages.defaultProvider, AdapterHost.sharedFactory};
                    ProviderGroup group = new ProviderGroup(providers, 13);
                    this.delegate = group;
                    return;
                }
            case 16:
                this.delegate = new EntryStore();
                return;
            case 20:
                this.delegate = new HashMap<>();
                return;
            case 22:
                this.delegate = new DataCache(4);
                return;
            default:
                this.delegate = new SharedState();
                return;
        }
    }

    public AdapterHost(Object o) {
        this.delegate = o;
    }

    /**
     * Only keysetName is checked for null, before the context is used; a null prefFileName selects
     * the default shared preferences file.
     */
    public AdapterHost(KeysetOptions options) {
        Context context = (Context) options.context;
        String keysetName = (String) options.keysetName;
        String prefFileName = (String) options.prefFileName;
        if (keysetName == null) {
            ErrorUtil.illegalArgument("keysetName cannot be null");
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit();
        }
        this.delegate = (Keyset) options.keyset;
    }

    public AdapterHost() {
    }

    /**
     * Double-checked lazy init: the outer read skips locking once an instance exists, and the
     * second read under the class lock keeps racing threads from each creating one.
     */
    public static AdapterHost getInstance() {
        AdapterHost current = AdapterHost.instance;
        if (current == null) {
            AdapterHost created;
            synchronized (AdapterHost.class) {
                created = AdapterHost.instance;
                if (created == null) {
                    created = new AdapterHost(0);
                    AdapterHost.instance = created;
                }
            }
            return created;
        }
        return current;
    }

    @Override
    public void onItemClicked(VideoItem item, String s, boolean z) {
        CatGridViewActivity activity = ((CatGridResponseHandler) this.delegate).activity;
        if (!z) {
            if (activity.shouldShowAd(s)) {
                ResourceHolder2 action = (ResourceHolder2) (activity.pendingAction = new ResourceHolder2(this, item, s, 18));
                activity.appLoader.showInterstitial(activity, action);
                return;
            }
        }
        AppLoader appLoader = activity.appLoader;
        if (appLoader != null) {
            appLoader.loadInterstitial(activity, false);
        }
        activity.openVideoPreview(item, false);
    }

    @Override
    public void launchActivity(Intent intent, Bundle bundle, String s) {
        CatGridViewActivity activity = (CatGridViewActivity) this.delegate;
        if (activity.shouldShowAd(s)) {
            DeferredTask task = (DeferredTask) (activity.pendingAction = new DeferredTask(this, bundle, intent, s, 3));
            activity.appLoader.showInterstitial(activity, task);
            return;
        }
        AppLoader appLoader = activity.appLoader;
        if (appLoader != null) {
            appLoader.loadInterstitial(activity, false);
        }
        bundle.putBoolean("ISHOWED", false);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public CodecAdapter createAdapter(CodecConfig config) throws IOException {
        int sdkInt = DeviceUtil.sdkInt;
        useSynchronous: {
            if (sdkInt >= 23) {
                if (sdkInt < 31) {
                    Context context = (Context) this.delegate;
                    if (sdkInt < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                        break useSynchronous;
                    }
                }
                int trackType = MimeUtil.trackTypeOf(config.format.mimeType);
                Logger.debug("Creating an asynchronous MediaCodec adapter for track type ".concat(DeviceUtil.trackTypeName(trackType)));
                return new AsyncAdapterFactory(trackType).createAdapter(config);
            }
        }
        return new MultiFactory(1).createAdapter(config);
    }

    @Override
    public boolean onMenuItemSelected(ActionPresenter presenter, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.delegate).A;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((TaggedHolder) listener).owner;
            boolean handled;
            if (toolbar.G.a(menuItem)) {
                handled = true;
            } else {
                ItemSelectedListener selectedListener = toolbar.I;
                handled = selectedListener != null ? ((ToolbarMenuHost) ((ResultHolder) selectedListener).value).windowCallback.onMenuItemSelected(0, menuItem) : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        VideoDelegate videoDelegate = (VideoDelegate) this.delegate;
        videoDelegate.ensureActionBar();
        CursorUtils actionBar = videoDelegate.actionBar;
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    @Override
    public DataReader createReader() {
        return new DataCacheReader((DataCache) this.delegate);
    }

    @Override
    public Context getContext() {
        return ((VideoDelegate) this.delegate).getThemedContext();
    }

    public void addTab(int titleRes, Class fragmentClass) {
        TabHolder tabHolder = (TabHolder) this.delegate;
        String title = tabHolder.context.getString(titleRes);
        Bundle bundle = new Bundle();
        tabHolder.add(new TabEntry(title, fragmentClass.getName(), bundle));
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextProvider) this.delegate).context;
        MultiFactory factory = new MultiFactory(12);
        TaskFactory taskFactory = new TaskFactory(5);
        return new ResourceHolder2(context, factory, taskFactory, 22);
    }

    @Override
    public void setActionBarIcon(int contentDescription, Drawable drawable) {
        VideoDelegate videoDelegate = (VideoDelegate) this.delegate;
        videoDelegate.ensureActionBar();
        CursorUtils actionBar = videoDelegate.actionBar;
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    @Override
    public void onRefresh() {
        ((ContainerLiveWallpapers) this.delegate).reload();
    }

    @Override
    public Drawable getDrawable() {
        // The attrs are recycled once the drawable is read, so themeAttrs must not be used after
        // that.
        ThemeAttrs themeAttrs = ThemeAttrs.obtain(((VideoDelegate) this.delegate).getThemedContext(), null, new int[]{2130969257});
        Drawable drawable = themeAttrs.getDrawable(0);
        themeAttrs.recycle();
        return drawable;
    }

    @Override
    public void setActionBarTitleRes(int contentDescription) {
        VideoDelegate videoDelegate = (VideoDelegate) this.delegate;
        videoDelegate.ensureActionBar();
        CursorUtils actionBar = videoDelegate.actionBar;
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    @Override
    public void invoke(Object response) {
        JSONArray categories = (JSONArray) response;
        CategoryFragment fragment = (CategoryFragment) this.delegate;
        ArrayList items = fragment.realtimeList;
        if (categories.length() < 1) {
            int retries = fragment.retryCount;
            // An empty answer is retried against the next fallback host, up to four times.
            if (retries < 4) {
                int attempt = retries + 1;
                fragment.retryCount = attempt;
                if (attempt == 1) {
                    fragment.url = BuildVersionHelper.isTablet() ? "https://host-one.example/scripts_n/v2/tablet/get_categories.php" : "https://host-one.example/scripts_n/v2/get_categories.php";
                }
                else if (attempt == 2) {
                    fragment.url = BuildVersionHelper.isTablet() ? "https://www.host-two.example/scripts_n/v2/tablet/get_categories.php" : "https://www.host-two.example/scripts_n/v2/get_categories.php";
                }
                else if (attempt == 3) {
                    fragment.url = BuildVersionHelper.isTablet() ? "https://www.host-one.example/scripts_n/v2/tablet/get_categories.php" : "https://www.host-one.example/scripts_n/v2/get_categories.php";
                }
                // A failure to start the retry is swallowed, so no error reaches the caller.
                try {
                    fragment.loadCategories();
                }
                catch (Exception exception) {
                    exception.getMessage();
                }
                return;
            }
        }
        else {
            // Entries without "id" are skipped, and a missing name falls back to the id. Missing
            // live_wallpapers or package_name become "", and a missing tl becomes 0. Example:
            // {"id":"7"} gives CategoryItem("7","7","",0,"").
            for (int i = 0; i < categories.length(); ++i) {
                try {
                    JSONObject jsonObject = categories.getJSONObject(i);
                    int tl = jsonObject.has("tl") ? jsonObject.getInt("tl") : 0;
                    if (jsonObject.has("id")) {
                        if (jsonObject.has("name")) {
                            if (jsonObject.has("live_wallpapers")) {
                                items.add((jsonObject.has("package_name") ? new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), tl, jsonObject.getString("package_name")) : new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), tl, "")));
                            }
                            else if (jsonObject.has("package_name")) {
                                items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), "", tl, jsonObject.getString("package_name")));
                            }
                            else {
                                items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), "", tl, ""));
                            }
                        }
                        else if (jsonObject.has("live_wallpapers")) {
                            items.add((jsonObject.has("package_name") ? new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), tl, jsonObject.getString("package_name")) : new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), tl, "")));
                        }
                        else if (jsonObject.has("package_name")) {
                            items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), "", tl, jsonObject.getString("package_name")));
                        }
                        else {
                            items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), "", tl, ""));
                        }
                    }
                }
                catch (JSONException jsonException) {
                    jsonException.getMessage();
                }
            }
            // items is fragment.realtimeList and is appended to, not cleared. The list UI is
            // rebuilt and the refresh state reset only when it holds at least one item.
            if (items.size() != 0) {
                try {
                    fragment.recyclerView.setLayoutManager(new LinearLayoutManager());
                    fragment.adapter = new CategoryAdapter(fragment.activity, items, "categories");
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.swipeRefresh.setRefreshing(false);
                    fragment.isLoading = false;
                }
                catch (Exception exception) {
                    exception.getMessage();
                }
            }
        }
    }

    @Override
    public LoadedResource transcode(LoadedResource resource, TranscodeOptions options) {
        Resources resources = (Resources) this.delegate;
        // A null resource yields null rather than a wrapper.
        if (resource == null) {
            return null;
        }
        return new DrawableResource(resources, resource);
    }

    @Override
    public Object build() {
        PairHolder holder;
        return new Connector((ValueSource) (holder = (PairHolder) this.delegate).first, (ValueSink) holder.second);
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
        AppLoader appLoader = (AppLoader) this.delegate;
        Activity activity = appLoader.getCurrentActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            appLoader.loadInterstitial(activity, true);
        }
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
        AppLoader appLoader = (AppLoader) this.delegate;
        appLoader.adLoadAllowed = true;
        Activity activity = appLoader.getCurrentActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            appLoader.loadInterstitial(activity, false);
        }
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        ((AppLoader) this.delegate).adLoadAllowed = true;
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        ((AppLoader) this.delegate).adLoadAllowed = false;
    }

    @Override
    public Object createEngine(String s) {
        try {
            String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList providers = new ArrayList<>();
            int i = 0;
            for (int j = 0; j < 3; j++) {
                Provider provider = Security.getProvider(providerNames[j]);
                if (provider != null) {
                    providers.add(provider);
                }
            }
            int size = providers.size();
            Exception firstError = null;
            // The first provider that can create the engine wins; the first failure is reported otherwise.
            while (i < size) {
                Object entry = providers.get(i);
                i++;
                Provider provider = (Provider) entry;
                try {
                    return ((EngineSpec) this.delegate).create(s, provider);
                } catch (Exception exception) {
                    if (firstError == null) {
                        firstError = exception;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", firstError);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onMenuModeChange(ActionPresenter presenter) {
        MenuCallback callback = ((ActionMenuView) this.delegate).v;
        if (callback != null) {
            callback.onMenuModeChange(presenter);
        }
    }

    public void refresh() {
        ((PlaybackHost) this.delegate).player.refresh();
    }

    public void hideView(View view) {
        // The view is set to GONE only when it is attached. The callback always receives 0.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((VisibilityCallback) this.delegate).onVisibilityChanged(0);
    }

    @Override
    public Component getComponent(int v) {
        if (v == 5) {
            return EmptyComponent.INSTANCE;
        }
        StoreHolder storeHolder = (StoreHolder) this.delegate;
        if (storeHolder == null) {
            storeHolder = new StoreHolder(10);
            this.delegate = storeHolder;
        }
        return storeHolder;
    }

    /**
     * The controller lock is held until the disk-writer task finishes or the wait fails, so the
     * crashing thread blocks on the write. Wait errors are swallowed.
     */
    public void onUncaughtException(SettingsProvider settings, Thread thread, Throwable e) {
        CrashController controller = (CrashController) this.delegate;
        synchronized (controller) {
            Objects.toString(e);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            SharedUtils.checkThread();
            long currentTimeMillis = System.currentTimeMillis();
            Task task = ((TaskQueue) controller.workers.diskWriter).submit(new CrashWriteTask(controller, currentTimeMillis, e, thread, settings));
            try {
                TaskUtil.await(task);
            } catch (Exception ignored) {
                // a failed wait for the crash write is ignored
            }
        }
    }

    /**
     * Null values are stored as null, and allowed scalar, String and boxed-array types are stored
     * as is. Primitive arrays are copied to boxed ones, e.g. int[]{1,2} becomes Integer[]{1,2}.
     * Any other type stops the loop through invalidArgument. HashMap order is undefined, so which
     * earlier entries were already stored cannot be predicted.
     */
    public void putAll(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap values = (HashMap) this.delegate;
            if (value == null) {
                values.put(key, null);
                continue;
            }
            Class type = value.getClass();
            if (type != Boolean.class && type != Byte.class && type != Integer.class && type != Long.class && type != Float.class
                    && type != Double.class && type != String.class && type != Boolean[].class && type != Byte[].class
                    && type != Integer[].class && type != Long[].class && type != Float[].class && type != Double[].class
                    && type != String[].class) {
                // Primitive arrays are stored boxed; any other type is rejected.
                Class booleanArrayType = boolean[].class;
                int i = 0;
                if (type == booleanArrayType) {
                    boolean[] booleans = (boolean[]) value;
                    WorkData empty = WorkData.empty;
                    Boolean[] boxed = new Boolean[booleans.length];
                    for (; i < booleans.length; i++) {
                        boxed[i] = booleans[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == byte[].class) {
                    byte[] bytes = (byte[]) value;
                    WorkData empty = WorkData.empty;
                    Byte[] boxed = new Byte[bytes.length];
                    for (; i < bytes.length; i++) {
                        boxed[i] = bytes[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == int[].class) {
                    int[] ints = (int[]) value;
                    WorkData empty = WorkData.empty;
                    Integer[] boxed = new Integer[ints.length];
                    for (; i < ints.length; i++) {
                        boxed[i] = ints[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == long[].class) {
                    long[] longs = (long[]) value;
                    WorkData empty = WorkData.empty;
                    Long[] boxed = new Long[longs.length];
                    for (; i < longs.length; i++) {
                        boxed[i] = longs[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == float[].class) {
                    float[] floats = (float[]) value;
                    WorkData empty = WorkData.empty;
                    Float[] boxed = new Float[floats.length];
                    for (; i < floats.length; i++) {
                        boxed[i] = floats[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == double[].class) {
                    double[] doubles = (double[]) value;
                    WorkData empty = WorkData.empty;
                    Double[] boxed = new Double[doubles.length];
                    for (; i < doubles.length; i++) {
                        boxed[i] = doubles[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                ExceptionUtil.invalidArgument("Key ", key, " has invalid type ", type);
                return;
            }
            values.put(key, value);
        }
    }

    public void writeBytes(int fieldNumber, ByteChunk chunk) {
        CodedWriter writer = (CodedWriter) this.delegate;
        // Length-delimited field with wire type 2: tag, varint length, then raw bytes. A 3-byte
        // chunk writes length 3 followed by those 3 bytes.
        writer.writeTag(fieldNumber, 2);
        writer.writeVarint(chunk.size());
        ArrayByteChunk arrayChunk = (ArrayByteChunk) chunk;
        writer.writeRaw(arrayChunk.bytes, arrayChunk.offset(), arrayChunk.size());
    }

    public void writeGroup(int fieldNumber, Object message, MessageSchema schema) {
        CodedWriter writer = (CodedWriter) this.delegate;
        MessageBase messageBase = (MessageBase) message;
        // A group has no length prefix; the body sits between a start tag (3) and an end tag (4)
        // carrying the same field number.
        writer.writeTag(fieldNumber, 3);
        schema.writeTo(messageBase, writer.output);
        writer.writeTag(fieldNumber, 4);
    }

    public void writeMessage(int fieldNumber, Object message, MessageSchema schema) {
        CodedWriter writer = (CodedWriter) this.delegate;
        MessageBase messageBase = (MessageBase) message;
        writer.writeTag(fieldNumber, 2);
        // The size must come from the same schema that writes the body, or the length prefix will
        // not match the bytes that follow.
        writer.writeVarint(messageBase.getSerializedSize(schema));
        schema.writeTo(messageBase, writer.output);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
