/*
 * Shows a panel that adjusts the volume and the time offset of one voice barrage, and sends each
 * user change at once to the optional callbacks and the panel's barrage manager. onViewCreated
 * parses the arguments into the view model, whose LiveData then drive the volume seek bar and the
 * offset slider. The two change flags set by the listeners decide, in dismissWithMode, whether an
 * alignment result is reported and submitted. An EventBus event and a play-progress check both run
 * the same panel transaction for the current barrage. On dismissal the operate panel is reopened
 * unless an entry flag says otherwise.
 */
package com.kwai.barrage.module.feed.barrage.ui.produce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.common.ui.ui.view.AudioAlignmentProgress
import analytics.events.EventLogger
import com.kwai.sun.hisense.util.util.ScreenUtils
import app.feed.state.ForegroundTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.VoiceBarrageViewModel
import app.font2.FontManager
import com.kwai.barrage.extension.dpToPx
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData

class WorkOwnerBarrageAdjustFragment : BarrageBaseOperateFragment() {
    companion object FACTORY {
        /**
         * Builds the fragment, hands it to showPanel through a creator that returns that same
         * instance, then adds the two entry flags to its arguments.
         */
        fun newInstance(
            activity: FragmentActivity?, barrage: VoiceBarrage?,
            isFromBarrageLibrary: Boolean = false,
            isFromBarrageComment: Boolean = false,
        ): WorkOwnerBarrageAdjustFragment {
            val fragment = WorkOwnerBarrageAdjustFragment()
            BarrageBaseOperateFragment.showPanel(activity, barrage,
                object : BarrageBaseOperateFragment.PanelCreatorCallback {
                    override fun createFragment(): Fragment = fragment
                })
            // showPanel gives the fragment a fresh bundle holding the barrage; the flags join it.
            val arguments = fragment.arguments ?: Bundle()
            arguments.putBoolean("is_from_barrage_library", isFromBarrageLibrary)
            arguments.putBoolean("is_from_BARRAGE_COMMENT", isFromBarrageComment)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Gives null when the activity is missing, finishing or destroyed, the fragment is detached,
     * or there is no context; otherwise it gives a view model scoped to this fragment. Because
     * lazy keeps its first result, that first access decides for the fragment's whole life.
     */
    private val viewModel by lazy {
        if (activity == null
            || activity?.isFinishing == true
            || activity?.isDestroyed == true
            || isDetached
            || context == null
        ) null
        else ViewModelProvider(this).get(VoiceBarrageViewModel::class.java)
    }

    /**
     * Each of these getters runs findViewById through requireView on every access, so they work
     * only while the fragment has a view.
     */
    private val mTextSetLeftOffset get() = requireView().findViewById<ImageView>(R.id.iv_left_offset)
    private val mTextSetRightOffset get() = requireView().findViewById<ImageView>(R.id.iv_right_offset)
    private val mTextOffsetValue get() = requireView().findViewById<TextView>(R.id.offset_value)
    private val mBarrageOffsetProgress get() = requireView().findViewById<AudioAlignmentProgress>(R.id.offset_progress)
    private val progressBarrageVolume get() = requireView().findViewById<HisenceSeekBar>(R.id.progress_volume)
    private val textBarrageVolume get() = requireView().findViewById<TextView>(R.id.text_volume)

    /**
     * These two flags are set only by user input. If both are still false, dismissWithMode reports
     * null instead of an offset pair.
     */
    private var isVolumeChanged: Boolean = false
    private var isOffsetChanged: Boolean = false

    /**
     * The observer is held in a field so that dismissWithMode can remove the same instance that
     * observeLiveData added.
     */
    private val voiceBarrageObserver = Observer<List<VoiceBarrage>> { onBarragesUpdated(it) }
    private var rootLayout: View? = null

    var onAlignmentDone: ((Pair<Long, Long>?) -> Unit)? = null
    var onVolumeConfirm: ((Long, Int) -> Unit)? = null
    var onOffsetConfirm: ((Long, Long) -> Unit)? = null

    /**
     * Detaches the barrage-list observer before the panel closes, so list updates no longer reach
     * onBarragesUpdated.
     */
    override fun dismissWithMode(i: Int) {
        operateViewModel?.allVoiceBarrages?.removeObserver(voiceBarrageObserver)
        super.dismissWithMode(i)
        if (!isVolumeChanged && !isOffsetChanged) onAlignmentDone?.invoke(null)
        else {
            viewModel?.let { vm ->
                vm.currentBarrage?.let { barrage ->
                    val offsetInfo = vm.getStartAndOffset()
                    onAlignmentDone?.invoke(offsetInfo)
                    panelViewModel?.barrageManager?.updateTiming(barrage.commentId, offsetInfo?.first ?: 0L, offsetInfo?.second ?: 0L)
                }
            }
            viewModel?.submitAlignment()
        }

        // Return to the operate panel unless opened from a barrage card or a comment
        if (viewModel?.isFromBarrageLibrary == true) return
        if (viewModel?.isFromBarrageComment == true) return
        viewModel?.currentBarrage?.let { barrage ->
            BarrageOperatePanelFragment.launch(
                activity, barrage,
                panelViewModel?.currentVoiceBarrage == barrage,
                false,
                true,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View = super.onCreateView(inflater, group, bundle).let { v ->
        inflater.inflate(R.layout.fragment_barrage_work_owner_adjust, group, false).also { view ->
            rootLayout = view.findViewById(R.id.root_layout)
            // The height keeps a 240:367 ratio to the screen width less 8dp. For example, with a
            // width of 1080 and 8.dpToPx() giving 24, the height is 1056 * 240 / 367, which is 690
            // after integer division.
            rootLayout?.layoutParams?.height = (ScreenUtils.getScreenWidth(inflater.context) - 8.dpToPx()) * 240 / 367
            // EventBus throws when the same subscriber registers twice, so registration is guarded
            // here. The matching unregister is in onDestroyView.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(v: View, bundle: Bundle?) {
        super.onViewCreated(v, bundle)
        // Arguments are parsed before anything else, so the current barrage and entry flags are
        // set before the observers, listeners and play-progress check read them.
        viewModel?.parseBundle(arguments)
        setVolumeTypeface()
        observeLiveData()
        bindListeners()

        viewModel?.currentBarrage?.let { barrage ->
            val time = ForegroundTracker.getInstance().session.getPlayProgressMs().toLong()
            // If playback is already past the barrage's end time when the view opens, the same
            // transaction as the state-3 event is run.
            if (time > barrage.getEndTime())
                panelViewModel?.doBarrageActionsTransaction(barrage, listOf(1), true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // An id of 0 is ignored. Otherwise the transaction runs only when the event matches the
        // current barrage's commentId and has state 3.
        if (event.id != 0L) {
            val id = event.id
            val state = event.state

            val pendingBarrage = viewModel?.currentBarrage
            if (pendingBarrage != null
                && id == pendingBarrage.commentId
                && state == 3
            ) panelViewModel?.doBarrageActionsTransaction(pendingBarrage, listOf(1), true)
        }
    }

    /**
     * Maps an offset value to slider progress at 100 per 1000. For example, 450 becomes 45 and -30
     * becomes -3, since integer division truncates. Null is treated as 0, and the label is hidden
     * at 0.
     */
    private fun updateOffsetValue(value: Int?) {
        val progress = (value ?: 0) * 100 / 1000
        // Progress is set only when it differs, so a value that came from the slider itself is not
        // written back.
        if (mBarrageOffsetProgress.getProgress() != progress)
            mBarrageOffsetProgress.setProgress(progress)
        if ((value ?: 0) == 0) mTextOffsetValue.visibility = View.GONE
        else mTextOffsetValue.visibility = View.VISIBLE
        mTextOffsetValue.text = formatOffsetText(value ?: 0)
    }

    private fun onBarragesUpdated(newList: List<VoiceBarrage>?) {
        // Stops once the view model marks the API comment id as valid. Until then, every list
        // entry with the current commentId replaces the held barrage.
        if (viewModel?.apiCommentIdValid == true || newList == null) return

        for (newBarrage in newList) {
            if (newBarrage.commentId ==
                viewModel?.currentBarrage?.commentId
            ) {
                viewModel?.setBarrage(newBarrage)
                viewModel?.apiCommentIdValid = newBarrage.isApiCommentIdValid()
            }
        }
    }

    /**
     * A muted barrage has its state updated only after an offset or volume change has been made.
     */
    private fun cancelMuteBarrage(barrage: VoiceBarrage) {
        if ((isOffsetChanged || isVolumeChanged)
            && barrage.isMute
        ) panelViewModel?.updateBarrageState(barrage.commentId)
    }

    private fun bindListeners() {
        mTextSetLeftOffset.setOnClickListener {
            isOffsetChanged = true
            viewModel?.offsetBackward()
            confirmOffset()
        }

        mTextSetRightOffset.setOnClickListener {
            isOffsetChanged = true
            viewModel?.offsetForward()
            confirmOffset()
        }

        mBarrageOffsetProgress.setOnProgressListener(
            object : AudioAlignmentProgress.OnProgressListener {
                override fun onProgressDone(i: Int, z: Boolean) {
                    confirmOffset()
                }

                // Slider progress becomes an offset at 1000 per 100; for example, 45 sets 450.
                // This is the inverse of updateOffsetValue.
                override fun onProgressUpdate(i: Int) {
                    isOffsetChanged = true
                    viewModel?.setOffset(i * 1000 / 100)
                }
            })
        // Centres the offset label under the slider position that the progress view reports.
        mBarrageOffsetProgress.setonTranslateListener {
            moveOffsetIndicator(it)
        }

        progressBarrageVolume.setOnProgressChangedListener(
            object : HisenceSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    bar: HisenceSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // The label and view-model volume follow every change, including progress set
                    // by the LiveData observer. Only user drags mark the volume as changed and
                    // push it out.
                    textBarrageVolume.text = progress.toString()
                    viewModel?.volume = progressBarrageVolume.progress

                    if (fromUser) {
                        isVolumeChanged = true
                        confirmVolume()
                    }
                }

                override fun onStartTrackingTouch(
                    bar: HisenceSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                }

                // When both entry flags are set, the library flag wins for the "pos" value, the
                // same choice confirmOffset makes.
                override fun onStopTrackingTouch(
                    bar: HisenceSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        val bundle = Bundle()
                        bundle.putString(
                            "pos",
                            if (viewModel?.isFromBarrageLibrary == true) "danmu_card"
                            else if (viewModel?.isFromBarrageComment == true) "comment"
                            else "danmu_panel"
                        )
                        EventLogger.logEvent("VOCAL_SLIDE_BUTTON", bundle)
                    }
                }
            })
    }

    private fun moveOffsetIndicator(i: Int) {
        // For example, with a slider width of 600 and a position of 450, the label shifts by 150.
        mTextOffsetValue.translationX = i.toFloat() - mBarrageOffsetProgress.width.toFloat() / 2.0f
    }

    private fun observeLiveData() {
        val barrageLiveData = viewModel?.barrageLiveData
        if (barrageLiveData != null) {
            barrageLiveData.observeLiveData(viewLifecycleOwner) {
                if (it != null)
                    // A barrage without a stored UI volume shows 70.
                    progressBarrageVolume.progress = it.barrageInfo?.audioInfo?.uiVolume ?: 70
            }
        }

        viewModel?.offsetLiveData?.observe(viewLifecycleOwner) { updateOffsetValue(it) }
        operateViewModel?.allVoiceBarrages?.observe(viewLifecycleOwner, voiceBarrageObserver)
    }

    private fun setVolumeTypeface() {
        textBarrageVolume.typeface = FontManager.getOswaldRegular()
    }

    private fun formatOffsetText(i: Int): String {
        // The sign picks the string resource and the absolute value fills it; for example, -200
        // uses whale_barrage_offset_front with "200". Zero returns a fixed literal.
        return if (i < 0) getString(R.string.whale_barrage_offset_front, kotlin.math.abs(i).toString())
        else if (i > 0)
            getString(R.string.whale_barrage_offset_delay, kotlin.math.abs(i).toString())
        else
            "\u4eba\u58f0\u5bf9\u9f50"
    }

    /**
     * Logs the slider event, then sends the view model's computed offset for the current barrage
     * to the callback and the barrage manager.
     */
    private fun confirmOffset() {
        val bundle = Bundle()
        bundle.putString(
            "pos",
            if (viewModel?.isFromBarrageLibrary == true) "danmu_card"
            else if (viewModel?.isFromBarrageComment == true) "comment"
            else "danmu_panel"
        )
        EventLogger.logEvent("ALIGNMENT_ADJUST_SLIDER_BUTTON", bundle)

        viewModel?.currentBarrage?.let { barrage ->
            cancelMuteBarrage(barrage)
            onOffsetConfirm?.invoke(barrage.commentId, viewModel?.computeOffset()!!)
            panelViewModel?.barrageManager?.updateLocalOffsetTime(barrage.commentId, viewModel?.computeOffset()!!)
        }
    }

    /**
     * Sends the seek bar's current progress, not a view-model value, as the barrage's volume.
     */
    private fun confirmVolume() {
        viewModel?.currentBarrage?.let { barrage ->
            cancelMuteBarrage(barrage)
            onVolumeConfirm?.invoke(barrage.commentId, progressBarrageVolume.progress)
            panelViewModel?.barrageManager?.setVolume(barrage.commentId, progressBarrageVolume.progress)
        }
    }
}
