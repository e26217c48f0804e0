/*
 * Runs an editing panel for one voice barrage where the user shifts its audio offset and its vocal
 * gain. The companion opens the panel through the base class's showPanel with a factory, or
 * dismisses an instance that is showing. onCreate restores the VoiceBarrageViewModel from the
 * arguments, and onViewCreated wires observers and listeners. Offset LiveData drives the progress
 * bar and label, while user input flows back into the view model and panelViewModel. Two flags,
 * adjusted and fromUser, record edits and decide whether mute state is updated and whether edits
 * are saved on dismissal.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.ui.ui.view.AudioAlignmentProgress
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.barrage6.VoiceBarrageViewModel
import app.feed.state.ForegroundTracker
import app.font2.FontManager
import app.ui.util.dpToPxInt
import display.ScreenUtils
import kotlin.math.abs

/**
 * In each method here that calls PatchProxy first, a handled result makes the method return at
 * once, with the patched value where one is returned, and its own body is skipped.
 */
class BarrageModifyFragment : BarrageBaseOperateFragment() {

    companion object {

        /**
         * Does nothing unless the context is a FragmentActivity holding a visible
         * BarrageModifyFragment under the tag "BARRAGE_PANEL".
         */
        fun hideBarragePanel(context: Context) {
            if (PatchProxy.applyVoidOneRefs(context, this, Companion::class.java, "2")) {
                return
            }

            (context as? FragmentActivity)?.let {
                it.supportFragmentManager.findFragmentByTag("BARRAGE_PANEL")
            }.let {
                it as? BarrageModifyFragment
            }?.let {
                if (it.isVisible) {
                    it.dismiss()
                }
            }
        }

        /**
         * Passes the activity and barrage, either of which may be null, to the base class's
         * showPanel together with a factory that builds a fresh instance for each call.
         */
        fun showForBarrage(activity: FragmentActivity?, barrage: VoiceBarrage?) {
            if (PatchProxy.applyVoidTwoRefs(activity, barrage, this, Companion::class.java, "1")) {
                return
            }
            showPanel(
                activity,
                barrage,
                ModifyFragmentFactory()
            )
        }
    }

    /**
     * Each view is looked up through requireView on first use and cached, so none may be touched
     * before onCreateView has returned a view; onViewCreated is the earliest caller.
     */
    private val leftOffsetIcon by
    lazy { requireView().findViewById<ImageView>(R.id.iv_left_offset) }

    private val rightOffsetIcon by
    lazy { requireView().findViewById<ImageView>(R.id.iv_right_offset) }

    private val offsetValue by
    lazy { requireView().findViewById<TextView>(R.id.offset_value) }

    private val offsetProgress by
    lazy { requireView().findViewById<AudioAlignmentProgress>(R.id.offset_progress) }

    private val volumeSeekBar by
    lazy { requireView().findViewById<HisenceSeekBar>(R.id.progress_volume) }

    private val volumeText by
    lazy { requireView().findViewById<TextView>(R.id.text_volume) }

    /**
     * adjusted is set by the offset arrows and by dragging the offset bar, fromUser by dragging
     * the volume bar; nothing resets them, and either one enables checkMute and the save in
     * dismissWithMode.
     */
    private var adjusted = false
    private var fromUser = false

