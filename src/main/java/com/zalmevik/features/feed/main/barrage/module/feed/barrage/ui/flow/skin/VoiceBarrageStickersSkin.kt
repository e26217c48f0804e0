/*
 * Lays out, animates and hit-tests one voice barrage as a square sticker in a vertical lane.
 * updateParentRect sets x from the barrage's lane index. updateYByBarrageLayout sets the base y
 * from the layout mode. move then advances the elapsed time, recomputes animationValue (which
 * drives getAlpha and getScale) and adds the slide offset from getCurrentOffset to y. The
 * draw-point builders return fixed offsets from (x, y). dispatchClickEvent maps a finished tap to
 * the follow, praise or head zone, and a head tap can become a double click through a delayed
 * runnable. Construction starts async loads of the avatar and pendant bitmaps.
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

/**
 * init(rect, curDuration) only stores the time. The sticker gets its position later, from
 * updateParentRect and onBarrageLayoutChange.
 */
class VoiceBarrageStickersSkin(voiceBarrage: VoiceBarrage, curDuration:Long = 0L) : VoiceBarrageSkin(voiceBarrage, curDuration) {
    companion object {
        /**
         * These sizes are converted from dp to px once, when the companion loads. They are vars
         * shared by every instance, so changing one moves all stickers.
         */
        var PADDING = 8.dpToPxInt // 容错padding
        var PADDING_OFFSET = 16.dpToPxInt
        var BARRAGE_HEARD_OFFSET_X = 20.dpToPxFloat       // 头像区域与弹幕左边的偏移
        var BARRAGE_HEARD_OFFSET_Y = 20.dpToPxFloat        // 头像区域与弹幕上方的偏移
        var BARRAGE_PRAISE_OFFSET_X = 62.dpToPxFloat
        var BARRAGE_PRAISE_OFFSET_Y = 9.dpToPxFloat
        var BARRAGE_PRAISE_COUNT_OFFSET_X = 76.dpToPxFloat
        var BARRAGE_PRAISE_COUNT_OFFSET_Y = 21.dpToPxFloat
        var BARRAGE_BOX_X = 60.dpToPxFloat                 // 头像点赞区域偏移x
        var BARRAGE_BOX_Y = 60.dpToPxFloat                 // 头像点赞区域偏移y
        var BARRAGE_FOLLOW_X = 33.dpToPxFloat              // 头像关注区域偏移左上角，x
        var BARRAGE_FOLLOW_Y = 64.dpToPxFloat              // 头像关注区域偏移左上角，y
        var BARRAGE_HEARD_HEIGHT = 56.dpToPxInt            // 头像高度
        var BARRAGE_HEARD_WIDTH = 56.dpToPxInt             // 头像宽度
        var PATH_WIDTH = 96.dpToPxInt                      // 每个泳道的宽度
        /**
         * Length of the fade and scale ramp, in the same units as curDuration and the barrage's
         * start time and duration.
         */
        var ANIMATION_TIME = 240
        /**
         * Length of the vertical slide at entry and at exit.
         */
        var ANIMATION_MOVE_TIME = 480
        var BARRAGE_ANIMATION_OFFSET_Y = 30.dpToPxRoundedFloat
        var BARRAGE_PRAISE_WIDTH = 40.dpToPxRoundedInt()      // 点赞区域宽度
        var BARRAGE_PRAISE_HEIGHT = 20.dpToPxRoundedInt()     // 点赞区域高度
        var BARRAGE_WIDTH = 96.dpToPxRoundedInt()            // 弹幕宽度，弹幕区域为正方形
        var BARRAGE_FOLLOW_WIDTH = 30.dpToPxRoundedInt()     // 关注区域宽度，关注区域为正方形
        /**
         * Time a first head tap waits in mClickHandler before it is reported as a single click. A
         * second tap inside this window becomes a double click.
         */
        var DOUBLE_CLICK_MAX_OFFSET = 300L
    }
    // config
    var defaultScale = 1f


