/*
 * Holds a fixed set of text values as public, mutable static fields of one Kotlin object, with no
 * methods or logic of its own. Each field is a @JvmField var, so Java code reads and writes it as
 * a plain static field, while Kotlin code reaches it through the object name. None of the fields
 * are const, so every read fetches the current value at run time, and any reassignment is seen by
 * all later reads in the process. The starting values are assigned when the object's class is
 * first initialized.
 */
package androidx.datastore.preferences.protobuf.AYMU

object IvjhkC {
    @JvmField
    var FaRyCfARVkIzxU: String = "RewardedAdListener onRewardedAdFailedToShow error: "

    @JvmField
    var Hwag: String = "failed_config_fetch_time"

    @JvmField
    var Ilvwya: String = "Setting storage consent(FE)"

    @JvmField
    var IoMoXkPx: String = "id"

    @JvmField
    var Jji: String = "valueCase_"

    @JvmField
    var JUmbKB: String = "auction waterfallString = "

    @JvmField
    var KPwrNejq: String = "Failed to turn off database read permission"

    @JvmField
    var KXKOB: String = "mBaselineAlignedChildIndex of LinearLayout set to an index that is out of bounds."

    @JvmField
    var KZtADfmylb: String = "android.media.metadata.GENRE"

    @JvmField
    var NUFuZ: String = "P681"

    /**
     * The leading comma and space and the trailing equals sign make this a fragment that reads
     * correctly only between other text, like the ", format=" and ", parked = " fields.
     */
    @JvmField
    var OPAPimtVF: String = ", code="

    @JvmField
    var PMySjnL: String = "events"

    @JvmField
    var QchsqfzdcxP: String = "google_"

    @JvmField
    var QnI: String = "Two different ViewHolders have the same stable ID. Stable IDs in your adapter MUST BE unique and SHOULD NOT change.\n ViewHolder 1:"

    @JvmField
    var UqKrUykO: String = "true"

    @JvmField
    var VYRFwSwF: String = "null cannot be cast to non-null type kotlinx.coroutines.CancellableContinuation<kotlin.Unit>"

    @JvmField
    var XRxmMObR: String = "sdCardAvailable"

    @JvmField
    var CGc: String = "INCREMENTAL"

    @JvmField
    var YaWlBmZDejM: String = "ISAuctionPerformanceLoadedSuccessfully"

    @JvmField
    var ZGIyH: String = "_builder.getAdDataRefreshToken()"

    @JvmField
    var bayMBs: String = "TV"

    @JvmField
    var cZsG: String = "Cookie"

    @JvmField
    var cohz: String = "dataCollectionDefaultEnabled"

    @JvmField
    var dgTgYfOVmgdd: String = "nno"

    @JvmField
    var escrRCYoZQQkTI: String = "Local FragmentActivity "

    @JvmField
    var fIgfusUu: String = ", parked = "

    @JvmField
    var hJQvkduk: String = "imp_update"

    @JvmField
    var hSckIPsWrfKzQ: String = "caches"

    @JvmField
    var hZr: String = "com.google.android.exoplayer2.ext.flac.FlacExtractor"

    @JvmField
    var knYurDxxgCCTpL: String = "Edit Custom Glitter Image"

    @JvmField
    var mNhbryqlA: String = "GMT"

    @JvmField
    var meYrOjMkgovZMJC: String = ", format="

    @JvmField
    var olrYuGhDQdBnaIy: String = "PRIVACY_UPDATE"

    @JvmField
    var pPwolwKsjk: String = "measurement.service_client.idle_disconnect_millis"

    /**
     * Ends with a space, so any text appended to it stays separated by one space.
     */
    @JvmField
    var rQjpxlexbZUHulv: String = "Inconsistent state "

    @JvmField
    var rZKscqITG: String = "identifier"

    @JvmField
    var tKuko: String = "videoScale"

    @JvmField
    var uGLpsHIa: String = "remoteInputs"

    @JvmField
    var xkvylGhA: String = "none"

    @JvmField
    var yvWkn: String = "MAUI"

    @JvmField
    var zXz: String = "deviceOEM"

    /**
     * This field and the next start as the empty string, and being var they keep that value only
     * until some code assigns another.
     */
    @JvmField
    var HFLMpEL: String = ""

    @JvmField
    var XdTsdzoNd: String = ""

    /**
     * Holds the same text as wbEAvgCPOtY in AfVGomdTbcINVv, but the two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    @JvmField
    var AvvzGcFHgC: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var COVZxonPxEgFKv: String = "months"
}
