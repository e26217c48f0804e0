/*
 * Holds one sticker category: its id, name, row layout of three or five, the stickers in it, a
 * red-spot badge and the noEditable codes that the isShow* checks look up. Instances come from
 * server JSON through the Gson field names, from a StickerResInfo through the secondary
 * constructor, from a Parcel, or from createMyCate for the local "My" category. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, so the two must change
 * together. clone copies the lists but shares the sticker objects and the red-spot entity.
 */
package com.caltetix.android.sticker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

open class StickerResEntity() : Parcelable {
    //1 3贴纸一行 0 5贴纸一行
    var displayType = TYPE_FIVE

    /**
     * 存储当前分类下的贴纸信息
     */
    var list: MutableList<StickerEntity> = ArrayList()

    /**
     * 后端返回字段。
     * 1	分类不展示拍前录制按钮
     * 2	分类不展示录制按钮
     * 8	分类不展示图片导入编辑页编辑按钮
     * 4	分类不展示导入编辑页编辑按钮
     */
    @SerializedName("noEditable")
    var noEditable: MutableList<Int>? = null

    /**
     * The JSON key channelId fills cateId, while the local categories use the negative ids from
     * the companion.
     */
    @SerializedName("channelId")
    var cateId: Long = 0L

    @SerializedName("name")
    var cateName: String? = null

    @SerializedName("redSpot")
    var redSpotEntity: RedSpotEntity? = null
        get() {
            // Reading fills a catId of zero or below from cateId, so the badge object is changed
            // in place on read, and a clone sees the same change because it shares the object.
            field?.let {
                if (it.catId <= 0) {
                    it.catId = cateId
                }
            }
            return field
        }

    /**
     * Java callers see getIsDefaultSelected and setIsDefaultSelected; writeValue and readValue let
     * a null survive the Parcel round trip.
     */
    @get:JvmName("getIsDefaultSelected")
    @set:JvmName("setIsDefaultSelected")
    var isDefaultSelected: Int? = null

    /**
     * The new lists hold the same StickerEntity objects, so changing a sticker through the clone
     * also changes it in the original.
     */
    fun clone(): StickerResEntity {
        val clone = StickerResEntity()
        clone.cateId = cateId
        clone.cateName = cateName
        clone.displayType = displayType
        noEditable?.let {
            clone.noEditable = ArrayList(it)
        }
        list?.let {
            clone.list = ArrayList(it)
        }
        clone.redSpotEntity = redSpotEntity

        noEditable?.let {
            clone.noEditable = ArrayList(it)
        }
        clone.isDefaultSelected = isDefaultSelected
        return clone
    }

    /**
     * A null pInfo gives an empty category with default fields. With filterGif false, list stays
     * empty even when pInfo has stickers. pInfo.redSpot must be non-null here, or the !! throws.
     */
    constructor(pInfo: StickerData.StickerResInfo?, filterGif : Boolean) : this() {

        list = ArrayList()
        if (pInfo == null) {
            return
        }

        cateId = pInfo.cateId
        cateName = pInfo.cateName
        displayType = pInfo.displayType
        // This is the same list object as in pInfo, not a copy.
        noEditable = pInfo.noEditable
        pInfo.list?.let {
            if(filterGif){
                list = StickerEntity.createListFromInfos(it, displayType).toMutableList()
            }
        }

        redSpotEntity = RedSpotEntity.fromRedSpot(pInfo.redSpot!!)
        isDefaultSelected = pInfo.isDefaultSelected
    }

