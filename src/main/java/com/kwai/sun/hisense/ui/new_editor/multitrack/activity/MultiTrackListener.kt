/*
 * Handles gestures on the multi-track video layout and pushes their results into the panel's edit
 * mediator, subtitle adapter, timeline controller and undo history. Reordering and trimming follow
 * the same pattern: set the clip map to the current track map, change the mediator, adjust
 * subtitles, add a history record built from the old and current track maps, then clear the clip
 * map with null. A trim spans two callbacks: onClipStart stores a track copy in clipStartTrack,
 * and onClipEnd uses and clears it. Segment moves, track toggles and touch-interception changes
 * are forwarded to the scroll container.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import android.util.Log
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.multitrack.FrameScroller
import com.kwai.sun.hisense.ui.new_editor.multitrack.HorizontalScrollDispatcher
import com.kwai.sun.hisense.ui.new_editor.multitrack.HorizontallyState
import com.kwai.sun.hisense.ui.new_editor.multitrack.MultiVideoTrackLayout
import com.kwai.sun.hisense.ui.new_editor.multitrack.TimelineScale
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.sun.hisense.ui.new_editor.video_edit.IVideoEditTrackOpListener
import com.kwai.sun.hisense.ui.new_editor.video_edit.TrackHolder
import com.kwai.sun.hisense.ui.new_editor.video_edit.TrackInfo
import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditHistoryNode

/**
 * 多轨事件监听器 - 处理多轨道拖拽、选中和裁剪
 *
 * 核心职责：
 * 1. 拖拽控制：拖拽开始时暂停播放
 * 2. 片段管理：拖拽完成、选中状态切换、裁剪处理
 * 3. 编辑历史：记录拖拽和裁剪操作，支持撤销重做
 * 4. 滚动联动：触摸拦截状态和滚动行为控制
 *
 * @param panel 父Fragment，提供播放控制、编辑器、历史记录等核心功能
 */
internal class MultiTrackListener(private val panel: EditPanelFragment) : MultiVideoTrackLayout.MultiVideoTrackListener {
    // 裁剪操作的起始状态快照，用于编辑历史记录
    private var clipStartTrack: VideoTrackData? = null

    /**
     * 拖拽开始回调 - 暂停播放
     */
    override fun onDragStart() {
        // Playback is paused only when the panel has a playback controller.
        panel.getPlaybackController()?.setPlaying(false)
    }

    /**
     * 拖拽完成回调 - 处理片段重排序和编辑历史记录
     *
     * @param trackInfo 被拖拽的轨道数据
     * @param fromIndex 源轨道索引
     * @param toIndex 目标轨道索引
     *
     * 处理流程：
     * 1. 计算插入位置的时间偏移量
     * 2. 执行实际的片段重排序
     * 3. 更新所有相关数据结构
     * 4. 记录编辑历史用于撤销重做
     */
    override fun onDragComplete(
        trackInfo: VideoTrackData, fromIndex: Int, toIndex: Int
    ) {
        // 索引未变化时不处理
        val trackLayout = panel.view?.findViewById<MultiVideoTrackLayout>(R.id.multiTrack)
        // A missing layout or an unchanged index leaves the mediator, subtitles and history
        // untouched.
        if (trackLayout == null || fromIndex == toIndex) {
            return
        }

        // 计算源轨道在时间轴上的起始时间（用于字幕位置调整）
        val startTime: Long = trackLayout.getDurationBefore(fromIndex)

        // 计算目标插入位置的时间偏移量
        // 如果是向后拖拽，需要考虑源轨道移除后的位置偏移
        val targetStartTime: Long = trackLayout.getDurationBefore(if (toIndex > fromIndex) toIndex + 1 else toIndex)
        // 执行底层数据结构的实际重排序
        panel.getEditMediator().moveTrack(fromIndex, toIndex)
        // Both time offsets above are read before moveTrack changes the order. Moving right
        // queries index toIndex + 1, so 0 to 2 queries index 3; moving left queries toIndex
        // itself. After the move, the preview seeks to the moved track at its new index.
        panel.getEditMediator().seekToTrack(toIndex)

        // 保存状态快照用于编辑历史记录
        panel.updateClipMap(panel.getTrackMap())

        // 同步调整字幕位置以保持与视频轨道的对应关系
        panel.getSubtitleTrackAdapter()?.exchangeVideoSubtitles(trackInfo, startTime, targetStartTime)

        // 记录编辑历史，支持撤销重做功能
        panel.getEditorHelper()?.controller?.videoEditController?.let {
            // The record holds a copy of trackInfo, both indices and the old and current track
            // maps. The panel is passed cast to IVideoEditTrackOpListener.
            it.addRecord(
                VideoEditHistoryNode.Builder()
                .withExchangeHistoryNode(
                    TrackInfo(
                        trackInfo.copy(),
                        fromIndex,
                        toIndex,
                        panel.getOldTrackMap(),
                        panel.getTrackMap()
                    )
                ).build(), (panel as IVideoEditTrackOpListener)
            )
        }

        // 更新 UI 状态
        panel.notifyTracksChanged(true)
        // The clip map is cleared only after the history record has read both track maps.
        panel.updateClipMap(null)

    }

