/*
 * Holds one sticker material as Gson parses it from server JSON, and derives the flags the UI
 * reads from it. Server fields use @SerializedName keys, and some of them accept an alternate key.
 * The @Transient fields hold client-side state that Gson skips. The predicates read stickerOptions
 * as a bit mask, compare type, stickerType and valueHighPriority against companion constants, and
 * treat a default value of -1 as not configured. copy takes server data, including BaseEntity
 * download fields, from another instance, while updateStatus carries over selection, download and
 * favourite state.
 */
package com.caltetix.android.sticker.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import app.download2.DownloadStatus

/**
 * The class is open so subclasses can override the open members. Because equals compares
 * javaClass, a subclass instance never equals a plain StickerInfo, even when both have the same
 * materialId.
 */
open class StickerInfo : BaseEntity() {
    /**
     * 贴纸Id
     */
    @SerializedName(value="stickerId")
    override var materialId: String = ""

    /**
     * 贴纸名称
     */
    var name: String? = null

    /**
     * 贴纸的分类
     */
    @SerializedName(value = "cateId",alternate = arrayOf("channelId"))
    var cateId: Long = 0// 兼容平台改名

    var mvInfo: MvInfo? = null
    @SerializedName(value = "createTime")
    var createTime: Long = -1
    /**
     * 更新时间
     */
    @SerializedName(value = "updateTime")
    var updateTime: Long = 0

    /**
     * 贴纸icon
     */
    @SerializedName(value = "iconUrl")
    var icon: String? = null

    /**
     * 贴纸顶层分类标签 1——艺术线画, 2——文字贴纸, 3——3D照片, 只能取1个值
     */
    var stickerType: Int = 0
    /**
     * 0普通贴纸
     * 1、创意贴纸
     * 2、专属礼物道具
     */
    var functionType: Int = 0
    /**
     * 0——不可定制贴纸（普通贴纸）
     *
     * 1——可定制贴纸（创意贴纸）
     */
    var dynamicType: Int = 0
    /**
     * 线画贴纸Id
     */
    @SerializedName(value = "lineId")
    var lineId: String? = ""

    /**
     * 贴纸标签 "hot"——热门, "new"——最新 数组形式
     */
    var tags: List<String>? = null

    /**
     * 附加描述
     */
    var title: String? = null

    /**
     * 贴纸主标签（业务定义分类） 0——标准文钱，1——日期，2——文字，3——kd贴纸
     */
    var type: Int = 0

    /**
     * 0——在客户端显示，其他值不显示
     */
    var hideInClient:Int = 0

    var displayType:Int = 0

    /**
     * 贴纸选项位标记，见 DISABLE_SWIP_MV、DISABLE_SELCTED_MV、SHOW_MUSIC_ICON、
     * DISABLE_DISPLAY_IN_RECORD、DISABLE_DISPLAY_AFTER_RECORD、DISABLE_DISPLAY_IN_IMPORT_PIC、
     * DISPLAY_MAKE_UP_SLIDER、DISPLAY_MOVING_PIC
     */
    var stickerOptions: Int = 0

    /**
     * 贴纸标识 标签 （业务区分子类贴纸如情侣脸专用）数组形式 []
     */
    var relatedInfo: List<StickerRelatedInfo>? = null
    // virtual keys begin
    @Transient
    @JvmField
    var isFromVideoImport: Boolean = false
    @Transient
    var selectedStatus: Int = 0
    @Transient
    open var isAssociated: Boolean = false
    @Transient
    open var isCandy: Boolean = false
    @Transient
    open var isUserClickAction: Boolean = false
    @Transient
    var searchText: String? = null

    /**
     * Supplies bit 2 of collectType, and updateStatus copies it together with the selection and
     * download state.
     */
    @SerializedName("")
    var isFavour: Boolean = false
    // virtual keys end

    @SerializedName(value="lowMachineHd")
    var lowMachineHd: Int = -1

    /**
     * Compared with RESOLUTION_ALL in isFixScale. A value of 0 leaves the scale free, and the
     * RESLUTION_* constants name the fixed choices.
     */
    var previewScale: Int = 0

    /**
     * gender
     * 0-女（默认）
     * 1-男
     * 2-通用
     * 支持多选
     */
    var gender: Int = 0

    /**
     * 美妆默认值，后台下发0-100，应用内使用0-1，未配置默认-1
     */
    var makeupDefaultValue: Int = -1

