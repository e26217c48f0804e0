/*
 * A bottom panel that adjusts one voice barrage's alignment offset and vocal volume.
 * FeedPlayController holds the barrage, offset and volume, and its LiveData drives the offset
 * slider, the offset label and the volume bar. User input goes back into the controller and into
 * the base class's barrageViewModel, which applies gain, offset and removal. Two flags record
 * whether offset or volume was touched. When the panel is dismissed with either flag set, the
 * controller runs saveChanges and then notifyChanged. The lazy view fields use requireView, so
 * they work only after onCreateView has returned a view.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import controller.FeedPlayController
import utils.ViewUtils
import utils.observeData
import app.analytics.KanasReporter

import account.AccountManager
import font.FontUtil
import com.kwai.sun.hisense.util.util.DisplayUtils

/**
 * 弹幕修改页面
 */
class BarrageModifyFragment : BarrageBaseOperateFragment() {

    companion object {
        /**
         * Hands showPanel a new Factory, which builds this fragment for the shared panel.
         */
        fun open(activity: FragmentActivity?, data: VoiceBarrage?) {
            showPanel(activity, data, true, Factory())
        }

        class Factory : PanelCreatorCallback {
            override fun createFragment(): Fragment {
                return BarrageModifyFragment().apply {
                    // Inside apply, arguments is the new fragment's own, still null, so an empty
                    // Bundle is set and later getArguments() calls see a non-null Bundle.
                    arguments = arguments ?: Bundle()
                }
            }

            override fun shouldReplace(fragment: Fragment): Boolean {
                return super.shouldReplace(fragment)
            }
        }

        /**
         * Hides the panel only when the fragment tagged BARRAGE_PANEL is a visible
         * BarrageModifyFragment; any other context or fragment is left alone.
         */
        fun dismissPanel(context: Context) {
            if (context is BaseActivity) {
                val fm: FragmentManager? = context.supportFragmentManager
                val fragment = fm?.findFragmentByTag("BARRAGE_PANEL")
                if (fragment is BarrageModifyFragment && fragment.isVisible) {
                    (fragment as BarrageBaseOperateFragment).hidePanel()
                }
            }
        }
    }

