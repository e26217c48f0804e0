/*
 * Defines the shared state and contract for a voice barrage skin. It holds one VoiceBarrage and
 * derives its transparency from that barrage's mute flag. It also stores the bitmaps, draw points,
 * layout and parent bounds that subclasses fill in through the abstract build, create, init and
 * reset methods. Taps are passed to subclasses through dispatchClickEvent and isDownInItem and
 * reported through OnVoiceBarrageSkinClickListener. Two skins count as equal when their barrages
 * have the same comment id.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage

import frame.SkinFrame

import com.kwai.sun.hisense.util.util.DisplayUtils

/**
 * 语音弹幕皮肤
 *
 * @param voiceBarrage 弹幕数据
 * @param curDuration 当前时长
 */

abstract class VoiceBarrageSkin(voiceBarrage: VoiceBarrage, var curDuration: Long = 0) : BarrageSkin() {


    var mVoiceBarrage: VoiceBarrage? = voiceBarrage

    /**
     * 是否移动
     */
    var isMove = true
    /**
     * Read once, when the skin is constructed.
     */
    var mDisplayWidth = DisplayUtils.getScreenWidth().toFloat()
    /**
     * A muted barrage draws at 120 out of 255, and an unmuted one draws fully opaque.
     */
    override val alpha: Int
        get() = if (mVoiceBarrage?.isMute == true) 120 else 255
    /**
     * Follows the same mute rule as alpha, written as a fraction: 120 / 255 ≈ 0.4706 for muted and
     * 1 for unmuted, so values scaled by it fade in step with alpha.
     */
    val alphaOffset: Float
        get() = if (mVoiceBarrage?.isMute == true) 0.47058824f else 1f


    var layout = 0

    var paddingBottom = 0

    open fun onBarrageLayoutChange(layout: Int) {
        this.layout = layout
    }



    //是否关闭动画
    var withOutAnimation = true

    var parentRect = Rect()

    /**
     * Copies the values into the skin's own Rect, so later changes to the caller's rect do not
     * reach this skin.
     */
    open fun updateParentRect(rect: Rect) {
        this.parentRect.set(rect)
    }

    var mAvatarBitmap: Bitmap? = null
    var mDefaultAvatarBitmap: Bitmap? = null
    var mPendantBitmap: Bitmap? = null
    var mAuthorPickBitmap: Bitmap? = null
    var mSkinBitmapFrame: SkinFrame? = null
    var mVBitmap: Bitmap? = null
    var mSeparateBitmap: Bitmap? = null
    var mPraiseBitmap: Bitmap? = null
    var mUnPraiseBitmap: Bitmap? = null
    var mOriginalScale = 1f
    var mAvatarPointF = PointF()
    var mSeparatePointPointF = PointF()
    var mPraisePointPointF = PointF()
    var mPraisePointCountPointF = PointF()
    var mOnlySelfPointCountPointF = PointF()

    var mValidBottleFrame: SkinFrame? = null
    var mVPointF = PointF()

    var mOnVoiceBarrageSkinClickListener: OnVoiceBarrageSkinClickListener? = null

    var mClickHandler: Handler? = null

    /**
     * 获取跟随动画指示点
     */
    open fun buildFollowPoint(): PointF {
        return PointF()
    }

    // 两条弹幕的评论 id 相同时视为同一皮肤
    override fun equals(other: Any?): Boolean {
        if (other !is VoiceBarrageSkin) {
            return false
        }
        // If either side has a null barrage or comment id the result is false, even when a skin is
        // compared with itself.
        mVoiceBarrage?.commentId ?: return false
        other.mVoiceBarrage?.commentId ?: return false
        return mVoiceBarrage!!.commentId == other.mVoiceBarrage?.commentId
    }

    override fun hashCode(): Int {
        // Hashes the same comment id that equals compares, so equal skins share a hash; skins
        // without an id all hash to 0.
        return mVoiceBarrage?.commentId?.hashCode() ?: 0
    }


    abstract fun buildDrawAvatarPoint(): PointF
    abstract fun buildDrawSeparatePoint(): PointF
    abstract fun buildDrawPraisePoint(): PointF
    abstract fun buildDrawPraiseCountPoint(): PointF
    abstract fun buildDrawBoxPoint(): PointF
    abstract fun buildDrawVPoint(): PointF
    abstract fun createDrawSonicStartPoint(): PointF
    abstract fun createDrawAuthorPickPoint(): PointF
    abstract fun init(parentRect: Rect, duration: Long)
    abstract fun initSkinPath()
    abstract fun initX(duration: Long): Float
    abstract fun initY(duration: Long): Float
    abstract fun resetX(duration: Long)
    abstract fun resetY(duration: Long)
    abstract fun dispatchClickEvent(dowEvent: MotionEvent, upEvent: MotionEvent): Boolean
    abstract fun isDownInItem(downEvent: MotionEvent): Boolean
    abstract fun createOnlySelfVisiblePoint(): PointF

    interface OnVoiceBarrageSkinClickListener {
        fun onClick(voiceBarrage: VoiceBarrage?)

        /**
         * Has an empty default body, so listeners may leave it out.
         */
        fun onDoubleClick(voiceBarrage: VoiceBarrage?) {}
        fun onFocusOnClick(voiceBarrageSkin: VoiceBarrageSkin?)
        fun onBottleClick(voiceBarrage: VoiceBarrage?)
        fun onPraiseClick(voiceBarrage: VoiceBarrage?)

    }

    /**
     * The default bodies of move and release do nothing; subclasses override them as needed.
     */
    open fun move(duration: Long) {}

    open fun release() {}
}