    /**
     * 美型默认值 后台下发0-100，对应应用内参数的0-1，未配置默认为-1
     */
    @SerializedName(value="beautyShapeDefaultValue",alternate = arrayOf("beatyShapeDefautValue"))
    var beautyShapeDefaultValue: Int = -1

    /**
     * filter 默认值
     */
    var filterDefaultValue: Int = -1

    /**
     * light & particle default value
     */
    var lightDefaultValue: Int = -1
    /**
     * Read together with lightDefaultValue by effectDefaultValue and the effect slider getters.
     */
    var particleDefaultValue: Int = -1

    /**
     *  取值如下：
     * 0-不适用任何配置值
     * 1-使用美妆配置值(makeupDefaultValue)
     * 2-使用美型配置值(beautyShapeDefaultValue)
     */
    var valueHighPriority: Int = 0
    var hair = 1

    /**
     * 为1时表示绑定空MV
     */
    var mvEmpty: Int = 0

    /**
     * 贴纸支持的型号
     * 如:["PHL-AL00"]
     * 为空或null表示不限制型号
     */
    var models: List<String>? = null

    var dynamicTime: Float = 0f

    var sdkMinVersion: Int = -1

    var llsid: String? = ""

    /**
     * Returns false when tags is null. Otherwise it returns true only if the list holds the exact,
     * case-sensitive string "hot".
     */
    fun containerHot(): Boolean {
        return tags != null && tags!!.contains(LABEL_HOT)
    }

    /**
     * Same test for "new", left open for subclasses to override.
     */
    open fun containerNew(): Boolean {
        return tags != null && tags!!.contains(LABEL_NEW)
    }

    /**
     * Overwrites this object's download fields and server-delivered fields with those of
     * stickerInfo. The lists and mvInfo are assigned by reference, so both objects then share
     * them. Transient UI state such as selectedStatus and isFavour is not touched here;
     * updateStatus handles that.
     */
    fun copy(stickerInfo: StickerInfo) {
        this.materialId = stickerInfo.materialId
        this.downloadType = stickerInfo.downloadType
        this.isNeedZip = stickerInfo.isNeedZip
        this.resourceMd5 = stickerInfo.resourceMd5
        this.resourceUrl = stickerInfo.resourceUrl
        this.newVersionId = stickerInfo.newVersionId
        this.reportDownloadType = stickerInfo.reportDownloadType
        this.versionId = stickerInfo.versionId
        this.zip = stickerInfo.zip

        this.name = stickerInfo.name
        this.cateId = stickerInfo.cateId
        this.icon = stickerInfo.icon
        this.mvInfo = stickerInfo.mvInfo
        this.title = stickerInfo.title
        this.type = stickerInfo.type
        this.tags = stickerInfo.tags
        this.stickerOptions = stickerInfo.stickerOptions
        this.previewScale = stickerInfo.previewScale
        this.gender = stickerInfo.gender
        this.relatedInfo = stickerInfo.relatedInfo
        this.makeupDefaultValue = stickerInfo.makeupDefaultValue
        this.beautyShapeDefaultValue = stickerInfo.beautyShapeDefaultValue
        this.mvEmpty = stickerInfo.mvEmpty
        this.models = stickerInfo.models
        this.dynamicTime = stickerInfo.dynamicTime
        this.hideInClient = stickerInfo.hideInClient
        this.stickerType = stickerInfo.stickerType
        this.functionType = stickerInfo.functionType
        this.dynamicType = stickerInfo.dynamicType

        this.filterDefaultValue = stickerInfo.filterDefaultValue
        this.lightDefaultValue = stickerInfo.lightDefaultValue
        this.particleDefaultValue = stickerInfo.particleDefaultValue
        this.valueHighPriority = stickerInfo.valueHighPriority

        this.updateTime = stickerInfo.updateTime

        this.sdkMinVersion = stickerInfo.sdkMinVersion

        this.llsid = stickerInfo.llsid
    }

    /**
     * Identity rests on materialId alone, so two parsed copies of the same sticker with different
     * names still compare equal. This matches hashCode.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BaseEntity
        return if (materialId != other.materialId) false else true
    }

    /**
     * Packs two bits: 1 when the download is done and 2 when favoured. A sticker that is
     * downloaded and favoured gives 3, and one that is only favoured gives 2.
     */
    open val collectType: Int
        get() = (if (isDownloadDone()) 1 else 0) or (if (isFavour) 2 else 0) // status favour

