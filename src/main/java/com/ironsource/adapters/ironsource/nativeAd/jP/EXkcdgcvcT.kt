/*
 * Keeps error texts, format patterns, descriptor and field names and flag words as string fields
 * of one singleton object. Each one is a @JvmField var: Java reads it as a static field, and any
 * code can overwrite it at runtime. The fields are independent of each other and need no order of
 * calls. Some texts match fields in StringConstants, but each is a separate field and changes to
 * one do not reach the other.
 */
package com.ironsource.adapters.ironsource.nativeAd.jP

object EXkcdgcvcT {
    /**
     * Same text as resumeBeforeInvokeMessage in StringConstants, but changing either does not
     * affect the other.
     */
    @JvmField var AAsgb = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var EdyxbypSdsVR = "decode(it.parameters[0] as String, Base64.NO_WRAP)"
    @JvmField var HvkUQvvpkHkeBZb = "iball8735_9806"
    @JvmField var pDtwBYkaCeosXo = "TAG"
    /**
     * The backslash escapes the dollar sign, so the string holds a literal "$receiver" rather than
     * a template.
     */
    @JvmField var FASPdWJPvkPEjbV = "\$receiver"
    @JvmField var BtKAQFPznSwp = "typeParameters"
    @JvmField var HdSCCqRORnJlzO = "overriddenDescriptors"
    /**
     * The leading hyphen and trailing space let it sit between a number and more text: "4" + this
     * gives "4-byte tags, and ".
     */
    @JvmField var CGgATaI = "-byte tags, and "
    @JvmField var CqznmdrAOQ = "JSONException: "
    @JvmField var JfgOVTgjwwNEtX = "onBannerAdLoadFailed() error = "
    @JvmField var KDa = "GREATER_THAN"
    /**
     * This is the four-letter text "null", not a null reference.
     */
    @JvmField var LPaydbtmWCAvfAb = "null"
    /**
     * Takes three %s arguments, filled in order.
     */
    @JvmField var MKAKDGbD = "%s (%s) must not be greater than size (%s)"
    /**
     * Takes two %s arguments, filled in order.
     */
    @JvmField var MorPcZ = "@NotNull method %s.%s must not return null"
    @JvmField var NcpcWxhGiFB = "kotlin/jvm/internal/RepeatableContainer"

    @JvmField var SwzAAlSo = "CUSTOM"
    @JvmField var ZRaLK = "mNetworkResponse"
    @JvmField var abdaKRSJRF = "AD_TITLE"
    @JvmField var lfFm = "name"
    /**
     * This is the text "false", not a Boolean value.
     */
    @JvmField var mTQe = "false"
    @JvmField var nduzCsTPzBPjb = "ERROR_CONSTANT_VALUE"
    @JvmField var njGmEsOZNExgJZO = "accessibility"
    @JvmField var rZJyIQxChDLvKes = "mPlacementId = "
    @JvmField var tTUy = "AdGetSignalsSucceeded"
    @JvmField var uEuZIojof = "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data"
    /**
     * As with the receiver field above, the escaped dollar sign keeps "this$0" as literal text.
     */
    @JvmField var uwCtEmjoUSdzUC = "this\$0"
    @JvmField var vAoKrUcq = "Could not load creator class."
    @JvmField var vjepyqenI =
        "Cannot build type parameter type, descriptor not found for builder %s"
    @JvmField var zwKPCAN = "SN"
    @JvmField var RNM = "typeTable"
    @JvmField var SGCZTlcZYHuvMZ = "fieldType"
    @JvmField var UevTOHfpubi = "android.permission.ACCESS_FINE_LOCATION"
    @JvmField var kdAUeXXlSrcaZPp = "CodedInputStream encountered an embedded string or message which claimed to have negative size."
}
