/*
 * Collects keys, message prefixes, SQL text and other literals as public static String fields,
 * declared in a single statement and read by name. With no final modifier, each field gets its
 * declared value once when the class is initialized and can then be replaced by any class at run
 * time.
 */
package ia.strings;

/**
 * No instance state or methods; every field is static.
 */
public class Messages {
    /**
     * placementIdKey and placementKey hold the same text, as do closeParen and closeParenAlt, yet
     * they stay independent fields. dropAlbumTableSql uses IF EXISTS, so running it when the table
     * is absent does not fail. oneMonthPeriod is an ISO 8601 one-month duration, and
     * usAsciiCharset is a standard charset name that Charset.forName accepts. Prefix fields end in
     * a space or ": " so that an appended value reads apart from them.
     */
    public static String nameKey = "name", baseUrlKey = "baseURL", refHtmlKey = "REF_HTML",
    offerWallSuccessCallback = "onShowOfferWallSuccess", placementIdKey = "placement",
    rgbaType = "rgba", closeParen = ")",
    placementKey = "placement", tcfDataEnabledKey = "google_analytics_tcf_data_enabled",
    zzeCode = "zze", recoverTrialsKey = "recoverTrials", refillBufferMessage = "refillBuffer() called when ",
    zipExtension = ".zip",
    closeParenAlt = ")", defaultInstanceMessage = "Default instance must be immutable.",
    pathSegmentsMessage = "More than two path segments: ", parameterKey = "parameter",
    inlineType = "inline", completeState = "complete", typeKey = "type", contextKey = "context",
    indexPrefix = "Index: ", dropAlbumTableSql = "DROP TABLE IF EXISTS `album_info`",
    ironSourceName = "ironSource", abCode = "AB", unifiedIdsExceptionPrefix = "Exception caught in getUnifiedIds : ",
    rotaryFlingVelocityResource = "config_viewMinRotaryEncoderFlingVelocity",
    noCandidatesMessage = "No candidates available for auctioning", inContextOfSeparator = " in context of ",
    blanchedAlmondColor = "blanchedalmond", nullReportFileMessage = "Null reportFile",
    switchToSourceServiceAction = "SWITCH_TO_SOURCE_SERVICE", undefinedValue = "UNDEFINED", timestampKey = "ts",
    biddingDataExceptionPrefix = "prepareAuctionCandidates - exception while calling smash.getBiddingData - ",
    renderViewKey = "renderView", audioSinkErrorMessage = "Audio sink error", usAsciiCharset = "US-ASCII",
    emptyValue = "", earlyInitSuffix = ": earlyInit",
    termsAgreementText = "By continuing, you agree to the Terms of Service and Privacy Policy",
    blankValue = "", generalPurposeFlagsErrorMessage = "Could not read enough bytes for generalPurposeFlags",
    audioAdUnitTrackerMessage = "adding audioAdUnit1 to reference tracker", oneMonthPeriod = "P1M",
    impressionTrackerRemovedMessage = "Activity destroyed, removing impression tracker",
    webAppInitializedMessage = "Web Application initialized", adFetchFailedPrefix = "onAdFetchFailed ";
}