    /**
     * Light takes precedence unless it is unset. With light -1 and particle 40 the result is 40.
     * With light 0 the result is 0, whatever the particle value.
     */
    val effectDefaultValue: Int
        get() = if (lightDefaultValue == -1) particleDefaultValue else lightDefaultValue

    override fun hashCode(): Int {
        return materialId.hashCode()
    }

    fun is3DPhoto(): Boolean {
        return stickerType == STICKER_TYPE_3D_PHOTO
    }

    fun isArtLine(): Boolean {
        return stickerType == STICKER_TYPE_LINE
    }

    /**
     * Each of these getters compares valueHighPriority with one VALUE_HIGH_TYPE_* constant, so at
     * most one of them is true for any value.
     */
    val isBeautyShapeValueHigh: Boolean
        get() = valueHighPriority == VALUE_HIGH_TYPE_BEAUTY_SHAPE
    val isBindMvEmpty: Boolean
        get() = mvEmpty == 1
    val isBodyType: Boolean
        get() = type == TYPE_BODY
    val isDateType: Boolean
        get() = TYPE_DATE == type
    /**
     * Every option check masks one power-of-two bit. For stickerOptions 40 (8 | 32),
     * isNoDisplayInRecord and isNoDisplayInImportPic are true, and every other option check is
     * false.
     */
    fun isDisableSelectedMV(): Boolean {
        return stickerOptions.and(DISABLE_SELCTED_MV) >= 1
    }

    fun isDisableSwipMV(): Boolean {
        return stickerOptions.and(DISABLE_SWIP_MV) >= 1
    }

    /**
     * Sliders appear only for configured values. Any value of 0 or above shows the slider, and the
     * -1 default hides it.
     */
    val isDisplayBeautySlider: Boolean
        get() = beautyShapeDefaultValue >= 0

    val isDisplayEffectSlider: Boolean
        get() = isDisplayLightSlider || isDisplayParticleSlider

    val isDisplayFilterSlider: Boolean
        get() = filterDefaultValue >= 0

    val isDisplayLightSlider: Boolean
        get() = lightDefaultValue >= 0

    fun isDisplayMakeUpSlider(): Boolean {
        return stickerOptions.and(DISPLAY_MAKE_UP_SLIDER) >= 1
    }

    fun isDisplayMovingPicEntry(): Boolean {
        return stickerOptions.and(DISPLAY_MOVING_PIC) >= 1
    }

    val isDisplayParticleSlider: Boolean
        get() = particleDefaultValue >= 0

    val isFilterValueHigh: Boolean
        get() = valueHighPriority == VALUE_HIGH_TYPE_FILTER

    /**
     * Any previewScale other than 0 fixes the scale. For example, RESLUTION_9X16 (1) gives true.
     */
    open fun isFixScale(): Boolean {
        return previewScale != RESOLUTION_ALL
    }

    /**
     * True for the KD business type (type 3), or for a stickerType of art line or 3D photo.
     */
    fun isFixShootMode(): Boolean {
        return isKDType || is3DPhoto() || isArtLine()
    }

    val isKDType: Boolean
        get() = TYPE_KD == type
    val isLightValueHigh: Boolean
        get() = valueHighPriority == VALUE_HIGH_TYPE_LIGHT
    val isMakeupValueHigh: Boolean
        get() = valueHighPriority == VALUE_HIGH_TYPE_MAKEUP
    fun isNoDisplayAfterRecord(): Boolean {
        return stickerOptions.and(DISABLE_DISPLAY_AFTER_RECORD) >= 1
    }

    fun isNoDisplayInImportPic(): Boolean {
        return stickerOptions.and(DISABLE_DISPLAY_IN_IMPORT_PIC) >= 1
    }

    fun isNoDisplayInRecord(): Boolean {
        return stickerOptions.and(DISABLE_DISPLAY_IN_RECORD) >= 1
    }

    val isNoneValueHigh: Boolean
        get() = valueHighPriority == VALUE_HIGH_TYPE_NONE
    val isParticleValueHigh: Boolean
        get() = valueHighPriority == VALUE_HIGH_TYPE_PARTICLE

    /**
     * Only hideInClient 0 shows. Values such as 1 or -1 hide the sticker.
     */
    open val isShouldShow: Boolean
        get() = hideInClient == 0

    fun isShowMusicIcon(): Boolean {
        return stickerOptions.and(SHOW_MUSIC_ICON) >= 1
    }

    val isTextType: Boolean
        get() = TYPE_TEXT == type

    fun isWordSticker(): Boolean {
        return stickerType == STICKER_TYPE_WORD
    }

