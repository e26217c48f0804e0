/*
 * Abstract base for voice-barrage skins: it holds the barrage model, the screen width used as the
 * draw start, one PointF per drawn element, and the bitmaps and frame sequences a subclass paints.
 * Subclasses fill the points through the build/create methods, place the skin with init,
 * initX/initY and resetX/resetY, advance it in move, and handle touches through dispatchClickEvent
 * and isDownInItem. This class fixes no call order among them. Muted barrages draw with reduced
 * alpha, and two skins are equal only when both carry a non-null, matching commentId.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import anim.BitmapFrameSequence
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.BarrageSkin
import com.kwai.sun.hisense.util.util.ScreenUtils

/**
 *皮肤抽象类 承载位置等信息
 */
abstract class VoiceBarrageSkin(voiceBarrage: VoiceBarrage, duration: Long = 0L) : BarrageSkin() {
    /**
     * Nullable model; equality and hashing read only its commentId.
     */
    var mVoiceBarrage: VoiceBarrage? = voiceBarrage

    var isMove = true
    var curDuration: Long = 0

    //绘制 开始位置
    var mDisplayWidth = ScreenUtils.getShortSide()//屏幕宽

    var mAvatarPointF = PointF()//头像

    var mSeparatePointPointF = PointF() //分隔线

    var mPraisePointPointF = PointF() //赞图标

    var mPraisePointCountPointF = PointF() //赞数字

    var mOnlySelfPointCountPointF = PointF() //仅自己可见

    var mVPointF = PointF() //V图标

    var withOutAnimation = true

    var mAvatarBitmap: Bitmap? = null
    var mDefaultAvatarBitmap: Bitmap? = null

    interface OnVoiceBarrageSkinClickListener {
        fun onClick(barrage: VoiceBarrage?)
        fun onBottleClick(barrage: VoiceBarrage?)
    }
    var mPraiseBitmap: Bitmap? = null
    var mUnPraiseBitmap: Bitmap? = null
    var mSeparateBitmap: Bitmap? = null
    var mVBitmap: Bitmap? = null

    var mSkinBitmapFrame: BitmapFrameSequence? = null
    var mValidBottleFrame: BitmapFrameSequence? = null



    var mAuthorPickBitmap: Bitmap? = null

    var mOnVoiceBarrageSkinClickListener: OnVoiceBarrageSkinClickListener? = null

    abstract fun initSkinPath()//初始化皮肤

    open fun move(mCurrentTime: Long) {
    }


    abstract fun initY(current: Long): Float

    abstract fun initX(current: Long): Float

    abstract fun buildDrawVPoint(): PointF

    abstract fun buildDrawPraisePoint(): PointF

    abstract fun buildDrawPraiseCountPoint(): PointF

    abstract fun buildDrawSeparatePoint(): PointF

    abstract fun buildDrawAvatarPoint(): PointF

    abstract fun createOnlySelfVisiblePoint(): PointF
    abstract fun createDrawSonicStartPoint(): PointF

    abstract fun createDrawAuthorPickPoint(): PointF

    abstract fun resetX(current: Long)

    abstract fun resetY(current: Long)

    abstract fun init(skinRect: Rect, current: Long)

    /**
     * Alpha on the 0..255 scale: 120 when muted, otherwise fully opaque. getAlphaOffset gives the
     * same ratio on 0..1, for example 120/255 ≈ 0.47.
     */
    open fun getAlpha() = if (mVoiceBarrage?.isMute == true) 120 else 255

    fun getAlphaOffset() = if (mVoiceBarrage?.isMute == true) 120f / 255f else 1f

    abstract fun dispatchClickEvent(event: MotionEvent, escapePoint: MotionEvent): Boolean

    abstract fun isDownInItem(ev: MotionEvent): Boolean

    /**
     * A skin whose barrage or commentId is null is unequal to every other skin.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is VoiceBarrageSkin) {
            return false
        }
        var voiceId1: Long? = mVoiceBarrage?.commentId
        var voiceId2: Long? = (other as VoiceBarrageSkin)?.mVoiceBarrage?.commentId
        voiceId1 ?: return false
        voiceId2 ?: return false
        return voiceId1 == voiceId2
    }

    /**
     * Hashes only the commentId so it stays consistent with equals; a missing id hashes to 0.
     */
    override fun hashCode(): Int {
        return mVoiceBarrage?.commentId?.hashCode() ?: 0
    }
}
