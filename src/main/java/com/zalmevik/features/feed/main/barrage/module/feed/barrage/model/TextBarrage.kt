/*
 * Models a single-line text barrage. Every constructor sets text size and colour from
 * BarrageConstants, fills the comment fields, then calls initBarrage, which measures the text and
 * derives its duration. checkIsPlaying and getBarrageOffsetTime then use startTime, duration and
 * width for visibility and spacing.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import android.graphics.Paint
import android.graphics.Rect

import app.barrage.BarrageConstants
import app.barrage.render.TextBarrageRenderer
import app.ui.util.dpToPxInt
import display.ScreenUtils

import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleRootComment
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class TextBarrage : WhaleRootComment {

    /**
     * The stored value is the raw measured width, and reads add the renderer's circle width while
     * withCircle is true. The duration computed in initBarrage therefore ignores a circle that is
     * switched on later.
     */
    var textWidth: Int = 0
        get() {
            val result = PatchProxy.apply(null, this, TextBarrage::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            return if (withCircle) {
                field + TextBarrageRenderer.getCircleWidth()
            } else {
                field
            }
        }

    var duration: Long = 0

    var isShown = false

    var withCircle = false
    var textSize: Float = 0f
    var textColor: Int = 0
    var startTime: Long = 0
    var pathIndex: Int = 0

    val commentId: Long?
        get() {
            val result = PatchProxy.apply(null, this, TextBarrage::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return result as Long?
            }

            return mCommentId
        }

    constructor(productId: String, llsid: String?, cid: String?, productUserId: String, source: CommentItem) : super(productId, llsid, cid, productUserId, source) {
        textSize = BarrageConstants.INSTANCE.textSize
        textColor = BarrageConstants.INSTANCE.currentTextColor

        initBarrage()
    }

    constructor(whaleComment: WhaleComment) : super() {
        textSize = BarrageConstants.INSTANCE.textSize
        textColor = BarrageConstants.INSTANCE.currentTextColor
        mRootCommentId = whaleComment.mRootCommentId
        mReplyUser = whaleComment.mReplyUser
        mUser = whaleComment.mUser
        mCommentId = whaleComment.mCommentId
        mContent = whaleComment.mContent
        mIsFav = whaleComment.mIsFav
        mFavCount = whaleComment.mFavCount
        mReplyCount = whaleComment.mReplyCount
        mReplyCommentId = whaleComment.mReplyCommentId
        mProductUserId = whaleComment.mProductUserId
        mIsShowAuthor = whaleComment.mIsShowAuthor
        mProductId = whaleComment.mProductId
        startTime = startTime

        initBarrage()
    }

    /**
     * Builds a pre-barrage from a BarrageItem on path 1, taking the item's start time and using
     * DEFAULT_PRE_BARRAGE_ID as its comment id.
     */
    constructor(preBarrage: BarrageItem) {
        textSize = BarrageConstants.INSTANCE.textSize
        textColor = BarrageConstants.INSTANCE.currentTextColor
        mContent = preBarrage.text
        startTime = preBarrage.startTime.toLong()
        pathIndex = 1
        mCommentId = DEFAULT_PRE_BARRAGE_ID

        initBarrage()
    }

    fun initBarrage() {
        if (PatchProxy.applyVoid(null, this, TextBarrage::class.java, "2")) {
            return
        }

        // Only the text before the first newline is kept, so "hi\nthere" becomes "hi"; null
        // content stays null.
        val n = mContent?.indexOf("\n") ?: -1
        if (n != -1) {
            mContent = mContent?.substring(0, n)
        }

        val paint = Paint()
        paint.textSize = textSize
        val rect = Rect()
        paint.getTextBounds(mContent ?: "", 0, mContent?.length ?: 0, rect)
        textWidth = rect.width()

        // Text narrower than SPEED_NORMAL_MAX_WIDTH gets MIN_DURATION, and wider text gets ten
        // units per pixel. For example, 500 px gives 7000 and 900 px gives 9000.
        duration = when {
            textWidth < SPEED_NORMAL_MAX_WIDTH -> MIN_DURATION
            else -> (textWidth.toLong()) * 10
        }
    }

    override fun clone(): TextBarrage {
        val result = PatchProxy.apply(null, this, TextBarrage::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as TextBarrage
        }

        return super.clone() as TextBarrage
    }

    /**
     * 检查是否可显示
     */
    fun checkIsShow(): Boolean {
        return true
    }

    /**
     * 是否在播放
     */
    fun checkIsPlaying(time: Long, barrageState: BarrageState): Boolean {
        if (PatchProxy.isSupport(TextBarrage::class.java)) {
            val result = PatchProxy.applyTwoRefs(time, barrageState, this, TextBarrage::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }

        // Both ends of the window are inclusive. The barrage counts as playing only while the
        // state's enableStatus and viewStatus are both OPEN.
        return (startTime <= time && (startTime + duration >= time)) && barrageState.enableStatus == BarrageState.EnableStatus.OPEN && barrageState.viewStatus == BarrageState.ViewStatus.OPEN
    }

    /**
     * Returns when this barrage may start behind lastTextBarrage. The result is the previous start
     * plus the time the previous one needs to move its own width plus MIN_MARGIN.
     */
    fun getBarrageOffsetTime(lastTextBarrage: TextBarrage): Long {
        val result = PatchProxy.applyOneRefs(lastTextBarrage, this, TextBarrage::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toLong()
        }
        val screenShort = ScreenUtils.getScreenShortSide()

        val dv = when {
            lastTextBarrage.duration == 0L -> (lastTextBarrage.startTime + lastTextBarrage.duration)
            else -> {
                // The speeds v1 and v2 are in pixels per time unit, because each barrage crosses
                // the screen's short side plus its own width during its duration.
                val v1 = (lastTextBarrage.textWidth + screenShort).toFloat() / lastTextBarrage.duration
                var s1 = when {
                    v1 == 0f -> lastTextBarrage.startTime + lastTextBarrage.duration
                    else -> ((lastTextBarrage.textWidth + MIN_MARGIN) / v1).toLong()
                }
                val v2 = if (duration == 0L) {
                    0f
                } else {
                    (screenShort + textWidth).toFloat() / duration
                }
                // A faster barrage is delayed so it does not catch up with the previous one
                if (v2 > v1 && v2 != 0f) {
                    val v = v2 - v1
                    // With t1 = duration - s1, t1 * v approximates the gap this barrage closes.
                    // Any amount beyond MIN_MARGIN - MIN_CHASE_MARGIN, divided by v2, is added to
                    // s1.
                    val t1 = duration - s1
                    if (t1 * v > MIN_MARGIN - MIN_CHASE_MARGIN) {
                        s1 += ((v * t1 + MIN_CHASE_MARGIN - MIN_MARGIN) / v2).toLong()
                    }
                }
                // As an example, take short side 1080, MIN_MARGIN 300, MIN_CHASE_MARGIN 60, and a
                // previous barrage of width 200 and duration 7000. That gives v1 ≈ 0.183 and s1 =
                // 2734. This barrage has width 600 and duration 7000, so v2 = 0.24 and t1 = 4266.
                // The closure is ≈ 243.8 > 240, so s1 grows by 15 to 2749.
                s1 + lastTextBarrage.startTime
            }
        }

        return dv
    }

    companion object {
        /**
         * Marks barrages built from a BarrageItem rather than from a comment.
         */
        const val DEFAULT_PRE_BARRAGE_ID: Long = -1001

        /**
         * Because these are vars, changing them affects only barrages initialised afterwards.
         */
        var SPEED_NORMAL_MAX_WIDTH = 700
        var MIN_DURATION = 7000L

        var MIN_CHASE_DURATION = 1000L

        /**
         * Minimum pixel gap between consecutive barrages, and the smaller gap a faster one may
         * close to. Both are converted from dp once, when the companion object is initialised.
         */
        var MIN_MARGIN = ScreenUtils.dpToPx(100f)

        var MIN_CHASE_MARGIN = 20.dpToPxInt

    }

}
