/*
 * Groups unrelated string values as public static fields with no behaviour: separators, message
 * prefixes, configuration flag names, enum-like labels and a time-zone identifier. Other code
 * reads them directly. Nothing here depends on call order, but the fields are not final, so a
 * reassignment is visible to every later reader.
 */
package com.unity3d.services.ads.gmascar.zDf;

public class GbXfgjhxS {
  /**
   * Holds the same two-character separator as KesqmUuItzIxpC; since both come from equal literals,
   * they begin as the same interned string.
   */
  public static String CSvUQRdf = ", ";
  
  public static String DDnOpEtmuiGmf = "SDK encountered unexpected error in trying to set the advertising ID ";
  
  public static String EInMxerq = "OMX.SEC.MP3.Decoder";
  
  public static String HjsxXWbKtTQvsU = "Name is null or empty";
  
  public static String IucJWrrCvKutLL = ".";
  
  public static String JdFBItP = "Listener was garbage collected.Unable to give callback";
  
  public static String KesqmUuItzIxpC = ", ";
  
  public static String LtpRVtXl = "PUSH_PROMISE";
  
  public static String OFzYrsLwoySc = "configType";
  
  public static String OuIHVwLfjxd = "measurement.rb.attribution.dma_fix";
  
  public static String PVpSjQJ = "dataVersion";
  
  public static String PaUGfqgO = "IET";
  
  public static String PjahQlOq = "smashPicker";
  
  public static String RaLQLb = "measurement.monitoring.sample_period_millis";
  
  public static String RphjxMrYWlEO = "public";
  
  public static String SbTiqVYoGgcIrme = "e";
  
  public static String VvFnklFPFLalNK = "PT";
  
  public static String WFLnAgJRCV = ": ";
  
  public static String XSjPCniCYM = "UINT32_LIST_PACKED";
  
  public static String YRGVzoPE = "Showtunes";
  
  public static String ayMsDmSEa = "Screen exposed for less than 1000 ms. Event not sent. time";
  
  /**
   * Written in the region/city form that java.time.ZoneId.of and TimeZone.getTimeZone accept as a
   * zone identifier.
   */
  public static String bGJC = "Africa/Harare";
  
  public static String evyFXNLhThJbw = "CAT";
  
  public static String gOeJzA = "]";
  
  public static String grQotvzxOjmJ = "FirebaseCrashlytics";
  
  public static String grrmQ = "listener";
  
  public static String hBYfSIkamQ = "out_of_quota_policy";
  
  public static String irDF = "body";
  
  public static String lOGrAki = "objectId";
  
  public static String miWMzvH = "typeConstructor.parameters";
  
  public static String ooUQpUZU = "file class ";
  
  public static String qKjCpJvxLfAt = "; checkable: ";
  
  public static String rQqWSvCR = "BACKING_FIELD";
  
  public static String sAhTAxHMHwdP = "TAG";
  
  public static String trwaEjcjDIwbU = "Space";
  
  public static String uFCUu = "value";
  
  public static String uTTtccz = "handleAdShowFailure ";
  
  public static String vFRZVqOGi = "NETWORK_UNMETERED";
  
  public static String xEHSoDTpUL = "Sony";
  
  /**
   * Ends in a colon and a space so a status value can be appended straight after it.
   */
  public static String xPUJRjpKm = "old status: ";
}
