/*
 * A barrage item moves upward in a fixed column at constant speed from the bottom of a display
 * rect. It reaches the rect's top when the barrage's duration ends, and fades in and out at the
 * two ends. init(rect, startTime) must run first: it stores the rect and derives mSpeed, and until
 * then initY only returns a position above the screen. After that, move(deltaTime) advances y and
 * curDuration and sets animationValue, which getAlpha reads. Each draw point is a fixed offset
 * from the current x, y. Hit testing and clicks use only the avatar square.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import anim.BitmapFrameSequence
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.sun.hisense.R
import app.util6.AppContextHolder
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxInt
import app.bridge6.AppFeatureApi
import app.image.ImageLoadListener
import service.ServiceLocator
import barrage.render.WaveAnimator

class VoiceBarrageVerticalSkin(
    voiceBarrage: VoiceBarrage,
    startTime: Long = 0
) : VoiceBarrageSkin(voiceBarrage, startTime) {

    companion object {

        /**
         * Pixel sizes and offsets relative to the item's top-left x, y, converted from dp once
         * when the companion loads; they are vars shared by every instance.
         */
        var BARRAGE_WIDTH: Float = 80.dpToPxFloat
        var BARRAGE_HEIGHT: Float = 80.dpToPxFloat
        var BARRAGE_HEARD_HEIGHT: Int = 40.dpToPxInt
        var BARRAGE_HEARD_WIDTH: Int = 40.dpToPxInt
        var BARRAGE_HEARD_OFFSET_X: Float = 20.dpToPxFloat
        var BARRAGE_HEARD_OFFSET_Y: Float = 20.dpToPxFloat
        var BARRAGE_V_WIDTH: Int = 12.dpToPxInt
        var BARRAGE_V_HEIGHT: Int = 12.dpToPxInt
        var BARRAGE_V_OFFSET_X: Float = 50.dpToPxFloat
        var BARRAGE_V_OFFSET_Y: Float = 50.dpToPxFloat
        var BARRAGE_BOTTLE_OFFSET_X: Float = 9.dpToPxFloat
        var BARRAGE_BOTTLE_OFFSET_Y: Float = 54.dpToPxFloat
        var BARRAGE_SEPARATE_OFFSET_X: Float = 30.dpToPxFloat
        var BARRAGE_SEPARATE_OFFSET_Y: Float = (-10).dpToPxFloat
        var BARRAGE_PRAISE_OFFSET_X: Float = 54.dpToPxFloat
        var BARRAGE_PRAISE_OFFSET_Y: Float = 14.dpToPxFloat
        var BARRAGE_PRAISE_COUNT_OFFSET_X: Float = 66.dpToPxFloat
        var BARRAGE_PRAISE_COUNT_OFFSET_Y: Float = 23.dpToPxFloat
        var BARRAGE_ONLY_SELF_OFFSET_X: Float = 19.dpToPxFloat
        var BARRAGE_ONLY_SELF_OFFSET_Y: Float = 56.dpToPxFloat
        var BARRAGE_X_OFFSET: Int = 40.dpToPxInt

        var SWITCH_STATE_OFFSET: Float = 0.8f
        /**
         * Length in ms of the fade-in window at the start and the fade-out window at the end of
         * the duration, used by move.
         */
        var ANIMATION_TIME: Int = 400
        var SHAPE_PADDING_TOP: Int = 3.dpToPxInt
        var SHAPE_PADDING_LEFT: Int = 6.dpToPxInt
        val SHAPE_TEXT_SIZE: Float = 8.dpToPxInt.toFloat()

    }

    /**
     * Set only by init with a non-zero duration; while null, initY returns the off-screen position
     * and isShow compares against 0.
     */
    private var mRect: Rect? = null

    //动画播放百分比
    var animationValue = 0f

    var mShapeText: String = ""

    var mAngleFrame: WaveAnimator? = null

    var mAnimationBitmapFrame: BitmapFrameSequence? = null

    /**
     * The item is a fixed square, and x depends on the path index only, not on time.
     */
    init {
        mShapeText = AppContextHolder.getContext().getString(R.string.whale_only_self_visible)
        mWidth = BARRAGE_WIDTH.toInt()
        mHeight = BARRAGE_HEIGHT.toInt()
        x = initX(0L)
        mHeight = BARRAGE_HEIGHT.toInt()
        // The avatar loads asynchronously, only when no bitmap exists and the user has a head URL;
        // both the URL and the decode are sized to the 40dp avatar square, and only a
        // BitmapDrawable result is kept.
        if (mAvatarBitmap == null) {
            if (!TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)) {
                val featureApi = ServiceLocator.getService(AppFeatureApi::class.java)
                val builder = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(
                        featureApi.formatImageUrl(
                            mVoiceBarrage?.mUser?.headUrl,
                            BARRAGE_HEARD_WIDTH,
                            BARRAGE_HEARD_HEIGHT
                        )
                    )
                )
                builder.setResizeOptions(ResizeOptions(BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT))
                ImageLoader.load(builder.build(), object : ImageLoadListener {
                    override fun onCompletedDrawable(drawable: Drawable?) {
                        if (drawable is BitmapDrawable) {
                            mAvatarBitmap = drawable.bitmap
                        }
                    }

                    override fun onProgress(progress: Float) {}
                })
            }
        }
        if (mVBitmap == null) {
            mVoiceBarrage?.mUser?.mvp
        }
    }

    /**
     * This skin does not place a box, an author-pick point or a sonic start, so these return a
     * fresh zero point.
     */
    override fun buildDrawBoxPoint(): PointF {
        return PointF()
    }

    override fun createDrawAuthorPickPoint(): PointF {
        return PointF()
    }

    override fun createDrawSonicStartPoint(): PointF {
        return PointF()
    }


    /**
     * Each builder overwrites a PointF held by the base class and returns it, so a caller must use
     * the value before the next call. With x = 0 and y = 100 the praise point is (54dp, 100 +
     * 14dp).
     */
    override fun buildDrawPraisePoint(): PointF {
        mPraisePointPointF.set(x + BARRAGE_PRAISE_OFFSET_X, y + BARRAGE_PRAISE_OFFSET_Y)
        return mPraisePointPointF
    }

    override fun buildDrawPraiseCountPoint(): PointF {
        mPraisePointCountPointF.set(
            x + BARRAGE_PRAISE_COUNT_OFFSET_X,
            y + BARRAGE_PRAISE_COUNT_OFFSET_Y
        )
        return mPraisePointCountPointF
    }

    override fun buildDrawSeparatePoint(): PointF {
        mSeparatePointPointF.set(
            x + BARRAGE_SEPARATE_OFFSET_X,
            y + BARRAGE_SEPARATE_OFFSET_Y
        )
        return mSeparatePointPointF
    }

    override fun buildDrawVPoint(): PointF {
        mVPointF.set(x + BARRAGE_V_OFFSET_X, y + BARRAGE_V_OFFSET_Y)
        return mVPointF
    }

    override fun buildDrawAvatarPoint(): PointF {
        mAvatarPointF.set(x + BARRAGE_HEARD_OFFSET_X, y + BARRAGE_HEARD_OFFSET_Y)
        return mAvatarPointF
    }

    override fun createOnlySelfVisiblePoint(): PointF {
        mOnlySelfPointCountPointF.set(
            x + BARRAGE_ONLY_SELF_OFFSET_X, y + BARRAGE_ONLY_SELF_OFFSET_Y
        )
        return mOnlySelfPointCountPointF
    }

    /**
     * Exactly 1 gives full alpha; any other getAlphaOffset() scales it and caps at 120 of 255, e.g. 0.5
     * at full animation gives 127, capped to 120.
     */
    override fun getAlpha(): Int {
        var alpha = 0
        // Exact float comparison: only an offset of exactly 1 skips the 120 cap.
        if (getAlphaOffset() == 1f) {
            alpha = (animationValue * 255).toInt()
        } else {
            alpha = (getAlphaOffset() * animationValue * 255).toInt()
            if (alpha > 120) {
                alpha = 120
            }
        }
        return alpha
    }

    override fun init(rect: Rect, startTime: Long) {
        // A zero or missing duration parks the item one height above the top with no speed and
        // leaves mRect unset.
        val duration = mVoiceBarrage?.getDuration()?.toLong() ?: 0L
        if (0L == duration) {
            y = -BARRAGE_HEIGHT
            mSpeed = 0f
            return
        }
        mRect = rect
        // 高度差
        val diffHeight = rect.height() - mHeight
        // Speed in px per ms over the travel distance. With a rect height of 1000, mHeight 240 and
        // duration 10000, speed = 760 / 10000 = 0.076.
        mSpeed = diffHeight / duration.toFloat()
        y = initY(startTime)
    }

    override fun initX(time: Long): Float {
        // pathIndex is 1-based: 1 gives column 0, and 3 gives 2 × 40dp. A missing index gives -1,
        // one column left of the origin.
        val index = (mVoiceBarrage?.barrageInfo?.pathIndex ?: 0) - 1
        return (BARRAGE_X_OFFSET * index).toFloat()
    }

    override fun initY(time: Long): Float {
        if (mRect == null) {
            return -BARRAGE_HEIGHT
        }
        // curDuration is seeded here so that move's fade timing continues from the real elapsed
        // time. With bottom 1000, mHeight 240, speed 0.076 and 5000 ms passed, y = 760 − 380 =
        // 380.
        val passedTime = time - (mVoiceBarrage?.getStartTime()?.toLong() ?: 0L)
        curDuration = passedTime
        return mRect!!.bottom - mHeight - passedTime * mSpeed
    }

    override fun initSkinPath() {
        return
    }

    /**
     * The bottle check here returns false, so only a touch inside the avatar square counts.
     */
    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        val rect = Rect(
            (x + BARRAGE_HEARD_OFFSET_X).toInt(),
            (y + BARRAGE_HEARD_OFFSET_Y).toInt(),
            (x + BARRAGE_HEARD_OFFSET_X + BARRAGE_HEARD_WIDTH).toInt(),
            (y + BARRAGE_HEARD_OFFSET_Y + BARRAGE_HEARD_HEIGHT).toInt()
        )
        val region = Region(rect)
        return (region.contains(downEvent.x.toInt(), downEvent.y.toInt())
            || touchContainBottle(downEvent))
    }

    override fun move(deltaTime: Long) {
        curDuration += deltaTime
        // y decreases, so the item rises toward rect.top.
        y -= mSpeed * deltaTime
        val duration = mVoiceBarrage?.getDuration()?.toLong() ?: 0L //总时长/ms
        animationValue =
            if (curDuration in 0..ANIMATION_TIME) {
                1 - (ANIMATION_TIME - curDuration).toFloat() / ANIMATION_TIME
            } else if (curDuration in
                (duration - ANIMATION_TIME)..duration && withOutAnimation
            ) {
                (duration - curDuration).toFloat() / ANIMATION_TIME
            } else {
                1f
            }

    }

    /**
     * Position comes only from init and move, so resets do nothing.
     */
    override fun resetX(time: Long) {
        return
    }

    override fun resetY(time: Long) {
        return
    }

    fun touchContainBottle(downEvent: MotionEvent, upEvent: MotionEvent? = null): Boolean {
        return false
    }

    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        val rect = Rect(
            (x + BARRAGE_HEARD_OFFSET_X).toInt(),
            (y + BARRAGE_HEARD_OFFSET_Y).toInt(),
            (x + BARRAGE_HEARD_OFFSET_X + BARRAGE_HEARD_WIDTH).toInt(),
            (y + BARRAGE_HEARD_OFFSET_Y + BARRAGE_HEARD_HEIGHT).toInt()
        )
        val region = Region(rect)
        // The bottle check runs before the avatar check. A plain click needs both the down and the
        // up point inside the avatar square computed at the current position.
        if (touchContainBottle(downEvent, upEvent)) {
            mOnVoiceBarrageSkinClickListener?.onBottleClick(mVoiceBarrage)
            return true
        }
        if (region.contains(downEvent.x.toInt(), downEvent.y.toInt())
            && region.contains(upEvent.x.toInt(), upEvent.y.toInt())
        ) {
            mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
            return true
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        // Identity is the comment id, and both ids must be non-null, so a skin with a null id is
        // unequal even to itself.
        return if (other is VoiceBarrageVerticalSkin) {
            mVoiceBarrage?.commentId != null && other.mVoiceBarrage?.commentId != null &&
                mVoiceBarrage!!.commentId == other.mVoiceBarrage?.commentId
        } else false
    }

    /**
     * True while the item's top edge is below the rect's top, or below 0 when there is no rect.
     */
    val isShow: Boolean
        get() = y > mRect?.top ?: 0
}
