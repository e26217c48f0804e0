/*
 * Carries gallery selection settings between Android components as a Parcelable. The primary
 * constructor holds eight values, and a secondary constructor adds aspectX and aspectY, which are
 * mutable body properties. writeToParcel and the Parcel constructor must keep the same ten-field
 * order. CREATOR rebuilds instances through SelectGalleryParamsCreator. Both the write path and
 * the create path first let PatchProxy handle the call.
 */
package com.zalmevik.component.album.model

import android.os.Parcel
import android.os.Parcelable
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class SelectGalleryParams(
    val selectDuration: Int,// 选择时长
    val selectList: ArrayList<BaseGalleryMedia>? = null, // 选中数据
    val maxSelectImageCount: Int = 1, // 最多可以选图片数量
    val maxSelectVideoCount: Int = 0, // 最多可以选视频数量
    val producePageName: String = "",
    val produceTaskId: String = "", // 任务id
    val extraControl: Int = 0, // 额外配置
    val singleFilterClass: String = ""
) : Parcelable {

    /**
     * aspectX and aspectY are outside the primary constructor, so equals, hashCode, toString and
     * copy ignore them, and a copy gets 0 for both.
     */
    var aspectX = 0
    var aspectY = 0

    /**
     * Runs the primary constructor first and then sets the two aspect values, so callers can pass
     * all ten values in one call.
     */
    constructor(
        selectDuration: Int,
        selectList: ArrayList<BaseGalleryMedia>? = null,
        maxSelectImageCount: Int = 1,
        maxSelectVideoCount: Int = 0,
        producePageName: String = "",
        produceTaskId: String = "",
        extraControl: Int = 0,
        aspectX: Int = 0,
        aspectY: Int = 0,
        singleFilterClass: String = ""
    ) : this(
        selectDuration,
        selectList,
        maxSelectImageCount,
        maxSelectVideoCount,
        producePageName,
        produceTaskId,
        extraControl,
        singleFilterClass
    ) {
        this.aspectX = aspectX
        this.aspectY = aspectY
    }

    /**
     * Reads in exactly the order writeToParcel writes. The two Ints after extraControl land in
     * aspectX and aspectY through the secondary constructor. A null string becomes "", and a list
     * that is absent or not an ArrayList becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readArrayList(BaseGalleryMedia::class.java.classLoader) as? ArrayList<BaseGalleryMedia>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When PatchProxy supports this class and applyVoidTwoRefs returns true, the write is left
        // to it and nothing is written here.
        if (
            PatchProxy.isSupport(SelectGalleryParams::class.java)
            && PatchProxy.applyVoidTwoRefs(parcel, flags, this, SelectGalleryParams::class.java,
                "1")
        ) {
            return
        }
        parcel.writeInt(selectDuration)
        parcel.writeList(selectList)
        parcel.writeInt(maxSelectImageCount)
        parcel.writeInt(maxSelectVideoCount)
        parcel.writeString(producePageName)
        parcel.writeString(produceTaskId)
        parcel.writeInt(extraControl)
        parcel.writeInt(aspectX)
        parcel.writeInt(aspectY)
        parcel.writeString(singleFilterClass)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SelectGalleryParamsCreator : Parcelable.Creator<SelectGalleryParams> {
        override fun createFromParcel(parcel: Parcel): SelectGalleryParams {
            val patchReturn =
                PatchProxy.applyOneRefs(
                    parcel,
                    this,
                    SelectGalleryParamsCreator::class.java,
                    "1"
                )
            // Any result other than the PatchProxyResult class itself is taken as the finished
            // object; otherwise the instance is built from the parcel.
            if (patchReturn != PatchProxyResult::class.java) return patchReturn as SelectGalleryParams
            return SelectGalleryParams(parcel)
        }

        override fun newArray(size: Int): Array<SelectGalleryParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: SelectGalleryParamsCreator = SelectGalleryParamsCreator()
    }
}
