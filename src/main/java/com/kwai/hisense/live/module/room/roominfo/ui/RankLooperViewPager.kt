package com.kwai.hisense.live.module.room.roominfo.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.dpToPxRoundedInt
import com.kwai.hisense.live.data.model.RoomInfoConfigInfo
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager

/**
 * The room's gift-rank entry: one page a board, keyed 0 for the contribution board (who sent the
 * most gifts: today's and the all-time top avatar) and 1 for the charm board (who received the
 * most: today's and this week's top avatar). updateData hands in the room config that carries
 * the boards; every page shows the latest one.
 */
class RankLooperViewPager : LoopViewPager<Int> {

    private var currentInfo: RoomInfoConfigInfo? = null
    /** Each page view made so far and the board it shows, so new data can redraw them. */
    private val boundKeys = HashMap<View, Int>()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /** The room config last handed in, or null before any. */
    fun getCurrentInfo(): RoomInfoConfigInfo? = currentInfo

    /** Shows the boards of this config on every page; a null config keeps the last one. */
    fun updateData(info: RoomInfoConfigInfo?) {
        info ?: return
        currentInfo = info
        for ((view, key) in boundKeys) {
            bindItemView(key, view)
        }
    }

    override fun createItemView(container: ViewGroup?): View {
        val size = 20.dpToPxRoundedInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(6.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
        }
        row.addView(TextView(context).apply {
            id = View.generateViewId()
            setTextColor(Color.WHITE)
            textSize = 11f
        })
        repeat(2) {
            row.addView(KwaiImageView(context).apply {
                setBackgroundColor(Color.parseColor("#33FFFFFF"))
            }, LinearLayout.LayoutParams(size, size).apply { marginStart = 4.dpToPxRoundedInt() })
        }
        return row
    }

    override fun bindItemView(data: Int?, parentView: View) {
        val key = data ?: return
        boundKeys[parentView] = key
        val row = parentView as? LinearLayout ?: return
        val label = row.getChildAt(0) as TextView
        val first = row.getChildAt(1) as KwaiImageView
        val second = row.getChildAt(2) as KwaiImageView
        if (key == 0) {
            label.text = "贡献榜"
            first.bindUrl(currentInfo?.sendGiftBoard?.dailyTopAvatar)
            second.bindUrl(currentInfo?.sendGiftBoard?.totalTopAvatar)
        } else {
            label.text = "魅力榜"
            first.bindUrl(currentInfo?.recvGiftBoard?.dailyTopAvatar)
            second.bindUrl(currentInfo?.recvGiftBoard?.weeklyTopAvatar)
        }
    }
}
