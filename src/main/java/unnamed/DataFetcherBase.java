/*
 * Loads one resource for a Glide request, through a ContentResolver and Uri when kind is non-zero
 * or through an AssetManager and path string when kind is 0, while subclasses supply the actual
 * open and close steps. enqueue loads synchronously, keeps the result in data and reports it or
 * the failure to the callback. execute closes whatever was loaded.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class DataFetcherBase implements CancellableCall {
    /**
     * Set only after a successful load; stays null if loading failed, and release then closes
     * nothing.
     */
    public Object data;
    public final int kind;
    /**
     * Must be a ContentResolver when kind is non-zero and an AssetManager when kind is 0, because
     * enqueue casts it to match.
     */
    public final Object resolver;
    public final Comparable location;

    public DataFetcherBase(int i, Comparable comparable, Object obj) {
        this.kind = i;
        this.resolver = obj;
        this.location = comparable;
    }

    private final void release() {
        Object obj = this.data;
        if (obj != null) {
            try {
                // Close errors are ignored, and data still holds its reference after closing.
                closeData(obj);
            } catch (IOException unused) {
            }
        }
    }

    public abstract void closeData(Object obj) throws IOException;

    public abstract Object loadResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;

    @Override
    public final void execute() {
        if (this.kind != 0) {
            release();
        } else {
            release();
        }
    }

    public abstract Object loadAsset(AssetManager assetManager, String str) throws IOException;

    @Override
    public final void enqueue(Priority loadPriority, DataCallback dataCallback) {
        if (this.kind != 0) {
            Object objD = this.location;
            try {
                Object objE = loadResource((ContentResolver) this.resolver, (Uri) objD);
                this.data = objE;
                dataCallback.onDataReady(objE);
                return;
            } catch (FileNotFoundException e) {
                Log.isLoggable("LocalUriFetcher", 3);
                dataCallback.onLoadFailed(e);
                return;
            }
        }
        try {
            Object objF = loadAsset((AssetManager) this.resolver, (String) this.location);
            this.data = objF;
            dataCallback.onDataReady(objF);
        } catch (IOException e2) {
            Log.isLoggable("AssetPathFetcher", 3);
            dataCallback.onLoadFailed(e2);
        }
    }

    @Override
    public final int getPriority() {
        if (this.kind != 0) {
            return 1;
        }
        return 1;
    }

    /**
     * Loading runs entirely inside enqueue on the caller's thread, so nothing here is left to
     * cancel.
     */
    @Override
    public final void cancel() {
        if (this.kind != 0) {
        }
    }
}
