/*
 * Groups display, ad and config texts as public static String fields with no methods or state of
 * their own. Each value is a single literal set when the class loads, but since the fields are not
 * final they can be reassigned at run time. emptyString, emptyValue and emptyContent all hold the
 * empty string, and several fields are prefixes or suffixes meant to be joined with runtime
 * values.
 */
package app.display.constants;

public class DisplayStrings {
    public static String kwCode = "KW";
    /**
     * It starts with a space so it can follow a name directly: "view" + isNullSuffix gives "view
     * is null".
     */
    public static String isNullSuffix = " is null";
    public static String alreadyAttachedMessage = "Already attached";
    public static String commaSeparator = ",";
    public static String clockWallpaperName = "clockWallpaper";
    public static String emptyString = "";
    public static String networkErrorReason = "networkError";
    /**
     * It opens a brace and ends with "=", so the next value is appended straight after; for
     * example, multiClassKeyPrefix + "a" + closingBrace gives "MultiClassKey{first=a}".
     */
    public static String multiClassKeyPrefix = "MultiClassKey{first=";
    public static String samplesPerPixelTag = "SamplesPerPixel";
    public static String pairsKey = "pairs";
    public static String l3Code = "L3";
    public static String setForceClosePrefix = "setForceClose(";
    public static String deviceVolumeKey = "deviceVolume";
    public static String deniedReason = "denied";
    public static String uiModeKey = "uimode";
    public static String closingBrace = "}";
    public static String connectionKey = "connection";
    public static String pathKey = "path";
    public static String outerThisName = "this$0";
    public static String endDateTimeKey = "TOBEENDEDDATENTIME";
    public static String topPickKey = "toppick";
    public static String keyName = "key";
    public static String adInfoParamName = "$adInfo";
    public static String ordersKey = "orders";
    public static String bottomUpDirection = "BOTTOM_UP";
    public static String emptyValue = "";
    public static String vendorConsentsKey = "IABTCF_VendorConsents";
    /**
     * When followed by an offset it forms a custom ID that java.util.TimeZone.getTimeZone accepts,
     * such as "GMT+10" or "GMT+05:30".
     */
    public static String gmtPrefix = "GMT+";
    public static String downloaderName = "PRDownloader";
    public static String typeUrlPrefix = "typeUrl_";
    public static String emptyTrackersMessage = "empty trackers";
    public static String adViewerClickedAction = "com.unity3d.services.ads.api.AdViewer.clicked";
    public static String metaDataValueLongKey = "META_DATA_VALUE_LONG";
    public static String emptyContent = "";
    public static String timerKey = "TIMER";
    /**
     * It ends with "- ", so an ID appended right after reads "...placementId - 123".
     */
    public static String initBannersFailMessage = "initBanners: failed with placementId - ";
    public static String destroyPreviousAdMessage = "destroying previous ad with placementId ";
    public static String messageKey = "message";
    public static String interstitialManagerName = "InterstitialUnifiedAdManager";
    public static String itParamName = "$it";
    public static String dispatchConfigWarning = "Do not call dispatchConfigurationChanged() on host. Host implements OnConfigurationChangedProvider and automatically dispatches configuration changes to fragments.";
    public static String myTargetName = "MyTarget";
    public static String markupTypeKey = "markupType";
    public static String reasonUnspecified = "REASON_UNSPECIFIED";
}
