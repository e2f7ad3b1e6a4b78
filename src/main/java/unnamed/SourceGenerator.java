/*
 * Walks a list of source keys, looking up a disk cache file for each. For a file it finds, it
 * tries the model loaders registered for it until one yields a fetcher whose data class has a load
 * path, then starts that fetcher with itself as callback. startNext keeps sourceIndex and
 * loaderIndex across calls, so each call resumes where the previous one stopped. Fetcher results
 * and failures go to the DownloadCallback with the current key.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class SourceGenerator implements FetcherGenerator, DataCallback {
    public final DownloadCallback callback;
    public CacheKey2 currentKey;
    public File cacheFile;
    /**
     * Volatile so cancel sees the fetcher most recently assigned by startNext; null until a loader
     * yields one.
     */
    public volatile LoadData loadData;
    public List loaders;
    public int loaderIndex;
    public final LoadHelper helper;
    /**
     * Starts at -1 so the first increment in startNext selects key 0.
     */
    public int sourceIndex = -1;
    public final List sourceKeys;

    public SourceGenerator(List list, LoadHelper loadHelper, DownloadCallback downloadCallback) {
        this.sourceKeys = list;
        this.helper = loadHelper;
        this.callback = downloadCallback;
    }

    @Override
    public final void onDataReady(Object obj) {
        this.callback.onDataFetcherReady(this.currentKey, obj, this.loadData.fetcher, 3, this.currentKey);
    }

    @Override
    public final void cancel() {
        LoadData loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onDataFetcherFailed(this.currentKey, exc, this.loadData.fetcher, 3);
    }

    @Override
    public final boolean startNext() {
        while (true) {
            List list = this.loaders;
            boolean z = false;
            if (list != null && this.loaderIndex < list.size()) {
                this.loadData = null;
                // Stops at the first usable loader; if none is usable, false is returned and the
                // next call moves on to the following key, because loaderIndex is then at the end.
                while (!z && this.loaderIndex < this.loaders.size()) {
                    List list2 = this.loaders;
                    int i = this.loaderIndex;
                    this.loaderIndex = i + 1;
                    this.loadData = ((ModelLoader) list2.get(i)).buildLoadData(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
                    if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        z = true;
                    }
                }
                return z;
            }
            this.sourceIndex++;
            if (this.sourceIndex >= this.sourceKeys.size()) {
                return false;
            }
            CacheKey2 cacheKey2 = (CacheKey2) this.sourceKeys.get(this.sourceIndex);
            DataCacheKey dataCacheKey = new DataCacheKey(cacheKey2, this.helper.signature);
            LoadHelper loadHelper = this.helper;
            // A key with no cached file leaves loaders unchanged and exhausted, so the loop
            // advances to the next key.
            File fileU = loadHelper.diskCacheProvider.getDiskCache().get(dataCacheKey);
            this.cacheFile = fileU;
            if (fileU != null) {
                this.currentKey = cacheKey2;
                this.loaders = this.helper.context.getRegistry().getModelLoaders(fileU);
                this.loaderIndex = 0;
            }
        }
    }
}
