package unnamed;

/**
 * Receives a download's result, or the exception that ended it.
 */
public interface DownloadCallback {
    void onSuccess(CacheKey2 uriList, Object latestId, CancellableCall refreshable, int inflateId, CacheKey2 listener);

    void onFailure(CacheKey2 uriList, Exception e, CancellableCall refreshable, int inflateId);
}
