/*
 * Abstract ConstraintLayout base for game part views: subclasses must bind a RoomDranenexGameInfo,
 * and may override setTime, which does nothing by default.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo

abstract class DranenexBasePartView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    )

    /**
     * Returns this same instance typed as View, for callers that need a plain View.
     */
    val asView: View
        get() = this

    /**
     * 从 viewModel 中更新
     */
    abstract fun bindGameInfo(gameInfo: RoomDranenexGameInfo)

    open fun setTime(time: Long) {

    }
}
