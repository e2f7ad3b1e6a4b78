/*
 * Holds string constants only, with no methods and no logic tying the fields together: keys,
 * labels, messages, cipher suite names and text fragments. Fields are public, static and not
 * final, so there is one shared copy per class loader and a reassignment is seen by all later
 * readers.
 */
package com.bumptech.glide.load.data.Fz;

public class WLjnroU {
    /**
     * One of five fields here set to the empty string. Each is a separate field, so reassigning
     * one does not change the others.
     */
    public static String BOitJOKTTwf = "";
    public static String DPmIBJAZPtd = "shcl";
    public static String DUCXyZvQis = "versionCode";
    /**
     * Opens a parenthesis it does not close, so it is only the prefix of a longer string.
     */
    public static String DUQoeInY = "Metric(name=";
    /**
     * Contains one %s placeholder, so it works as a format pattern: String.format with argument
     * "X" gives "X != TYPE_CONTINUATION".
     */
    public static String GavFcojxC = "%s != TYPE_CONTINUATION";
    public static String Gfwx = "VIDEO_HD_16_9_15S_APP_INSTALL";
    public static String ITDJxzZpn = "value";
    public static String IbF = "";
    public static String JTJUu = "keyValue_";
    public static String JtHoxBHxBavi = "_builder.getAdData()";
    public static String KZJ = "body";
    /**
     * Holds exactly one space character.
     */
    public static String LXfiG = " ";
    public static String NoO = "reason";
    public static String OaN = "obfuscatedIdentifier";
    public static String PkmUMvQOVDZuDK = "apps";
    public static String Vxqcf = "v";
    public static String WZWJYS = "Show is called while loading ad";
    public static String WhgomeElD = "delegate";
    public static String WsTqmTCWb = "isPipActive";
    public static String WuTuQSOs = "zzd";
    public static String XBQYEO = "INT";
    public static String XWEGWr = "";
    public static String YsgmOwZ = "TLS_DHE_DSS_WITH_CAMELLIA_128_CBC_SHA";
    public static String asIafAU = "A_DTS";
    public static String bDdikrZcoSyej = "crashDate";
    public static String eMIvNlcnjAUk = "adsSdkName";
    public static String eTtYZHR = "gmp_version";
    public static String fqmNm = "applicationKey";
    public static String gIPeJAFZAZxU = "adid_reporting_enabled";
    public static String gawZDMPLN = "2 Hours";
    public static String gqJRbyBOoJATQa = "RV_INSTANCE_READY_TRUE";
    public static String hxTWlGDXNn = "bloadedtime";
    /**
     * A SQL WHERE fragment with one ? placeholder, so one argument must be bound; binding "abc"
     * matches rows whose app_id equals "abc".
     */
    public static String jMEhJATNUAlGTnV = "app_id = ?";
    public static String lPWElEaGK = "ad expired for ";
    public static String lvVaEiAFfIpS = "Null interface";
    public static String mJFRWH = "WebView cache directory is NULL";
    public static String oXGraKRJeVBLo = "reason_debug";
    public static String oZHaVyjusPT = "nativeAd";
    /**
     * Ends with an open parenthesis and a space, so it is only the start of a longer string.
     */
    public static String pwVHguqcfPYa = "setCustomData( ";
    public static String tKfhvqWsvqdE = "TLS_RSA_WITH_AES_256_CBC_SHA";
    public static String tttYMIrWSOnY = "";
    public static String uFVaotZEfZtuoh = "billingResult.responseCode";
    public static String xYYdgHRjeXoNFaF = "providers";
    public static String yWUGEbl = "";
}
