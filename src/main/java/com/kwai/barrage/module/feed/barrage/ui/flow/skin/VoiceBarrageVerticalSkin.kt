/*
 * Draws a voice barrage that rises through a container rectangle. It starts at the rectangle's
 * bottom and reaches its top when the barrage's duration ends. The init block fixes the size, sets
 * the horizontal track from the path index and starts an async avatar load. init(rect, time) must
 * run before move(), because it sets mSpeed, mRect and the starting y. move() then lowers y each
 * frame and updates animationValue, which getAlpha() turns into a fade. The build*Point methods
 * and the click hit tests all place elements by fixed pixel offsets from the current x and y.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kwai.barrage.extension.dpToPx
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import anim.BitmapFrameSequence
import barrage.render.WaveAnimator
import com.kwai.hisense.R
import app.util6.AppContextHolder

/**
 * 纵向移动的音频弹幕皮肤
 */
class VoiceBarrageVerticalSkin(voiceBarrage: VoiceBarrage, time: Long = 0) : VoiceBarrageSkin(voiceBarrage, time) {

    /**
     * Sizes and offsets are converted to pixels once, when the class loads, and are measured from
     * the skin's top-left corner (x, y). The negative separator y offset puts the separator above
     * that corner.
     */
    companion object {
        /**
         * 弹幕容器宽度
         */
        private var BARRAGE_WIDTH = 80.dpToPx()
        /**
         * 弹幕容器高度
         */
        private var BARRAGE_HEIGHT = 80.dpToPx()
        /**
         * 头像高度
         */
        private var BARRAGE_HEARD_HEIGHT = 40.dpToPx()
        /**
         * 头像宽度
         */
        private var BARRAGE_HEARD_WIDTH = 40.dpToPx()
        /**
         * 头像-x轴偏移
         */
        private var BARRAGE_HEARD_OFFSET_X = 20.dpToPx()
        /**
         * 头像-y轴偏移
         */
        private var BARRAGE_HEARD_OFFSET_Y = 20.dpToPx()
        /**
         * V标宽度
         */
        private var BARRAGE_V_WIDTH = 12.dpToPx()
        /**
         * V标高度
         */
        private var BARRAGE_V_HEIGHT = 12.dpToPx()
        /**
         * V标-x轴偏移
         */
        private var BARRAGE_V_OFFSET_X = 50.dpToPx()
        /**
         * V标-y轴偏移
         */
        private var BARRAGE_V_OFFSET_Y = 50.dpToPx()
        /**
         * 瓶子-x轴偏移
         */
        private var BARRAGE_BOTTLE_OFFSET_X = 9.dpToPx()
        /**
         * 瓶子-y轴偏移
         */
        private var BARRAGE_BOTTLE_OFFSET_Y = 54.dpToPx()
        /**
         * 分割线-x轴偏移
         */
        private var BARRAGE_SEPARATE_OFFSET_X = 30.dpToPx()
        /**
         * 分割线-y轴偏移
         */
        private var BARRAGE_SEPARATE_OFFSET_Y = (-10).dpToPx()

        /**
         * 点赞-x轴偏移
         */
        private var BARRAGE_PRAISE_OFFSET_X = 54.dpToPx()
        /**
         * 点赞-y轴偏移
         */
        private var BARRAGE_PRAISE_OFFSET_Y = 14.dpToPx()
        /**
         * 点赞数-x轴偏移
         */
        private var BARRAGE_PRAISE_COUNT_OFFSET_X = 66.dpToPx()
        /**
         * 点赞数-y轴偏移
         */
        private var BARRAGE_PRAISE_COUNT_OFFSET_Y = 23.dpToPx()
        /**
         * 仅自己可见-x轴偏移
         */
        private var BARRAGE_ONLY_SELF_OFFSET_X = 19.dpToPx()
        /**
         * 仅自己可见-y轴偏移
         */
        private var BARRAGE_ONLY_SELF_OFFSET_Y = 56.dpToPx()


        /**
         * 轨道偏移量
         */
        private var BARRAGE_X_OFFSET = 40.dpToPx()

        private var SWITCH_STATE_OFFSET = 0.8f


        /**
         * 动画时长
         */
        private var ANIMATION_TIME = 400


        /**
         * 形状 padding top
         */
        private var SHAPE_PADDING_TOP = 3.dpToPx()
        private var SHAPE_PADDING_LEFT = 6.dpToPx()

        /**
         * 形状文字大小
         */
        private val SHAPE_TEXT_SIZE = 8.dpToPx().toFloat()

        /**
         * 获取弹幕高度
         */
        fun getBarrageHeight(): Float {
            return BARRAGE_HEIGHT.toFloat()
        }

        /**
         * 获取弹幕的宽度
         */
        fun getBarrageWidth(): Float {
            return BARRAGE_WIDTH.toFloat()
        }

        /**
         * 获取头像高度
         */
        fun getBarrageHeardHeight(): Int {
            return BARRAGE_HEARD_HEIGHT
        }

        /**
         * 获取头像宽度
         */
        fun getBarrageHeardWidth(): Int {
            return BARRAGE_HEARD_WIDTH
        }

        /**
         * 获取 padding top
         */
        fun getShapePaddingTop(): Int {
            return SHAPE_PADDING_TOP
        }

        /**
         * 获取 padding left
         */
        fun getShapePaddingLeft(): Int {
            return SHAPE_PADDING_LEFT
        }

        /**
         * 弹幕形状文字大小
         */
        fun getShapeTextSize(): Float {
            return SHAPE_TEXT_SIZE
        }

    }


