/*
 * Keeps column and key names, log and error messages, SQL fragments, format patterns and web
 * addresses as string fields of one singleton object. Each entry is a @JvmField var, so Java code
 * reads it as a plain static field with no getter. Because no entry is const or val, any code can
 * reassign it at runtime, and every later reader sees the new value. The fields do not refer to
 * each other, and no order of calls is needed.
 */
package app.constants

object StringConstants {
    @JvmField var createdTimestampColumn = "created_ts"
    @JvmField var lastUpdateTimeKey = "lUpdateT"
    @JvmField var lifetimeRevenue = "lifetimeRevenue"
    @JvmField var zoneInfoMapName = "ZoneInfoMap"
    /**
     * Ends with a space so a trigger name can be appended directly: adding "t1" gives "CREATE TEMP
     * TRIGGER IF NOT EXISTS t1". In SQLite, IF NOT EXISTS makes a repeated run skip creation
     * instead of failing.
     */
    @JvmField var createTempTriggerSql = "CREATE TEMP TRIGGER IF NOT EXISTS "
    @JvmField var transientBarNullContentMessage = "Transient bottom bar must have non-null content"
    /**
     * The leading comma and space let it continue earlier text: "x" + this + "2" gives "x,
     * state=2".
     */
    @JvmField var stateSeparator = ", state="
    @JvmField var sessionDepth = "sessionDepth"
    /**
     * The leading space keeps it from running into the text it is appended to.
     */
    @JvmField var exceptionSuffix = " with an exception = "
    @JvmField var utcZoneId = "UTC"
    @JvmField var reason = "reason"
    @JvmField var databaseErrorMessage = "Database error"
    @JvmField var messagingFileIoThreadName = "Firebase-Messaging-File-Io"
    @JvmField var audible = "audible"
    @JvmField var kPropertyName = "KProperty"
    @JvmField var containingDeclaration = "containingDeclaration"
    @JvmField var sint64ListType = "SINT64_LIST"
    /**
     * Has one ? placeholder, so a query built with it needs exactly one bind argument. The
     * comparison is strict, so a row whose timestamp_ms equals the argument does not match.
     */
    @JvmField var timestampBeforeWhereClause = "timestamp_ms < ?"
    @JvmField var creativeType = "creativeType"
    @JvmField var openParenSeparator = " ("
    /**
     * Takes two %s arguments in order: String.format(this, "a?x=1", "42") gives
     * "a?x=1&sessionid=42". The & joins the session part onto a query that the first argument
     * already carries.
     */
    @JvmField var sessionUrlFormat = "%s&sessionid=%s"
    @JvmField var attributionAdCampaignInfoKey = "measurement.rb.attribution.ad_campaign_info"
    @JvmField var appStoreLinkHandledMessage = "In appStoreLinkHandled"
    @JvmField var rewardedVideoCode = "RV"
    @JvmField var getOuterClassIdMethod = "getOuterClassId"
    @JvmField var moreAppsUrl = "https://media-host.example/scripts_n/v2/more_apps.php"
    /**
     * Takes one %s argument, which is placed after the dash.
     */
    @JvmField var gmaInitStatusErrorFormat = "ERROR: Could not get initialization status of GMA SDK - %s"
    @JvmField var biddingInitFailedMessage =
        "bidding data cannot be retrieved, SDK failed to initialize"

    @JvmField var autoValue = "auto"
    @JvmField var posXKey = "posX"
    @JvmField var defaultValue = "default"
    @JvmField var listenerNullMessage = "listener is null"
    @JvmField var supertypeNotClassMessage = "Supertype not a class: "
    @JvmField var rewardedExperienceType = "AD_EXPERIENCE_TYPE_REWARDED"
    /**
     * The last character of this string is a space, so its text fits directly before a name or
     * number.
     */
    @JvmField var hhCode = "HH"
    @JvmField var tagName = "TAG"
    @JvmField var tooShortHeaderMessage = "too short header: "
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var liveExclusiveWallpapersUrl =
        "https://www.media-host.example/scripts_n/v2/live_get_exclusive_wallpapers.php"
    @JvmField var kind = "kind"
    @JvmField var nullRenderViewMessage = "Found a null instance of render view!"
    @JvmField var leX6Code = "le_x6"
    @JvmField var landingScheme = "landingScheme"
    /**
     * Holds the same text as tagName but is a separate field, so reassigning one leaves the other
     * unchanged.
     */
    @JvmField var logTag = "TAG"
}
