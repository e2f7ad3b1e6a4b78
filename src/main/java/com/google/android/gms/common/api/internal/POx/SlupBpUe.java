/*
 * Groups unrelated text values as public static String fields of SlupBpUe, such as separators,
 * preference and metric keys, format prefixes and error message fragments. The class has no
 * methods and no state beyond these fields. None of the fields is final, so any code may read or
 * reassign them. Several values are message prefixes that end in a quote, a colon and space, or a
 * newline, ready for a detail to be appended.
 */
package com.google.android.gms.common.api.internal.POx;

public class SlupBpUe {
    public static String BzEBOwBSUw = ", ";
    public static String CqK = "Multiple charsets defined: \"";
    public static String DYcYliHSJua = "privacy_sandbox_version";
    public static String GpdFldQoUS = "banner is null";
    public static String GzPUFXds = "22.2.0";
    public static String ICputjBFi = "video/mp4v-es";
    public static String KZKNPNGSM = "measurement.upload.backoff_period";
    public static String PEnaLMw = "CAPPED_PER_COUNT";
    public static String QQVGlWZMQ = "Chip does not support multi-line text";
    public static String SVFq = "appVersion";
    /**
     * Message text states a rule of the vector drawable format: the viewport width must be greater
     * than zero.
     */
    public static String SzfmFLfetF = "<vector> tag requires viewportWidth > 0";
    public static String TmAQmYwxbGsz = "measurement.config.bundle_for_all_apps_on_backgrounded";
    public static String TvpobqaXfqwk = "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME";
    public static String WjCDnWDL = "|";
    public static String WnxCEdbBOKU = "am";
    public static String XAXlYwgqVGOTlq = "file";
    public static String YehAkIHScxk = "keyValue_";
    public static String YuAnDa = "Requested frame must be non-negative, or DEFAULT_FRAME, given: ";
    /**
     * Media type parameter as it appears in a data URI, where it marks the payload as
     * base64-encoded.
     */
    public static String ZExObbwxK = ";base64";
    public static String ayKQdJfFqPniuN = "Value(";
    public static String dOvVcMwaSFPOBUR = "transactionId_";
    public static String fCUuB = "Does not contain segment";
    /**
     * Charset name accepted by Java's standard charset lookup, and one that every Java platform is
     * required to support.
     */
    public static String goaYVxa = "UTF-8";
    public static String hDnyk = "context";
    public static String igpRBUybWYX = "Video";
    public static String jDXqyCHJOm = "shadowColor";
    public static String lXUdtLSlevLhjnW = "error";
    public static String nyCsvDKtxUdouHR = "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n";
    public static String nzuWVQZbElgtMil = "keys";
    public static String oCkbwlyRyKQR = "WebView is missing.";
    /**
     * Shares its text with slHWsHkOMbs, but the two are separate fields, so reassigning one leaves
     * the other unchanged.
     */
    public static String oXYZwK = "block";
    public static String ozsSviBd = "isOneFlow";
    public static String pEZWQOLgUnPUh = "Cannot create key with ID requirement with parameters without ID requirement";
    public static String pahbiORVxHBO = "RE";
    public static String qInxQQZtpEA = "getValue";
    public static String qkETJe = "body";
    public static String qln = "PURCHASE_HISTORY_LIST_REQUEST_ERROR";
    public static String sIlh = "tt";
    public static String slHWsHkOMbs = "block";
    public static String ubfUsSXCRHkuloy = "unable to get issues and signature";
    public static String vWIFHiZ = "";
    public static String vXRrntzOapCc = "app_id";
    public static String wTMtgm = "getRepeatedField() can only be called on repeated fields.";
    public static String zLEjziTyJObx = "instanceType";
}
