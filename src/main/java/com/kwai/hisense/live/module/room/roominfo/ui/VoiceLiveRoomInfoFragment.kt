package com.kwai.hisense.live.module.room.roominfo.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.guest.linklist.viewmodel.GuestSeatInfoViewModel
import com.kwai.hisense.live.module.room.onlinelist.ui.OnLineListFragment
import com.kwai.hisense.live.module.room.roominfo.viewmodel.LiveRoomInfoViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import util.KeyboardUtil
import ixrenix.RoomViewModel
import viewext.setSafeClickListener
import stat.LiveStat
import app.account.AccountHolder
import image.loadImage

/**
 * Shows the voice-live room header: the owner's avatar, name and offline marker, a follow button,
 * the heat value, the first three audience avatars and the online count. All of this content comes
 * from view-model LiveData observed against the view lifecycle.
 */
class VoiceLiveRoomInfoFragment : BaseFragment() {
    private lateinit var rootView : View
    /**
     * Each of these getters calls findViewById on every access instead of caching the view, so
     * they work only after onCreateView has assigned rootView and while that view exists.
     */
    private val layoutOwnerInfo get() = rootView.findViewById<View>(R.id.layout_owner_info)
    private val imageOwnerAvatar get() = rootView.findViewById<KwaiImageView>(R.id.image_anchor_avatar)
    private val textOffline get() = rootView.findViewById<TextView>(R.id.text_offline)
    private val textOwnerName get() = rootView.findViewById<TextView>(R.id.text_owner_name)
    private val textHotScore get() = rootView.findViewById<TextView>(R.id.text_heat_value)
    private val textFollow get() = rootView.findViewById<TextView>(R.id.text_follow)
    private val layoutOnlineUser get() = rootView.findViewById<View>(R.id.layout_room_user_count)
    private val layoutShowAudiences get() = rootView.findViewById<View>(R.id.layout_show_audiences)
    private val imageAudiences1 get() = rootView.findViewById<KwaiImageView>(R.id.image_avatar_user_1)
    private val imageAudiences2 get() = rootView.findViewById<KwaiImageView>(R.id.image_avatar_user_2)
    private val imageAudiences3 get() = rootView.findViewById<KwaiImageView>(R.id.image_avatar_user_3)
    private val textRoomOwnerCount get() = rootView.findViewById<TextView>(R.id.text_room_user_count)