    // 初始点的位置
    private var  initX = 0f
    /**
     * Base y set by the layout mode; move and updateYByBarrageLayout add getCurrentOffset() to it.
     */
    private var  initY = 0f

    // 出现/消失动画的进度
    var animationValue  = 0f

    // 动画
    var  mAnimationBitmapFrame: BitmapFrameSequence? = null

    // 是否显示关注区域
    var withFollow = false

    var mBarrageBoxBitmap : Bitmap? = null

    var mBarrageFocusOn:Bitmap? = null

    private val mAccelerateInterpolator = AccelerateInterpolator()

    private val mDecelerateInterpolator = DecelerateInterpolator()

    /**
     * True while a first head tap is waiting in mClickHandler for a possible second tap.
     */
    private var mIsLastClickItem = false             // 双击变量


    /**
     * The rect is ignored and only the elapsed time is reset.
     */
    override fun init(rect: Rect, curDuration: Long) {
        this.curDuration = curDuration
    }

    fun getItemRegion(): Region{
        // Whole sticker, a square of BARRAGE_WIDTH on each side from (x, y). isDownInItem uses it.
        val rect = Rect(x.toInt(), y.toInt(), (x + BARRAGE_WIDTH).toInt(), (y + BARRAGE_WIDTH).toInt())
        val region = Region(rect)
        return region
    }

    fun getPraiseRegion(): Region{
        // The top edge uses the praise-count y offset, so the hit box is 40x20 dp starting at (62,
        // 21) dp from the item origin.
        val rect = Rect((BARRAGE_PRAISE_OFFSET_X + x).toInt(), (BARRAGE_PRAISE_COUNT_OFFSET_Y + y).toInt(),
                (BARRAGE_PRAISE_OFFSET_X + x + BARRAGE_PRAISE_WIDTH).toInt(), (BARRAGE_PRAISE_COUNT_OFFSET_Y + y + BARRAGE_PRAISE_HEIGHT).toInt())
        return Region(rect)
    }

    fun getFollowRegion(): Region{
        val rect = Rect((BARRAGE_FOLLOW_X + x).toInt(), (BARRAGE_FOLLOW_Y + y).toInt(),
                (BARRAGE_FOLLOW_X + x + BARRAGE_FOLLOW_WIDTH).toInt(), (BARRAGE_FOLLOW_Y + y + BARRAGE_FOLLOW_WIDTH).toInt())
        return Region(rect)
    }

    fun getHeadRegion(): Region{
        val rect = Rect((BARRAGE_HEARD_OFFSET_X + x).toInt(), (BARRAGE_HEARD_OFFSET_Y + y).toInt(),
                (BARRAGE_HEARD_OFFSET_X + x + BARRAGE_HEARD_WIDTH).toInt(), (BARRAGE_HEARD_OFFSET_Y + y + BARRAGE_HEARD_HEIGHT).toInt())
        return Region(rect)
    }

    /**
     * Runs only if no second head tap arrived within DOUBLE_CLICK_MAX_OFFSET. It clears the
     * pending flag so the next tap starts a new pair.
     */
    private val mClickRunnable = Runnable {
        mIsLastClickItem = false
        mOnVoiceBarrageSkinClickListener?.onClick(mVoiceBarrage)
    }

