/*
 * Collects string constants as mutable static fields on one singleton: event names, map keys,
 * message texts, package and receiver names, JVM method descriptors and a percentage regex. Java
 * code reads each @JvmField var directly without accessors, and reassigning one changes it for all
 * readers.
 */
package yg.RB

object AppConstants {
    @JvmField var clickEvent = "CLICK"
    @JvmField var appMeasurementReceiverName = "com.google.android.gms.measurement.AppMeasurementReceiver"
    @JvmField var clearPrefix = "clear "
    @JvmField var noWindowFocusKey = "noWindowFocus"
    @JvmField var unexpectedResultMessage = "unexpected result"
    @JvmField var logTag = "TAG"
    @JvmField var showTimestampPrefix = ", showTimestamp="
    @JvmField var downloaderDownloadedEvent = "DOWNLOADER_DOWNLOADED"
    @JvmField var playStorePackageName = "com.android.vending"
    @JvmField var tagValue = "TAG"
    @JvmField var tagLabel = "TAG"
    @JvmField var adunitExposureEvent = "adunit_exposure"
    /**
     * Written as a JVM name-and-descriptor pair: the method takes no arguments and returns a
     * boolean.
     */
    @JvmField var renderTypeExpansionsGetter = "getRenderTypeExpansions()Z"
    @JvmField var fileNameKey = "fileName"
    @JvmField var icoMimeType = "image/x-ico"
    @JvmField var codedOutputStreamFullMessage = "CodedOutputStream was writing to a flat byte array and ran out of space."
    @JvmField var secondsAdPlacementPrefix = " seconds (AdPlacement Id = "
    @JvmField var isAttachedPrefix = " isAttached:"
    @JvmField var overrideValueParametersKey = "override.valueParameters"
    @JvmField var continueKey = "continue"
    @JvmField var possiblyInnerTypeNameKey = "possiblyInnerType.classifierDescriptor.name"
    @JvmField var loadingState = "LOADING"
    @JvmField var numberPrefix = " number="
    @JvmField var efsSuffix = "_efs"
    @JvmField var eKey = "e"
    @JvmField var descriptorKindFilterCastMessage = "null cannot be cast to non-null type org.jetbrains.kotlin.resolve.scopes.DescriptorKindFilter"
    @JvmField var aesCmacKeySizeMessage = "AesCmacKey size wrong, must be 32 bytes"
    @JvmField var radvidKey = "radvid"
    @JvmField var thisLabel = "<this>"
    @JvmField var retryMessage = "Something went wrong. Please Try Again!"
    @JvmField var packageMismatchMessage = "Package name doesn't match."
    @JvmField var nativeConfigFailureTimeKey = "native_config_request_failure_time"
    @JvmField var bothType = "BOTH"
    /**
     * Matches two space-separated percentages and captures each number, so 12.5% 40% yields the
     * groups 12.5 and 40. The lazy fraction part still spans the whole number because the pattern
     * is anchored at both ends.
     */
    @JvmField var percentPattern = "^(\\d+\\.?\\d*?)% (\\d+\\.?\\d*?)%$"
    /**
     * JVM descriptor for a method that takes two ints, a byte array and an int, and returns void.
     */
    @JvmField var getBytesDescriptor = "getBytes(II[BI)V"
    @JvmField var parentName = "parent"
}
