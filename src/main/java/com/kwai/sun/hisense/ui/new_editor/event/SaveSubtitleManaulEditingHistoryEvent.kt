/*
 * Holds a single TimelineClip in a mutable property; when PatchProxy.applyVoidOneRefs returns
 * true, the setter returns without storing the new value.
 */
package com.kwai.sun.hisense.ui.new_editor.event

import app.editor.segment.TimelineClip
import com.kwai.robust.PatchProxy

/**
 * @description 保存数据到历史栈
 */
class SaveSubtitleManaulEditingHistoryEvent(mSubtitleTextEffectConfig: TimelineClip) {
    var mSubtitleTextEffectConfig: TimelineClip = mSubtitleTextEffectConfig
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, SaveSubtitleManaulEditingHistoryEvent::class.java, "1")) {
                return
            }
            field = value
        }
}
