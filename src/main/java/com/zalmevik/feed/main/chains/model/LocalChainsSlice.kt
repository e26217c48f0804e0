/*
 * Mutable holder for one local slice of a chains item: its begin and end positions, feed id, file
 * checksum, slice index, audio timing and path, and a few flags. Every field has a default, so the
 * no-argument constructor that the parcel reader calls yields a complete object.
 */
package com.zalmevik.feed.main.chains.model

import org.parceler.Parcel

@Parcel
class LocalChainsSlice {
    var chainsEnd : Long = 0
    var feedId : String = ""
    var enableAec : Boolean = false
    //  chains起始位置
    var chainsBegin : Long = 0
    var fileMD5  : String = ""
    var sliceIdx : Int = -1
    //  每个音频切片的起始时间
    var audioStart : Long = 0

    //  每个音频切片的时长
    var audioDuration: Long = 0

    //  每个音频切片的时间戳，用于对齐
    var alignment : Long = 0

    //  音频切片文件路径
    var audioPath : String = ""
    var videoMockId :String = ""

    var audioToken : String ? = ""
}