    /**
     * Returns true when one of the three zones took the tap. Returns false when none did,
     * including follow taps while withFollow is off.
     */
    override fun dispatchClickEvent(downEvent: MotionEvent, upEvent: MotionEvent): Boolean{
        val praiseRegion = getPraiseRegion()
        val followRegion = getFollowRegion()
        // Both down and up must land in the same region. Follow is checked before praise, and both
        // before head, because the head region overlaps both of them. Head spans 20 to 76 dp from
        // the origin; praise starts at 62 dp on x and 21 dp on y.
        if(withFollow && followRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) &&
                followRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())){
            mOnVoiceBarrageSkinClickListener?.onFocusOnClick(this)
            return true
        }else if(praiseRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) &&
                praiseRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())){
            mOnVoiceBarrageSkinClickListener?.onPraiseClick(mVoiceBarrage)
            return true
        }
        val headRegion = getHeadRegion()
        if(headRegion.contains(downEvent.x.toInt(), downEvent.y.toInt()) &&
                headRegion.contains(upEvent.x.toInt(), upEvent.y.toInt())){
            // First tap: removeCallbacksAndMessages(null) clears everything queued on the handler,
            // not only this runnable, before the single-click runnable is posted.
            if(!mIsLastClickItem){
                mIsLastClickItem = true
                mClickHandler?.removeCallbacksAndMessages(null)
                mClickHandler?.postDelayed(mClickRunnable, DOUBLE_CLICK_MAX_OFFSET)
            }else{
                // Second tap inside the window: the pending single click is cancelled, so only
                // onDoubleClick fires for the pair.
                mIsLastClickItem = false
                mClickHandler?.removeCallbacksAndMessages(null)
                mOnVoiceBarrageSkinClickListener?.onDoubleClick(mVoiceBarrage)
            }
            return true
        }
        return false
    }

    override fun isDownInItem(downEvent: MotionEvent): Boolean {
        val rect = getItemRegion()
        return rect.contains(downEvent.x.toInt(), downEvent.y.toInt())
    }

    /**
     * Drops any pending single click, so it cannot fire after release.
     */
    override fun release(){
        mIsLastClickItem = false
        mClickHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Placement is not done here. Both initX and initY return 0, and x and y come from
     * updateParentRect and updateYByBarrageLayout.
     */
    override fun initX(curDuration: Long): Float {
        return 0f
    }

    override fun initY(curDuration: Long): Float {
        return 0f
    }

    override fun resetX(curDuration: Long) {

    }

    override fun resetY(curDuration: Long) {

    }

    /**
     * Layout 1 puts the sticker 40 dp below the top, or 126 dp for the preview lane, times
     * mOriginalScale. Any other layout measures up from parentRect.bottom by 92 dp, or 180 dp for
     * the preview lane. Layout 0 also subtracts the scaled paddingBottom. Example at 3x density
     * with scale 1: bottom 2000 px, normal lane, paddingBottom 30 gives 2000 - 276 - 30 = 1694.
     */
    fun updateYByBarrageLayout(pathIndex: Int = -1){
        if(layout == 1){
            initY = ((if(pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) 40 else 126).dpToPxRoundedInt().toFloat()) * mOriginalScale
        }else{
            initY = parentRect.bottom - ((if(pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) 92.dpToPxRoundedInt().toFloat() else 180.dpToPxRoundedInt().toFloat()) * mOriginalScale)
        }
        if(layout == 0){
            initY -= (paddingBottom * mOriginalScale)
        }
        // Without a barrage only initY changes and y keeps its old value.
        mVoiceBarrage?:return
        y = initY + getCurrentOffset()
    }

    override fun updateParentRect(rect: Rect) {
        super.updateParentRect(rect)
        val pathIndex = mVoiceBarrage?.getPathIndex()?: -1
        // Lanes count from 1 and sit PATH_WIDTH - PADDING_OFFSET = 80 dp apart, so neighbouring 96
        // dp stickers overlap by 16 dp. At 1x density and scale 1, lane 3 gives 8 + 2 * 80 = 168.
        // PADDING itself is not scaled. With no barrage the index is -1, giving 8 - 160 = -152.
        x = if(pathIndex != DanmuInfo.PREVIEW_PATH_INDEX) PADDING + (pathIndex - 1) * (PATH_WIDTH - PADDING_OFFSET) * mOriginalScale else PADDING.toFloat()
        updateYByBarrageLayout(pathIndex)
    }

    /**
     * A layout change moves only y; x stays in its lane.
     */
    override fun onBarrageLayoutChange(layout: Int) {
        super.onBarrageLayoutChange(layout)
        val pathIndex = mVoiceBarrage?.getPathIndex()?: -1
        updateYByBarrageLayout(pathIndex)
    }

    override fun buildDrawAvatarPoint(): PointF {
        // Fills and returns a shared point, so a later call changes what an earlier caller holds.
        // The box and follow builders return a new PointF each time.
        mAvatarPointF.set(x + BARRAGE_HEARD_OFFSET_X, y + BARRAGE_HEARD_OFFSET_Y)
        return mAvatarPointF
    }

    override fun buildDrawBoxPoint(): PointF {
        return PointF(x + BARRAGE_BOX_X, y + BARRAGE_BOX_Y)
    }

    override fun buildFollowPoint(): PointF {
        return PointF(x + BARRAGE_FOLLOW_X, y + BARRAGE_FOLLOW_Y)
    }

    override fun createDrawAuthorPickPoint(): PointF{
        return PointF()
    }

    override fun buildDrawPraisePoint(): PointF {
        mPraisePointPointF.set(x + BARRAGE_PRAISE_OFFSET_X, y + BARRAGE_PRAISE_OFFSET_Y)
        return mPraisePointPointF
    }

    /**
     * Like the author-pick, self-visible, separate and V builders here, this returns a point at
     * (0, 0) instead of an offset from the sticker.
     */
    override fun createDrawSonicStartPoint(): PointF{
        return PointF(0f, 0f)
    }

    override fun createOnlySelfVisiblePoint(): PointF{
        return PointF(0f, 0f)
    }

    override fun buildDrawPraiseCountPoint(): PointF {
        mPraisePointCountPointF.set(x + BARRAGE_PRAISE_COUNT_OFFSET_X, y + BARRAGE_PRAISE_COUNT_OFFSET_Y)
        return mPraisePointCountPointF
    }

    override fun buildDrawSeparatePoint(): PointF{
        return PointF(0f, 0f)
    }

    override fun buildDrawVPoint(): PointF{
        return PointF(0f, 0f)
    }

    /**
     * Grows linearly from 0.8 at animationValue 0 to 1 at 1. For example, 0.5 gives 0.9.
     */
    fun getScale(): Float{
        return when(animationValue){
            1f->1f
            else ->0.8f + animationValue * 0.2f
        }
    }

    override fun initSkinPath() {

    }

    /**
     * The argument is added as a delta to the running curDuration. animationValue is then updated
     * before y is recomputed.
     */
    override fun move(curDuration: Long){
        this.curDuration += curDuration
        animation()
        y = initY + getCurrentOffset()
    }

    /**
     * Example: animationValue 0.5 with offset 1 gives 127. animationValue 1 with offset 0.6 gives
     * 153, which is cut to 120.
     */
    override fun getAlpha(): Int {
        // When getAlphaOffset() is not 1, alpha is capped at 120 of 255.
        return if(getAlphaOffset() == 1f){
            (animationValue * 255).toInt()
        }else{
            var alpha = (animationValue * getAlphaOffset() * 255).toInt()
            alpha = if(alpha > 120) 120 else alpha
            alpha
        }

    }

    // 出现/消失时的纵向偏移
    fun getCurrentOffset(): Float{
        // At entry the offset starts at +30 dp (below the rest position) and eases to 0 over
        // ANIMATION_MOVE_TIME. AccelerateInterpolator with its default factor squares its input.
        // Example: 240 into the 480 window gives 1 - 0.5 = 0.5, then 0.25, then 7.5 dp. At exit it
        // goes from 0 to -30 dp, above the rest position. If the duration is under twice
        // ANIMATION_MOVE_TIME, the entry branch wins where the windows overlap.
        mVoiceBarrage?: return 0f
        val duration = mVoiceBarrage!!.getDuration().toFloat()
        val startTime = mVoiceBarrage!!.getStartTime().toFloat()
        // 不在显示区域
        if(curDuration < startTime || curDuration > startTime + duration){
            return 0f
        }
        return when {
            curDuration >= startTime && curDuration <= startTime + ANIMATION_MOVE_TIME -> {
                BARRAGE_ANIMATION_OFFSET_Y * mAccelerateInterpolator.getInterpolation(
                        1f - (curDuration - startTime) / ANIMATION_MOVE_TIME)

            }
            curDuration >= (startTime + duration - ANIMATION_MOVE_TIME) && curDuration <= (startTime + duration) -> {
                -BARRAGE_ANIMATION_OFFSET_Y * mAccelerateInterpolator.getInterpolation(
                        1f - ((startTime + duration) - curDuration) / ANIMATION_MOVE_TIME)
            }
            else -> {
                0f
            }
        }
    }

    /**
     * Ramps animationValue from 0 to 1 over the first ANIMATION_TIME and from 1 back to 0 over the
     * last. It is 1 in between and 0 outside the barrage's time range.
     */
    fun animation(){
        mVoiceBarrage?: return
        val duration = mVoiceBarrage!!.getDuration().toFloat()
        val startTime = mVoiceBarrage!!.getStartTime().toFloat()
        // 不在显示区域
        if(curDuration < startTime || curDuration > startTime + duration){
            animationValue = 0f
            return
        }
        when{
            curDuration >= startTime && curDuration <= (startTime + ANIMATION_TIME) -> {
                // Reduces to (curDuration - startTime) / ANIMATION_TIME. For example, 120 after
                // start gives 1 - 120 / 240 = 0.5.
                animationValue = 1 - (startTime + ANIMATION_TIME - curDuration) / ANIMATION_TIME
            }
            curDuration >= (startTime + duration - ANIMATION_TIME) && curDuration <= (startTime + duration) -> {
                // Example: 60 before the end gives 60 / 240 = 0.25.
                animationValue = ((startTime + duration) - curDuration) / ANIMATION_TIME
            }
            else -> {
                animationValue = 1f
            }
        }
    }


    /**
     * Loads start only when the base class has no bitmap yet, and they finish asynchronously, so
     * the sticker can be drawn before either image arrives.
     */
    init {
        if(mAvatarBitmap == null){
            if(!TextUtils.isEmpty(mVoiceBarrage?.mUser?.headUrl)){
                val requestBuilder = ImageRequestBuilder.newBuilderWithSource(
                        Uri.parse(ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(mVoiceBarrage?.mUser?.headUrl, BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT)))
                requestBuilder.setResizeOptions(ResizeOptions(BARRAGE_HEARD_WIDTH, BARRAGE_HEARD_HEIGHT))
                ImageLoader.load(requestBuilder.build(), object : ImageLoadListener {
                    override fun onCompletedDrawable(drawable: Drawable?) {
                        // Only BitmapDrawable results are used. The bitmap is copied and cropped
                        // to a circle BARRAGE_HEARD_WIDTH wide, and errors thrown while cropping
                        // are ignored.
                        if (drawable is BitmapDrawable) {
                            mAvatarBitmap?.recycle()
                            try {
                                mAvatarBitmap = BitmapUtils.cropCircle(Bitmap.createBitmap(drawable.bitmap), BARRAGE_HEARD_WIDTH)
                            } catch (e: Throwable) {
                            }
                        }
                    }

                    override fun onProgress(progress: Float) {}
                })
            }
        }
        // The pendant URL is used as given, unlike the avatar URL. The result is decoded at and
        // resized to a BARRAGE_WIDTH square, the full sticker size.
        if(mPendantBitmap == null){
            if(!TextUtils.isEmpty(mVoiceBarrage?.mUser?.pendantUrl)){
                val requestBuilder = ImageRequestBuilder.newBuilderWithSource(
                        Uri.parse(mVoiceBarrage?.mUser?.pendantUrl))
                requestBuilder.setResizeOptions(ResizeOptions(BARRAGE_WIDTH, BARRAGE_WIDTH))
                ImageLoader.load(requestBuilder.build(), object : ImageLoadListener {
                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        bitmap?.let {
                            mPendantBitmap?.recycle()
                            mPendantBitmap = BitmapUtils.resizeBitmap(it, BARRAGE_WIDTH, BARRAGE_WIDTH)
                        }
                    }

                    override fun onProgress(progress: Float) {}
                })
            }
        }
    }


}
