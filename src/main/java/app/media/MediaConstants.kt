/*
 * Collects named string values for media and ad code: keys, type names, MIME and codec
 * identifiers, a cipher transformation and error messages. As in AdConstants, each value is a
 * mutable @JvmField on a singleton, read and written directly with no accessor logic.
 */
package app.media

/**
 * Every field here is var, so any caller can reassign it at run time. Code that reads the field
 * afterwards gets the new value, not the initial literal.
 */
object MediaConstants {
    @JvmField var httpUrlFetcherName: String = "HttpUrlFetcher"
    /**
     * The Kotlin literal escapes both characters, so the stored value is two characters: a
     * backslash followed by a double quote.
     */
    @JvmField var escapedQuote: String = "\\\""
    @JvmField var fixed64Type: String = "FIXED64"
    @JvmField var ndSuffix: String = "_nd"
    @JvmField var builderName: String = "builder"
    @JvmField var idKey: String = "id"
    @JvmField var vp8lFourcc: String = "VP8L"
    @JvmField var functionParams: String = "functionParams"
    @JvmField var appName: String = "app"
    @JvmField var oldApiInitInProgress: String = "Old Api init in progress"
    @JvmField var gmtZone: String = "GMT"
    @JvmField var adNetwork: String = "adNetwork"
    @JvmField var builderGetSessionIdCall: String = "_builder.getSessionId()"
    @JvmField var hmacKeyTypeUrl: String = "type.googleapis.com/google.crypto.tink.HmacKey"
    @JvmField var contentKey: String = "content"
    @JvmField var microVideoTag: String = "GCamera:MicroVideo"
    @JvmField var emptyString6: String = ""
    @JvmField var emptyString7: String = ""
    @JvmField var notification: String = "notification"
    @JvmField var mapEntries: String = "map.entries"
    @JvmField var emptyCharSequenceError: String = "Char sequence is empty."
    @JvmField var divTag: String = "div"
    @JvmField var statusKey: String = "status"
    @JvmField var errorKey: String = "error"
    /**
     * Its text matches AdConstants.adTools, but it is a separate field with its own value.
     */
    @JvmField var adTools: String = "adTools"
    @JvmField var resumeBeforeInvokeMessage: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var adapterNotNativeError: String = "adapter not instance of AdapterNativeAdInterface"
    @JvmField var stringType: String = "string"
    @JvmField var vendorKey: String = "vendor"
    @JvmField var seekIdMissingError: String = "Mandatory element SeekID or SeekPosition not found"
    /**
     * This is a javax.crypto Cipher transformation string: AES in counter mode with no padding.
     * Input therefore need not be a multiple of the block size.
     */
    @JvmField var aesCtrNoPadding: String = "AES/CTR/NOPADDING"
    @JvmField var opusCodecId: String = "A_OPUS"
    @JvmField var placementNotLoaded: String = "placement_not_loaded"
    @JvmField var experiments: String = "experiments"
    /**
     * audio/vnd.dts.hd is the standard MIME type for DTS-HD audio.
     */
    @JvmField var mimeDtsHd: String = "audio/vnd.dts.hd"
    @JvmField var providerSourcePrefix: String = "Provider(sourceName="
    @JvmField var keyTooShortError: String = "key too short"
    /**
     * Its text matches AdConstants.thisPlaceholder. Reassigning either field does not change the
     * other.
     */
    @JvmField var thisPlaceholder2: String = "<this>"
    @JvmField var copyOfThisNewSize: String = "copyOf(this, newSize)"
    @JvmField var upDirection: String = "up"
}
