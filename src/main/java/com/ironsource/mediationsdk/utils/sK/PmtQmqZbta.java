/*
 * Holds text values as public static String fields of PmtQmqZbta, covering event and parameter
 * keys, log and error messages, separators and regular expression patterns. No method or shared
 * state ties them together. Each field is read by name and, being non-final, can be reassigned at
 * run time. The pattern fields are plain strings, so any user must compile them before matching.
 */
package com.ironsource.mediationsdk.utils.sK;

public class PmtQmqZbta {
    public static String Awvp = "";
    public static String BnM = "b";
    public static String DoCFmQzRYWAbenM = "imagename";
    public static String EHJIoyRgvziBhF = ")";
    public static String EZMrpyaY = "LIVETOBECAHNGEWALLTIMEOFTHEDAY";
    public static String FdIltsI = "NOT_CACHING";
    public static String FlXPhPVXb = "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT";
    public static String JSt = "Failed to remove callback from a handler";
    public static String JhoQHuTGjTbo = ", error - 1025";
    public static String KdZRixZj = "getDiagnosticEventRequest";
    public static String MCTsOt = "instanceId";
    public static String MWAOmGGCH = "peru";
    public static String NQztcX = "isMultipleAdUnits";
    public static String QFuQl = " fromIndex=";
    public static String QTZjWrkFH = "filter_id";
    public static String SNC = "input";
    public static String TGZJukzUccViui = "";
    public static String VCNSwCapuR = "";
    public static String YAcHrkNT = "CappingManager.SECONDS_BETWEEN_SHOWS";
    public static String YKQgKt = "play_pass_subs";
    public static String YnqoZFOzOXkvSR = "<this>";
    public static String bQoF = "eventBaseData";
    public static String bjy = "inline";
    public static String btFPUcwVGeaQ = "Updating Scion state (FE)";
    public static String cadvFHG = "Failure(";
    public static String dLuTHDixVOJ = "java.lang.Number";
    public static String eMP = "VIDEO_HD_9_16_39S_APP_INSTALL";
    public static String fjKxInG = "";
    public static String hVkFNmCyCt = "Failed to delete corrupted local db file";
    public static String irdHzGp = "HIGH";
    public static String jJbcCdRprLc = "ACTION_SCROLL_FORWARD";
    public static String kuSDBNChVxGWq = "configKey";
    /**
     * Regex for an HTTP Content-Range value such as bytes 0-499/1234. Groups 1 and 2 capture the
     * first and last byte positions, here 0 and 499, and the total length may be digits or an
     * asterisk.
     */
    public static String lksNXmFupJoGQ = "bytes (\\d+)-(\\d+)/(?:\\d+|\\*)";
    public static String ogSYdLTweepJ = "_ev";
    /**
     * Regex for an MP4 audio codec string such as mp4a.40.2. Group 1 captures the two characters
     * after the dot, and the optional group 2 captures a one- or two-digit value that follows.
     */
    public static String ooBuwVeg = "^mp4a\\.([a-zA-Z0-9]{2})(?:\\.([0-9]{1,2}))?$";
    public static String pPgeaZGWpxsqr = "copyOf(result, newSize)";
    public static String rQLeDoowxunjwFb = "NetworkConfigRequest";
    public static String sbpUMC = "";
    public static String tIaJOFcZEUiLgWt = "SHOULDOPENCATSOPTION";
    public static String tkN = "triggered_event_name";
    public static String unvKsLfcDxyy = ", description=";
    /**
     * The Java escape yields two characters, a backslash followed by n, not a newline.
     */
    public static String vjLp = "\\n";
    public static String vwKWGQro = "placementId = ";
    public static String xIB = "User property too long for local database. Sending directly to service";
}
