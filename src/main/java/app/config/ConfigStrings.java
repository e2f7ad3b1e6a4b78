/*
 * Holds a flat set of shared text values as public static String fields on ConfigStrings, with no
 * methods, so other code reads each value by field name. None of the fields is final, so none is a
 * compile-time constant. Each read fetches the current value, and an assignment made anywhere
 * changes what every later reader sees. Class initialization sets each field from its literal
 * before first use, and nothing else orders access.
 */
package app.config;

public class ConfigStrings {
    public static String initializerKey = "initializer";
    public static String errorCodeKey = "errorCode";
    public static String logLevelKey = "logLevel";
    public static String dotSeparator = ".";
    /**
     * Holds the Android RecognizerIntent extra name for the language model, written out as its
     * literal string.
     */
    public static String languageModelExtra = "android.speech.extra.LANGUAGE_MODEL";
    public static String keyName = "key";
    public static String sdkVersionKey = "sdkVersion";
    public static String adUnitSettingsKey = "mAdUnitSettings";
    public static String slashSeparator = "/";
    public static String typeKey = "type";
    public static String notImplementedMessage = "An operation is not implemented.";
    public static String nullProcessMessage = "Null processName";
    public static String appSuffix = " app";
    public static String indexKey = "index";
    /**
     * The leading space lets this text follow another word when concatenated, without adding a
     * separator.
     */
    public static String cleartextNotPermittedMessage = " not permitted by network security policy";
    public static String braceOpen = "} (";
    public static String layersKey = "layers";
    public static String backStackMessage = "Not on back stack";
    public static String reverseKey = "reverse";
    public static String overrideUrlLoadingMethod = "shouldOverrideUrlLoading";
    public static String defaultToStringCall = "getDefault().toString()";
    public static String leftfieldName = "Leftfield";
    public static String notReadyStatus = "not_ready";
    public static String transIdMethodCall = "getTransId(timeStamp, instanceName)";
    public static String codePointMessage = "Unexpected code point: ";
    public static String cvsName = "CVS";
    /**
     * Matches the synthetic field name Java uses for an inner class's reference to its enclosing
     * instance, so it suits a reflective lookup of that field.
     */
    public static String outerThisKey = "this$0";
    public static String unitNullCheck = "unit == null";
    public static String lifecycleFlowMethod = "getLifecycleFlow";
    public static String arcPrefix = "arc.";
    public static String bytesUnit = "BYTES";
    public static String openUrlMethod = "openUrl";
    public static String chipIconHint = "Please set left drawable using R.attr#chipIcon.";
    public static String authTokenKey = "AuthToken";
    public static String bitStreamRevisionMessage = "unsupported bit stream revision";
    public static String invalidMarkerMessage = "Invalid marker:";
    public static String blankF = "";
    /**
     * Fully qualified class name, in the form needed to load the class by name at run time rather
     * than link to it directly.
     */
    public static String rtmpDataSourceClassName = "com.google.android.exoplayer2.ext.rtmp.RtmpDataSource";
    public static String contentUpdateDelayKey = "trigger_content_update_delay";
    public static String batteryLevelPrefix = "batteryLevel_";
    public static String privacyConsentKey = "privacy.consent";
    public static String initFailedMessage = "init() had failed";
}
