/*
 * Hosts a panel where a barrage's owner adjusts its voice offset and vocal volume, kept in an
 * AdjustViewModel scoped to this fragment. The arrow buttons and offset bar change the offset in
 * the view model, the volume slider changes the volume there, and LiveData observers draw the
 * stored values back onto the widgets. Each user change is logged, sent to the public callbacks
 * and pushed to the shared barrage view model. A list observer keeps the current barrage in sync
 * until the panel is dismissed. Dismissal reports the chosen segment, finishes the adjustment and,
 * from the plain panel, reopens the operation panel.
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
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.kwai.sun.hisense.R
import dd.AccountManager
import lc.AdjustViewModel
import lf.FontUtil
import com.kwai.common.android.view.ViewUtils
import ne.observe
import kds.network.util.StatsReporter
import com.velbeno.utility.ScreenUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class WorkOwnerBarrageAdjustFragment : BarrageBaseOperateFragment() {

    /**
     * Each of these getters runs findViewById again on every access, and requireView throws if it
     * is used before onCreateView returns or after the view is destroyed.
     */
    private val mTextSetLeftOffset get() = run {
        requireView().findViewById<ImageView>(R.id.iv_left_offset)
    }
    private val mTextSetRightOffset get() = run {
        requireView().findViewById<ImageView>(R.id.iv_right_offset)
    }
    private val mTextOffsetValue get() = run {
        requireView().findViewById<TextView>(R.id.offset_value)
    }
    private val mBarrageOffsetProgress get() = run {
        requireView().findViewById<AudioAlignmentProgress>(R.id.offset_progress)
    }
    private val progressBarrageVolume get() = run {
        requireView().findViewById<HisenceSeekBar>(R.id.progress_volume)
    }
    private val textBarrageVolume get() = run {
        requireView().findViewById<TextView>(R.id.text_volume)
    }
    /**
     * Resolves to null if the fragment is detached, has no context or its activity is finishing or
     * destroyed; lazy keeps that first result, so every later ?. call on it does nothing.
     */
    private val adjustViewModel by lazy {
        val hostActivity = this.activity
        if (this.isDetached
            || this.context == null
            || hostActivity == null
            || hostActivity.isFinishing
            || hostActivity.isDestroyed
        ) {
            null
        } else ViewModelProvider(this).get(AdjustViewModel::class.java)
    }
    private var rootLayout: View? = null


    // 判断是否改动过, 作为给外层的状态使用
    private var sliderTouched = false
    private var adjusted = false

    /**
     * Receives the segment range on dismissal after a change, or null when nothing was touched.
     */
    var onSegmentChanged: ((Pair<Long, Long>?) -> Unit)? = null

    var onVocalGainChanged: ((barrageId: Long, gain: Int) -> Unit)? = null


    var onTimeOffsetChanged: ((barrageId: Long, offset: Long) -> Unit)? = null

    // 列表刷新时同步当前弹幕数据，调整过程中不同步
    private val barrageObserver = Observer<List<VoiceBarrage>?> { barrages ->
        if (adjustViewModel?.isAdjusting() == true) {
            return@Observer
        }
        barrages?.forEach { barrage ->
            if (barrage.commentId == adjustViewModel?.currentBarrage()?.commentId) {
                adjustViewModel?.updateBarrage(barrage)
                adjustViewModel?.setApiValid(barrage.isApiCommentIdValid)
            }
        }
    }

    /**
     * The event is delivered on the main thread; it acts only for a nonzero id equal to the
     * current barrage's commentId and a state of 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        if (event.id != 0L) {
            val currentBarrageId = adjustViewModel?.currentBarrage()?.commentId
            if (event.id == currentBarrageId && event.state == 3) {
                adjustViewModel?.currentBarrage()?.let {
                    getBarrageViewModel()?.doBarrageActions(it, arrayListOf(1), true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyVolumeTypeface()
        initLiveDataObserver()
        setupListeners()
        // Runs after the observers and listeners are set up, so the volume and offset from the
        // view model are already drawn.
        adjustViewModel?.currentBarrage()?.let {
            // 当前进度已超过弹幕结束时间
            if (AccountManager.getInstance().getPlayer().getCurrentPosition() > it.endTime) {
                getBarrageViewModel()?.doBarrageActions(it, arrayListOf(1), true)
            }
        }
    }

    private fun initLiveDataObserver() {
        adjustViewModel?.volumeLiveData()?.observe(viewLifecycleOwner) { barrage ->
            if (barrage != null) {
                // Falls back to 70 when the barrage has no audio info or UI volume.
                progressBarrageVolume.progress = barrage.barrageInfo?.audioInfo?.uiVolume ?: 70
            }
        }
        adjustViewModel?.offsetLiveData()?.observe(viewLifecycleOwner, Observer {
            applyOffset(it)
        })

        getOperateViewModel()?.barrageListLiveData()?.observe(viewLifecycleOwner, barrageObserver)
    }

    /**
     * Maps milliseconds to bar units with integer division: 250 gives 25, and 15 gives 0. The bar
     * is updated only when its value differs, and the label is hidden at zero.
     */
    private fun applyOffset(value: Int?) {
        val offset = value ?: 0
        val progressValue = offset * 100 / 1000
        if (mBarrageOffsetProgress.progress != progressValue) {
            mBarrageOffsetProgress.setProgressValue(progressValue)
        }
        if (offset == 0) {
            mTextOffsetValue.visibility = View.GONE
        } else {
            mTextOffsetValue.visibility = View.VISIBLE
        }
        mTextOffsetValue.text = formatOffsetText(offset)
    }


    private fun formatOffsetText(value: Int): String {
        return when {
            // The string takes the absolute value, so -300 and 300 both pass "300" and only the
            // string resource shows the direction.
            value < 0 -> getString(R.string.whale_barrage_offset_front, abs(value).toString())
            value > 0 -> getString(R.string.whale_barrage_offset_delay, abs(value).toString())
            else -> "人声对齐"
        }
    }

    private fun setupListeners() {
        // Both arrow buttons change the offset and then report right away, with no wait for a
        // slide to finish.
        mTextSetLeftOffset.setOnClickListener {
            adjusted = true
            adjustViewModel?.shiftLeft()
            onAlignmentChanged()
        }
        mTextSetRightOffset.setOnClickListener {
            adjusted = true
            adjustViewModel?.shiftRight()
            onAlignmentChanged()
        }
        mBarrageOffsetProgress.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            override fun onProgressDone(progress: Int, isSlideDone: Boolean) {
                // Logging and propagation wait for the end of a drag, while onProgressUpdate
                // changes the view model on every step.
                onAlignmentChanged()
            }

            override fun onProgressUpdate(progress: Int) {
                adjusted = true
                // This is the inverse of applyOffset: bar value 25 becomes 250.
                adjustViewModel?.setOffset(1000 * progress / 100)
            }
        })

        mBarrageOffsetProgress.setonTranslateListener {
            // Centers the label on the thumb: with a bar 600 wide and a thumb at 400, translationX
            // is 100.
            mTextOffsetValue.translationX = (it - mBarrageOffsetProgress.width / 2f)
        }

        progressBarrageVolume.setOnProgressChangedListener(object :
            HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                progressBar: HisenceSeekBar?,
                progress: Int,
                fraction: Float,
                fromUser: Boolean
            ) {
                // Runs for programmatic changes too, such as the volumeLiveData observer setting
                // progress, so only fromUser changes mark the slider as touched and reach the
                // callbacks.
                textBarrageVolume.text = progress.toString()
                adjustViewModel?.setVolume(progressBarrageVolume.progress)
                if (fromUser) {
                    sliderTouched = true
                    onVolumeChanged()
                }
            }

            override fun onStartTrackingTouch(
                progressBar: HisenceSeekBar?,
                progress: Int,
                fraction: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                progressBar: HisenceSeekBar?,
                progress: Int,
                fraction: Float,
                fromUser: Boolean
            ) {
                // Logs only drags made by the user, with the same position key that
                // onAlignmentChanged uses.
                if (fromUser) {
                    val bundle = Bundle().apply {
                        putString(
                            "pos",
                            when {
                                adjustViewModel?.isDanmuCard() == true -> "danmu_card"
                                adjustViewModel?.isComment() == true -> "comment"
                                else -> "danmu_panel"
                            }
                        )
                    }
                    StatsReporter.report("VOCAL_SLIDE_BUTTON", bundle)
                }
            }

        })

    }

    fun applyVolumeTypeface() {
        textBarrageVolume.typeface = FontUtil.typeface()
    }

    private fun onAlignmentChanged() {
        val bundle = Bundle().apply {
            putString(
                "pos",
                when {
                    // The card check comes first, so a barrage flagged as both card and comment is
                    // logged as "danmu_card".
                    adjustViewModel?.isDanmuCard() == true -> "danmu_card"
                    adjustViewModel?.isComment() == true -> "comment"
                    else -> "danmu_panel"
                }
            )
        }
        StatsReporter.report("ALIGNMENT_ADJUST_SLIDER_BUTTON", bundle)


        adjustViewModel?.currentBarrage()?.let {
            removeMutedBarrage(it)
            onTimeOffsetChanged?.invoke(it.commentId,
                adjustViewModel?.currentOffset()!!)
            getBarrageViewModel()?.updateCommentOffset(
                it.commentId,
                adjustViewModel?.currentOffset()!!
            )
        }
    }

    private fun removeMutedBarrage(barrage: VoiceBarrage) {
        // Removes the barrage only when it is muted and the user changed something.
        if ((adjusted || sliderTouched) && barrage.isMute) {
            this.getBarrageViewModel()?.removeBarrageById(barrage.commentId)
        }
    }

    private fun onVolumeChanged() {
        adjustViewModel?.currentBarrage()?.let {
            removeMutedBarrage(it)
            // Sends the slider's progress itself as the gain, so the callback and the shared view
            // model get the same number.
            onVocalGainChanged?.invoke(it.commentId, progressBarrageVolume.progress)
            getBarrageViewModel()?.setBarrageState(it.commentId, progressBarrageVolume.progress)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Hands the flags written by newInstance to the view model before the view exists.
        adjustViewModel?.bindArguments(arguments)
    }

    override fun dismissWithType(type: Int) {
        // The list observer is removed first so that a refresh cannot replace the barrage while
        // the results are collected.
        getOperateViewModel()?.barrageListLiveData()
            ?.removeObserver(barrageObserver)
        super.dismissWithType(type)
        if (sliderTouched || adjusted) {
            adjustViewModel?.apply {
                currentBarrage()?.let {
                    val segment = segmentRange()
                    // Sends the segment as it is, which may be null, to the callback;
                    // updateSeekState gets 0 for any missing bound.
                    onSegmentChanged?.invoke(segment)
                    getBarrageViewModel()?.updateSeekState(
                        it.commentId,
                        segment?.first ?: 0,
                        segment?.second ?: 0
                    )
                }
                // Runs only when something changed, after the segment has been read.
                finishAdjust()
            }
        } else {
            onSegmentChanged?.invoke(null)
        }

        // 反向跳转逻辑
        if (adjustViewModel?.isDanmuCard() != true && adjustViewModel?.isComment() != true) {
            adjustViewModel?.currentBarrage()?.let {
                BarrageOperatePanelFragment.launcher.launch(
                    activity,
                    it,
                    getBarrageViewModel()?.getCurrentBarrage() == it,
                    false,
                    true
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater
            .inflate(
                R.layout.fragment_barrage_work_owner_adjust,
                container,
                false
            )
            .apply {
                rootLayout = findViewById(R.id.root_layout)
                rootLayout?.layoutParams?.apply {
                    // Sizes the panel from the screen width less 8dp at a 240:367 ratio; for
                    // example, a width of 1080 px less 24 px gives 1056 * 240 / 367 = 690.
                    height = (ScreenUtil.screenWidth() - ViewUtils.dpToPx(8)) * 240 / 367
                }
                // The isRegistered check avoids a second registration when the view is created
                // again; onDestroyView undoes it.
                if (!EventBus.getDefault().isRegistered(this@WorkOwnerBarrageAdjustFragment)) {
                    EventBus.getDefault().register(this@WorkOwnerBarrageAdjustFragment)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * newInstance 返回该fragment
     */
    companion object {
        /**
         * 向面板回调提供当前 fragment
         */
        private class FragmentHost(private val fragment: WorkOwnerBarrageAdjustFragment) : BarrageBaseOperateFragment.Companion.PanelCreatorCallback {
            /**
             * Returns the same instance that newInstance built, so the panel shows the fragment
             * whose arguments were already set.
             */
            override fun createFragment(): Fragment {
                return fragment
            }
        }

        fun newInstance(
            activity: FragmentActivity?,
            barrage: VoiceBarrage?,
            isFromBarrageLibrary: Boolean = false,
            isFromBarrageComment: Boolean = false
        ): WorkOwnerBarrageAdjustFragment {
            val fragment = WorkOwnerBarrageAdjustFragment()
            // The boolean flags go into the argument bundle, which initData passes to
            // bindArguments.
            val args = fragment.arguments ?: Bundle()
            args.putBoolean("is_from_barrage_library", isFromBarrageLibrary)
            args.putBoolean("is_from_BARRAGE_COMMENT", isFromBarrageComment)
            fragment.arguments = args

            // Asks the base class to show the panel for this barrage; the fragment is returned so
            // the caller can attach the callbacks.
            BarrageBaseOperateFragment.showPanel(activity, barrage, false, FragmentHost(fragment))
            return fragment
        }
    }

}
