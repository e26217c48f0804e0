/*
 * Positions a voice-barrage sticker on a track column, then slides and fades it in and out over
 * its lifetime, and turns taps into follow, praise, or avatar single or double click callbacks.
 * updateParentRect sets x from the path index and calls updateYByBarrageLayout for the base y.
 * Each move then advances curDuration, recomputes animationValue and adds currentOffset to y. The
 * hit regions and draw points are all fixed offsets from that x/y, so they stay aligned with the
 * moving sticker. The init block loads the avatar and pendant bitmaps asynchronously when they are
 * not already set.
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
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import service.ServiceLocator

class VoiceBarrageStickerVoiceSkin(voiceBarrage: VoiceBarrage, currentMills: Long = 0L) : VoiceBarrageSkin(voiceBarrage, currentMills) {

    companion object {
        /**
         * dp values are converted to pixels once, when the companion is initialized. The offsets
         * below are measured from the sticker's top-left x/y.
         */
        private var PADDING = 8.dpToPxInt
        private var PADDING_OFFSET = 16.dpToPxInt
        private var BARRAGE_PRAISE_OFFSET_X = 62.dpToPxFloat
        private var BARRAGE_PRAISE_OFFSET_Y = 9.dpToPxFloat
        private var BARRAGE_PRAISE_COUNT_OFFSET_X = 76.dpToPxFloat
        private var BARRAGE_PRAISE_COUNT_OFFSET_Y = 21.dpToPxFloat
        private var BARRAGE_HEARD_OFFSET_X = 20.dpToPxFloat
        private var BARRAGE_HEARD_OFFSET_Y = 20.dpToPxFloat
        private var BARRAGE_BOX_X = 60.dpToPxFloat
        private var BARRAGE_BOX_Y = 60.dpToPxFloat
        private var BARRAGE_FOLLOW_X = 33.dpToPxFloat
        private var BARRAGE_FOLLOW_Y = 64.dpToPxFloat
        private var BARRAGE_HEARD_HEIGHT = 56.dpToPxInt
        private var BARRAGE_HEARD_WIDTH = 56.dpToPxInt
        private var PATH_WIDTH = 96.dpToPxInt //轨道的宽度96
        /**
         * Length of the fade-and-scale window, in the same time units as curDuration and the
         * barrage's start time and duration.
         */
        private var ANIMATION_TIME = 240
        /**
         * Length of the vertical slide window at each end of the barrage's lifetime.
         */
        private var ANIMATION_MOVE_TIME = 480
        private var BARRAGE_ANIMATION_OFFSET_Y = 30.dpToPxRoundedFloat
        private var BARRAGE_PRAISE_WIDTH = 40.dpToPxRoundedInt()
        private var BARRAGE_PRAISE_HEIGHT = 20.dpToPxRoundedInt()
        private var BARRAGE_WIDTH = 96.dpToPxRoundedInt()
        private var BARRAGE_FOLLOW_WIDTH = 30.dpToPxRoundedInt()
        /**
         * Delay before a single avatar tap is delivered. A second tap inside this delay becomes a
         * double click instead.
         */
        private var DOUBLE_CLICK_MAX_OFFSET = 300L
        /**
         * Public read access to the private sizes, used by the image callbacks and by other code.
         */
        val barrageWidth get() = BARRAGE_WIDTH
        val barrageHeardWidth get() = BARRAGE_HEARD_WIDTH
        val barrageHeardHeight get() = BARRAGE_HEARD_HEIGHT
    }

    var mBarrageBoxBitmap: Bitmap? = null
    var mBarrageFocusOn: Bitmap? = null
    var mAnimationBitmapFrame: BitmapFrameSequence? = null
    /**
     * True while a single avatar tap is waiting in mClickHandler for the double-click delay to
     * pass.
     */
    private var mIsLastClickItem = false
    private val mClickRunnable = Runnable {
        mIsLastClickItem = false
        mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
    }

    private var initX: Float = 0f
    /**
     * Base y from the layout, before the slide offset is added.
     */
    private var initY: Float = 0f

    /**
     * Fade progress from 0 to 1, kept by animation(). It drives both getAlpha and getScale.
     */
    var animationValue = 0f
    var defaultScale = 1f
    private val mAccelerateInterpolator = AccelerateInterpolator()
    private val mDecelerateInterpolator = DecelerateInterpolator()
    var isSelfBarrage = false
    var withFollow = false

    /**
     * Position does not come from time here: x and y are set in updateParentRect and move instead.
     */
    override fun initX(currentMills: Long): Float = 0f

    override fun initY(currentMills: Long): Float = 0f

    override fun resetX(currentMills: Long) {}

    override fun resetY(currentMills: Long) {}

    /**
     * Only the starting time is recorded; the rect is ignored. move later adds deltas to this
     * value.
     */
    override fun init(rect: Rect, currentMills: Long) {
        curDuration = currentMills
    }

    override fun initSkinPath() {

    }

    override fun updateParentRect(rect: Rect) {
        super.updateParentRect(rect)
        val pathIndex = mVoiceBarrage?.getPathIndex() ?: -1
        // Example with density 2 and scale 1 on path 3: 16 + 2 * (192 - 32) = 336px. PADDING
        // itself is not multiplied by mOriginalScale.
        this.x = if (pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
            (PADDING + (pathIndex - 1) * (PATH_WIDTH - PADDING_OFFSET) * mOriginalScale)
        } else {
            PADDING.toFloat()
        }
        updateYByBarrageLayout(pathIndex)
    }

    /**
     * Layout 1 measures down from the top: 40dp, or 126dp for the preview path. Any other layout
     * measures up from parentRect.bottom: 92dp, or 180dp for the preview path. Example at density
     * 2, scale 1, layout 0, bottom 1000, paddingBottom 20: 1000 - 184 - 20 = 796.
     */
    fun updateYByBarrageLayout(pathIndex: Int) {
        initY =
            if (layout == 1) {
                (if (pathIndex == DanmuInfo.PREVIEW_PATH_INDEX) 126 else 40).dpToPxRoundedInt() * mOriginalScale
            } else if (pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) {
                parentRect.bottom - 92.dpToPxRoundedInt() * mOriginalScale
            } else {
                parentRect.bottom - 180.dpToPxRoundedInt() * mOriginalScale
            }
        if (layout == 0) {
            initY -= paddingBottom * mOriginalScale
        }
        // Without a barrage, only initY changes and the current y is left as it was.
        if (mVoiceBarrage != null) {
            this.y = initY + this.currentOffset
        }
    }

    /**
     * A layout change moves only y. x depends on the path index alone.
     */
    override fun onBarrageLayoutChange(layout: Int) {
        super.onBarrageLayoutChange(layout)
        val pathIndex = mVoiceBarrage?.getPathIndex() ?: -1
        updateYByBarrageLayout(pathIndex)
    }

    /**
     * Order matters: the time advances first, then animationValue and y are both computed for the
     * new time.
     */
    override fun move(currentMills: Long) {
        curDuration += currentMills
        animation()
        this.y = initY + this.currentOffset
    }

    /**
     * Vertical slide in pixels. In the first ANIMATION_MOVE_TIME, the offset eases from +30dp down
     * to 0. In the last ANIMATION_MOVE_TIME, it eases from 0 to -30dp. Outside the lifetime it is
     * 0. If the two windows overlap, the first one wins.
     */
    val currentOffset: Float
        get() {
            val durations = mVoiceBarrage ?: return 0f
            val duration = durations.getDuration().toFloat()
            val startTime = durations.getStartTime().toFloat()
            return if (curDuration < startTime || curDuration > startTime + duration) {
                0f
            } else if (curDuration >= startTime && curDuration <= startTime + ANIMATION_MOVE_TIME) {
                // The default AccelerateInterpolator squares its input. Halfway into the entry,
                // 240 of 480 gives 1 - 0.5 = 0.5, which becomes 0.25, so the offset is 7.5dp.
                val itemDuration = 1 - 1f * (curDuration - startTime) / ANIMATION_MOVE_TIME
                BARRAGE_ANIMATION_OFFSET_Y * mAccelerateInterpolator.getInterpolation(itemDuration)
            } else if (curDuration >= startTime + duration - ANIMATION_MOVE_TIME && curDuration <= startTime + duration) {
                val itemDuration =
                    1 - 1f * (startTime + duration - curDuration) / ANIMATION_MOVE_TIME
                -BARRAGE_ANIMATION_OFFSET_Y * mAccelerateInterpolator.getInterpolation(
                        itemDuration
                )
            } else {
                0f
            }
        }

    /**
     * A linear ramp: 0 to 1 over the first ANIMATION_TIME, then 1, then back to 0 over the last
     * ANIMATION_TIME. Example: 60 after start gives 1 - 180/240 = 0.25.
     */
    fun animation() {
        val durations = mVoiceBarrage ?: return
        val duration = durations.getDuration().toFloat()
        val startTime = durations.getStartTime().toFloat()
        animationValue = if (curDuration < startTime || curDuration > startTime + duration) {
            0f
        } else if (curDuration >= startTime && curDuration <= startTime + ANIMATION_TIME) {
            1 - (startTime + ANIMATION_TIME - curDuration).toFloat() / ANIMATION_TIME
        } else if (curDuration >= startTime + duration - ANIMATION_TIME && curDuration <= startTime + duration) {
            (startTime + duration - curDuration).toFloat() / ANIMATION_TIME
        } else {
            1f
        }
    }

    override fun getAlpha(): Int {
        // With getAlphaOffset() 1 the full 0..255 fade applies. Otherwise alpha is capped at 120:
        // animationValue 1 with getAlphaOffset() 0.8 gives 204, which becomes 120.
        if (getAlphaOffset() == 1f) {
            return (animationValue * 255).toInt()
        }
        val alpha = (animationValue * getAlphaOffset() * 255).toInt()
        return if (alpha > 120) 120 else alpha
    }

    /**
     * Scales from 0.8 at animationValue 0 up to 1 at full. Example: 0.5 gives 0.9.
     */
    fun getScale(): Float {
        return if (animationValue == 1f) {
            1f
        } else {
            0.8f + animationValue * 0.2f
        }
    }

    /**
     * Each region is rebuilt on every access from the current x/y, so hit tests follow the slide.
     * The sizes here are not multiplied by mOriginalScale.
     */
    private val itemRegion: Region
        get() {
            val rect = Rect(x.toInt(), y.toInt(), (x + BARRAGE_WIDTH).toInt(), (y + BARRAGE_WIDTH).toInt())
            return Region(rect)
        }

    private val headRegion: Region
        get() {
            val rect = Rect((x + BARRAGE_HEARD_OFFSET_X).toInt(), (y + BARRAGE_HEARD_OFFSET_Y).toInt(), (x + BARRAGE_HEARD_OFFSET_X + BARRAGE_HEARD_WIDTH).toInt(),
                    (y + BARRAGE_HEARD_OFFSET_Y + BARRAGE_HEARD_HEIGHT).toInt())
            return Region(rect)
        }

    /**
     * A 40x20dp box at the praise icon's x and the praise count's y.
     */
    private val praiseRegion: Region
        get() {
            val rect = Rect((BARRAGE_PRAISE_OFFSET_X + x).toInt(), (BARRAGE_PRAISE_COUNT_OFFSET_Y + y).toInt(), (BARRAGE_PRAISE_OFFSET_X + x + BARRAGE_PRAISE_WIDTH).toInt(),
                    (BARRAGE_PRAISE_COUNT_OFFSET_Y + y + BARRAGE_PRAISE_HEIGHT).toInt())
            return Region(rect)
        }

    private val followRegion: Region
        get() {
            val rect = Rect((x + BARRAGE_FOLLOW_X).toInt(), (y + BARRAGE_FOLLOW_Y).toInt(), (x + BARRAGE_FOLLOW_X + BARRAGE_FOLLOW_WIDTH).toInt(),
                    (y + BARRAGE_FOLLOW_Y + BARRAGE_FOLLOW_WIDTH).toInt())
            return Region(rect)
        }

    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        return itemRegion.contains(downEvent.x.toInt(), downEvent.y.toInt())
    }

    /**
     * Regions are checked in order: follow (only when withFollow is set), then praise, then
     * avatar. Both the down and the up point must fall inside the same region. Returning false
     * reports that the tap hit none of them.
     */
    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        val praiseRegion = praiseRegion
        val followRegion = followRegion
        if (withFollow && followRegion.contains(
                        downEvent.x.toInt(),
                        downEvent.y.toInt()
                ) && followRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())
        ) {
            mOnVoiceBarrageSkinClickListener?.onFocusOnClick(this)
            return true
        } else if (praiseRegion.contains(
                        downEvent.x.toInt(),
                        downEvent.y.toInt()
                ) && praiseRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())
        ) {
            mOnVoiceBarrageSkinClickListener?.onPraiseClick(mVoiceBarrage)
            return true
        } else {
            val headRegion = headRegion
            if (headRegion.contains(
                            downEvent.x.toInt(),
                            downEvent.y.toInt()
                    ) && headRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())
            ) {
                // The first avatar tap posts mClickRunnable after DOUBLE_CLICK_MAX_OFFSET. A
                // second tap before that cancels it and sends onDoubleClick instead.
                // removeCallbacksAndMessages(null) clears every pending message on mClickHandler,
                // not just this runnable.
                if (!mIsLastClickItem) {
                    mIsLastClickItem = true
                    mClickHandler?.removeCallbacksAndMessages(null)
                    mClickHandler?.postDelayed(mClickRunnable, DOUBLE_CLICK_MAX_OFFSET)
                } else {
                    mIsLastClickItem = false
                    mClickHandler?.removeCallbacksAndMessages(null)
                    mOnVoiceBarrageSkinClickListener?.onDoubleClick(mVoiceBarrage)
                }
                return true
            }
        }
        return false
    }

    /**
     * The avatar request asks for the URL formatted to the avatar size. The result is copied and
     * cropped to a circle of barrageHeardWidth, after the previous bitmap is recycled. Any error
     * during the crop is swallowed.
     */
    init {
        if (mAvatarBitmap == null && !TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)) {
            val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(mVoiceBarrage?.mUser?.headUrl,
                    BARRAGE_HEARD_WIDTH,
                    BARRAGE_HEARD_HEIGHT)))
            requestBuilder.setResizeOptions(ResizeOptions(BARRAGE_HEARD_WIDTH,
                    BARRAGE_HEARD_HEIGHT))
            ImageLoader.load(requestBuilder.build(), object : ImageLoadListener {
                override fun onProgress(progress: Float) {

                }

                override fun onCompletedDrawable(drawable: Drawable?) {
                    if (drawable is BitmapDrawable) {
                        mAvatarBitmap?.recycle()
                        try {
                            //圆形图
                            mAvatarBitmap = BitmapUtils.cropCircle(Bitmap.createBitmap(drawable.bitmap),
                                    barrageHeardWidth)
                        } catch (throwable: Throwable) {
                        }
                    }
                }
            })
        }
        // The pendant URL is used unchanged. The loaded bitmap is resized to a BARRAGE_WIDTH
        // square, replacing and recycling any previous one.
        if (mPendantBitmap == null && !TextUtils.isEmpty(mVoiceBarrage?.mUser?.pendantUrl)) {
            val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mVoiceBarrage?.mUser?.pendantUrl))
            requestBuilder.setResizeOptions(ResizeOptions(BARRAGE_WIDTH,
                    BARRAGE_WIDTH))
            ImageLoader.load(requestBuilder.build(), object : ImageLoadListener {
                override fun onCompletedUrl(url: String?) {
                    super.onCompletedUrl(url)
                }

                override fun onCompletedBitmap(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        mPendantBitmap?.recycle()
                        mPendantBitmap = BitmapUtils.resizeBitmap(bitmap, barrageWidth, barrageWidth)
                    }
                }

                override fun onProgress(progress: Float) {

                }
            })
        }
    }

    /**
     * Elements this skin does not place get a fresh point at the origin.
     */
    override fun createDrawAuthorPickPoint(): PointF = PointF()

    /**
     * Returns the shared base-class PointF, so every call mutates and hands back the same object.
     */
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

    override fun buildDrawSeparatePoint(): PointF = PointF(0f, 0f)

    override fun buildDrawVPoint(): PointF = PointF(0f, 0f)

    override fun createDrawSonicStartPoint(): PointF = PointF(0f, 0f)

    override fun buildDrawBoxPoint(): PointF {
        return PointF(x + BARRAGE_BOX_X, y + BARRAGE_BOX_Y)
    }

    override fun buildFollowPoint(): PointF {
        return PointF(x + BARRAGE_FOLLOW_X, y + BARRAGE_FOLLOW_Y)
    }

    override fun createOnlySelfVisiblePoint(): PointF {
        return PointF(0f, 0f)
    }

    /**
     * Cancels any pending single tap so its callback cannot fire after release.
     */
    override fun release() {
        mIsLastClickItem = false
        mClickHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Offset from x/y by 30dp across and 63dp down, converted on every call.
     */
    fun buildDrawVoiceBackgroundPoint(): PointF {
        return PointF(
            x + 30.dpToPxRoundedInt(),
            y + 63.dpToPxRoundedInt()
        )
    }

}
