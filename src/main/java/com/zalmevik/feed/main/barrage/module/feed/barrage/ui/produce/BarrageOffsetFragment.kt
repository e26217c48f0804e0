/*
 * Runs a bottom panel that lets the user shift a voice barrage's alignment offset, then pushes the
 * result to the shared view models. The offset lives in an activity-scoped FeedActionHandler: the
 * slider, arrow buttons and reset feed it, and its offset and show-every-time live data drive the
 * slider position, offset label and toggle icon. A separate barrage-list observer keeps the
 * handler's current barrage in step with the list until that barrage reports a valid API comment
 * id, and only then does the confirm button send the offset upstream. Dismissing the panel saves
 * any pending changed offset and may reopen the operate panel.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce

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
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import lc.FeedActionHandler
import com.kwai.common.android.view.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kds.network.util.StatsReporter
import com.velbeno.utility.ScreenUtil
import xc.AnalyticsLogger
import kotlin.math.abs

class BarrageOffsetFragment : BarrageBaseOperateFragment() {

    /**
     * Entry points for opening and closing this panel from outside; the factory is how the base
     * showPanel builds this concrete panel.
     */
    companion object PanelLauncher {
        class PanelFactory : BarrageBaseOperateFragment.Companion.PanelCreatorCallback {
            override fun createFragment(): Fragment {
                return BarrageOffsetFragment()
            }
        }

        fun showPanel(activity: FragmentActivity?, barrage: VoiceBarrage?) {
            BarrageBaseOperateFragment.showPanel(activity, barrage, false, PanelFactory())
        }

        /**
         * Acts only when the fragment under "BARRAGE_PANEL" is this panel type and visible; a null
         * activity, a missing fragment or another panel under that tag leaves everything
         * untouched.
         */
        fun dismissPanel(activity: FragmentActivity?) {
            val manager = activity?.supportFragmentManager
            val fragment = manager?.findFragmentByTag("BARRAGE_PANEL")
            if (fragment is BarrageOffsetFragment && fragment.isVisible) {
                fragment.hidePanel()
            }
        }
    }

    /**
     * Resolves the handler from the activity's ViewModelStore, so it is shared with other
     * fragments of that activity. It yields null when the fragment is detached, has no context, or
     * the activity is finishing or destroyed. Because the delegate is lazy, whatever the first
     * access returns, null included, is kept for the fragment's lifetime.
     */
    private val viewModel by lazy {
        if (!isDetached && context != null) {
            val activity = this.activity
            if (activity?.isFinishing == false && activity.isDestroyed == false) {
                ViewModelProvider(activity).get(FeedActionHandler::class.java)
            } else {
                null
            }
        } else {
            null
        }
    }

    private val offsetViewModel: FeedActionHandler?
        get() = viewModel

    /**
     * Bound in bindViews from onViewCreated; touching any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leftOffsetButton: ImageView
    private lateinit var rightOffsetButton: ImageView
    private lateinit var resetButton: TextView
    private lateinit var setOffsetButton: TextView
    private lateinit var offsetValueText: TextView
    private lateinit var showEveryTimeText: TextView
    private lateinit var showEveryTimeIcon: ImageView
    private lateinit var offsetProgress: AudioAlignmentProgress
    var rootLayout: View? = null

    /**
     * Becomes true once the current barrage reports a valid API comment id, either from the
     * arguments or from a later list update; the confirm button refuses to send while it is false.
     */
    private var commentIdValid = false
    /**
     * Set by the slider, arrows and reset. The shown code only ever sets it true, and while it is
     * true a muted current barrage is removed whenever the offset is applied or saved.
     */
    private var userAdjusted = false

    /**
     * Stops inspecting lists once commentIdValid is true. Otherwise, each entry whose commentId
     * equals the current barrage's replaces it in the handler and copies its validity flag, so a
     * later list in which the id is valid unlocks the confirm button. With no current barrage,
     * nothing matches.
     */
    private val barrageObserver = Observer<List<VoiceBarrage>> { barrages ->
        if (!commentIdValid && barrages != null) {
            for (i in barrages) {
                val commentId: Long = i.commentId
                val isCurrent =
                    offsetViewModel?.currentBarrage()?.let { it.commentId == commentId }
                        ?: false
                if (isCurrent) {
                    offsetViewModel?.setCurrentBarrage(i)
                    commentIdValid = i.isApiCommentIdValid
                }
            }
        }
    }

    private fun bindViews() {
        leftOffsetButton = requireView().findViewById(R.id.iv_left_offset)
        rightOffsetButton = requireView().findViewById(R.id.iv_right_offset)
        resetButton = requireView().findViewById(R.id.tv_reset_barrage_offset)
        setOffsetButton = requireView().findViewById(R.id.tv_set_barrage_offset)
        offsetValueText = requireView().findViewById(R.id.offset_value)
        showEveryTimeText = requireView().findViewById(R.id.tv_show_every_time)
        showEveryTimeIcon = requireView().findViewById(R.id.iv_show_every_time)
        offsetProgress = requireView().findViewById(R.id.offset_progress)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.whale_barrage_offset_panel, container, false)
        rootLayout = view.findViewById(R.id.root_layout)
        val layoutParams = rootLayout?.layoutParams
        layoutParams?.run {
            // Keeps a 367:240 width-to-height ratio on the screen width less 8dp; for example, a
            // 1080px screen at density 3 gives (1080 − 24) × 240 / 367 = 690 after integer
            // division.
            height = (ScreenUtil.screenWidth() - ViewUtils.dp(8)) * 240 / 367
        }

        // EventBus throws if the same subscriber registers twice, so the check guards re-entry;
        // onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // A zero id is skipped. The action runs only for state 3 events about the current barrage,
        // passing action code 1 to the barrage view model.
        if (event.id != 0L) {
            val currentBarrage = offsetViewModel?.currentBarrage()
            if (event.id == currentBarrage?.commentId
                && event.state == 3
            ) {
                if (currentBarrage != null) {
                    barrageViewModel?.doBarrageActions(
                        currentBarrage, listOf(
                            1
                        ), true
                    )
                }
            }
        }
    }

    /**
     * Order matters: views must be bound before listeners and observers touch them. The current
     * barrage from the arguments is set before observers and load() run, so the first emissions
     * and list matching use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        initArguments()
        observeViewModel()
        bindListeners()
        offsetViewModel?.load()
    }

    /**
     * If the "barrage" argument is absent or of another type, the current barrage is null, the
     * offset starts at 0 and commentIdValid stays false.
     */
    private fun initArguments() {
        val barrage =
            arguments?.getSerializable("barrage") as? VoiceBarrage
        offsetViewModel?.setCurrentBarrage(barrage)
        // Reads offsetTime back through currentBarrage() rather than the local, so the starting
        // offset comes from whatever the handler now holds.
        offsetViewModel?.setOffsetTime(offsetViewModel?.currentBarrage()?.offsetTime?.toLong() ?: 0)
        commentIdValid = barrage?.isApiCommentIdValid ?: false
    }

    /**
     * All three observers are bound to viewLifecycleOwner and drop off when the view is destroyed;
     * the list observer is also removed explicitly on dismissal.
     */
    private fun observeViewModel() {
        offsetViewModel?.offsetLiveData()
            ?.observe(viewLifecycleOwner, this::onOffsetChanged)
        offsetViewModel?.showEveryTimeLiveData()
            ?.observe(viewLifecycleOwner, this::onShowEveryTimeChanged)
        operateViewModel?.barrageListLiveData()
            ?.observe(viewLifecycleOwner, barrageObserver)
    }

    private fun bindListeners() {
        showEveryTimeText.setOnClickListener { onShowEveryTimeClick(it) }
        showEveryTimeIcon.setOnClickListener { onShowEveryTimeIconClick(it) }
        setOffsetButton.setOnClickListener { onSetOffsetClick(it) }
        leftOffsetButton.setOnClickListener { onLeftOffsetClick(it) }
        rightOffsetButton.setOnClickListener { onRightOffsetClick(it) }
        // Dragging updates the handler's offset on every step, and finishing the drag pushes the
        // current offset out through applyOffset.
        offsetProgress.setOnProgressListener(object :
            AudioAlignmentProgress.OnProgressListener {
            override fun onProgressDone(i: Int, restart: Boolean) {
                refreshOffset()
            }

            override fun onProgressUpdate(mProgress: Int) {
                setUserAdjusted(true)
                // progress 0..100 maps to an offset of 0..1000
                obtainOffsetViewModel()?.updateOffset(mProgress * 1000 / 100)
            }
        })
        // Shifts the offset label horizontally by the pixel amount the progress bar reports.
        offsetProgress.setonTranslateListener { offset -> updateOffsetTranslation(offset) }
        resetButton.setOnClickListener { onResetClick(it) }
    }

    private fun setUserAdjusted(enabled: Boolean) {
        userAdjusted = enabled
    }

    private fun refreshOffset() {
        applyOffset()
    }

    private fun obtainOffsetViewModel(): FeedActionHandler? {
        return offsetViewModel
    }

    private fun updateOffsetTranslation(offset: Int) {
        offsetValueText.translationX = offset.toFloat()
    }

    private fun onShowEveryTimeClick(view: View?) {
        offsetViewModel?.toggleShowEveryTime()
    }

    private fun onShowEveryTimeIconClick(view: View?) {
        offsetViewModel?.toggleShowEveryTime()
    }

    /**
     * Records the replay statistic and persists the handler's current offset via
     * updateBarrageOffset; this method itself does not change the offset value.
     */
    private fun onResetClick(view: View?) {
        setUserAdjusted(true)
        StatsReporter.logEvent("DANMU_VOICE_ALIGNMENT_REPLAY_BUTTON")
        saveOffset()
    }

    /**
     * With a valid API comment id, it logs the change, commits and saves the offset, calls
     * applyDanmuOffset when the offset differs from the stored offsetTime, and closes the panel.
     * offsetLiveData().value!! and currentOffset()!! throw if those are null. Without a valid id,
     * only a toast is shown and the panel stays open.
     */
    private fun onSetOffsetClick(view: View?) {
        if (commentIdValid) {
            offsetViewModel?.run {
                AnalyticsLogger.logOffsetChanged(
                    barrageIndex(),
                    offsetLiveData().value!!
                )
            }
            offsetViewModel?.commitOffset()
            saveOffset()
            offsetViewModel?.run {
                val barrage = offsetViewModel?.currentBarrage()
                barrage?.let {
                    // Example: with offsetTime 200 and a current offset of 350, it sends a start
                    // time 350 past getStartTime(true) and the offset 350. It uses an empty
                    // product id if none is set and headset state 0 without local voice info. A
                    // current offset of 200 sends nothing.
                    if (offsetViewModel == null || offsetViewModel?.currentOffset()?.toInt() != barrage.offsetTime) {
                        barrageViewModel?.applyDanmuOffset(
                            barrage.apiCommentId,
                            barrage.getStartTime(true) + offsetViewModel?.currentOffset()!!,
                            barrage.mProductId ?: "",
                            offsetViewModel?.currentOffset()!!,
                            barrage.localVoiceInfo?.headsetState ?: 0
                        )
                    }
                }
            }
            hidePanel()
        } else {
            ToastUtil.showToast(getString(R.string.whale_barrage_uploading))
        }
    }

    /**
     * Null offsets are treated as 0, the slider is moved only when its value differs, and the
     * label is hidden at 0.
     */
    private fun onOffsetChanged(offset: Int?) {
        var offset = offset
        if (offset == null) {
            offset = 0
        }
        // Integer division maps the offset to slider units, truncating toward zero: 250 gives 25,
        // 1000 gives 100 and -35 gives -3.
        val progress = offset * 100 / 1000
        if (offsetProgress.progress != progress) {
            offsetProgress.setProgressValue(progress)
        }
        if (offset == 0) {
            offsetValueText.visibility = View.GONE
        } else {
            offsetValueText.visibility = View.VISIBLE
        }
        offsetValueText.text = formatOffsetText(offset)
    }

    /**
     * Negative offsets use the "front" string and positive ones the "delay" string, each with the
     * absolute value, so -120 and 120 both show 120; zero yields a fixed literal label.
     */
    private fun formatOffsetText(offset: Int): String {
        return when {
            offset < 0 -> getString(R.string.whale_barrage_offset_front, abs(offset).toString())
            offset > 0 -> getString(R.string.whale_barrage_offset_delay, abs(offset).toString())
            else -> "人声对齐"
        }
    }

    /**
     * A null value counts as unchecked.
     */
    private fun onShowEveryTimeChanged(enable: Boolean?) {
        val checked = enable == true
        if (checked) {
            showEveryTimeIcon.setImageResource(R.drawable.icon_sel)
        } else {
            showEveryTimeIcon.setImageResource(R.drawable.whale_barrage_show_offset)
        }
    }

    private fun onLeftOffsetClick(view: View?) {
        setUserAdjusted(true)
        offsetViewModel?.moveLeft()
        applyOffset()
    }

    private fun onRightOffsetClick(view: View?) {
        setUserAdjusted(true)
        offsetViewModel?.moveRight()
        applyOffset()
    }

    /**
     * Removal needs both a user adjustment and the barrage's isMute flag, so an untouched panel
     * never removes a barrage.
     */
    private fun handleMutedBarrage(barrage: VoiceBarrage) {
        if (userAdjusted && barrage.isMute) {
            barrageViewModel?.run {
                removeBarrageById(barrage.commentId)
            }
        }
    }

    /**
     * Writes the handler's changedOffset only when show-every-time is on and the value differs
     * from currentOffset; a null changedOffset writes nothing. It runs on every dismissal.
     */
    private fun saveChangedOffset() {
        offsetViewModel?.currentBarrage()?.let { barrage ->
            handleMutedBarrage(barrage)
            if (offsetViewModel?.isShowEveryTime() == true) {
                offsetViewModel?.changedOffset()?.toLong()?.let { changedOffset ->
                    if (changedOffset != offsetViewModel?.currentOffset()) {
                        barrageViewModel?.updateBarrageOffset(barrage.commentId, changedOffset)
                    }
                }
            }
        }
    }

    /**
     * Writes through updateBarrageOffset, whereas applyOffset uses updateCommentOffset. Both read
     * currentOffset()!!, which throws if the handler returns null, and both do nothing without a
     * current barrage.
     */
    private fun saveOffset() {
        offsetViewModel?.currentBarrage()?.let { barrage ->
            handleMutedBarrage(barrage)
            barrageViewModel?.updateBarrageOffset(
                barrage.commentId,
                offsetViewModel?.currentOffset()!!
            )
        }
    }

    private fun applyOffset() {
        offsetViewModel?.currentBarrage()?.let { barrage ->
            handleMutedBarrage(barrage)
            barrageViewModel?.updateCommentOffset(
                barrage.commentId, offsetViewModel?.currentOffset()!!
            )
        }
    }

    /**
     * The list observer is removed first, so no list update can swap the current barrage during
     * teardown, and the changed offset is saved before the base dismissal runs.
     */
    override fun dismissWithType(type: Int) {
        operateViewModel?.barrageListLiveData()?.removeObserver(barrageObserver)
        saveChangedOffset()
        super.dismissWithType(type)

        // Reopens the operate panel with this handler's current barrage only when the barrage view
        // model still holds a current barrage.
        if (barrageViewModel?.currentBarrage != null) {
            offsetViewModel?.currentBarrage()?.let {
                BarrageOperatePanelFragment.showPanel(
                    activity, it, true,
                    false,
                    true
                )
            }
        }
    }
}
