/*
 * Carries gallery selection settings between screens as a Parcelable. These settings are the
 * duration limit, preselected items, image and video caps, and producer page, task, control and
 * filter values. writeToParcel writes them and the Parcel constructor restores them in the same
 * order.
 */
package com.kwai.hisense.album.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * 构造函数
 *
 * @param selectDuration Int      选择视频时长传参
 * @param selectList Arraylist    选中列表传参
 * @param maxSelectImageCount Int 最多选择图片张数
 * @param maxSelectVideoCount Int 最多选择视频个数
 */
data class SelectGalleryParams(
    val selectDuration: Int,
    val selectList: ArrayList<BaseGalleryMedia>? = null,
    val maxSelectImageCount: Int = 1,
    val maxSelectVideoCount: Int = 0,
    val producePageName: String = "",
    val produceTaskId: String = "",
    val extraControl: Int = 0,
    val singleFilterClass: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SelectGalleryParams> {
        override fun createFromParcel(parcel: Parcel): SelectGalleryParams {
            return SelectGalleryParams(parcel)
        }

        override fun newArray(size: Int): Array<SelectGalleryParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Must read in the order writeToParcel writes. A list written as null, or one that cannot be
     * cast to ArrayList, comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readArrayList(BaseGalleryMedia::class.java.classLoader) as? ArrayList<BaseGalleryMedia>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    /**
     * selectList goes through writeList, so each element must be a type that Parcel can write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectDuration)
        parcel.writeList(selectList)
        parcel.writeInt(maxSelectImageCount)
        parcel.writeInt(maxSelectVideoCount)
        parcel.writeString(producePageName)
        parcel.writeString(produceTaskId)
        parcel.writeInt(extraControl)
        parcel.writeString(singleFilterClass)
    }

    override fun describeContents(): Int {
        return 0
    }
}
