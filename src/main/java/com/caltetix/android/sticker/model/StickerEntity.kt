/*
 * Holds one sticker material and the flags that decide how the capture and editing screens treat
 * it. It is built from a StickerInfo, copied with clone, passed between Android components as a
 * Parcelable, and turned into a StickerEntity2 record for storage. Parceling needs the base class
 * to write and read its own fields first; this class then writes its fields in a fixed order that
 * the Parcel constructor must read back in exactly that order. Derived properties read the
 * stickerOptions bit mask, the valueHighPriority code and the default values to decide which
 * sliders, icons and effects to show. The companion holds the type, scale, option-bit and priority
 * codes, the Parcelable CREATOR and factory helpers that wrap the StickerInfo constructors.
 */
package com.caltetix.android.sticker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.db.FeatureFlags
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import com.caltetix.android.sticker.db.entity.StickerEntity2

class StickerEntity : BaseEntity {

    /**
     * 素材的 ID
     */
    @SerializedName("stickerId")
    override var materialId: String = ""

    /**
     * 素材的 CATEID
     */
    var cateId: Long = 0

    /**
     * 素材的名字
     */
    var name: String? = null

    /**
     * 素材的 ICON
     */
    var icon: String? = null

    /**
     * 相关 MV
     */
    var mMVEntity: MVEntity? = null

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 素材的类型
     */
    var type: Int = 0

    /**
     * 内容相关的标签
     */
    var tags: List<String>? = null

    /**
     * 更新时间
     */
    var updateTime: Long = 0

    /**
     * 是否被喜欢
     */
    var isFavour: Boolean = false

    /**
     * 道具可配置属性
     */
    var stickerOptions: Int = 0

    /**
     * 展示类型:MV
     */
    var displayType: Int = 0

    /**
     * 固定比例枚举
     * 0或4：全屏（默认为全屏）
     * 1（9:16）
     * 2（3:4）
     * 3（1:1）
     */
    var previewScale: Int = 0

    /**
     * 道具根据不同性别进行过滤
     */
    var gender: Int = 0

    /**
     * 道具和 MV 等的关联信息
     */
    var relatedInfo: List<StickerRelatedInfo>? = null

    /**
     * Default -1 means no makeup value: displayMakeup is true only for values >= 0, so -1 hides
     * the makeup slider unless hasInnerMakeup is set. The beauty-shape slider instead needs a
     * value above 0.
     */
    var makeupDefaultValue: Int = -1
    var beautyShapeDefaultValue: Int = -1

    var category: String = ""
    /**
     * 道具中对应的 MV 模版是否为空
     */
    var mvEmpty: Int = 0

    var dynamicTime: Float = 0f
    /**
     * isShouldShow is true only when this is 0; any other value hides the sticker.
     */
    var hideInClient: Int = 0
    var models: List<String>? = null

    /**
     * Compared by isArtLine (the literal 1), is3DPhoto (TYPE_KD) and isWordSticker (TYPE_TEXT);
     * the similar isKDType and isTextType test type instead.
     */
    var stickerType: Int = 0

    var functionType: Int = 0

    var dynamicType: Int = 0

    /**
     * 滤镜
     */
    var filterDefaultValue: Int = -1

    /**
     * 灯光
     */
    var lightDefaultValue: Int = -1

    /**
     * 粒子
     */
    var particleDefaultValue: Int = -1

    /**
     * 光效优先级
     * 0 无优先级 1 美妆
     * 2 美型 3 滤镜 4 灯光 5 粒子
     */
    var valueHighPriority: Int = 0


    /**
     * 临时字段；搜索文本
     */
    @Transient
    var searchText: String? = null

    /**
     * 临时字段
     * 用户是否被点击，进行下载，或删除等操作
     */
    @Transient
    var isUserClickAction: Boolean = false

    /**
     * 是否存在内置美妆
     */
    var hasInnerMakeup: Boolean = false

