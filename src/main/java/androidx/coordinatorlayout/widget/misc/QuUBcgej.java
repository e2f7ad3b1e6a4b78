/*
 * Holds a pool of text values as public static String fields of one class with no methods, for
 * other code to read by field name. None is final, so each read goes through the field and any
 * class can reassign a value at run time.
 */
package androidx.coordinatorlayout.widget.misc;

/**
 * Has only the implicit constructor; the fields are static, so no instance is needed to read them.
 */
public class QuUBcgej {
    /**
     * oeUWGNlRi takes String.format arguments in the order integer, string, integer. FtjmCLfZZW
     * binds two parameters: nullif turns a 0 bound first into NULL, and OR IGNORE skips a row that
     * would break a constraint.
     */
    public static String CDhjBhLPqz = "yes", EQvavMGHkgYkjG = "showInterstitial()",
    EUuOJ = "Tap '+' button to select an image", EhyQXRfgm = " returned null for ",
    FtjmCLfZZW = "INSERT OR IGNORE INTO `item_s` (`_id`,`name`) VALUES (nullif(?, 0),?)",
    IMy = "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
    JCyfzpKanNqE = "onAdReady() adInfo = ",
    KAXfih = "BannerAdUnit.onAdScreenDisplayed threw unexpected error: ",
    NbBHLyEml = "other", OOJmQIAZzyZp = "<this>", RQvtIPb = "Protocol message contained an invalid tag (zero).",
    UPnhbUB = "w", VEevkAepWT = "x", oZLUwgYLO = "y", VZEH = ", variantId=", WUURmMpfDcJMV = "US",
    XeTeg = ",", Xhx = "invoke", aLlPI = "; boundsInParent: ",
    bOjAGyIpbY = "equalityAxioms", bnbtwlPcPc = "key",
    cybVUWKaYnTX = "result has no model info", dMVhsMcfknW = "Lost reference to InMobiNative! callback cannot be given",
    dXXOseYVOJPJgw = "KEY_WORKSPEC_ID", drToVk = "Advanced Loading: Won't start loading bidder ",
    eRyxGWwJXKAU = "Found a null instance of render view!",
    ffBO = "mResultListener", hSFsatqP = ">>> onError (", iMT = "texture",
    kzXmqqsq = "ResourceLoader", mwLaAxLZOJT = "onAdClicked",
    nPguqPwy = "DfltImageHeaderParser",
    obRtl = "Cannot scale with factor: ",
    oeUWGNlRi = "Retry #%d. License check failed with error '%s'. Next try in %ds...",
    oeprrMr = "KH", ofmVQDRsqIAM = ":00",
    pEqZSBIyXDcLn = "SDK encountered unexpected error in pausing ad; ", pcLUV = "Setting errored",
    poxDrZIbUXFN = "loadIntoView ", qQxRbrQRZ = "reason", qvSurt = "flounder_lte",
    tPjo = ": Class is not a LayoutManager ", uuBgtrfhjzlTGr = "info",
    viDqcdmcQiz = "com.google.firebase.components:";
}
