/*
 * Edits an AI chorus on a full-screen page: it shows lyric lines tied to a preview player, lets
 * the user pick lines (singly or all) and set a chorus volume, and writes these choices into a
 * shared AiChorusViewModel. Player time updates scroll the lyric view, and lyric taps seek or play
 * the player; both directions use editData.start to move between the two timelines. onViewCreated
 * runs setupViews before bindListeners and observation, and it resets pending changes on entry so
 * that leaving can ask for confirmation about edits made here. Back and close go through a
 * confirmation dialog when changes are pending, while complete closes directly.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.workshop.module.ai_chorus.viewmodel.AiChorusViewModel
import com.zalmevik.features.produce.workshop.module.editor_mv.main.model.AiChorusLyric
import com.zalmevik.features.produce.workshop.module.editor_mv.play_control.ui.MvPlayView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.video.editorsdk2.PreviewPlayer
import playback.PlaybackListener
import com.kwai.module.component.common.dialog.BaseDialog
import app.analytics.KanasReporter
import app.process2.ResourcesHelper
import app.audio.effect.AudioEffectHelper
import display.ScreenUtils

class AiChorusEditFragment: BaseFragment(),
    View.OnTouchListener {

    companion object{
        const val TAG ="AiChorusAdjustTimbreFragment"
        /**
         * Adds the fragment into containerId under TAG, with bottom slide animations for enter,
         * exit and their reverse. Any exception while building or committing the transaction is
         * caught and printed instead of reaching the caller.
         */
        fun show(
            childFragmentManager: FragmentManager,
            containerId: Int
        ) {

            try {
                val fragment = AiChorusEditFragment()
                childFragmentManager
                    .t()
                    .setCustomAnimations(
                        R.anim.push_bottom_in,
                        R.anim.push_bottom_out,
                        R.anim.push_bottom_in,
                        R.anim.push_bottom_out
                    )
                    .g(containerId, fragment, TAG)
                    .k(TAG)
                    .n()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Views are looked up lazily through requireView, so they must not be touched before
     * onCreateView returns a view or after that view is destroyed.
     */
    private val titleBar by lazy { requireView().findViewById<ConstraintLayout>(R.id.ConstraintLayout_title_bar)}
    private val closeButton by lazy {requireView().findViewById<ImageView>(R.id.imageview_close)}
    private val playerView by lazy {requireView().findViewById<MvPlayView>(R.id.player_control_container)}
    private val lyricsView by lazy { requireView().findViewById<AiChorusLyricsView>(R.id.lyricView_ai_chorus) }
    private val seekBar by lazy {requireView().findViewById<HisenceSeekBar>(R.id.seekbar_ai_chorus_voice)}
    private val completeView by lazy {requireView().findViewById<TextView>(R.id.textview_complete)}
    private val selectAllIcon by lazy { requireView().findViewById<ImageView>(R.id.imageView_lyrics_select_all)}
    private val selectAllLayout by lazy { requireView().findViewById<LinearLayout>(R.id.layout_ai_chorus_select_all)}

    /**
     * The view model is scoped to the activity, so this fragment shares chorus state, edit data
     * and the edit service with anything else in the activity that uses AiChorusViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(AiChorusViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ws_fragment_ai_chorus_adjust_single_line, container, false)
    }

    /**
     * Keeps the lyric highlight in step with playback. Both callbacks map player time to the lyric
     * timeline by multiplying by 1000 and adding editData.start, or 0 when there is no edit data;
     * for example, d = 2.5 with start 30000 gives 32500.
     */
    private val playerListener = object: PlaybackListener() {
        override fun onTimeUpdate(player: PreviewPlayer, d: Double) {
            super.onTimeUpdate(player, d)
            lyricsView?.autoScrollToLyric(
                ((d * 1000) + (viewModel.editData?.start ?: 0L)).toInt()
            )
        }

        // When playback ends, the player's current time is mapped the same way, so the lyric view
        // settles on the last position reached.
        override fun onEnd(player: PreviewPlayer) {
            super.onEnd(player)
            lyricsView.autoScrollToLyric(
                ((player.currentTime * 1000) + (viewModel.editData?.start ?: 0L)).toInt())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in setupViews; it is removed in onDestroy, not when the
        // view is destroyed.
        viewModel.editService?.removePreviewListener(playerListener)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        bindListeners()
        observeAiChorusInfo()
        // The root view consumes every touch (see onTouch), so taps do not reach views beneath
        // this overlay.
        view.setOnTouchListener(this)
        // Clears pending changes so that hasPendingChanges in onBackPressed reflects only edits
        // made in this session.
        viewModel.resetPendingChanges()
    }

    private fun setupViews(view: View) {
        // 状态栏
        (titleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin += ScreenUtils.getStatusBarHeight()
        titleBar.requestLayout()

        // 背景
        view.setBackgroundResource(R.drawable.bg_edit_radom_1)

        // Without an edit service, the player view gets no data and no playback listener is
        // registered, so the lyrics will not auto-scroll.
        viewModel.editService?.let {
            playerView?.setUpData(it)
            viewModel.editService!!.addPreviewListener(playerListener)
        }

        // 初始化音量
        viewModel.chorusInfoLiveData?.let {
            // The initial slider position comes from the stored volume through dbToSliderValue;
            // observeAiChorusInfo repeats this whenever the chorus info changes.
            it.value?.let { chorusInfo ->
                seekBar.setProgress(AudioEffectHelper.dbToSliderValue(chorusInfo.volume))
            }
        }

        // 初始化全选状态
        selectAllIcon.isSelected = viewModel.isAllLinesSelected()


    }

    private fun bindListeners() {
        closeButton.clickWithTrigger { onCloseClick(it) }
        completeView.clickWithTrigger { onCompleteClick(it) }

        // Lyric callbacks convert lyric positions back to player time, the inverse of
        // playerListener: index 32500 with start 30000 gives 2.5. They read editData with a
        // non-null assertion.
        lyricsView.setOnLyricClickListener(object : OnLyricClickListener {
            override fun onPlay(index: Int) {
                val time = (index - viewModel.editData!!.start).toDouble() / 1000
                playerView.seekTo(time)
                playerView.play()
            }

            // Selecting a line updates the view model and recomputes the select-all icon from the
            // full set of lines. It then seeks to that line's start without starting playback.
            override fun onLyricSelected(clickedLyric: AiChorusLyric, old: AiChorusLyric?, isPlay: Boolean) {
                viewModel.setLineSelected(clickedLyric,isPlay)
                selectAllIcon.isSelected = viewModel.isAllLinesSelected()
                val time = (clickedLyric.lyrics.mStart - viewModel.editData!!.start).toDouble() / 1000
                playerView.seekTo(time.toDouble())
            }

            override fun onSeek(index: Int) {
                val time = (index - viewModel.editData!!.start).toDouble() / 1000
                playerView.seekTo(time)
            }
            override fun onPause() {
                playerView.pauseIfPlaying()
            }
        })

        seekBar.setOnProgressChangedListener(object :HisenceSeekBar.OnProgressChangedListener{
            override fun onProgressChanged(
                seekBar: HisenceSeekBar?,
                progress: Int,
                fromUser: Float,
                byUser: Boolean
            ) {
                // The volume sent to the view model is derived from progress relative to
                // seekBar.max.
                val volume = (progress / this@AiChorusEditFragment.seekBar.max).toFloat()
                viewModel.setVolume(volume)

            }

            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                fromUser: Float,
                byUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                fromUser: Float,
                byUser: Boolean
            ) {
            }


        })

        selectAllLayout.clickWithTrigger { onSelectAllClick(it) }

    }

    private fun observeAiChorusInfo() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each
        // emission rebuilds the lyrics at the current playback position (0 when there is no
        // player) and resyncs the slider.
        viewModel.chorusInfoLiveData.observe(viewLifecycleOwner) {
            it?.let {chorusInfo->
                lyricsView.setChorusInfo(
                    chorusInfo,
                    (((viewModel.editService?.previewPlayer?.currentTime ?: 0.0) * 1000) + (viewModel.editData?.start ?: 0L)).toInt()
                )
                seekBar.setProgress(AudioEffectHelper.dbToSliderValue(chorusInfo.volume))
            }
        }
    }

    private fun onSelectAllClick(view: LinearLayout) {
        // Toggles the icon first and then passes its new state as the select-all flag, so the icon
        // and the view model agree. refreshLyrics then redraws the lines with the new selection.
        selectAllIcon.isSelected = !selectAllIcon.isSelected
        viewModel.selectAllLines(selectAllIcon.isSelected)
        lyricsView.refreshLyrics()
        KanasReporter.reportOperationTask("AI_CHOIR_SELECT_SENTENCE")
    }

    private fun onCloseClick(view: ImageView) {
        onBackPressed()
    }

    private fun onCompleteClick(view: TextView) {
        closeEditor()
    }

    private fun closeEditor() {
        finish()

    }
    fun finish() {
        // Guarded by isAdded, so a call that arrives after the fragment is detached, such as from
        // the dialog callback, does nothing.
        if (isAdded) {
            parentFragmentManager.l1()
        }
    }

    override fun onBackPressed(): Boolean {
        // With pending changes, a dialog asks first. Only the positive button has a listener here;
        // it calls applyChanges and then finish. Without pending changes, the editor closes at
        // once.
        if (viewModel.hasPendingChanges()) {
            BaseDialog(activity)
                .setMessage(ResourcesHelper.getString(R.string.ai_chorus_cancel_tips))
                .setPositiveText(ResourcesHelper.getString(R.string.ok))
                .setNegativeText(ResourcesHelper.getString(R.string.cancel))
                .setOnPositiveClickListener {
                    viewModel.applyChanges()
                    finish()
                }
                .show()
        } else {
            finish()
        }
        // Always returns true, so the back press counts as handled here even while the dialog is
        // showing.
        return true
    }

    override fun getPageName(): String {
        return "AI_CHOIR_EDIT"
    }

    /**
     * 消费所有触摸事件，不向下层传递
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }


}
