/*
 * Shows a panel that lets the user shift a voice barrage's audio offset and preview the result. It
 * runs on BarrageBaseOperateFragment. onCreateView inflates and sizes the layout and registers for
 * EventBus. onViewCreated binds views, loads the "barrage" argument into
 * VoiceBarrageOffsetViewModel, observes its LiveData, wires the controls and only then calls
 * loadOffset. The slider, arrows and replay button change the view-model offset and push a preview
 * to barrageManager. Confirm saves, replays and sends an update request only when the offset
 * changed. Dismissal may restore the earlier offset and reopens the operate panel; keepMuted and
 * apiCommentIdValid are shared across these paths.
 */
package com.kwai.barrage.module.feed.barrage.ui.produce

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kwai.barrage.extension.dpToPx
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import app.barrage6.VoiceBarrageOffsetViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.kwai.hisense.R
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import app.pellelio.ClickEventReporter
import com.kwai.sun.hisense.util.util.ScreenUtils
import app.analytics.KanasReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 声音对齐面板
 */
class BarrageOffsetFragment : BarrageBaseOperateFragment() {

    companion object {
        /**
         * Delegates to the base showPanel, passing a factory so the base creates a
         * BarrageOffsetFragment.
         */
        fun showPanel(context: Context?, barrage: VoiceBarrage?) {
            BarrageBaseOperateFragment.showPanel(context, barrage, OffsetPanelFactory())
        }

        /**
         * Does nothing unless the context is a BaseActivity and the fragment under tag
         * "BARRAGE_PANEL" is a visible BarrageOffsetFragment, so another panel type under the same
         * tag is left open.
         */
        fun hidePanel(context: Context) {
            if (context is BaseActivity) {
                val fragment =
                    context.supportFragmentManager.findFragmentByTag("BARRAGE_PANEL")
                if (fragment is BarrageOffsetFragment) {
                    if (fragment.isVisible) {
                        fragment.dismiss()
                    }
                }
            }
        }

        private class OffsetPanelFactory : BarrageBaseOperateFragment.PanelCreatorCallback {
            override fun createFragment(): Fragment {
                return BarrageOffsetFragment()
            }
        }
    }

    private var rootLayout: View? = null
    private lateinit var leftOffsetIcon: ImageView
    private lateinit var rightOffsetIcon: ImageView

    private lateinit var resetOffsetText: TextView
    private lateinit var setOffsetText: TextView
    private lateinit var offsetValueText: TextView
    private lateinit var showEveryTimeText: TextView

    private lateinit var showEveryTimeIcon: ImageView
    private lateinit var offsetProgress: AudioAlignmentProgress

    /**
     * Set to true by every user adjustment; cancelOffsetIfMuted acts only once this is true and
     * the barrage is muted.
     */
    private var keepMuted: Boolean = false

    /**
     * Gates the confirm button. Once it becomes true, barrageObserver stops scanning incoming
     * lists.
     */
    private var apiCommentIdValid: Boolean = false

