/*
 * Models a scrolling text barrage built from a comment, a preview state or a WhaleComment. Each
 * constructor loads the text size and color first, and initBarrage then keeps only the first line,
 * measures its pixel width and picks a display duration. Scheduling passes the previous barrage to
 * getBarrageOffsetTime to get a start time that keeps a gap between the two, and checkIsPlaying
 * tests a play time against that window.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.model

import android.graphics.Paint
import android.graphics.Rect

import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleRootComment
import com.zalmevik.features.feed.main.comment.data.CommentItem

import ac.PreVoiceState
import gc.CircleStyle
import com.kwai.common.android.view.ViewUtils
import tb.TextStyleConfig
import com.velbeno.utility.ScreenUtil

class TextBarrage : WhaleRootComment {
    val commentId: Long?
        get() = mCommentId

    companion object {
        @JvmField
        var SPEED_NORMAL_MAX_WIDTH = 700.toInt()

        @JvmField
        var MIN_DURATION = (1000 * 7).toLong()

        @JvmField
        var MIN_CHASE_DURATION = 1000L

        @JvmField
        var MIN_MARGIN = ScreenUtil.dp(100f)
        @JvmField
        var MIN_CHASE_MARGIN = ViewUtils.dpToPx(20)
        const val DEFAULT_PRE_BARRAGE_ID = -1001L
    }

    var startTime = 0L

    var isShown //当它真正显示在屏幕上后，置为true
            : Boolean = false
    var pathIndex //弹幕轨道
            : Int = 0
    var withCircle: Boolean = false
    /**
     * Reads add the circle holder's width when withCircle is set, while the stored field holds
     * only the measured text width.
     */
    var textWidth: Int = 0
        get() = if (withCircle) {
            field + CircleStyle.sizeHolder.width()
        } else {
            field
        }

    var textSize = 0f
    var textColor = 0
    var duration = 0L

    constructor(
        productId: String,
        rootCommentId: String?,
        replyUser: String?,
        productUserId: String,
        source: CommentItem
    ) : super(productId, rootCommentId, replyUser, productUserId, source) {
        // Text size must be set before initBarrage, because the measurement there uses it.
        textSize = TextStyleConfig.getTextSize()
        textColor = TextStyleConfig.getTextColor()
        initBarrage()
    }

    fun checkIsPlaying(playTime: Long, barrageState: BarrageState): Boolean {
        // 播放，且时间满足且未拖拽，则显示
        return startTime <= playTime && startTime + duration >= playTime && barrageState.enableStatus == BarrageState.EnableStatus.OPEN && barrageState.viewStatus == BarrageState.ViewStatus.OPEN
    }

    fun checkIsShow(): Boolean {
        return true
    }

    /**
     * @param lastTextBarrage 上一条弹幕
     * @return 本条弹幕的出现时间(ms)
     */
    fun getBarrageOffsetTime(lastTextBarrage: TextBarrage): Long {
        //到达右区域瞬间位置
        val screenWidth = ScreenUtil.screenGap()
        // A zero-duration previous barrage has no speed, so the new one starts when the previous
        // one started.
        if (lastTextBarrage.duration == 0L) {
            return lastTextBarrage.startTime + lastTextBarrage.duration
        }
        // Speed is in px per ms, covering screen plus text width over the duration; for example,
        // (1000 + 400) / 7000 = 0.2.
        val lastSpeed = (lastTextBarrage.textWidth + screenWidth).toFloat() / lastTextBarrage.duration
        //间距满足约束，出现时间 = 上一条文本长度+间距/速度
        var waitBarrageTime = if (lastSpeed == 0f) {
            lastTextBarrage.startTime + lastTextBarrage.duration
        } else {
            ((lastTextBarrage.textWidth + MIN_MARGIN) / lastSpeed).toLong()
        }
        //当前弹幕速度
        val thisSpeed = if (this.duration == 0L) {
            0f
        } else {
            (screenWidth + this.textWidth).toFloat() / this.duration
        }
        //当前速度大于上一条弹幕时才可能追上
        if (thisSpeed > lastSpeed && thisSpeed != 0f) {
            // Take speeds 0.3 and 0.2, duration 7000 and wait 2500: the faster barrage closes 4500
            // × 0.1 = 450 px. With margins of 100 and 20, that exceeds 80, so the start moves
            // later by (450 + 20 − 100) / 0.3 ≈ 1233 ms.
            val speedDiff = thisSpeed - lastSpeed
            //追击距离 = (当前弹幕速度-上一条速度)*(当前弹幕播放时长-waitBarrageTime)，超过间隙与追击间距之差时需延后
            if ((duration - waitBarrageTime) * speedDiff > MIN_MARGIN - MIN_CHASE_MARGIN) {
                //延后时间 = (追击距离 + 追击间距 - 间隙) / 当前弹幕速度
                waitBarrageTime += ((speedDiff * (duration - waitBarrageTime) + MIN_CHASE_MARGIN - MIN_MARGIN) / thisSpeed).toLong()
            }
        }
        // This converts the relative delay into an absolute time.
        return waitBarrageTime + lastTextBarrage.startTime
    }

    fun initBarrage() {
        // Null content measures as empty, which gives width 0 and therefore MIN_DURATION.
        val lineNumIndex = mContent?.indexOf("\n") ?: -1
        if (lineNumIndex != -1) {
            mContent = mContent?.substring(0, lineNumIndex)
        }
        val textPaint = Paint()
        textPaint.textSize = textSize
        val rect = Rect()
        textPaint.getTextBounds(mContent ?: "", 0, mContent?.length ?: 0, rect)
        textWidth = rect.width()
        //至少控制在7秒
        duration = if (textWidth < SPEED_NORMAL_MAX_WIDTH) {
            MIN_DURATION
        } else {
            10L * textWidth
        }
    }

    public override fun clone(): TextBarrage {
        return super.clone() as TextBarrage
    }

    /**
     * A preview barrage gets track 1, the sentinel id and the state's time as its start.
     */
    constructor(preBarrage: PreVoiceState) : super() {
        textSize = TextStyleConfig.getTextSize()
        textColor = TextStyleConfig.getTextColor()
        mContent = preBarrage.content
        startTime = preBarrage.time.toLong()
        pathIndex = 1
        mCommentId = DEFAULT_PRE_BARRAGE_ID
        initBarrage()
    }

    /**
     * Copies each comment field from the WhaleComment before measuring.
     */
    constructor(
        whaleComment: WhaleComment
    ) : super() {
        textSize = TextStyleConfig.getTextSize()
        textColor = TextStyleConfig.getTextColor()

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

}
