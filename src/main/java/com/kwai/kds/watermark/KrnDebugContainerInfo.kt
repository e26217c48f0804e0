/*
 * Parcelable key/value pair, both nullable strings, shown as one row of container info in the
 * debug panel. writeToParcel writes key then value, and the Parcel constructor reads them back in
 * the same order through the CREATOR field that Android looks up.
 */
package com.kwai.kds.watermark

import android.os.Parcel
import android.os.Parcelable

class KrnDebugContainerInfo : Parcelable {
    var key: String? = null
    var value: String? = null

    constructor(infoKey: String, infoValue: String) {
        key = infoKey
        value = infoValue
    }

    /**
     * A null dest writes nothing; the order here must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(key)
        dest?.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) {
        key = parcel.readString()
        value = parcel.readString()
    }

    class ParcelCreator : Parcelable.Creator<KrnDebugContainerInfo> {
        override fun createFromParcel(parcel: Parcel): KrnDebugContainerInfo {
            return KrnDebugContainerInfo(parcel)
        }

        override fun newArray(size: Int): Array<KrnDebugContainerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
