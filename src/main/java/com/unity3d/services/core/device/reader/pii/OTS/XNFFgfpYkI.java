/*
 * Holds string constants only: keys, messages, a request address, an HTTP method name, a MIME type
 * and text fragments, with no methods or logic connecting them. Every field is public, static and
 * not final, so one copy is shared per class loader, and an assignment anywhere is seen by all
 * later readers of that field.
 */
package com.unity3d.services.core.device.reader.pii.OTS;

public class XNFFgfpYkI {
    public static String BOshqLQ = "engagement_time_msec";
    public static String BuYGRfUMC = "adapterConfig.providerName";
    public static String CLKK = "locale";
    public static String CiZNmljqoVo = "value";
    /**
     * Holds a complete HTTPS address including scheme, host and script path.
     */
    public static String CqHpEXdZ = "https://picks.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php";
    public static String DUKXkOQDDu = "defaultCreationExtras";
    public static String EBLU = "Not implemented";
    public static String EkxyrtusoFBhYk = "auctionHandler";
    /**
     * A colon followed by a space, for placing between a label and its value.
     */
    public static String Gpg = ": ";
    public static String HQT = "NAVIGATION_NEXT_TAG";
    public static String IisVqGIOg = "Could not access SystemProperties.get()";
    public static String JpeVxoOaCJ = "onRewardedVideoAdClicked()";
    public static String Kfzrn = "getUniversalRequestForPayLoad";
    /**
     * One of four empty-string fields in this class. They are separate fields, so each can be
     * reassigned independently.
     */
    public static String KuDWDdYbl = "";
    public static String LFir = "got the following error ";
    public static String NQgtpVnjmNnRRJ = "pair";
    public static String NlinNPStqNVGj = "Mediation";
    public static String PeTMmADyIvwofF = "Continuation returned null";
    public static String QQkbjtbuSvrlPBB = "A7010a48";
    /**
     * Ends with "Rect:" and no space, so an appended value follows the colon directly.
     */
    public static String SGFYlG = "Rect should be within the child's bounds. Rect:";
    /**
     * The spaces on both ends let it sit between two concatenated pieces of text.
     */
    public static String SrZXouTL = " Problematic adapter: ";
    public static String TahSqaGnWyjSRdX = "";
    public static String TnvaAk = "loadInterstitial";
    public static String UUWt = "auctionId";
    public static String VIX = "Sending ";
    public static String VSU = "DarkGreyTheme";
    public static String VZrKMB = "adapterConfig";
    /**
     * Upper case because HTTP method names are case-sensitive.
     */
    public static String YPWHaoUfwPA = "GET";
    public static String YWszhmhhJHxXfoW = "zzf";
    public static String ZQPucbxSXODxs = "customReferenceData";
    public static String ZfADBuOtMx = "adFormat";
    public static String cJDqklM = "type.googleapis.com/google.crypto.tink.AesGcmSivKey";
    public static String dXKvSzCMVR = "transactionData_";
    public static String dezLr = "";
    public static String ekvMZTEiiEJ = "";
    /**
     * Same text as AppStrings.audienceIdKey, but a separate field, so changing one does not affect
     * the other.
     */
    public static String fURdb = "audience_id";
    public static String grqKqXH = "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout";
    public static String inlQKSJIQvRvy = "tkgp";
    public static String mEMFkNwGgVZMjvK = "<this>";
    public static String mxQNdtmExaBw = "fontSize";
    public static String mxsiIV = "root-path";
    public static String njgrJiSpsjPU = "bannerViewContainer";
    /**
     * Opens a parenthesis it does not close, so it is only a prefix.
     */
    public static String ofhbLWJRsJS = "TransId(value=";
    public static String poTRFyO = "INPUT_MODE_KEY";
    /**
     * Padded on both sides, so "a" plus this plus "b" gives "a but was b".
     */
    public static String quhUuAjMeVU = " but was ";
    /**
     * Ends with "@", so whatever follows is appended directly after it.
     */
    public static String rhXaU = "TransitionValues@";
    public static String sXLNuhGxw = "newBuilder()";
    public static String tGhtZR = "mutableData_";
    public static String vCi = "random";
    public static String wNttmYvxDs = "audio/g711-mlaw";
}
