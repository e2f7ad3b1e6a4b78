/*
 * Holds plain text values as public static fields with no methods, read by class name. The fields
 * are not final, so each read sees the current value and any assignment changes it for every
 * reader.
 */
package app.messages;

public class MiscStringConstants {
    public static String loadWithResponseMessage = "load with response";
    public static String impressionCallbackMessage = "callback - onAdImpression";
    public static String listIteratorName = "ListIterator";
    public static String startFromNameKey = "startFromName";
    public static String getByteName = "getByte";
    public static String outOfQuotaPolicyKey = "out_of_quota_policy";
    public static String emptyKeysetMessage = "empty keyset";
    public static String contentEncodingHeader = "Content-Encoding";
    public static String emptyString = "";
    /**
     * The leading space and the trailing ': ' make this a middle piece of a message: a name goes
     * before it and the failure cause goes after it.
     */
    public static String notAvailableMessage = " is not available on this device. Connection failed with: ";
    public static String adTypeKey = "adType";
    public static String subscriptionCancelKey = "app_store_subscription_cancel";
    public static String notArrayTypeMessage = "Not an array type: ";
    public static String companionObjectName = "CompanionObject";
    public static String programmaticBannerMessage = "Banner started in programmatic mode";
    public static String spHostSeparator = ", spHost=";
    public static String weeklyKey = "weekly";
    public static String descriptorKey = "descriptor";
    public static String npaSuffix = "_npa";
    public static String failedQuoteSuffix = "\", 'failed', \"";
    public static String smashPrefix = "smash = ";
    public static String packageNotFoundMessage = "Could not find package. appId";
    public static String reasonCodeSeparator = ", reasonCode=";
    public static String errorPrefix = "error = ";
    public static String jpopName = "Jpop";
    public static String sfixed32ListPackedName = "SFIXED32_LIST_PACKED";
    public static String versionNameSeparator = ", versionName=";
    public static String realtimeKey = "realtime";
    public static String classicTypeSystemContextMessage = "ClassicTypeSystemContext couldn't handle: ";
    public static String lName = "L";
    /**
     * Regex for a duration: any number of hour digits (even none), then minutes and seconds whose
     * first digit is 0 to 5, then an optional colon and three digits. So '1:05:30' and
     * '12:34:56:789' fit, but '1:60:00' does not.
     */
    public static String durationPattern = "\\d*:[0-5][0-9]:[0-5][0-9](:[0-9][0-9][0-9])?";
    public static String aftsName = "AFTS";
    public static String placementIdPrefix = "placementId = ";
}