    var llsid: String? = ""

    /**
     * Leaves every field at its default; clone starts from this and copies fields in one by one.
     */
    constructor() : super()

    // Set again here: the materialId initializer above runs after the base constructor.
    constructor(materialId: String) : super(materialId) {
        this.materialId = materialId
    }

    /**
     * Runs the StickerInfo constructor first, then overrides displayType, which that constructor
     * leaves at 0.
     */
    constructor(stickerInfo: StickerInfo, displayType: Int) : this(stickerInfo) {
        this.displayType = displayType
    }

    /**
     * A null info leaves every field at its default, so materialId stays an empty string.
     */
    constructor(info: StickerInfo?) : super() {
        if (info == null) {
            return
        }
        this.materialId = info.materialId
        this.name = info.name
        this.cateId = info.cateId
        this.icon = info.icon
        this.zip = info.zip
        // 相关 MV
        info.mvInfo?.let {
            // mMVEntity is built only when the info carries MV data; otherwise it stays null.
            this.mMVEntity = MVEntity.createFromInfo(it, false)
        }
        this.title = info.title
        this.type = info.type
        this.tags = info.tags
        this.resourceUrl = info.resourceUrl
        this.resourceMd5 = info.resourceMd5
        this.zip = info.zip
        // Set for every non-null info.
        this.isNeedZip = true

        this.stickerOptions = info.stickerOptions

        this.previewScale = info.previewScale
        this.gender = info.gender

        this.relatedInfo = info.relatedInfo
        this.makeupDefaultValue = info.makeupDefaultValue
        this.beautyShapeDefaultValue = info.beautyShapeDefaultValue

        this.mvEmpty = info.mvEmpty
        this.dynamicTime = info.dynamicTime
        this.models = info.models

        this.hideInClient = info.hideInClient
        this.stickerType = info.stickerType

        this.functionType = info.functionType
        this.dynamicType = info.dynamicType
        this.filterDefaultValue = info.filterDefaultValue

        //灯光和粒子
        this.lightDefaultValue = info.lightDefaultValue
        this.particleDefaultValue = info.particleDefaultValue

        this.valueHighPriority = info.valueHighPriority
        this.llsid = info.llsid
    }