    var mAnimationBitmapFrame: BitmapFrameSequence? = null

    var mAngleFrame: WaveAnimator? = null

    /**
     * 动画过渡值
     */
    var animationValue = 0f

    /**
     * 弹幕显示范围
     */
    private var mRect: Rect? = null

    /**
     * 形状文字
     */
    var mShapeText: String = ""

    /**
     * The width and height are fixed here, before any position is computed, because initY() and
     * init() subtract mHeight.
     */
    init {
        mShapeText = AppContextHolder.getContext().getString(R.string.whale_only_self_visible)
        mWidth = BARRAGE_WIDTH.toInt()
        mHeight = BARRAGE_HEIGHT.toInt()
        // initX() ignores its time argument, so the track depends only on pathIndex.
        x = initX(0)

        mHeight = BARRAGE_HEIGHT.toInt()
        // The avatar is requested only when none is held yet and a head URL exists. Until Glide
        // delivers it, mAvatarBitmap stays null.
        if (mAvatarBitmap == null && !TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)) {
            Glide.with(AppContextHolder.getContext()).asBitmap().override(BARRAGE_HEARD_WIDTH,
                    BARRAGE_HEARD_HEIGHT).load(mVoiceBarrage?.mUser?.headUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap,
                                             transition: Transition<in Bitmap>?) {
                    // This runs later, on Glide's callback, and stores the bitmap scaled to the
                    // avatar box so the avatar can be drawn.
                    mAvatarBitmap = bitmap
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
        if (null == mVBitmap) {
            if (mVoiceBarrage?.mUser?.mvp != null) {
            }
        }

    }

    /**
     * 弹幕移动
     */
    override fun move(delta: Long) {
        // y decreases, so the barrage moves up. For example, delta 16 ms at mSpeed 0.19 px/ms
        // lifts it about 3 px.
        curDuration += delta
        y -= delta * mSpeed

        var value = 1f

        // The when picks the first match, so for a duration under 800 ms the fade-in wins where
        // the two windows overlap. Fade-in: curDuration 100 gives 1 - 300/400 = 0.25. Fade-out
        // applies only in the last 400 ms and only when withOutAnimation is true. With duration
        // 3000 and curDuration 2800 it gives 200/400 = 0.5. At any other time value stays 1.
        when {
        // 开始阶段的动画值
            curDuration in 0L..ANIMATION_TIME ->
                value = 1 - (ANIMATION_TIME - curDuration).toFloat() / ANIMATION_TIME
        // 结束阶段的动画值
            (mVoiceBarrage?.getDuration()
                    ?: 0) - ANIMATION_TIME <= curDuration && (mVoiceBarrage?.getDuration()
                    ?: 0) >= curDuration -> {
                if (withOutAnimation) {
                    value = ((mVoiceBarrage?.getDuration()
                            ?: 0) - curDuration).toFloat() / ANIMATION_TIME
                }
            }
        }

        animationValue = value
    }


    /**
     * The hit rectangle is the avatar box at its current position. A click counts only when both
     * the down and the up points fall inside it. Returning true marks the event as consumed after
     * the listener is told.
     */
    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        val rect = Rect((BARRAGE_HEARD_OFFSET_X + x).toInt(), (BARRAGE_HEARD_OFFSET_Y + y).toInt(),
                (BARRAGE_HEARD_OFFSET_X + x + BARRAGE_HEARD_WIDTH).toInt(),
                (BARRAGE_HEARD_OFFSET_Y + y + BARRAGE_HEARD_HEIGHT).toInt())
        val region = Region(rect)
        if (touchContainBottle(downEvent, upEvent)) {
            mOnVoiceBarrageSkinClickListener?.onBottleClick(mVoiceBarrage)
            return true
        } else if (region.contains(downEvent.x.toInt(), downEvent.y.toInt()) && region.contains(upEvent.x.toInt(),
                        upEvent.y.toInt())) {
            mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
            return true
        }
        return false
    }

