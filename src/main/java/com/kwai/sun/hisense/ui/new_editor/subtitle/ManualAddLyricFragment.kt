/*
 * Lets the user time song lyrics against the playing video by tapping each line in turn.
 * onViewCreated builds the wheel, fills it with rows parsed from the song text, rewinds the
 * preview and registers for undo and redo callbacks. The first tap only starts playback. Later
 * taps stamp the selected row with the playhead time, insert a subtitle clip and advance the
 * wheel. Saved-subtitle events become history records, and onRecordApplied restores or clears row
 * timestamps when those records are redone or undone.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle

import app.analytics.KanasReporter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import caption.history.ManualCaptionHistoryHandler
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow
import com.kwai.sun.hisense.ui.message.model.SongDetail
import com.kwai.sun.hisense.ui.new_editor.BaseSubtitleEditorFragment
import com.kwai.sun.hisense.ui.new_editor.event.SaveSubtitleManaulEditingHistoryEvent
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.adapter.LyricsWheelAdapter
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.EditManualCaptionHistoryRecord
import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelView
import display.ScreenUtils
import app.fragments.FragmentTransactions
import com.kwai.sun.hisense.ui.new_editor.EditConfirmDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.process2.ResourcesHelper
import app.editor.effect.TextStickerConfig
import app.util8.ThreadUtils2
import app.editor.segment.TimelineClip
import java.util.ArrayList

/**
 * Receives lyric taps from the wheel adapter through onClickLyric and undo or redo notifications
 * from the caption history handler through onRecordApplied.
 */
