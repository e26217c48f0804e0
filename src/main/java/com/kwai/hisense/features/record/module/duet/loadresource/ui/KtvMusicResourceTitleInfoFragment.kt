/*
 * Shows the title bar of a music-loading screen: a back button, the song name, the singer, and
 * tags for tuning, scoring and an AI sound option. The views are looked up lazily from the
 * inflated layout, so they can only be used once onCreateView has returned a view. onViewCreated
 * sets the AI label text, makes the back button finish the activity, and then observes the music
 * info from the activity-scoped view model. Each emission rewrites the title, the singer and the
 * visibility of the tags.
 */
package com.kwai.hisense.features.record.module.duet.loadresource.ui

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.bridge6.FeatureFlags
import ktv.duet.loadresource.KtvDuetLoadResourceViewModel
import service.ServiceLocator

class KtvMusicResourceTitleInfoFragment : BaseFragment() {

    /**
     * requireView throws if this is read before onCreateView has returned a view.
     */
    private val backView by lazy {
        requireView().findViewById<View>(R.id.iv_back)
    }
    private val titleView by lazy {
        requireView().findViewById<TextView>(R.id.tv_title)
    }
    private val singerView by lazy {
        requireView().findViewById<TextView>(R.id.tv_singer)
    }
    private val singerLayout by lazy {
        requireView().findViewById<LinearLayout>(R.id.layout_singer)
    }

    private val aiSoundTextView by lazy {
        requireView().findViewById<TextView>(R.id.image_ai_sound)
    }

    private val tuneTagView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_tag_tune)
    }

    private val scoreTagView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_tag_score)
    }

    // Shared with the hosting activity
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(KtvDuetLoadResourceViewModel::class.java)
    }

    companion object {
        fun newInstance(): KtvMusicResourceTitleInfoFragment {
            val fragment = KtvMusicResourceTitleInfoFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.record_fragment_title_music_loading_nfo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindBackClick()
        observeMusicInfo()
    }

    private fun initView() {
        aiSoundTextView.text = CalsaVoName.chName
    }

    private fun bindBackClick() {
        backView.clickWithTrigger {
            requireActivity().finish()
        }
    }

    private fun observeMusicInfo() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Emissions may
        // be null, and a null item gives an empty title with the tags hidden.
        viewModel.getMusicInfoLiveData().observe(viewLifecycleOwner, Observer {
            titleView.text = it?.name ?: ""
            // isEmpty is true for both null and "", so a missing item or a blank singer hides the
            // singer view.
            if (TextUtils.isEmpty(it?.singer)) {
                singerView.visibility = View.GONE
            } else {
                singerView.visibility = View.VISIBLE
                singerView.text = it?.singer
            }

            val midiTuneChecker = MidiTuneChecker
            // With the checker enabled, the checker decides both tags. Otherwise only the tune tag
            // is set, from the item's own canTune, and the score tag keeps whatever visibility it
            // had before.
            if (it != null && midiTuneChecker.isTuneEnabled()) {
                tuneTagView.visibility = if (midiTuneChecker.canTune(it)) View.VISIBLE else View.GONE
                scoreTagView.visibility = if (midiTuneChecker.isScoreTunable(it)) View.VISIBLE else View.GONE
            } else {
                tuneTagView.visibility = if (it != null && it.canTune()) View.VISIBLE else View.GONE
            }

            // The AI label needs both the item's soundBeautify flag and an available feature flag.
            aiSoundTextView.visibility = if (it != null && it.supportSoundBeautify &&
                ServiceLocator.get(FeatureFlags::class.java).isAvailable()) View.VISIBLE else View.GONE
        })
    }
}
