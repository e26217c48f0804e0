/*
 * Tracks text barrages from one window to the next. onTextBarragesChanged compares each new window
 * list with the previous one kept in pendingTextBarrages and picks out the items that are shown.
 * It records those items in shownHistory and publishes a copy of them to visibleTextBarrages.
 * pendingTextBarrages is replaced at the end of every call, so the next call diffs against it.
 * onStateChanged empties it at END, so the window after that has nothing to compare with.
 * onWindowChanged only forwards the preceding item to preBarrageLiveData.
 */
package app.barrage6

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageStateViewModel

class TextBarrageViewModel : BarrageStateViewModel() {
    /**
     * Holds the window list from the previous onTextBarragesChanged call; membership is tested
     * with equals, not identity.
     */
    private val pendingTextBarrages = ArrayList<TextBarrage>()

    /**
     * Collects every item ever seen shown, without duplicates, checked through contains; only
     * clearShownHistory empties it.
     */
    private val shownHistory = ArrayList<TextBarrage>()
    private val shownTextBarrages = ArrayList<TextBarrage>()
    private val removedTextBarrages = ArrayList<TextBarrage>()

    /**
     * 文本弹幕正在渲染的堆积
     */
    val visibleTextBarrages = MutableLiveData<List<TextBarrage>>()

    val textBarrageList = MutableLiveData<List<TextBarrage>>()

    val preBarrageLiveData = MutableLiveData<BarrageItem>()

    fun clearShownHistory() {
        shownHistory.clear()
    }

    override fun onWindowChanged(preBarrage: BarrageItem) {
        preBarrageLiveData.value = preBarrage
    }

    override fun onTextBarragesChanged(textBarrages: List<TextBarrage>) {
        // These are emptied first so they hold only this call's results and nothing carries over
        // from the last window.
        shownTextBarrages.clear()
        removedTextBarrages.clear()

        for (item in pendingTextBarrages) {
            // 1. 不在当前弹幕区间的弹幕，视为需要清除的
            if (!textBarrages.contains(item)) {
                removedTextBarrages.add(item)
            }
        }

        for (item in textBarrages) {
            // 2. 筛选出当前区间内正在渲染的弹幕
            if (item.isShown) {
                shownTextBarrages.add(item)
                if (!shownHistory.contains(item)) {
                    shownHistory.add(item)
                }
            }

            // Example: previous [A, B], new [B, C], with B hidden and C shown. Step 1 removes A, C
            // is added as shown and then skipped here, and step 4 removes B.
            if (pendingTextBarrages.indexOf(item) == -1) continue // 3. 上一次区间没有的，不需要处理
            // 4. 仍在区间内但未展示的弹幕，视为需要清除的
            if (!item.isShown) {
                removedTextBarrages.add(item)
            }
        }

        // 更新文本弹幕渲染的堆积
        if (shownTextBarrages.size > 0) {
            // A copy is published so clearing shownTextBarrages on the next call does not change
            // the list observers hold.
            visibleTextBarrages.value = ArrayList(shownTextBarrages)
        }

        // 更新文本弹幕区间的堆积
        pendingTextBarrages.clear()
        pendingTextBarrages.addAll(textBarrages)
    }

    override fun onStateChanged(state: BarrageState) {
        super.onStateChanged(state)
        if (state.playStatus == BarrageState.PlayStatus.END) {
            pendingTextBarrages.clear()
        }
    }
}
