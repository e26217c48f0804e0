package com.kwai.hisense.live.module.room.peltetix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import ktv.peltetix.bubble.PelteTixFloatViewModel
import service.ServiceLocator

/**
 * 主播心动悬浮入口：KtvTopLevelUiFragment 把它加进 ktv_layout_anchor_mind_float_entry_container，
 * 它把父页面 PelteTixFloatViewModel 的状态画到 PelteTixFloatEntryView 上。
 */
class PelteTixFloatEntryFragment : BaseFragment() {

    companion object {
        fun newInstance(): PelteTixFloatEntryFragment = PelteTixFloatEntryFragment()
    }

    // KtvTopLevelUiFragment scopes the view model to itself, so the parent's instance is read here.
    private val pelteTixViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PelteTixFloatViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PelteTixFloatEntryView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entryView = view as PelteTixFloatEntryView
        entryView.setOnBubbleClickListener {
            openLink(pelteTixViewModel.currentMessage?.linkUrl)
            pelteTixViewModel.hideBubble()
        }
        entryView.setOnEntryIconClickListener {
            val message = pelteTixViewModel.currentMessage
            // The collapsed entry has its own link; otherwise the message's link opens.
            if (pelteTixViewModel.stateLiveData.value == PelteTixFloatViewModel.State.Hidden) {
                openLink(message?.collapseLinkUrl ?: message?.linkUrl)
            } else {
                openLink(message?.linkUrl)
            }
        }
        pelteTixViewModel.stateLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is PelteTixFloatViewModel.State.Bubble -> entryView.showContent(state.message.content)
                is PelteTixFloatViewModel.State.DefaultEntry,
                PelteTixFloatViewModel.State.Suspended -> entryView.hideContent()
                PelteTixFloatViewModel.State.Hidden -> entryView.shrinkToIcon()
                else -> Unit
            }
        })
    }

    private fun openLink(url: String?) {
        if (url.isNullOrBlank()) return
        ServiceLocator.route(url).navigate(requireActivity())
    }
}
