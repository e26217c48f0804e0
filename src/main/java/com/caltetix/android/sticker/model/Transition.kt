/*
 * Carries a clip's enter and exit effects and its segment speed data; the Parcel constructor reads
 * enter, exit and then the segments, in that order.
 */
package com.caltetix.android.sticker.model

import android.os.Parcel
import java.io.Serializable

open class Transition : Serializable {
    var enter: String? = null //入场效果

    var exit: String? = null //出场效果

    var segments: List<Segment>? = null //片段变速信息

    constructor()
    constructor(parcel: Parcel) : this() {
        enter = parcel.readString()
        exit = parcel.readString()
        segments = mutableListOf<Segment>().apply {
            parcel.readList(this, Segment::class.java.classLoader)
        }
    }
}