    /**
     * With selectedStatus 1, selecting index 2 gives 1 | 4 = 5, and deselecting index 0 then gives
     * 5 & ~1 = 4. Kotlin shl uses only the low five bits of index, so index 33 acts like index 1.
     */
    fun setSelectStatus(index: Int, selected: Boolean) {
        // sets or clears the bit for the given index
        selectedStatus = if (selected) {
            selectedStatus or (1 shl index)
        } else {
            selectedStatus and (1 shl index).inv()
        }
        val logger = LogManager.getTaggedLogger("morgan")
        logger.debug("material Id :" + this.materialId + "name :" + this.name +"=[stickerInfo: selected  " + selectedStatus + " , " + index)
    }

    /**
     * Returns null for an empty materialId. Otherwise it asks DownloadStatus for the path under
     * that id.
     */
    open val stickerLocalPath: String?
        get() = if (TextUtils.isEmpty(materialId)) {
            null
        } else {
            DownloadStatus.getLocalPath(materialId, 2)
        }

    /**
     * Brings over the client-side state that copy leaves alone, so a freshly parsed instance keeps
     * the selection, download progress and favourite state of an older one.
     */
    fun updateStatus(stickerInfo: StickerInfo) {
        selectedStatus = stickerInfo.selectedStatus
        downloadStatus = stickerInfo.downloadStatus
        isFavour = stickerInfo.isFavour
    }

    fun isSelected(index:Int=0): Boolean {
        return false
    }

    /**
     * The option flags below are distinct powers of two, so they can be combined in
     * stickerOptions.
     */
    companion object {
        /**
         * 贴纸在录制页面不显示
         */
        const val DISABLE_DISPLAY_IN_RECORD = 8

        /**
         * 贴纸录制后在导入页面不显示
         */
        const val DISABLE_DISPLAY_AFTER_RECORD = 16

        /**
         * 贴纸导入页面不显示
         */
        const val DISABLE_DISPLAY_IN_IMPORT_PIC = 32

        /**
         * 贴纸不能被取消勾选
         */
        const val DISABLE_SELCTED_MV = 2

        /**
         * 左右切换贴纸时不能显示底下的样板MV层（包括我的选集中的贴纸）
         */
        const val DISABLE_SWIP_MV = 1

        /**
         * 显示下一步配乐图标
         */
        const val SHOW_MUSIC_ICON = 4
        const val LABEL_HOT = "hot"
        const val LABEL_NEW = "new"
        const val TYPE_BODY = 0
        const val TYPE_DATE = 1
        const val TYPE_TEXT = 2
        const val TYPE_KD = 3

        /**
         * 0——不限制
         */
        const val RESOLUTION_ALL: Int = 0
        /**
         * Non-zero previewScale values; any of them makes isFixScale true.
         */
        const val RESLUTION_9X16 = 1
        const val RESLUTION_3X4 = 2
        const val RESLUTION_1X1 = 3

        const val RESLUTION_FULL = 4
        /**
         * Values of valueHighPriority. The field's own comment lists only 0–2, but 3–5 are checked
         * by the filter, light and particle getters.
         */
        const val VALUE_HIGH_TYPE_NONE = 0
        const val VALUE_HIGH_TYPE_MAKEUP = 1
        const val VALUE_HIGH_TYPE_BEAUTY_SHAPE = 2
        const val VALUE_HIGH_TYPE_FILTER = 3
        const val VALUE_HIGH_TYPE_LIGHT = 4
        const val VALUE_HIGH_TYPE_PARTICLE = 5
        const val serialVersionUID: Long = 8991425468045391690L

        const val STICKER_SELECTED_TYPE_SHOOT = 0
        const val STICKER_SELECTED_TYPE_EDIT = 1

        // functional sticker
        const val STICKER_TYPE_NONE = 0
        /**
         * Values of stickerType, tested by isArtLine, isWordSticker and is3DPhoto.
         */
        const val STICKER_TYPE_LINE = 1 // art line
        const val STICKER_TYPE_WORD = 2 // word sticker
        const val STICKER_TYPE_3D_PHOTO = 3 // 3D photo


        /**
         * Further stickerOptions bits, tested by isDisplayMakeUpSlider and
         * isDisplayMovingPicEntry.
         */
        const val DISPLAY_MAKE_UP_SLIDER = 64

        const val DISPLAY_MOVING_PIC = 128  // 0--不显示动图；1--显示
    }
}
