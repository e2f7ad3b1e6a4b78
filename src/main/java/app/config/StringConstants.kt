/*
 * Holds shared text values as static fields of one object: preference and map keys, message
 * fragments, separators, MIME types and a table-creation SQL statement. Because of @JvmField, Java
 * and Kotlin callers read the fields directly without getters.
 */
package app.config

/**
 * Constantes de texto compartidas.
 */
object StringConstants {

    /**
     * Every field is a var, so any assignment replaces the value for all later readers across the
     * process.
     */
    @JvmField var ext1Key = "ext1"
    @JvmField var lastDeepLinkReferrerCampaignKey = "measurement.sdk.collection.last_deep_link_referrer_campaign2"
    @JvmField var deferredDeeplinkPrefsName = "google.analytics.deferred.deeplink.prefs"
    @JvmField var gm1901Code = "GM1901"
    @JvmField var ext1Separator = " : "
    @JvmField var auidStringPrefix = "auidString_"

    @JvmField var adInfoKey = "adInfo"
    /**
     * The backslash escapes Kotlin's template syntax, so the stored text is the literal dollar
     * sign followed by adInfo.
     */
    @JvmField var adInfoPrefixedKey = "\$adInfo"
    @JvmField var baseUrlKey = "baseURL"

    @JvmField var customReferenceDataLimitMessage = "CustomReferenceData is greater than 256 characters"
    @JvmField var unsupportedKeyTypeMessage = "does not support key type: "
    @JvmField var cannotPerformAfterSaveStateMessage = "Can not perform this action after onSaveInstanceState"
    @JvmField var mimeTypeKey = "mimeType"

    /**
     * The leading and trailing spaces let this sit between two concatenated values, as in "x at
     * index 3".
     */
    @JvmField var atIndexMessage = " at index "
    @JvmField var space = " "
    /**
     * In Kotlin this holds backslash-dot, which as a regex (for example in split) matches a
     * literal period rather than any character.
     */
    @JvmField var dot = "\\."
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var androidPlatform = "android"
    @JvmField var adInstanceEventName = "onAdInstanceDidShow"
    @JvmField var postMethod = "POST"
    @JvmField var bufferAvailableSuffix = " bytes were already available in buffer"

    @JvmField var unknownEventCodeMessage = "Unknown event code: "
    @JvmField var nullModelMessage = "Null model"

    @JvmField var newBuilder = "newBuilder()"

    @JvmField var isInstanceOpenedKey = "IS_INSTANCE_OPENED"

    @JvmField var clientMetricsKey = "clientMetrics"

    @JvmField var defaultCreationExtrasKey = "defaultCreationExtras"

    @JvmField var emptyStringValue = ""
    @JvmField var loadingStateName = "LOADING"

    @JvmField var resultCanceledName = "RESULT_CANCELED"

    @JvmField var semicolon = ";"

    @JvmField var onlyOwnerErrorMessage = "only owner can write"

    @JvmField var invalidHashName = "InvalidHash"

    @JvmField var shortTagValue = "zze"

    @JvmField var contextFilesDirName = "context.filesDir"
    @JvmField var personalFinanceCategoryValue = "PERSONAL_FINANCE"
    /**
     * IF NOT EXISTS makes re-running this harmless, and the column defaults let inserts omit every
     * column except the autoincrementing _id.
     */
    @JvmField var createCategoriesTableSql = "CREATE TABLE IF NOT EXISTS `categories` (" +
        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`id` TEXT NOT NULL DEFAULT '', " +
        "`name` TEXT NOT NULL DEFAULT '', " +
        "`live_wallpapers` TEXT NOT NULL DEFAULT 'yes', " +
        "`tl` INTEGER NOT NULL DEFAULT 0, " +
        "`package_name` TEXT NOT NULL DEFAULT '')"

    @JvmField var favoritesName = "favorites"

    @JvmField var hevcMimeType = "video/hevc"

    @JvmField var proxyOverrideReverseBypassName = "PROXY_OVERRIDE_REVERSE_BYPASS"
    @JvmField var emptySkuListMessage = "The list of SKUs can't be empty."

    /**
     * The escapes yield a double quote and a single backslash, so the string holds each listed
     * character once.
     */
    @JvmField var unsafeUriChars = " \"':;<=>@[]^`{}|/\\?#"
}
