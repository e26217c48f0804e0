/*
 * Pitch result for one span of a line's text: its start index, length and tune level.
 */
package com.kwai.editor.video_edit.model.tune

import org.parceler.Parcel

@Parcel
class TuneWord {

    // 开始字符index
    var startTextIndex: Int = 0
    // 长度
    var length: Int = 0
    // 音准等级
    var tuneLevel: TuneLevel = TuneLevel.NOT_FOUND

}
