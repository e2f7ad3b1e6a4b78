/*
 * Carries an optional error code and message, plus a mutable command and params, all defaulting to
 * null.
 */
package com.inmobi.media.ads.common.models

import com.inmobi.media.bi0

class HtmlVideoCommandError(
    val errorCode: Short? = null,
    val errorMsg: String? = null,
    var command: String? = null,
    var params: Any? = null
) : bi0()
