package com.kwai.sun.hisense.ui.editor.timbre.lyric

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.math.max

/**
 * @Description: 平滑滚动
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateTimeForScrolling(dx: Int): Int {
        /*处理参数*/
        var dx = dx
        // A distance of 5000 is passed to super.calculateTimeForScrolling as 3000. The result is never below 150.
        if (dx > 3000) {//处理最大距离
            dx = 3000
        }
        /*调用父类的方法*/
        /*返回计算好的时间*/
        return max(super.calculateTimeForScrolling(dx), 150)
    }

}
