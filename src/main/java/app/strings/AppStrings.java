/*
 * Holds a flat table of string constants (an error code, messages, map keys, a SQL fragment,
 * separators and a request address) that other code reads by field name. The class has no methods
 * and no logic linking its fields. Every field is public, static and not final, so there is one
 * shared copy per class loader, and any assignment anywhere changes the value that every later
 * reader sees.
 */
package app.strings;

public class AppStrings {
    public static String errorCodeA1601 = "A1601";
    /**
     * Holds the same text as unknownErrorFallback, but the two are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String unknownErrorMessage = "Unknown error";
    public static String vorbisCodecErrorMessage = "Error parsing vorbis codec private";
    public static String ttmlMimeType = "application/ttml+xml";
    public static String noNetworkConnectionKey = "no_network_connection";
    /**
     * Holds a complete HTTPS address with scheme, host and script path, so nothing needs to be
     * prepended to reach the endpoint.
     */
    public static String liveGalleryArrayUrl = "https://gallery.example/scripts_n/v2/live_get_gallery_array_GET.php";
    public static String ltoKey = "lto";
    public static String apiKey = "api";
    public static String simOperatorPath = "telephonyManager.simOperator";
    public static String bluetoothFeature = "bluetooth";
    /**
     * The trailing colon and space let a value be appended directly, so appending "X" gives "No
     * ViewHolder found for child: X".
     */
    public static String noViewHolderMessage = "No ViewHolder found for child: ";
    public static String unknownErrorFallback = "Unknown error";
    public static String peekByteArrayMethodName = "peekByteArray";
    /**
     * This field and emptyValue both hold the empty string, yet they stay independent fields.
     */
    public static String emptyString = "";
    /**
     * The leading and trailing spaces let it sit between two concatenated values without extra
     * padding.
     */
    public static String threadIdLabel = " Thread ID ";
    public static String emptyValue = "";
    public static String closeBracket = "]";
    public static String gatewayKey = "gateway";
    /**
     * Stops right after "in ", so it is not a complete statement until a parenthesised id list is
     * appended, for example "(1,2)".
     */
    public static String deleteEventsQuery = "DELETE FROM events WHERE _id in ";
    public static String decodeJobName = "DecodeJob";
    public static String fromKey = "from";
    public static String crunchyGenreName = "CRUNCHY";
    public static String gpsDestLatitudeRefKey = "GPSDestLatitudeRef";
    public static String untrustedCertMessage = "Failed to find a trusted cert that signed ";
    public static String applicationUserIdKey = "applicationUserId";
    /**
     * Begins with a comma so it can follow an earlier field in key=value text, for example "x"
     * plus this plus "y" gives "x,name=y".
     */
    public static String nameSeparator = ",name=";
    public static String paramsSeparator = ",params=";
    public static String dtKey = "dt";
    public static String workSpecIdKey = "KEY_WORKSPEC_ID";
    public static String zzrFieldName = "zzR";
    public static String managerInitStartedFlag = "IS_MANAGER_INIT_STARTED";
    public static String bannerRefreshResumedTag = "TROUBLESHOOT_BN_BANNER_REFRESH_RESUMED";
    public static String bhangraGenreName = "Bhangra";
    public static String audienceIdKey = "audience_id";
    /**
     * Opens with the closing quote of a quoted value, so "'" plus "foo" plus this gives "'foo' is
     * not recognised".
     */
    public static String notRecognisedSuffix = "' is not recognised";
    public static String androidPackagePrefix = "android.";
    public static String nullString = "null";
    public static String fidKey = "Fid";
    public static String dialKey = "dial";
    public static String expiresInSecsSeparator = ", expiresInSecs=";
    public static String partnerNameKey = "partnerName";
    public static String dataSourceKey = "dataSource";
    public static String nameKey = "name";
    public static String coordinatesSeparator = ", coordinates=";
    /**
     * Ends with "0x", so the id must be appended in hexadecimal, for example "1f" gives ":
     * Duplicate id 0x1f".
     */
    public static String duplicateIdMessage = ": Duplicate id 0x";
    public static String getInstanceCall = "getInstance()";
    public static String instanceCreatorsSeparator = ",instanceCreators:";
    public static String nestingProblemMessage = "Nesting problem.";
    public static String checkFailedMessage = "Check failed.";
    public static String childDrawerGravityPrefix = "Child drawer has absolute gravity ";
    public static String billingOverrideMessage = "Billing override value was set by a license tester.";
}
