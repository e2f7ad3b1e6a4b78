/*
 * Keeps key and column suffixes, log and error messages, format patterns, flag words and a base
 * web address as string fields of one singleton object. Each field is a @JvmField var, so Java
 * reads it as a static field and any code can reassign it at runtime. Nothing here reads another
 * field, and no order of calls is needed. Several values, such as "TAG" and "name", repeat ones
 * kept in the other constant objects. Each copy is still its own field.
 */
package com.unity3d.ads.network.client.nVkK

object RgldYxAp {
    @JvmField var AdFpMcREGYzMIg = "Set"
    /**
     * The leading underscore lets it extend a key: "x" + this gives "x_time".
     */
    @JvmField var CxrntkpBgysPBj = "_time"
    /**
     * Takes one %s argument.
     */
    @JvmField var DZdkBdbwq = "Ignoring unknown action %s"
    @JvmField var FBzA = "/CharArray"
    @JvmField var FZC =
        "Message classes must extend GeneratedMessageV3 or GeneratedMessageLite"

    @JvmField var IREpmmXrg = "android.media.metadata.DOWNLOAD_STATUS"
    @JvmField var IiLreKLv =
        "null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.impl.TypeAliasConstructorDescriptor"
    /**
     * The trailing space lets a count follow directly.
     */
    @JvmField var JMMWKqBeXFq = "Saiz sample count "
    /**
     * This is the text "true", not a Boolean value.
     */
    @JvmField var KQkoBQwEuRtD = "true"
    @JvmField var KZdoMZpBn =
        "Cannot detach Fragment attached to a different FragmentManager. Fragment "
    @JvmField var KpZlmJuLVMGjnC = "Experimental"
    @JvmField var Kuav = ""
    @JvmField var LUwWovNT = "abt"
    @JvmField var LmnF =
        "Cannot create key with ID requirement with parameters without ID requirement"
    @JvmField var NpWAIyepfpaDOXI = "consumerIndex"
    /**
     * The colon and space let a number follow: this + 3 gives "Invalid integer size: 3".
     */
    @JvmField var PuE = "Invalid integer size: "
    @JvmField var PyvFQiEYdOnZkKq = "STARTED_LOADING"
    @JvmField var QQbFVka = "name"
    @JvmField var QhbqyVjbtHWtKh = "com.google.android.gms.measurement"
    @JvmField var RKMAngvUqLOoj = "containerView"
    @JvmField var RoGgr = "padding"
    @JvmField var WMiri = "Wrong object type used with protocol message reflection."
    @JvmField var XIUcBlKyIrZQrWW = "packageName"
    @JvmField var aDfGDDpihYepBQ = "sessionIndex"
    /**
     * Takes one %s argument.
     */
    @JvmField var azukghpSkhOHnpT = "Cannot show ad that is not loaded for placement %s"
    @JvmField var cJbmPrCroClT = "updateActivitiesOrientationProperties "
    @JvmField var cVCc = "no pkgs"
    @JvmField var ccDUBbSk = "connectionCallback"
    /**
     * The leading space separates it from the preceding text.
     */
    @JvmField var cyabO = " >"
    @JvmField var jSwwjtZnQseQ = " - "
    @JvmField var jbAXrBOi = "InputMerger"
    @JvmField var jqwFyS = "isCapture started - "
    @JvmField var jtJeoZWhRcl = "DATA_JSON_PARSE_FAILED"
    @JvmField var knEFJpd = "http error code"
    @JvmField var ksVfOxTVmqmRWU = "jClass"
    @JvmField var lcMRflN = "zzh"
    @JvmField var mcgJZKI = "Weekly Hit"
    /**
     * Ends with a slash, so a file name can be appended directly: this + "a.jpg" gives the address
     * of that file.
     */
    @JvmField var oZZiTkw = "https://www.media-host.example/catImages/"
    @JvmField var qcr = "TAG"
    @JvmField var rczzwsg = "Can not use AES-SIV in FIPS-mode."
    @JvmField var rfdlSmS = "sdkVersion"
    @JvmField var ryVOBOTnynZ = "onActivitySaveInstanceState "
    @JvmField var sRVKX = "banner"
    /**
     * Like the time suffix above, its leading underscore extends a key: "x" + this gives "x_data".
     */
    @JvmField var tThsjArjqH = "_data"
    @JvmField var vesjAUIT = "klass"
    @JvmField var wTjGnw = "previous_install_count"
    @JvmField var wfYVSeUnDl = "Double tap gesture is disabled from config"
    @JvmField var wkXjT = "ts"
}
