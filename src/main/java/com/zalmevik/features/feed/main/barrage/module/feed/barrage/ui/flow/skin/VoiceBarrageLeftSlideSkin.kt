/*
 * Draws a voice barrage card that slides in from the right, drifts left while it plays, then
 * slides out further left, with all motion driven by elapsed time measured against the barrage's
 * start time and duration. updateParentRect and onBarrageLayoutChange choose the card's row and
 * column from its path index, and move advances the clock before it updates animationValue and x.
 * animationValue drives both alpha and scale. dispatchClickEvent hit-tests the follow, praise and
 * card regions at the current x and y, and defers single clicks through mClickHandler so that a
 * second tap can turn them into a double click.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin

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
import app.bitmap.BitmapUtils
import app.bridge6.AppFeatureApi
import app.image.ImageLoadListener
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import anim.BitmapFrameSequence
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.facebook.imagepipeline.common.ResizeOptions
import service.ServiceLocator

class VoiceBarrageLeftSlideSkin(
    voiceBarrage: VoiceBarrage,
    duration: Long = 0
) : VoiceBarrageSkin(voiceBarrage, duration) {
    companion object {
        /**
         * Sizes below are dp converted to pixels when the companion loads; they are vars, so a
         * change affects every instance.
         */
        var PADDING = 8.dpToPxInt
        var PADDING_OFFSET = 16.dpToPxInt

        var LEFT_POINT_X = 90.dpToPxRoundedFloat
        var RIGHT_POINT_X = 210.dpToPxRoundedFloat

        var BARRAGE_PRAISE_OFFSET_X = 124.dpToPxFloat
        var BARRAGE_PRAISE_OFFSET_Y = 24.dpToPxFloat
        var BARRAGE_PRAISE_COUNT_OFFSET_X = 140.dpToPxFloat
        var BARRAGE_PRAISE_COUNT_OFFSET_Y = 36.dpToPxFloat
        var BARRAGE_HEARD_OFFSET_X = 25.dpToPxFloat
        var BARRAGE_HEARD_OFFSET_Y = 25.dpToPxFloat
        var BARRAGE_FOLLOW_X = 33.dpToPxFloat
        var BARRAGE_FOLLOW_Y = 64.dpToPxFloat
        var BARRAGE_HEARD_HEIGHT = 30.dpToPxInt
        var BARRAGE_HEARD_WIDTH = 30.dpToPxInt

        var PATH_WIDTH = 96.dpToPxInt

        var PENDANT_SIZE = 52.dpToPxRoundedFloat

        var BARRAGE_SKIN_WIDTH = 148.dpToPxRoundedFloat
        var BARRAGE_SKIN_HEIGHT = 80.dpToPxRoundedFloat

        /**
         * Fade and slide phase lengths, in the same time units as curDuration and the barrage's
         * start time and duration.
         */
        var ANIMATION_TIME = 240
        var ANIMATION_MOVE_TIME = 240

        var BARRAGE_ANIMATION_OFFSET_X = 165.dpToPxRoundedFloat

        var BARRAGE_PRAISE_WIDTH = 40.dpToPxRoundedInt()
        var BARRAGE_PRAISE_HEIGHT = 20.dpToPxRoundedInt()

        var BARRAGE_WIDTH = 148.dpToPxRoundedInt()
        var BARRAGE_HEIGHT = 80.dpToPxRoundedInt()

        var BARRAGE_VOICE_FRAME_WIDTH = 60.dpToPxRoundedInt()
        var BARRAGE_VOICE_FRAME_HEIGHT = 34.dpToPxRoundedInt()
        var BARRAGE_FOLLOW_WIDTH = 30.dpToPxRoundedInt()

        /**
         * Passed to postDelayed, so it is the double-tap window in milliseconds.
         */
        var DOUBLE_CLICK_MAX_OFFSET = 300L

        var MOVE_WIDTH = 90.dpToPxRoundedInt()
    }

    var mAnimationBitmapFrame: BitmapFrameSequence? = null
    val mAccelerateInterpolator = AccelerateInterpolator()
    val mDecelerateInterpolator = DecelerateInterpolator()
    var initX = 0f
    var initY = 0f
    /**
     * Posted as a delayed single click; a second tap on the card within the window removes it
     * before it runs.
     */
    private val mClickRunnable = Runnable {
        mIsLastClickItem = false
        mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
    }
    private var mIsLastClickItem = false
    var withFollow = false
    var animationValue = 0f
    var mBarrageFocusOn: Bitmap? = null
    var defaultScale = 1f

    init {
        initSpeed()
        // Loads the avatar only when none is cached and a head URL exists; the URL is formatted to
        // the avatar size before decoding.
        if (mAvatarBitmap == null && !TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)) {
            ImageLoader.load(
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(mVoiceBarrage?.mUser?.headUrl, BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT)))
                    .setResizeOptions(ResizeOptions(BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT)).build(),
                object : ImageLoadListener {
                    override fun onProgress(progress: Float) = Unit

                    override fun onCompletedDrawable(drawable: Drawable?) {
                        if (drawable is BitmapDrawable) {
                            // Recycles the previous avatar before replacing it; any failure while
                            // copying or circle-cropping is ignored.
                            mAvatarBitmap?.recycle()
                            try {
                                mAvatarBitmap = BitmapUtils.cropCircle(Bitmap.createBitmap(drawable.bitmap), BARRAGE_HEARD_WIDTH)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
            )
        }

        // Loads the pendant once when a URL exists and scales it to a PENDANT_SIZE square.
        if (mPendantBitmap == null && !TextUtils.isEmpty(mVoiceBarrage?.mUser?.pendantUrl)) {
            ImageLoader.load(
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(mVoiceBarrage?.mUser?.pendantUrl))
                    .setResizeOptions(ResizeOptions(PENDANT_SIZE.toInt(), PENDANT_SIZE.toInt()))
                    .build(),
                object : ImageLoadListener {
                    override fun onProgress(progress: Float) = Unit

                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        bitmap?.also {
                            mPendantBitmap?.recycle()
                            mPendantBitmap = BitmapUtils.resizeBitmap(bitmap, PENDANT_SIZE.toInt(), PENDANT_SIZE.toInt())
                        }
                    }
                }
            )
        }
    }

    /**
     * Only stores the clock; the rect is unused because position comes from updateParentRect and
     * the path index.
     */
    override fun init(rect: Rect, duration: Long) {
        this.curDuration = duration
    }

    /**
     * Returns 0 because the real start x is set by updateYByBarrageLayout.
     */
    override fun initX(duration: Long): Float {
        return 0f
    }

    override fun initY(duration: Long): Float {
        return 0f
    }

    /**
     * Speed spreads MOVE_WIDTH evenly over the middle phase; e.g. a duration of 1480 leaves 1000
     * between the two 240 slides, so speed is MOVE_WIDTH/1000 per unit. Barrages of 480 or shorter
     * get MOVE_WIDTH as speed and also set mSpeedIn.
     */
    fun initSpeed() {
        val duration = mVoiceBarrage?.getDuration()?.toLong() ?: 0L
        mSpeed = if (duration <= ANIMATION_MOVE_TIME * 2) {
            MOVE_WIDTH.toFloat().also {
                mSpeedIn = it
            }
        } else {
            // The middle phase then ends at exactly -MOVE_WIDTH, which is where the exit slide
            // begins, so x has no jump.
            val speed = (MOVE_WIDTH.toFloat()) / (duration - ANIMATION_MOVE_TIME * 2)
            if (speed <= 0) {
                MOVE_WIDTH.toFloat().also {
                    mSpeedIn = it
                }
            } else {
                speed
            }
        }
    }

    override fun resetX(duration: Long) {
    }

    override fun resetY(duration: Long) {
    }

    override fun buildBackgroundPoint(): PointF {
        return PointF(x, y)
    }

    override fun buildDrawAvatarPoint(): PointF {
        mAvatarPointF.set(x + BARRAGE_HEARD_OFFSET_X, y + BARRAGE_HEARD_OFFSET_Y)
        return mAvatarPointF
    }

    override fun buildDrawBoxPoint(): PointF {
        return PointF(
            x + 0f,
            y + 0f
        )
    }

    override fun buildDrawPraisePoint(): PointF {
        mPraisePointPointF.set(x + BARRAGE_PRAISE_OFFSET_X, y + BARRAGE_PRAISE_OFFSET_Y)
        return mPraisePointPointF
    }

    override fun buildDrawPraiseCountPoint(): PointF {
        mPraisePointCountPointF.set(x + BARRAGE_PRAISE_COUNT_OFFSET_X, y + BARRAGE_PRAISE_COUNT_OFFSET_Y)
        return mPraisePointCountPointF
    }

    override fun buildDrawSeparatePoint(): PointF {
        return PointF(
            0f,
            0f
        )
    }

    override fun createDrawAuthorPickPoint(): PointF {
        return PointF()
    }

    override fun buildDrawVPoint(): PointF {
        return PointF(
            0f,
            0f
        )
    }

    override fun buildFollowPoint(): PointF {
        return PointF(x + BARRAGE_FOLLOW_X, y + BARRAGE_FOLLOW_Y)
    }

    override fun createDrawSonicStartPoint(): PointF {
        return PointF(
            0f,
            0f
        )
    }

    override fun createOnlySelfVisiblePoint(): PointF {
        return PointF(
            0f,
            0f
        )
    }

    /**
     * With offset 1, animationValue 0.5 gives alpha 127.
     */
    override fun getAlpha(): Int {
        // When getAlphaOffset() is not 1, the result is scaled down and capped at 120 of 255.
        return if (getAlphaOffset() == 1f) {
            (animationValue * 255).toInt()
        } else {
            val alpha = (animationValue * getAlphaOffset() * 255).toInt()
            if (alpha > 120) 120 else alpha
        }
    }

    /**
     * Grows from 0.8 to 1 while fading in; for example, animationValue 0.5 gives 0.9.
     */
    fun getScale(): Float {
        return if (animationValue == 1f) {
            1f
        } else {
            0.8f + 0.2f * animationValue
        }
    }

    override fun initSkinPath() {
    }

    /**
     * Down and up must both fall in the same region. Checks run in priority order: follow (only
     * when withFollow), then the enlarged praise area, then the whole card.
     */
    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        val praiseClickRegion = getPraiseClickRegion()
        val followRegion = getFollowRegion()
        if (withFollow && followRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) && followRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())) {
            mOnVoiceBarrageSkinClickListener?.onFocusOnClick(this)
            return true
        } else if (praiseClickRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) && praiseClickRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())) {
            mOnVoiceBarrageSkinClickListener?.onPraiseClick(mVoiceBarrage)

            return true
        }
        val itemRegion = getItemRegion()
        if (itemRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) && itemRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())) {
            // The first tap arms the flag and schedules the single click; a second tap before it
            // fires cancels it and reports a double click.
            if (!mIsLastClickItem) {
                mIsLastClickItem = true
                // Clears every pending callback on this handler, not only mClickRunnable.
                mClickHandler?.removeCallbacksAndMessages(null)
                mClickHandler?.postDelayed(mClickRunnable, DOUBLE_CLICK_MAX_OFFSET)
            } else {
                mIsLastClickItem = false
                mClickHandler?.removeCallbacksAndMessages(null)
                mOnVoiceBarrageSkinClickListener?.onDoubleClick(mVoiceBarrage)
            }
            return true
        }
        return false
    }


    /**
     * Order matters: time advances first, so animationValue and the offset both use the new time.
     */
    override fun move(deltaTime: Long) {
        curDuration += deltaTime
        animation()
        x = initX + getCurrentOffset()
    }

    /**
     * Recomputes the column after the layout changes; y is left unchanged.
     */
    override fun onBarrageLayoutChange(pathNums: Int) {
        super.onBarrageLayoutChange(pathNums)
        val mPathIndex = mVoiceBarrage?.getPathIndex() ?: -1
        updateYByBarrageLayout(mPathIndex)
    }

    /**
     * Drops the pending single click so it cannot fire after release.
     */
    override fun release() {
        mIsLastClickItem = false
        mClickHandler?.removeCallbacksAndMessages(null)
    }

    override fun updateParentRect(rect: Rect) {
        super.updateParentRect(rect)
        val mPathIndex = mVoiceBarrage?.getPathIndex() ?: -1
        // Rows are by path index: 1 and 2 sit 68dp above the bottom, 3 and 4 sit 124dp above, and
        // any other value, including -1 for a missing barrage, sits 180dp above.
        y = when (mPathIndex) {
            1, 2 -> rect.bottom.toFloat() - 68.dpToPxRoundedFloat
            3, 4 -> rect.bottom.toFloat() - 124.dpToPxRoundedFloat
            else -> rect.bottom.toFloat() - 180.dpToPxRoundedFloat
        }
        updateYByBarrageLayout(mPathIndex)
    }

    private fun updateYByBarrageLayout(mPathIndex: Int) {
        // Even indexes use the right column at 210dp and odd ones the left at 90dp; -1 % 2 is -1
        // in Kotlin, so -1 goes left.
        initX = if (mPathIndex % 2 == 0) {
            RIGHT_POINT_X
        } else {
            LEFT_POINT_X
        }
        // x is refreshed only when a barrage exists, because getCurrentOffset needs its timing.
        if (mVoiceBarrage != null) {
            x = initX + getCurrentOffset()
        }
    }

    /**
     * Square hit area of BARRAGE_FOLLOW_WIDTH at the same offset buildFollowPoint draws from.
     */
    private fun getFollowRegion(): Region {
        val rect = Rect(
            (x + BARRAGE_FOLLOW_X).toInt(), (y + BARRAGE_FOLLOW_Y).toInt(),
            (x + BARRAGE_FOLLOW_X + BARRAGE_FOLLOW_WIDTH).toInt(), (y + BARRAGE_FOLLOW_Y + BARRAGE_FOLLOW_WIDTH).toInt()
        )
        return Region(rect)
    }

    /**
     * Avatar bounds matching the offset used by buildDrawAvatarPoint.
     */
    private fun getHeadRegion(): Region {
        val rect = Rect(
            (x + BARRAGE_HEARD_OFFSET_X).toInt(), (y + BARRAGE_HEARD_OFFSET_Y).toInt(),
            (x + BARRAGE_HEARD_OFFSET_X + BARRAGE_HEARD_WIDTH).toInt(), (y + BARRAGE_HEARD_OFFSET_Y + BARRAGE_HEARD_HEIGHT).toInt()
        )
        return Region(rect)
    }

    /**
     * The full card, BARRAGE_WIDTH by BARRAGE_HEIGHT, from the current top-left.
     */
    private fun getItemRegion(): Region {
        val rect = Rect(
            x.toInt(), y.toInt(),
            (x + BARRAGE_WIDTH).toInt(), (y + BARRAGE_HEIGHT).toInt()
        )
        return Region(rect)
    }

    private fun getPraiseRegion(): Region {
        val rect = Rect(
            (BARRAGE_PRAISE_OFFSET_X + x).toInt(), (BARRAGE_PRAISE_COUNT_OFFSET_Y + y).toInt(),
            (BARRAGE_PRAISE_OFFSET_X + x + BARRAGE_PRAISE_WIDTH).toInt(),
            (BARRAGE_PRAISE_COUNT_OFFSET_Y + y + BARRAGE_PRAISE_HEIGHT).toInt()
        )
        return Region(rect)
    }

    private fun getPraiseClickRegion(): Region {
        // The praise area padded by 10dp on every side to make taps easier; its top follows the
        // praise count's y offset.
        val rect = Rect(
            (BARRAGE_PRAISE_OFFSET_X + x - 10.dpToPxRoundedInt()).toInt(), (BARRAGE_PRAISE_COUNT_OFFSET_Y + y - 10.dpToPxRoundedInt()).toInt(),
            (BARRAGE_PRAISE_OFFSET_X + x + BARRAGE_PRAISE_WIDTH + 10.dpToPxRoundedInt()).toInt(),
            (BARRAGE_PRAISE_COUNT_OFFSET_Y + y + BARRAGE_PRAISE_HEIGHT + 10.dpToPxRoundedInt()).toInt()
        )
        return Region(rect)
    }


    /**
     * Only the down point is tested, unlike dispatchClickEvent, which needs both points.
     */
    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        return getItemRegion().contains(downEvent.x.toInt(), downEvent.y.toInt())
    }

    /**
     * Fades in over the first ANIMATION_TIME and out over the last ANIMATION_TIME; outside the
     * barrage's span the value is 0. With start 0 and duration 2000, time 120 gives 0.5 and time
     * 1900 gives 100/240, about 0.42.
     */
    private fun animation() {
        val mVoiceBarrage = mVoiceBarrage ?: return
        val duration = mVoiceBarrage.getDuration().toFloat()
        val startTime = mVoiceBarrage.getStartTime().toFloat()
        if (curDuration < startTime) {
            animationValue = 0f
            return
        }
        if (curDuration > startTime + duration) {
            animationValue = 0f
            return
        }
        // Boundary times match several ranges; the first matching check wins.
        if (curDuration.toFloat() in startTime..(startTime + ANIMATION_TIME)) {
            animationValue =
                1 - (startTime + ANIMATION_TIME.toFloat() - curDuration.toFloat()) / ANIMATION_TIME.toFloat()
            return
        }
        if (curDuration.toFloat() in (startTime + duration - ANIMATION_TIME)..(startTime + duration)) {
            animationValue = (startTime + duration - curDuration.toFloat()) / ANIMATION_TIME.toFloat()
            return
        }
        animationValue = 1f
        return
    }

    // 获取时间轴相应的动画偏移量
    private fun getCurrentOffset(): Float {
        val mVoiceBarrage = mVoiceBarrage ?: return 0f
        val duration = mVoiceBarrage.getDuration().toFloat()
        val startTime = mVoiceBarrage.getStartTime().toFloat()
        if (curDuration < startTime) {
            return 0f
        }
        if (curDuration > startTime + duration) {
            return 0f
        }
        // Entry slide: at the start the interpolation input is 1, so the card sits
        // BARRAGE_ANIMATION_OFFSET_X right of initX, and it decelerates to 0 by the end of the
        // phase.
        if (curDuration.toFloat() in startTime..(startTime + ANIMATION_MOVE_TIME)) {
            return BARRAGE_ANIMATION_OFFSET_X * mAccelerateInterpolator.getInterpolation(
                1 - (curDuration - startTime) / ANIMATION_MOVE_TIME
            )
        }
        // Exit slide: starts at -MOVE_WIDTH and ends at -(BARRAGE_ANIMATION_OFFSET_X +
        // MOVE_WIDTH), speeding up as it leaves.
        if (curDuration.toFloat() in (startTime + duration - ANIMATION_MOVE_TIME)..(startTime + duration)) {
            return -BARRAGE_ANIMATION_OFFSET_X * mAccelerateInterpolator.getInterpolation(
                1 - (startTime + duration - curDuration) / ANIMATION_MOVE_TIME
            ) - MOVE_WIDTH
        }
        // Linear drift left at mSpeed, measured from the end of the entry slide.
        if (curDuration.toFloat() in (startTime + ANIMATION_MOVE_TIME)..(startTime + duration - ANIMATION_MOVE_TIME)) {
            return -mSpeed * ((curDuration - startTime) - ANIMATION_MOVE_TIME)
        }
        return 0f
    }

}
