/*
 * Positions, moves and hit-tests one voice barrage laid out horizontally. The constructor sets the
 * size first, then the speeds, then x and y, because initSpeed reads mWidth and initX reads the
 * speeds. It also builds the skin path and starts an avatar download. initX places the item in one
 * of three phases based on the elapsed time, and getTopMargin picks its row from the track index.
 * updateParentRect refreshes the row base. The frame methods advance animations only while isMove
 * is true, and the build and create methods return draw anchors as offsets from x and y.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent

import imageload.ImageLoadListener

import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo

import com.velbeno.drabelia.media.buffer.BitmapUtil
import frame.SonicBitmapFrame
import skinpath.PathUtil
import com.kwai.common.android.view.ViewUtils
import service.ServiceLocator
import image.ImageService
import screen.ScreenUtil
import com.selnovel.image.ImageLoader

/**
 * entranceTime 0 with a later start time gives a non-positive showTime, so initX keeps the entry
 * x.
 */
class VoiceBarrageHorizontalSkin(
    voiceBarrage: VoiceBarrage,
    entranceTime: Long = 0,
) :
    VoiceBarrageSkin(voiceBarrage, entranceTime) {

    var path: String = ""

    var pathSonic: String = ""

    /**
     * Base y of the rows; it stays 0 until updateParentRect supplies the parent's bottom.
     */
    var mStartPadding = 0

    var mBarrageBoxBitmap: Bitmap? = null

    var color: Int = Color.parseColor("#ff00aa")

    var mSonicBitmapFrame: SonicBitmapFrame? = null

    companion object {
        /**
         * Row height per track; updateStartPadding and getTopMargin both step by it.
         */
        private var PADDING_TOP = ScreenUtil.dp(44f)
        /**
         * Horizontal inset: it shortens the travel distance in initSpeed and shifts the start and
         * end x in initX.
         */
        private var PADDING_LEFT = ScreenUtil.dp(37f)

        /**
         * Inset on each side of the click rectangle, so touches near the edges miss the item.
         */
        private var ITEM_PADDING_TOP = ScreenUtil.dp(28f)
        private var ITEM_PADDING_LEFT = ScreenUtil.dp(37f)

        /**
         * Used in halves: the first half is the slide-in window in initX and the last half is the
         * exit; initSpeed spreads the travel over the rest of the duration.
         */
        const val ANIMATION_OFFSET_TIME = 500L

        const val ANIM_ZOOM = 1F

        const val VERTICAL = 1
        const val HORIZONTAL = 2

        fun getPaddingLeft(): Int {
            return PADDING_LEFT
        }
    }

    init {
        mVoiceBarrage = voiceBarrage
        // 初始化 坐标信息
        mWidth = ScreenUtil.dp(216f)
        mHeight = ScreenUtil.dp(88f)
        // 初始化 弹幕速度
        initSpeed()
        // 初始化弹幕 x 轴
        x = initX(entranceTime)
        // 初始化弹幕 y 轴
        y = initY(entranceTime)
        // 初始化皮肤
        id = mVoiceBarrage?.barrageInfo?.skinId ?: 999
        // Called after id is assigned, so the skin passed to buildPath already carries its id.
        initSkinPath()
        pathSonic = "anim/whale_barrage_sonic/images"
        // 下载用户头像
        if (mAvatarBitmap == null) {
            if (!TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)) {
                val imageService = ServiceLocator.get(ImageService::class.java)
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(
                        imageService.resizeUrl(
                            mVoiceBarrage?.mUser?.headUrl,
                            ScreenUtil.dp(24f),
                            ScreenUtil.dp(24f)
                        )
                    )
                )
                    .setResizeOptions(ResizeOptions(ScreenUtil.dp(24f), ScreenUtil.dp(24f))).build()
                ImageLoader.load(imageRequest, object : ImageLoadListener {
                    override fun onCompletedDrawable(drawable: Drawable?) {
                        // Non-bitmap drawables are ignored; the old avatar is recycled before the
                        // rounded one replaces it.
                        if (drawable is BitmapDrawable) {
                            mAvatarBitmap?.recycle()
                            mAvatarBitmap = BitmapUtil.roundBitmap(Bitmap.createBitmap(drawable.bitmap), ViewUtils.dp(24f))
                        }
                    }
                })
            }
        }
    }

    override fun init(parentRect: Rect, startTime: Long) {
        // Nothing to prepare for this skin.
    }

    override fun initSkinPath() {
        path = PathUtil.buildPath(this)
    }

    /**
     * Bottle hits are checked first, but touchContainBottle is always false here, so only a press
     * and a release both inside the inset rectangle count. True is returned even when no listener
     * is set.
     */
    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        val rect = Rect(
            x.toInt() + ITEM_PADDING_LEFT, y.toInt() + ITEM_PADDING_TOP,
            (x + mWidth - ITEM_PADDING_LEFT).toInt(), (y + mHeight - ITEM_PADDING_TOP).toInt()
        )
        val region = Region(rect)
        when {
            touchContainBottle(downEvent, upEvent) -> {
                val skin = mOnVoiceBarrageSkinClickListener
                skin?.onBottleClick(mVoiceBarrage)
                return true
            }
            region.contains(downEvent.x.toInt(), downEvent.y.toInt()) &&
                    region.contains(upEvent.x.toInt(), upEvent.y.toInt()) -> {
                val skin = mOnVoiceBarrageSkinClickListener
                skin?.onClick(mVoiceBarrage)
                return true
            }
            else -> return false
        }

    }

    /**
     * Only the down event is tested, against the same inset rectangle used for clicks.
     */
    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        val rect = Rect(
            x.toInt() + ITEM_PADDING_LEFT, y.toInt() + ITEM_PADDING_TOP,
            (x + mWidth - ITEM_PADDING_LEFT).toInt(), (y + mHeight - ITEM_PADDING_TOP).toInt()
        )
        val region = Region(rect)
        return region.contains(downEvent.x.toInt(), downEvent.y.toInt()) || touchContainBottle(downEvent)
    }

    // This skin has no clickable bottle area.
    fun touchContainBottle(downEvent: MotionEvent?, upEvent: MotionEvent? = null): Boolean {
        return false
    }

    /**
     * 初始化 弹幕速度
     */
    fun initSpeed() {
        val duration = mVoiceBarrage?.getDuration() ?: 0
        // Durations up to ANIMATION_OFFSET_TIME leave no time to travel, so both speeds fall back
        // to mDisplayWidth, which also avoids dividing by zero or by a negative span.
        if (duration <= ANIMATION_OFFSET_TIME) {
            mSpeedIn = mDisplayWidth
            mSpeed = mDisplayWidth
        } else {
            // The distance left after the slide-in is spread over the time after the offset. For
            // example, mDisplayWidth 1080, mWidth - 2 * PADDING_LEFT 400 and duration 3000 give
            // 680 / 2500 = 0.272 per unit of time. mSpeedIn keeps its inherited value on this
            // path.
            val speed = (mDisplayWidth - (mWidth - PADDING_LEFT * 2)) / (duration - ANIMATION_OFFSET_TIME)
            // A zero or negative result, when the inner width is at least the display width, falls
            // back the same way as a short duration.
            if (speed <= 0f) {
                mSpeedIn = mDisplayWidth
                mSpeed = mDisplayWidth
            } else {
                mSpeed = speed
            }
        }
    }

    /**
     * 初始化 x轴
     */
    override fun initX(entranceTime: Long): Float {
        val duration = mVoiceBarrage?.getDuration() ?: 0
        // Time elapsed since the barrage start. Zero or less leaves the item at its entry x,
        // PADDING_LEFT inside the display's right edge.
        val showTime = (entranceTime - (mVoiceBarrage?.getStartTime() ?: 0L))
        var currentX = mDisplayWidth - PADDING_LEFT.toFloat()
        // Slide-in phase, showTime 1 to 249: the item moves left by showTime * mSpeedIn, but never
        // further than mDisplayWidth - mWidth + PADDING_LEFT.
        if (showTime in 1..(ANIMATION_OFFSET_TIME / 2 - 1)) {
            currentX -= ScreenUtil.round(showTime * mSpeedIn).toFloat()
            val minX = (mDisplayWidth - mWidth + PADDING_LEFT).toFloat()
            if (currentX < minX) {
                currentX = minX
            }
        }
        // Travel phase: it starts one inner width left of the entry, which equals the slide-in
        // limit, then moves by mSpeed per unit. For example, showTime 1250 subtracts (mWidth - 2 *
        // PADDING_LEFT) + 1000 * mSpeed.
        if (showTime in (ANIMATION_OFFSET_TIME / 2 until duration - ANIMATION_OFFSET_TIME / 2) && showTime >= ANIMATION_OFFSET_TIME / 2) {
            currentX -= (mWidth - PADDING_LEFT * 2).toFloat() + ((showTime - ANIMATION_OFFSET_TIME / 2) * mSpeed)
        }

        // Exit phase, checked last so it wins for short durations: the item is parked at
        // -(mDisplayWidth - PADDING_LEFT), left of the screen.
        if (showTime >= (duration - ANIMATION_OFFSET_TIME / 2)) {
            currentX = -(mDisplayWidth - PADDING_LEFT).toFloat()
        }
        return currentX
    }

    /**
     * 初始化 y轴
     */
    override fun initY(entranceTime: Long): Float {
        // entranceTime is not used; the row depends only on the track index and mStartPadding.
        return getTopMargin()
    }

    fun getTopMargin(): Float {
        // A higher pathIndex gives a smaller y, one PADDING_TOP per step. After
        // updateStartPadding, index 0 sits at bottom - PADDING_TOP / 2; before that call, y is
        // PADDING_TOP * (PATH_COUNT - pathIndex).
        val pathIndex = mVoiceBarrage?.barrageInfo?.pathIndex ?: 0
        return mStartPadding.toFloat() + PADDING_TOP * (DanmuInfo.PATH_COUNT - pathIndex)
    }

    fun nextBottleFrame(currentTime: Long) {
        // Bottle and skin frames advance only while isMove is true.
        if (isMove) {
            mValidBottleFrame?.nextFrame(currentTime)
        }
    }

    /**
     * 下一帧皮肤
     */
    fun nextSkinFrame(currentTime: Long) {
        if (isMove) {
            mSkinBitmapFrame?.nextFrame(currentTime)
        }
    }

    /**
     * 下一帧波浪
     */
    fun nextSonicFrame(currentTime: Long) {
        // Also paused while the voice is muted; see isPlaySonic.
        if (isPlaySonic()) {
            mSonicBitmapFrame?.nextFrame(currentTime)
        }
    }


    /**
     * The frame getters return null until their frame holder is assigned.
     */
    fun getCurrentSkinBitmap(): Bitmap? {
        return mSkinBitmapFrame?.bitmap
    }

    fun getCurrentBottleBitmap(): Bitmap? {
        return mValidBottleFrame?.bitmap
    }

    fun getCurrentSonicBitmap(): Bitmap? {
        return mSonicBitmapFrame?.bitmap
    }

    override fun resetX(recordTime: Long) {
        x = initX(recordTime)
    }

    override fun resetY(recordTime: Long) {
        y = initY(recordTime)
    }

    override fun updateParentRect(parentRect: Rect) {
        super.updateParentRect(parentRect)
        // Without this step, y would stay tied to the old parent bottom.
        updateStartPadding(parentRect.bottom)
    }

    fun updateStartPadding(bottom: Int) {
        // Subtracting PATH_COUNT rows here cancels the PATH_COUNT rows added in getTopMargin, so
        // index 0 lands half a row above the bottom. PADDING_TOP / 2 uses integer division.
        mStartPadding =
            (bottom - DanmuInfo.PATH_COUNT * PADDING_TOP / (1.0f) - PADDING_TOP / 2).toInt()
        // initY ignores the argument; this call only recomputes y from the new padding.
        resetY(0)
    }

    /**
     * Area 对应 一个中点
     */
    override fun createDrawAuthorPickPoint(): PointF {
        // Author-pick mark at x + 151 dp, y + 22 dp from the item's top-left.
        return PointF(
            this.x + ScreenUtil.dp(75f + 76f),
            this.y + ScreenUtil.dp(22f)
        )
    }

    /**
     * Area 对应 一个中点
     */
    override fun createOnlySelfVisiblePoint(): PointF {
        return PointF(
            this.x + ScreenUtil.dp(75f + 45f),
            this.y + ViewUtils.dp(20f)
        )
    }


    /**
     * 评论瓶 对应一个中点坐标
     */
    override fun buildDrawBoxPoint(): PointF {
        // A picked comment shifts the box 17 dp left of the author-pick point, to x + 134 dp;
        // otherwise it sits at x + 155 dp. Both cases use y + 22 dp.
        val authorPickPoint = createDrawAuthorPickPoint()
        val isPicked = mVoiceBarrage?.barrageInfo?.isPicked == true
        val ret = if (isPicked) {
            PointF(
                authorPickPoint.x - ScreenUtil.dp(17f),
                authorPickPoint.y
            )
        } else {
            PointF(
                this.x + ScreenUtil.dp(75 + 80f),
                this.y + ScreenUtil.dp(22f)
            )
        }
        return ret
    }

    override fun buildDrawVPoint(): PointF {
        return PointF(
            this.x + ScreenUtil.dp(52f + 3f),
            this.y + ScreenUtil.dp(46f)
        )
    }

    override fun buildDrawAvatarPoint(): PointF {
        return PointF(
            this.x + ScreenUtil.dp(41f),
            this.y + ScreenUtil.dp(32f)
        )
    }

    /**
     * 分隔线 对应一个中点坐标
     */
    override fun buildDrawSeparatePoint(): PointF {
        return PointF(
            this.x + ScreenUtil.dp(151f),
            this.y + ScreenUtil.dp(22f)
        )
    }

    /**
     * 点赞 icon 对应一个中点坐标
     */
    override fun buildDrawPraisePoint(): PointF {
        return PointF(
            this.x + ScreenUtil.dp(152f + 25f),
            this.y + ScreenUtil.dp(22f + 4)
        )
    }

    /**
     * 点赞数 对应一个中点坐标
     */
    override fun buildDrawPraiseCountPoint(): PointF {
        val drawPraisePoint = buildDrawPraisePoint()
        // Offset from the praise icon, giving x + 193 dp and y + 38 dp overall.
        return PointF(
            drawPraisePoint.x + ScreenUtil.dp(16f),
            drawPraisePoint.y + ScreenUtil.dp(12f)
        )
    }


    /**
     * 初始化波浪 x轴
     */
    override fun createDrawSonicStartPoint(): PointF {
        return PointF(
            this.x + ScreenUtil.dp(37f + 38f),
            this.y + ScreenUtil.dp(32f)
        )
    }

    /**
     * 判断是否达到需要播放波浪的条件
     */
    fun isPlaySonic(): Boolean {
        // Requires movement and a voice not marked mute; a null barrage counts as not muted.
        return isMove && (mVoiceBarrage?.isMute != true)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is VoiceBarrageHorizontalSkin) {
            return false
        }
        // Equal only when both skins have a non-null commentId and the ids match; a null id on
        // either side returns false.
        return (mVoiceBarrage?.commentId
            ?: return false) == (other.mVoiceBarrage?.commentId ?: return false)
    }

}
