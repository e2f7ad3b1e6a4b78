/*
 * Callback that reports either a result (onSuccess) or an Exception (onFailure), along with Keys,
 * a CancellableCall and an int.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public interface DownloadCallback {
    void onSuccess(Key uriList, Object latestId, CancellableCall refreshable, int inflateId, Key listener);

    void onFailure(Key uriList, Exception e, CancellableCall refreshable, int inflateId);
}
