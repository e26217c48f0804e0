/*
 * Shows the sound-card prompt panel. Its sing button turns the preset on in the tune view model,
 * opens the song-prepare screen for a fixed music id and reports the click. Its help line ends in
 * a tappable link that opens a web page. The view model is looked up once at construction, but
 * both text views are looked up again on each access, so all setup waits for onViewCreated.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import app.analytics.KanasReporter
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.sun.hisense.R
import app.util6.AudioFeatureSwitch
import service.ServiceLocator

class SoundCardInfoFragment : BaseFragment() {
    /**
     * Both views resolve through requireView(), so they must first be read no earlier than
     * onViewCreated; each read looks the view up in the current view.
     */
    private val singTextView: TextView get() = findSingView()
    private val detailInfoTextView: TextView get() = findDetailInfoView()
    private var singViewModel: TuneOptionViewModel? = null

    init {
        // Looked up once at construction. It stays null if there is no current player or the
        // result is not a TuneOptionViewModel; a sing click then skips setPresetEnabled but still
        // opens the prepare screen and reports.
        singViewModel = IxreNixManager.getInstance().player?.findViewModel(TuneOptionViewModel::class.java)
            as? TuneOptionViewModel
    }

    companion object {
        fun handleSingClick(fragment: SoundCardInfoFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            fragment.singViewModel?.setPresetEnabled(true)
            // The prepare screen is added through this fragment's childFragmentManager, so it is
            // nested inside this fragment and not inside its host.
            SongPrepareFragment.showWithMusicId(
                fragment.childFragmentManager,
                "5190680052076543554"
            )
            val params = Bundle()
            params.putString("click_area", "panel")
            KanasReporter.reportOperationTaskWithParams("SOUND_CARD_SING_BUTTON", params)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_sound_card_prompt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        singTextView.setOnClickListener { handleSingClick(this, it) }

        // 帮助文档链接
        val helpTag = "帮助："
        val detailInfoQaSpannableString = SpannableString("${helpTag}文档链接")
        // The span starts at helpTag.length. With the three-character tag and four-character link
        // text, it covers indices 3 to 7, so only the link text is clickable and the tag stays
        // plain.
        detailInfoQaSpannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到 webView
                val detailInfoUrl = if (AudioFeatureSwitch.isEnabled())
                    "https://docs.qingque.cn/d/home/exampleDocA?identityId=exampleId"
                else
                    "https://docs.qingque.cn/d/home/exampleDocB?identityId=exampleId"
                // requireContext() is read when the link is tapped, and it throws if the fragment
                // has been detached by then.
                ServiceLocator.route("hisense://common/webview")
                    .put("web_view_url", detailInfoUrl)
                    .start(requireContext())
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link styling first; only the colour is replaced
                // afterwards, so any underline it sets is kept.
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#DF3DBF")
            }
        }, helpTag.length, detailInfoQaSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        detailInfoTextView.text = detailInfoQaSpannableString
        // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpan, and
        // the link would not respond.
        detailInfoTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun findSingView() = requireView().findViewById<TextView>(R.id.text_sing)
    private fun findDetailInfoView() = requireView().findViewById<TextView>(R.id.text_detail_info_qa)
}
