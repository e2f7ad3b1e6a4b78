/*
 * Collects string values used around ad loading and display as public static fields with no
 * methods: JSON and map keys, log and error message fragments, format patterns, an SQL statement
 * and HTML span openers. Other code reads them in place, so there is no shared flow or call order.
 * Any code can reassign a field because none is final.
 */
package strings.ads;

public class AdConstants {
  public static String receiverTypeKey = "receiverType";
  
  public static String nativeAdLoadErrorMessage = "failed to load native ad: unexpected error";
  
  public static String superDefaultArgsError = "Super calls with default arguments not supported in this target, function: fetch";
  
  /**
   * emptyText, blankText and emptyValue all hold the empty string and compare equal; they stay
   * interchangeable only while none of them is reassigned.
   */
  public static String emptyText = "";
  
  public static String nameKey = "name";
  
  public static String blankText = "";
  
  public static String bfreqKey = "bfreq";
  
  public static String msgIdKey = "msgId";
  
  public static String gbraidKey = "gbraid";
  
  public static String offerWallSuccessCallPrefix = "onShowOfferWallSuccess(";
  
  public static String adStorageConsentType = "AD_STORAGE";
  
  public static String contextKey = "context";
  
  public static String webViewDataSeparator = ", webViewData=";
  
  public static String p0Key = "p0";
  
  public static String sizeReadInvalidMessage = "Size read is invalid start=";
  
  public static String isBiddingInstanceKey = "isbiddinginstance";
  
  public static String compressAuctionRequestName = "compressAuctionRequest";
  
  public static String progressIntervalKey = "progressInterval";
  
  /**
   * Needs a string and then an integer: String.format(threadNameFormat, "Worker", 3) gives "Worker
   * Thread #3". Passing a non-integer for %d throws IllegalFormatConversionException.
   */
  public static String threadNameFormat = "%s Thread #%d";
  
  /**
   * IF EXISTS lets the statement succeed even when the table has not been created.
   */
  public static String dropVideoSpeedTableSql = "DROP TABLE IF EXISTS video_speed";
  
  public static String aliasKey = "a";
  
  public static String menuShortcutsConfigKey = "config_showMenuShortcutsWhenKeyboardPresent";
  
  public static String notJsonArrayMessage = "Not a JSON Array: ";
  
  public static String dynamicValue = "dynamic";
  
  public static String laUrlSample = "<LA_URL>https://x</LA_URL>";
  
  public static String versionPrefix = "version_";
  
  public static String invalidConsentMessage = "Ignoring invalid consent setting";
  
  public static String backoffDelayKey = "backoff_delay_duration";
  
  public static String doubleSpace = "  ";
  
  public static String getVisibilityName = "getVisibility";
  
  public static String attributionEligibilityKey = "attribution_eligibility_status";
  
  public static String emptyValue = "";
  
  /**
   * The %s is filled with a color value, and the caller must still supply the closing span tag,
   * since this text only opens one.
   */
  public static String colorSpanFormat = "<span style='color:%s;'>";
  
  public static String classKind = "CLASS";
  
  /**
   * Ends with a comma and a space so further cache directives can be appended after it.
   */
  public static String onlyIfCachedHeader = "only-if-cached, ";
  
  public static String inMobiOlderVersionMessage = ") of the InMobi SDK is available! You are currently on an older version (Version 10.6.3). Please download the latest InMobi SDK from ";
  
  public static String liveWallpaperHint = "Set 'Live Wallpaper'";
  
  public static String adSizeErrorMessage = "Can't create AdSize using this width and height.";
  
  public static String activityRecognitionPermission = "activity_recognition";
  
  public static String loadUrlInWebViewPrefix = "loadUrlInWebView ";
  
  public static String indexPrefix = "Index: ";
  
  public static String itKey = "it";
}
