/*
 * Holds string constants in one object with no state or methods, so no call order matters. Each is
 * a const val, which Kotlin inlines as a compile-time constant wherever it is read, so an edited
 * value reaches only callers that are recompiled.
 */
package com.google.android.material.datepicker.strings

object AppStrings {

    const val featureKey = "feature"

    const val sha512Name = "SHA512"

    const val idKey = "id"

    const val showSuccessOnExpiredAd = "show success on expired ad"

    const val xtSuffix = "_xt"

    const val errorKey = "error"

    const val activityIdKey = "activityId"

    const val messageKey = "MESSAGE"

    const val reasonKey = "reason"

    const val zoomAnimationDirection = "zoomAnimationDirection"

    const val gmsPackageName = "com.google.android.gms"

    const val invalidWireTypeMessage = "Protocol message tag had invalid wire type."

    const val cmfExtension = ".cmf"

    const val emptyString = ""

    const val readyToLoad = "READY_TO_LOAD"

    const val settingsName = "Settings"

    const val emptyPlaceholder = ""

    const val onPauseName = "onPause"

    const val onGetDeviceStatusFail = "onGetDeviceStatusFail"

    const val failValue = "fail"

    /**
     * Differs from noneKey only in letter case, and Kotlin string equality is case-sensitive, so
     * "None" and "none" never match unless a caller compares ignoring case.
     */
    const val noneLabel = "None"

    const val noneKey = "none"

    const val conscryptName = "Conscrypt"

    const val emptyValue = ""

    const val categoriesUrl = "https://app-backend.example/scripts_n/v2/tablet/get_categories.php"

    const val packageNameKey = "package_name"

    const val thisPlaceholder = "<this>"

    /**
     * Ends with a space so a position can be appended directly, as "Item at position " + 3 gives
     * "Item at position 3".
     */
    const val itemAtPositionError = "Item at position "

    const val booleanType = "BOOLEAN"

    const val optionsKey = "options"

    const val newBuilderCall = "newBuilder()"

    const val tmpExtension = ".tmp"

    const val adUnitKey = "adUnit"

    const val toBuilderCall = "this.toBuilder()"

    const val appVerNameKey = "app_ver_name"

    /**
     * Also ends with a space, so the property name follows it directly.
     */
    const val systemPropertyError = "Failed to read system property "

    const val contextNullMessage = "Context can not be null"

    const val channelClosed = "CHANNEL_CLOSED"

    const val workSpecIdKey = "KEY_WORKSPEC_ID"

    const val humourName = "Humour"

    const val nullCastMessage = "null cannot be cast to non-null type kotlin.String"

    /**
     * A fragment for building longer text: it starts with a comma and space and ends with "=", so
     * appending it and then 250 yields ", eventMillis=250".
     */
    const val eventMillisLabel = ", eventMillis="

    const val getOmidDataName = "getOmidData"

    const val sourceOutOfRange = "source is out of range of [0, 5] (too high)"

    const val oneValue = "1"

    const val bundleListError = "Error returning bundle list to wrapper"

    const val nativeDeviceHdrDolbyVisionSuccess = "native_device_hdr_dolby_vision_success"
}
