package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.Provider;
import java.security.Security;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

// Serves many callback roles; {@code type} tells which role {@code payload} belongs to.
public class DelegatingCallbackHolder implements BufferedSource, LevelPlayInterstitialAdListener, ResultMapper, SequenceLoader, ActionHandler, Serializer, SuccessContinuation, Pipeline, SecretProvider, ActivityResultCallback, InstallReferrerStateListener, PlaybackListener, PreviewListener, ResultCallback2, Retriever
{
    public Object payload;
    public final int type;

    public DelegatingCallbackHolder(final int type) {
        this.type = type;
        switch (type) {
            case 2: {
                // API 26 and above get the helper that supports extra accessibility data.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    this.payload = new ExtraDataAccessibilityHelper(this);
                    break;
                }
                this.payload = new LegacyAccessibilityHelper(this);
                break;
            }
            case 15: {
                this.payload = new ConcurrentHashMap(16);
                break;
            }
            case 4: {
                this.payload = new AtomicReference();
                break;
            }
            case 5: {
                this.payload = new CopyOnWriteArrayList();
                break;
            }
            case 21: {
                this.payload = null;
                break;
            }
            case 22: {
                this.payload = new Buffer2(10);
                break;
            }
            default: {
                TypeResolver resolver;
                try {
                    // Any failure to look up or call the factory reflectively falls back to
                    // defaultFactory.
                    resolver = (TypeResolver)Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke((Object)null);
                }
                catch (Exception ex) {
                    resolver = defaultFactory;
                }
                final ResolverSet resolverSet = new ResolverSet();
                // FallbackResolver.instance is placed first, ahead of the looked-up resolver.
                resolverSet.resolvers = new TypeResolver[]{FallbackResolver.instance, resolver};
                final Charset charset = CharsetHolder.charset;
                this.payload = resolverSet;
                break;
            }
        }
    }
    
    public DelegatingCallbackHolder(final RequestExecutor executor) {
        final int type = 6;
        this.type = type;
        this.payload = new ArrayPool(0, (byte)0);
    }
    
    public DelegatingCallbackHolder(final ContentInfo o) {
        this.type = 11;
        // Throws NullPointerException when o is null.
        o.getClass();
        this.payload = o;
    }
    
    public DelegatingCallbackHolder(final TextView view) {
        this.type = 16;
        this.payload = new TextViewDelegate(view);
    }
    
    public DelegatingCallbackHolder(final Uri uri, final ClipDescription description, final Uri linkUri) {
        this.type = 23;
        // API 25 and above use the platform-backed task.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new ApiPlaybackTask(uri, description, linkUri);
            return;
        }
        this.payload = new PlaybackTask(uri, description, linkUri, 13);
    }
    
    public DelegatingCallbackHolder(final Object payload, final int type) {
        this.type = type;
        this.payload = payload;
    }
    
    @Override
    public final void handle(final LiveAlbumInfo album, final String itemId, final boolean skipChecks) {
        final ContainerLiveWallpapers containerLiveWallpapers = (ContainerLiveWallpapers)this.payload;
        // Skipping checks opens the video directly, with no ad and no view model setup.
        if (!skipChecks) {
            final AutoWallpaperChangerActivity activity = containerLiveWallpapers.activity;
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                if (activity.viewModel == null) {
                    final ModelStore viewModelStore = activity.getViewModelStore();
                    final ModelFactory factory = ListUtil.createFactory(activity);
                    final ModelExtras extras = ListUtil.createExtras(activity);
                    final ModelProvider provider = new ModelProvider(viewModelStore, factory, extras);
                    final ClassKey key = ServiceRegistry.keyFor(ChangerViewModel.class);
                    final String name = key.qualifiedName();
                    // Local and anonymous classes have no qualified name to build the key from. In
                    // that case nothing is opened, not even the video.
                    if (name == null) {
                        Checks.fail("Local and anonymous classes can not be ViewModels");
                        return;
                    }
                    activity.viewModel = (ChangerViewModel)provider.get(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
                }
                // Every path inside this block that neither opens the video early nor shows an ad
                // falls through to the openVideo call at the end.
                if (ActivityUtils.isConfigured(activity.getApplicationContext(), activity.prefs)) {
                    ChangerViewModel viewModel = activity.viewModel;
                    // Creates the view model a second time only if the lazy creation above still
                    // left it null.
                    if (viewModel == null) {
                        final ModelStore viewModelStore = activity.getViewModelStore();
                        final ModelFactory factory = ListUtil.createFactory(activity);
                        final ModelExtras extras = ListUtil.createExtras(activity);
                        final ModelProvider provider = new ModelProvider(viewModelStore, factory, extras);
                        final ClassKey key = ServiceRegistry.keyFor(ChangerViewModel.class);
                        final String name = key.qualifiedName();
                        if (name == null) {
                            Checks.fail("Local and anonymous classes can not be ViewModels");
                            return;
                        }
                        viewModel = (ChangerViewModel)provider.get(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
                        activity.viewModel = viewModel;
                    }
                    if (itemId != null) {
                        // Items with a positive stored value, a matching database row, or a
                        // matching setting open with no ad. The database lookup blocks the calling
                        // thread.
                        if (viewModel.getIntValue(itemId) > 0) {
                            containerLiveWallpapers.openVideo(album, false);
                            return;
                        }
                        final String s = (String)DatabaseUtils.performBlocking((RepositoryFlow)((WallpaperDao)activity.viewModel.repository.dao).database, true, false, new StatementBlock(itemId, 10));
                        if ((s != null && s.equals(itemId)) || activity.viewModel.matchesSetting(itemId)) {
                            containerLiveWallpapers.openVideo(album, false);
                            return;
                        }
                    }
                    // The ad is shown only when setup is not done, the prefs allow it, and an ad
                    // is ready. The listener then owns what happens after the ad, so this returns
                    // without opening.
                    if (!AppUtils.isSetupDone(activity.prefs) && AppUtils.shouldShowInterstitial(activity.prefs, false, true) && activity.appLoader.isInterstitialReady()) {
                        final AfterAdAction listener = new AfterAdAction(this, album, itemId, 21);
                        final AutoWallpaperChangerActivity host = containerLiveWallpapers.activity;
                        host.getClass();
                        host.appLoader.showInterstitial(host, listener);
                        return;
                    }
                }
            }
        }
        containerLiveWallpapers.openVideo(album, false);
    }
    
    public void onSetup(final PlaybackSession playbackSession) {
    }
    
    public TrackInfo getTrackInfo(final int n) {
        return null;
    }
    
    public String serialize(final Object o) {
        final StringWriter stringWriter = new StringWriter();
        try {
            final VerticalPanel panel = (VerticalPanel)this.payload;
            final JsonStreamWriter jsonStreamWriter = new JsonStreamWriter(stringWriter, panel.resourceBundle, panel.componentId, panel.layout, panel.childWidgets);
            jsonStreamWriter.writeValue(o);
            jsonStreamWriter.finishWriting();
            jsonStreamWriter.out.flush();
        }
        catch (IOException e) {}
        return stringWriter.toString();
    }
    
    public TrackInfo getChapterInfo(final int n) {
        return null;
    }
    
    public Metadata getMetadata() {
        return null;
    }
    
    public Pool getPool() {
        return (Pool)this.payload;
    }
    
    public UUID getUuid() {
        return Uuids.value;
    }
    
    public int getVersion() {
        return 1;
    }
    
    public boolean handleAction(final int n, final int n2, final Bundle bundle) {
        return false;
    }
    
    public CacheEntry3 performRequest(final LoggingRequest request) {
        try {
            final String url = request.url;
            final long startTime = SystemClock.elapsedRealtime();
            // Retries until a response is returned or the retry state gives up.
            while (true) {
                HttpResult httpResult = null;
                byte[] body = null;
                IOException error;
                try {
                    final CacheHeaders cacheEntry = request.cacheEntry;
                    Map headers;
                    if (cacheEntry == null) {
                        headers = Collections.EMPTY_MAP;
                    }
                    else {
                        final HashMap conditionalHeaders = new HashMap<>();
                        final String etag = cacheEntry.etag;
                        if (etag != null) {
                            conditionalHeaders.put("If-None-Match", etag);
                        }
                        final long lastModified = cacheEntry.lastModified;
                        // Zero or negative means no known modification time, and the header is
                        // left out. The format is fixed to US locale and GMT so that day and month
                        // names do not follow the device locale.
                        if (lastModified > 0L) {
                            final DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            conditionalHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }
                        headers = conditionalHeaders;
                    }
                    httpResult = RequestExecutor.execute(request, headers);
                    final int statusCode = httpResult.statusCode;
                    final List responseHeaders = Collections.unmodifiableList((ArrayList)httpResult.headers);
                    // A 304 answers from the cached entry, so conditional headers are only worth
                    // sending when a cache entry exists.
                    if (statusCode == 304) {
                        SystemClock.elapsedRealtime();
                        return NetworkUtils.notModifiedResponse(request, responseHeaders);
                    }
                    final InputStream content = (InputStream)httpResult.content;
                    if (content != null) {
                        // Reads through the byte pool held as payload, which only the
                        // RequestExecutor constructor sets up.
                        body = NetworkUtils.readBytes(content, httpResult.contentLength, (ArrayPool)this.payload);
                    }
                    else {
                        body = new byte[0];
                    }
                    final long lifetime = SystemClock.elapsedRealtime() - startTime;
                    // Logs every response when logging is on, and otherwise only responses slower
                    // than 3 seconds.
                    if (NetLog.enabled || lifetime > 3000L) {
                        final Object size = body != null ? Integer.valueOf(body.length) : "null";
                        NetLog.log("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                new Object[] { request, lifetime, size, statusCode, request.retryPolicy.retryCount });
                    }
                    // A non-2xx status is turned into an IOException so that it goes through the
                    // same classification as transport errors. Because the body has already been
                    // read, a non-null body there means a full HTTP response arrived.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    SystemClock.elapsedRealtime();
                    return new CacheEntry3(body, false, responseHeaders);
                }
                catch (IOException e) {
                    error = e;
                }
                final AttemptInfo attempt;
                // Socket timeouts are always classified as retryable, limited only by the retry
                // count.
                if (error instanceof SocketTimeoutException) {
                    attempt = new AttemptInfo(13, "socket", new TimeoutFailure(), false);
                }
                else {
                    // A malformed URL ends the request with null instead of an exception.
                    if (error instanceof MalformedURLException) {
                        UrlErrors.report("Bad URL ", url, error);
                        return null;
                    }
                    // No result object means no response was received at all. This fails at once
                    // with NoConnectionFailure and is never retried.
                    if (httpResult == null) {
                        throw new NoConnectionFailure(error);
                    }
                    final int statusCode = httpResult.statusCode;
                    NetLog.log("Unexpected response code %d for %s", new Object[] { statusCode, url });
                    // A body that is not null marks an HTTP error status. Null means the response
                    // came back but reading the body failed, and that case is retried as a network
                    // error.
                    if (body != null) {
                        final List responseHeaders = Collections.unmodifiableList((ArrayList)httpResult.headers);
                        SystemClock.elapsedRealtime();
                        if (responseHeaders != null) {
                            if (responseHeaders.isEmpty()) {
                                final Map headerMap = Collections.EMPTY_MAP;
                            }
                            else {
                                final Comparator comparator = String.CASE_INSENSITIVE_ORDER;
                                final TreeMap headerMap = new TreeMap<>(comparator);
                                for (final HttpHeader header : (List<HttpHeader>)responseHeaders) {
                                    headerMap.put(header.name, header.value);
                                }
                            }
                        }
                        if (responseHeaders != null) {
                            Collections.unmodifiableList(responseHeaders);
                        }
                        // Only 401 and 403 are retried, tagged "auth". Other 4xx codes throw
                        // ClientFailure, and every remaining non-2xx code other than 304 throws
                        // ServerError. Neither of those is retried.
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw new ClientFailure();
                            }
                            throw new ServerError();
                        }
                        attempt = new AttemptInfo(13, "auth", new AuthFailure(), false);
                    }
                    else {
                        attempt = new AttemptInfo(13, "network", new NetworkError(), false);
                    }
                }
                final String reason = (String)attempt.reason;
                final RetryState retryPolicy = request.retryPolicy;
                final int timeout = retryPolicy.timeout;
                try {
                    final LoadError failure = (LoadError)attempt.error;
                    // The count is raised before the comparison. With maxRetries 1, the first
                    // failure retries and the second gives up, throwing the stored failure.
                    final int retryCount = ++retryPolicy.retryCount;
                    // The new timeout is the old one plus the old one times 1.0, so it doubles on
                    // each retry, e.g. 2500 becomes 5000. The markers below report the timeout
                    // that was in force before this doubling.
                    retryPolicy.timeout = (int)(timeout * 1.0F) + timeout;
                    if (retryCount > retryPolicy.maxRetries) {
                        throw failure;
                    }
                }
                catch (LoadError e) {
                    request.addMarker(new StringBuilder(reason).append("-timeout-giveup [timeout=").append(timeout).append("]").toString());
                    throw e;
                }
                request.addMarker(new StringBuilder(reason).append("-retry [timeout=").append(timeout).append("]").toString());
            }
        }
        catch (Throwable thrown) {
            // Rethrows every failure unchanged, checked ones included, even though this method
            // declares none.
            throw sneakyThrow(thrown);
        }
    }
    
    public void onTeardown(final PlaybackSession playbackSession) {
    }
    
    @Override
    public long getBufferedPosition() {
        // Long.MIN_VALUE marks a loader with nothing more to load and is skipped. For example,
        // positions {500, MIN, 300} give 300. If every loader is finished, MIN is returned.
        long min = Long.MAX_VALUE;
        for (final SequenceLoader loader : (SequenceLoader[])this.payload) {
            final long bufferedPosition = loader.getBufferedPosition();
            if (bufferedPosition != Long.MIN_VALUE) {
                min = Math.min(min, bufferedPosition);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }
    
    @Override
    public boolean isLoading() {
        final SequenceLoader[] array = (SequenceLoader[])this.payload;
        for (int i = 0; i < array.length; ++i) {
            if (array[i].isLoading()) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public long getNextPosition() {
        long min = Long.MAX_VALUE;
        for (final SequenceLoader loader : (SequenceLoader[])this.payload) {
            final long nextPosition = loader.getNextPosition();
            if (nextPosition != Long.MIN_VALUE) {
                min = Math.min(min, nextPosition);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }
    
    @Override
    public void reevaluateBuffer(final long n) {
        for (final SequenceLoader loader : (SequenceLoader[])this.payload) {
            loader.reevaluateBuffer(n);
        }
    }
    
    @Override
    public ClipData getClipData() {
        return this.getClipContent().getClip();
    }
    
    @Override
    public int getFlags2() {
        return this.getClipContent().getFlags();
    }
    
    @Override
    public ContentInfo getClipContent() {
        return (ContentInfo)this.payload;
    }
    
    @Override
    public int getSource2() {
        return this.getClipContent().getSource();
    }
    
    @Override
    public void prepare() {
    }
    
    @Override
    public void onResult(final LoadError loadError) {
        final WallpaperGalleryFragment wallpaperGalleryFragment = (WallpaperGalleryFragment)this.payload;
        final MainActivity mainActivity = wallpaperGalleryFragment.mainActivity;
        if (mainActivity != null) {
            if (mainActivity.viewModel != null) {
                if (wallpaperGalleryFragment.isReady()) {
                    // Each failure moves to the next page index and refetches while the index
                    // stays below 2. After that, refreshing and loading stop, and the cache or an
                    // error snackbar is shown.
                    final int pageIndex = wallpaperGalleryFragment.pageIndex + 1;
                    wallpaperGalleryFragment.pageIndex = pageIndex;
                    if (pageIndex < 2) {
                        if (pageIndex != 0) {
                            if (pageIndex != 1) {
                                wallpaperGalleryFragment.galleryUrl = "https://www.galleryserver.example/scripts_n/glittery_walls/walls_get_gallery.php";
                            }
                            else {
                                wallpaperGalleryFragment.galleryUrl = "https://galleryserver.example/scripts_n/glittery_walls/walls_get_gallery.php";
                            }
                        }
                        else {
                            wallpaperGalleryFragment.galleryUrl = "https://www.galleryserver.example/scripts_n/glittery_walls/walls_get_gallery.php";
                        }
                        wallpaperGalleryFragment.fetchFromNetwork();
                        return;
                    }
                    final SwipeRefreshLayout swipeRefreshLayout = wallpaperGalleryFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    wallpaperGalleryFragment.loading = false;
                    // Above a page limit of 10, cached content is shown instead of an error
                    // message.
                    if (wallpaperGalleryFragment.mainActivity.viewModel.getPageLimit() > 10) {
                        wallpaperGalleryFragment.loadFromCache();
                        return;
                    }
                    if (loadError instanceof NetworkError) {
                        final MainActivity activity = wallpaperGalleryFragment.mainActivity;
                        final RecyclerView recyclerView = wallpaperGalleryFragment.recyclerView;
                        final RetryListener snackbarAction = new RetryListener(this, 0);
                        LiveWallpaperUtils.showRetrySnackbar(0, activity, snackbarAction, recyclerView, "Network not Available. Please Check Internet Connection!", "Retry!");
                    }
                    else if (loadError instanceof ServerError) {
                        final MainActivity activity2 = wallpaperGalleryFragment.mainActivity;
                        final RecyclerView recyclerView2 = wallpaperGalleryFragment.recyclerView;
                        final RetryListener snackbarAction2 = new RetryListener(this, 1);
                        LiveWallpaperUtils.showRetrySnackbar(0, activity2, snackbarAction2, recyclerView2, "Server might be down. Please Try Again after few minutes!", "Retry!");
                    }
                    else {
                        final MainActivity activity3 = wallpaperGalleryFragment.mainActivity;
                        final RecyclerView recyclerView3 = wallpaperGalleryFragment.recyclerView;
                        final RetryListener snackbarAction3 = new RetryListener(this, 2);
                        LiveWallpaperUtils.showRetrySnackbar(0, activity3, snackbarAction3, recyclerView3, "Something went wrong. Please Try Again!", "Retry!");
                    }
                }
            }
        }
    }
    
    @Override
    public boolean continueLoading(final long n) {
        boolean madeProgress = false;
        boolean madeProgressThisRound;
        // Repeats while any loader progressed in the last round. Each round advances the loaders
        // sitting at the overall minimum, plus any unfinished loader at or before n. It stops
        // early once all loaders report finished.
        do {
            final long bufferedPosition = this.getBufferedPosition();
            if (bufferedPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            final SequenceLoader[] array = (SequenceLoader[])this.payload;
            madeProgressThisRound = false;
            for (final SequenceLoader loader : array) {
                final long loaderPosition = loader.getBufferedPosition();
                if (loaderPosition == bufferedPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= n)) {
                    madeProgressThisRound |= loader.continueLoading(n);
                }
            }
            madeProgress |= madeProgressThisRound;
        } while (madeProgressThisRound);
        return madeProgress;
    }
    
    @Override
    public void updateProgress(final ProgressUpdate progressUpdate) {
        final LiveClockPreviewActivity liveClockPreviewActivity = (LiveClockPreviewActivity)this.payload;
        // The long values are narrowed to int for the progress bar.
        liveClockPreviewActivity.progressBar.setMax((int)progressUpdate.total);
        liveClockPreviewActivity.progressBar.setProgress((int)progressUpdate.loaded);
    }
    
    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            // Only the content-info role has a custom text form.
            case 11: {
                final StringBuilder sb = new StringBuilder("ContentInfoCompat{");
                sb.append(this.payload);
                sb.append("}");
                return sb.toString();
            }
        }
    }
    
    @Override
    public void onActivityResult(final Object o) {
        final ActivityResultInfo resultInfo = (ActivityResultInfo)o;
        final ResultDispatcher resultDispatcher = (ResultDispatcher)this.payload;
        // Pending requests are consumed oldest first, one per result. An empty queue drops the
        // result. A missing fragment still consumes the request.
        final PendingResult pending = (PendingResult)resultDispatcher.pendingRequests.pollFirst();
        if (pending == null) {
            return;
        }
        final BaseFragment findFragment = resultDispatcher.registry.findFragment(pending.requestKey);
        if (findFragment != null) {
            findFragment.dispatchResult(pending.requestCode, resultInfo.resultCode, resultInfo.data);
        }
    }
    
    @Override
    public void onAdClicked(final LevelPlayAdInfo levelPlayAdInfo) {
        ((LevelPlayInterstitialAdListener)((InterstitialShowRunnable)this.payload).listener).onAdClicked(levelPlayAdInfo);
    }
    
    @Override
    public void onAdClosed(final LevelPlayAdInfo levelPlayAdInfo) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdClosed(levelPlayAdInfo);
        final AppLoader appLoader = (AppLoader)interstitialShowRunnable.appLoader;
        final LevelPlayInterstitialAd interstitialAd = appLoader.interstitialAd;
        if (interstitialAd != null) {
            // Hands ad events back to the app's own listener after this one-show wrapper is done,
            // then loads the next ad.
            interstitialAd.setListener(appLoader.adListener);
        }
        appLoader.loadInterstitial((Activity)interstitialShowRunnable.activity, false);
    }
    
    @Override
    public void onAdDisplayFailed(final LevelPlayAdError levelPlayAdError, final LevelPlayAdInfo levelPlayAdInfo) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        final AppLoader appLoader = (AppLoader)interstitialShowRunnable.appLoader;
        // Loading is allowed again before the wrapped listener runs, so a reload it starts is not
        // refused.
        appLoader.adLoadAllowed = true;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdDisplayFailed(levelPlayAdError, levelPlayAdInfo);
        final LevelPlayInterstitialAd interstitialAd = appLoader.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setListener(appLoader.adListener);
        }
        appLoader.loadInterstitial((Activity)interstitialShowRunnable.activity, false);
    }
    
    @Override
    public void onAdDisplayed(final LevelPlayAdInfo levelPlayAdInfo) {
        ((LevelPlayInterstitialAdListener)((InterstitialShowRunnable)this.payload).listener).onAdDisplayed(levelPlayAdInfo);
    }
    
    @Override
    public void onAdInfoChanged(final LevelPlayAdInfo levelPlayAdInfo) {
        ((LevelPlayInterstitialAdListener)((InterstitialShowRunnable)this.payload).listener).onAdInfoChanged(levelPlayAdInfo);
    }
    
    @Override
    public void onAdLoadFailed(final LevelPlayAdError levelPlayAdError) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdLoadFailed(levelPlayAdError);
        final AppLoader appLoader = (AppLoader)interstitialShowRunnable.appLoader;
        appLoader.adLoadAllowed = true;
        // Restores the app's listener but does not start a new load here.
        final LevelPlayInterstitialAd interstitialAd = appLoader.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setListener(appLoader.adListener);
        }
    }
    
    @Override
    public void onAdLoaded(final LevelPlayAdInfo levelPlayAdInfo) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdLoaded(levelPlayAdInfo);
        ((AppLoader)interstitialShowRunnable.appLoader).adLoadAllowed = false;
    }
    
    @Override
    public void onInstallReferrerServiceDisconnected() {
        final MainActivity mainActivity = (MainActivity)this.payload;
        final ReferrerClient referrerClient = mainActivity.dialogHelper;
        if (referrerClient != null) {
            referrerClient.endConnection();
            mainActivity.dialogHelper = null;
        }
    }
    
    @Override
    public void onInstallReferrerSetupFinished(int n) {
        final MainActivity mainActivity = (MainActivity)this.payload;
        final ReferrerClient referrerClient = mainActivity.dialogHelper;
        // A non-zero setup code only ends the connection. No referrer is read and the handled flag
        // is not set.
        if (n != 0) {
            if (referrerClient != null) {
                referrerClient.endConnection();
                mainActivity.dialogHelper = null;
            }
            return;
        }
        try {
            final Bundle bundle = (Bundle)referrerClient.getReferrerDetails().bundle;
            final String string = bundle.getString("install_referrer");
            final long long1 = bundle.getLong("referrer_click_timestamp_seconds");
            final long long2 = bundle.getLong("install_begin_timestamp_seconds");
            final String string2 = bundle.getString("install_version");
            // The same referrer values are sent both through the request queue, without caching,
            // and through a separate background task.
            final LoggingRequest referrerLoggingRequest = new ReferrerLoggingRequest(mainActivity, string, long1, long2, string2);
            referrerLoggingRequest.shouldCache = false;
            mainActivity.requestQueue.add(referrerLoggingRequest);
            Executors.newSingleThreadExecutor().submit(new ReferrerTask(this, string, long1, long2, string2));
        }
        catch (RemoteException ex) {
            return;
        }
        finally {
            final ReferrerClient connectedClient = mainActivity.dialogHelper;
            if (connectedClient != null) {
                connectedClient.endConnection();
                mainActivity.dialogHelper = null;
            }
            mainActivity.prefs.edit().putBoolean(PrefKeys.REFERRER_HANDLED, true).apply();
        }
    }
    
    @Override
    public Object getProviderSecret(final String s) {
        final CipherFactory cipherFactory = (CipherFactory)this.payload;
        final String[] providerNames = new String[] { "GmsCore_OpenSSL", "AndroidOpenSSL" };
        final ArrayList<Provider> list = new ArrayList<Provider>();
        for (int i = 0; i < 2; ++i) {
            final Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                list.add(provider);
            }
        }
        Exception ex = null;
        // Providers are tried in the listed order and the first success is returned. Failures are
        // swallowed.
        for (final Provider provider2 : list) {
            try {
                return cipherFactory.create(s, provider2);
            }
            catch (Exception e) {
                if (ex == null) {
                    ex = e;
                }
            }
        }
        // The last attempt passes a null provider. Its exceptions propagate to the caller.
        return cipherFactory.create(s, null);
    }
    
    @Override
    public void setRendering(final boolean rendering) {
        final GlRenderState glRenderState = (GlRenderState)this.payload;
        glRenderState.settings.rendering = rendering;
        glRenderState.view.requestRender();
    }
    
    @Override
    public void onPreviewReady() {
        final LiveGlittersPreviewActivity liveGlittersPreviewActivity = (LiveGlittersPreviewActivity)this.payload;
        // Only acts when no GL view exists yet, and hands the work to the UI thread.
        if (liveGlittersPreviewActivity.glView == null) {
            liveGlittersPreviewActivity.self.runOnUiThread(new DispatchRunnable2(this, 3));
        }
    }
    
    @Override
    public Task then(final Object o) {
        final QueryResult queryResult = (QueryResult)o;
        final Database2 database2 = (Database2)this.payload;
        // A null result completes with null and skips flushing and committing.
        if (queryResult == null) {
            return Tasks.forResult((Object)null);
        }
        final SyncTask syncTask = (SyncTask)database2.sync;
        final Dispatcher dispatcher = SyncTask.defaultDispatcher;
        // Flushes before committing, then completes the pending task. trySetResult does not fail
        // if that task is already complete.
        syncTask.flush();
        syncTask.store.commit(null, (Entry)syncTask.cache.entry);
        syncTask.completion.trySetResult((Object)null);
        return Tasks.forResult((Object)null);
    }
    
    @Override
    public void onPageChanged(final PageInfo pageInfo) {
        final LiveGlittersPreviewActivity liveGlittersPreviewActivity = (LiveGlittersPreviewActivity)this.payload;
        // Counts the attempt before reloading.
        ++liveGlittersPreviewActivity.retryCount;
        liveGlittersPreviewActivity.loadWallpaper();
    }
    
    @Override
    public Cursor queryVideoThumbnail(final Uri uri) {
        // Matches the thumbnail row by the video id taken from the last path segment, and returns
        // only the data column.
        return ((ContentResolver)this.payload).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection, "kind = 1 AND video_id = ?", new String[] { uri.getLastPathSegment() }, (String)null);
    }
    
    @Override
    public WindowInsetsCompat applyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        final FullScreenDialog fullScreenDialog = (FullScreenDialog)this.payload;
        final InsetsCallback previous = fullScreenDialog.insetsListener;
        // Removes the previous insets callback first, so at most one stays registered on the sheet
        // behavior.
        if (previous != null) {
            fullScreenDialog.behavior.callbacks.remove(previous);
        }
        fullScreenDialog.insetsListener = new InsetsCallback(fullScreenDialog.context, windowInsetsCompat);
        fullScreenDialog.insetsListener.apply(fullScreenDialog.getWindow());
        final BottomSheetBehavior behavior = fullScreenDialog.behavior;
        final InsetsCallback insetsListener = fullScreenDialog.insetsListener;
        final ArrayList callbacks = behavior.callbacks;
        // Guards against adding the same callback twice.
        if (!callbacks.contains(insetsListener)) {
            callbacks.add(insetsListener);
        }
        return windowInsetsCompat;
    }

    public static final FallbackResolver defaultFactory = new FallbackResolver(1);

    public static final String[] dataProjection = { "_data" };

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
