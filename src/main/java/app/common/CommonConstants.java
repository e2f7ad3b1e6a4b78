/*
 * Holds a flat set of shared string values (permission names, map and JSON keys, log and error
 * message fragments, format patterns, SQL text and tag markers) as public static fields of one
 * class with no methods. Callers read the fields directly, so nothing is computed here and no call
 * order is needed. No field is final, so any code in the program can reassign one, and every later
 * reader then sees the new value. Identical literals, such as the two empty strings and the two
 * "ad" keys, start out as the same interned object but stop being so once one of them is
 * reassigned.
 */
package app.common;

public class CommonConstants {
  public static String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
  
  public static String errorReporterKey = "errorReporter";
  
  public static String liveAllTimeOfDay = "LIVETOBECAHNGEWALLTIMEOFTHEDAY";
  
  public static String namedKey = "named";
  
  /**
   * Ends with a space so a caller can append the offset number directly; concatenating 4 gives "No
   * view at offset 4".
   */
  public static String noViewAtOffsetMessage = "No view at offset ";
  
  public static String xKey = "x";
  
  public static String contentPlayheadTag = "[CONTENTPLAYHEAD]";
  
  public static String rootContainerKey = "rootContainer";
  
  public static String appClearDataKey = "app_clear_data";
  
  public static String adKey = "ad";
  
  public static String createWebviewTimeoutKey = "CreateWebviewTimeout";
  
  public static String coordinatorLayoutNotFoundMessage = "Could not find CoordinatorLayout descendant view with id ";
  
  public static String elementsKey = "elements";
  
  public static String openParen = "(";
  
  public static String between35and44Value = "between35and44";
  
  public static String deviceVolumeMethod = "com.unity3d.services.core.api.DeviceInfo.getDeviceVolume";
  
  public static String omxGooglePrefix = "omx.google.";
  
  public static String imageKey = "IMAGE";
  
  /**
   * LIMIT 1 caps the result at a single row, so a reader gets at most one upload timestamp, and no
   * row at all when the table is empty.
   */
  public static String lastMetricsUploadQuery = "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1";
  
  public static String fromPrefix = "from ";
  
  /**
   * Holds the same text as adKey, so the two compare equal with equals and can be swapped only
   * while neither is reassigned.
   */
  public static String adTypeKey = "ad";
  
  public static String visibilityRunnableRunTag = "VisibilityRunnable run";
  
  /**
   * Same empty text as blankString below; both begin as one interned instance.
   */
  public static String emptyString = "";
  
  public static String applicationUserAgeKey = "applicationUserAge";
  
  public static String pubContentKey = "pubContent";
  
  public static String maleKey = "male";
  
  public static String emptyConsentMessage = "Ignoring empty consent settings";
  
  public static String tlsKrb5CipherSuite = "TLS_KRB5_EXPORT_WITH_DES_CBC_40_MD5";
  
  public static String assignmentErrorMessage = "Exception while assigning - ";
  
  public static String blankString = "";
  
  public static String actionConstraintsChangedName = "ACTION_CONSTRAINTS_CHANGED";
  
  public static String controllerActivityName = "ControllerActivity";
  
  public static String textCombineUprightSpanTag = "<span style='text-combine-upright:all;'>";
  
  public static String initMethodName = "<init>";
  
  public static String autoMetadataSeparator = ", autoMetadata=";
  
  public static String renderLambdaToStringText = "renderLambdaToString(this)";
  
  public static String rKey = "r";
  
  public static String ttmlParameterNamespace = "http://www.w3.org/ns/ttml#parameter";
  
  public static String bodyTypeSeparator = ", bodyType=";
  
  public static String declarationTypeParametersPath = "declaration.typeConstructor.parameters";
  
  public static String segmentsFirstCall = "segments.first()";
  
  public static String aKey = "a";
  
  /**
   * Takes one argument for %s; String.format(constraintsMetFormat, "job1") yields "Constraints met
   * for job1".
   */
  public static String constraintsMetFormat = "Constraints met for %s";
  
  public static String adDataVersionPrefix = "adDataVersion_";
  
  public static String pauseCalledMessage = "pause called";
  
  public static String initStateNoneValue = "INIT_STATE_NONE";
  
  public static String auctionSettingsKey = "auctionSettings";
  
  public static String deviceSeparator = ", device=";
  
  public static String unregisteredLauncherMessage = "Attempting to launch an unregistered ActivityResultLauncher with contract ";
  
  public static String notNullArgumentMessage = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
  
  public static String deviceOsKey = "deviceOS";
  
  /**
   * The leading dollar sign is part of the key text and must be kept when matching against it.
   */
  public static String originKey = "$origin";
  
  public static String enumEntryTag = "ENUM_ENTRY";
  
  public static String pingInWebViewMessage = "JavaScript called pingInWebView() URL: >>> ";
  
  public static String invalidEnrichedAdmMessage = "loadRewardedVideoWithAdm invalid enriched adm";
  
  public static String osVersionKey = "osVersion";
  
  public static String unexpectedTlsVersionMessage = "Unexpected TLS version: ";
  
  public static String mp4CeaMimeType = "application/x-mp4-cea-608";
  
  public static String glinfoFileName = "glinfo.pb";
  
  public static String authErrorValue = "AUTH_ERROR";
  
  public static String privacyIconKey = "privacyIcon";
}
