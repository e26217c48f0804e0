/*
 * Holds one related jump of a sticker, made of a jump type and a target material id. It implements
 * Parcelable so it can be written to and rebuilt from an Android Parcel.
 */
package com.caltetix.android.sticker.model

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * * "relatedInfo": [
 * 　　　　{
 * 　　　　  "jumpType":""; // 0默 1-话题  2-红包
 * 　　　　  "jumpMaterialId ":""  话题id  红包id
 * 　　　　}
 * 　　　],
 */

class StickerRelatedInfo : Parcelable {
    /**
     * 0默认
     * 1-话题
     * 2-红包
     */
    var jumpType: Int = 0

    /**
     * 话题id
     * 红包id
     */
    var jumpMaterialId: String? = null

    constructor()

    constructor(jumpType: Int, jumpMaterialId: String?) {
        this.jumpType = jumpType
        this.jumpMaterialId = jumpMaterialId
    }

    /**
     * Reads the string first and the int second, the same order writeToParcel writes them.
     * Changing either side alone would mix the fields up.
     */
    constructor(`in`: Parcel) {
        jumpMaterialId = `in`.readString()
        jumpType = `in`.readInt()
    }

    /**
     * Returns a new instance with both fields copied. Since String is immutable, sharing
     * jumpMaterialId is harmless.
     */
    fun copy(): StickerRelatedInfo {
        val result = StickerRelatedInfo()
        result.jumpMaterialId = this.jumpMaterialId
        result.jumpType = this.jumpType
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(jumpMaterialId)
        parcel.writeInt(jumpType)
    }

    /**
     * Parcelable looks up a static CREATOR. Naming the companion CREATOR provides it, and newArray
     * returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<StickerRelatedInfo> {

        override fun createFromParcel(parcel: Parcel): StickerRelatedInfo {
            return StickerRelatedInfo(parcel)
        }

        override fun newArray(size: Int): Array<StickerRelatedInfo?> {
            return arrayOfNulls(size)
        }
    }

}
