/*
 * Arranges up to nine chorus participant views in fixed slots that are computed as fractions of
 * this view's size, and swaps or removes them with a short delay. The slot geometry lives in
 * itemInfos and is rebuilt on every size change. The occupied slots are tracked in childViews,
 * keyed by the index stored in each child's ChorusItemInfo rather than by list position. Removals
 * are posted to mainHandler 500 ms later. After clear() sets cleared, most methods return without
 * doing anything, and only the constructors set it back to false.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.chorus.ChorusController
import app.chorus.ChorusViewContainer
import chorus.ChorusItemInfo
import kotlin.math.min

class ChorusUserGroupView : FrameLayout, ChorusViewContainer {

    companion object {
        private const val MAX_CHILD_COUNT = 9
    }

    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * Set only by clear(), so a cleared group stays inert for the rest of its life.
     */
    private var cleared: Boolean = false

    /**
     * Slot geometry, one entry per slot index from 0 to 8, filled lazily or on size change.
     */
    private val itemInfos = ArrayList<ChorusItemInfo>(MAX_CHILD_COUNT)

    /**
     * Occupied slots; the order of this list does not match the slot numbers, so lookups go
     * through getChorusItemInfo()?.index.
     */
    private val childViews = ArrayList<ChorusController>(MAX_CHILD_COUNT)

    /**
     * Runs the delayed removals, and clear() cancels whatever is still pending on it.
     */
    var mainHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    override fun addViewAt(index: Int, childView: View) {
        if (cleared) return
        if (index < 0 || index >= MAX_CHILD_COUNT) return
        if (itemInfos.isEmpty()) {
            // If this runs before the first onSizeChanged, the sizes are still 0 and every rect is
            // empty; onSizeChanged later corrects the children through relayoutChildren.
            rebuildSlots()
        }
        if (childView !is ChorusController) return
        childViews.add(childView)
        val rect = itemInfos[index].rect
        addView(
            childView,
            LayoutParams(
                rect.width(),
                rect.height()
            )
        )
        // The true flag is the one used for a fresh placement and for relayout, as opposed to the
        // false used when a slot is reused.
        childView.setChorusItemInfo(itemInfos[index], true)
    }

    override fun setViewAt(childView: View, index: Int) {
        if (cleared) return
        if (childView !is ChorusController) return
        // The slot must already be occupied; otherwise the new view is silently dropped.
        val view = childViews.find { it.getChorusItemInfo()?.index == index } ?: return
        val itemInfo = view.getChorusItemInfo() ?: return
        val rect = itemInfo.rect
        addView(
            childView,
            FrameLayout.LayoutParams(
                rect.width(),
                rect.height()
            )
        )
        childView.setChorusItemInfo(itemInfo, false)
        val oldView = view as View
        // The replacement starts at the old view's current coordinates, which may differ from the
        // slot rect if the old view was moved.
        childView.x = oldView.x
        childView.y = oldView.y
        view.bindPartner(childView)
        childViews.remove(view)
        // Clears the old view's completion handler before it is destroyed 500 ms later.
        view.setOnCompleteCallback {}
        mainHandler.postDelayed({
            view.destroy()
            removeView(view as View)
        }, 500)
        childViews.add(childView)
        // The replacement stops itself as soon as it signals a start.
        childView.setOnStartCallback {
            childView.stop()
        }
    }

    override fun getChorusAt(index: Int): ChorusController? {
        // 根据 index 找到对应的对象
        val findIndex = childViews.indexOfFirst { it.getChorusItemInfo()?.index == index }
        return if (findIndex == -1) null else childViews[findIndex]
    }

    override fun clear() {
        // Cancels pending delayed removals so none of them runs on views that are about to be
        // destroyed here.
        mainHandler.removeCallbacksAndMessages(null)
        val count = childCount
        for (i in 0 until count) {
            (getChildAt(i) as? ChorusController)?.destroy()
        }
        removeAllViews()
        cleared = true
    }

    fun addChorusView(childView: View) {
        if (cleared) return
        // A full list means all nine slots are taken, and getCurrentIndex would also return -1.
        if (childViews.size == MAX_CHILD_COUNT) return
        if (itemInfos.isEmpty()) {
            rebuildSlots()
        }
        if (childView !is ChorusController) return
        val index = getCurrentIndex()
        if (index == -1) return
        childViews.add(childView)
        val rect = itemInfos[index].rect
        addView(
            childView,
            LayoutParams(
                rect.width(),
                rect.height()
            )
        )
        childView.setChorusItemInfo(itemInfos[index], true)
    }

    fun refreshViewAt(index: Int) {
        if (cleared) return
        // Looks up the view by slot index, then rewrites that same index and reapplies the
        // unchanged item info with the false flag.
        val childView = getChorusAt(index) ?: return
        if (childView.getChorusItemInfo() == null) return
        childView.setOnCompleteCallback {}
        childView.getChorusItemInfo()!!.index = index
        childView.setChorusItemInfo(childView.getChorusItemInfo()!!, false)
        childView.setOnStartCallback {
            childView.stop()
        }
    }

    override fun setCurrentIndex(index: Int) {
        // Despite its name, this removes the view in the given slot, freeing that slot for
        // getCurrentIndex right away even though the view itself stays on screen for another 500
        // ms.
        val view = childViews.find { it.getChorusItemInfo()?.index == index } ?: return
        // 播放完毕动画，并且移除对象
        view.setOnCompleteCallback {}
        childViews.remove(view)
        mainHandler.postDelayed({
            view.destroy()
            removeView(view as View)
        }, 500)
    }

    override fun getCurrentIndex(): Int {
        // Returns the lowest free slot; for example, with slots 0, 1 and 3 occupied it returns 2.
        for (index in 0 until MAX_CHILD_COUNT) {
            val find = childViews.indexOfFirst { it.getChorusItemInfo()?.index == index }
            if (find == -1) return index
        }
        // 没有空位，返回 -1
        return -1
    }

    fun getMListChildView(): ArrayList<ChorusController> {
        return childViews
    }

    // 根据控件尺寸计算指定 slot 的位置信息
    private fun createSlotInfo(index: Int): ChorusItemInfo {
        val size = min(viewWidth, viewHeight)
        var left: Float
        var top: Float
        var itemWidth: Float
        var itemHeight: Float
        when (index) {
            0 -> {
                left = (viewWidth - size * 0.71428573f) / 2.0f
                top = viewHeight * 0.083333336f
                itemWidth = size * 0.71428573f
                itemHeight = size * 0.71428573f
            }
            1 -> {
                left = viewWidth * 0.16f
                top = viewHeight * 0.53571427f
                itemWidth = viewWidth * 0.176f
                itemHeight = viewHeight * 0.43452382f
            }
            2 -> {
                left = viewWidth * 0.6666667f
                top = viewHeight * 0.51785713f
                itemWidth = viewWidth * 0.176f
                itemHeight = viewHeight * 0.43452382f
            }
            3 -> {
                left = viewWidth * 0.16533333f
                top = viewHeight * 0.083333336f
                itemWidth = viewWidth * 0.16f
                itemHeight = viewHeight * 0.4047619f
            }
            4 -> {
                left = viewWidth * 0.67733335f
                top = viewHeight * 0.083333336f
                itemWidth = viewWidth * 0.16f
                itemHeight = viewHeight * 0.4047619f
            }
            5 -> {
                left = viewWidth * 0.016f
                top = 0f
                itemWidth = viewWidth * 0.14933333f
                itemHeight = viewHeight * 0.3809524f
            }
            6 -> {
                left = viewWidth * 0.85333335f
                top = viewHeight * 0.44047618f
                itemWidth = viewWidth * 0.14933333f
                itemHeight = viewHeight * 0.3809524f
            }
            7 -> {
                left = 0f
                top = viewHeight * 0.44047618f
                itemWidth = viewWidth * 0.14933333f
                itemHeight = viewHeight * 0.3809524f
            }
            8 -> {
                left = viewWidth * 0.8373333f
                top = 0f
                itemWidth = viewWidth * 0.14933333f
                itemHeight = viewHeight * 0.3809524f
            }
            else -> {
                left = (viewWidth - size * 0.71428573f) / 2.0f
                top = viewHeight * 0.083333336f
                itemWidth = size * 0.71428573f
                itemHeight = size * 0.71428573f

            }
        }
        // Each coordinate is truncated to Int separately, so the right and bottom edges can end up
        // one pixel off from left plus width.
        val itemInfo = ChorusItemInfo(
            rect
                = Rect(
                left.toInt(),
                top.toInt(),
                (left + itemWidth).toInt(),
                (top + itemHeight).toInt()
            ),
            index = index,
            groupWidth = viewWidth,
            groupHeight = viewHeight
        )
        return itemInfo
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // The slots must be rebuilt first, because relayoutChildren reads the fresh itemInfos.
        rebuildSlots()

        relayoutChildren()
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        clipChildren = false
        cleared = false
    }

    private fun rebuildSlots() {
        if (cleared) return
        itemInfos.clear()
        // 创建对象的位置，需要先根据屏幕信息，创建默认的节点位置，节点是固定的
        for (index in 0 until MAX_CHILD_COUNT) {
            itemInfos.add(createSlotInfo(index))
        }
    }

    private fun relayoutChildren() {
        if (cleared) return
        childViews.forEachIndexed { index, view ->
            view?.setChorusItemInfo(itemInfos[view.getChorusItemInfo()?.index ?: index], true)
        }
    }
}
