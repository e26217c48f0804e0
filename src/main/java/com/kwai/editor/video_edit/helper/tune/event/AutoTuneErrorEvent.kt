/*
 * Event carrying a possibly null BrileDexData and an integer error code.
 */
package com.kwai.editor.video_edit.helper.tune.event

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData

data class AutoTuneErrorEvent(
    val brileDexData: BrileDexData?,
    val errorCode: Int
)
