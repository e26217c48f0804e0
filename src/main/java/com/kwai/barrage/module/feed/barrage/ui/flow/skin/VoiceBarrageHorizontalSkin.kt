/*
 * Models a voice barrage card of 216 by 88 dp that slides from right to left across the display
 * over the barrage's duration. The constructor first sets the size, then the speeds, and only then
 * the start x, because initX reads the speeds and initSpeed reads the width. y comes from the
 * barrage's lane index plus a start padding that the host can set later. It also loads a round 24
 * dp avatar through Glide. Each frame, the next*Frame methods advance the animation sequences,
 * mostly only while the card moves. The get*Bitmap methods return the current frames, and the
 * point builders give draw anchors as dp offsets from x and y.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kwai.barrage.component.extension.BitmapUtils
import com.kwai.barrage.extension.dpToPx
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import anim.BitmapFrameSequence
import com.kwai.barrage.module.feed.barrage.ui.helper.SkinPathResolver
import com.kwai.hisense.R
import app.util6.AppContextHolder
import com.kwai.sun.hisense.util.util.ScreenUtils

//鲸鱼弹幕（横条、竖条）
class VoiceBarrageHorizontalSkin(voiceBarrage: VoiceBarrage, startTime: Long = 0) : VoiceBarrageSkin(voiceBarrage, startTime) {

    private var mStartPadding = 0

    var path = ""
    var pathSonic = ""
    var selfEffectPath = ""
    var color = Color.parseColor("#ff00aa")
    var mSonicBitmapFrame: BitmapFrameSequence? = null
    var mSelfBarrageEffectFrame: BitmapFrameSequence? = null
    var mShapeText: String = ""

    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 2
        const val ANIM_ZOOM = 1.0f
        /**
         * Time in ms that the entry and exit phases of initX take out of the barrage duration.
         */
        const val ANIMATION_OFFSET_TIME = 500L

        private var PADDING_TOP = ScreenUtils.dp2px(44f)

        private var PADDING_LEFT = ScreenUtils.dp2px(37f)

        //点击区域的margin
        private var ITEM_PADDING_TOP = ScreenUtils.dp2px(28f)

        private var ITEM_PADDING_LEFT = ScreenUtils.dp2px(37f)

        val paddingLeft: Int
            get() = PADDING_LEFT
    }

    init {
        mVoiceBarrage = voiceBarrage
        mWidth = ScreenUtils.dp2px(216f)
        mHeight = ScreenUtils.dp2px(88f)
        mShapeText = AppContextHolder.getContext().getString(R.string.whale_only_self_visible)
        // Must come after mWidth is set and before initX, which uses mSpeedIn and mSpeed.
        initSpeed()
        x = initX(startTime)
        y = topMargin
        // Falls back to 1000 when the barrage info or its skin id is missing.
        id = mVoiceBarrage?.barrageInfo?.skinId ?: 1000
        initSkinPath()
        pathSonic = "anim/whale_barrage_sonic/images"
        selfEffectPath = "anim/whale_self_barrage_effect/images"
        //头像bitmap是圆形的
        if (mAvatarBitmap == null && !TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)) {
            Glide.with(AppContextHolder.getContext()).asBitmap().override(ScreenUtils.dp2px(24f), ScreenUtils.dp2px(24f))
                .load(mVoiceBarrage?.mUser?.headUrl)
                .into(object : CustomTarget<Bitmap>() {

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Recycles any earlier avatar before replacing it with the new one cropped
                        // to a 24 dp circle.
                        mAvatarBitmap?.recycle()
                        mAvatarBitmap = BitmapUtils.cropToCircle(Bitmap.createBitmap(resource), 24f.dpToPx())
                    }

                })
        }
    }

    private fun initSpeed() {
        // Move across the remaining width in the time left after the offset.
        val duration = (mVoiceBarrage?.getDuration() ?: 0).toLong()
        // With 500 ms or less to move, the speed becomes the whole display width per ms, so the
        // card crosses in about one millisecond; mSpeedIn is set only in these fallback branches.
        if (duration <= ANIMATION_OFFSET_TIME) {
            mSpeedIn = mDisplayWidth.toFloat()
            mSpeed = mDisplayWidth.toFloat()
        } else {
            // Example at 3x density: display 1080 px, mWidth 648 and PADDING_LEFT 111 give 1080 −
            // 426 = 654 px; with a 5500 ms duration the speed is 654 / 5000 ≈ 0.13 px per ms.
            val animationTime = (mDisplayWidth - (mWidth - PADDING_LEFT * 2)).toFloat() / (duration - ANIMATION_OFFSET_TIME)
            if (animationTime <= 0) {
                mSpeedIn = mDisplayWidth.toFloat()
                mSpeed = mDisplayWidth.toFloat()
            } else {
                mSpeed = animationTime
            }
        }
    }

    private fun isPlaySonic(): Boolean {
        // A null isMute counts as not muted.
        return isMove && mVoiceBarrage?.isMute != true
    }

    override fun initX(time: Long): Float {
        var rs: Float
        val holdtime = mVoiceBarrage?.getDuration() ?: 0
        // Elapsed ms since the barrage started; zero or negative leaves the card at display width
        // − PADDING_LEFT.
        val duration = time - (mVoiceBarrage?.getStartTime() ?: 0)
        rs = mDisplayWidth.toFloat() - PADDING_LEFT
        // Entry phase: moves at mSpeedIn, clamped so that it stops at display − mWidth +
        // PADDING_LEFT. With the example numbers that is 543, the same x the middle phase gives at
        // exactly 250 ms.
        if (duration in 1L until 250L) {
            rs -= mSpeedIn * duration
            if (rs < mDisplayWidth - mWidth + PADDING_LEFT)
                rs = (mDisplayWidth - mWidth + PADDING_LEFT).toFloat()
        } else if (duration in 250L until holdtime - 250L) {
            // Middle phase: starts 426 px (mWidth − 2·PADDING_LEFT) left of the start position and
            // moves at mSpeed, so at 250 ms x = 969 − 426 = 543.
            rs -= mWidth - PADDING_LEFT * 2 + mSpeed * (duration - 250L)
        }
        // From 250 ms before the end, the card jumps fully off the left edge; this also wins when
        // holdtime is 500 ms or less.
        if (duration >= holdtime - 250L) {
            rs = -(mDisplayWidth - PADDING_LEFT).toFloat()

        }
        return rs
    }

    override fun resetX(time: Long) {
        x = initX(time)
    }

    override fun resetY(time: Long) {
        y = topMargin
    }

    override fun initY(time: Long): Float {
        return topMargin
    }

    val topMargin: Float
        get() {
            // A higher pathIndex puts the card higher: index 4 gives mStartPadding and index 0
            // gives mStartPadding + 4·PADDING_TOP; a missing index counts as 0.
            return (mStartPadding + PADDING_TOP * (4 - (mVoiceBarrage?.barrageInfo?.pathIndex ?: 0))).toFloat()
        }

    fun updateStartPadding(padding: Int) {
        // Example with PADDING_TOP 132: padding 1000 gives 1000 − 528 − 66 = 406, so lane 0 sits
        // at 934, half a lane step above padding.
        mStartPadding = (padding - PADDING_TOP * 4 / ANIM_ZOOM - PADDING_TOP / 2).toInt()
        // Applies the new padding to y at once.
        resetY(0)
    }

    override fun initSkinPath() {
        path = SkinPathResolver.getHorizontalSkinPath(this)
    }

    fun getCurrentSkinBitmap(): Bitmap? {
        return mSkinBitmapFrame?.currentFrame
    }

    fun nextSkinFrame(time: Long) {
        if (isMove) {
            mSkinBitmapFrame?.advance(time)
        }
    }

    fun getCurrentSonicBitmap(): Bitmap? {
        return mSonicBitmapFrame?.currentFrame
    }

    fun getCurrentSelfBarrageEffectBitmap(): Bitmap? {
        return mSelfBarrageEffectFrame?.currentFrame
    }

    fun nextSelfBarrageEffectFrame(time: Long) {
        if (isMove) {
            mSelfBarrageEffectFrame?.advance(time)
        }
    }

    fun nextSonicFrame(time: Long) {
        // The sonic frame advances only while the card moves and the barrage is not muted.
        if (isPlaySonic()) {
            mSonicBitmapFrame?.advance(time)
        }
    }

    fun getCurrentBottleBitmap(): Bitmap? {
        return mValidBottleFrame?.currentFrame
    }

    fun nextBottleFrame(time: Long) {
        if (isMove) {
            mValidBottleFrame?.advance(time)
        }
    }

    override fun createDrawSonicStartPoint(): PointF {
        return PointF(x + ScreenUtils.dp2px(75f), y + ScreenUtils.dp2px(32f))
    }

    override fun buildDrawPraisePoint(): PointF {
        return PointF(x + ScreenUtils.dp2px(177f), y + ScreenUtils.dp2px(26f))
    }

    override fun createDrawAuthorPickPoint(): PointF {
        return PointF(x + ScreenUtils.dp2px(151f), y + ScreenUtils.dp2px(22f))
    }

    override fun buildDrawSeparatePoint(): PointF {
        return PointF(x + ScreenUtils.dp2px(151f), y + ScreenUtils.dp2px(22f))
    }

    override fun buildDrawAvatarPoint(): PointF {
        return PointF(x + ScreenUtils.dp2px(41f), y + ScreenUtils.dp2px(32f))
    }

    override fun buildDrawVPoint(): PointF {
        return PointF(x + ScreenUtils.dp2px(55f), y + ScreenUtils.dp2px(46f))
    }

    override fun buildDrawPraiseCountPoint(): PointF {
        val point = buildDrawPraisePoint()
        // Places the count 16 dp right of and 12 dp below the praise icon anchor.
        return PointF(point.x + ScreenUtils.dp2px(16f), point.y + ScreenUtils.dp2px(12f))
    }

    private fun touchContainBottle(downEvent: MotionEvent, upEvent: MotionEvent? = null): Boolean {
        return false
    }

    override fun init(rect: Rect, time: Long) {

    }

    override fun createOnlySelfVisiblePoint(): PointF {
        return PointF(x + ScreenUtils.dp2px(120f), y + 20f.dpToPx())
    }

    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        // The hit area is the card inset by ITEM_PADDING_LEFT on each side and ITEM_PADDING_TOP
        // top and bottom.
        val rect = Rect(x.toInt() + ITEM_PADDING_LEFT,
                y.toInt() + ITEM_PADDING_TOP,
                (x + mWidth - ITEM_PADDING_LEFT).toInt(),
                (y + mHeight - ITEM_PADDING_TOP).toInt())

        val inRect = Region(rect)
        if (touchContainBottle(downEvent, upEvent)) {
            // 点击到 在交互区域
            mOnVoiceBarrageSkinClickListener?.onBottleClick(mVoiceBarrage)
            return true
        } else if (inRect.contains(downEvent.x.toInt(), downEvent.y.toInt())
            && inRect.contains(upEvent.x.toInt(), upEvent.y.toInt())
        ) {
            mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
            return true
        }
        return false
    }

    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        val rect = Rect(x.toInt() + ITEM_PADDING_LEFT,
            y.toInt() + ITEM_PADDING_TOP,
            (x + mWidth - ITEM_PADDING_LEFT).toInt(),
            (y + mHeight - ITEM_PADDING_TOP).toInt())
        return Region(rect).contains(downEvent.x.toInt(), downEvent.y.toInt()) || touchContainBottle(downEvent)
    }

    /**
     * Two skins are equal only when both carry a non-null commentId and those ids match; a skin
     * with no id is not even equal to itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is VoiceBarrageHorizontalSkin) {
            return false
        }
        val commentId1 = mVoiceBarrage?.commentId ?: return false
        val commentId2 = other.mVoiceBarrage?.commentId ?: return false
        return commentId1 == commentId2
    }

}
