/*
 * Holds a flat set of string constants as mutable static fields on a singleton: map keys, log
 * tags, message fragments, a number regex and a request address. Because each is a @JvmField var,
 * Java callers read and write the field directly with no getter, and any assignment changes the
 * value seen by every later reader.
 */
package com.bumptech.glide.load.engine.ASYS

object DkSTGlOurxaI {
    @JvmField var unknownOutputPrefixError = "unknown output prefix type"
    @JvmField var zoomAnimationDirectionKey = "zoomAnimationDirection"
    @JvmField var fromKey = "from"
    @JvmField var batteryStatusKey = "batteryStatus"
    @JvmField var valueKey = "value"
    @JvmField var defaultProcessKey = "defaultProcess"
    @JvmField var elementsKey = "elements"
    @JvmField var emptyString = ""
    @JvmField var logTag = "TAG"
    @JvmField var screenDensityPrefix = "screenDensity_"
    /**
     * Begins with a space so it can be appended directly after another message without adding a
     * separator.
     */
    @JvmField var nullResourceFailureMessage = " To indicate failure return a null Resource object, rather than a Resource object containing null data."
    @JvmField var newline = "\n"
    @JvmField var backingFieldName = "BACKING_FIELD"
    /**
     * The leading space and open parenthesis suit concatenation after a preceding value, with the
     * argument and closing text supplied by the caller.
     */
    @JvmField var rotationPrefix = " rotation("
    @JvmField var audioStatusInternalKey = "audioStatusInternal"
    /**
     * The backslash stops Kotlin string templating, so the stored text is a literal dollar sign
     * followed by receiver.
     */
    @JvmField var receiverName = "\$receiver"
    @JvmField var autoMigrationSpecsKey = "autoMigrationSpecs"
    @JvmField var xKey = "x"
    @JvmField var functionPlaceholderType = "FUNCTION_PLACEHOLDER_TYPE"
    @JvmField var colon = ":"
    @JvmField var galleryUrl = "https://www.gallery-api.example/scripts_n/c_v_walls/walls_get_gallery.php"
    @JvmField var getMutableProperty2Method = "getKMutableProperty2"
    @JvmField var placementIdPrefix = "placementId = "
    @JvmField var nullableName = "NULLABLE"
    @JvmField var isPrefix = "is"
    @JvmField var invalidByteOrderMessage = "Invalid byte order: "
    @JvmField var iteratorNextRequiredMessage = "Call next() or previous() before replacing element from the iterator."
    @JvmField var subDescriptorKey = "subDescriptor"
    @JvmField var emptyText = ""
    @JvmField var uint64Type = "UINT64"
    @JvmField var annotationClassLabel = "annotation class"
    @JvmField var auctionFailMessagePrefix = "unexpected auction fail - error = "
    @JvmField var nameFieldPrefix = " name="
    @JvmField var parentKey = "parent"
    @JvmField var decryptFailureMessage = "Could not decrypt value. "
    @JvmField var tokenKey = "token"
    @JvmField var nullCastTypeMessage = "null cannot be cast to non-null type kotlin.String"
    @JvmField var listenerGarbageCollectedMessage = "Listener was garbage collected.Unable to give callback"
    @JvmField var creativeTypeKey = "creativeType"
    @JvmField var measurementEnabledKey = "measurement_enabled"
    /**
     * Matches a JSON-style number under full-string matching: an optional minus, then either a
     * lone 0 or a digit run not starting with 0, then an optional fraction and an optional
     * exponent. For example, -12.5e3 matches, while 012 and 1. do not.
     */
    @JvmField var numberPattern = "-?(?:0|[1-9][0-9]*)(?:\\.[0-9]+)?(?:[eE][-+]?[0-9]+)?"
    @JvmField var tagName = "TAG"
    @JvmField var noCallbacksErrorMessage = "Received an exception without any callbacks to notify"
    @JvmField var dynamicDemandSourceKey = "dynamicDemandSource"
    @JvmField var gatewayFailedAfterMessage = "Gateway request failed after "
    @JvmField var oneString = "1"
}
