/*
 * Collects texts such as map keys, log prefixes, header names, an SQL statement and a cipher suite
 * name as public static String fields, with no methods. Nothing here is computed; every value is a
 * single literal. int64Type and int64Label hold the same text but are separate non-final fields,
 * so one can be reassigned without affecting the other.
 */
package app.runtime.constants;

public class RuntimeStrings {
  public static String reasonKey = "reason";
  public static String didRequestFullScreen = "didRequestFullScreen";
  public static String getTagCompanionText = "access$getTAG$cp(...)";
  /**
   * It begins with ". " so it is appended after text that has no closing period of its own.
   */
  public static String viewHolderDetachMessage = ". ViewHolders should be fully detached before resetting.";
  public static String topicsAvailable = "TOPICS_AVAILABLE";
  public static String impressionOwnerNone = "Impression owner is none";
  public static String receiverMarker = "<this>";
  public static String adapterKey = "adapter";
  public static String mkVersionHeader = "mk-version";
  public static String int64Type = "INT64";
  public static String makeName = "make";
  public static String cameraMotionMimeType = "application/x-camera-motion";
  public static String appInfoFailPrefix = "onGetApplicationInfoFail(";
  public static String loadWithRetrySuccess = "loadWithRetry success";
  public static String cachedResponsePrefix = "CachedResponse(cachedAppKey=";
  public static String workerFactoryName = "WorkerFactory";
  public static String nameEmptyMessage = "Name is null or empty";
  public static String appContextKey = "appContext";
  public static String int64Label = "INT64";
  public static String vttCueHeaderMessage = "Incomplete vtt cue box header found.";
  public static String soapActionHeader = "SOAPAction";
  public static String adContainerKey = "adContainer";
  public static String heightKey = "height";
  public static String typeKey = "type";
  public static String callableName = "callable";
  /**
   * The dollar sign and braces are ordinary characters in this string, but String.replaceAll would
   * read them as regex and group-reference syntax, so a literal swap needs String.replace.
   */
  public static String auctionMacroPlaceholder = "${AUCTION_MBR}";
  public static String videoDescriptorErrorPrefix = "Exception while getting videoDescriptor - ";
  public static String contextKey = "context";
  public static String sessionEndQueuingMessage = "session end - queuing result";
  public static String eKey = "e";
  public static String emptyText = "";
  public static String fullRequestBytesExpr = "fullRequest.toByteArray()";
  /**
   * This is a standard TLS cipher suite name as used by javax.net.ssl, for example in
   * SSLSocket.setEnabledCipherSuites, which throws IllegalArgumentException for a name the runtime
   * does not support.
   */
  public static String tlsCipherSuite = "TLS_RSA_WITH_AES_256_GCM_SHA384";
  public static String internalTrackerKey = "internalTracker";
  public static String adToolsParamName = "$adTools";
  /**
   * The statement adds a column, so running it on an events table that already has
   * payload_encoding fails with a duplicate-column error; it must run only once per table.
   */
  public static String alterEventsPayloadSql = "ALTER TABLE events ADD COLUMN payload_encoding TEXT";
  public static String remoteServiceName = "zzd";
  public static String toBuilderExpr = "this.toBuilder()";
  public static String liveDarkenIntensity = "LIVE_DARKEN_INTENSITY";
  public static String inconsistentStatePrefix = "Inconsistent state ";
  public static String fileSystemKey = "fileSystem";
  public static String closeLabel = "Close";
  public static String adInfoLogPrefix = "onAdLoaded() adInfo = ";
  public static String shortCodeValue = "z7";
  public static String rootLocale = "ROOT";
  public static String placementFailurePrefix = "Notifying failure  to ad unit with placement ID (";
}
