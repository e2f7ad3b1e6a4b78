/*
 * Gathers message texts, map keys, HTTP names and text fragments as public static String fields,
 * with no methods. Fragments that begin or end with spaces or punctuation are meant for
 * concatenation, so trimming them would run words together.
 */
package com.unity3d.services.core.webview.messages;

public class WebViewMessages {

    public static String TimeZoneOverflowMessage = "Adding time zone offset caused overflow";
    public static String GetIntMethod = "getInt";
    public static String ConstraintsChangedAction = "ACTION_CONSTRAINTS_CHANGED";
    public static String AuctionFallbackKey = "auctionFallback";
    public static String LogRemotePrefix = "LogRemote | Exception: ";
    public static String ReferrerNameKey = "referrer_name";
    public static String CacheCheckMessage = "Unity Ads cache: checking app directory for Unity Ads cached files";
    public static String ExceptionPrefix = "exception ";
    public static String NoPaddingName = "NoPadding";
    /**
     * HTTP HEAD method name, which requests a resource's headers without its body.
     */
    public static String HeadMethod = "HEAD";
    public static String HeadersKey = "headers";
    public static String EventFilteredMessage = "Event has been filtered ";
    public static String ContainerMsgHandlerKey = "containerMsgHandler";
    public static String FriendlyObstructionError = "FriendlyObstruction is null";
    /**
     * Has a space on both sides, so "key" + OfLengthSuffix + 5 gives "key of length 5".
     */
    public static String OfLengthSuffix = " of length ";
    public static String NoInternetMessage = " Show Fail - No Internet connection";
    public static String UninstallCacheTimeKey = "measurement.app_uninstalled_additional_ad_id_cache_time";
    /**
     * Platform broadcast action sent when the device clock is set.
     */
    public static String TimeSetAction = "android.intent.action.TIME_SET";
    public static String ErrorKeyName = "error";
    public static String SsTimestampKey = "dl_ss_ts";
    public static String BiddingDataCallbackKey = "biddingDataCallback";
    public static String FavoriteKey = "favorite";
    public static String ValueKeyName = "value";
    /**
     * Same text as WorkStrings.BlockKey, but each class keeps its own field.
     */
    public static String BlockKey = "block";
    public static String ProviderSettingsSuffix = ", providerSettings=";
    /**
     * Leaves the parenthesis open: "getDeviceStatus(" + args + CloseParen yields a complete call
     * text.
     */
    public static String DeviceStatusCall = "getDeviceStatus(";
    /**
     * Ends with a dot, so "android.view." + "View" forms the full class name "android.view.View".
     */
    public static String ViewPackagePrefix = "android.view.";
    public static String SmashRvPrefix = " smash: RV sendProviderEvent ";
    public static String NullStreamMessage = "socket's input stream == null";
    public static String SgtmPreviewKey = "sgtm_preview_key";
    public static String OuterThisKey = "this$0";
    public static String NumberErrorPrefix = "Expecting number, got: ";
    /**
     * HTTP header that names the encoding applied to the body, such as gzip.
     */
    public static String ContentEncodingHeader = "Content-Encoding";
    public static String UnknownEntityTypeMessage = "Unknown type found. Cannot convert entity";
    public static String AuctionTrialsKey = "auctionTrials";
    public static String CloseParen = ")";
    /**
     * SQL condition with two placeholders bound in order, first the app id, then the lower rowid
     * bound, which is excluded by the strict >.
     */
    public static String AppRowIdQuery = "app_id = ? and rowid > ?";
    public static String AppContextCall = "getApplicationContext()";
    public static String KeyName = "key";
    /**
     * Zone ID in the form TimeZone.getTimeZone accepts.
     */
    public static String UtcZone = "UTC";
    public static String RandomiseWallpaperMode = "LIVEWALLPAPERRANDOMISE";
    public static String AudioKey = "audio";
}
