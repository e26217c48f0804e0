/*
 * Holds a caption track snapshot for the recognition history: the track after a change, optionally
 * the one before it, and whether undo is applying it.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Track2

class CaptionRecignitionHistoryNode : IModel {

    var trackItemData: Track2? = null

    var lastTrackItemData: Track2? = null

    var undo = false // 是否由撤销操作应用

    constructor() {}

    constructor(trackItem: Track2?) {
        if (trackItem != null) {
            trackItemData = trackItem.duplicate()
        }
    }

    /**
     * lastSegment is kept only when trackItem is non-null; otherwise both fields stay null.
     */
    constructor(trackItem: Track2?, lastSegment: Track2?) {
        if (trackItem != null) {
            trackItemData = trackItem.duplicate()
            if (lastSegment != null) {
                lastTrackItemData = lastSegment.duplicate()
            }
        }
    }

    // 子类型 2 为手动添加的字幕
    fun isManual(): Boolean {
        return (trackItemData != null
                && trackItemData!!.getSubType() == 2)
    }
}
