/*
 * Provides message texts, keys, call fragments and protocol names as public static String fields,
 * with no methods. Fragments with a leading space, trailing space or open parenthesis are joined
 * to other text by callers.
 */
package sdk.common;

public class SdkStrings {

    /**
     * The leading space lets it follow a name directly: "task" + TerminatedSuffix gives "task was
     * terminated".
     */
    public static String TerminatedSuffix = " was terminated";
    public static String StoreEventListenerKey = "storeEventListener";
    /**
     * Ends with "= " so the waterfall text can be appended directly.
     */
    public static String WaterfallPrefix = "auction waterfallString = ";
    public static String ViewModelOwnerMessage = "CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`";
    public static String PrivacyUpdateMethod = "getPrivacyUpdateRequest";
    public static String SubtypeKey = "subtype";
    public static String OpusCodec = "opus";
    /**
     * Protocol buffer field type name for a signed 32-bit integer using zigzag encoding.
     */
    public static String Sint32Type = "SINT32";
    public static String SuperStateMessage = "superState must not be null";
    public static String NotReadyState = "not_ready";
    public static String DelegateKey = "delegate";
    public static String EmptyMarker = "";
    /**
     * Standard TLS cipher suite name: DHE key exchange, RSA authentication, AES-128 in CBC mode,
     * and SHA-256 as the MAC hash.
     */
    public static String Tls128Cipher = "TLS_DHE_RSA_WITH_AES_128_CBC_SHA256";
    public static String CoppaKey = "unityads_coppa";
    public static String InstallRefInfoUrl = "https://www.backend.example/scripts/install_ref_info.php";
    public static String NewBuilderCall = "newBuilder()";
    public static String IdFactoryKey = "idFactory";
    public static String SyntaxPrefix = "syntax_";
    public static String EmptyTail = "";
    /**
     * Begins with a newline, so when appended to another message it starts on a new line.
     */
    public static String BuggyStreamMessage = "\nThe InputStream implementation is buggy.";
    public static String TempKey = "temp";
    public static String ReasonKey = "reason";
    public static String SdkVersionKey = "sdkVersion";
    public static String GetInstanceMethod = "getInstance";
    public static String ThisMarker = "<this>";
    public static String OmidNotStartedMessage = "OMID Session has not started";
    public static String InstanceInfoKey = "instanceInfo";
    public static String GdprKey = "gdpr";
    /**
     * Same text as the platform's connectivity service name, the key for getSystemService.
     */
    public static String ConnectivityService = "connectivity";
    public static String AuctionKey = "auction";
    public static String SystemUpdateEvent = "system_app_update";
    /**
     * Leaves the parenthesis open for arguments and a closing parenthesis to follow.
     */
    public static String AppInfoCall = "getApplicationInfo(";
    public static String ContextKey = "context";
    /**
     * Same text as ThisMarker, kept as a separate field.
     */
    public static String ThisMarkerAlt = "<this>";
    public static String MultipleRecordsMessage = "Got multiple records for app, expected one. appId";
    public static String EngNoSoundCode = "ENG_NO_SOUND";
    public static String Utf8Label = "UTF-8";
    public static String GwCode = "GW";
    public static String OnSuccessTaskMessage = "onSuccessTask is not implemented";
    public static String RowIdKey = "rowId";
    public static String AdUnitKey = "adUnit";
    /**
     * The trailing space separates the prefix from the detail appended after it.
     */
    public static String SendRequestErrorPrefix = "exception while sending request ";
    public static String ThemePrefsKey = "APPTHEMEPREFN";
    /**
     * Only message text; nothing here checks that setData runs before parseHeader.
     */
    public static String SetDataMessage = "You must call setData() before parseHeader()";
    public static String EmptyBody = "";
    public static String MigrationAttemptKey = "ATTEMPT_MIGRATION";
    public static String WebviewTimeoutKey = "create_webview_timeout";
    public static String ToBuilderCall = "this.toBuilder()";
}
