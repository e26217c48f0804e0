/*
 * Shows the song header of the duet prepare screen: a back button, the title, a singer or category
 * label, a sound label, and tune and score tags. Once the view exists, it binds the back click and
 * observes three LiveData streams of a view model shared through the host activity. Music info
 * redraws every label. Page state 1 re-evaluates the tune tags from the current music info. The
 * loading flag hides the back button. Each view is looked up through requireView on first access,
 * so none may be read before onCreateView has returned a view.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import app.calsavo.CalsaVoName
import app.calsavo.MidiTuneChecker
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.bridge6.FeatureFlags
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.music.voice.MusicVoiceActingHelper

class KtvMusicTitleInfoFragment : BaseFragment() {

    companion object {
        /**
         * Attaches an empty argument bundle; the fragment takes all its data from the shared view
         * model instead.
         */
        fun newInstance(): KtvMusicTitleInfoFragment {
            val args = Bundle()
            val fragment = KtvMusicTitleInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val backView by lazy { requireView().findViewById<View>(R.id.iv_back) }

    private val titleView by lazy { requireView().findViewById<TextView>(R.id.tv_title) }

    private val singerView by lazy { requireView().findViewById<TextView>(R.id.tv_singer) }

    private val singerLayout by lazy { requireView().findViewById<LinearLayout>(R.id.layout_singer) }

    private val aiSoundView by lazy { requireView().findViewById<TextView>(R.id.image_ai_sound) }

    private val tuneTagView by lazy { requireView().findViewById<ImageView>(R.id.iv_tag_tune) }

    private val scoreTagView by lazy { requireView().findViewById<ImageView>(R.id.iv_tag_score) }

    /**
     * Built by ViewModelInitializer with no factory, so the instance is scoped to the host
     * activity and shared with other fragments of that activity.
     */
    private val viewModel: KtvDuetPrepareViewModel by lazy(ViewModelInitializer(null, this))

    private fun initView() {
        // Default text for the sound label; the observer can replace it with a category name or
        // hide the label.
        aiSoundView.text = CalsaVoName.chName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.record_fragment_title_music_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are registered, so music info delivered later can override
        // this default label text.
        initView()
        bindBackClick()
        observeData()
    }

    private fun bindBackClick() {
        backView.clickWithTrigger {
            // Finishes the whole host activity rather than only removing this fragment.
            requireActivity().finish()
        }
    }

    private fun observeData() {
        viewModel.getMusicInfoLiveData().observe(viewLifecycleOwner) {
            titleView.text = it?.name ?: ""
            // Video materials show two category chips in place of the singer and sound labels;
            // other music shows the singer name.
            val isVideoMaterial = MusicVoiceActingHelper.isVideoMaterial(it)
            val voiceActing = it?.voiceActing
            if (isVideoMaterial) {
                titleView.maxWidth = 260.dpToPxRoundedInt()
                val keyVisual = voiceActing?.categoryLevel1 ?: ""
                // Only the first second-level category is shown; a null or empty list gives "",
                // which hides the sound label.
                val soundName = (voiceActing?.categoryLevel2?.firstOrNull() ?: "")
                if (keyVisual.isNotEmpty()) {
                    singerView.visibility = View.VISIBLE
                    singerView.text = keyVisual
                    singerView.setBackgroundResource(R.drawable.bg_white_10_corner3)
                    // Restyles the label as a small chip with 4dp side padding, 9sp text and a
                    // 14dp height.
                    singerView.setPadding(4.dpToPxRoundedInt(), 0, 4.dpToPxRoundedInt(), 0)
                    singerView.textSize = 9f
                    singerView.layoutParams.height = 14.dpToPxRoundedInt()
                } else {
                    singerView.visibility = View.GONE
                }
                if (soundName.isNotEmpty()) {
                    aiSoundView.visibility = View.VISIBLE
                    aiSoundView.text = soundName
                    aiSoundView.setBackgroundResource(R.drawable.bg_white_10_corner3)
                    aiSoundView.setPadding(4.dpToPxRoundedInt(), 0, 4.dpToPxRoundedInt(), 0)
                    aiSoundView.textSize = 9f
                    aiSoundView.layoutParams.height = 14.dpToPxRoundedInt()
                } else {
                    aiSoundView.visibility = View.GONE
                }
            } else {
                // TextUtils.isEmpty treats null and "" alike, so the singer label is also hidden
                // when the music info itself is null.
                if (TextUtils.isEmpty(it?.singer)) {
                    singerView.visibility = View.GONE
                } else {
                    singerView.visibility = View.VISIBLE
                    singerView.text = it?.singer
                }
            }
            // When MIDI tuning is enabled, both tags come from MidiTuneChecker. Otherwise only the
            // tune tag follows canTune and the score tag keeps its state. Null info skips the
            // first branch, and since null == true is false, it hides the tune tag.
            if (it != null && MidiTuneChecker.isTuneEnabled()) {
                tuneTagView.isVisible = MidiTuneChecker.canTune(it)
                scoreTagView.isVisible = MidiTuneChecker.isScoreTunable(it)
            } else if (it?.canTune() == true) {
                tuneTagView.visibility = View.VISIBLE
            } else {
                tuneTagView.visibility = View.GONE
            }
            // In the non-video case the sound label shows only if the music supports sound
            // beautify and the FeatureFlags service is available. For video material this block
            // leaves the visibility set above unchanged.
            if (!isVideoMaterial && it?.supportSoundBeautify == true
                    && ServiceLocator.getService(FeatureFlags::class.java).isAvailable) {
                aiSoundView.visibility = View.VISIBLE
            } else if (!isVideoMaterial) {
                aiSoundView.visibility = View.GONE
            }
        }
        viewModel.getDuetPageStateLiveData().observe(viewLifecycleOwner) {
            // Page state 1 repeats the tune tag logic against the current music info; a null value
            // changes nothing.
            if (it == 1) {
                viewModel.getMusicInfoLiveData().value?.let {
                    if (MidiTuneChecker.isTuneEnabled()) {
                        tuneTagView.isVisible = MidiTuneChecker.canTune(it)
                        scoreTagView.isVisible = MidiTuneChecker.isScoreTunable(it)
                    } else if (it.canTune()) {
                        tuneTagView.visibility = View.VISIBLE
                    } else {
                        tuneTagView.visibility = View.GONE
                    }
                }
            }
        }
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) {
            if (it == true) {
                // A null flag counts as not loading. INVISIBLE keeps the button's space, so the
                // title does not shift.
                backView.visibility = View.INVISIBLE
            } else {
                backView.visibility = View.VISIBLE
            }
        }
    }

}
