/*
 * Message for a forced game stop; its text defaults to empty, so it can be built without
 * arguments.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class ForceStopGameMessageModel(val message: String = "") : BaseItem()
