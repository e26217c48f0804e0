/*
 * Holds position state for one text barrage: its row sets y, its duration and width set the speed,
 * and the time since its start sets x. isChase reports whether a following skin on the same row
 * would reach this one's tail before that tail leaves the screen. Equality and hashing use the
 * comment id.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.text

import com.kwai.barrage.extension.dpToPx
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.BarrageSkin
import com.kwai.sun.hisense.util.util.ScreenUtils

/**
 *弹幕皮肤 承载位置等信息
 */
class TextBarrageSkin(mTextBarrage: TextBarrage?, time: Long) : BarrageSkin() {
    var mTextBarrage: TextBarrage? = mTextBarrage

    var isMove = true

    companion object {
        private val START_PADDING = 56.dpToPx()
        private var PADDING_TOP = 24.dpToPx()

        val paddingTop: Int
            get() = PADDING_TOP
    }


    private fun getTopMargin(): Float {
        // Row 1 sits at START_PADDING and each further row adds PADDING_TOP; a null pathIndex
        // counts as row 1. For example, pathIndex 3 gives 56dp + 48dp.
        return START_PADDING.toFloat() + PADDING_TOP*((mTextBarrage?.pathIndex ?:1) - 1)
    }

    init {
        y = getTopMargin()
        // initSpeed reads mWidth, so the width must be set first.
        mWidth = mTextBarrage?.textWidth?:0
        mSpeed = initSpeed()
        resetX(time)
    }

    fun resetX(time: Long) {
        // Starts at the right edge and subtracts the distance covered since startTime. For
        // example, time 1000 with startTime 0 at speed 0.3 puts x at screen width − 300.
        x = ScreenUtils.getShortSide().toFloat() - (time - (mTextBarrage?.startTime ?: 0L)) * mSpeed
    }




    fun isChase(nextSkin: TextBarrageSkin): Boolean {
        if (mTextBarrage?.pathIndex != nextSkin.mTextBarrage?.pathIndex) {
            return false
        }
        if (mSpeed == 0f || nextSkin.mSpeed == 0f) { //有弹幕速度为0 视为追上
            return true

        } else if (nextSkin.x <= this.x + mWidth) { // 跟最后一排距离 小于其自身弹幕长度
            return true
        } else if (nextSkin.mSpeed <= mSpeed) { // 能力再强 速度赶不上
            return false
        } else {//都动只能看追的时间
            // t is the time nextSkin needs to close the gap to this skin's tail; t1 is the time
            // this tail needs to reach x=0. Example: gap 100 with speeds 0.5 vs 0.3 gives t = 500,
            // and a tail at 200 moving at 0.3 gives t1 ≈ 667, so it counts as a chase.
            val t = (nextSkin.x - (this.x + mWidth)) / (nextSkin.mSpeed - this.mSpeed)
            val t1 = (this.x + mWidth) / this.mSpeed
            return t < t1
        }
    }


    /**
     * 初始化 x轴 速度
     */
    private fun initSpeed(): Float {
        val duration = mTextBarrage?.duration ?: 0L

        // Covers the screen width plus the text width within duration, so the text fully leaves
        // the screen exactly when duration ends. A zero duration gives a still skin.
        return if (duration == 0L) {
            0f
        } else {
            (ScreenUtils.getShortSide() + mWidth).toFloat() / duration
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TextBarrageSkin) {
            return false
        }
        // If either side lacks an id, the skins are unequal.
        val t1Id = mTextBarrage?.commentId?.toLong() ?: return false
        val t2Id = other.mTextBarrage?.commentId?.toLong() ?: return false
        return t1Id == t2Id
    }

    override fun hashCode(): Int {
        return mTextBarrage?.commentId?.hashCode() ?: 0
    }
}