    /**
     * 轨道选中状态变化回调 - 处理选中指示和自动滚动
     *
     * @param preTrack 之前的选中轨道（可能为 null）
     * @param currentTrack 当前选中的轨道（可能为 null）
     *
     * 功能特性：
     * 1. 选中指示：通知时间线控制器当前选中状态
     * 2. 自动滚动：滚动位置超出选中轨道范围时滚动到轨道边缘
     * 3. 播放控制：选中时暂停播放
     */
    override fun onSelectTrackChanged(preTrack: VideoTrackData?, currentTrack: VideoTrackData?) {
        // Debug log of the newly selected track, which may be null.
        Log.d("jdoe_track", "onTrackSelectStateChange->:$currentTrack")
        val trackLayout = panel.view?.findViewById<MultiVideoTrackLayout>(R.id.multiTrack)

        // Without the layout, neither the timeline indicator nor the scroll position is updated.
        if (trackLayout == null) {
            return
        }

        // 通知时间线控制器更新选中状态指示器
        panel.getTimelineController()?.setPlayingAt(
            (currentTrack != null),
            trackLayout.selectedTrackIndex
        )

        // 处理选中状态变化
        if (currentTrack != null) {
            // 暂停播放避免干扰选中操作
            panel.getPlaybackController()?.setPlaying(false)

            // The !! makes a missing view or scroller throw here, after playback has already been
            // paused.
            val frameScroller = panel.view?.findViewById<FrameScroller>(R.id.frameScroller)!!
            val currentScrollX = frameScroller.scrollX
            // The selected track's left and right edges bound the scroll position, all in scroll
            // pixels.
            val minScrollX = trackLayout.selectedTrackLeft
            val maxScrollX = trackLayout.selectedTrackRight

            // 滚动位置超出选中轨道范围时，滚动到轨道边缘
            if (currentScrollX < minScrollX) {
                // Clamping example: with left 300 and right 900, scrollX 100 goes to 300, 1000
                // goes to 900, and 500 stays put. Fractional edges are truncated by toInt. A
                // deselection (null track) only updates the timeline indicator.
                frameScroller.scrollTo(minScrollX.toInt(), 0)
            }
            if (currentScrollX > maxScrollX) {
                frameScroller.scrollTo(maxScrollX.toInt(), 0)
            }
        }
    }


    /**
     * 转场点击回调 - 不做处理
     *
     * @param segment 被点击的片段
     */
    override fun onTransitionClick(segment: Segment) {
    }


    /**
     * 裁剪开始回调 - 记录裁剪前的状态快照
     *
     * @param videoTrackData 当前轨道数据
     * @param time 裁剪起始时间
     */
    override fun onClipStart(videoTrackData: VideoTrackData, time: SmartTime) {
        // This snapshot is the pre-trim state used for the subtitle adjustment and for the
        // history's old holder.
        clipStartTrack = videoTrackData.copy() // 保存裁剪前的状态快照
        panel.updateClipMap(panel.getTrackMap())
    }

