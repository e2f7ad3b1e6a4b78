/*
 * Keeps error messages, keys, flag names and short literals as public static strings with no
 * logic. Callers read the fields directly and no call order applies. Since the fields are not
 * final, a value assigned at runtime replaces the text for every later reader.
 */
package texts.errors;

public class ErrorConstants {
  public static String deepLinkSchemeError = "InMobiDeepLinkScheme url is Empty or null";
  
  public static String valueKey = "value";
  
  public static String panellDKey = "panell_d";
  
  public static String nullClockMessage = "Null clock";
  
  public static String cascadeAction = "CASCADE";
  
  public static String audioKey = "audio";
  
  public static String resetDataErrorMessage = "Failed to reset data on the service: remote exception";
  
  public static String mapFieldSchemaClassName = "com.google.protobuf.MapFieldSchemaFull";
  
  public static String clickKey = "click";
  
  public static String storeNullSafelistFlag = "measurement.service.store_null_safelist";
  
  public static String initRetryInterruptedMessage = "Init retry interrupted";
  
  public static String blueColorName = "blue";
  
  public static String impressionIdKey = "impressionId";
  
  public static String imageExistsMessage = "Image already Exists!";
  
  public static String placementIdPrefix = "placementId = ";
  
  public static String sdkCollectedSource = "sdk-collected";
  
  public static String eventKey = "event";
  
  public static String loadKey = "load";
  
  public static String lastSuspendedCausePrefix = "lastSuspendedCause=";
  
  public static String tgtsPrefix = "tgts(";
  
  /**
   * A single line-feed character rather than the platform line separator, so text built with it
   * uses \n on every system.
   */
  public static String newline = "\n";
  
  public static String tconTag = "TCON";
  
  public static String adapterTypeMessage = "adapter not instance of AdapterBannerInterface";
  
  public static String rwMode = "rw";
  
  /**
   * Holds a closing quote, a parenthesis and a semicolon, so it fits only after text that opened a
   * quoted call argument.
   */
  public static String scriptSuffix = "');";
  
  public static String failedRequirementMessage = "Failed requirement.";
}