    /**
     * The base fields come first, then materialId once more (this class keeps its own, which its
     * initializer resets after the base has read it), then the fields below in the order that
     * writeToParcel writes them. Any exception is swallowed, so a short or mismatched parcel
     * leaves the remaining fields at their defaults instead of failing.
     */
    constructor(`in`: Parcel) : super(`in`) {
        try {
            // A null string falls back to "" so the non-null materialId never receives null.
            this.materialId = `in`.readString() ?: ""
            this.name = `in`.readString()
            this.cateId = `in`.readLong()
            this.icon = `in`.readString()
            // The class loader of MVEntity is passed so the nested parcelable can be resolved; a
            // null written by writeParcelable reads back as null.
            this.mMVEntity = `in`.readParcelable<MVEntity>(MVEntity::class.java.classLoader)
            this.title = `in`.readString()
            this.type = `in`.readInt()
            this.tags = `in`.createStringArrayList()
            this.updateTime = `in`.readLong()
            // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
            this.isFavour = `in`.readByte().toInt() != 0
            this.stickerOptions = `in`.readInt()
            this.versionId = `in`.readString()
            this.displayType = `in`.readInt()
            this.previewScale = `in`.readInt()
            this.gender = `in`.readInt()
            // Must use StickerRelatedInfo.CREATOR to pair with writeTypedList on the write side.
            this.relatedInfo = `in`.createTypedArrayList(StickerRelatedInfo.CREATOR)
            this.makeupDefaultValue = `in`.readInt()
            this.beautyShapeDefaultValue = `in`.readInt()
            this.mvEmpty = `in`.readInt()
            this.newVersionId = `in`.readString()
            this.dynamicTime = `in`.readFloat()
            this.hideInClient = `in`.readInt()
            this.models = `in`.createStringArrayList()
            this.stickerType = `in`.readInt()

            this.functionType = `in`.readInt()
            this.dynamicType = `in`.readInt()
            this.filterDefaultValue = `in`.readInt()
            this.lightDefaultValue = `in`.readInt()
            this.particleDefaultValue = `in`.readInt()
            this.valueHighPriority = `in`.readInt()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The order here is the contract with the Parcel constructor; a new field has to be written
     * and read at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(materialId)
        dest.writeString(name)
        dest.writeLong(cateId)
        dest.writeString(icon)
        dest.writeParcelable(mMVEntity, flags)
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeStringList(tags)
        dest.writeLong(updateTime)
        dest.writeByte(if (isFavour) 1.toByte() else 0.toByte())
        dest.writeInt(stickerOptions)
        dest.writeString(versionId)
        dest.writeInt(displayType)
        dest.writeInt(previewScale)
        dest.writeInt(gender)
        dest.writeTypedList(relatedInfo)
        dest.writeInt(makeupDefaultValue)
        dest.writeInt(beautyShapeDefaultValue)
        dest.writeInt(mvEmpty)
        dest.writeString(newVersionId)
        dest.writeFloat(dynamicTime)
        dest.writeInt(hideInClient)
        dest.writeStringList(models)
        dest.writeInt(stickerType)
        dest.writeInt(functionType)
        dest.writeInt(dynamicType)
        dest.writeInt(filterDefaultValue)
        dest.writeInt(lightDefaultValue)
        dest.writeInt(particleDefaultValue)
        dest.writeInt(valueHighPriority)
    }

    /**
     * 收藏类型：1 已下载，2 已喜欢
     */
    val collectType get() = (if (this.isDownloadDone()) 1 else 0) or (if (this.isFavour) 2 else 0)

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so newVersionId "" with versionId "3"
     * yields "3".
     */
    val uploadVersion: String?
        get() = if (!TextUtils.isEmpty(this.newVersionId)) this.newVersionId else this.versionId

    val isDisplayLightSlider: Boolean
        get() = this.lightDefaultValue > 0

    val isDisplayParticleSlider: Boolean
        get() = this.particleDefaultValue > 0


    val isLightValueHigh: Boolean
        get() = this.valueHighPriority == VALUE_HIGH_TYPE_LIGHT


    val isParticleValueHigh: Boolean
        get() = this.valueHighPriority == VALUE_HIGH_TYPE_PARTICLE

    /**
     * True only when the high-priority code and its slider agree: valueHighPriority 4 with
     * lightDefaultValue 60 gives true, but valueHighPriority 4 with light 0 and particle 50 gives
     * false.
     */
    val isDisplayStickerEffect: Boolean
        get() {
            if (isLightValueHigh && isDisplayLightSlider) {
                return true
            }
            return isParticleValueHigh && isDisplayParticleSlider
        }

    /**
     * Light wins over particle, with 80 as the fallback: light -1 and particle 30 give 30; both at
     * 0 or below give 80.
     */
    val effectDefaultValue: Int
        get() {
            var temDefaultValue = this.lightDefaultValue
            if (temDefaultValue <= 0) {
                temDefaultValue = this.particleDefaultValue
            }
            if (temDefaultValue <= 0) {
                temDefaultValue = 80
            }
            return temDefaultValue
        }

    /**
     * Unlike isDisplayStickerEffect, this ignores valueHighPriority and only needs one of the two
     * values above 0.
     */
    val isDisplayEffectSlider: Boolean
        get() = this.isDisplayLightSlider || this.isDisplayParticleSlider


    val isNoneValueHigh: Boolean
        get() = this.valueHighPriority == VALUE_HIGH_TYPE_NONE

    val isMakeupValueHigh: Boolean
        get() = this.valueHighPriority == VALUE_HIGH_TYPE_MAKEUP

    val isBeautyShapeValueHigh: Boolean
        get() = this.valueHighPriority == VALUE_HIGH_TYPE_BEAUTY_SHAPE

    val isFilterValueHigh: Boolean
        get() = this.valueHighPriority == VALUE_HIGH_TYPE_FILTER


    val is3DPhoto: Boolean
        get() = this.stickerType == TYPE_KD

    val isWordSticker: Boolean
        get() = this.stickerType == TYPE_TEXT


    val isDisplayFilterSlider: Boolean
        get() = this.filterDefaultValue > 0

    /**
     * Compares stickerType, not type, with the literal 1.
     */
    val isArtLine: Boolean
        get() = this.stickerType == 1

    /**
     * 是否显示美妆调节按钮
     * 没有美妆 但是关联了
     */
    val isDisplayMakeUpSlider: Boolean
        get() = displayMakeup() || hasInnerMakeup

    /**
     * 是否显示美型调整滑块
     */
    val isDisplayBeautySlider: Boolean
        get() = beautyShapeDefaultValue > 0

    /**
     * 是否是 hot tag
     */
    fun containerHot(): Boolean {
        // Needs an exact, case-sensitive "hot" element; a null tag list gives false.
        return if (tags == null) false else tags!!.contains(LABEL_HOT)
    }

    /**
     * 是否是 new tag
     */
    fun containerNew(): Boolean {
        return if (tags == null) false else tags!!.contains(LABEL_NEW)
    }

    /**
     * Zero counts as having makeup here, while the other sliders need a value above 0.
     */
    fun displayMakeup(): Boolean {
        return this.makeupDefaultValue >= 0
    }

    /**
     * 用于表示这个道具 是否 需要现实 分辨率调节器
     */
    val isFixScale: Boolean
        get() = previewScale != RESOLUTION_ALL

    //是否是动态人体道具
    val isBodyType: Boolean
        get() = TYPE_BODY == type

    //是否是日历道具
    val isDateType: Boolean
        get() = TYPE_DATE == type

    //是否是删除项
    val isDeleteType: Boolean
        get() = materialId == MATERIAL_ID_DELETE

    //是否是 3D 道具
    val isKDType: Boolean
        get() = TYPE_KD == type

    //是否是文字道具
    val isTextType: Boolean
        get() = TYPE_TEXT == type

    /**
     * Any nonzero hideInClient hides the sticker.
     */
    val isShouldShow: Boolean
        get() = hideInClient == 0

    /**
     * 是否禁止 滑动调节（包括美妆模式）
     */
    val isDisableSwipMV: Boolean
        get() = (this.stickerOptions.and(DISABLE_SWIP_MV)) >= DISABLE_SWIP_MV

    /**
     * 是否禁止 这个道具在 录制之前出现
     */
    val isDisableSelectedMV: Boolean
        get() = (this.stickerOptions.and(DISABLE_SELCTED_MV)) >= DISABLE_SELCTED_MV

    /**
     * 展示音乐按钮
     */
    val isShowMusicIcon: Boolean
        get() = (this.stickerOptions.and(SHOW_MUSIC_ICON)) >= SHOW_MUSIC_ICON

    /**
     * 仅仅录制的时候，显示，录制之前，一进来就显示
     */
    val isNoDisplayInRecord: Boolean
        get() = (this.stickerOptions.and(DISABLE_DISPLAY_IN_RECORD)) >= DISABLE_DISPLAY_IN_RECORD

    /**
     * 在编辑页不展示 ；录制之后不显示
     */
    val isNoDisplayAfterRecord: Boolean
        get() = (this.stickerOptions.and(DISABLE_DISPLAY_AFTER_RECORD)) >= DISABLE_DISPLAY_AFTER_RECORD

    /**
     * 导入图片：不可用预览
     */
    val isNoDisplayInImportPic: Boolean
        get() = (this.stickerOptions.and(DISABLE_DISPLAY_IN_IMPORT_PIC)) >= DISABLE_DISPLAY_IN_IMPORT_PIC

    /**
     * Copies field by field rather than sharing references: the tag and model lists go into new
     * ArrayLists, each StickerRelatedInfo is copied with copy(), and mMVEntity is cloned. A new
     * field must be added here as well or the copy keeps its default.
     */
    fun clone(): StickerEntity {

        val item = StickerEntity()
        item.materialId = this.materialId
        item.cateId = this.cateId
        item.name = this.name
        item.icon = this.icon
        item.zip = this.zip
        item.title = this.title
        item.type = this.type
        item.updateTime = this.updateTime
        item.stickerOptions = this.stickerOptions

        // The selection state is carried over, so a copy of a selected sticker starts selected.
        item.setSelected(this.getSelected())
        item.displayType = this.displayType
        item.previewScale = this.previewScale
        item.versionId = this.versionId
        item.isFavour = this.isFavour
        item.gender = this.gender

        // Only a finished download status is carried over; any other status becomes 0 in the copy.
        if (this.isDownloadDone()) {
            item.downloadStatus = this.downloadStatus
        } else {
            item.downloadStatus = 0
        }

        val mvEntity = this.mMVEntity
        if (mvEntity != null) {
            item.mMVEntity = mvEntity.clone() as MVEntity
        }

        if (tags != null) {
            val tags = ArrayList<String>(this.tags!!.size)
            for (i in this.tags!!.indices) {
                tags.add(this.tags!![i])
            }
            item.tags = tags
        }

        if (relatedInfo != null) {
            val stickerRelatedInfos = ArrayList<StickerRelatedInfo>(this.relatedInfo!!.size)
            for (i in this.relatedInfo!!.indices) {
                stickerRelatedInfos.add(this.relatedInfo!![i].copy())
            }
            item.relatedInfo = stickerRelatedInfos
        }

        item.previewScale = this.previewScale
        item.makeupDefaultValue = this.makeupDefaultValue
        item.beautyShapeDefaultValue = this.beautyShapeDefaultValue

        item.mvEmpty = this.mvEmpty
        item.dynamicTime = this.dynamicTime
        item.resourceUrl = this.resourceUrl
        item.resourceMd5 = this.resourceMd5
        item.hasInnerMakeup = this.hasInnerMakeup
        item.llsid = this.llsid
        item.category = this.category

        item.newVersionId = this.newVersionId
        item.searchText = this.searchText

        if (models != null) {
            val modelList = ArrayList<String>(models!!.size)
            for (i in models!!.indices) {
                modelList.add(models!![i])
            }
            item.models = modelList
        }

        item.hideInClient = this.hideInClient
        item.stickerType = this.stickerType
        item.functionType = this.functionType
        item.dynamicType = this.dynamicType
        item.filterDefaultValue = this.filterDefaultValue
        item.lightDefaultValue = this.lightDefaultValue
        item.particleDefaultValue = this.particleDefaultValue

        item.valueHighPriority = this.valueHighPriority
        return item

    }

    /**
     * Always builds a new record; downloaded is true only when downloadStatus is exactly 2.
     */
    fun transferToMyStickerRecord(): StickerEntity2? {
        return StickerEntity2().apply {
            setMaterialId(this@StickerEntity.materialId)
            setDownloaded(this@StickerEntity.downloadStatus == 2)
            setUpdateTime(this@StickerEntity.updateTime)
            setFav(this@StickerEntity.isFavour)
            setVersion(this@StickerEntity.versionId)
            setNewVersion(this@StickerEntity.newVersionId)

            // The whole entity is attached to the record only while the feature flag is enabled;
            // otherwise just the id, status, time, favourite and version fields are stored.
            if (FeatureFlags.INSTANCE.isFeatureEnabled()) {
                setStickerData(this@StickerEntity)
            }

        }
    }

    /**
     * Holds the codes that the properties above compare against, plus the factory helpers.
     */
    companion object {

        /*动态人体*/
        val TYPE_BODY = 0
        /*日历*/
        val TYPE_DATE = 1
        /*文字道具*/
        val TYPE_TEXT = 2
        /*三维道具*/
        val TYPE_KD = 3

        /**
         * 预览比例
         */
        val RESOLUTION_ALL = 0
        /**
         * Values for previewScale; isFixScale is false only for RESOLUTION_ALL (0).
         */
        val RESLUTION_9X16 = 1
        val RESLUTION_3X4 = 2
        val RESLUTION_1X1 = 3
        val RESLUTION_FULL = 4

        /**
         * Bits of stickerOptions that combine freely: stickerOptions 9 is 1 or 8, so
         * isDisableSwipMV and isNoDisplayInRecord are true and the others false.
         */
        val DISABLE_SWIP_MV = 0x1//禁止滑动
        val DISABLE_SELCTED_MV = 0x2//禁止录制之前
        val SHOW_MUSIC_ICON = 0x4//展示音乐按钮
        val DISABLE_DISPLAY_IN_RECORD = 0x1 shl 3//8
        val DISABLE_DISPLAY_AFTER_RECORD = 0x1 shl 4//16
        val DISABLE_DISPLAY_IN_IMPORT_PIC = 0x1 shl 5//32

        /**
         *显示美妆调节进度条
         */
        val DISPLAY_MAKE_UP_SLIDER = 0x1 shl 6//64

        /**
         * Matched against elements of tags by containerNew and containerHot.
         */
        val LABEL_NEW: String = "new"
        val LABEL_HOT: String = "hot"


        /**
         * Values of valueHighPriority; exactly one is active at a time, since the is...ValueHigh
         * properties test equality.
         */
        const val VALUE_HIGH_TYPE_NONE = 0
        const val VALUE_HIGH_TYPE_MAKEUP = 1
        const val VALUE_HIGH_TYPE_BEAUTY_SHAPE = 2
        const val VALUE_HIGH_TYPE_FILTER = 3

        const val VALUE_HIGH_TYPE_LIGHT = 4
        const val VALUE_HIGH_TYPE_PARTICLE = 5


        /**
         * A sticker whose materialId equals this string counts as the delete entry through
         * isDeleteType.
         */
        val MATERIAL_ID_DELETE = "delete"



        @JvmField
        val CREATOR: Parcelable.Creator<StickerEntity> = object : Parcelable.Creator<StickerEntity> {
            // Delegates to the Parcel constructor, which reads the base fields and then this
            // class's fields.
            override fun createFromParcel(source: Parcel): StickerEntity {
                return StickerEntity(source)
            }

            // Returns a null-filled array of the requested size, as the Parcelable contract
            // expects.
            override fun newArray(size: Int): Array<StickerEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns RESLUTION_3X4, that is 2.
         */
        fun getResolution3x4() = RESLUTION_3X4

        /**
         * Same as calling the StickerInfo constructor, so displayType stays 0.
         */
        fun createFromInfo(stickerInfo: StickerInfo): StickerEntity {
            return StickerEntity(stickerInfo)
        }


        fun createFromInfoWithType(stickerInfo: StickerInfo, displayType: Int): StickerEntity {
            return StickerEntity(stickerInfo, displayType)
        }

        /**
         * Applies the same displayType to every entry and keeps the input order; an empty input
         * gives an empty list.
         */
        fun createListFromInfos(stickers: List<StickerInfo>, displayType: Int): List<StickerEntity> {
            val resultArray = ArrayList<StickerEntity>()
            for (info in stickers) {
                resultArray.add(createFromInfoWithType(info, displayType))
            }
            return resultArray
        }
    }
}
