/*
 * Keeps a flat pool of message texts, map keys, short codes and one SQL statement in a single
 * Kotlin object, so callers read a shared string through a field instead of repeating the literal;
 * every entry is a public mutable field, so a reassignment anywhere is seen by every later reader.
 */
package com.facebook.ads.internal.dynamicloading.constants

object StringConstants {
    @JvmField var closeBracket = "]"
    @JvmField var positionNullMessage = "Position is null"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var expiredAdMessage = "ad expired on expired ad"
    @JvmField var eventFiltersKey = "event_filters"
    @JvmField var xbCode = "XB"
    @JvmField var joCode = "JO"
    @JvmField var audioKey = "audio"
    @JvmField var responseKey = "response"
    @JvmField var jpegInterchangeFormatKey = "JPEGInterchangeFormat"
    @JvmField var superCallDefaultArgsMessage = "Super calls with default arguments not supported in this target, function: invoke"
    @JvmField var proxyAuthenticatorNullMessage = "proxyAuthenticator == null"
    @JvmField var adViewKey = "adView"
    @JvmField var one = "1"
    @JvmField var rosyBrownColor = "rosybrown"
    @JvmField var empty = ""
    @JvmField var receiveDirectBootAction = "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT"
    /**
     * The leading punctuation and trailing space let this text sit between two values when a log
     * line is built by concatenation.
     */
    @JvmField var adInfoSeparator = ", adInfo: "
    @JvmField var viewIdResNameSeparator = "; viewIdResName: "
    @JvmField var videoAutoPlayKey = "videoAutoPlay"
    /**
     * The backslash escapes the dollar sign so Kotlin does not treat it as a string template; the
     * stored value is this$0.
     */
    @JvmField var outerInstanceFieldName = "this\$0"
    @JvmField var pubSignalsStoreName = "PubSignalsStore"
    @JvmField var valueKey = "value"
    @JvmField var zzdKey = "zzd"
    @JvmField var thisPlaceholder = "<this>"
    @JvmField var onAdScreenPresentedLogPrefix = "onAdScreenPresented() adInfo = "
    @JvmField var artCode = "ART"
    @JvmField var insertFilterResultsError = "Failed to insert filter results (got -1). appId"
    /**
     * The single ? placeholder must be bound to exactly one argument, the app id, when the
     * statement runs.
     */
    @JvmField var deleteEventParamsSql = "delete from main_event_params where app_id=?"
    @JvmField var jsonStorageReaderName = "jsonStorageReader"
    @JvmField var transferEncodingHeader = "transfer-encoding"
    @JvmField var adProviderKey = "adProvider"
    @JvmField var migrationOverrideMessage = "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function."
    @JvmField var intCode = "INT"
    @JvmField var mostViewedLabel = "Most Viewed"
    @JvmField var comma = ", "
    @JvmField var failedWritingPrefix = "Failed writing "
    @JvmField var configKey = "config"
    @JvmField var channelCancelledMessage = "Channel was cancelled"
    @JvmField var cleanCacheFailurePrefix = "Failure trying to clean cache: "
    @JvmField var activityStateReceivedSuffix = " ) received in onActivityStateChanged()"
}
