/*
 * Turns each horizontal timeline scroll into a playback time. On every callback it syncs the
 * panel's scroll state, converts scrollX pixels to an exact duration, posts that value to the view
 * model, seeks the edit mediator there, and then lets the track group update sticker editability
 * at that offset. One SmartTime is reused across callbacks.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.multitrack.OnHorizontalScrollChangeListener
import com.kwai.sun.hisense.ui.new_editor.multitrack.TimelineScale
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import java.util.concurrent.TimeUnit

/**
 * 水平滚动事件监听器 - 将滚动位置换算为时间，并同步到预览、时间数据和字幕编辑状态
 *
 * @param panel 父Fragment，提供必要的数据访问和组件引用
 */
internal class HorizontalScrollListener(private val panel: EditPanelFragment) : OnHorizontalScrollChangeListener {
    // 复用SmartTime对象，避免滚动时频繁创建对象
    private val scrollTime = SmartTime(0.0, TimeUnit.MILLISECONDS)

    /**
     * 水平滚动变化回调
     *
     * 处理流程：
     * 1. 同步滚动状态
     * 2. 根据滚动位置计算对应的时间点
     * 3. 发布当前时间
     * 4. 同步更新视频预览到对应时间
     * 5. 更新字幕编辑状态
     */
    override fun onHorizontalScrollChanged(scrollX: Int, scrollY: Int) {
        // 第一步：同步滚动状态
        panel.syncScrollState()

        // 第二步：像素坐标转换为时间
        val newTime = TimelineScale.pxToDurationExact(scrollX.toDouble())

        // 第三步：发布当前时间
        panel.getEditorHelper().viewModel?.getDoubleLiveData()?.postValue(newTime)

        // 第四步：同步更新视频预览到对应时间点
        scrollTime.time = newTime
        // The mediator gets the same SmartTime instance on every scroll, and its time is
        // overwritten by the next scroll.
        panel.getEditMediator().seekTo(scrollTime)

        // 第五步：更新字幕编辑器的可编辑状态
        val trackEditGroup = panel.view?.findViewById<TrackEditGroup>(R.id.trackGroup)
        // If the track group view is not found, editability is not updated, but the seek has
        // already happened.
        if (trackEditGroup != null) {
            // The callback's segment may be null, and in that case a null id is passed to
            // setStickerEditable.
            trackEditGroup.scrollTo(scrollX) { isEditable, item: Segment? ->
                panel.getSubtitleCoordinator()?.setStickerEditable(item?.id, isEditable, false)
            }
        }
    }
}