    /**
     * 按下的触点 是否在 弹幕 Item 中
     */
    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        // Unlike dispatchClickEvent, only the down point is tested, against the same avatar box.
        val rect = Rect((BARRAGE_HEARD_OFFSET_X + x).toInt(), (BARRAGE_HEARD_OFFSET_Y + y).toInt(),
                (BARRAGE_HEARD_OFFSET_X + x + BARRAGE_HEARD_WIDTH).toInt(),
                (BARRAGE_HEARD_OFFSET_Y + y + BARRAGE_HEARD_HEIGHT).toInt())
        val region = Region(rect)
        return region.contains(downEvent.x.toInt(), downEvent.y.toInt()) || touchContainBottle(downEvent)
    }

    override fun initSkinPath() {
    }

    override fun resetX(time: Long) {

    }

    override fun resetY(time: Long) {

    }

    private fun touchContainBottle(event: MotionEvent, upEvent: MotionEvent? = null): Boolean {
        return false
    }

    override fun initX(time: Long): Float {
        // Each track step is 40 dp. pathIndex 3 gives (3 - 1) * 40 dp = 80 dp, while a missing
        // pathIndex counts as 0 and gives -40 dp.
        return (((mVoiceBarrage?.barrageInfo?.pathIndex ?: 0) - 1) * BARRAGE_X_OFFSET).toFloat()
    }

    /**
     * mRect 是弹幕显示范围
     */
    override fun initY(time: Long): Float {
        // As a side effect, curDuration is reset to the time elapsed since the barrage's start.
        // Example: bottom 1000, top 0, mHeight 240 and duration 4000 give mSpeed 0.19. At 2000 ms
        // elapsed, y = 1000 - 240 - 380 = 380. At the full duration y reaches the top. Without
        // mRect, the barrage is parked one height above the origin.
        return if (mRect != null) {
            curDuration = time - (mVoiceBarrage?.getStartTime() ?: 0)
            mRect!!.bottom - mHeight - curDuration * mSpeed
        } else {
            -BARRAGE_HEIGHT.toFloat()
        }
    }

    /**
     * This returns a new point at the origin each call, not a shared field.
     */
    override fun createDrawSonicStartPoint(): PointF {
        return PointF()
    }

    //点赞
    override fun buildDrawPraisePoint(): PointF {
        // The same inherited PointF is overwritten and returned on every call, so a caller must
        // read it before calling again. The other build methods here follow the same pattern.
        mPraisePointPointF.set(x + BARRAGE_PRAISE_OFFSET_X, y + BARRAGE_PRAISE_OFFSET_Y)
        return mPraisePointPointF
    }

    override fun buildDrawPraiseCountPoint(): PointF {
        mPraisePointCountPointF.set(x + BARRAGE_PRAISE_COUNT_OFFSET_X, y + BARRAGE_PRAISE_COUNT_OFFSET_Y)
        return mPraisePointCountPointF
    }

    override fun createDrawAuthorPickPoint(): PointF {
        return PointF()
    }

    override fun buildDrawSeparatePoint(): PointF {
        mSeparatePointPointF.set(x + BARRAGE_SEPARATE_OFFSET_X, y + BARRAGE_SEPARATE_OFFSET_Y)
        return mSeparatePointPointF
    }

    override fun buildDrawAvatarPoint(): PointF {
        // These offsets match the hit rectangle in dispatchClickEvent and isDownInItem, so moving
        // the avatar means changing both places.
        mAvatarPointF.set(x + BARRAGE_HEARD_OFFSET_X, y + BARRAGE_HEARD_OFFSET_Y)
        return mAvatarPointF
    }

    override fun buildDrawVPoint(): PointF {
        mVPointF.set(x + BARRAGE_V_OFFSET_X, y + BARRAGE_V_OFFSET_Y)
        return mVPointF
    }

    /**
     * 根据时间和 rect 设置弹幕相对容器的位置
     */
    override fun init(rect: Rect, time: Long) {
        // A missing barrage counts as duration 0. It is then parked above the view with zero
        // speed, and mRect is left unset.
        val duration = mVoiceBarrage?.getDuration() ?: 0
        if (0 == duration) {
            y = -BARRAGE_HEIGHT.toFloat()
            mSpeed = 0f
        } else {
            mRect = rect
            // The speed is chosen so the top edge moves from rect.bottom - mHeight to rect.top in
            // exactly the duration, in pixels per millisecond.
            mSpeed = (rect.bottom - rect.top - mHeight).toFloat() / duration
            y = initY(time)
        }
    }

    override fun getAlpha(): Int {
        // With getAlphaOffset() 1 the fade uses the full 0 to 255 range. Any other offset is capped at
        // 120. For example, animationValue 1 with offset 0.5 gives 127, which becomes 120.
        val alpha = if (getAlphaOffset() == 1f) {
            (animationValue * 255).toInt()
        } else {
            val currentAlpha = (animationValue * getAlphaOffset() * 255).toInt()
            if (currentAlpha > 120) {
                120
            } else {
                currentAlpha
            }
        }
        return alpha
    }

    override fun createOnlySelfVisiblePoint(): PointF {
        mOnlySelfPointCountPointF.set(x + BARRAGE_ONLY_SELF_OFFSET_X, y + BARRAGE_ONLY_SELF_OFFSET_Y)
        return mOnlySelfPointCountPointF
    }

    /**
     * Skins are equal only when both comment ids are non-null and match. So a skin with no id is
     * not equal even to itself.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is VoiceBarrageVerticalSkin) {
            mVoiceBarrage?.commentId != null && other.mVoiceBarrage?.commentId != null
                    && mVoiceBarrage!!.commentId == other.mVoiceBarrage?.commentId
        } else {
            false
        }
    }

    /**
     * The result is true while the top edge is still below mRect.top. It becomes false once the
     * full duration has passed. Before init sets mRect, it compares against 0.
     */
    fun isShow(): Boolean {
        return y > (mRect?.top?.toFloat() ?: 0f)
    }
}
