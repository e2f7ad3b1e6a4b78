/*
 * Keeps further keys, labels and message prefixes as public static String fields with no methods,
 * for other code to read by name. Because none is final, the values live in this class at run time
 * rather than being copied into callers, and any class may overwrite them.
 */
package k5.strings;

/**
 * Only the implicit constructor is present; the fields are used statically.
 */
public class Labels {
    /**
     * typeKey and namedLabel repeat text that fields in the other classes here also hold, and
     * thisMarker matches OOJmQIAZzyZp; each is still a separate field. successPrefix,
     * expandErrorPrefix and creatingAdInstancePrefix end in a space so that detail can follow
     * directly after them.
     */
    public static String successPrefix = "success - ", itParameter = "$it", uiOrientationSuffix = " uiOrientation",
    expandErrorPrefix = "SDK encountered unexpected error in handling expand() request; ",
    arrayIndexScaleField = "arrayIndexScale", currentDataKey = "current_data",
    typeKey = "type", inParcelName = "inParcel", stringType = "string",
    constructorPrefix = "constructor '", receiverParameter = "$receiver",
    crashReporterVersionKey = "CrashReporterVersion", standardMenuAnchorMessage = "StandardMenuPopup cannot be used without an anchor",
    waterfallName = "waterfall", transportNameKey = "transport_name", thisMarker = "<this>",
    lgclidKey = "_lgclid", pageContainerAssetKey = "pageContainerAsset",
    messageKey = "message", modalityKey = "modality",
    tvShowSortValue = "TVSHOWSORT", resultKey = "result",
    galleryArrayUrl = "https://gallery-host.example/scripts_n/v2/get_gallery_array_GET.php",
    textDirectionHeuristicName = "getTextDirectionHeuristic", callbackTimeoutKey = "callback_timeout",
    vastSchemaErrorMessage = "VAST Schema validation error: VAST node at appropriate hierarchy not found.",
    advIdKey = "advId", creatingAdInstancePrefix = "creating ad instance for ", catCode = "CAT",
    customExpandName = "customExpand",
    dffCode = "dff", protobufConfigMessage = "Field has no @Protobuf config",
    chinaCdnName = "chinaCDN", closeParenOther = ")",
    hcdCode = "hcd",
    dKeyLangKey = "d-key-lang", faviconFileName = "favicon.ico",
    namedLabel = "named", appActiveKey = "appActive", gothicRockGenre = "Gothic Rock",
    enhancedClassifierExpression = "enhancedClassifier?.typeConstructor ?: constructor",
    auctionPerformanceNotAttemptedName = "ISAuctionPerformanceDidntAttemptToLoad",
    aesKeyStoreName = "aes_key_store",
    dailyPublicEventsCountKey = "daily_public_events_count";
}