    /**
     * 裁剪结束回调 - 应用裁剪结果并记录编辑历史
     *
     * @param clipState 裁剪状态（LEFT/RIGHT）
     * @param videoTrackData 裁剪后的轨道数据
     * @param trackIndex 轨道索引
     * @param startTimeRange 裁剪前的时间范围
     * @param endTimeRange 裁剪后的时间范围
     *
     * 处理流程：
     * 1. 应用裁剪到底层媒体引擎
     * 2. 调整相关的字幕位置
     * 3. 记录编辑历史支持撤销
     * 4. 更新UI状态
     */
    override fun onClipEnd(
        clipState: HorizontallyState, videoTrackData: VideoTrackData, trackIndex: Int,
        startTimeRange: TimeRange, endTimeRange: TimeRange
    ) {
        // 将裁剪结果应用到底层媒体引擎
        panel.getEditMediator().setTrackRange(
            trackIndex, TimelineScale.millisToSeconds(endTimeRange.start), TimelineScale.millisToSeconds(endTimeRange.duration)
        )

        // 根据裁剪方向设置播放位置
        if (clipState == HorizontallyState.LEFT) {
            // The mediator has already received endTimeRange's start and duration, converted from
            // milliseconds to seconds. A left trim then seeks to the track start and a right trim
            // to its end; any other state does not seek.
            panel.getEditMediator().seekToTrack(trackIndex)
        } else if (clipState == HorizontallyState.RIGHT) {
            panel.getEditMediator().seekToTrackEnd(trackIndex)
        }

        // 调整相关字幕位置以保持同步
        clipStartTrack?.let { oldTrack ->
            panel.getSubtitleTrackAdapter()?.adjustVideoDragSubtitles(oldTrack, startTimeRange, endTimeRange) { segment, isEditable ->
                val trackEditGroup = panel.view?.findViewById<TrackEditGroup>(R.id.trackGroup)
                // This callback acts only when the track group is currently showing the subtitle
                // adapter and a segment is given. Editable segments are opened for editing, and
                // others are deselected.
                val subtitleAdapter = panel.getSubtitleTrackAdapter()
                val adapter = trackEditGroup?.adapter
                if (adapter == subtitleAdapter && segment != null) {
                    if (isEditable) {
                        panel.getSubtitleCoordinator()?.editSegment(segment)
                    } else {
                        panel.getSubtitleCoordinator()?.setSegmentSelected(segment, false)
                    }
                }
            }

            // 更新
            panel.notifyTracksChanged(true)

            // Each holder pairs a track copy with its matching map: the trimmed track with the
            // current map and the snapshot with the old map.
            val currentTrackHolder = TrackHolder(videoTrackData.copy())
            currentTrackHolder.setClipMap(panel.getTrackMap())

            val oldTrackHolder = TrackHolder(oldTrack.copy())
            oldTrackHolder.setClipMap(panel.getOldTrackMap())
            // The record stores the trimmed holder first and the pre-trim holder second.
            panel.getEditorHelper()?.controller?.videoEditController?.let { controller ->
                controller.addRecord(
                    VideoEditHistoryNode.Builder()
                    .withTrackNodeMove(currentTrackHolder, oldTrackHolder)
                    .build(), (panel as IVideoEditTrackOpListener)
                )
            } // 添加移动操作到编辑历史
            // 重置裁剪映射
            panel.updateClipMap(null)

            // After this reset, an onClipEnd without a new onClipStart still updates the mediator
            // range and seek, but skips the subtitle, history and clip-map steps.
            clipStartTrack = null // 操作完成后清空快照
        }
    }


    /**
     * 片段移动回调 - 代理给 HorizontalScrollDispatcher 处理
     */
    override fun onSegmentMoved(
        fromIndex: Int, toIndex: Int, movedRight: Boolean, fromTrack: Boolean, toTrack: Boolean
    ) {
        // If the scroll container is not found, the move notification is dropped.
        panel.view?.findViewById<HorizontalScrollDispatcher>(R.id.scrollContainer)
            ?.onSegmentMoved(fromIndex, toIndex, movedRight, fromTrack, toTrack)
    }

    /**
     * 轨道切换回调 - 代理给 HorizontalScrollDispatcher 处理
     */
    override fun onTrackToggled(index: Int, toggled: Boolean) {
        // Dropped silently when the scroll container is not found.
        panel.view?.findViewById<HorizontalScrollDispatcher>(R.id.scrollContainer)
            ?.onTrackToggled(index, toggled)
    }

    /**
     * 事件拦截状态变化 - 控制滚动行为
     *
     * @param intercept 是否拦截事件
     *
     * 交互逻辑：
     * - 拦截时：禁止父容器拦截触摸事件，并禁用滚动
     * - 释放时：允许父容器拦截，并启用滚动
     */
    override fun onInterceptStateChanged(intercept: Boolean) {
        // 请求父容器不要拦截触摸事件，确保拖拽手势的连续性
        panel.view?.findViewById<HorizontalScrollDispatcher>(R.id.scrollContainer)?.let {
            // When intercept is true, the parent is blocked from intercepting and panel scrolling
            // is disabled; false reverses both.
            it.requestDisallowInterceptTouchEvent(intercept)
        }
        // 根据拦截状态控制滚动：拦截时禁止滚动，释放时启用滚动
        panel.setScrollEnabled(!intercept)
    }


    /**
     * 轨道选中回调 - 不做处理
     *
     * @param index 选中的轨道索引
     */
    override fun onTrackSelected(index: Int) {
    }
}
