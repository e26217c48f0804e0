/*
 * Holds one slice's feed, audio and timing data as mutable properties. @Parcel lets
 * LocalChainsSlice$$Parcelable read and write each field by name.
 */
package com.kwai.sun.hisense.ui.chains.model

import org.parceler.Parcel

@Parcel
class LocalChainsSlice {
    var chainsEnd: Long = 0L
    var chainsBegin: Long = 0L
    var feedId: String = ""
    var enableAec: Boolean = false
    var fileMD5: String = ""
    var sliceIdx: Int = -1
    var audioStart: Long = 0L
    var audioDuration: Long = 0L
    var alignment: Long = 0L
    var audioPath: String = ""
    var videoMockId: String = ""
    var audioToken: String? = ""
}
