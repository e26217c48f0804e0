/*
 * A bottom-anchored dialog lets the room choose who may send red packets, and its two selection
 * icons mirror the room's send mode. Room info from the red packet view model sets the first
 * selection and seeds the mode view model. A click changes the icons at once and asks the mode
 * view model to update the mode. When a send finishes, the icons are redrawn from the view model's
 * mode. A change in room-manager status re-reads the mode from the manager, and dismissing the
 * dialog reopens RoomSettingFragment.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.sun.hisense.R
import com.kwai.hisense.live.module.room.more.ui.RoomSettingFragment
import app.live.viewmodel2.RedBagModeViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel

class RoomRedPacketModeFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "RoomRedPacketModeFragment"

        @JvmStatic
        fun show(activity: FragmentActivity) {
            RoomRedPacketModeFragment().show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * These views are looked up lazily through requireView, so they must first be touched only
     * after onCreateView has returned a view; before that requireView throws.
     */
    private val backImage: ImageView by lazy { requireView().findViewById(R.id.image_back) }
    private val allCanSendLayout: FrameLayout by lazy { requireView().findViewById(R.id.layout_all_can_send) }
    private val onlyOwnerManagerLayout: FrameLayout by lazy { requireView().findViewById(R.id.layout_only_owner_manager) }
    private val allCanSendSelect: ImageView by lazy { requireView().findViewById(R.id.image_all_can_send_select) }
    private val onlyOwnerManagerSelect: ImageView by lazy { requireView().findViewById(R.id.image_only_owner_manager_select) }

    /**
     * The player's own view model is preferred. With no player, or none found on it, the fallback
     * is scoped to the live room fragment, or else the activity, and that fallback is reported.
     */
    private val redPacketViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * The lookup order matches redPacketViewModel's, so both view models come from the same owner
     * whenever the player supplies them.
     */
    private val modeViewModel: RedBagModeViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RedBagModeViewModel::class.java) as RedBagModeViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RedBagModeViewModel::class.java)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_red_packet_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backImage.visibility = View.GONE
        bindClickListeners()
        observeViewModels()
        // The listener is added here and removed in onDestroyView, so refreshRedBagMode only
        // reaches the icons while the view exists.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal returns to the settings dialog, so this sheet behaves as a sub-page of
        // it.
        RoomSettingFragment.Companion.show(activity)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // The width fills the screen, the height wraps the content, and gravity pins the sheet
            // to the bottom edge.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    // Send modes: 0 = everyone can send, 1 = only owner and managers
    private fun bindClickListeners() {
        allCanSendLayout.clickWithTrigger {
            // Tapping the mode already held does nothing, so no repeated update request is sent.
            if (modeViewModel.redBagSendMode == 0) {
                return@clickWithTrigger
            }
            // The icons switch before the request completes; the redBagSending observer later
            // redraws them from the view model's mode.
            selectAllCanSend()
            modeViewModel.updateRedBagSendMode(0)
        }
        onlyOwnerManagerLayout.clickWithTrigger {
            if (modeViewModel.redBagSendMode == 1) {
                return@clickWithTrigger
            }
            selectOnlyOwnerManager()
            modeViewModel.updateRedBagSendMode(1)
        }
    }

    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isRoomManager: Boolean) {
            refreshRedBagMode()
        }
    }

    private fun observeViewModels() {
        redPacketViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo: RoomInfo? ->
            modeViewModel.setRedBagSendMode(roomInfo?.redBagSendMode ?: -1)
            applyRedBagSendMode(roomInfo?.redBagSendMode)
        }
        modeViewModel.redBagSending.observe(viewLifecycleOwner) { sending ->
            if (sending == false) {
                applyRedBagSendMode(modeViewModel.redBagSendMode)
            }
        }
    }

    private fun selectAllCanSend() {
        allCanSendSelect.isSelected = true
        onlyOwnerManagerSelect.isSelected = false
    }

    private fun selectOnlyOwnerManager() {
        allCanSendSelect.isSelected = false
        onlyOwnerManagerSelect.isSelected = true
    }

    /**
     * Shows the mode the current room holds; a mode other than 0 or 1 leaves both unselected.
     */
    private fun refreshRedBagMode() {
        val mode = IxreNixManager.getInstance().roomInfo?.redBagSendMode
        allCanSendSelect.isSelected = mode == 0
        onlyOwnerManagerSelect.isSelected = mode == 1
    }

    /**
     * Null, -1 or any unknown value falls back to the manager's room info rather than the value
     * passed in. That source may not be the one that supplied the mode.
     */
    private fun applyRedBagSendMode(mode: Int?) {
        when (mode) {
            0 -> selectAllCanSend()
            1 -> selectOnlyOwnerManager()
            else -> refreshRedBagMode()
        }
    }
}
