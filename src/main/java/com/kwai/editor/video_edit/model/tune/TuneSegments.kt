/*
 * Holds the ordered TuneLine results for one lyric passage; Parceler serializes it.
 */
package com.kwai.editor.video_edit.model.tune

import org.parceler.Parcel

@Parcel
class TuneSegments {

    // 一段歌词的分析结果
    var tuneLines: List<TuneLine> = ArrayList()

}