    // Only available while the fragment is attached to a live activity
    private val modifyViewModel: FeedPlayController? by lazy {
        // The lazy delegate caches its first result, so if this is first read while detached or
        // while the activity is finishing, it stays null for this instance.
        // ViewModelProvider(this) scopes the controller to this fragment.
        val hostActivity = activity
        if (!isDetached && context != null && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            ViewModelProvider(this).get(FeedPlayController::class.java)
        } else {
            null
        }
    }
    /**
     * Holds the inner root_layout view, not the inflated root that onCreateView returns.
     */
    private var rootView: View? = null
    // 偏移 - 左移
    private val leftOffsetIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_left_offset) }
    // 偏移 - 右移
    private val rightOffsetIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_right_offset) }
    // 偏移 - 偏移值
    private val offsetValueText by lazy { requireView().findViewById<TextView>(R.id.offset_value) }
    // 偏移条
    private val barrageOffsetProgress by lazy { requireView().findViewById<AudioAlignmentProgress>(R.id.offset_progress) }
    // 弹幕音量大小
    private val progressBarrageVolume by lazy { requireView().findViewById<HisenceSeekBar>(R.id.progress_volume) }
    // 弹幕音量数值
    private val textBarrageVolume by lazy { requireView().findViewById<TextView>(R.id.text_volume) }
    // 音量调节是否修改
    private var volumeEdited = false
    // 偏移调节是否修改
    private var offsetEdited = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_barrage_work_owner_adjust, container, false)
        this.rootView = rootView?.findViewById(R.id.root_layout)
        val params = this.rootView?.layoutParams
        // Keeps a 367:240 width-to-height ratio after subtracting 8dp. For example, a width of
        // 1080 minus 24 gives 1056, and 1056*240/367 = 690 after integer division.
        params?.height = (DisplayUtils.getScreenWidth() - ViewUtils.dp2px(8)) * 240 / 367
        return rootView
    }

    override fun initData(arguments: Bundle?) {
        super.initData(arguments)
        modifyViewModel?.initArguments(getArguments())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyVolumeTypeface()
        initLiveDataObservers()
        bindListeners()
        // Only when the player is already past this barrage's endTime does it hand the barrage to
        // doBarrageActions.
        modifyViewModel?.currentBarrage()?.let { data ->
            if (AccountManager.getInstance().getPlayer().getCurrentPosition() > data.endTime) {
                barrageViewModel?.doBarrageActions(data, listOf(1), true)
            }
        }
    }

    private fun applyVolumeTypeface() {
        textBarrageVolume.typeface = FontUtil.getTypeface()
    }

    private fun initLiveDataObservers() {
        modifyViewModel?.barrageData()?.observeData(this) { data: VoiceBarrage? ->
            data?.let {
                // Falls back to 0.5 when there is no barrageViewModel. The bar runs 0–100, so this
                // shows as 50.
                val vol = barrageViewModel?.vocalVolume() ?: 0.5f
                progressBarrageVolume.setProgress(vol * 100)
            }
        }

        modifyViewModel?.offsetData()?.observe(viewLifecycleOwner, Observer {
            val value = it?:0
            // Scales the offset down by ten with truncation toward zero. For example, 357 becomes
            // 35, -250 becomes -25, and 5 becomes 0.
            val progress:Int = (value*100)/1000

            // Pushes to the slider only when the value differs, which skips redundant redraws
            // while the user is dragging.
            if (barrageOffsetProgress.getProgress() != progress) {
                barrageOffsetProgress.updateProgress(progress)
            }
            // A zero offset hides the label, even though formatOffsetText still returns text for
            // zero.
            if(value == 0){
                offsetValueText.visibility = View.GONE
            }else{
                offsetValueText.visibility = View.VISIBLE
            }
            offsetValueText.text = formatOffsetText(value)
        })
    }

    /**
     * Negative offsets use the "front" string and positive ones the "delay" string, both with the
     * absolute value; zero returns a fixed literal.
     */
    fun formatOffsetText(offset: Int): String {
        return if (offset < 0) {
            getString(
                R.string.whale_barrage_offset_front,
                Math.abs(offset).toString()
            )
        } else if (offset > 0) {
            getString(
                R.string.whale_barrage_offset_delay,
                Math.abs(offset).toString()
            )
        } else "人声对齐"
    }

    private fun bindListeners() {
        // Arrow taps save at once, while the slider below saves only when onProgressDone fires.
        leftOffsetIcon.setOnClickListener {
            offsetEdited = true
            modifyViewModel?.moveOffsetLeft()
            saveAdjustment()
        }
        rightOffsetIcon.setOnClickListener {
            offsetEdited = true
            modifyViewModel?.moveOffsetRight()
            saveAdjustment()
        }
        barrageOffsetProgress.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            override fun onProgressUpdate(progress: Int) {
                offsetEdited = true
                // The inverse of the observer's scaling: progress 35 becomes offset 350, so a
                // round trip loses the last digit.
                modifyViewModel?.updateOffset(progress * 1000 / 100)
            }

            override fun onProgressDone(progress: Int, isFromUser: Boolean) {
                saveAdjustment()
            }
        })

        barrageOffsetProgress.setonTranslateListener{ x ->
            //根据progerss重写计算textView的x
            offsetValueText.translationX = x - barrageOffsetProgress.width /2.0f
        }

        progressBarrageVolume.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: HisenceSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // The label is centred on zero: progress 50 shows 0 and 80 shows 30. The volume is
                // the bar's progress divided by 100, so 80 gives 0.8.
                textBarrageVolume.text = (progress - 50).toString()
                val volume = progressBarrageVolume.getProgress() / 100f
                modifyViewModel?.updateVolume(volume)

                // Gain is applied on every change, including the programmatic one from the
                // barrageData observer. Only user changes mark the volume as edited and recheck
                // the mute state.
                modifyViewModel?.currentBarrage()?.let {
                    barrageViewModel?.applyVocalGain(it)
                }
                if (fromUser) {
                    volumeEdited = true
                    refreshMuteState()
                }
            }

            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Reports only drags that the user made.
                if (fromUser) {
                    KanasReporter.reportOperationTaskWithParams("VOCAL_SLIDE_BUTTON", Bundle().apply {
                        putString("pos", "danmu_preview_edit")
                    })
                }
            }
        })
    }

    override fun dismissWithType(type: Int) {
        super.dismissWithType(type)
        // Nothing is persisted unless an edit happened. saveChanges runs before notifyChanged.
        if (volumeEdited || offsetEdited) {
            modifyViewModel?.saveChanges()
            modifyViewModel?.notifyChanged()
        }
    }

    private fun saveAdjustment() {
        // Reported on every arrow tap and every slider release.
        KanasReporter.reportOperationTaskWithParams(
            "ALIGNMENT_ADJUST_SLIDER_BUTTON",
            Bundle().apply {
                putString("pos", "danmu_preview_edit")
            })
        modifyViewModel?.currentBarrage()?.let { data ->
            handleMuteState(data)
            // The !! throws if currentOffset() returns null, so the controller must hold an offset
            // whenever it holds a current barrage.
            barrageViewModel?.updateCommentOffset(data.commentId, modifyViewModel?.currentOffset()!!)
        }
    }

    private fun refreshMuteState() {
        modifyViewModel?.currentBarrage()?.let(::handleMuteState)
    }

    private fun handleMuteState(barrage: VoiceBarrage) {
        // A muted barrage is removed by commentId once either flag is set. Untouched muted
        // barrages stay in place.
        if ((offsetEdited || volumeEdited) && barrage.isMute) {
            barrageViewModel?.removeBarrageById(barrage.commentId)
        }
    }
}
