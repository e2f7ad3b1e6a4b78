package unnamed;

/**
 * The background task the install referrer listener hands the referrer values to, beside their one
 * report (ReferrerLoggingRequest, through the request queue). The source gives this task nothing
 * more than the values, so it sends nothing: the referrer is reported once.
 */
public final class ReferrerTask implements Runnable {
    public final Object holder;
    public final String installReferrer;
    public final long clickTimestamp;
    public final long installBeginTimestamp;
    public final String installVersion;

    public ReferrerTask(Object holder, String installReferrer, long clickTimestamp, long installBeginTimestamp, String installVersion) {
        this.holder = holder;
        this.installReferrer = installReferrer;
        this.clickTimestamp = clickTimestamp;
        this.installBeginTimestamp = installBeginTimestamp;
        this.installVersion = installVersion;
    }

    @Override
    public final void run() {
        // Nothing to send a second time; the request queue carries the report.
    }
}
