/*
 * Models a scrolling text comment that can be built from a comment item, from another comment, or
 * from a preset item. Every constructor finishes with initBarrage, which trims the text to its
 * first line, measures its pixel width and derives duration from that width. checkIsPlaying uses
 * startTime and duration as the visible window. getBarrageOffsetTime applies the same speed model,
 * screen width plus text width over duration, to schedule this barrage behind an earlier one.
 */
package com.kwai.barrage.module.feed.barrage.model

import android.graphics.Paint
import android.graphics.Rect

import app.barrage.render.TextBarrageRenderer
import app.util6.AppContextHolder
import com.kwai.barrage.config.BarrageConstants
import com.kwai.barrage.extension.dpToPx
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import com.kwai.barrage.module.feed.comment.model.WhaleComment
import com.kwai.barrage.module.feed.comment.model.WhaleRootComment
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.util.util.ScreenUtils

class TextBarrage : WhaleRootComment, Cloneable {

    companion object {
        const val DEFAULT_PRE_BARRAGE_ID = -1001L
        /**
         * Pixel width below which every barrage gets MIN_DURATION. At exactly 700 both branches
         * give 7000 ms, so duration does not jump at the threshold.
         */
        private var SPEED_NORMAL_MAX_WIDTH = 700
        private var MIN_DURATION = 7000L
        private var MIN_CHASE_DURATION = 1000L
        private var MIN_MARGIN = ScreenUtils.dp2px(100f)
        private var MIN_CHASE_MARGIN = 20.dpToPx()
    }

    var startTime: Long = 0
    var duration: Long = 0
    private var baseTextWidth: Int = 0
    var isShown = false
    var textSize: Float = BarrageConstants.textSize
    var textColor: Int = BarrageConstants.defaultTextColor
    var pathIndex: Int = 0
    var withCircle: Boolean = false
    var textWidth: Int
        get() {
            // The setter stores only the base width, so after setting textWidth a read returns
            // more than was set whenever withCircle is true.
            return baseTextWidth + if (withCircle) TextBarrageRenderer.getCircleWidth() else 0
        }
        set(value) {
            baseTextWidth = value
        }

    constructor(
        productId: String,
        llsid: String,
        productUserId: String,
        source: CommentItem
    ) : super(productId, llsid, productUserId, source) {
        initBarrage()
    }

    constructor(whaleComment: WhaleComment) : super() {
        mRootCommentId = whaleComment.mRootCommentId
        mReplyUser = whaleComment.mReplyUser
        mUser = whaleComment.mUser
        mTime = whaleComment.mTime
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

    constructor(preBarrage: BarrageItem) : super() {
        mContent = preBarrage.text
        startTime = preBarrage.startTime.toLong()
        pathIndex = 1
        // The fixed id DEFAULT_PRE_BARRAGE_ID marks barrages built from preset items.
        mCommentId = DEFAULT_PRE_BARRAGE_ID

        initBarrage()
    }

    private fun initBarrage() {
        val indexOf = mContent?.indexOf("\n") ?: -1
        if (indexOf != -1) {
            //若文字存在换行逻辑 则只显示首行
            mContent = mContent?.substring(0, indexOf)
        }
        // The width is measured once, with the textSize and withCircle values at construction
        // time. Changing either later does not recompute duration.
        val textPaint = Paint()
        textPaint.textSize = textSize

        val bounds = Rect()
        textPaint.getTextBounds(mContent ?: "", 0, mContent?.length ?: 0, bounds)
        baseTextWidth = bounds.width()
        // A width of 300 px gives 7000 ms. A width of 900 px gives 10 × 900 = 9000 ms, roughly a
        // constant scroll speed for long text.
        duration = if (textWidth < SPEED_NORMAL_MAX_WIDTH) {
            //若文字长度较短  则使用最小动画时长
            MIN_DURATION
        } else {
            //其他情况，动画时长与文字宽度成正比
            10L * textWidth
        }
    }

    fun checkIsPlaying(currentTime: Long, barrageState: BarrageState): Boolean {
        // Both ends are inclusive. With startTime 1000 and duration 7000, the barrage is playing
        // for every time from 1000 to 8000.
        return barrageState.enableStatus == BarrageState.EnableStatus.OPEN
                && (startTime <= currentTime && startTime + duration >= currentTime)
                && barrageState.viewStatus == BarrageState.ViewStatus.OPEN
    }

    fun checkIsShow(): Boolean {
        return true
    }

    val commentId: Long?
        get() = mCommentId

    public override fun clone(): TextBarrage {
        return super<WhaleRootComment>.clone() as TextBarrage
    }

    /**
     * Returns the absolute start time for this barrage when it follows lastTextBarrage. The base
     * gap is the time the previous barrage needs to move its own width plus MIN_MARGIN.
     */
    fun getBarrageOffsetTime(lastTextBarrage: TextBarrage): Long {
        var offset = 0L
        val screenWidth: Int = ScreenUtils.getScreenWidth(AppContextHolder.getContext())
        if (lastTextBarrage.duration == 0L) {
            // Returning early with a zero duration avoids dividing by zero when computing speed.
            return lastTextBarrage.startTime + lastTextBarrage.duration
        } else {
            val lastSpeed: Float = (screenWidth + lastTextBarrage.textWidth).toFloat() / lastTextBarrage.duration
            if (lastSpeed == 0f) {
                offset = lastTextBarrage.startTime + lastTextBarrage.duration
            } else {
                // With screenWidth 1080, a previous width of 320 and duration 7000, speed is 0.2
                // px/ms. With MIN_MARGIN taken as 300 px, offset is 620 / 0.2 = 3100 ms.
                offset = ((lastTextBarrage.textWidth + MIN_MARGIN) / lastSpeed).toLong()
            }

            val speed = if (this.duration == 0L) {
                0f
            } else {
                (screenWidth + this.textWidth).toFloat() / this.duration
            }
            // A faster barrage gains speedDiff × (duration − offset) pixels on the previous one.
            // If that gain would shrink the gap below MIN_CHASE_MARGIN, the excess is converted to
            // extra delay at this barrage's speed.
            if (speed > lastSpeed && speed != 0f) {
                val speedDiff = speed - lastSpeed
                if ((this.duration - offset) * speedDiff > MIN_MARGIN - MIN_CHASE_MARGIN) {
                    val chaseOffset =
                        speedDiff * (this.duration - offset) + MIN_CHASE_MARGIN - MIN_MARGIN
                    offset += (chaseOffset / speed).toLong()
                }
            }

            // The offset is relative, so the previous start time is added to make it absolute.
            return offset + lastTextBarrage.startTime
        }
    }
}