    /**
     * Reads in this order: cateId, cateName, displayType, noEditable, list, redSpotEntity,
     * isDefaultSelected.
     */
    constructor(parcel: Parcel) : this() {
        cateId = parcel.readLong()
        cateName = parcel.readString()
        displayType = parcel.readInt()

        noEditable = mutableListOf<Int>().apply {
            parcel.readList(this, Int::class.java.classLoader)
        }
        list = parcel.createTypedArrayList(StickerEntity.CREATOR)!!
        redSpotEntity = parcel.readParcelable(RedSpotEntity::class.java.classLoader)
        isDefaultSelected = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun toString(): String {
        return "cateId->$cateId, cateName->$cateName,$isDefaultSelected,$displayType,size->${list?.size ?: 0}"
    }

    fun isHot(): Boolean {
        // The match ignores case, so "hot" or "Hot" also count; a null name gives false.
        return "HOT".equals(cateName, true)
    }

    fun isFiveDisplayType(): Boolean {
        return displayType == TYPE_FIVE
    }

    fun isThreeDisplayType(): Boolean {
        return TYPE_THREE == displayType
    }

    fun isMyCateId(): Boolean {
        return MY_CATE_ID == cateId
    }

    fun isShowBeforeRecord(): Boolean {
        // Each isShow* check returns true only when its exact code is an entry in noEditable;
        // codes are matched as list entries, not as bits. For example, [1, 4] makes
        // isShowBeforeRecord and isShowEdit true and isShowRecording false, and a null list makes
        // all four false.
        return noEditable?.let {
            it.contains(TYPE_BEFORE_RECORD)
        } ?: false
    }

    fun isShowRecording():Boolean{
        return noEditable?.let {
            it.contains(TYPE_RECORDING)
        } ?: false
    }

    fun isShowEdit():Boolean{
        return noEditable?.let {
            it.contains(TYPE_EDIT)
        } ?: false
    }

    fun isShowImportPicEdit():Boolean{
        return noEditable?.let {
            it.contains(TYPE_IMPORT_PIC_EDIT)
        } ?: false
    }

    /**
     * Linear scan: the first match wins and gets this category's displayType written onto it.
     * TextUtils.equals treats two nulls as equal, so a null id matches a sticker whose materialId
     * is null.
     */
    fun findStickerEntityByMaterialId(materialId: String?): StickerEntity? {
        list?.forEach {
            if (TextUtils.equals(materialId, it.materialId)) {
                it.displayType = this.displayType
                return it
            }
        }
        return null
    }

    val listSize: Int
        get() = list?.size ?: 0

    val stickEntryListSize: Int
        get() = list?.size ?: 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(cateId)
            writeString(cateName)
            writeInt(displayType)
            writeList(noEditable)
            writeTypedList(list)
            writeParcelable(redSpotEntity, flags)
            writeValue(isDefaultSelected)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val TYPE_BEFORE_RECORD = 1

        const val TYPE_RECORDING = 2

        const val TYPE_EDIT = 4

        const val TYPE_IMPORT_PIC_EDIT = 8

        const val TYPE_FIVE = 0

        const val TYPE_THREE = 1

        const val DEFAULT_CATE_ID = -1L

        const val HOT_CATE_NAME = "HOT"

        const val MY_CATE_ID = -1000L

        const val MY_CATE_NAME = "我的"

        /**
         * The local "My" category has id -1000 and shows five stickers per row; its noEditable of
         * [1] makes isShowBeforeRecord return true.
         */
        fun createMyCate(): StickerResEntity {
            return StickerResEntity().apply {
                cateId = MY_CATE_ID
                cateName = MY_CATE_NAME
                displayType = TYPE_FIVE
                noEditable = mutableListOf<Int>(StickerResEntity.TYPE_BEFORE_RECORD)
            }
        }

        /** A category id the server gave (positive); the local ones (-1, the "My" -1000) are not. */
        fun isValidCateId(cateId: Long): Boolean {
            return cateId > 0
        }

        fun isMyCate(cateId: Long): Boolean {
            return MY_CATE_ID == cateId
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StickerResEntity> = object : Parcelable.Creator<StickerResEntity> {
            override fun createFromParcel(parcel: Parcel): StickerResEntity {
                return StickerResEntity(parcel)
            }

            override fun newArray(size: Int): Array<StickerResEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
