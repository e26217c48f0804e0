/*
 * Holds the shared state and position contract for a voice comment drawn in a moving barrage:
 * bitmaps and frame sequences for its parts, anchor points, parent bounds, layout and click
 * callbacks. Subclasses supply every draw point, the initial and reset coordinates, hit testing
 * and click dispatch through the abstract methods. This base supplies alpha, equality, and layout
 * and bounds updates. Each gated setter and method first calls PatchProxy. When that call reports
 * the work as done, or returns anything other than the PatchProxyResult class, the base logic is
 * skipped and that outcome stands. Muted barrages are drawn faded, and skins compare by the
 * comment id of their barrage.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import display.ScreenUtils

import anim.BitmapFrameSequence

/**
 * curDuration defaults to 0 and only seeds the curDuration property. The barrage arrives non-null,
 * but the property is nullable, and getAlpha, getAlphaOffset, equals and hashCode all handle it
 * being null.
 */
abstract class VoiceBarrageSkin(voiceBarrage: VoiceBarrage, curDuration: Long = 0) :
    BarrageSkin() {

    var mVoiceBarrage: VoiceBarrage? = voiceBarrage

    var mPendantBitmap: Bitmap? = null

    var mValidBottleFrame: BitmapFrameSequence? = null

    var mAvatarBitmap: Bitmap? = null

    var mDefaultAvatarBitmap: Bitmap? = null

    var mPraiseBitmap: Bitmap? = null

    var mUnPraiseBitmap: Bitmap? = null

    var mAuthorPickBitmap: Bitmap? = null

    var mSeparateBitmap: Bitmap? = null

    var layout: Int = 0

    var mVBitmap: Bitmap? = null

    var mBarrageBackground: Bitmap? = null

    var paddingBottom: Int = 0

    var mBarrageSkinFrame: BitmapFrameSequence? = null

    var mSkinBitmapFrame: BitmapFrameSequence? = null

    var mBarrageSkinBitmap: Bitmap? = null

    var isMove: Boolean = true

    /**
     * Taken from the screen's short side when the skin is created; it changes only if reassigned.
     */
    var mDisplayWidth: Float = ScreenUtils.getScreenShortSide().toFloat()

    /**
     * Every PointF setter below uses the same gate: if PatchProxy.applyVoidOneRefs returns true,
     * the assignment is skipped and the old point stays; otherwise the given reference is stored
     * as is.
     */
    var mAvatarPointF: PointF = PointF()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    VoiceBarrageSkin::class.java,
                    "1"
                )
            ) {
                return
            }
            field = value
        }
    var mSeparatePointPointF: PointF = PointF()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    VoiceBarrageSkin::class.java,
                    "2"
                )
            ) {
                return
            }
            field = value
        }
    var mPraisePointPointF: PointF = PointF()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    VoiceBarrageSkin::class.java,
                    "3"
                )
            ) {
                return
            }
            field = value
        }
    var mPraisePointCountPointF: PointF = PointF()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    VoiceBarrageSkin::class.java,
                    "4"
                )
            ) {
                return
            }
            field = value
        }
    var mOnlySelfPointCountPointF: PointF = PointF()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    VoiceBarrageSkin::class.java,
                    "5"
                )
            ) {
                return
            }
            field = value
        }
    var mVPointF: PointF = PointF()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    VoiceBarrageSkin::class.java,
                    "6"
                )
            ) {
                return
            }
            field = value
        }

    var curDuration: Long = curDuration

    var withOutAnimation: Boolean = true

    /**
     * Assigning through this setter replaces the Rect reference, whereas updateParentRect copies
     * coordinates into the Rect already held.
     */
    var parentRect: Rect = Rect()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    VoiceBarrageSkin::class.java,
                    "7"
                )
            ) {
                return
            }
            field = value
        }
    var mClickHandler: Handler? = null
    var mOnVoiceBarrageSkinClickListener: OnVoiceBarrageSkinClickListener? = null

    /**
     * Starts at 1f, meaning no scaling.
     */
    var mOriginalScale = 1f

    /**
     * The base does nothing here, as with release; subclasses override them as needed.
     */
    open fun move(time: Long) {}

    open fun release() {}

    /**
     * The PatchProxyResult class itself marks "not handled", which falls through to the origin
     * (0,0); any other result is cast to PointF.
     */
    open fun buildBackgroundPoint(): PointF {
        val result = PatchProxy.apply(null, this, VoiceBarrageSkin::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        return PointF(0f, 0f)
    }

    /**
     * Same fallback as buildBackgroundPoint; PointF() is also (0,0).
     */
    open fun buildFollowPoint(): PointF {
        val result = PatchProxy.apply(null, this, VoiceBarrageSkin::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        return PointF()
    }

    /**
     * Each abstract builder returns the coordinate of one drawn part, and its placement is defined
     * only by subclasses.
     */
    abstract fun buildDrawPraisePoint(): PointF

    abstract fun buildDrawPraiseCountPoint(): PointF

    abstract fun buildDrawAvatarPoint(): PointF

    abstract fun buildDrawBoxPoint(): PointF

    abstract fun buildDrawSeparatePoint(): PointF

    abstract fun buildDrawVPoint(): PointF

    abstract fun createDrawAuthorPickPoint(): PointF

    abstract fun createDrawSonicStartPoint(): PointF

    abstract fun createOnlySelfVisiblePoint(): PointF

    abstract fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean

    abstract fun initSkinPath()

    abstract fun init(rect: Rect, duration: Long)

    abstract fun initX(duration: Long): Float

    abstract fun initY(duration: Long): Float

    abstract fun isDownInItem(ev: MotionEvent): Boolean

    abstract fun resetX(duration: Long)

    abstract fun resetY(duration: Long)

    /**
     * A muted barrage gets 255*8/17, which in integer math is 2040/17 = 120; otherwise it gets the
     * full 255. A null barrage counts as not muted.
     */
    open fun getAlpha(): Int {
        val result = PatchProxy.apply(null, this, VoiceBarrageSkin::class.java, "11")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return if (mVoiceBarrage?.isMute == true) {
            255 * 8 / 17
        } else {
            255
        }
    }

    /**
     * Float counterpart of getAlpha. A muted barrage gets 8/17 ≈ 0.47, which matches 120/255;
     * otherwise, including when mVoiceBarrage is null, it gets 1f.
     */
    fun getAlphaOffset(): Float {
        val result = PatchProxy.apply(null, this, VoiceBarrageSkin::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        return if (mVoiceBarrage?.isMute == true) {
            (8f / 17f)
        } else {
            1f
        }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, VoiceBarrageSkin::class.java, "13")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (other !is VoiceBarrageSkin) {
            return false
        }
        val lVoiceBarrage = mVoiceBarrage
        // True only if both skins hold a barrage with a non-null commentId and the ids are equal.
        // Bitmaps, points and layout are ignored, so two skins for the same comment count as
        // equal.
        return (lVoiceBarrage != null) && (lVoiceBarrage.commentId != null) && (other.mVoiceBarrage != null) && (other.mVoiceBarrage!!.commentId != null) && (other.mVoiceBarrage != null) && (other.mVoiceBarrage!!.commentId == lVoiceBarrage.commentId)
    }

    /**
     * Agrees with equals: skins that compare equal share a non-null commentId and therefore the
     * same hash. A missing barrage or id hashes to 0.
     */
    override fun hashCode(): Int {
        return mVoiceBarrage?.commentId?.hashCode() ?: 0
    }

    /**
     * Unlike the other gates, this checks PatchProxy.isSupport first and only then calls
     * applyVoidOneRefs; if neither handles it, the new layout value is stored.
     */
    open fun onBarrageLayoutChange(layout: Int) {
        if (PatchProxy.isSupport(VoiceBarrageSkin::class.java) && PatchProxy.applyVoidOneRefs(
                layout,
                this,
                VoiceBarrageSkin::class.java,
                "14"
            )
        ) {
            return
        }
        this.layout = layout
    }

    open fun updateParentRect(rect: Rect) {
        if (PatchProxy.applyVoidOneRefs(
                rect,
                this,
                VoiceBarrageSkin::class.java,
                "10"
            )
        ) {
            return
        }
        // Copies the coordinates into the current parentRect, so later changes to the caller's
        // rect do not reach this skin.
        parentRect.set(rect)
    }

    /**
     * Callbacks for taps on a skin. Only onFocusOnClick receives the skin itself; the others
     * receive the barrage, and every parameter is nullable.
     */
    interface OnVoiceBarrageSkinClickListener {
        fun onBottleClick(voiceBarrage: VoiceBarrage?)
        fun onFocusOnClick(markSkin: VoiceBarrageSkin?)
        fun onClick(voiceBarrage: VoiceBarrage?)
        fun onDoubleClick(voiceBarrage: VoiceBarrage?)
        fun onPraiseClick(voiceBarrage: VoiceBarrage?)
    }
}
