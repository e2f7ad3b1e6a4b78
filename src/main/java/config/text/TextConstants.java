/*
 * Collects SQL fragments, HTTP header names, format strings, state names and message texts as
 * public static String fields, with no methods to combine them. Callers must complete the
 * prefixes, suffixes and format strings themselves.
 */
package config.text;

public class TextConstants {

    /**
     * Ends with "where " and so is not a full query until a condition is appended, e.g. + "app_id
     * = ?".
     */
    public static String EventsQueryPrefix = "select app_id, metadata_fingerprint from raw_events where ";
    public static String EmptyText = "";

    public static String NativeAdClickEvent = "nativeAd.click";
    public static String GetVersionMethod = "getVersion";

    public static String PlaintextTooLongMessage = "plaintext too long";
    public static String PendingState = "PENDING";
    /**
     * Ends with "= " so the state value follows directly: + "PENDING" gives "wrong state =
     * PENDING".
     */
    public static String WrongStatePrefix = "wrong state = ";
    public static String ListenerNullMessage = "listener is null";

    public static String SubscriptionRenewEvent = "app_store_subscription_renew";
    public static String EmptyLabel = "";

    public static String OnAdClosedCallback = "onAdClosed";
    public static String ContainerFieldName = "mContainer";
    public static String UndefinedColorRangeMessage = "Undefined color range";

    public static String TrendingOrderUrl = "https://backend.example/scripts_n/v2/get_trending_order.php";
    public static String LifecycleServiceName = "applicationLifecycleService";

    public static String DeviceInfoDigestTimeoutEvent = "native_device_info_apk_digest_timeout";

    public static String AdUnitCappedCode = "AD_UNIT_CAPPED";
    public static String ClassKeyName = "zzk";
    /**
     * Suffix with a leading underscore, e.g. "banner" + "_settings" gives "banner_settings".
     */
    public static String SettingsSuffix = "_settings";
    /**
     * Same charset name as WorkStrings.Utf8Name, held as a separate field.
     */
    public static String Utf8Charset = "UTF-8";

    /**
     * HTTP response header giving the resource's last change time.
     */
    public static String LastModifiedHeader = "Last-Modified";
    public static String AdIdKey = "adId";

    /**
     * Format string with one %s slot: String.format(FrameSizeErrorFormat, "16385") gives
     * "FRAME_SIZE_ERROR: 16385".
     */
    public static String FrameSizeErrorFormat = "FRAME_SIZE_ERROR: %s";
    public static String ExternalLabel = "EXTERNAL";

    public static String MaxPublicEventsPerDayKey = "measurement.upload.max_public_events_per_day";
    public static String ZzwName = "zzw";
    public static String F03hCode = "F03H";
    public static String PlacementNameKey = "placementName";
    public static String PreviousGameIdKey = "previous_game_id";

    // Database migration queries
    public static String AddSessionTokenColumnSql = "ALTER TABLE apps ADD COLUMN session_stitching_token_hash INTEGER;";

    public static String NameNotFoundMessage = "Could not find name";

    public static String OpportunityIdCallText = "fromString(opportunityId)";

    public static String CodecNameField = "codecInfo.name";

    public static String ProtobufMessageFactoryName = "com.google.protobuf.DescriptorMessageInfoFactory";

    public static String DbFilterErrorMessage = "Database error querying filters. appId";
    public static String CloseBrace = "}";
    public static String ObjectWrapperInterface = "com.google.android.gms.dynamic.IObjectWrapper";

    public static String SnCode = "SN";
    /**
     * Starts with ", " so it can be appended after a previous field in a toString-style text.
     */
    public static String LayoutDirectionSuffix = ", mLayoutDirection=";
    public static String FullscreenMode = "FULLSCREEN";
    public static String RemovedAdsUpdateKey = "removedAdsLastUpdateTime";
    /**
     * Short suffix appended to a key, e.g. "id" + "_s" gives "id_s".
     */
    public static String SessionSuffix = "_s";
    public static String TrimPathEndKey = "trimPathEnd";
    public static String BannerType = "banner";

    /**
     * 2^31 - 1 is 2147483647, the largest Java int.
     */
    public static String SettingsWindowSizeError = "PROTOCOL_ERROR SETTINGS_INITIAL_WINDOW_SIZE > 2^31 - 1";
    public static String ValueKey = "value";
    /**
     * Ends with ": " so the detail can be appended directly after the message.
     */
    public static String FlatBufferOverflowMessage = "CodedOutputStream was writing to a flat byte array and ran out of space.: ";
}