    // Prefer the room's own view model instance, else fall back to the activity-scoped one
    private val roomViewModel: RoomViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(RoomViewModel::class.java)
    }

    /**
     * Uses the same lookup order as roomViewModel: the player's instance wins, and the
     * activity-scoped provider is used only when the player is null or returns no instance.
     */
    private val liveRoomInfoViewModel: LiveRoomInfoViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(LiveRoomInfoViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(
                LiveRoomInfoViewModel::class.java
            )
    }

    private val guestSeatInfoViewModel: GuestSeatInfoViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(GuestSeatInfoViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(GuestSeatInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; rootView must be set here before any of the view getters are read.
        rootView = inflater.inflate(R.layout.ktv_fragment_room_info_voice_live, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers attach, so the follow button is hidden for the room owner's
        // own account even before owner data arrives; bindOwnerUser later applies the same self
        // check.
        hideFollowIfSelf()
        observeViewModels()
        initListeners()
    }

    private fun initListeners() {
        // The owner id is read from the LiveData at click time; if no owner has been emitted yet,
        // an empty string is passed instead.
        layoutOwnerInfo.setSafeClickListener {
            RoomUserCardFragment.show(
                requireActivity(),
                guestSeatInfoViewModel.ownerUserLiveData().value?.userId.orEmpty()
            )
        }
        textFollow.setSafeClickListener {
            // The follow request goes through liveRoomInfoViewModel, and the followStateLiveData
            // observer below hides the button once that state reports true.
            liveRoomInfoViewModel.follow()
            LiveStat.report(
                guestSeatInfoViewModel.ownerUserLiveData().value?.userId.orEmpty(),
                "living_top"
            )
        }
        layoutOnlineUser.setSafeClickListener {
            OnLineListFragment.show(requireActivity())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // Both this observer and the hotScoreLiveData observer write textHotScore, so the
        // displayed value is whichever source emitted last.
        roomViewModel.roomInfoLiveData().observe(viewLifecycleOwner) { roomInfo ->
            roomInfo?.let { bindHotScore(it) }
        }
        guestSeatInfoViewModel.ownerUserLiveData().observe(viewLifecycleOwner) { ownInfo ->
            ownInfo?.let {
                // Passing the owner here, before binding, keeps liveRoomInfoViewModel holding the
                // same owner that the header displays.
                liveRoomInfoViewModel.setOwnerUser(it)
                bindOwnerUser(it)
            }
        }
        guestSeatInfoViewModel.audiencesLiveData().observe(viewLifecycleOwner) { audiences ->
            audiences?.let { bindAudiences(it) }
        }
        guestSeatInfoViewModel.onlineCountLiveData().observe(viewLifecycleOwner) { userCount ->
            textRoomOwnerCount.text = "${userCount}人"
        }
        guestSeatInfoViewModel.remarkChangeLiveData().observe(viewLifecycleOwner) { changeEvent ->
            changeEvent?.let { updateOwnerName(it) }
        }
        // Only an explicit true hides the button; false or null shows it, and this can override
        // the visibility chosen by hideFollowIfSelf or bindOwnerUser.
        liveRoomInfoViewModel.followStateLiveData().observe(viewLifecycleOwner) { isFollow ->
            textFollow.visibility = if (isFollow == true) View.GONE else View.VISIBLE
        }
        // A null score is formatted as 0.
        liveRoomInfoViewModel.hotScoreLiveData().observe(viewLifecycleOwner) { hotScore ->
            textHotScore.text = KeyboardUtil.format(hotScore ?: 0L)
        }

    }

    /**
     * The URL is stored in the view's tag, so a repeat emission with the same avatar skips
     * bindUrl. Visibility is still forced to VISIBLE each time, which undoes a GONE set earlier by
     * bindAudiences.
     */
    private fun KwaiImageView.loadAvatar(avatarUrl: String) {
        visibility = View.VISIBLE
        if (tag != avatarUrl) {
            bindUrl(
                avatarUrl
            )
            tag = avatarUrl
        }
    }

    private fun hideFollowIfSelf() {
        val roomOwnerId = IxreNixManager.getInstance().roomOwnerId()
        val currentId = AccountHolder.getUserId()
        if (roomOwnerId == currentId) {
            textFollow.visibility = View.GONE
        }
    }

    private fun bindHotScore(roomInfo: RoomInfo) {
        textHotScore.text = KeyboardUtil.format(roomInfo.hotScore)
    }

    /**
     * Fills at most three avatar slots in list order and hides the unused ones. For example, a
     * list of two users shows slots 1 and 2 and sets slot 3 to GONE, while an empty list hides the
     * whole row.
     */
    private fun bindAudiences(audiences: ArrayList<IxreNixUser>) {
        if (audiences.isEmpty()) {
            layoutShowAudiences.visibility = View.GONE
            return
        }
        if (audiences.isNotEmpty()) {
            layoutShowAudiences.visibility = View.VISIBLE
            imageAudiences1.loadAvatar(audiences[0].avatar)
            if (audiences.size > 1)
                imageAudiences2.loadAvatar(audiences[1].avatar) else imageAudiences2.visibility =
                View.GONE
            if (audiences.size > 2) imageAudiences3.loadAvatar(audiences[2].avatar) else imageAudiences3.visibility =
                View.GONE
        }
    }

    private fun bindOwnerUser(ownerUser: IxreNixUser) {
        imageOwnerAvatar.loadImage(ownerUser.avatar)
        textOwnerName.text = ownerUser.getNickName()
        // The self check comes first, so the owner never sees a follow button for their own
        // account, whatever followStatus holds.
        if (ownerUser.userId == AccountHolder.getUserId()) {
            textFollow.visibility = View.GONE
        } else {
            // The button is shown only for followStatus 0 or 4; any other value hides it.
            if (ownerUser.followStatus == 0 || ownerUser.followStatus == 4) {
                textFollow.visibility = View.VISIBLE
            } else {
                textFollow.visibility = View.GONE
            }
        }
        textOffline.visibility = if (ownerUser.offline) View.VISIBLE else View.GONE
    }

    private fun updateOwnerName(event: UserRemarkChangeEvent) {
        // Remark events for users other than the current owner are ignored; for the owner, the
        // name is re-read from the owner object held in LiveData rather than taken from the event.
        if (guestSeatInfoViewModel.ownerUserLiveData().value?.userId == event.getUserId()) {
            textOwnerName.text = guestSeatInfoViewModel.ownerUserLiveData().value?.getNickName()
        }
    }

    /**
     * Only delegates to the base class; observers registered with viewLifecycleOwner are removed
     * by the lifecycle, not here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
