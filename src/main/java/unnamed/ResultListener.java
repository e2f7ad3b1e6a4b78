package unnamed;

/**
 * Only onResponse may throw a checked exception, ResponseException.
 */
public interface ResultListener {
    void setEnabled(boolean z);

    void onDispatch(DispatchSource source, DispatchOptions options);

    void onResponse(Buffer2 buffer2) throws ResponseException;

    void onProgress(int i, long j);

    void onReset();
}
