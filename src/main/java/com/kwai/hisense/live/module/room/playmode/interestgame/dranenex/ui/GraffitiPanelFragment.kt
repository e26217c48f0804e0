/*
 * A dialog fragment that hosts a minimized DranenexGamePartView as a drawing panel near the top of
 * the screen. show() stores the top offset in the arguments, and onCreateDialog uses it to
 * position the window. onViewCreated builds the part view, binds it to the game info from the view
 * model, restores the saved drawing, and then observes game info and time. Strokes are pushed to
 * the view model while drawing. When the view is destroyed, the full drawing is updated and saved,
 * and the panel's tool state is posted on EventBus.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GraffitiPanelStateEvent
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model.DrawData
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel.DranenexGameViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class GraffitiPanelFragment : BaseDialogFragment() {

    private val containerLazy = lazy { requireView().findViewById<FrameLayout>(R.id.constraint_state_container) }

    /**
     * Resolved on first access, which happens in bindPartView during onViewCreated; afterwards the
     * same view model instance is reused.
     */
    private val viewModelLazy = lazy {
        val player = IxreNixManager.getInstance().player
        val viewModel = player?.findViewModel(DranenexGameViewModel::class.java)
        viewModel ?: run {
            // Not provided by the player: create it from the fragment's owner, or its activity
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(DranenexGameViewModel::class.java)
        }
    }

    private var partView: DranenexBasePartView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_dranenex_game, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            val lp = attributes
            lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // Bundle.getInt returns 0 for a missing key, so the 146dp default applies only when
            // arguments is null. For example, topPosition 400 with a 60px status bar gives y =
            // 340.
            lp.y = (arguments?.getInt(TOP_POSITION_KEY) ?: 146.dpToPxRoundedInt()) - ScreenUtils.getStatusBarHeight()
            attributes = lp
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This static flag is cleared even when no part view was bound.
        DranenexGamePartView.graffitiPanelShowing = false
        (partView as? DranenexGamePartView)?.let {
            // The drawing is both pushed to and saved in the view model, so a later panel can
            // restore it through getSavedDrawData.
            val drawData = it.getWholeDrawData()

            viewModel.updateDrawData(drawData)
            viewModel.saveDrawData(drawData)
            EventBus.getDefault().post(
                GraffitiPanelStateEvent(
                    it.getSelectedBrushIndex(),
                    it.getSelectedColorIndex(),
                    it.isEraserChosen(),
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeState()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        val search = DranenexGamePartView(requireContext())
        bindPartView(search)
        // -1 and -1 mean MATCH_PARENT. The view is added even if bindPartView returned early, in
        // which case it is left unbound.
        getContainer().addView(search, -1, -1)
        val layoutParams = getContainer().layoutParams
        (layoutParams as? FrameLayout.LayoutParams)?.apply {
            // The size is applied only when the container has FrameLayout params: the screen's
            // short side minus 32dp wide, and 364dp tall.
            width = ScreenUtils.getScreenShortSide() - 32.dpToPxRoundedInt()
            height = 364.dpToPxRoundedInt()
        }
        getContainer().layoutParams = layoutParams
    }

    private fun bindPartView(view: DranenexGamePartView) {
        // With no game info yet, partView stays null, so the observers and onDestroyView later
        // skip all part-view work.
        val gameInfo = viewModel.getGameInfoLiveData().value ?: return
        this.partView = view
        view.setListener { result: Int ->
            when (result) {
                // Only the expand button closes the panel; other result ids are ignored.
                R.id.image_expand -> dismissAllowingStateLoss()
            }
        }
        view.bindGameInfo(gameInfo)
        view.minimizeGame()
        view.addDrawData(viewModel.getSavedDrawData())
        // Each stroke update reaches the view model straight away, but persisting happens only in
        // onDestroyView.
        view.onDrawDataUpdateListener = object : DranenexGamePartView.OnDrawDataUpdateListener {
            override fun onDataUpdate(drawData: DrawData?) {
                viewModel.updateDrawData(drawData)
            }
        }
    }

    private fun observeState() {
        // LiveData delivers its current value on observe, so a status other than 3 closes a
        // freshly opened panel at once.
        viewModel.getGameInfoLiveData().observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // Any status other than 3 closes the panel; status 3 only refreshes the tips.
            if (it.status != 3) {
                dismissAllowingStateLoss()
            } else {
                (partView as? DranenexGamePartView)?.updateTopTips(it)
            }
        })
        // Null times are dropped; otherwise the time is forwarded to the part view.
        viewModel.getTimeLiveData().observe(viewLifecycleOwner, Observer {
            (partView)?.setTime(it ?: return@Observer)
        })
    }

    private fun getContainer(): FrameLayout = containerLazy.value

    private val viewModel: DranenexGameViewModel get() = viewModelLazy.value

    companion object {
        const val TOP_POSITION_KEY = "top_position"
        /**
         * The tag "GraffitiPanelFragment" is fixed; the method does not check whether a panel is
         * already showing.
         */
        fun show(fm: FragmentManager?, topPosition: Int) {
            // Nothing is shown when fm is null or its state is already saved.
            if (fm == null || fm.isStateSaved) {
                return
            }
            val fragment = GraffitiPanelFragment()
            val args = Bundle()
            args.putInt(TOP_POSITION_KEY, topPosition)
            fragment.arguments = args
            fragment.show(fm, "GraffitiPanelFragment")
        }
    }
}
