/*
 * Holds fixed strings, among them SQL statements, format templates and a JVM method descriptor, as
 * public static fields with no methods. Callers read them by class name. Since none are final, an
 * assignment replaces the value for every reader in the process.
 */
package com.bumptech.glide.signature.keys;

public class ResourceStringConstants {
    public static String acquireLicenseUrl = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense";
    /**
     * Adds a nullable INTEGER column ssaid_reporting_enabled to table apps. SQLite rejects the
     * statement if the column already exists, so it can succeed only once per database.
     */
    public static String addSsaidReportingSql = "ALTER TABLE apps ADD COLUMN ssaid_reporting_enabled INTEGER;";
    public static String nullParameterMessageFormat = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
    public static String unexpectedStatePrefix = "unexpected state: ";
    public static String deadClientName = "DEAD_CLIENT";
    public static String randomUuidExpression = "randomUUID().toString()";
    public static String showName = "show";
    public static String indexForPtrMessage = "Index for mPtrID2=";
    public static String metaIsCacheflagKey = "meta_is_cacheflag";
    public static String lastDeepLinkReferrerKey = "last_deep_link_referrer";
    public static String topKey = "top";
    public static String userIdKey = "user_id";
    public static String valueParameterListExpression = "proto.valueParameterList";
    public static String audioEac3Mime = "audio/eac3";
    /**
     * The leading space and the closing parenthesis complete a phrase such as "(250 millis)" once
     * a number is placed before it.
     */
    public static String millisSuffix = " millis)";
    public static String parentKey = "parent";
    public static String latencyKey = "latency";
    public static String adLoadIncompleteMessage = "Ad Load is not complete. Please wait for the Ad to be in a ready state before calling getPrimaryView().";
    public static String closeName = "Close";
    public static String viewKey = "view";
    public static String maxNumberOfEventsKey = "maxNumberOfEvents";
    public static String browserUserAgentKey = "browser_user_agent";
    public static String errorName = "ERROR";
    public static String placementStringKey = "placementString";
    public static String closingParen = ")";
    /**
     * A JVM method descriptor: the method spliterator takes no parameters and returns
     * java.util.Spliterator, written in the L...; class form.
     */
    public static String spliteratorSignature = "spliterator()Ljava/util/Spliterator;";
    public static String signatureKey = "signature";
    /**
     * This is the four-letter text null, not a null reference, so nullLiteral.equals(x) is false
     * when x is a null reference.
     */
    public static String nullLiteral = "null";
    public static String contextFieldName = "mContext";
    public static String baselineAlignmentMessage = "mBaselineAlignedChildIndex of LinearLayout points to a View that doesn't know how to get its baseline.";
    public static String numOfSecondsKey = "numOfSeconds";
    /**
     * The value is one character long, a single double quote; the backslash is only the Java
     * escape.
     */
    public static String quoteString = "\"";
    public static String getJvmNameName = "getJvmName";
    public static String durationName = "duration";
    public static String letterR = "r";
    public static String coresKey = "cores";
    public static String deviceModelKey = "deviceModel";
    public static String noPackageMessage = "No package provided: ";
    public static String audioName = "audio";
    public static String resolutionErrorMessage = "Error resolution candidate for call %s";
    public static String connectOptionalSignInMessage = "Cannot call connect() when SignInMode is set to SIGN_IN_MODE_OPTIONAL. Call connect(SIGN_IN_MODE_OPTIONAL) instead.";
    public static String mobileEmergencyName = "MOBILE_EMERGENCY";
    public static String rewardedVideoKey = "rewardedVideo";
    public static String dbKey = "db";
    public static String adDisplayFailedMessage = "Ad failed to display";
    public static String tagName = "TAG";
    /**
     * IF NOT EXISTS lets this statement run again without error, unlike the ALTER TABLE above. id
     * is the integer primary key and identity_hash is text.
     */
    public static String createRoomMasterTableSql = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
    public static String sdkInitErrorMessage = "SDK could not be initialized; an unexpected error was encountered.";
    public static String garageName = "Garage";
    public static String callableSkippedMessage = "Callable skipped the worker queue.";
    public static String didPauseKey = "didPause";
    public static String failedName = "FAILED";
    public static String doubleName = "double";
    public static String declaredMethodsExpression = "annotation.annotationClass.java.declaredMethods";
    public static String schemeKey = "scheme";
    public static String textName = "TEXT";
    public static String fqNameKey = "fqName";
    public static String letterA = "a";
    public static String membersKey = "members";
}
