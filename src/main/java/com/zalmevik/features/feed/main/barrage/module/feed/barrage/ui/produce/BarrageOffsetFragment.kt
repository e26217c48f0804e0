/*
 * Shows a panel where the user shifts a voice barrage's alignment offset with a slider, arrow
 * buttons and a replay button, then saves it. The barrage arrives as the "barrage" argument and is
 * placed in an activity-scoped offset view model. That model's offset and status LiveData drive
 * the slider, the label and the icon, and range changes go to the shared barrage view model. A
 * list of new barrages is watched until the barrage reports a valid API comment id, which
 * confirming requires. Confirming saves the offset, sends it when it differs from the stored
 * offsetTime, and closes the panel.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce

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
import anim.BarrageFragmentFilter
import app.analytics.KanasReporter
import app.barrage6.VoiceBarrageOffsetViewModel
import app.pellelio.ClickEventReporter
import app.ui.util.dpToPxInt
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.AudioAlignmentProgress
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class BarrageOffsetFragment : BarrageBaseOperateFragment() {
    private lateinit var mBarrageOffsetProgress: AudioAlignmentProgress
    /**
     * Starts from the argument barrage and can later be set by a matching entry in the
     * new-barrages list; while false, confirming only shows an uploading toast.
     */
    private var apiCommentIdValid = false
    /**
     * Set by any slider move, arrow click or replay click; once true, each range update also seeks
     * the barrage if it is muted.
     */
    private var userAdjusted = false

    /**
     * Read in loadBarrageArgument, so it must be set before the view is created, as showPanel
     * does.
     */
    private var keepBarrage = false
    private var rootLayout: View? = null
    private lateinit var mTextSetLeftOffset: ImageView
    private lateinit var mTextSetRightOffset: ImageView
    private lateinit var mTextReset: TextView
    private lateinit var mTextSetOffset: TextView
    private lateinit var mTextOffsetValue: TextView
    private lateinit var mTextShowEveryTime: TextView
    private lateinit var mImageShowEveryTime: ImageView

    /**
     * Resolved once on first access and cached by lazy; if the fragment or activity is unusable at
     * that moment it stays null for this fragment's life, turning every offsetViewModel?. call
     * into a no-op. The null?.let branch is always null, so the default activity-scoped provider
     * is used.
     */
    private val offsetViewModel: VoiceBarrageOffsetViewModel? by lazy {
        val act = activity
        if (isDetached || context == null || act == null || act.isFinishing || act.isDestroyed)
            null
        else
            null?.let { ViewModelProvider(act, it).get(VoiceBarrageOffsetViewModel::class.java) }
                ?: ViewModelProvider(act).get(VoiceBarrageOffsetViewModel::class.java)
    }
    /**
     * Kept as one instance so dismissWithMode can remove exactly the observer that
     * observeViewModels added.
     */
    private val barrageObserver: Observer<List<VoiceBarrage>> = Observer { list -> onVoiceBarragesChanged(list) }

    companion object {
        /**
         * The callback creates a fresh fragment carrying the keep flag, and BarrageFragmentFilter
         * decides whether an existing fragment may be reused instead.
         */
        fun showPanel(activity: FragmentActivity?, barrage: VoiceBarrage?, keep: Boolean = false) {
            BarrageBaseOperateFragment.showPanel(activity, barrage, false, object : BarrageBaseOperateFragment.Companion.CreatorCallback {
                override fun createFragment(): Fragment {
                    return BarrageOffsetFragment().apply { setKeepBarrage(keep) }
                }

                override fun canReuse(fragment: Fragment?): Boolean {
                    return BarrageFragmentFilter.accept(this, fragment)
                }
            })
        }

        fun dismissIfShowing(activity: FragmentActivity?) {
            // Does nothing if the "BARRAGE_PANEL" tag holds another fragment type or the panel is
            // not visible.
            val fragment = activity?.supportFragmentManager?.findFragmentByTag("BARRAGE_PANEL") as? BarrageOffsetFragment
            if (fragment?.isVisible == true) {
                fragment.dismissPanel()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.whale_barrage_offset_panel, container, false)
        rootLayout = view.findViewById(R.id.root_layout)
        // Example: a 1080 px short side with 8 dp = 24 px gives (1080 - 24) * 240 / 367 = 690 px
        // after integer division.
        rootLayout?.layoutParams?.let { lp ->
            // Panel height keeps a fixed 240:367 ratio to the screen side minus margins
            lp.height = (ScreenUtils.getScreenShortSide() - 8.dpToPxInt()) * 240 / 367
        }
        // Guarded so a recreated view does not register twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before the observers are attached, because the observers write to
        // the lateinit views and LiveData can deliver a value at once; the barrage and timestamp
        // are set before loadOffset is called.
        bindViews()
        loadBarrageArgument()
        observeViewModels()
        bindListeners()
        offsetViewModel?.loadOffset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // Acts only when the event id is nonzero, matches this barrage's commentId and has state
        // 3; it then runs barrage action 1 on it.
        if (event.getId() != 0L) {
            val offsetVm = offsetViewModel
            val barrage = offsetVm?.getBarrage()
            val hasBarrage = offsetVm != null && null != barrage
            if (hasBarrage && event.getId() == barrage!!.commentId && event.getState() == 3) {
                offsetVm!!.getBarrage()?.let { getBarrageViewModel()?.doBarrageActions(it, mutableListOf(1), true) }
            }
        }
    }

    override fun getVoiceBarrage(): VoiceBarrage? {
        return offsetViewModel?.getBarrage()
    }

    override fun dismissWithMode(mode: Int) {
        // The observer is removed first, and the range is restored before the base class dismisses
        // the panel.
        getOperateViewModel()?.getNewVoiceBarrages()?.removeObserver(barrageObserver)
        updateOffsetRange()
        super.dismissWithMode(mode)
        // The operate panel is reopened for this barrage only while the barrage view model still
        // has a current barrage.
        if (getBarrageViewModel()?.getCurrentBarrage() != null) {
            offsetViewModel?.getBarrage()?.let { BarrageOperatePanelFragment.show(activity, it, true, false, true) }
        }
    }

    private fun bindViews() {
        mTextSetLeftOffset = requireView().findViewById(R.id.iv_left_offset)
        mTextSetRightOffset = requireView().findViewById(R.id.iv_right_offset)
        mTextReset = requireView().findViewById(R.id.tv_reset_barrage_offset)
        mTextSetOffset = requireView().findViewById(R.id.tv_set_barrage_offset)
        mTextOffsetValue = requireView().findViewById(R.id.offset_value)
        mTextShowEveryTime = requireView().findViewById(R.id.tv_show_every_time)
        mImageShowEveryTime = requireView().findViewById(R.id.iv_show_every_time)
        mBarrageOffsetProgress = requireView().findViewById(R.id.offset_progress)
    }

    private fun observeViewModels() {
        // The !! means a null posted to the offset or status LiveData throws.
        offsetViewModel?.getOffsetLiveData()?.observe(viewLifecycleOwner, Observer { offset ->
            onOffsetChanged(offset!!)
        })
        offsetViewModel?.getStatusLiveData()?.observe(viewLifecycleOwner, Observer { open ->
            onShowEveryTimeChanged(open!!)
        })
        getOperateViewModel()?.getNewVoiceBarrages()?.observe(viewLifecycleOwner, barrageObserver)
    }

    private fun loadBarrageArgument() {
        val barrage = arguments?.getSerializable("barrage") as? VoiceBarrage
        if (keepBarrage && barrage != null) {
            getBarrageViewModel()?.cacheBarrage(barrage)
        }
        offsetViewModel?.setBarrage(barrage)
        // Seeds the timestamp from offsetTime, or 0 with no barrage; updateOffsetRange restores
        // this value on dismiss.
        offsetViewModel?.setTimestamp(offsetViewModel?.getBarrage()?.offsetTime?.toLong() ?: 0L)
        apiCommentIdValid = barrage?.isApiCommentIdValid() ?: false
    }

    /**
     * Runs only while the id is invalid; each entry with the same commentId replaces the model's
     * barrage, so the last match in the list wins.
     */
    private fun onVoiceBarragesChanged(list: List<VoiceBarrage>) {
        if (!apiCommentIdValid) {
            for (barrage in list) {
                if (offsetViewModel?.getBarrage()?.let { barrage.commentId == it.commentId } == true) {
                    offsetViewModel?.setBarrage(barrage)
                    apiCommentIdValid = barrage.isApiCommentIdValid()
                }
            }
        }
    }

    /**
     * Called when a drag ends and after arrow clicks; applies the offset as the display range,
     * then reports the adjustment. getOffset()!! throws if the model has no offset.
     */
    private fun trackSliderAdjust() {
        val barrage = offsetViewModel?.getBarrage() ?: return
        seekIfUserAdjusted(barrage)
        getBarrageViewModel()?.updateDisplayRange(barrage.commentId, offsetViewModel?.getOffset()!!)
        val bundle = Bundle().apply {
            putString("pos", "danmu_normal_edit")
            putString("danmu_author_id", barrage.mUser?.id)
            putString("barrage_temp_id", barrage.commentId.toString())
        }
        KanasReporter.reportOperationTaskWithParams("ALIGNMENT_ADJUST_SLIDER_BUTTON", bundle)
    }

    /**
     * Same range push as trackSliderAdjust but via updateRange and without a report; used by
     * confirm and replay.
     */
    private fun syncOffsetRange() {
        val barrage = offsetViewModel?.getBarrage() ?: return
        seekIfUserAdjusted(barrage)
        getBarrageViewModel()?.updateRange(barrage.commentId, offsetViewModel?.getOffset()!!)
    }

    private fun updateOffsetRange() {
        val barrage = offsetViewModel?.getBarrage() ?: return
        seekIfUserAdjusted(barrage)
        // Only when consumeSkip returns true is the range reset to the stored timestamp. Example:
        // timestamp 200 and offset 500 give updateRange(id, 200); with offset 200 nothing is sent.
        if (offsetViewModel?.consumeSkip() != true) return
        val timestamp = offsetViewModel?.getTimestamp()
        val skipOffset = timestamp?.toLong() ?: return
        if (skipOffset == offsetViewModel?.getOffset()) return
        getBarrageViewModel()?.updateRange(barrage.commentId, skipOffset)
    }

    private fun seekIfUserAdjusted(barrage: VoiceBarrage?) {
        if (userAdjusted && barrage?.isMute == true) {
            getBarrageViewModel()?.seek(barrage.commentId)
        }
    }

    private fun bindListeners() {
        mTextShowEveryTime.setOnClickListener { onShowEveryTimeTextClick(it) }
        mImageShowEveryTime.setOnClickListener { onShowEveryTimeImageClick(it) }
        mTextSetOffset.setOnClickListener { onSetOffsetClick(it) }
        mTextSetLeftOffset.setOnClickListener { onLeftOffsetClick(it) }
        mTextSetRightOffset.setOnClickListener { onRightOffsetClick(it) }
        mBarrageOffsetProgress.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            // Progress maps to offset times ten: progress 35 sets offset 350.
            override fun onProgressUpdate(progress: Int) {
                userAdjusted = true
                offsetViewModel?.setOffset((1000 * progress) / 100)
            }

            // Only the end of a drag updates the range and reports, not each progress step.
            override fun onProgressDone(first: Int, second: Boolean) {
                trackSliderAdjust()
            }
        })
        // Moves the offset label sideways by the amount the progress view reports.
        mBarrageOffsetProgress.setonTranslateListener { onOffsetTranslate(it) }
        mTextReset.setOnClickListener { onReplayClick(it) }
    }

    private fun onOffsetChanged(offset: Int) {
        // Progress bar units are a tenth of the offset value
        val value = (offset * 100) / 1000
        mBarrageOffsetProgress.let { if (it.progress != value) it.updateProgress(value) }
        if (offset == 0) {
            mTextOffsetValue.visibility = View.GONE
        } else {
            mTextOffsetValue.visibility = View.VISIBLE
        }
        mTextOffsetValue.text = formatOffsetText(offset)
    }

    /**
     * Negative offsets use the front string and positive ones the delay string, both with the
     * absolute value; zero gives the fixed label.
     */
    private fun formatOffsetText(offset: Int): String {
        return if (offset < 0) {
            getString(R.string.whale_barrage_offset_front, abs(offset).toString())
        } else if (offset > 0) {
            getString(R.string.whale_barrage_offset_delay, abs(offset).toString())
        } else {
            "人声对齐"
        }
    }

    private fun onShowEveryTimeChanged(open: Boolean) {
        if (open) {
            mImageShowEveryTime.setImageResource(R.drawable.icon_sel)
        } else {
            mImageShowEveryTime.setImageResource(R.drawable.whale_barrage_show_offset)
        }
    }

    /**
     * The text and the icon toggle the same status.
     */
    private fun onShowEveryTimeTextClick(view: View) {
        offsetViewModel?.toggleOffsetStatus()
    }

    private fun onShowEveryTimeImageClick(view: View) {
        offsetViewModel?.toggleOffsetStatus()
    }

    private fun onSetOffsetClick(view: View) {
        // Confirming is blocked until the barrage has a valid API comment id.
        if (!apiCommentIdValid) {
            ToastUtil.showToast(getString(R.string.whale_barrage_uploading))
            return
        }
        offsetViewModel?.let {
            val currentOffset = it.getCurrentOffset()
            // The !! throws if the offset LiveData has no value yet.
            val targetOffset = it.getOffsetLiveData().value!!
            ClickEventReporter.reportDanmuVoiceAlignmentConfirm(currentOffset, targetOffset)
        }
        offsetViewModel?.saveOffset()
        syncOffsetRange()
        var needUpdate = false
        offsetViewModel?.getBarrage()?.let { barrage ->
            needUpdate = offsetViewModel?.getOffset()?.toInt() != barrage.offsetTime
            if (!needUpdate) return@let
            getBarrageViewModel()?.updateBarrageOffset(
                barrage.apiCommentId,
                barrage.getStartTime(true) + offsetViewModel?.getOffset()!!,
                barrage.mProductId ?: "",
                offsetViewModel?.getOffset()!!,
                barrage.localVoiceInfo?.headsetState ?: 0
            )
        }
        // Reached on every confirm that passes the id check, whether or not an update was sent.
        dismissPanel()
    }

    private fun onOffsetTranslate(offset: Int) {
        mTextOffsetValue.translationX = offset.toFloat()
    }

    private fun onLeftOffsetClick(view: View) {
        userAdjusted = true
        // The step size is set by the view model; the range then follows at once.
        offsetViewModel?.decreaseOffset()
        trackSliderAdjust()
    }

    private fun onRightOffsetClick(view: View) {
        userAdjusted = true
        offsetViewModel?.increaseOffset()
        trackSliderAdjust()
    }

    /**
     * Leaves the offset unchanged and re-applies the current range, seeking first if the barrage
     * is muted.
     */
    private fun onReplayClick(view: View) {
        userAdjusted = true
        KanasReporter.reportOperationTask("DANMU_VOICE_ALIGNMENT_REPLAY_BUTTON")
        syncOffsetRange()
    }

    fun setKeepBarrage(keep: Boolean) {
        keepBarrage = keep
    }
}