class ManualAddLyricFragment(editorHelper: ImportVideoEditorHelper) :
    BaseSubtitleEditorFragment(editorHelper),
    LyricsWheelAdapter.ICallbackListener, ManualCaptionHistoryHandler.ManualCaptionListener {

    /**
     * Set only through create(), before the view exists, and read once in onViewCreated; when it
     * is null the wheel stays empty.
     */
    private var songDetail: SongDetail? = null

    /**
     * Each of these lazy lookups calls requireView(), so none may be touched before onCreateView
     * has returned the layout.
     */
    private val lyricWheelView by lazy {
        findLyricWheelView()
    }

    /**
     * Rows built by loadLyrics; the ordering checks read startTime from this list, while taps and
     * history changes write to the rows the wheel hands back.
     */
    private var lrcRows: List<LrcRow>? = null

    private var lyricsAdapter: LyricsWheelAdapter? = null

    private val closeView by lazy {
        findCloseView()
    }

    private val confirmView by lazy {
        findConfirmView()
    }

    private val backgroundView by lazy {
        findBackgroundView()
    }

    private val middleLineView by lazy {
        findMiddleLineView()
    }

    companion object {
        /**
         * Passed as the clip duration to setRangeStartAndDuration for every lyric inserted by a
         * tap.
         */
        const val defaultDuration = 10L
        const val keyLyricGuide = "key_lyric_guide"

        fun create(
            editorHelper: ImportVideoEditorHelper,
            songDetail: SongDetail?
        ): ManualAddLyricFragment {
            return ManualAddLyricFragment(editorHelper).apply {
                this.songDetail = songDetail
            }
        }
    }

    //开始编辑的回调
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView must run first, because it installs the adapter and resets the wheel data to an
        // empty list, which would wipe rows loaded earlier.
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadLyrics(songDetail)
        subtitleHelper?.changeSubtitleTrackScene(1)
        //恢复到开头
        editorHelper?.getEditorServiceOrNull()?.previewPlayer?.seek(0.0)

        // The !! requires the preview controller to be present; registering here routes undo and
        // redo of manual captions to onRecordApplied.
        editorHelper?.getPreviewControllerOrNull()?.getSubtitleInteractor()!!.also {
            it.setListener(this)
        }
        KanasReporter.reportElementShow("PANEL_ADD_LYRIC")
    }

    /**
     * Opting into the event bus lets onSaveSubtitleEditingHistoryEvent receive save events.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Reports the panel again each time it is shown after being hidden, not only on first
     * creation.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            KanasReporter.reportElementShow("PANEL_ADD_LYRIC")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lyric_manual_add, container, false)
    }

    /**
     * Stops playback and sets the subtitle track scene back to 0, undoing the scene 1 set in
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        editOpCallback?.setVideoPlay(false)
        subtitleHelper?.changeSubtitleTrackScene(0)
    }

    private fun findLyricWheelView(): WheelView<LrcRow> {
        return requireView().findViewById(R.id.lyric_wheel_view)
    }

    private fun findCloseView(): View {
        return requireView().findViewById(R.id.close_iv)
    }

    private fun findConfirmView(): View {
        return requireView().findViewById(R.id.confirm_iv)
    }

    private fun findBackgroundView(): View {
        return requireView().findViewById(R.id.background)
    }

    private fun findMiddleLineView(): View {
        return requireView().findViewById(R.id.middle_line)
    }

    private fun loadLyrics(songDetail: SongDetail?) {
        // Without a song the wheel keeps the empty data that initView set.
        if (null != lyricWheelView && null != songDetail) {
            lrcRows = buildLyricRows(songDetail)
            lyricWheelView.setWheelData(lrcRows)
            lyricWheelView.setSelection(0)
        }
    }

    /**
     * Never returns an empty list; with no usable lyric lines, one row is added with start and end
     * times of 0 and fixed text.
     */
    private fun buildLyricRows(songDetail: SongDetail): List<LrcRow> {
        val rows = mutableListOf<LrcRow>()
        rows.addAll(parseLyricRows(songDetail.mSongWords))
        if (rows.isEmpty()) {
            //构造一行无歌词
            LrcRow().apply {
                startTime = 0
                endTime = 0
                content = "暂无歌词"
            }.let {
                rows.add(it)
            }
        }
        return rows
    }

    /**
     * Splits on newlines and lets createRowsOnlyContent turn each line into zero or more rows,
     * keeping only non-null rows with non-empty content; for a non-null string split returns at
     * least one element, so the early return is reached only for null input.
     */
    fun parseLyricRows(lyricString: String?): List<LrcRow> {
        val lyricStrings = lyricString?.split("\n".toRegex())
        var rows: MutableList<LrcRow> = ArrayList()
        //歌词为空时直接返回空列表
        if (lyricStrings == null || lyricStrings.isEmpty()) {
            return rows
        }

        lyricStrings.forEach {
            val r = LrcRow.createRowsOnlyContent(it)
            if (r != null && r.isNotEmpty()) {
                for (row in r) {
                    if (row != null && !TextUtils.isEmpty(row.content)) {
                        rows.add(row)
                    }
                }

            }
        }
        return rows
    }

    /**
     * While visible, back is consumed and the user must confirm leaving instead of the fragment
     * closing at once.
     */
    override fun onBackPressed(): Boolean {
        if (isFragmentVisible) {
            showExitConfirmDialog()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Confirming deletes every manual subtitle before detaching, so abandoning discards all timed
     * lyrics; cancelling only reports and leaves the panel open.
     */
    fun showExitConfirmDialog() {
        EditConfirmDialog(
            activity
        ).setTitle(
            ResourcesHelper.getString(R.string.abandon_lyric_title)
        ).setConfirmText(
            ResourcesHelper.getString(R.string.ok)
        ).setCancelText(
            ResourcesHelper.getString(R.string.cancel)
        ).setOnConfirmClickListener {
            subtitleHelper?.deleteManualSubtitleList()
            FragmentTransactions.detachFragmentAnimated(
                activity!!.supportFragmentManager,
                ManualAddLyricFragment::class.java.simpleName,
                false
            )
            KanasReporter.reportOperationTask("ADD_LYRIC_CONFIRM")
        }.setOnCancelClickListener {
            KanasReporter.reportOperationTask("ADD_LYRIC_CANCEL")
        }.show()
    }

    private fun initView() {
        lyricsAdapter = LyricsWheelAdapter(context, this)
        lyricWheelView.setWheelAdapter(lyricsAdapter)
        // Five visible rows by default; the small-screen branch below lowers this to three.
        lyricWheelView.setWheelSize(5)
        lyricWheelView.setSelection(0)
        lyricWheelView.setSkin(WheelView.Skin.Holo)
        lyricWheelView.setWheelData(arrayListOf())
        lyricWheelView.setStyle(WheelView.Style().apply {
            bgColor = resources.getColor(R.color.transparent)
            holoBorderColor = resources.getColor(R.color.white)
            holoBorderWidth = -1
            holoDividerWidth = -1

            holoDividerHeight = 12
            itemHeight = 0.38f

            itemSpace = 16

            selectedTextColor = resources.getColor(R.color.white)
            selectedTextScale = 1f

            // Non-selected text is transparent, so only the selected row is readable against the
            // holo border.
            textColor = resources.getColor(R.color.transparent)

        })

        lyricWheelView.setWheelClickable(true)

        //关闭，确认后退出编辑歌词
        closeView.setOnClickListener {
            showExitConfirmDialog()
        }

        //确认按钮，退出编辑
        confirmView.setOnClickListener {
            // Unlike the close button, confirming detaches without deleting, so inserted subtitles
            // are kept.
            FragmentTransactions.detachFragmentAnimated(
                activity!!.supportFragmentManager,
                ManualAddLyricFragment::class.java.simpleName,
                false
            )
        }

        //列表首行显示到一半了，往下滑
        lyricWheelView?.postDelayed({
            // Runs 100 ms later, once the wheel has been laid out, and scrolls 10 dp over 50 ms.
            lyricWheelView?.smoothScrollBy(ScreenUtils.dpToPx(10f), 50)
        }, 100)

        //手机适配,调整歌词和中间线位置
        var height = activity?.findViewById<View>(R.id.playerViewLayoutContainer)?.height as Int
        // A height of 0 means the player container has not been measured yet, so the compact
        // layout is applied only to measured containers shorter than 340 dp.
        if (height > 0 && height < ScreenUtils.dpToPx(340f)) {
            backgroundView.layoutParams.height = ScreenUtils.dpToPx(100f)
            lyricWheelView.layoutParams.height = ScreenUtils.dpToPx(90f)
            lyricWheelView.setWheelSize(3)
            (middleLineView.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = ScreenUtils.dpToPx(65f)
            }.let {
                middleLineView.layoutParams = it
            }
        }
    }

    /**
     * Example: rows [A at 1000, B untimed, C untimed], B selected, playhead at 1500. B has no
     * timestamp, no row after it is timed, and A's 1000 does not exceed 1500, so B gets 1500 and a
     * clip starts there. With the playhead at 800, A's 1000 fails the check and the toast is shown
     * instead.
     */
    fun addLyricAtCursor() {
        editorHelper.getEditorServiceOrNull()?.previewPlayer?.let { previewPlayer ->
            LogManager.getTaggedLogger(TAG).debug("addLyric")
            if (!previewPlayer.isPlaying) {
                editOpCallback?.setVideoPlay(true)
            } else {
                val lrcIndex = lyricWheelView.currentPosition
                lyricWheelView.selectionItem?.let {
                    val currentTs =
                        editorHelper?.getViewModelOrNull()?.doubleData?.value!!.toLong()
                    val hasTimestamp = it.hasStartTimestamp()
                    val afterLrc = hasNoTimedRowsAfter(lyricWheelView.currentPosition)
                    val beforeLrc =
                        isOrderedBefore(lyricWheelView.currentPosition, currentTs)
                    if (!hasTimestamp && afterLrc && beforeLrc) {
                        it.startTime = currentTs
                        //刷新列表
                        lyricsAdapter?.notifyDataSetChanged()
                        // A fresh default subtitle config replaces the segment's config before the
                        // row text and timing are applied.
                        val mTimelineClip = editOpCallback?.getSegment(3)
                        mTimelineClip?.subtitleConfig =
                            TextStickerConfig.Companion.createDefaultItem(
                                3
                            ).subtitleConfig
                        mTimelineClip?.subtitleConfig?.text = it.content
                        mTimelineClip?.setRangeStartAndDuration(it.startTime, defaultDuration)
                        subtitleHelper?.insertManualSubtitle(mTimelineClip!!)

                        // Advances one row after 100 ms only if the fragment is still attached and
                        // the user has not moved the wheel meanwhile.
                        ThreadUtils2.postDelayed({
                            //仍停留在原行时，滚动一行
                            if (isAdded && lyricWheelView.currentPosition == lrcIndex) {
                                lyricWheelView.scrollByItem(1)
                            }
                        }, 100)


                    } else {
                        UiStringUtils.showToastText("歌词只能顺序添加", false)
                    }
                }
            }
        }

    }

    /**
     * True only if every row after lrcIndex has startTime of 0 or less. For the last index the
     * loop is empty and the result is true; an index past the end, or an empty or null list, gives
     * false.
     */
    private fun hasNoTimedRowsAfter(lrcIndex: Int): Boolean {
        if (lrcRows != null && lrcRows!!.size != 0 && lrcIndex + 1 <= lrcRows!!.size) {
            for (i in lrcIndex + 1 until lrcRows!!.size) {
                if (lrcRows!![i].startTime > 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * True if no earlier row starts after currentTs; untimed rows (0, or -1 after an undo) always
     * pass, and index 0 passes with an empty loop.
     */
    private fun isOrderedBefore(lrcIndex: Int, currentTs: Long): Boolean {
        if (lrcRows != null && lrcRows!!.size != 0 && lrcIndex < lrcRows!!.size) {
            for (i in 0 until lrcIndex) {
                if (lrcRows!![i].startTime > currentTs) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun onClickLyric() {
        addLyricAtCursor()
    }


    /**
     * Redo copies the time fields from the record's stored row; undo resets them to an empty
     * string and -1, so that row passes the ordering checks again.
     */
    override fun onRecordApplied(node: EditManualCaptionHistoryRecord, isRedo: Boolean) {
        //未添加到界面时不处理
        if (!isAdded) {
            return
        }

        //记录无效时不处理
        if (node.getLyricRow() == null || node.index < 0) {
            return
        }


        //设置时间戳
        val oldLrc = lyricWheelView.getWheelItem(node.index)
        oldLrc?.let {
            if (isRedo) {
                //重做，恢复记录中的时间戳
                it.startStrTime = (node.getLyricRow() as LrcRow).startStrTime
                it.startTime = (node.getLyricRow() as LrcRow).startTime
            } else {
                //撤销，清除时间戳
                it.startStrTime = ""
                it.startTime = -1
            }
        }

        //显示到中间
        val lastSelectedIndex = lyricWheelView.lastSelectedItemIndex
        // Redo selects the row after the record's index; undo selects one past the previously
        // selected index.
        if (isRedo) {
            lyricWheelView?.setSelection(node.index + 1)
        } else {
            lyricWheelView?.setSelection(lastSelectedIndex + 1)
        }

        //更新列表
        lyricWheelView.post {
            // Posted so the refresh runs after the selection change has been handled.
            lyricsAdapter?.notifyDataSetChanged()
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onSaveSubtitleEditingHistoryEvent(event: SaveSubtitleManaulEditingHistoryEvent) {
        // Events without a subtitle config produce no record.
        if (event.mSubtitleTextEffectConfig == null) {
            return
        }
        lyricWheelView?.let {
            //保存歌词
            val record = EditManualCaptionHistoryRecord()
            // Clamping with max(0, …) keeps the index non-negative, so the index check below
            // always holds and only a null wheel item leaves the row unset.
            record.setIndex(Math.max(0, it.findIndexByTime(event.mSubtitleTextEffectConfig.sourceRange.start)))
            val currentLrc = lyricWheelView.getWheelItem(record.index)
            if (record.index >= 0 && currentLrc != null) {
                // A copy is stored, so the time that redo later restores is the one read from the
                // wheel at this moment.
                record.setLyricRow(currentLrc.copy())
            }
            record.data = event.mSubtitleTextEffectConfig
            // The record's lastData is always an empty clip with zero ranges.
            val sanpshot = TimelineClip("", "", -1, TimeRange(0, 0), TimeRange(0, 0))
            record.lastData = sanpshot
            editorHelper?.getPreviewControllerOrNull()?.getSubtitleInteractor()?.also { handler ->
                handler.addRecord(record)
            }
        }


    }


}
