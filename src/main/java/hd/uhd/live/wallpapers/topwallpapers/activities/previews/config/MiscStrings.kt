/*
 * Groups unrelated string constants as compile-time const vals in one object with no state or
 * behaviour. Several values are fragments that read correctly only once a caller appends more
 * text.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.previews.config

object MiscStrings {
    /**
     * The backslash escapes the dollar sign, so the value is the literal 13-character text
     * "$initDuration" rather than a string template that reads a variable.
     */
    const val initDurationName = "\$initDuration"

    const val partnerName = "partnerName"

    const val secondOfMinute = "secondOfMinute"

    const val outputKey = "output"

    const val rootName = "ROOT"

    const val charsetKey = "charset"

    const val cappedPerDelivery = "CAPPED_PER_DELIVERY"

    const val defaultProcessName = "defaultProcess"

    const val putObjectName = "putObject"

    const val getName = "get"

    /**
     * Opens a single quote that this string never closes, so the id and a closing quote must
     * follow, as " with id '" + "7" + "'" gives " with id '7'".
     */
    const val withIdLabel = " with id '"

    const val checkPlacementCapped = "CHECK_PLACEMENT_CAPPED"

    const val aaaPlaceholder = "aaa"

    const val p0Name = "p0"

    const val watsonName = "watson"

    const val startedState = "STARTED"

    /**
     * Holds the same text as newBuilderCall in AppStrings, but the two are separate constants and
     * change independently.
     */
    const val newBuilderText = "newBuilder()"

    const val dialogContainerError = "DialogFragment can not be attached to a container view"

    const val jbName = "jb"

    const val dot = "."

    const val recycledResourceError = "Cannot acquire a recycled resource"

    const val negativeButtonDescriptionResIdKey = "NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY"

    /**
     * Ends with "= " so the interval value is appended right after it.
     */
    const val bindingTimerLog = "start binding timer after impression, expected interval = "

    const val emptyText = ""

    const val bannerDestroyedError = "Banner already destroyed"

    const val statePrefix = "STATE_"

    const val coroutineResumeError2 = "call to 'resume' before 'invoke' with coroutine"

    const val networkMeteredName = "networkMetered"

    const val doubleType = "double"

    const val monthlyName = "monthly"

    const val eventNameKey = "event_name"

    const val missingPropertiesMessage = "Missing required properties:"

    const val nativeAdConfigLabel = ", nativeAdConfigurations="

    const val adShowingMessage = "ad is showing"

    /**
     * Holds the same text as coroutineResumeError2, and editing one leaves the other unchanged.
     */
    const val coroutineResumeError = "call to 'resume' before 'invoke' with coroutine"

    const val aes128EaxName = "AES128_EAX"

    const val readOnlyCollectionError = "Operation is not supported for read-only collection"

    const val collectBuildIds = "collect_build_ids"

    const val displayCutoutError = "Error setting layoutInDisplayCutoutMode"

    const val androidResourceScheme = "android.resource://"

    /**
     * Opens a brace that this string never closes, so the caller must append the wait value and
     * close the brace itself.
     */
    const val logResponseString = "LogResponse{nextRequestWaitMillis="

    const val keyName = "key"
}
