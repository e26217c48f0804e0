/*
 * Positions, animates and hit-tests one voice barrage card that crosses the screen horizontally.
 * Construction sets the card size, derives speeds from the voice duration, places x from the
 * elapsed time and y from the row index, resolves the skin asset paths and starts an asynchronous
 * load of a circular avatar. Later, updateParentRect rebases y on the parent's bottom edge, and
 * resetX/resetY re-place the card for a given time. The frame-advance methods and the point
 * builders give the drawing code bitmaps and dp offsets measured from the current x and y. Most
 * methods and setters first ask PatchProxy and return its value whenever it is not the
 * PatchProxyResult sentinel.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin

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
import anim.BitmapFrameSequence
import app.bitmap.BitmapUtils
import app.bridge6.AppFeatureApi
import app.image.ImageLoadListener
import app.ui.util.dpToPxRoundedInt
import app.ui.util.dpToPxInt
import barrage.skin.BarrageSkinPaths
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import display.ScreenUtils
import service.ServiceLocator

class VoiceBarrageHorizontalSkin(voiceBarrage: VoiceBarrage, startTime: Long = 0L) :
    VoiceBarrageSkin(voiceBarrage, startTime) {
    companion object {
        /**
         * initX splits this value in half: the first 250 ms of elapsed time form the entry phase,
         * and the last 250 ms of the voice duration form the exit phase.
         */
        const val ANIMATION_OFFSET_TIME = 500L
        const val ANIM_ZOOM = 1.0f
        const val VERTICAL = 1
        const val HORIZONTAL = 2

        // top margin from parent
        private var PADDING_TOP = ScreenUtils.dpToPx(44f)
        // right margin from parent
        val paddingLeft: Int
            get() {
                // When PatchProxy supplies no value, this getter returns the private PADDING_LEFT,
                // so other classes can read the margin but cannot change it.
                val result = PatchProxy.apply(null, this, Companion::class.java, "3")
                if (result != PatchProxyResult::class.java) {
                    return (result as Number).toInt()
                }
                return PADDING_LEFT
            }
        private var PADDING_LEFT = ScreenUtils.dpToPx(37f)

        /**
         * These insets are applied on each side of the card to build the touch rectangle used by
         * isDownInItem and dispatchClickEvent.
         */
        private var ITEM_PADDING_TOP = ScreenUtils.dpToPx(28f)
        private var ITEM_PADDING_LEFT = ScreenUtils.dpToPx(37f)
    }

    var mBarrageBoxBitmap: Bitmap? = null
    var path = ""
        set(value) {
            // When PatchProxy handles the assignment, the backing field keeps its old value.
            if (PatchProxy.applyVoidOneRefs(value, this,
                    VoiceBarrageHorizontalSkin::class.java, "1")) {
                return
            }
            field = value
        }
    var pathSonic = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this,
                    VoiceBarrageHorizontalSkin::class.java, "2")) {
                return
            }
            field = value
        }
    var color: Int = Color.parseColor("#ff00aa")
    /**
     * This is the base y offset that updateStartPadding derives from the parent's bottom edge. It
     * is 0 until the first updateParentRect call, so the y computed during construction uses 0.
     */
    private var mStartPadding = 0
    var mSonicBitmapFrame: BitmapFrameSequence? = null

    init {
        this.mVoiceBarrage = voiceBarrage
        // mWidth must be set before initSpeed, and initSpeed must run before initX, because initX
        // reads mWidth, mSpeedIn and mSpeed.
        mWidth = ScreenUtils.dpToPx(216f)
        mHeight = ScreenUtils.dpToPx(88f)
        initSpeed()
        this.x = initX(startTime)
        this.y = getTopMargin()
        // Falls back to 999 when the barrage or its info has no skinId.
        this.id = this.mVoiceBarrage?.barrageInfo?.skinId ?: 999

        initSkinPath()
        pathSonic = "anim/whale_barrage_sonic/images"

        //初始化头像
        if (mAvatarBitmap == null) {
            // The avatar is requested only when none is cached and the user has a non-empty head
            // URL. The load is asynchronous, so mAvatarBitmap stays null until the listener runs.
            val headUrl = mVoiceBarrage?.mUser?.headUrl
            if (!TextUtils.isEmpty(headUrl)) {
                val featureApi = ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java)
                // This local headUrl shadows the raw one and holds the URL formatted for a 24 dp
                // square; it is the value parsed into the request below.
                val headUrl: String? = featureApi.formatImageUrl(
                    mVoiceBarrage?.mUser?.headUrl,
                    ScreenUtils.dpToPx(24f),
                    ScreenUtils.dpToPx(24f)
                )

                val request =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(headUrl))
                        .setResizeOptions(
                            ResizeOptions(
                                ScreenUtils.dpToPx(24f),
                                ScreenUtils.dpToPx(24f)
                            )
                        ).build()
                ImageLoader.load(request, object : ImageLoadListener {
                    override fun onCompletedDrawable(resource: Drawable?) {
                        if (PatchProxy.applyVoidOneRefs(resource, this, javaClass, "1")) {
                            return
                        }
                        // Only bitmap drawables are used, and any other drawable type leaves the
                        // current avatar untouched. The previous avatar is recycled before it is
                        // replaced with a circular 24 dp crop.
                        if (resource is BitmapDrawable) {
                            mAvatarBitmap?.recycle()
                            mAvatarBitmap =
                                BitmapUtils.cropCircle(
                                    Bitmap.createBitmap(resource.bitmap),
                                    24f.dpToPxRoundedInt()
                                )
                        }
                    }
                })
            }
        }
    }

    override fun updateParentRect(rect: Rect) {
        if (PatchProxy.applyVoidOneRefs(rect, this,
                VoiceBarrageHorizontalSkin::class.java, "11")) {
            return
        }
        super.updateParentRect(rect)
        // The parent's bottom edge becomes the base for y. updateStartPadding also calls resetY,
        // so the card moves immediately rather than on the next reset.
        updateStartPadding(rect.bottom)
    }

    @Suppress("UNUSED_PARAMETER")
    fun touchContainBottle(event: MotionEvent?, event1: MotionEvent? = null): Boolean {
        // This always returns false, so the bottle branches in isDownInItem and dispatchClickEvent
        // never match.
        return false
    }

    override fun initSkinPath() {
        if (PatchProxy.applyVoid(null, this, VoiceBarrageHorizontalSkin::class.java, "13")) {
            return
        }
        path = BarrageSkinPaths.resolveSkinPath(this)
    }

    fun getTopMargin(): Float {
        val result = PatchProxy.apply(null, this, VoiceBarrageHorizontalSkin::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        val pathIdx = mVoiceBarrage?.barrageInfo?.pathIndex ?: 0
        // Combined with updateStartPadding, PATH_COUNT cancels out and y = bottom - PADDING_TOP *
        // pathIdx - PADDING_TOP / 2. For example, with bottom 2000, PADDING_TOP 132 and pathIdx 1,
        // y = 2000 - 132 - 66 = 1802. Index 0 is the lowest row, and each higher index sits one
        // PADDING_TOP further up.
        return mStartPadding.toFloat() + PADDING_TOP * (DanmuInfo.PATH_COUNT - pathIdx)
    }

    fun initSpeed() {
        if (PatchProxy.applyVoid(null, this, VoiceBarrageHorizontalSkin::class.java, "3")) {
            return
        }
        // A missing barrage counts as duration 0, which takes the fixed-speed branch below.
        val duration = mVoiceBarrage?.getDuration() ?: 0

        //小于500毫秒的语音,进出速度不变
        if (duration <= 500) {
            mSpeedIn = mDisplayWidth
            mSpeed = mDisplayWidth
            return
        }

        // The middle phase must cover the display width minus the card width inside both paddings
        // during duration - 500 ms. For example, with display 1000, width 600, padding 100 and
        // duration 3000: (1000 - 400) / 2500 = 0.24 px per ms.
        val speed: Float = (mDisplayWidth - (mWidth - PADDING_LEFT * 2)) / (duration - 500)
        if (speed <= 0) {
            mSpeedIn = mDisplayWidth
            mSpeed = mDisplayWidth
        } else {
            // Only mSpeed changes on this path; mSpeedIn keeps whatever value it already had.
            mSpeed = speed
        }
    }

    override fun init(rect: Rect, time: Long) {
        // Apart from the PatchProxy hook this override does nothing, and it does not call the
        // superclass init.
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java) &&
            PatchProxy.applyVoidTwoRefs(rect, time, this, VoiceBarrageHorizontalSkin::class.java, "7")) {
            return
        }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, VoiceBarrageHorizontalSkin::class.java, "29")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (other !is VoiceBarrageHorizontalSkin) {
            return false
        }
        // Two skins are equal only when both carry a non-null commentId and the ids match. Skins
        // without a commentId are never equal, not even to themselves.
        return mVoiceBarrage?.commentId != null && other.mVoiceBarrage?.commentId != null &&
            mVoiceBarrage!!.commentId == other.mVoiceBarrage?.commentId
    }

    val currentSkinBitmap: Bitmap?
        get() {
            val result = PatchProxy.apply(null, this, VoiceBarrageHorizontalSkin::class.java, "14")
            if (result != PatchProxyResult::class.java) {
                return result as Bitmap?
            }
            return mSkinBitmapFrame?.currentFrame
        }

    fun isPlaySonic(): Boolean {
        val result = PatchProxy.apply(null, this, VoiceBarrageHorizontalSkin::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A null isMute counts as not muted.
        return isMove && mVoiceBarrage?.isMute != true
    }

    val currentSonicBitmap: Bitmap?
        get() {
            val result = PatchProxy.apply(null, this, VoiceBarrageHorizontalSkin::class.java, "16")
            if (result != PatchProxyResult::class.java) {
                return result as Bitmap?
            }
            return mSonicBitmapFrame?.currentFrame
        }

    fun nextSkinFrame(time: Long) {
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java) &&
            PatchProxy.applyVoidOneRefs(time, this, VoiceBarrageHorizontalSkin::class.java, "15")) {
            return
        }
        // Frames advance only while the card moves, so a stopped card keeps showing its current
        // frame.
        if (isMove)
            mSkinBitmapFrame?.advance(time)
    }

    fun nextSonicFrame(time: Long) {
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java) &&
            PatchProxy.applyVoidOneRefs(time, this, VoiceBarrageHorizontalSkin::class.java, "17")) {
            return
        }
        if (isPlaySonic())
            mSonicBitmapFrame?.advance(time)
    }


    override fun initX(startTime: Long): Float {
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java)) {
            val result = PatchProxy.applyOneRefs(startTime, this, VoiceBarrageHorizontalSkin::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
        }
        val duration = mVoiceBarrage?.getDuration() ?: 0
        // This is the time elapsed since the barrage's own start time. Values below 1 ms match no
        // phase, so the card stays at its starting x.
        val barrageStartTime = startTime - (mVoiceBarrage?.getStartTime()?.toLong() ?: 0L)
        // The starting x is one PADDING_LEFT inside the display's right edge.
        var finalX = mDisplayWidth - PADDING_LEFT
        // 1ms ~ 250ms
        if (barrageStartTime >= 1 && barrageStartTime < ANIMATION_OFFSET_TIME / 2) {
            // The entry phase moves the card left by mSpeedIn per elapsed millisecond.
            val curX = mSpeedIn * barrageStartTime
            finalX -= curX

            //没动画之前，如果出现了这种情况，直接进入第三动画
            val mLastPausePoint = mDisplayWidth - mWidth + PADDING_LEFT
            if (finalX < mLastPausePoint) {
                finalX = mLastPausePoint
            }
        }

        //250ms ~ (duration-250ms)
        if (barrageStartTime >= ANIMATION_OFFSET_TIME / 2 && barrageStartTime < duration - ANIMATION_OFFSET_TIME / 2) {
            // The middle phase subtracts the full entry distance plus mSpeed per millisecond past
            // 250 ms. With the numbers used in initSpeed, at 1250 ms: 900 - (400 + 1000 * 0.24) =
            // 260.
            finalX = finalX - (mWidth - PADDING_LEFT * 2 + (barrageStartTime - ANIMATION_OFFSET_TIME / 2) * mSpeed)
        }

        //(duration-250ms) ~ duration
        if (barrageStartTime >= duration - ANIMATION_OFFSET_TIME / 2) {
            // 最后一部分直接改成在外面
            finalX = -(mDisplayWidth - PADDING_LEFT)
        }
        // Because the phases are checked in order, the exit phase overrides both earlier results.
        // With duration 3000, any time from 2750 ms onward yields -900, which is fully off screen.
        return finalX
    }


    override fun resetX(time: Long) {
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java) &&
            PatchProxy.applyVoidOneRefs(time, this, VoiceBarrageHorizontalSkin::class.java, "6")) {
            return
        }
        // x is recomputed from scratch for the given time, so seeking works in either direction.
        this.x = initX(time)
    }

    override fun initY(time: Long): Float {
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java)) {
            val result = PatchProxy.applyOneRefs(time, this, VoiceBarrageHorizontalSkin::class.java, "9")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
        }
        return getTopMargin()
    }

    override fun resetY(time: Long) {
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java) &&
            PatchProxy.applyVoidOneRefs(time, this, VoiceBarrageHorizontalSkin::class.java, "8")) {
            return
        }
        // The time argument is ignored; y depends only on mStartPadding and the row index.
        this.y = getTopMargin()
    }

    override fun isDownInItem(event: MotionEvent): Boolean {
        val result = PatchProxy.applyOneRefs(event, this, VoiceBarrageHorizontalSkin::class.java, "28")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // x and y are truncated to Int before the insets are added.
        val rect = Rect(
            this.x.toInt() + ITEM_PADDING_LEFT,
            this.y.toInt() + ITEM_PADDING_TOP,
            (this.x + mWidth - ITEM_PADDING_LEFT).toInt(),
            (this.y + mHeight - ITEM_PADDING_TOP).toInt()
        )
        // Because touchContainBottle returns false, a hit depends only on the inset rectangle.
        return Region(rect).contains(event.x.toInt(), event.y.toInt()) || touchContainBottle(event)
    }

    override fun dispatchClickEvent(event: MotionEvent, event1: MotionEvent): Boolean {
        val result = PatchProxy.applyTwoRefs(event, event1, this, VoiceBarrageHorizontalSkin::class.java, "27")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val rect = Rect(
            this.x.toInt() + ITEM_PADDING_LEFT,
            this.y.toInt() + ITEM_PADDING_TOP,
            (this.x + mWidth - ITEM_PADDING_LEFT).toInt(),
            (this.y + mHeight - ITEM_PADDING_TOP).toInt()
        )
        val region = Region(rect)
        // The bottle check runs first, so it would win over a card click. A card click needs both
        // events inside the inset rectangle; a gesture that starts inside but ends outside returns
        // false. A matched branch returns true even when no listener is set.
        return when {
            touchContainBottle(event, event1) -> {
                mOnVoiceBarrageSkinClickListener?.onBottleClick(this.mVoiceBarrage)
                true
            }
            region.contains(event.x.toInt(), event.y.toInt())
                    && region.contains(event1.x.toInt(), event1.y.toInt()) -> {
                mOnVoiceBarrageSkinClickListener?.onClick(this.mVoiceBarrage)
                true
            }
            else -> false
        }
    }

    override fun createDrawSonicStartPoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "18")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        // The drawing code asks for these anchor points on every frame. All offsets are dp
        // measured from the card's current top-left corner, so each anchor moves with x and y.
        return PointF(
                this.x + ScreenUtils.dpToPx(75f),
                this.y + ScreenUtils.dpToPx(32f))
    }

    override fun buildDrawPraisePoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "19")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        return PointF(
                this.x + ScreenUtils.dpToPx(177f),
                this.y + ScreenUtils.dpToPx(26f)
        )
    }

    override fun buildDrawPraiseCountPoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "25")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        // Stacking the two offsets places the count 193 dp right of and 38 dp below the card's
        // corner.
        val drawPraisePoint = buildDrawPraisePoint()
        return PointF(
                drawPraisePoint.x + ScreenUtils.dpToPx(16f),
                drawPraisePoint.y + ScreenUtils.dpToPx(12f)
        )
    }

    override fun buildDrawVPoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "24")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        return PointF(
            this.x + ScreenUtils.dpToPx(55f),
            this.y + ScreenUtils.dpToPx(46f))
    }

    override fun buildDrawSeparatePoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "21")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        return PointF(
            this.x + ScreenUtils.dpToPx(151f),
            this.y + ScreenUtils.dpToPx(22f)
        )
    }

    override fun createDrawAuthorPickPoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "20")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        // This uses the same offset as buildDrawSeparatePoint, so the pick mark and the separator
        // share one anchor.
        return PointF(
            this.x + ScreenUtils.dpToPx(151f),
            this.y + ScreenUtils.dpToPx(22f)
        )
    }

    override fun buildDrawBoxPoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "22")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        val drawAuthorPickPoint = createDrawAuthorPickPoint()

        // For a picked barrage, the box moves 17 dp left of the pick anchor (134 dp from x) to
        // make room for the mark. Otherwise it sits at 155 dp.
        return if (mVoiceBarrage?.barrageInfo?.isPicked == true) {
            PointF(
                drawAuthorPickPoint.x - ScreenUtils.dpToPx(17f),
                drawAuthorPickPoint.y
            )
        } else {
            PointF(this.x + ScreenUtils.dpToPx(155f), this.y + ScreenUtils.dpToPx(22f))
        }
    }

    override fun buildDrawAvatarPoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "23")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        return PointF(
            this.x + ScreenUtils.dpToPx(41f),
            this.y + ScreenUtils.dpToPx(32f)
        )
    }

    override fun createOnlySelfVisiblePoint(): PointF {
        val result = PatchProxy.apply(null, this,
                VoiceBarrageHorizontalSkin::class.java, "26")
        if (result != PatchProxyResult::class.java) {
            return result as PointF
        }
        // The y offset uses the Int dp helper and the x offset uses ScreenUtils; both are added to
        // float coordinates.
        return PointF(
            this.x + ScreenUtils.dpToPx(120f),
            this.y + 20f.dpToPxInt()
        )
    }

    fun updateStartPadding(virtualHeight: Int) {
        if (PatchProxy.isSupport(VoiceBarrageHorizontalSkin::class.java) &&
            PatchProxy.applyVoidOneRefs(virtualHeight, this,
                VoiceBarrageHorizontalSkin::class.java, "12")) {
            return
        }
        // Dividing by 1f makes the subtraction floating-point before the final truncation to Int.
        mStartPadding =
            (virtualHeight - DanmuInfo.PATH_COUNT * PADDING_TOP / 1f - PADDING_TOP / 2).toInt()
        // Applies the new base immediately; the time passed to resetY is unused.
        resetY(0)
    }

}
