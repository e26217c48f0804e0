/*
 * Shows the characters a player has picked as a horizontal row of result cells. setResultCount
 * must be called first; it rebuilds the row with that many 32dp cells, each with centered white
 * 16sp text on a semi-transparent white background. setResults then fills the cells in order and
 * blanks every cell past the end of the list. With fewer picks than cells the trailing cells stay
 * empty, and picks beyond the cell count are not shown.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground

/**
 * 用于展示玩家所选键盘结果的控件类，需要在初始化时设定显示结果字段，否则不显示
 */
class TextResultView : LinearLayout {

    constructor(context: Context) : super(context) {
        applyOrientation(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyOrientation(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleParams: Int) : super(
        context,
        attributeSet,
        defStyleParams
    ) {
        applyOrientation(context)
    }

    fun applyOrientation(context: Context) {
        orientation = HORIZONTAL
    }

    /**
     * 展示结果字符
     * @param resultStr 字符数组
     */
    fun setResults(resultStr: ArrayList<String>) {
        // Until setResultCount has given a positive count there are no cells, so the method
        // returns early.
        if (resultCount < 1) {
            return
        }
        // Loops over the child cells, not over resultStr. For example, with 4 cells and ["A",
        // "B"], cells 3 and 4 are set to empty text.
        for (i in 0 until childCount) {
            if (i < resultStr.size) {
                (getChildAt(i) as? TextView)?.text = resultStr[i]
            } else {
                (getChildAt(i) as? TextView)?.text = ""
            }
        }
    }

    /**
     * 当前最大展示数量，在外部接入时必须初始化该字段，否则不显示
     */
    private var resultCount: Int = 0

    fun getCurrentMaxCount(): Int {
        return resultCount
    }

    /**
     * 初始化
     * @param resultCount 结果展示文本数量
     */
    fun setResultCount(resultCount: Int) {
        this.resultCount = resultCount
        // The old cells are removed first, so calling this again with a new count replaces the
        // cells instead of adding more.
        removeAllViews()
        for (i in 0 until resultCount) {
            val textView = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 16f
                setSolidBackground(8.dpToPxRoundedInt(), Color.parseColor("#33FFFFFF"))
            }
            val textLp = LinearLayout.LayoutParams(32.dpToPxRoundedInt(), 32.dpToPxRoundedInt())
            textLp.marginStart = 4.dpToPxRoundedInt()
            textLp.marginEnd = 4.dpToPxRoundedInt()
            addView(
                textView,
                textLp
            )
        }
    }
}
