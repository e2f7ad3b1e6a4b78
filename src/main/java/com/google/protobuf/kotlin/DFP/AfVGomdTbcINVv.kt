/*
 * Groups unrelated text values as public static fields of a single Kotlin object, with no
 * behaviour beyond holding them. Because each field is a @JvmField var rather than a const,
 * callers get the value stored at the moment of the read, not a copy fixed when their own code was
 * compiled. Any code can assign a new value, and that change is shared by every caller in the
 * process. The object's class sets all starting values together on first access.
 */
package com.google.protobuf.kotlin.DFP

object AfVGomdTbcINVv {
    /**
     * Like every field here, this is a public static field with no accessor methods, so reads and
     * writes touch the field directly.
     */
    @JvmField
    var CMy: String = "Connection attempt already in progress"

    @JvmField
    var fExDugzPF: String = "DecodeJob"

    @JvmField
    var kRqWguoeBkBkze: String = "Default instance must be immutable."

    @JvmField
    var AxSpFg: String = "measurement.upload.debug_upload_interval"

    @JvmField
    var DLEEJPlXlWxcEf: String = "Pacific/Apia"

    /**
     * Starts as the empty string, as do FYrdBxkZVq and dVbapW.
     */
    @JvmField
    var BhxcGOWtIwWCFUY: String = ""

    @JvmField
    var GAkrG: String = "Single"

    @JvmField
    var HIAGmqCgxzF: String = ":getGmtMinutesOffset()"

    @JvmField
    var HjjRDeRAXicOPG: String = "<this>"

    @JvmField
    var HkPJrwYgJNbfXJF: String = "creation_timestamp"

    @JvmField
    var ICjuMHi: String = "Provider must not be exported"

    @JvmField
    var JaEGibnCjutY: String = "expired_event_params"

    @JvmField
    var LlGHDzcCgtqOiWm: String = "_builder.getSourceContext()"

    @JvmField
    var MnV: String = " rolloutId"

    @JvmField
    var MolVv: String = "gateway_cache.pb"

    @JvmField
    var PAPnXqNzCwzsp: String = "false"

    @JvmField
    var CLzssbBKFkRePr: String = "Combining encryption and compression is not supported"

    @JvmField
    var PJxZmzt: String = "reason"

    @JvmField
    var RsAGKy: String = "makeAuction()"

    @JvmField
    var bDOrST: String = "cannot store more than MAX_VALUE elements"

    @JvmField
    var bOpsALUgsgCTd: String = "speed"

    @JvmField
    var cpIVNUYscN: String = "text/x-ssa"

    @JvmField
    var crMbOrvorOc: String = "Message was missing required fields.  (Lite runtime could not determine which fields were missing)."

    @JvmField
    var cySVQEAsrlRF: String = "application/x-mpegURL"

    @JvmField
    var FYrdBxkZVq: String = ""

    @JvmField
    var fcnlyteyZlgi: String = "Empty waterfall"

    @JvmField
    var fgHz: String = "_id"

    @JvmField
    var fsTj: String = "You must call #load() before calling #into()"

    @JvmField
    var hQVgemPONFd: String = "messages"

    @JvmField
    var hwMovWdTHwjDI: String = "FocalLengthIn35mmFilm"

    @JvmField
    var ntwZC: String = "staticDeviceInfo_"

    @JvmField
    var oRAjJXCaaumQ: String = "google_analytics_adid_collection_enabled"

    /**
     * In SQLite, IF NOT EXISTS makes a second run of this statement do nothing instead of failing,
     * and AUTOINCREMENT stops `_id` values from being reused after rows are deleted.
     */
    @JvmField
    var pBIufFbWkneqjGO: String = "CREATE TABLE IF NOT EXISTS `item_s` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)"

    @JvmField
    var qKOfRVrCjxINcs: String = "load(): "

    @JvmField
    var qnjOJMZyN: String = "com.google.android.gms.measurement.AppMeasurementReceiver"

    @JvmField
    var rhyxLKgOhlC: String = "aaa"

    /**
     * Starts with a space, so it stays separated from the text placed before it.
     */
    @JvmField
    var uXHwgKygDnNbG: String = " should be held!"

    @JvmField
    var uagZAq: String = "measurement.upload.minimum_delay"

    @JvmField
    var ewGscUnIudYm: String = "Z12_PRO"

    /**
     * Same text as AvvzGcFHgC in IvjhkC, held in a separate field that can be reassigned on its
     * own.
     */
    @JvmField
    var wbEAvgCPOtY: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var wfCjeAaeWd: String = "init() must be called before loadInterstitial()"

    @JvmField
    var zSPAaUec: String = "BYTE_STRING"

    @JvmField
    var dVbapW: String = ""
}
