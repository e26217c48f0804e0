/*
 * Holds one line's text, start and duration, sample-number bounds, per-word tune results and
 * whether it was analysed; Parceler serializes it.
 */
package com.kwai.editor.video_edit.model.tune

import org.parceler.Parcel

@Parcel
class TuneLine {

    // id
    var id: Int = hashCode()
    // 原始文本
    var text: String = ""
    // 原始时间戳
    var start: Int = 0
    var duration: Int = 0
    // 原始采样点时间戳
    var startSampleNum: Long = 0
    var endSampleNum: Long = 0
    // 逐字的音准结果
    var tuneWords: List<TuneWord> = ArrayList()
    // 是否进行过修音分析
    var lineTuned: Boolean = false

}
