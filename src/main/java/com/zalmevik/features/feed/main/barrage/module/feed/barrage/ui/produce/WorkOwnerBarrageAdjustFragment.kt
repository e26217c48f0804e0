/*
 * The fragment is a panel where the owner of a work adjusts one voice barrage's alignment offset
 * and its volume. The fragment arguments say where the panel was opened from, and a
 * VoiceBarrageViewModel parses them. That view model's live data drive the offset progress bar,
 * the offset label and the volume seek bar. Taps and drags write back into the view model and
 * notify the barrage view model and any listeners that are set. Two flags record whether the user
 * changed anything. On dismissal they decide whether the final offset is committed and submitted,
 * and then the operate panel may be reopened for the same barrage.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce

import app.analytics.KanasReporter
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
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.VoiceBarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.ui.ui.view.AudioAlignmentProgress
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import anim.BarrageFragmentFilter
import app.font2.FontManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.feed.state.ForegroundTracker
import app.ui.util.dpToPxInt
import kotlin.math.abs

/**
 * 作品主人作品下的弹幕调整/编辑弹幕界面
 */
class WorkOwnerBarrageAdjustFragment : BarrageBaseOperateFragment() {
    /**
     * These views are found through requireView, so the first read before the view exists throws.
     * Each read looks them up again, so they follow the current view when it is recreated.
     */
    private val leftOffsetIcon: ImageView get() = run {
        findLeftOffsetIcon()
    }
    private val rightOffsetIcon: ImageView get() = run {
        findRightOffsetIcon()
    }        //偏移加
    private val offsetValueView: TextView get() = run {
        findOffsetValue()
    }//偏移数值
    private val offsetProgressView: AudioAlignmentProgress get() = run {
        findOffsetProgress()
    }  //偏移进度条
    private val volumeSeekBar: HisenceSeekBar get() = run {
        findVolumeSeekBar()
    }//音量调整seekBar
    private val volumeText: TextView get() = run {
        findVolumeText()
    }//音量数值
    /**
     * Created once by lazy. If the first read happens while the fragment is detached, has no
     * context, or its activity is finishing or destroyed, null is cached for good and every later
     * viewModel?. call does nothing.
     */
    private val viewModel: VoiceBarrageViewModel? by lazy {
        if (!isDetached && context != null) {
            val ac = activity
            if (ac != null && !ac.isFinishing && !ac.isDestroyed) {
                ViewModelProvider(this).get(VoiceBarrageViewModel::class.java)
            } else {
                null
            }
        } else {
            null
        }
    }
    /**
     * Assigned in onCreateView, which also sets its height.
     */
    var rootLayout: View? = null
    /**
     * Set only through the setters below; while null, the matching step in commitOffset or
     * commitVolume skips its callback.
     */
    private var onOffsetChangedListener: ((audioId: Long, offset: Long) -> Unit)? = null
    private var onVolumeChangedListener: ((audioId: Long, volume: Int) -> Unit)? = null
    /**
     * On dismissal it receives the view model's startAndOffset pair if the user changed something,
     * or null otherwise.
     */
    private var onOffsetCommittedListener: ((Pair<Long, Long>?) -> Unit)? = null

    // 用户拖动过音量
    private var touched = false

    // 用户调整过偏移
    private var adjustedByUser = false

    /**
     * Only while the current barrage's API comment id is not yet valid, this finds the list item
     * with the same commentId, makes it the current barrage and copies its validity flag. Once the
     * flag is true, later lists are ignored.
     */
    private val barrageListObserver = Observer<List<VoiceBarrage>> { list ->
        val barrage = viewModel?.isApiCommentIdValid()
        if (barrage != true) {
            for (item in list) {
                if (item.commentId == viewModel?.currentBarrage?.commentId) {
                    viewModel?.setCurrentBarrage(item)
                    viewModel?.setApiCommentIdValid(item.isApiCommentIdValid)
                }
            }
        }
    }

    /**
     * Each setter replaces any earlier listener, and passing null clears it.
     */
    fun setOffsetChangedListener(listener: ((audioId: Long, offset: Long) -> Unit)?) {
        onOffsetChangedListener = listener
    }

