/*
 * Positions, animates and hit-tests one sticker-style voice barrage item as a VoiceBarrageSkin
 * subclass. On construction it starts async loads of a rounded avatar and a pendant image when
 * those bitmaps are not yet set. updateParentRect and onBarrageLayoutChange fix x and the resting
 * initY from the path index and layout. Each move call advances curDuration, recomputes
 * animationValue and then sets y to initY plus a slide offset. Alpha, scale and the touch regions
 * all read this shared state, so move must run before drawing or hit-testing for a frame to be
 * current.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import app.image.ImageLoadListener

import c4.BitmapUtils

import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo

import dc.BitmapFrame

import f6.ResizeOptions

import com.kwai.common.android.view.ViewUtils

import ra.ImageService

import service.ServiceLocator

class VoiceBarrageStickersSkin(voiceBarrage: VoiceBarrage, duration: Long = 0L) : VoiceBarrageSkin(voiceBarrage, duration) {

    var animationValue = 0F
    /**
     * When false, dispatchClickEvent ignores the follow region even if both touch points land in
     * it.
     */
    var withFollow = false
    /**
     * Runs DOUBLE_CLICK_MAX_OFFSET after a first avatar tap when no second tap arrived; clearing
     * mIsLastClickItem first lets the next tap start a new single/double decision.
     */
    private val mClickRunnable = Runnable {
        mIsLastClickItem = false
        mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
    }
    private val mAccelerateInterpolator = AccelerateInterpolator()
    private val mDecelerateInterpolator = DecelerateInterpolator()

    init {
        // Loads only when no avatar is present and the user has a non-empty head URL; the result
        // arrives asynchronously, so the bitmap may still be null on early frames.
        if (mAvatarBitmap == null) {
            if (!TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)) {
                val imageService = ServiceLocator.getService(ImageService::class.java)
                // Requests a resized URL and sets matching decode ResizeOptions, both at
                // BARRAGE_HEARD_WIDTH by BARRAGE_HEARD_HEIGHT.
                val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageService.getResizedUrl(mVoiceBarrage?.mUser?.headUrl, BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT)))
                val resizeOptions = ResizeOptions(BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT)
                imageRequestBuilder.resizeOptions = resizeOptions
                ImageLoader.load(imageRequestBuilder.build(), object : ImageLoadListener {
                    override fun onCompletedDrawable(drawable: Drawable?) {
                        if (drawable is BitmapDrawable) {
                            // The previous avatar is recycled before being replaced; the copied
                            // bitmap is rounded to barrageHeardWidth, and any throwable from
                            // copying or rounding is swallowed.
                            mAvatarBitmap?.recycle()
                            try {
                                mAvatarBitmap = BitmapUtils.roundBitmap(Bitmap.createBitmap(drawable.bitmap), barrageHeardWidth)
                            } catch (_: Throwable) {}
                        }
                    }

                    override fun onProgress(progress: Float) {}
                })
            }
        }
        // Same pattern for the pendant, but the URL is used as is; the result is scaled to a
        // barrageWidth square, the same size as getItemRegion.
        if (mPendantBitmap == null) {
            if (!TextUtils.isEmpty(mVoiceBarrage?.mUser?.pendantUrl)) {
                val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mVoiceBarrage?.mUser?.pendantUrl))
                val resizeOptions = ResizeOptions(BARRAGE_WIDTH, BARRAGE_WIDTH)
                imageRequestBuilder.resizeOptions = resizeOptions
                ImageLoader.load(imageRequestBuilder.build(), object : ImageLoadListener {

                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            mPendantBitmap?.recycle()
                            mPendantBitmap = BitmapUtils.scaleBitmap(bitmap, barrageWidth, barrageWidth)
                        }
                    }

                    override fun onProgress(progress: Float) {}
                })
            }
        }
    }

    var mAnimationBitmapFrame: BitmapFrame? = null
    var mBarrageBoxBitmap: Bitmap? = null
    var mBarrageFocusOn: Bitmap? = null

    /**
     * Path setup, initial X/Y and the reset hooks do nothing here; position comes from
     * updateParentRect and updateYByBarrageLayout instead.
     */
    override fun initSkinPath() {
    }

    override fun initX(dx: Long): Float {
        return 0F
    }

    override fun initY(dx: Long): Float {
        return 0F
    }

    override fun resetX(dx: Long) {
    }

    override fun resetY(dx: Long) {
    }

    /**
     * Only records the start time; rect is not used and x and y are left untouched.
     */
    override fun init(rect: Rect, duration: Long) {
        curDuration = duration
    }

    /**
     * Order matters: curDuration is advanced first, then animationValue and y are both derived
     * from the new value.
     */
    override fun move(duration: Long) {
        curDuration += duration
        animation()
        y = initY + getCurrentOffset()
    }

    override fun onBarrageLayoutChange(layout: Int) {
        super.onBarrageLayoutChange(layout)
        // A null barrage maps to path index -1, which takes the non-preview branch.
        val pathIndex = mVoiceBarrage?.pathIndex ?: -1
        updateYByBarrageLayout(pathIndex)
    }

    override fun updateParentRect(rect: Rect) {
        super.updateParentRect(rect)
        val pathIndex = mVoiceBarrage?.pathIndex ?: -1
        // Paths are spaced PATH_WIDTH - PADDING_OFFSET apart and scaled by mOriginalScale; path 1
        // sits at PADDING, path 3 at PADDING + 2 * (96dp - 16dp) * scale.
        val newX = PADDING + (pathIndex - 1) * (PATH_WIDTH - PADDING_OFFSET) * mOriginalScale
        // The preview path ignores the spacing and sits at PADDING.
        x = if (pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) newX else PADDING.toFloat()
        updateYByBarrageLayout(pathIndex)
    }

    /**
     * Layout 1 measures initY down from the top; any other layout measures it up from
     * parentRect.bottom, and layout 0 also lifts it by paddingBottom. Example, layout 0, regular
     * path, scale 1: initY = bottom - scaledPx(92) - paddingBottom.
     */
    fun updateYByBarrageLayout(pathIndex: Int) {
        if (layout == 1) {
            initY = when (pathIndex) {
                DanmuInfo.PREVIEW_PATH_INDEX -> ViewUtils.scaledPx(126).toFloat()
                else -> ViewUtils.scaledPx(40).toFloat()
            } * mOriginalScale
        } else {
            initY = parentRect.bottom.toFloat() - when (pathIndex) {
                DanmuInfo.PREVIEW_PATH_INDEX -> ViewUtils.scaledPx(180).toFloat()
                else -> ViewUtils.scaledPx(92).toFloat()
            } * mOriginalScale
        }
        if (layout == 0) {
            initY -= paddingBottom * mOriginalScale
        }
        // With no barrage, y keeps its previous value.
        if (mVoiceBarrage != null) {
            y = initY + getCurrentOffset()
        }
    }

    override fun createOnlySelfVisiblePoint(): PointF {
        return PointF(0F, 0F)
    }

    override fun createDrawAuthorPickPoint(): PointF {
        return PointF()
    }

    override fun createDrawSonicStartPoint(): PointF {
        return PointF(0F, 0F)
    }

    /**
     * Box and follow points are new objects per call, while the praise, praise-count and avatar
     * points reuse shared PointF fields, so callers must read those before the next call.
     */
    override fun buildDrawBoxPoint(): PointF {
        return PointF(x + BARRAGE_BOX_X, y + BARRAGE_BOX_Y)
    }

    override fun buildDrawPraisePoint(): PointF {
        mPraisePointPointF.set(x + BARRAGE_PRAISE_OFFSET_X, y + BARRAGE_PRAISE_OFFSET_Y)
        return mPraisePointPointF
    }

    override fun buildDrawPraiseCountPoint(): PointF {
        mPraisePointCountPointF.set(x + BARRAGE_PRAISE_COUNT_OFFSET_X, y + BARRAGE_PRAISE_COUNT_OFFSET_Y)
        return mPraisePointCountPointF
    }

    override fun buildDrawAvatarPoint(): PointF {
        mAvatarPointF.set(x + BARRAGE_HEARD_OFFSET_X, y + BARRAGE_HEARD_OFFSET_Y)
        return mAvatarPointF
    }

    override fun buildFollowPoint(): PointF {
        return PointF(x + BARRAGE_FOLLOW_X, y + BARRAGE_FOLLOW_Y)
    }

    override fun buildDrawSeparatePoint(): PointF {
        return PointF(0F, 0F)
    }

    override fun buildDrawVPoint(): PointF {
        return PointF(0F, 0F)
    }

    /**
     * True between a first avatar tap and either the delayed single-click runnable or a second
     * tap.
     */
    private var mIsLastClickItem = false

    companion object {

        /**
         * Computed once from dp or scaledPx; the offsets are relative to the item's x and y.
         */
        private var PADDING = ViewUtils.dpToPx(8)
        private var PADDING_OFFSET = ViewUtils.dpToPx(16)
        private var BARRAGE_PRAISE_OFFSET_X = ViewUtils.dpToPxFloat(62)
        private var BARRAGE_PRAISE_OFFSET_Y = ViewUtils.dpToPxFloat(9)
        private var BARRAGE_PRAISE_COUNT_OFFSET_X = ViewUtils.dpToPxFloat(76)
        private var BARRAGE_PRAISE_COUNT_OFFSET_Y = ViewUtils.dpToPxFloat(21)
        private var BARRAGE_HEARD_OFFSET_X = ViewUtils.dpToPxFloat(20)
        private var BARRAGE_HEARD_OFFSET_Y = ViewUtils.dpToPxFloat(20)
        private var BARRAGE_BOX_X = ViewUtils.dpToPxFloat(60)
        private var BARRAGE_BOX_Y = ViewUtils.dpToPxFloat(60)
        private var BARRAGE_FOLLOW_X = ViewUtils.dpToPxFloat(33)
        private var BARRAGE_FOLLOW_Y = ViewUtils.dpToPxFloat(64)
        val barrageFollowX
            get() = BARRAGE_FOLLOW_X
        val barrageFollowY
            get() = BARRAGE_FOLLOW_Y
        private var BARRAGE_HEARD_HEIGHT = ViewUtils.dpToPx(56)
        private var BARRAGE_HEARD_WIDTH = ViewUtils.dpToPx(56)
        val barrageHeardWidth
            get() = BARRAGE_HEARD_WIDTH
        private var PATH_WIDTH = ViewUtils.dpToPx(96)
        /**
         * ANIMATION_TIME bounds the fade in animation(); ANIMATION_MOVE_TIME, twice as long,
         * bounds the slide in getCurrentOffset. Both are in curDuration's units.
         */
        private var ANIMATION_TIME = 240
        private var ANIMATION_MOVE_TIME = ANIMATION_TIME * 2
        private var BARRAGE_ANIMATION_OFFSET_Y = ViewUtils.scaledPxFloat(30)
        private var BARRAGE_PRAISE_WIDTH = ViewUtils.scaledPx(40)
        private var BARRAGE_PRAISE_HEIGHT = ViewUtils.scaledPx(20)
        private var BARRAGE_WIDTH = ViewUtils.scaledPx(96)
        val barrageWidth
            get() = BARRAGE_WIDTH
        private var BARRAGE_FOLLOW_WIDTH = ViewUtils.scaledPx(30)
        // Max delay between two avatar taps that still counts as a double click
        private var DOUBLE_CLICK_MAX_OFFSET = 300L
    }

    /**
     * A press belongs to this item when it lands in the BARRAGE_WIDTH square at x, y.
     */
    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        return getItemRegion().contains(downEvent.x.toInt(), downEvent.y.toInt())
    }

    /**
     * Priority is follow (only with withFollow), then praise, then avatar; each needs both down
     * and up inside the same region. Returns true when one of them is hit, false otherwise.
     */
    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        val praiseRegion = getPraiseRegion()
        val followRegion = getFollowRegion()
        return if (withFollow && followRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) && followRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())) {
            mOnVoiceBarrageSkinClickListener?.onFocusOnClick(this)
            true
        } else if (praiseRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) && praiseRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())) {
            mOnVoiceBarrageSkinClickListener?.onPraiseClick(mVoiceBarrage)
            true
        } else {
            val headRegion = getHeadRegion()
            val avatarClicked = headRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) &&
                    headRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())
            // The first tap posts the single-click runnable; a second tap before it runs cancels
            // it and reports a double click instead.
            if (avatarClicked) {
                if (!mIsLastClickItem) {
                    mIsLastClickItem = true
                    // removeCallbacksAndMessages(null) clears every pending callback and message
                    // on mClickHandler, not only mClickRunnable.
                    mClickHandler?.removeCallbacksAndMessages(null)
                    mClickHandler?.postDelayed(mClickRunnable, DOUBLE_CLICK_MAX_OFFSET)
                } else {
                    mIsLastClickItem = false
                    mClickHandler?.removeCallbacksAndMessages(null)
                    mOnVoiceBarrageSkinClickListener?.onDoubleClick(mVoiceBarrage)
                }
            }
            avatarClicked
        }
    }

    /**
     * With alphaOffset 1 the result is animationValue * 255. Otherwise it is capped at 120: for
     * example, value 1 with offset 0.6 gives 153, which is returned as 120.
     */
    override fun getAlpha(): Int {
        return if (alphaOffset == 1F) {
            (this.animationValue * 255).toInt()
        } else {
            val alpha = (this.animationValue * alphaOffset * 255).toInt()
            if (alpha > 120) 120 else alpha
        }
    }

    /**
     * Cancels a pending single click and resets the tap state so no click callback fires after
     * release.
     */
    override fun release() {
        mIsLastClickItem = false
        mClickHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The offset starts positive (below the rest position) at entry, shrinks to 0, then turns
     * negative at exit. With AccelerateInterpolator's default t*t it is BARRAGE_ANIMATION_OFFSET_Y
     * at the start, a quarter of that 240 in, 0 from 480 on, and -BARRAGE_ANIMATION_OFFSET_Y at
     * the end. Outside the barrage window it is 0.
     */
    fun getCurrentOffset(): Float {
        val barrage = mVoiceBarrage ?: return 0F
        val dur = barrage.duration.toFloat()
        val startTime = barrage.getStartTime().toFloat()
        if (curDuration < startTime || curDuration > startTime + dur) {
            return 0F
        }
        // When the duration is under 2 * ANIMATION_MOVE_TIME, the entry branch is checked first
        // and wins where the two ranges overlap.
        if (curDuration >= startTime && curDuration <= startTime + ANIMATION_MOVE_TIME) {
            return BARRAGE_ANIMATION_OFFSET_Y * mAccelerateInterpolator.getInterpolation(1f - (curDuration - startTime) / ANIMATION_MOVE_TIME)
        }
        if (curDuration >= startTime + dur - ANIMATION_MOVE_TIME && curDuration <= startTime + dur) {
            return -BARRAGE_ANIMATION_OFFSET_Y * mAccelerateInterpolator.getInterpolation(1 - (startTime + dur - curDuration) / ANIMATION_MOVE_TIME)
        }
        return 0F
    }

    /**
     * Scale runs from 0.8 at animationValue 0 up to 1; for example, 0.5 gives 0.9.
     */
    fun getScale(): Float {
        return if (this.animationValue == 1F) 1F else 0.8F + this.animationValue * 0.2f
    }

    /**
     * Resting position before the slide offset is added; these fields are separate from the
     * initX/initY override methods, which return 0.
     */
    private var initX = 0f
    private var initY = 0f
    var defaultScale = 1F

    /**
     * Fades in over ANIMATION_TIME after the start and out over ANIMATION_TIME before the end; the
     * value is 1 between and 0 outside. Example: start 1000, duration 3000 gives 1 - 120/240 = 0.5
     * at 1120, and 120/240 = 0.5 at 3880.
     */
    fun animation() {
        val barrage = mVoiceBarrage ?: return
        val dur = barrage.duration.toFloat()
        val startTime = barrage.getStartTime().toFloat()
        this.animationValue = if (curDuration < startTime || curDuration > startTime + dur) {
            0F
        } else if (curDuration >= startTime && curDuration <= startTime + ANIMATION_TIME) {
            1 - (startTime + ANIMATION_TIME - curDuration) / ANIMATION_TIME
        } else if (curDuration >= startTime + dur - ANIMATION_TIME && curDuration <= startTime + dur) {
            (startTime + dur - curDuration) / ANIMATION_TIME
        } else {
            1F
        }
    }

    /**
     * The left edge uses the praise X offset and the top edge the praise-count Y offset; the
     * region is BARRAGE_PRAISE_WIDTH by BARRAGE_PRAISE_HEIGHT.
     */
    fun getPraiseRegion(): Region {
        return Region(Rect((BARRAGE_PRAISE_OFFSET_X + x).toInt(), (BARRAGE_PRAISE_COUNT_OFFSET_Y + y).toInt(), (BARRAGE_PRAISE_OFFSET_X + x + BARRAGE_PRAISE_WIDTH).toInt(), (BARRAGE_PRAISE_COUNT_OFFSET_Y + y + BARRAGE_PRAISE_HEIGHT).toInt()))
    }

    /**
     * Placed at the avatar draw point from buildDrawAvatarPoint and sized to the avatar's width
     * and height.
     */
    fun getHeadRegion(): Region {
        return Region(Rect((BARRAGE_HEARD_OFFSET_X + x).toInt(), (BARRAGE_HEARD_OFFSET_Y + y).toInt(), (BARRAGE_HEARD_OFFSET_X + x + BARRAGE_HEARD_WIDTH).toInt(), (BARRAGE_HEARD_OFFSET_Y + y + BARRAGE_HEARD_HEIGHT).toInt()))
    }

    /**
     * A BARRAGE_FOLLOW_WIDTH square at the point returned by buildFollowPoint.
     */
    fun getFollowRegion(): Region {
        return Region(Rect((BARRAGE_FOLLOW_X + x).toInt(), (BARRAGE_FOLLOW_Y + y).toInt(), (BARRAGE_FOLLOW_X + x + BARRAGE_FOLLOW_WIDTH).toInt(), (BARRAGE_FOLLOW_Y + y + BARRAGE_FOLLOW_WIDTH).toInt()))
    }

    fun getItemRegion(): Region {
        return Region(Rect(x.toInt(), y.toInt(), (x + BARRAGE_WIDTH).toInt(), (y + BARRAGE_WIDTH).toInt()))
    }

}
