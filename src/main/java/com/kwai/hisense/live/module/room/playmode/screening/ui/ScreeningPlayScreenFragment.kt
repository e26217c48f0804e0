/*
 * Shows a screening-play screen in a live room: a status panel appears while no video is set, and
 * the whole view hides when the clear-screen flag is on. Its three view models are looked up
 * lazily. Each is taken first from the room manager's player, and through getRoomViewModel when
 * the player is null or findViewModel yields null, so the first lookups happen in initView.
 * onViewCreated runs initView before bindObservers. onDestroyView undoes the height that initView
 * wrote into the shared status view model.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import evvanix.EvvaNixViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.live.krn.IxreNixViewModel

import app.ktv.screening.ScreeningViewModel
import app.ui.util.dpToPxRoundedInt

class ScreeningPlayScreenFragment : BaseFragment() {

    /**
     * Each lookup runs once, on first access, and the result is kept for the fragment's lifetime.
     */
    private val playViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(IxreNixViewModel::class.java)
            ?: getRoomViewModel(IxreNixViewModel::class.java)
    }
    private val statusViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(EvvaNixViewModel::class.java)
            ?: getRoomViewModel(EvvaNixViewModel::class.java)
    }
    private val screeningInfoViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(ScreeningViewModel::class.java)
            ?: getRoomViewModel(ScreeningViewModel::class.java)
    }

    /**
     * These call requireView, so they may only be touched between onCreateView and onDestroyView.
     */
    private val statusPanel: View by lazy { requireView().findViewById(R.id.layout_screening_status_panel) }
    private val tipsText: TextView by lazy { requireView().findViewById(R.id.text_screening_status_panel_tips) }
    private val chooseVideoText: TextView by lazy { requireView().findViewById(R.id.text_screening_status_panel_choose_video) }

    lateinit var rootView: View

    // Used when the room holds no instance: resolves through the room's store owner, or the activity.
    private fun <T : ViewModel> getRoomViewModel(modelClass: Class<T>): T {
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        // The resolved owner is reported before a provider is built on it, so every fallback
        // lookup passes through this report.
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        return ViewModelProvider(owner).get(modelClass)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_screen_screening_play, container, false).also {
            rootView = it as ViewGroup
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindObservers()
    }

    fun initView() {
        // Writes 157 dp, converted to whole pixels, into the shared height value while this view
        // exists.
        statusViewModel.heightLiveData.value = 157.dpToPxRoundedInt()
        chooseVideoText.setOnClickListener {
            // The list only opens once the room info has arrived and the room is joined.
            if (IxreNixManager.getInstance().getRoomInfo() == null || !IxreNixManager.getInstance().isJoined) {
                ToastUtil.showToast("请稍后选择专辑")
                return@setOnClickListener
            }
            // The list is shown on the child fragment manager, so its lifetime is tied to this
            // fragment.
            ScreeningPlayListFragment.show(childFragmentManager)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindObservers() {
        screeningInfoViewModel.screeningInfo.observe(viewLifecycleOwner) { screeningInfo ->
            if (screeningInfo?.photoId.isNullOrEmpty()) {
                statusPanel.visibility = View.VISIBLE
                val roomManager = IxreNixManager.getInstance()
                // Example: with auto-play off and the room public this is true, so the choose
                // button shows and the tips hide.
                val showInfo = roomManager.isAutoPlay() || roomManager.isRoomPublic()
                chooseVideoText.visibility = if (showInfo) View.VISIBLE else View.GONE
                tipsText.visibility = if (showInfo) View.GONE else View.VISIBLE
            } else {
                statusPanel.visibility = View.GONE
            }
        }
        playViewModel.getClearScreenLive().observe(viewLifecycleOwner) {
            // A null value is ignored. True makes the whole view INVISIBLE, which keeps its layout
            // space, and false makes it visible again.
            it?.let { view?.visibility = if (it) View.INVISIBLE else View.VISIBLE }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the height set in initView, since the status view model can outlive this view.
        statusViewModel.heightLiveData.value = -1
    }
}