    fun setVolumeChangedListener(listener: ((audioId: Long, volume: Int) -> Unit)?) {
        onVolumeChangedListener = listener
    }

    fun setOffsetCommittedListener(listener: ((Pair<Long, Long>?) -> Unit)?) {
        onOffsetCommittedListener = listener
    }

    /**
     * Runs after the base setup. If viewModel resolved to null, the arguments are never parsed.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        viewModel?.parseBundle(arguments)
    }

    private fun applyTypeface() {
        volumeText.typeface = FontManager.getOswaldRegular()
    }

    /**
     * The list observer is removed first, so late list updates cannot swap the current barrage
     * while the panel closes.
     */
    override fun dismissWithMode(mode: Int) {
        getOperateViewModel()?.newVoiceBarrages?.removeObserver(barrageListObserver)
        super.dismissWithMode(mode)
        // The slot update needs a current barrage, and a missing pair falls back to 0 for both
        // offset and duration. submitAlignment runs whenever either flag is set.
        if (touched || adjustedByUser) {
            val barrage = viewModel?.currentBarrage
            if (barrage != null) {
                val offsets = viewModel?.startAndOffset
                onOffsetCommittedListener?.invoke(offsets)
                getBarrageViewModel()?.updateSlot(
                    commentId = barrage.commentId,
                    offset = offsets?.first ?: 0L,
                    duration = offsets?.second ?: 0L
                )
            }
            viewModel?.submitAlignment()
        } else {
            onOffsetCommittedListener?.invoke(null)
        }
        // The operate panel is reopened only when the panel was opened from neither the library
        // nor a comment. Its third argument is true when the barrage view model's current barrage
        // equals this one.
        if (viewModel?.isFromBarrageLibrary != true && viewModel?.isFromBarrageComment != true) {
            val barrage = viewModel?.currentBarrage
            if (barrage != null) {
                BarrageOperatePanelFragment.showFor(
                    activity, barrage, getBarrageViewModel()?.currentBarrage == barrage, false, true
                )
            }
        }
    }

    /**
     * Gives the base class the barrage being edited, or null when the view model is missing.
     */
    override fun getVoiceBarrage(): VoiceBarrage? {
        return viewModel?.currentBarrage
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_barrage_work_owner_adjust, container, false)
        rootLayout = view.findViewById<View>(R.id.root_layout)
        // Height = (screen short side - 8dp in px) * 240 / 367, using integer division. For
        // example, with a 1080 px short side and 8dp = 24 px: 1056 * 240 = 253440, and 253440 /
        // 367 = 690 px.
        rootLayout?.layoutParams?.height = (ScreenUtils.getScreenShortSide()-8.dpToPxInt())*240/367
        // The guard avoids registering twice, which EventBus rejects with an exception, if the
        // view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    /**
     * Pairs with the registration in onCreateView, so events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(whaleVoicePlayStateEvent: WhaleVoicePlayStateEvent) {
        val barrage = viewModel?.currentBarrage
        // Acts only when the event id is non-zero, equals the current barrage's commentId, and the
        // event state is 3. Every other event is ignored.
        if (whaleVoicePlayStateEvent.id != 0L && barrage != null && whaleVoicePlayStateEvent.id == barrage.commentId && whaleVoicePlayStateEvent.state == 3) {
            getBarrageViewModel()?.doBarrageActions(barrage, listOf(1), true)
        }
    }

    /**
     * Listeners are bound after the observers. If the session's current time is already past the
     * barrage's endTime, the same barrage action as in the event handler is requested right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTypeface()
        observeData()
        bindListeners()
        val barrage = viewModel?.currentBarrage
        if (barrage != null) {
            val currentTime = ForegroundTracker.getInstance().session.currentTime
            val barrageEndTime = barrage.endTime
            if (currentTime > barrageEndTime) {
                getBarrageViewModel()?.doBarrageActions(barrage, listOf(1), true)
            }
        }
    }

    /**
     * All three observers are tied to viewLifecycleOwner. The list observer is also removed early
     * in dismissWithMode.
     */
    private fun observeData() {
        viewModel?.barrageLiveData?.observeLiveData(viewLifecycleOwner) { voiceBarrage ->
            updateVolumeSlider(voiceBarrage)
        }
        viewModel?.offsetLiveData?.observe(viewLifecycleOwner, Observer { offset ->
            updateOffsetProgress(offset)
        })
        getOperateViewModel()?.newVoiceBarrages?.observe(viewLifecycleOwner, barrageListObserver)
    }

