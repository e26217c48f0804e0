/*
 * Positions and animates a voice barrage item that rises vertically through a rectangle in a fixed
 * horizontal lane. The constructor picks the lane x and starts an avatar image load whose bitmap
 * arrives asynchronously. init(rect, curDuration) must run next to set the speed and starting y.
 * After that, move advances y and the fade value each frame, and getAlpha turns that fade value
 * into a paint alpha. The point builders place each drawn element relative to the current x and y,
 * and the touch methods route presses on the avatar square to the click listener.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent

import app.image.ImageLoadListener

import com.selnovel.image.ImageWidget
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.sun.hisense.R

import f6.d

import util.ViewUtils

import angle.AngleFrame
import app.runtime.AppContext
import frame.AnimationBitmapFrame
import image.ImageService
import service.ServiceLocator

class VoiceBarrageVerticalSkin(voiceBarrage: VoiceBarrage, startTime: Long = 0) :
    VoiceBarrageSkin(voiceBarrage, startTime) {

    /**
     * 仅自己可见提示文本
     */
    var mShapeText: String = ""

    /**
     * 动画数值
     */
    var animationValue = 0f

    var mAnimationBitmapFrame: AnimationBitmapFrame? = null
    var mAngleFrame: AngleFrame? = null
    /**
     * The bounds the item travels through. init sets this only when the barrage has a nonzero
     * duration, so initY and isShow fall back to defaults while it is null.
     */
    private var mRect: Rect? = null

    init {
        mShapeText = AppContext.getAppContext().getString(R.string.whale_only_self_visible)
        mWidth = (BARRAGE_WIDTH).toInt()
        mHeight = BARRAGE_HEIGHT.toInt()
        // initX ignores its argument, so the lane depends only on pathIndex.
        x = initX(0)
        mHeight = (BARRAGE_HEIGHT).toInt()
        // The avatar is fetched only when the base class does not already hold a bitmap.
        if (mAvatarBitmap == null) {
            val picUrl = mVoiceBarrage?.mUser?.headUrl
            if (!TextUtils.isEmpty(picUrl)) {
                val imageService = ServiceLocator.instance.getService(
                    ImageService::class.java
                )
                // Requests the head image resized to the 40dp square that buildDrawAvatarPoint and
                // the touch region also use.
                val finalImageUrl = imageService.buildResizedUrl(
                    mVoiceBarrage?.mUser?.headUrl, BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT
                )
                val roundRequest = ImageRequestBuilder.t(Uri.parse(finalImageUrl))
                roundRequest.E(d(BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT))
                ImageWidget.loadImage(roundRequest.a(), object : ImageLoadListener {
                    override fun onCompletedDrawable(drawable: Drawable?) {
                        // Only bitmap drawables are kept; any other result leaves mAvatarBitmap
                        // null. The bitmap lands after the constructor has returned, so early
                        // draws run without it.
                        if (drawable is BitmapDrawable) {
                            mAvatarBitmap = drawable.bitmap
                        }
                    }

                    override fun onProgress(progress: Float) {}
                })
            }
        }
        if (mVBitmap == null) {
            mVoiceBarrage?.mUser?.mvp?.apply {

            }
        }
    }

    //背景
    override fun buildDrawBoxPoint(): PointF {
        // No background box offset: a fresh point at (0, 0) is returned on each call.
        return PointF()
    }


    //头像位置
    override fun buildDrawAvatarPoint(): PointF {
        // Each builder writes into a PointF held by the base class and returns that same instance,
        // so a caller that keeps it sees it change on the next call.
        mAvatarPointF.set(x + BARRAGE_HEARD_OFFSET_X, y + BARRAGE_HEARD_OFFSET_Y)
        return mAvatarPointF
    }

    //头像的认证标
    override fun buildDrawVPoint(): PointF {
        mVPointF.set(x + BARRAGE_V_OFFSET_X, y + BARRAGE_V_OFFSET_Y)
        return mVPointF
    }

    //分割竖条
    override fun buildDrawSeparatePoint(): PointF {
        mSeparatePointPointF.set(x + BARRAGE_SEPARATE_OFFSET_X, y + BARRAGE_SEPARATE_OFFSET_Y)
        return mSeparatePointPointF
    }

    //赞图标
    override fun buildDrawPraisePoint(): PointF {
        mPraisePointPointF.set(x + BARRAGE_PRAISE_OFFSET_X, y + BARRAGE_PRAISE_OFFSET_Y)
        return mPraisePointPointF
    }

    //赞数
    override fun buildDrawPraiseCountPoint(): PointF {
        mPraisePointCountPointF.set(x + BARRAGE_PRAISE_COUNT_OFFSET_X, y + BARRAGE_PRAISE_COUNT_OFFSET_Y)
        return mPraisePointCountPointF
    }

    //创建仅自己可见字体位置点
    override fun createOnlySelfVisiblePoint(): PointF {
        mOnlySelfPointCountPointF.set(x + BARRAGE_ONLY_SELF_OFFSET_X, y + BARRAGE_ONLY_SELF_OFFSET_Y)
        return mOnlySelfPointCountPointF
    }

    override fun getAlpha(): Int {
        // At full offset the fade maps straight to 0..255. Otherwise it is scaled and capped: fade
        // 1 with offset 0.6 gives 153, capped to 120, while offset 0.3 gives 76.
        return if (alphaOffset == 1f) {
            (animationValue * 255).toInt()
        } else {
            val alphaValue = (animationValue * alphaOffset * 255).toInt()
            if (alphaValue > 120) {
                120
            } else alphaValue

        }
    }

    override fun init(rect: Rect, curDuration: Long) {
        val duration = mVoiceBarrage?.duration
            ?: 0L
        // A zero or missing duration parks the item one height above the origin with no speed, and
        // leaves mRect unset.
        if (0L == duration) {
            this.y = -BARRAGE_HEIGHT
            mSpeed = 0f
            return
        }
        this.mRect = rect
        // The speed covers the travel height over the duration. For example, a rect from 0 to 1000
        // px, mHeight 240 and duration 5000 give 760 / 5000 = 0.152 px per time unit.
        mSpeed = (rect.bottom - rect.top - mHeight) / duration.toFloat()
        y = initY(curDuration)
    }

    /**
     * Visible while the item's top edge is still below the rect top, or below 0 when init never
     * stored a rect.
     */
    fun isShow(): Boolean = y > (mRect?.top ?: 0)

    override fun initY(curDuration: Long): Float {
        if (mRect == null) {
            return -BARRAGE_HEIGHT
        }
        // Elapsed time since the barrage start is stored so that move's fade windows count from
        // the same origin.
        val elapsed = curDuration - (mVoiceBarrage?.getStartTime() ?: 0L)
        this.curDuration = elapsed
        // With the numbers above and elapsed 2500, y = 1000 - 240 - 380 = 380. At elapsed equal to
        // the duration, y reaches the rect top.
        return mRect!!.bottom - mHeight - elapsed * mSpeed
    }

    override fun initX(curDuration: Long): Float {
        // Lanes step by 40dp from pathIndex 1 at x = 0. For example, index 3 gives 80dp, and a
        // missing index (0) gives -40dp.
        return (BARRAGE_X_OFFSET * ((mVoiceBarrage?.barrageInfo?.pathIndex ?: 0) - 1)).toFloat()
    }

    /**
     * Position comes only from init and move, so both resets do nothing.
     */
    override fun resetY(duration: Long) {}

    override fun resetX(duration: Long) {}

    override fun move(duration: Long) {
        curDuration += duration
        y -= duration * mSpeed
        val total = mVoiceBarrage?.duration ?: 0L
        // The item fades in over the first ANIMATION_TIME units (elapsed 100 gives 0.25). When
        // withOutAnimation is set, it fades out over the last ANIMATION_TIME units of the total.
        // Otherwise the value is 1.
        animationValue = if (0 <= curDuration && curDuration <= Companion.ANIMATION_TIME) {
            1 - (Companion.ANIMATION_TIME - curDuration) / Companion.ANIMATION_TIME.toFloat()
        } else if (total - Companion.ANIMATION_TIME <= curDuration && curDuration <= total
            && withOutAnimation
        ) {
            (total - curDuration) / Companion.ANIMATION_TIME.toFloat()
        } else {
            1f
        }
    }

    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        // The hit area is the avatar square, offset by 20dp from the item origin and 40dp on each
        // side.
        val headRegion = Region(
            Rect(
                (x + BARRAGE_HEARD_OFFSET_X).toInt(),
                (y + BARRAGE_HEARD_OFFSET_Y).toInt(),
                (x + BARRAGE_HEARD_OFFSET_X + BARRAGE_HEARD_WIDTH).toInt(),
                (y + BARRAGE_HEARD_OFFSET_Y + BARRAGE_HEARD_HEIGHT).toInt()
            )
        )
        return (headRegion.contains(
            downEvent.x.toInt(),
            downEvent.y.toInt()
        )
                || touchContainBottle(downEvent))
    }

    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean {
        val headRegion = Region(
            Rect(
                (x + BARRAGE_HEARD_OFFSET_X).toInt(),
                (y + BARRAGE_HEARD_OFFSET_Y).toInt(),
                (x + BARRAGE_HEARD_OFFSET_X + BARRAGE_HEARD_WIDTH).toInt(),
                (y + BARRAGE_HEARD_OFFSET_Y + BARRAGE_HEARD_HEIGHT).toInt()
            )
        )
        // Bottle hits are checked before the avatar, so a bottle click would win where the two
        // overlap.
        if (touchContainBottle(downEvent, upEvent)) {
            mOnVoiceBarrageSkinClickListener?.onBottleClick(mVoiceBarrage)
            return true
        }
        // A click counts only when both the press and the release fall inside the avatar square;
        // returning true consumes the gesture.
        if (headRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) &&
            headRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())
        ) {
            mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
            return true
        }
        return false
    }

    // 竖向皮肤不检测瓶子区域的点击
    fun touchContainBottle(downEvent: MotionEvent, upEvent: MotionEvent? = null): Boolean {
        // upEvent defaults to null so that isDownInItem can test with the press alone.
        return false
    }

    override fun initSkinPath() {}

    override fun createDrawAuthorPickPoint(): PointF = PointF()
    override fun createDrawSonicStartPoint(): PointF = PointF()

    override fun equals(other: Any?): Boolean {
        if (other !is VoiceBarrageVerticalSkin) {
            return false
        }
        // Two skins are equal only when both have a non-null commentId and the ids match. A skin
        // without an id equals nothing, not even itself.
        val id = mVoiceBarrage?.commentId ?: return false
        val otherId = other.mVoiceBarrage?.commentId ?: return false
        return id == other.mVoiceBarrage?.commentId
    }

    companion object {

        /**
         * The dp sizes are converted to pixels once, when the companion object is first used.
         */
        private var BARRAGE_WIDTH = ViewUtils.dpToPxFloat(80).toFloat()
        private var BARRAGE_HEIGHT = ViewUtils.dpToPxFloat(80).toFloat()

        private var BARRAGE_HEARD_HEIGHT = ViewUtils.dpToPx(40)
        private var BARRAGE_HEARD_WIDTH = ViewUtils.dpToPx(40)
        val barrageHeight: Float
            get() = BARRAGE_HEIGHT
        val barrageWidth: Float
            get() = BARRAGE_WIDTH

        val barrageHeardHeight: Int
            get() = BARRAGE_HEARD_HEIGHT
        val barrageHeardWidth: Int
            get() = BARRAGE_HEARD_WIDTH


        private var BARRAGE_HEARD_OFFSET_X = ViewUtils.dpToPxFloat(20).toFloat()
        private var BARRAGE_HEARD_OFFSET_Y = ViewUtils.dpToPxFloat(20).toFloat()

        private var BARRAGE_V_WIDTH = ViewUtils.dpToPx(12)
        private var BARRAGE_V_HEIGHT = ViewUtils.dpToPx(12)
        private var BARRAGE_V_OFFSET_X = ViewUtils.dpToPxFloat(50).toFloat()
        private var BARRAGE_V_OFFSET_Y = ViewUtils.dpToPxFloat(50).toFloat()

        private var BARRAGE_BOTTLE_OFFSET_X = ViewUtils.dpToPxFloat(9).toFloat()
        private var BARRAGE_BOTTLE_OFFSET_Y = ViewUtils.dpToPxFloat(54).toFloat()

        private var BARRAGE_SEPARATE_OFFSET_X = ViewUtils.dpToPxFloat(30).toFloat()
        private var BARRAGE_SEPARATE_OFFSET_Y = ViewUtils.dpToPxFloat(-10).toFloat()

        private var BARRAGE_PRAISE_OFFSET_X = ViewUtils.dpToPxFloat(54).toFloat()
        private var BARRAGE_PRAISE_OFFSET_Y = ViewUtils.dpToPxFloat(14).toFloat()
        private var BARRAGE_PRAISE_COUNT_OFFSET_X = ViewUtils.dpToPxFloat(66).toFloat()
        private var BARRAGE_PRAISE_COUNT_OFFSET_Y = ViewUtils.dpToPxFloat(23).toFloat()

        private var BARRAGE_ONLY_SELF_OFFSET_X = ViewUtils.dpToPxFloat(19).toFloat()
        private var BARRAGE_ONLY_SELF_OFFSET_Y = ViewUtils.dpToPxFloat(56).toFloat()
        private var BARRAGE_X_OFFSET = ViewUtils.dpToPx(40)
        private var SWITCH_STATE_OFFSET = 0.8f
        /**
         * Length of each fade window, in the same time units as the duration passed to move.
         */
        private var ANIMATION_TIME = 400

        /**
         * 轨迹图和图形间隔
         */
        private var SHAPE_PADDING_TOP = ViewUtils.dpToPx(3)
        val shapePaddingTop: Int
            get() = SHAPE_PADDING_TOP
        val shapePaddingLeft: Int
            get() = SHAPE_PADDING_LEFT

        /**
         * 图形左边边距
         */
        private var SHAPE_PADDING_LEFT = ViewUtils.dpToPx(6)
        /**
         * 图形文字字号
         */
        private val SHAPE_TEXT_SIZE = ViewUtils.dpToPx(8).toFloat()

        val shapeTextSize: Float
            get() = SHAPE_TEXT_SIZE

    }
}
