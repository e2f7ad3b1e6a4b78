/*
 * Groups more text values as public static String fields in one multi-name declaration, for
 * callers to read by name; the class has no behaviour. The fields are not final, so they are not
 * compile-time constants, and any class may reassign them after the class is initialized.
 */
package com.unity3d.services.core.webview.bridge.constants;

/**
 * Only the implicit constructor exists; callers use the static fields directly.
 */
public class TWckvFyg {
    /**
     * YLwgwjqXqH and aWDTuCWc hold the same text but are separate fields, so reassigning one
     * leaves the other unchanged. Prefixes such as KbwYzqKlvS, cRXqrO, YYcdQ and URPzTazbx end in
     * a space or ": ", leaving room for a value appended after them, and EpTRpLmPYDs has spaces on
     * both sides so it reads cleanly between two numbers.
     */
    public static String DXnI = "data", EdnHvuxWA = "<init>", EpTRpLmPYDs = " out of ",
    HFAbPoYuYuH = "registerTrigger called but app not eligible",
    HHFN = "VideoDisplayActivity", HWYg = "consent_source",
    IkUZVEqFfyIj = "application/x-quicktime-tx3g", KHgWlArPHRS = "pokeByte",
    KbwYzqKlvS = "cannot load ", LgzPxnSVIt = "PAUSED", MLptXxYWH = "ad unit not supported - ",
    MrjptpGjkBdFjj = "Pending target must be null when starting from the first frame",
    OAcVpjAO = "CTT", PKtFmbkwl = "htmlAdContainer getter ", PMR = "",
    PUVykaRtj = "onInterstitialAdOpened()", SwAwAtjcuw = "loaded",
    UJq = "platform method missing - proto runtime falling back to safer methods: ",
    URPzTazbx = "Array type has been queried for a non-0th argument: ",
    VLuDqUmKzpaaTB = "hrv", VlmyTyAB = "height", YLwgwjqXqH = "reason",
    YYcdQ = "Unrecognized stage: ", aJbcHH = "app_set_id",
    aWDTuCWc = "reason", aykNdsspKAaFvV = "Content-Encoding", azfoavHWRctd = "creativeId",
    biOppLvQVfpZgno = "InMobi", bmmlqJ = "$TS", cRXqrO = "Multiple entries with same key: ",
    erP = "free_form", gbykUyMqIlHp = "", iNSExpkaRs = ", position=",
    jRZEmhyvOSd = "contextReceiverParameters", jfPNJfat = "HTML", kRUUElAJheozMO = "PETS",
    kmliIATAwl = "measurement.audience.refresh_event_count_filters_timestamp",
    lRO = "TAG", lZijiiQUBXa = "getContext()", mKhLXamUmIMK = "onPause",
    mZAejnypdQX = "Failed to delete a MeasurementBatch in a upload_queue table",
    ngDH = "FIXED64", oUsXKtUcGeIxhf = "Something went wrong while creating object for : ",
    odfOzUzfbwgNmQ = "banner layout in blocking state | state: ", ptYYhIZlidYi = "named",
    qrJBeGsCNyCF = "error", rDzWZL = "name", rLYlZJbQIO = "Nature",
    tMOEvNZ = "Design assumption violated.", uqPXkFWSSCOQ = "state=",
    vOHiaEDDbqmWh = "Undefined color range", wfDXhzxmlIy = "CharArray",
    ycGXjRjfMX = "omx.ffmpeg.";
}
