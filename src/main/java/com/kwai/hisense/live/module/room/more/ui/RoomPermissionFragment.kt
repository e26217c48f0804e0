/*
 * Shows a bottom-anchored dialog for choosing one of four room privacy types, ordered public,
 * team, followed and invite, as indices 0 to 3. On view creation it binds row clicks, observes the
 * privacy LiveData and seeds it from the current room info. Clicks write an index through
 * setPrivacyType, and the observer turns that index into check-mark state. The owner check gates
 * the three restricted rows: it dims them and sends their clicks to a membership popup. Dismissing
 * the dialog reopens the room settings dialog.
 */
package com.kwai.hisense.live.module.room.more.ui

import app.analytics.KanasReporter
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.viewmodel2.RoomPrivacyViewModel
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.userinfo2.UserInfoProvider

class RoomPermissionFragment : BaseDialogFragment() {
    /**
     * Every view field is lazy and calls requireView, so none may be read before onCreateView has
     * returned the inflated layout; onViewCreated and onResume are the first readers.
     */
    private val imageBack: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_back) }

    private val layoutPublic: FrameLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_public) }
    private val layoutDrabeFen: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_super_team) }
    private val layoutFollowed: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_followed) }
    private val layoutInvite: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_invite) }

    private val imagePublicSelect: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_public_select) }
    private val imageTeamSelect: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_team_select) }
    private val imageFollowedSelect: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_followed_select) }
    private val imageInviteSelect: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_invite_select) }

    // Prefers the view model held by the current room player, else one scoped to the live room owner
    private val roomViewModel: IxreNixViewModel by lazy {
        IxreNixManager.instance.getPlayer()?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                val factory: ViewModelProvider.Factory? = null
                // The fallback owner is the live room fragment when one is resolved, else the
                // hosting activity, so the view model is shared at that scope rather than created
                // per dialog.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                    ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                if (factory == null) {
                    ViewModelProvider(owner).get(IxreNixViewModel::class.java)
                } else {
                    ViewModelProvider(
                        owner,
                        factory
                    ).get(IxreNixViewModel::class.java)
                }
            }
    }

    // Prefers the view model held by the current room player, else one scoped to this fragment
    private val permissionViewModel: RoomPrivacyViewModel by lazy {
        IxreNixManager.instance.getPlayer()?.findViewModel(RoomPrivacyViewModel::class.java)
            ?: run {
                val factory: ViewModelProvider.Factory? = null
                if (factory == null) {
                    // Scoped to this fragment's ViewModelStore, so without the player's copy the
                    // privacy state lasts only as long as this dialog.
                    ViewModelProvider(this).get(RoomPrivacyViewModel::class.java)
                } else {
                    ViewModelProvider(this, factory).get(RoomPrivacyViewModel::class.java)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style is set in onCreate, before the dialog is built; onStart later sets the window's
        // size and gravity explicitly.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_permission, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, from the back key, an outside touch or dismissAllowingStateLoss,
        // reopens room settings, so this dialog behaves as a sub-page of it.
        RoomSettingFragment.show(activity)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, so a change in owner status is reflected when the dialog
        // comes back; dimmed rows at 0.4 stay clickable and route to the membership popup.
        if (UserInfoProvider.isOwner()) {
            layoutDrabeFen.alpha = 1f
            layoutFollowed.alpha = 1f
            layoutInvite.alpha = 1f
        } else {
            layoutDrabeFen.alpha = 0.4f
            layoutFollowed.alpha = 0.4f
            layoutInvite.alpha = 0.4f
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The dialog window exists only once the dialog is created, so its layout is adjusted
        // here: full width, content height, transparent background, pinned to the bottom, with no
        // resizing for the keyboard.
        if (dialog != null && window != null) {
            window.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeSelectedIndex()
        // If the room info holds no value yet, nothing is synced, and the check marks show
        // whatever the privacy LiveData already holds, or nothing.
        roomViewModel.roomInfo.value?.let {
            permissionViewModel.syncPrivacy(it)
        }
        RoomEventReporter.reportRoomStatusSettingExpose()
    }

    private fun initView() {
        // The back image is hidden, so its click listener only takes effect if the view is made
        // visible again.
        imageBack.visibility = View.GONE
    }

    private fun bindClickListeners() {
        imageBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        layoutPublic.setOnClickListener {
            // The public row (0) is open to every user; rows 1 to 3 first require isOwner.
            permissionViewModel.setPrivacyType(0)
        }
        layoutDrabeFen.setOnClickListener {
            if (UserInfoProvider.isOwner()) {
                permissionViewModel.setPrivacyType(1)
            } else {
                showNonVipDialog()
            }
        }
        layoutFollowed.setOnClickListener {
            if (UserInfoProvider.isOwner()) {
                permissionViewModel.setPrivacyType(2)
            } else {
                showNonVipDialog()
            }
        }
        layoutInvite.setOnClickListener {
            if (UserInfoProvider.isOwner()) {
                permissionViewModel.setPrivacyType(3)
            } else {
                showNonVipDialog()
            }
        }
    }

    private fun observeSelectedIndex() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and a null
        // value leaves the marks unchanged.
        permissionViewModel.getPrivacyLiveData().observe(viewLifecycleOwner, {
            it?.let {
                updateSelectedState(it)
            }
        })
    }

    private fun updateSelectedState(index: Int) {
        // At most one mark is set. For example, index 2 selects only the followed image, and a
        // value outside 0 to 3 clears all four.
        imagePublicSelect.isSelected = index == 0
        imageTeamSelect.isSelected = index == 1
        imageFollowedSelect.isSelected = index == 2
        imageInviteSelect.isSelected = index == 3
    }

    private fun showNonVipDialog() {
        // The popup exposure is reported before the dialog is built; each button then reports the
        // same event, with a click_area extra naming the button text.
        KanasReporter.reportElementShow("NON_VIP_BLOCK_POPUP")
        AlertDialog.Builder(context)
            .setMessage("私密房间为会员专属功能哦")
            .setPositiveButton(getString(R.string.cancel)) { dialog, _ ->
                val extra = Bundle()
                extra.putString("click_area", "取消")
                KanasReporter.reportOperationTaskWithParams("NON_VIP_BLOCK_POPUP_BUTTON", extra)
                dialog.dismiss()
            }
            .setNeutralButton("成为会员") { _, _ ->
                val extra = Bundle()
                extra.putString("click_area", "成为会员")
                KanasReporter.reportOperationTaskWithParams("NON_VIP_BLOCK_POPUP_BUTTON", extra)
                // activity is null once the fragment is detached, so the member page opens only
                // while this fragment is attached.
                activity?.also {
                    ServiceLocator.get(AppFeatureApi::class.java).openMemberPage(it.supportFragmentManager, "", 1, true, null)
                }
            }
            .create().show()
    }

    companion object {
        fun show(activity: FragmentActivity) {
            // Shown with an empty tag through showDialogSafely.
            RoomPermissionFragment().showDialogSafely(activity, "")
        }
    }
}
