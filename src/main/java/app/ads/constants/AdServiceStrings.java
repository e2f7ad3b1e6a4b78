/*
 * Holds fixed texts (messages, keys, names and format patterns) as public static String fields
 * that other code reads by class name, with no methods. The fields are not final, so they are not
 * compile-time constants: readers fetch the current value at run time, and any assignment changes
 * what later readers see. Fields with equal values, such as logTag and tagName, stay separate, so
 * reassigning one leaves the other unchanged.
 */
package app.ads.constants;

public class AdServiceStrings {
    public static String recordsUnsupportedMessage = "Records are not supported on this JVM, this method should not be called";
    public static String universalRequestDataSource = "universalRequestDataSource";
    public static String performStopActivity = "performStopActivity";
    public static String bodyType = "bodyType";
    public static String audioTrueHdMimeType = "audio/true-hd";
    public static String stackTrace = "stackTrace";
    public static String playBillingLibraryVersion = "playBillingLibraryVersion";
    public static String launchBillingFlowName = "LAUNCH_BILLING_FLOW";
    public static String thisMarker = "<this>";
    /**
     * This is an IANA zone ID that works with java.time.ZoneId.of or
     * java.util.TimeZone.getTimeZone; a misspelt ID makes ZoneId.of throw, while TimeZone quietly
     * falls back to GMT.
     */
    public static String sydneyTimeZoneId = "Australia/Sydney";
    public static String pacingService = "pacing_service";
    public static String logTag = "TAG";
    public static String colonSeparator = ": ";
    public static String messengerCompatClassName = "com.google.android.gms.iid.IMessengerCompat";
    public static String adType = "ad";
    public static String javascriptType = "javascript";
    public static String nativeAdLabel = "Native Ad";
    public static String tagName = "TAG";
    public static String concatOtherExpr = "concat(other)";
    public static String adObjectFactoryName = "adObjectFactory";
    public static String suspendNoWaiterMarker = "SUSPEND_NO_WAITER";
    public static String receiveIntentAction = "com.google.android.c2dm.intent.RECEIVE";
    public static String iconType = "ICON";
    public static String adFormatKey = "adFormat";
    public static String eventKey = "event";
    public static String emptyString = "";
    public static String configFallbackValue = "hts/frbslgigp.ogepscmv/ieo/eaybtho";
    public static String listenerKey = "listener";
    public static String customMediationPrefix = "customMediationName_";
    public static String ascendingOrder = "ASC";
    /**
     * This is a String.format pattern whose two %s slots fill in order, so formatting with "a" and
     * "b" yields "OkHttp a Push Headers[b]"; passing fewer than two arguments throws
     * MissingFormatArgumentException.
     */
    public static String okHttpPushHeadersFormat = "OkHttp %s Push Headers[%s]";
    public static String deeplinkHandledMessage = "Deeplink url handled successfully";
    public static String isUserAdded = "isUserAdded";
    public static String adToolsName = "adTools";
    /**
     * The two literals are joined when the class loads, and the second starts with a space, so the
     * text reads "...setSizeLimit() to increase the size limit."
     */
    public static String protoTooLargeMessage = "Protocol message was too large.  May be malicious.  Use CodedInputStream.setSizeLimit()" +
            " to increase the size limit.";
    public static String valueKey = "value";
    /**
     * Here event and rate are plain literals, not variables, so the whole value is always the
     * fixed text "Sample rate must be positive. event, rate".
     */
    public static String sampleRateMessage = "Sample rate must be positive. " + "event" + ", " + "rate";
    public static String mfType = "MF";
    public static String blankText = "";
    public static String plTypeKey = "plType";
    public static String looperNullMessage = "Looper must not be null";
    public static String adRevenueDataMessage = "setAdRevenueData - dataSource is null";
    public static String wallpaperChangeAction = "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME";
    public static String firebaseCrashlyticsName = "FirebaseCrashlytics";
    public static String nativeAdKey = "nativeAd";
    public static String dialogueColumnMessage = "Skipping dialogue line with fewer columns than format: ";
    public static String rewardedVideoFetchFalse = "REWARDED_VIDEO_FETCH_AVAILABILITY_FALSE";
    public static String activityKey = "activity";
    public static String putBooleanMethod = "putBoolean";


}