    /**
     * Built on first access, which is onCreate; whatever ViewModelInitializer returns, null
     * included, is kept for the fragment's lifetime, so every use goes through a safe call.
     */
    private val viewModel: VoiceBarrageViewModel? by lazy(ViewModelInitializer(this, null))
    private var rootLayout:View? = null
    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, BarrageModifyFragment::class.java, "9")) {
            return
        }
        super.onCreate(bundle)
        // The arguments come from ModifyFragmentFactory, which always sets a Bundle, even an empty
        // one.
        viewModel?.restoreState(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patch = PatchProxy.applyThreeRefs(inflater,container,savedInstanceState,this, BarrageModifyFragment::class.java, "8")
        if (patch != PatchProxyResult::class.java) {
            return patch as View?
        }
        super.onCreateView(inflater,container,savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_barrage_work_owner_adjust, container, false)
        this.rootLayout = view?.findViewById(R.id.root_layout)
        // panel height keeps a 240:367 ratio to the screen side minus an 8dp margin
        this.rootLayout?.layoutParams?.apply {
            val screenWidth = ScreenUtils.getScreenShortSide()
            val  deviceWidth = screenWidth - 8.dpToPxInt;
            // Integer arithmetic, for example a 1080 px short side with 8 dp as 24 px gives 1056,
            // and 1056 * 240 / 367 truncates to 690 px.
            this.height = (deviceWidth * 240) / 367
        }


        return view
    }





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BarrageModifyFragment::class.java, "10")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Typeface, observers and listeners are set up only after super has run, because the lazy
        // views need the inflated view.
        applyTypeface()
        observeData()
        bindListeners()
        viewModel?.barrage?.let { barrage ->
           val nowPos =  ForegroundTracker.getInstance().session.currentPosition
            // When playback has already passed the barrage's end time as the panel opens,
            // panelViewModel runs an action transaction on that barrage.
            if (nowPos > barrage.getEndTime()) {
                panelViewModel?.doBarrageActionsTransaction(barrage, listOf(1),true)
            }
        }
    }

    private fun applyTypeface() {
        if (PatchProxy.applyVoid(null, this, BarrageModifyFragment::class.java, "11")) {
            return
        }
        volumeText.typeface = FontManager.getOswaldRegular()
    }

    private fun observeData() {
        if (PatchProxy.applyVoid(null, this, BarrageModifyFragment::class.java, "12")) {
            return
        }
        viewModel?.barrageLiveData?.observeLiveData(this) { barrage ->
            barrage ?: return@observeLiveData
            // A null barrage is skipped; otherwise the volume bar starts at the scale times 100,
            // so a missing scale of 0.5 gives 50.
            volumeSeekBar.setProgress((panelViewModel?.getDanmuScale() ?: 0.5f) * 100)
        }
        viewModel?.offsetLiveData?.observe(viewLifecycleOwner) {
            // the offset spans 1000 units, the progress bar spans 100
            val progress = it * 100 / 1000
            if (offsetProgress.progress != progress) {
                offsetProgress.setProgress(progress)
            }

            // The label is hidden at zero but its text is still set.
            if (it == 0) {
                offsetValue.visibility = View.GONE
            } else {
                offsetValue.visibility = View.VISIBLE
            }
            offsetValue.text = formatOffset(it)
        }
    }

    private fun bindListeners() {
        if (PatchProxy.applyVoid(null, this, BarrageModifyFragment::class.java, "14")) {
            return
        }
        // Both arrows mark the edit, change the offset in the view model, and only then commit, so
        // the report and the stored local offset use the new value.
        leftOffsetIcon.setOnClickListener {
            adjusted = true
            viewModel?.decreaseOffset()
            commitAdjust()
        }

        rightOffsetIcon.setOnClickListener {
            adjusted = true
            viewModel?.increaseOffset()
            commitAdjust()
        }

        offsetProgress.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            override fun onProgressDone(progress: Int, fromUser: Boolean) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidTwoRefs(
                        progress,
                        fromUser,
                        this,
                        this::class.java,
                        "2"
                    )
                ) {
                    return
                }
                // The drag's offset was already pushed to the view model in onProgressUpdate, so
                // releasing only commits it.
                commitAdjust()
            }

            override fun onProgressUpdate(progress: Int) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(
                        progress,
                        this,
                        this::class.java,
                        "1"
                    )
                ) {
                    return
                }
                adjusted = true
                // The reverse of the observer's scaling: progress 35 becomes offset 350, which the
                // observer then turns back into 35.
                viewModel?.setOffset(progress * 1000 / 100)
            }

        })

        offsetProgress.setonTranslateListener {
            // Shifts the label by the reported value minus half the bar width, so 300 on a 400 px
            // bar moves it 100 px right.
            offsetValue.translationX = (it - offsetProgress.width / 2f)
        }

        volumeSeekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onStartTrackingTouch(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

            }

            override fun onStopTrackingTouch(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidFourRefs(seekBar, progress, progressFloat, fromUser, this, this::class.java, "2")) {
                    return
                }
                // Here fromUser is the callback parameter, so only drags by the user are reported.
                if(fromUser){
                    var bundle = Bundle()
                    bundle.putString("pos", "danmu_preview_edit")
                    KanasReporter.reportOperationTaskWithParams("VOCAL_SLIDE_BUTTON", bundle);
                }
            }

            override fun onProgressChanged(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidFourRefs(seekBar, progress, progressFloat, fromUser, this, this::class.java, "1")) {
                    return
                }
                // The label shows progress minus 50, so 80 reads "30" and the 50 start reads "0";
                // the gain uses the bar's own progress over 100, so 80 gives 0.8.
                volumeText.text = (progress - 50).toString()
                viewModel?.setVocalGain(volumeSeekBar.progress / 100f)
                viewModel?.barrage?.let {
                    panelViewModel?.syncVocalGain(it)
                }

                if (fromUser) {
                    // The qualifier is needed because the callback parameter of the same name
                    // hides the field.
                    this@BarrageModifyFragment.fromUser = true
                    checkMuteAfterSeek()
                }
            }

        })
    }

    override fun dismissWithMode(mode: Int) {
        if (PatchProxy.isSupport(BarrageModifyFragment::class.java) && PatchProxy.applyVoidOneRefs(
                mode, this, BarrageModifyFragment::class.java, "18")) {
            return
        }
        super.dismissWithMode(mode)

        // super runs first; the view model is saved and released only when an offset or volume
        // edit was made.
        if (fromUser || adjusted) {
            viewModel?.enableAndSave()
            viewModel?.releaseResources()
        }
    }

    private fun formatOffset(offset: Int): String {
        if (PatchProxy.isSupport(BarrageModifyFragment::class.java)) {
            val patch =
                PatchProxy.applyOneRefs(offset, this, BarrageModifyFragment::class.java, "13")
            if (patch != PatchProxyResult::class.java) {
                return patch as String
            }
        }
        // Negative offsets use the front string and positive ones the delay string, each with the
        // absolute value, so -120 passes "120"; zero returns a fixed literal.
        return when {
            offset < 0 -> getString(R.string.whale_barrage_offset_front, "${abs(offset)}")
            offset > 0 -> getString(R.string.whale_barrage_offset_delay, "${abs(offset)}")
            else -> "\u4eba\u58f0\u5bf9\u9f50"
        }
    }

    fun getVoiceBarrage(): VoiceBarrage? {
        val patch =
            PatchProxy.apply(null, this, BarrageModifyFragment::class.java, "19")
        if (patch != PatchProxyResult::class.java) {
            return patch as VoiceBarrage?
        }
        // Null when the view model could not be resolved or holds no barrage.
        return viewModel?.barrage
    }

    private fun checkMute(barrage: VoiceBarrage) {
        if (PatchProxy.applyVoidOneRefs(barrage, this, BarrageModifyFragment::class.java, "15")) {
            return
        }
        // Acts only after some edit and only for a muted barrage, asking panelViewModel to update
        // that comment's state.
        if ((adjusted || fromUser) && barrage.isMute) {
            panelViewModel?.updateBarrageState(barrage.commentId)
        }
    }

    private fun commitAdjust() {
        if (PatchProxy.applyVoid(null, this, BarrageModifyFragment::class.java, "16")) {
            return
        }

        var bundle = Bundle()
        bundle.putString("pos", "danmu_preview_edit")
        var commentAuthor = viewModel?.barrage
        var userId = commentAuthor?.mUser?.id
        bundle.putString("danmu_author_id",userId)
        var tempInnerTimeStamp =  System.currentTimeMillis()/1000
        // Uses the barrage's commentId, or the current epoch seconds when there is no barrage.
        bundle.putString("barrage_temp_id",(viewModel?.barrage?.commentId ?: tempInnerTimeStamp).toString())
        KanasReporter.reportOperationTaskWithParams("ALIGNMENT_ADJUST_SLIDER_BUTTON", bundle)
        viewModel?.barrage?.let {barrage->
            checkMute(barrage)
            // Muting and the local offset update happen only with a barrage present; the offset is
            // asserted non-null.
            panelViewModel?.barrageManager?.updateLocalOffsetTime(barrage.commentId, viewModel?.offset!!)
        }
    }

    private fun checkMuteAfterSeek(){
        if (PatchProxy.applyVoid(null, this, BarrageModifyFragment::class.java, "17")) {
            return
        }
        viewModel?.barrage?.let { checkMute(it) }
    }


    private class ModifyFragmentFactory : BarrageBaseOperateFragment.PanelCreatorCallback {
        override fun createFragment(): Fragment {
            val patch = PatchProxy.apply(null, this, ModifyFragmentFactory::class.java, "1")
            if (patch != PatchProxyResult::class.java) {
                return patch as Fragment
            }
            // Each call yields a new, unattached fragment.
            return BarrageModifyFragment().let {
                // This guarantees a Bundle, so onCreate hands restoreState() a non-null arguments
                // unless it is replaced later.
                it.arguments = it.arguments ?: Bundle()
                it
            }
        }

    }
}
