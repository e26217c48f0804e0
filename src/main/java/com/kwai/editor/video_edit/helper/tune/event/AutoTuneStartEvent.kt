/*
 * Event that carries only a possibly null BrileDexData value.
 */
package com.kwai.editor.video_edit.helper.tune.event

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData

data class AutoTuneStartEvent(
    val brileDexData: BrileDexData?
)
