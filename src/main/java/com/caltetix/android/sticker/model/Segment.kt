/*
 * Serializable holder of an optional id; the Parcel constructor fills it with one string.
 */
package com.caltetix.android.sticker.model

import android.os.Parcel
import java.io.Serializable

open class Segment() : Serializable {
    var id: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
    }
}
