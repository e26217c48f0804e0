/*
 * Places one text barrage on its row and moves it left so that it goes from the right edge to
 * fully off screen within its duration; isChase checks two skins on one row for a collision.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.text

import com.zalmevik.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.BarrageSkin
import com.kwai.common.android.view.ViewUtils
import com.velbeno.utility.ScreenUtil

class TextBarrageSkin(var mTextBarrage: TextBarrage?, currentTime: Long) : BarrageSkin() {
    companion object {
        val START_PADDING = ViewUtils.dpToPx(56)
        var PADDING_TOP: Int = ViewUtils.dpToPx(24)
        fun getPaddingTop(): Int {
            return PADDING_TOP
        }
    }

    init {
        y = topMargin
        mWidth = mTextBarrage?.textWidth?:0
        mSpeed = initSpeed()
        resetX(currentTime)
    }

    var isMove = true
    override fun equals(other: Any?): Boolean {
        if (other !is TextBarrageSkin) {
            return false
        }
        // Skins without a commentId never match, so equality and hashCode rest only on that id.
        if (mTextBarrage?.commentId == null) return false
        if (other.mTextBarrage?.commentId == null) return false
        return mTextBarrage?.commentId == other.mTextBarrage?.commentId
    }

    override fun hashCode(): Int {
        return mTextBarrage?.commentId?.hashCode() ?: 0
    }

    /**
     * pathIndex 3 gives START_PADDING + 2 × PADDING_TOP, and a missing pathIndex counts as row 1.
     */
    val topMargin: Float
        get() {
            return (START_PADDING + PADDING_TOP *
                    ((mTextBarrage?.pathIndex?:1) - 1)).toFloat()
        }

    fun initSpeed(): Float {
        val duration = mTextBarrage?.duration?:0
        return if (duration == 0L) 0f else (mWidth + ScreenUtil.screenWidth()) / duration
    }

    fun isChase(nextSkin: TextBarrageSkin): Boolean {
        if(mTextBarrage?.pathIndex != nextSkin.mTextBarrage?.pathIndex)return false
        if (mSpeed == 0f || nextSkin.mSpeed == 0f) {
            return true
        }
        if (nextSkin.x <= x + mWidth) {
            return true
        }
        // A faster next skin collides if it closes the gap before this one's right edge exits. For
        // example, a gap of 200 at relative speed 0.1 takes 2000, while an exit distance of 300 at
        // 0.2 takes 1500, so the result is false.
        return if (nextSkin.mSpeed > mSpeed) {
            (nextSkin.x - (x + mWidth)) / (nextSkin.mSpeed - mSpeed) < (x + mWidth) / mSpeed
        } else false
    }

    fun resetX(currentTime: Long) {
        val leftTime = currentTime - (mTextBarrage?.startTime?:0)
        // Elapsed time since startTime times speed: 1000 at 0.32 puts x at 1080 - 320 = 760.
        val mX = ScreenUtil.screenWidth() - leftTime * mSpeed
        this.x = mX
    }
}
