/*
 * Describes one MV material on top of the shared download fields. It adds a name, icon and tags,
 * default strengths for the filter, makeup and imported-filter effects, and an optional
 * transition. Instances come from createFromInfo, which maps a server MvInfo and, for inlay
 * materials, points the local path and icon at the MV cache directory. createEmpty builds the
 * no-effect entry. The three float getters turn the stored whole-number percentages into strengths
 * from 0 to 1.
 */
package com.caltetix.android.sticker.model

import androidx.annotation.FloatRange
import app.cache.dirs.CachePaths
import dallania.MvConstants

open class MVEntity : BaseEntity, Cloneable {
    /**
     * These list row kinds and ids are declared per instance rather than in the companion, so
     * reading them needs an object.
     */
    val TYPE_FAVOR_TITLE = 0
    val TYPE_FAVOR_ITEM = 1
    val TYPE_NORMAL_NEW_TITLE = 2
    val TYPE_NORMAL_OLD_TITLE = 3
    val TYPE_NORMAL_ITEM = 4

    private val MV_TYPE_NEW = 0
    private val MV_TYPE_OLD = 1
    private val DISPLAY_TYPE_BEFORE = 1
    private val DISPLAY_TYPE_AFTER = 2
    private val DISPLAY_TYPE_ALL = 3
    val FAVOR_CATE_NAME = "收藏"
    val FAVOR_DIVIDER_ID = "favour_divider"
    val FAVOR_TITLE_ID = "favour_title"
    val NORMAL_TITLE_ID = "normal_title"
    var isFavour = false
        private set
    var mType = 0
        private set
    var updateTime: Long = 0
        private set
    var isHidden = false
        private set
    var mCateId: String? = null
        private set
    var mCateName: String? = null
        private set

    var mInlay = false
    var mLocalPath: String? = null

    var mName: String? = null
    var mDesc: String? = null
    var mTag: List<String>? = null
    var mIcon: String? = null
    var mHasMakeup = false
    var mShowHint = false
    var mH5Url: String? = null
    var mFilterDefaultValue = 0
    var mMakeupDefaultValue = 0
    var mImportFilterDefaultValue = 0

    var mTransitionEntity: Transition? = null
    var mModels: List<String>? = null

    fun getMIconColor(): String? {
        return mIconColor
    }

    fun setMIconColor(mIconColor: String?) {
        this.mIconColor = mIconColor
    }

    private var mIconColor: String? = null

    var mDynamicEffect = 0

    constructor() : super() {}
    constructor(id: String) : super(id) {}
    private constructor(info: MvInfo) : super(info.materialId) {
        mName = info.name
        mDesc = info.desc
        mTag = info.tag
        mIcon = info.icon
        // These flags arrive as integers, and only the value 1 turns them on; 0 or any other value
        // means off.
        mHasMakeup = info.dgmakeup == 1
        mShowHint = info.orientation == 1
        mH5Url = info.h5Url
        mFilterDefaultValue = info.filterDefaultValue
        mMakeupDefaultValue = info.makeupDefaultValue
        mImportFilterDefaultValue = info.importFilterDefaultValue

        zip = info.zip
        resourceMd5 = info.resourceMd5
        resourceUrl = info.resourceUrl

        // Every material built from an MvInfo is marked as needing its zip.
        isNeedZip = true

        if (info.transition != null) {
            mTransitionEntity = info.transition
        }
        mModels = info.models
        mIconColor = info.iconColor
        mDynamicEffect = info.dynamicEffect
    }

    /**
     * Object.clone gives a shallow copy, so the lists and the transition are shared with the
     * original; if cloning is refused, the same instance is returned.
     */
    public override fun clone(): Any {
        return try {
            super.clone()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            this
        }
    }

    @get:FloatRange(from = 0.0, to = 1.0)
    val filterDefaultValue: Float
        get() = Math.max(0f, Math.min(mFilterDefaultValue / 100f, 1f))

    @get:FloatRange(from = 0.0, to = 1.0)
    val importFilterDefaultValue: Float
        get() = Math.max(0f, Math.min(mImportFilterDefaultValue / 100f, 1f))

    @get:FloatRange(from = 0.0, to = 1.0)
    val makeupDefaultValue: Float
        get() = Math.max(0f, Math.min(mMakeupDefaultValue / 100f, 1f))

    companion object {
        fun createEmpty(): MVEntity {
            val mvEntity = MVEntity("mvempty")
            mvEntity.mInlay = true
            mvEntity.mLocalPath = MvConstants.EMPTY_MV_KEY
            mvEntity.mName = "原片"
            return mvEntity
        }

        fun createFromInfo(mvInfo: MvInfo, inlay: Boolean): MVEntity {
            val mvEntity = MVEntity(mvInfo)
            mvEntity.mInlay = inlay
            if (mvEntity.mInlay) {
                mvEntity.mLocalPath = CachePaths.mvDir() + mvEntity.zip
                mvEntity.mIcon = mvEntity.mIcon?.replace(
                    "asset:///mv/",
                    "file://" + CachePaths.mvDir()
                )
            }
            return mvEntity
        }
    }
}
