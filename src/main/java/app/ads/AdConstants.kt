/*
 * Holds named string values for ad-related code: message fragments, keys, MIME types, a package
 * name, a class name and a URL. Each one is a mutable field on a singleton object, so readers see
 * the current value rather than a fixed constant. Nothing in this object reads or combines the
 * values.
 */
package app.ads

object AdConstants {
    /**
     * closeBrace and closeBraceSecond start with the same text but are separate fields.
     * Reassigning one leaves the other unchanged.
     */
    @JvmField var closeBrace: String = "}"
    @JvmField var destroyedActivityPrefix: String = "Destroyed(activity="
    @JvmField var noUnsupportedType: String = "NO_UNSUPPORTED_TYPE"
    @JvmField var sourceSeparator: String = ", source="
    @JvmField var legacyPrependAll: String = "legacy_prepend_all"
    @JvmField var builderBuildCall: String = "_builder.build()"
    @JvmField var copyOfResultSize: String = "copyOf(result, size)"
    @JvmField var auctionData: String = "auctionData"
    /**
     * audio/mp4a-latm is the standard MIME type for AAC audio carried in LATM framing.
     */
    @JvmField var mimeAacAudio: String = "audio/mp4a-latm"
    @JvmField var storageEventSendError: String = "Couldn't send storage event to WebApp"
    @JvmField var emptyString1: String = ""
    @JvmField var inefficientWriteString: String = "inefficientWriteStringNoTag"
    @JvmField var thisPlaceholder: String = "<this>"
    @JvmField var valueKey: String = "value"
    @JvmField var emptyString2: String = ""
    @JvmField var messages: String = "messages"
    @JvmField var changeBoundsClip: String = "android:changeBounds:clip"
    @JvmField var destroyBannerSuffix: String = ": destroyBanner()"
    @JvmField var parameters: String = "parameters"
    @JvmField var closeBraceSecond: String = "}"
    @JvmField var mediationAdUnitIdKey: String = "mediationAdUnitId"
    @JvmField var destroyNativeAdError: String = "destroyNativeAd - exception = "
    @JvmField var mimeG711Alaw: String = "audio/g711-alaw"
    @JvmField var placementName: String = "placementName"
    @JvmField var typeKey: String = "type"
    /**
     * MediaConstants.adTools has the same text but is an independent field.
     */
    @JvmField var adTools: String = "adTools"
    @JvmField var emptyString3: String = ""
    @JvmField var loadWithUrl: String = "loadWithUrl"
    @JvmField var svnDirectory: String = ".svn"
    @JvmField var emptyString4: String = ""
    @JvmField var debugModePrefix: String = "setting debug mode to "
    @JvmField var gmsMeasurementPackage: String = "com.google.android.gms.measurement"
    @JvmField var events: String = "events"
    @JvmField var tapjoyClassName: String = "com.tapjoy.Tapjoy"
    @JvmField var exclusiveWallpapersUrl: String = "https://wallpapers.example/scripts_n/v2/live_get_exclusive_wallpapers.php"
    @JvmField var systemName: String = "System"
    @JvmField var errorSeparator: String = ", error = "
    @JvmField var trackingTokenPrefix: String = "trackingToken_"
    @JvmField var sendDiagnosticEvent: String = "sendDiagnosticEvent"
    @JvmField var itName: String = "it"
    @JvmField var trueString: String = "TRUE"
    /**
     * MediaConstants.resumeBeforeInvokeMessage starts with this same text. Each field can be
     * changed without affecting the other.
     */
    @JvmField var resumeBeforeInvokeError: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var fxSuffix: String = "_fx"
    @JvmField var localName: String = "LOCAL"
    @JvmField var emptyString5: String = ""
    @JvmField var drawFrameError: String = "Failed to draw a frame"
    @JvmField var arrayBaseOffset: String = "arrayBaseOffset"
}
