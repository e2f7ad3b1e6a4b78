/*
 * Groups fixed strings as public static fields with no methods, so callers read them directly by
 * class name. None are final, so a value assigned at run time replaces the literal for every later
 * reader.
 */
package bg.strings;

public class AppStringConstants {
    public static String sslDhAnonCipherSuite = "SSL_DH_anon_WITH_DES_CBC_SHA";
    /**
     * This is the standard Java algorithm name for MD5, the form that MessageDigest.getInstance
     * accepts.
     */
    public static String hashAlgorithmMd5 = "MD5";
    public static String nullTransformerMessage = "Null transformer";
    public static String providerNameKey = "providerName";
    public static String packageNameKey = "package_name";
    public static String missingPropertiesMessage = "Missing required properties:";
    public static String floatArrayPath = "/FloatArray";
    public static String webViewActionEmptyAdIdMessage = "performWebViewAction fail - adViewId is empty";
    public static String integerTypeName = "INTEGER";
    public static String kCallableName = "KCallable";
    public static String contentJsonKey = "contentJson";
    public static String keyParameterOrderMessage = "build() called before setKeyGenParameterSpec or setKeyScheme.";
    public static String checkedStateSeparator = " CheckedState=";
    public static String xt1033DeviceCode = "XT1033";
    public static String ext1Key = "ext1";
    public static String additionalFilesPrefix = "additionalFiles_";
    public static String failedSuffix = " failed";
    public static String bitFieldPrefix = "bitField0_";
    /**
     * Holds code text as data only; this class never runs it as an expression.
     */
    public static String nameAsStringExpression = "name.asString()";
    public static String payloadPrefix = "payload_";
    public static String cannotResetMarkMessage = "Cannot reset to unset mark position";
    public static String genericErrorMessage = "We're sorry, some error occurred. we will investigate it";
    public static String reasonKey = "reason";
    public static String measurementBatchKey = "measurement_batch";
    public static String connectivityAdapterCreatedMessage = "created ConnectivityAdapter with strategy ";
    public static String erasKey = "eras";
    public static String pvSuffix = "_pv";
    /**
     * This has the same text as classicTypeSystemContextMessage in
     * app.messages.MiscStringConstants. The two fields are separate, so changing one leaves the
     * other as it is.
     */
    public static String classicTypeSystemErrorMessage = "ClassicTypeSystemContext couldn't handle: ";
    public static String notEqualsSeparator = " != ";
    public static String providerKey = "provider";
    public static String priorityKey = "PRIORITY";
    /**
     * The %s placeholder takes one argument under String.format: format(showNotLoadedAdMessage,
     * "home") gives "Cannot show ad that is not loaded for placement home".
     */
    public static String showNotLoadedAdMessage = "Cannot show ad that is not loaded for placement %s";
    public static String adapterErrorTypeInternal = "ADAPTER_ERROR_TYPE_INTERNAL";
    public static String flagsExtensionExpression = "proto.getExtension(JvmProtoBuf.flags)";
    public static String productTypeKey = "producttype";
    public static String motionEasingMessage = "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.";
}
