/*
 * Holds a flat set of public static String fields for callers to read by name; the class has no
 * methods, so each value reaches its use exactly as written. The fields are not final, so an
 * assignment anywhere changes the value every later reader sees. Fields that share one text are
 * still separate fields, so editing one leaves the others unchanged.
 */
package app.workmanager;

public class WorkStrings {

    public static String EmptyPrefix = "";
    public static String EmptySuffix = "";
    public static String ClassPrefix = "Class ";
    public static String CacheSizeBytesKey = "currentCacheSizeBytes";
    public static String ZzeName = "zze";
    public static String DeviceNameCall = "_builder.getDeviceName()";

    public static String EndOfDocumentMessage = "Unexpected end of document";
    public static String WorkManagerName = "WorkManagerImpl";
    public static String IsDmaRegionKey = "is_dma_region";
    public static String SdkVersionString = "8.9.0";
    public static String Utf8Name = "UTF-8";

    public static String ScrollForwardAction = "ACTION_SCROLL_FORWARD";
    public static String TopPicksUrl = "https://media.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
    public static String EmptyText = "";
    /**
     * Holds a single double-quote character, because the backslash only escapes it inside the
     * literal, so the string's length is 1.
     */
    public static String QuoteMark = "\"";
    public static String UnderlineStyle = "underline";
    public static String WebviewGameIdDisabledFlag = "CreateWebviewGameIdDisabled";
    public static String OwpPrefix = "owp";
    public static String TimeZoneKey = "time_zone";
    public static String EmptyValue = "";
    public static String MigrationsKey = "migrations";
    /**
     * Ends with a space so a trigger name can be appended directly, and under SQL rules IF NOT
     * EXISTS makes running the statement again do nothing once the trigger exists.
     */
    public static String CreateTempTriggerSql = "CREATE TEMP TRIGGER IF NOT EXISTS ";
    public static String SdkConfigErrorMessage = "Error getting sdk configurations";
    public static String MetadataFingerprintKey = "metadata_fingerprint";
    public static String NoDemandSourceMessage = "onInitBannerFail failed with no demand source";
    /**
     * Standard MIME type for H.264 video, the form media codec lookups expect.
     */
    public static String AvcMimeType = "video/avc";
    public static String MapperKey = "mapper";
    public static String DName = "d";
    public static String ProductTypeKey = "producttype";
    public static String RetryText = "Retry!";
    public static String AdNetworkKey = "adNetwork";
    /**
     * Format string with one %d slot: String.format(Sha224TagSizeError, 32) gives "Invalid tag
     * size in bytes 32; can be at most 28 bytes for SHA224".
     */
    public static String Sha224TagSizeError = "Invalid tag size in bytes %d; can be at most 28 bytes for SHA224";
    /**
     * The trailing underscore separates the prefix from what follows, e.g. "fallback_" + "banner"
     * gives "fallback_banner".
     */
    public static String FallbackPrefix = "fallback_";
    public static String BlockKey = "block";
    public static String ValueName = "value";
    public static String GmsPackageName = "com.google.android.gms";
    public static String EmptyString = "";
    public static String PreparationIncompleteMessage = "Loading finished before preparation is complete.";
    public static String ImageNameKey = "imagename";
    public static String OptionsKey = "options";
    public static String ElectronicLabel = "Electronic";
    public static String FunctionParamsKey = "functionParams";
    public static String SessionDepthKey = "sessionDepth";
    public static String ZziName = "zzi";
    /**
     * Same text as ValueName above but a separate field, so changing one does not change the
     * other.
     */
    public static String ValueField = "value";
    /**
     * Prefix ending in an underscore, e.g. VersionPrefix + 3 gives "version_3".
     */
    public static String VersionPrefix = "version_";
    public static String BuildBrandPrefix = "buildBrand_";
    public static String CteName = "cte";
    public static String ListenerKey = "listener";
    public static String ManifestType = "MANIFEST";
}
