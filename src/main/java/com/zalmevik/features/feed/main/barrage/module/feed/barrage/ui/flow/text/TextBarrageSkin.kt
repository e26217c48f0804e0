/*
 * Places one timed comment on a horizontal lane. Its y comes from the lane index, and its speed is
 * its width plus the screen span, divided by the duration. Its x is derived from the time elapsed
 * since startTime, so a skin built late lands where it would be had it run all along. isChase
 * decides whether a later skin on the same lane overlaps the earlier one or would catch it before
 * it leaves. Every non-trivial method except hashCode first takes PatchProxy's answer and runs its
 * own body only when the PatchProxyResult class comes back.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text

import display.ScreenUtils
import app.ui.util.dpToPxInt
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.BarrageSkin
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class TextBarrageSkin(
    var mTextBarrage: TextBarrage?,
    time: Long
) : BarrageSkin() {

    /**
     * These values are shared by all instances, and PADDING_TOP can be reassigned at any time. The
     * pre-voice skin also reads it through paddingTop.
     */
    companion object {
        val START_PADDING = 56.dpToPxInt //开始的偏移位置
        var PADDING_TOP = 24.dpToPxInt //弹幕与弹幕上下边界的距离

        val paddingTop: Int
            get() {
                val result = PatchProxy.apply(null, this, TextBarrageSkin.Companion::class.java, "2")
                if (result != PatchProxyResult::class.java) {
                    return (result as Number).toInt()
                }
                return PADDING_TOP
            }
    }

    var isMove = true


    /**
     * The order matters here. mWidth must be set before initSpeed uses it, and mSpeed must be set
     * before resetX multiplies by it.
     */
    init {
        y = getTopMargin()
        mWidth = mTextBarrage?.textWidth ?: 0
        mSpeed = initSpeed()
        resetX(time)
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, TextBarrageSkin::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (other !is TextBarrageSkin) {
            return false
        }
        //双方都有评论id时才按评论id比较
        mTextBarrage?.commentId?.let {
            other.mTextBarrage?.commentId?.let {
                return mTextBarrage!!.commentId == other.mTextBarrage?.commentId
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return mTextBarrage?.commentId?.hashCode() ?: 0
    }

    fun getTopMargin(): Float {
        val result = PatchProxy.apply(null, this, TextBarrageSkin::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        // Lane 1 sits at START_PADDING, and each further lane adds PADDING_TOP. For example, lane
        // 3 is at 56dp + 2 × 24dp = 104dp. A missing barrage counts as lane 1.
        return START_PADDING.toFloat() + PADDING_TOP * ((mTextBarrage?.pathIndex ?: 1) - 1)
    }

    fun initSpeed(): Float {
        val result = PatchProxy.apply(null, this, TextBarrageSkin::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        val duration = mTextBarrage?.duration ?: 0L
        // Suppose the width is 200, the short side is 1080 and the duration is 6400. Then the
        // speed is 1280 / 6400 = 0.2. A duration of zero or a missing duration gives a speed of 0,
        // which keeps x fixed.
        return if (duration == 0L) 0f else (mWidth.toFloat() + ScreenUtils.getScreenShortSide()) / duration
    }

    fun resetX(time: Long) {
        if (PatchProxy.isSupport(TextBarrageSkin::class.java) && PatchProxy.applyVoidOneRefs(time, this, TextBarrageSkin::class.java, "2")) {
            return
        }
        // With a speed of 0.2 and 500 elapsed, x = 1080 − 100 = 980. A time before startTime puts
        // x past the right edge.
        x = ScreenUtils.getScreenShortSide() - (time - (mTextBarrage?.startTime ?: 0L)) * mSpeed
    }

    fun isChase(nextSkin: TextBarrageSkin): Boolean {

        val result = PatchProxy.applyOneRefs(nextSkin, this, TextBarrageSkin::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        if (mTextBarrage?.pathIndex != nextSkin.mTextBarrage?.pathIndex) {
            //不同轨道不会有追赶的问题~
            return false
        }

        // A stationary skin on the lane is always treated as a conflict.
        if (mSpeed == 0f || nextSkin.mSpeed == 0f) {
            return true
        }

        // Here the next skin starts at or before this skin's right end, so the two already
        // overlap.
        if (nextSkin.x <= x + mWidth) {
            return true
        }

        // A follower that is slower or equally fast never closes the gap.
        if (nextSkin.mSpeed <= mSpeed) {
            return false
        }

        //追上前一条所需的时间小于前一条完全离开屏幕的时间则会追赶
        return (nextSkin.x - (x + mWidth)) / (nextSkin.mSpeed - mSpeed) < (x + mWidth) / mSpeed
    }
}