    /**
     * The icons step the offset and commit at once. A progress drag updates the offset on every
     * move but commits only when onProgressDone fires.
     */
    private fun bindListeners() {
        leftOffsetIcon.setOnClickListener {
            adjustedByUser = true
            viewModel?.offsetBackward()
            commitOffset()
        }

        rightOffsetIcon.setOnClickListener {
            adjustedByUser = true
            viewModel?.offsetForward()
            commitOffset()
        }

        offsetProgressView.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            override fun onProgressUpdate(progress: Int) {
                adjustedByUser = true
                // Progress maps to offset as progress * 1000 / 100. For example, progress 25 gives
                // offset 250.
                viewModel?.setOffset(progress * 1000 / 100)
            }

            override fun onProgressDone(progress: Int, touch: Boolean) {
                commitOffset()
            }
        })
        // Keeps the offset label over the thumb. With a 600 px bar and a callback value of 450,
        // translationX becomes 450 - 300 = 150.
        offsetProgressView.setonTranslateListener {
            offsetValueView.translationX = it - offsetProgressView.width / 2.0f
        }
        volumeSeekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                bar: HisenceSeekBar?,
                progress: Int,
                progressFloat: Float,
                touch: Boolean
            ) {
                // Label and view-model volume follow every callback. Only touch-originated changes
                // set touched and commit the volume.
                volumeText.text = progress.toString()
                viewModel?.setVolume(volumeSeekBar.progress)
                if (touch) {
                    touched = true
                    commitVolume()
                }
            }

            override fun onStartTrackingTouch(bar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUserTouch: Boolean) {
            }

            // Reports only user-touch drags. The library source is checked first, so if both
            // source flags are set the position is "danmu_card".
            override fun onStopTrackingTouch(bar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUserTouch: Boolean) {
                if (fromUserTouch) {
                    val params = Bundle().apply {
                        putString(
                            "pos", when {
                                viewModel?.isFromBarrageLibrary == true -> "danmu_card"
                                viewModel?.isFromBarrageComment == true -> "comment"
                                else -> "danmu_panel"
                            }
                        )
                    }
                    KanasReporter.reportOperationTaskWithParams(
                        "VOCAL_SLIDE_BUTTON",
                        params
                    )
                }
            }

        })
    }

    /**
     * Reverses the mapping with integer division. Offset -300 gives progress -30, while offset 255
     * gives 25, which maps back to 250. The bar is set only when the value differs.
     */
    private fun updateOffsetProgress(offset: Int?) {
        val offsetProgress = offset!! * 100 / 1000
        if (offsetProgressView.progress != offsetProgress) {
            offsetProgressView.progress = offsetProgress
        }
        // At zero the label is hidden, but its text is still updated.
        if (offset == 0) {
            offsetValueView.visibility = View.GONE
        } else {
            offsetValueView.visibility = View.VISIBLE
        }
        offsetValueView.text = formatOffsetText(offset)
    }

    /**
     * A null barrage leaves the slider unchanged. Local barrages fall back to 0 when they have no
     * local volume info.
     */
    private fun updateVolumeSlider(voiceBarrage: VoiceBarrage?) {
        if (voiceBarrage != null) {
            val volume = when (voiceBarrage.fromType) {
                VoiceBarrage.FromType.LOCAL -> {
                    voiceBarrage.localVoiceInfo?.uiVolume ?: 0
                }

                // 线上弹幕缺少音量信息时默认 70
                else -> {
                    voiceBarrage.barrageInfo?.audioInfo?.uiVolume
                        ?: 70
                }
            }
            volumeSeekBar.setProgress(volume)
        }
    }

    /**
     * The sign picks the string resource, and only the absolute value is passed in. For example,
     * -120 uses the front string with "120". Zero gives the fixed alignment text.
     */
    private fun formatOffsetText(offset: Int): String {
        return when {
            offset < 0 -> {
                getString(R.string.whale_barrage_offset_front, abs(offset).toString())
            }

            offset > 0 -> {
                getString(R.string.whale_barrage_offset_delay, abs(offset).toString())
            }

            else -> "人声对齐"
        }
    }

    companion object {
        /**
         * Seeks to the barrage only after a user change and only when the barrage is muted. It is
         * called before every offset or volume commit.
         */
        private fun applyMuteIfNeeded(adjustFragment: WorkOwnerBarrageAdjustFragment, voiceBarrage: VoiceBarrage) {
            if ((adjustFragment.adjustedByUser || adjustFragment.touched) && voiceBarrage.isMute) {
                adjustFragment.getBarrageViewModel()?.seek(voiceBarrage.commentId)
            }
        }

        /**
         * The arguments are filled in before showPanel, so they are in place when the panel shows
         * this instance. Whether showPanel uses it or an existing fragment depends on canReuse.
         */
        fun newInstance(
            activity: FragmentActivity?,
            barrage: VoiceBarrage?,
            isFromBarrageLibrary: Boolean = false,
            IS_FROM_BARRAGE_COMMENT: Boolean = false,
        ): WorkOwnerBarrageAdjustFragment {
            val fragment = WorkOwnerBarrageAdjustFragment()
            val bundle = fragment.arguments ?: Bundle()
            bundle.putBoolean("is_from_barrage_library", isFromBarrageLibrary)
            bundle.putBoolean("is_from_BARRAGE_COMMENT", IS_FROM_BARRAGE_COMMENT)
            fragment.arguments = bundle
            showPanel(activity, barrage, false, object : CreatorCallback {
                override fun createFragment(): Fragment {
                    return fragment
                }

                override fun canReuse(fragment: Fragment): Boolean {
                    return BarrageFragmentFilter.accept(this, fragment)
                }
            })
            return fragment
        }
    }

    /**
     * Reports the adjustment first. Then, if there is a current barrage, it applies the mute check
     * and passes computeOffset to the listener and to updateDisplayRange. computeOffset is read
     * once for each call.
     */
    private fun commitOffset() {
        val params = Bundle().apply {
            putString(
                "pos", when {
                    viewModel?.isFromBarrageLibrary == true -> "danmu_card"
                    viewModel?.isFromBarrageComment == true -> "comment"
                    else -> "danmu_panel"
                }
            )
        }

        KanasReporter.reportOperationTaskWithParams(
            "ALIGNMENT_ADJUST_SLIDER_BUTTON",
            params
        )
        val barrage = viewModel?.currentBarrage
        if (barrage != null) {
            applyMuteIfNeeded(this, barrage)
            onOffsetChangedListener?.invoke(barrage.commentId, viewModel?.computeOffset()!!)
            getBarrageViewModel()?.updateDisplayRange(barrage.commentId, viewModel?.computeOffset()!!)
        }
    }

    /**
     * Uses the seek bar's current progress both for the listener and for updatePlayTime on the
     * barrage view model.
     */
    private fun commitVolume() {
        val barrage = viewModel?.currentBarrage
        if (barrage != null) {
            applyMuteIfNeeded(this, barrage)
            onVolumeChangedListener?.invoke(barrage.commentId, volumeSeekBar.progress)
            getBarrageViewModel()?.updatePlayTime(barrage.commentId, volumeSeekBar.progress)
        }
    }

    /**
     * Each helper calls requireView, so it throws when called while the fragment has no view.
     */
    private fun findLeftOffsetIcon() = requireView().findViewById<ImageView>(R.id.iv_left_offset)
    private fun findRightOffsetIcon() = requireView().findViewById<ImageView>(R.id.iv_right_offset)
    private fun findOffsetValue() = requireView().findViewById<TextView>(R.id.offset_value)
    private fun findOffsetProgress() = requireView().findViewById<AudioAlignmentProgress>(R.id.offset_progress)
    private fun findVolumeSeekBar() = requireView().findViewById<HisenceSeekBar>(R.id.progress_volume)
    private fun findVolumeText() = requireView().findViewById<TextView>(R.id.text_volume)

}
