/*
 * Drives the editor's playback bar. It inflates the controller layout, builds a PlaybackController
 * over the editor service, and wires the play/pause, backward, forward, undo and redo buttons to
 * that controller and to the view model's editor events. Playback ticks flow from the controller's
 * time listener into the minutes:seconds label. The fragment registers itself with
 * RootHistoryManager once its listeners are bound, unregisters in onDestroyView, and refreshes the
 * undo and redo enabled state whenever history changes. Host code can also drive playback through
 * setPlaying, stop and seekTo.
 */
package com.kwai.sun.hisense.ui.new_editor.play_control

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.history.HistoryStateChangeListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import app.font2.FontManager
import app.history.RootHistoryManager
import kotlin.math.floor
import app.editor.playback.PlaybackController
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.video.editorsdk2.PreviewPlayer

class VideoPlayControllerFragment(editorHelper: ImportVideoEditorHelper) :
    BaseEditorFragment(editorHelper), HistoryStateChangeListener {

    /**
     * Each view is looked up through requireView on first access, so these views may only be
     * touched once onCreateView has returned a view.
     */
    private val backwardView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_video_play_backward) }
    private val forwardView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_video_play_forward) }
    private val timeView: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_video_play_time) }
    /**
     * Nullable because the layout may lack this id; every use goes through a safe call.
     */
    private val switchControlView: ImageView? by lazy { requireView().findViewById<ImageView>(R.id.iv_video_switch_control) }
    private val undoView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.btn_undo) }
    private val redoView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.btn_redo) }
    /**
     * Null until initController runs in onViewCreated; until then the public methods below do
     * nothing.
     */
    private var playController: PlaybackController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_video_play_controller, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initController()
        bindClickListeners()
        backwardView.setImageDrawable(
            createStateDrawable(
                R.drawable.edit_bar_play_backward,
                R.drawable.edit_bar_play_backward_down
            )
        )
        forwardView.setImageDrawable(
            createStateDrawable(
                R.drawable.edit_bar_play_forward,
                R.drawable.edit_bar_play_forward_down
            )
        )
    }

    override fun onUndoStateChanged() {
        updateButtonStates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addListener in bindClickListeners, so the history manager stops calling
        // back into a fragment that has no view.
        RootHistoryManager.instance.removeListener(this)
    }

    /**
     * Both values are split by 60 into a whole part and a remainder. For example, 125.0 gives 2
     * and 5, shown as 02 and 05, and the total is formatted the same way.
     */
    private fun updateTimeText(currentTimeMs: Double, totalDurationMs: Double) {
        val currentMin = floor(currentTimeMs / 60.0).toInt()
        val currentSec = (currentTimeMs % 60).toInt()
        val totalMin = floor(totalDurationMs / 60.0).toInt()
        val totalSec = (totalDurationMs % 60).toInt()
        timeView.text = ResourceUtils.getString(R.string.time_message).format(
            formatTwoDigits(currentMin),
            formatTwoDigits(currentSec),
            formatTwoDigits(totalMin),
            formatTwoDigits(totalSec)
        )
    }

    private fun formatTwoDigits(value: Int): String {
        // Pads only single digits: 7 becomes 07, while 100 stays 100.
        return if (value < 10) "0$value" else "$value"
    }

    private fun bindClickListeners() {
        switchControlView?.setOnClickListener {
            // With a null controller nothing toggles, yet the event below is still reported.
            playController?.run {
                // A playing controller is paused and shows the pause icon; otherwise
                // showPlayButton starts playback and shows the play icon.
                if (isPlaying()) {
                    pause()
                    switchControlView?.setImageResource(R.drawable.edit_btn_pause_selector)
                } else {
                    showPlayButton()
                }
            }
            KanasReporter.reportOperationTask("EDIT_PLAY")
        }
        backwardView.setOnClickListener {
            // setPlaying(false) goes through showPauseButton, which calls pause() and shows the pause
            // icon before the seek.
            setPlaying(false)
            playController?.seekToTrackStart()
            KanasReporter.reportOperationTask("EDIT_BACKWARD")
        }
        forwardView.setOnClickListener {
            setPlaying(false)
            playController?.seekToNextTrack()
            KanasReporter.reportOperationTask("EDIT_FORWARD")
        }
        undoView.setOnClickListener {
            // A blocked edit returns early and reports no event.
            if (!disableEditWhileCounting()) return@setOnClickListener
            // The history's undo step is save(); undo() only clears the redo lists for a new record.
            editorModel.save()
            KanasReporter.reportOperationTask("EDIT_UNDO")
        }
        redoView.setOnClickListener {
            if (!disableEditWhileCounting()) return@setOnClickListener
            editorModel.redo()
            KanasReporter.reportOperationTask("EDIT_REDO")
        }
        // Button states are set once here before listening, then refreshed through
        // onUndoStateChanged.
        updateButtonStates()
        RootHistoryManager.instance.addListener(this)
    }

    // Returns false when the edit has to be blocked in the current state
    private fun disableEditWhileCounting(): Boolean {
        editorHelper.getViewModelOrNull()?.run {
            // Blocks only when the counter value is exactly 1 and the controller exists and is not
            // playing. With no controller, isPlaying() == false is false, so the edit goes ahead,
            // and with no view model it is also allowed.
            if (counterData?.value == 1 && playController?.isPlaying() == false) {
                setPlaying(false)
                return false
            }
        }
        return true
    }

    private fun updateButtonStates() {
        redoView.isEnabled = editorModel.canRedo()
        undoView.isEnabled = editorModel.canUndo()
    }

    private fun initController() {
        timeView.typeface = FontManager.getOswaldRegularFor(context)
        // Throws if the helper has no editor service yet, so the editor must be ready before this
        // view is created.
        val controller = PlaybackController(editorHelper.getEditorServiceOrNull()!!)
        playController = controller
        controller.setPlayTimeListener(object : OnPlayTimeChangeListener {
            override fun onPlayTimeChange(timeMS: Double) {
                // Each tick re-reads the project duration, so the total follows any duration
                // change.
                updateTimeText(timeMS, playController!!.getProjectDuration())
            }

            // Play and pause callbacks are ignored; the icon changes only through this fragment's
            // own methods.
            override fun onPlay(player: PreviewPlayer?) {
            }

            override fun onPause(player: PreviewPlayer?) {
            }
        })
        // Shows a zero position before the first tick arrives.
        updateTimeText(0.0, playController!!.getProjectDuration())
    }

    fun setPlaying(playing: Boolean) {
        if (playing) showPlayButton() else showPauseButton()
    }

    private fun showPlayButton() {
        playController?.play()
        switchControlView?.setImageResource(R.drawable.edit_btn_play_selector)
    }

    private fun showPauseButton() {
        playController?.pause()
        switchControlView?.setImageResource(R.drawable.edit_btn_pause_selector)
    }

    /**
     * Seeks to the start without pausing or changing the icon.
     */
    fun stop() {
        playController?.seekToStart()
    }

    fun seekTo(start: Double, duration: Double) {
        playController?.clampSeek(start, duration)
    }

    /**
     * Fetched anew on every access, and throws if the view model is missing.
     */
    private val editorModel get() = editorHelper.getViewModelOrNull()!!.editorEvents

    companion object {
        fun create(editorHelper: ImportVideoEditorHelper) = VideoPlayControllerFragment(editorHelper)
    }

}