    /**
     * Evaluated once on first access and cached, including a null result. So if the first call
     * comes while detached or while the activity is finishing, every later getEditOffsetViewModel
     * call also yields null.
     */
    private val viewModelDelegate: VoiceBarrageOffsetViewModel? by lazy {
        if (isDetached || context == null) {
            return@lazy null
        }
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return@lazy null
        }
        ViewModelProvider(this)[VoiceBarrageOffsetViewModel::class.java]
    }

    /**
     * Replaces the edited barrage with the fresh list entry that has the same commentId and
     * re-reads its validity. When the view model holds no barrage, the comparison is against
     * false, so no entry matches.
     */
    private val barrageObserver = Observer<List<VoiceBarrage>> {
        if (!apiCommentIdValid && it != null) {
            it.forEach {
                val commentId = it.commentId
                if (commentId == (getEditOffsetViewModel()?.getBarrage()?.commentId ?: false)) {
                    getEditOffsetViewModel()?.setBarrage(it)
                    apiCommentIdValid = it.isApiCommentIdValid()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val contentView = inflater.inflate(R.layout.whale_barrage_offset_panel, container, false)
        rootLayout = contentView.findViewById<View>(R.id.root_layout)
        rootLayout?.layoutParams?.apply {
            // Keeps a 240:367 aspect ratio on the width minus 8dp. For example, a 1080px screen at
            // density 3 gives (1080 - 24) * 240 / 367 = 690 after integer division.
            height = ((ScreenUtils.getScreenWidth(inflater.context) - 8.dpToPx()) * 240) / 367
        }
        // The guard stops a second registration if the view is recreated, since EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // Must run before observeViewModel and loadOffset so the barrage and timestamp are set
        // before any offset is delivered.
        initArguments()
        observeViewModel()
        bindClickListeners()
        getEditOffsetViewModel()?.loadOffset()
    }

    private fun bindViews() {
        this.view?.apply {
            leftOffsetIcon = findViewById(com.kwai.sun.hisense.R.id.iv_left_offset)
            rightOffsetIcon = findViewById(com.kwai.sun.hisense.R.id.iv_right_offset)
            resetOffsetText = findViewById(com.kwai.sun.hisense.R.id.tv_reset_barrage_offset)
            setOffsetText = findViewById(com.kwai.sun.hisense.R.id.tv_set_barrage_offset)
            offsetValueText = findViewById(com.kwai.sun.hisense.R.id.offset_value)
            showEveryTimeText = findViewById(com.kwai.sun.hisense.R.id.tv_show_every_time)

            showEveryTimeIcon = findViewById(com.kwai.sun.hisense.R.id.iv_show_every_time)
            offsetProgress = findViewById(com.kwai.sun.hisense.R.id.offset_progress)
        }
    }

    private fun initArguments() {
        // A missing or non-VoiceBarrage argument becomes null, which leaves apiCommentIdValid
        // false.
        val barrage = arguments?.getSerializable("barrage").let {
            return@let if (it is VoiceBarrage) it else null
        }

        getEditOffsetViewModel()?.setBarrage(barrage)
        // Records the barrage's stored offset, or 0, as the timestamp that resumeOffset compares
        // against when the panel closes.
        getEditOffsetViewModel()?.setTimestamp(getEditOffsetViewModel()?.getBarrage()?.getOffsetTime()?.toLong() ?: 0L)
        apiCommentIdValid = barrage?.isApiCommentIdValid() ?: false
    }

    private fun observeViewModel() {
        getEditOffsetViewModel()?.offsetLiveData?.observe(viewLifecycleOwner, Observer {
            val value = it ?: 0
            // Maps the offset to slider percent with integer division: 250 becomes 50 and -120
            // becomes -24. Because the slider maps back with num * 500 / 100, an offset of 123
            // shows as 24. The inequality check skips resetting the slider when nothing changed.
            var progress = (value * 100) / 500
            if (offsetProgress.progress != progress) {
                offsetProgress.progress = progress
            }
            // A zero offset hides the label.
            offsetValueText.visibility = if (value == 0) View.GONE else View.VISIBLE
            offsetValueText.text = formatOffset(value)

        })
        getEditOffsetViewModel()?.statusLiveData?.observe(viewLifecycleOwner, Observer {
            // A null status counts as false.
            if (it == true) {
                showEveryTimeIcon.setImageResource(R.drawable.whale_barrage_always_open_panel)
            } else {
                showEveryTimeIcon.setImageResource(R.drawable.whale_barrage_show_offset)
            }
        })
        operateViewModel?.allVoiceBarrages?.observe(viewLifecycleOwner, barrageObserver)
    }

    /**
     * Negative offsets use the "front" string and positive ones the "delay" string, both with the
     * absolute value. For example, -30 formats the front string with "30". Zero returns a fixed
     * label.
     */
    private fun formatOffset(value: Int): String {
        return when {
            value < 0 -> getString(
                R.string.whale_barrage_offset_front,
                Math.abs(value).toString()
            )
            value > 0 -> getString(
                R.string.whale_barrage_offset_delay,
                Math.abs(value).toString()
            )
            else -> "人声对齐"
        }
    }

    fun bindClickListeners() {
        showEveryTimeText.setOnClickListener {
            getEditOffsetViewModel()?.toggleOffsetStatus()
        }

        this.showEveryTimeIcon.setOnClickListener {
            getEditOffsetViewModel()?.toggleOffsetStatus()
        }

        setOffsetText.setOnClickListener {
            // Confirm is refused with a toast until the barrage has a valid API comment id.
            if (!apiCommentIdValid) {
                ToastUtil.showToast(getString(R.string.whale_barrage_uploading))
                return@setOnClickListener
            }
            getEditOffsetViewModel()?.let {
                ClickEventReporter.reportDanmuVoiceAlignmentConfirm(
                    it.getCurrentOffset(),
                    it.offsetLiveData.value!!
                )
            }
            // Saves locally and replays with the new offset before any request is sent.
            getEditOffsetViewModel()?.saveOffset()
            applyOffsetToPlayer()
            getEditOffsetViewModel()?.getBarrage()?.run {
                // Requests an update only when the current offset differs from the barrage's
                // stored offset time. The new start is getStartTime(true) plus the offset: a start
                // of 2000 and an offset of 150 give 2150.
                if (getEditOffsetViewModel()?.getCurrentOffset()!!.toInt() != this.getOffsetTime()) {//数据变化
                    panelViewModel?.requestUpdateOffset(
                        this.getApiCommentId(),
                        this.getStartTime(true) + getEditOffsetViewModel()?.getOffset()!!,
                        mProductId ?: "",
                        getEditOffsetViewModel()?.getOffset()!!,
                        this.localVoiceInfo?.headsetState ?: 0
                    )
                }
            }
            dismiss()
        }

        leftOffsetIcon.setOnClickListener {
            // The arrows only update the local offset time, unlike replay and confirm, which
            // restart playback.
            keepMuted = true
            getEditOffsetViewModel()?.decreaseOffset()
            cancelOffsetToPlayer()
        }

        rightOffsetIcon.setOnClickListener {
            keepMuted = true
            getEditOffsetViewModel()?.increaseOffset()
            cancelOffsetToPlayer()
        }

        offsetProgress.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            override fun onProgressUpdate(num: Int) {
                keepMuted = true
                // While dragging, only the view model changes; the player is updated once, in
                // onProgressDone.
                getEditOffsetViewModel()?.setOffsetValue(num * 500 / 100)
            }

            override fun onProgressDone(num: Int, change: Boolean) {
                cancelOffsetToPlayer()
            }
        })

        offsetProgress.setonTranslateListener(object : AudioAlignmentProgress.onTranslateListener {
            override fun onTranslate(res: Int) {
                // Moves the offset label to follow the slider.
                offsetValueText.translationX = res.toFloat()
            }
        })

        resetOffsetText.setOnClickListener {
            // Replays the barrage from the start with the current offset.
            keepMuted = true
            KanasReporter.reportOperationTask("DANMU_VOICE_ALIGNMENT_REPLAY_BUTTON")
            applyOffsetToPlayer()
        }
    }

    private fun getEditOffsetViewModel() = viewModelDelegate

    /**
     * Restarts the barrage with the current offset, after first clearing the mute state when it
     * applies.
     */
    private fun applyOffsetToPlayer() {
        getEditOffsetViewModel()?.getBarrage()?.let { barrage ->
            cancelOffsetIfMuted(barrage)
            panelViewModel?.barrageManager?.startAndUpdateOffset(barrage.commentId, getEditOffsetViewModel()?.getOffset()!!)
        }
    }

    /**
     * Calls updateBarrageState only after a user adjustment and only while the barrage is muted.
     */
    private fun cancelOffsetIfMuted(barrage: VoiceBarrage) {
        if (keepMuted && barrage.isMute) {
            panelViewModel?.updateBarrageState(barrage.commentId)
        }
    }

    /**
     * Pushes the offset without restarting playback, unlike applyOffsetToPlayer.
     */
    private fun cancelOffsetToPlayer() {
        getEditOffsetViewModel()?.getBarrage()?.let { barrage ->
            cancelOffsetIfMuted(barrage)
            panelViewModel?.barrageManager?.updateLocalOffsetTime(barrage.commentId, getEditOffsetViewModel()?.getOffset()!!)
        }
    }

    /**
     * Restarts playback with the timestamp from initArguments only when consumeSkip returns true
     * and that timestamp differs from the current offset.
     */
    private fun resumeOffset() {
        getEditOffsetViewModel()?.getBarrage()?.let { barrage ->
            cancelOffsetIfMuted(barrage)
            if (getEditOffsetViewModel()?.consumeSkip() == true) {
                getEditOffsetViewModel()?.getTimestamp()?.let { data ->
                    if (data.toLong() != getEditOffsetViewModel()?.getOffset()) {
                        panelViewModel?.barrageManager?.startAndUpdateOffset(barrage.commentId, data.toLong())
                    }
                }
            }
        }
    }

    /**
     * Pairs with the registration in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Detaches the list observer first so later list updates no longer replace the view model's
     * barrage. The offset is resumed before the base dismissal. The operate panel is then reopened
     * for the same barrage, if there is one.
     */
    override fun dismissWithMode(state: Int) {
        operateViewModel?.allVoiceBarrages?.removeObserver(barrageObserver)
        resumeOffset()
        super.dismissWithMode(state)
        getEditOffsetViewModel()?.getBarrage()?.let {
            BarrageOperatePanelFragment.launch(context, it, true, false, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // Events with id 0 are ignored. Of the events for this barrage, only state 3 leads to
        // doBarrageActionsTransaction with action list [1].
        if (event.id != 0L) {
            val commentId = event.id
            if (commentId == (getEditOffsetViewModel()?.getBarrage()?.commentId ?: false)) {
                when (event.state) {
                    3 -> {
                        getEditOffsetViewModel()?.getBarrage()?.let {
                            panelViewModel?.doBarrageActionsTransaction(it, listOf(1), true)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
