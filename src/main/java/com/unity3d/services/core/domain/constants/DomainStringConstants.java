/*
 * Holds shared string literals (SQL statements, map keys, log and error message fragments, charset
 * and class names) as static fields that other code reads by name. The fields are static but not
 * final, so a read returns whatever value was last assigned, not necessarily the initializer shown
 * here.
 */
package com.unity3d.services.core.domain.constants;

public class DomainStringConstants {
    /**
     * Ends with a space after the colon so that appended ad details read as "...adInfo:
     * <details>".
     */
    public static String rewardedAdClickedMessagePrefix = "RewardedAdListener onRewardedAdClicked adInfo: ";
    public static String userNonBehavioralProperty = "user.nonBehavioral";
    /**
     * In SQLite, rows that already exist get NULL in the new measurement_enabled column, and
     * running this statement a second time fails because the column is already there.
     */
    public static String alterAppsMeasurementSql = "ALTER TABLE apps ADD COLUMN measurement_enabled INTEGER;";
    public static String xValue = "x";
    public static String listenerKey = "listener";
    public static String configKey = "zzk";
    public static String noWindowFocusKey = "noWindowFocus";
    /**
     * Standard charset name accepted by Charset.forName, mapping each char 0–255 to a single byte.
     */
    public static String iso88591Charset = "ISO-8859-1";
    public static String mtkAc3DecoderName = "OMX.MTK.AUDIO.DECODER.DSPAC3";
    public static String defaultInstanceImmutableMessage = "Default instance must be immutable.";
    /**
     * nullif(?, 0) turns a bound 0 into NULL for `_id`, so binding 0 stores NULL while binding 7
     * stores 7; OR REPLACE removes any row that conflicts on a unique constraint before the
     * insert.
     */
    public static String liveWallSpeedUpsertSql = "INSERT OR REPLACE INTO `live_wall_speed` (`_id`,`id`,`item_speed`) VALUES (nullif(?, 0),?,?)";
    public static String idKey = "id";
    public static String wakeLockPermission = "android.permission.WAKE_LOCK";
    public static String launcherKey = "lnchr";
    public static String jsonErrorCode = "JSON_ERROR";
    /**
     * The text ends in "index" with no separator, so appending 3 yields "...same index. index3".
     */
    public static String duplicateTaskIndexMessage = "Two tasks share the same index. index";
    public static String buyIntentKey = "BUY_INTENT";
    public static String reasonKey = "reason";
    public static String nonBehavioralValue = "NON_BEHAVIORAL";
    public static String utf16IllFormedMessage = "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!";
    public static String levelKey = "level";
    /**
     * Spaces on both sides let it sit between two appended parts, e.g. "name is present but null:
     * x".
     */
    public static String isPresentButNullMessage = " is present but null: ";
    public static String enablePendingPurchasesKey = "enablePendingPurchases";
    public static String registryKey = "registry";
    public static String raijinName = "RAIJIN";
    public static String behaviorSubclassInflateError = "Could not inflate Behavior subclass ";
    public static String assetViewsKey = "assetViews";
    public static String unexpectedAdOpenedMessage = "unexpected onAdOpened, state - ";
    /**
     * The leading comma and space suit appending after earlier fields, giving "...,
     * reason=<value>".
     */
    public static String reasonParamSeparator = ", reason=";
    public static String lengthTooLargeMessage = "Length too large: ";
    public static String sendingRequestSuffix = " sending request";
    public static String failingClientIdKey = "failing_client_id";
    public static String rKey = "r";
    public static String keySizeMismatchMessage = "Key size mismatch";
    public static String c2AndroidPrefix = "c2.android.";
    public static String emptyString = "";
    public static String zoomAnimationKey = "zoomAnimation";
    public static String activityRegisteredRcsKey = "KEY_COMPONENT_ACTIVITY_REGISTERED_RCS";
    public static String waterfallKey = "waterfall";
    public static String builderCustomTagTypeExpr = "_builder.getCustomTagType()";
    public static String adObjectKey = "adObject";
    public static String stackTraceRecoveryClassName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
    public static String emptyValue = "";
    public static String interstitialType = "INTERSTITIAL";
    public static String cameraIfdPointerKey = "CameraSettingsIFDPointer";
}
