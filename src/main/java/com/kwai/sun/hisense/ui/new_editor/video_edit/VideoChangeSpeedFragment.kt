/*
 * Shows a speed ruler and a sound-speed checkbox for the video track, and keeps them in step with
 * the editor view model and the edit history. Ruler input goes to the view model's progressData,
 * to VideoTrackEditor and to a new history record. Checkbox input goes only to boolData and a
 * history record. Undo or redo comes back through onHistoryNodeChanged, which redraws the controls
 * and reapplies the speed. While the fragment is open it is the history callback; closing it hands
 * that role back to its parent.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import app.edittrack.VideoEditHistoryListener
import app.edittrack.VideoEditHistoryManager
import app.edittrack.VideoTrackEditor
import app.fragments.FragmentTransactions

class VideoChangeSpeedFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<VideoEditHistoryManager>(editorHelper), VideoEditHistoryListener {
    /**
     * Mirrors the checkbox and the view model's boolData, and is read as the sound flag whenever a
     * speed is applied or recorded.
     */
    private var applySoundSpeed = false
    /**
     * Track index passed to setTrackSpeed and stored in ruler history records; it starts at -1,
     * the same default as VideoEditHistoryNode.index.
     */
    private var historyIndex = -1

    override fun getHistoryManager(): VideoEditHistoryManager {
        // Both lookups are forced with !!, so this throws a NullPointerException unless the
        // preview controller and its history helper already exist; every listener below depends on
        // it.
        return editorHelper.getPreviewControllerOrNull()!!.getHistoryHelper()!!
    }

    /**
     * These three views are looked up on first use through requireView, so none of them may be
     * touched before onCreateView has returned a view.
     */
    val speedRulerView: EditChangeSpeedRulerView by lazy {
        requireView().findViewById<EditChangeSpeedRulerView>(R.id.change_speed_seek_bar)
    }
    val speedSwitch: CheckBox by lazy {
        requireView().findViewById<CheckBox>(R.id.speed_switch)
    }
    val downArrow: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.down_arrow)
    }

    fun bindListeners() {
        downArrow.setOnClickListener { v ->
            val parent: Fragment? = parentFragment
            if (parent != null) {
                // Hand history callbacks back to the parent before closing
                getHistoryManager().setCallback(parent as VideoEditHistoryListener)
                FragmentTransactions.detachFragmentAnimated(
                    parent.getChildFragmentManager(),
                    VideoChangeSpeedFragment::class.java.simpleName,
                    false
                )
            }
        }
        speedSwitch.setOnClickListener { v ->
            applySoundSpeed = !applySoundSpeed
            editorHelper.getViewModelOrNull()?.boolData?.setValue(applySoundSpeed)
            getHistoryManager().addRecord(
                VideoEditHistoryNode.Builder()
                    .withSpeed(speedRulerView.getCurrentValue())
                    .withApplySoundSpeed(applySoundSpeed).build()
            )
        }
        speedRulerView.setOnSeekRulerChangeListener(object : EditChangeSpeedRulerView.OnSeekRulerChangeListener {
            override fun onStartTrackingTouch(rulerView: EditChangeSpeedRulerView) {}
            override fun onProgressChanged(rulerView: EditChangeSpeedRulerView, progressValue: Float) {}
            // Work happens only when the drag ends, so one drag yields one setTrackSpeed call and
            // one history record, not one per progress step.
            override fun onStopTrackingTouch(rulerView: EditChangeSpeedRulerView) {
                editorHelper.getViewModelOrNull()?.progressData?.setValue(rulerView.getCurrentValue())

                VideoTrackEditor.INSTANCE.setTrackSpeed(editorHelper.getEditorServiceOrNull(), rulerView.getCurrentValue(), applySoundSpeed, historyIndex)
                getHistoryManager().addRecord(
                    VideoEditHistoryNode.Builder()
                        .withIndex(historyIndex)
                        .withSpeed(rulerView.getCurrentValue())
                        .withApplySoundSpeed(applySoundSpeed).build()
                )
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_change_speed_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        speedRulerView.setRange(0f, 0f, 8f, 0.2f)
        val scaleText: ArrayList<String> = ArrayList<String>()
        scaleText.add("0.1x")
        scaleText.add("2x")
        scaleText.add("4x")
        scaleText.add("6x")
        scaleText.add("8x")
        speedRulerView.setScaleText(scaleText)
        bindListeners()
        // From here on, history changes arrive at onHistoryNodeChanged until the down arrow hands
        // the callback back to the parent.
        getHistoryManager().setCallback(this)
        // Restores the ruler and checkbox from the view model, using 0 and false when the model or
        // its values are missing. setChecked does not fire the OnClickListener, so restoring the
        // checkbox neither flips applySoundSpeed nor adds a record.
        speedRulerView.setProgress(editorHelper.getViewModelOrNull()?.progressData?.value ?: 0f)
        applySoundSpeed = editorHelper.getViewModelOrNull()?.boolData?.value == true
        speedSwitch.setChecked(applySoundSpeed)
    }

    /**
     * Sets the checkbox, the flag and the ruler from the given node, then reapplies the speed
     * using the node's own index rather than historyIndex. This method adds no history record
     * itself.
     */
    override fun onHistoryNodeChanged(node: VideoEditHistoryNode) {
        speedSwitch.setChecked(node.isApplySoundSpeed)
        applySoundSpeed = node.isApplySoundSpeed
        speedRulerView.setProgress(node.speed)
        VideoTrackEditor.INSTANCE
            .setTrackSpeed(editorHelper.getEditorServiceOrNull(), node.speed, node.isApplySoundSpeed, node.index)
    }

    companion object
}
