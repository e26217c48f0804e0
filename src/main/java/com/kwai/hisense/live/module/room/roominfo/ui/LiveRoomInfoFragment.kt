package com.kwai.hisense.live.module.room.roominfo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.account.AccountHolder
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.onlinelist.ui.OnLineListFragment
import com.kwai.hisense.live.module.room.roominfo.viewmodel.LiveRoomInfoViewModel
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.module.room.main.viewmodel.LiveRoomViewModel

/**
 * The room's top bar: title, room id, heat, a follow button for the owner (hidden for the owner
 * and once followed), an unread-message dot and the way into the online list. Values follow the
 * room info (LiveRoomViewModel's) and LiveRoomInfoViewModel's room messages.
 */
open class LiveRoomInfoFragment : BaseFragment() {
    protected lateinit var rootView: View

    private val titleText get() = rootView.findViewById<TextView>(R.id.text_room_title)
    private val roomIdText get() = rootView.findViewById<TextView>(R.id.text_room_id)
    private val heatText get() = rootView.findViewById<TextView>(R.id.text_heat_value)
    private val followText get() = rootView.findViewById<TextView>(R.id.text_follow)
    private val unreadDot get() = rootView.findViewById<View>(R.id.view_unread_dot)
    private val onlineLayout get() = rootView.findViewById<View>(R.id.layout_room_user_count)

    protected val roomInfoViewModel: LiveRoomInfoViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(LiveRoomInfoViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(LiveRoomInfoViewModel::class.java)
    }

    protected open val layoutId: Int = R.layout.ktv_fragment_room_info

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(layoutId, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomIdText.text = "ID: ${IxreNixManager.getInstance().getRoomId()}"
        // The room info is the join's answer (and its updates), which may come after this view.
        ViewModelProvider(requireActivity()).get(LiveRoomViewModel::class.java).roomInfoLiveData.observe(viewLifecycleOwner) { roomInfo ->
            titleText.text = roomInfo?.title ?: ""
            heatText.text = UiStringUtils.formatWanCount(roomInfo?.hotScore ?: 0L)
            val owner = roomInfo?.owner
            if (owner != null) {
                roomInfoViewModel.setOwnerUser(owner)
            }
            // Only an owner who is not the user and not yet followed (0, or 4: follows the user) gets the button.
            followText.visibility =
                if (owner != null && owner.userId != AccountHolder.getUserId() && (owner.followStatus == 0 || owner.followStatus == 4)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        followText.clickWithTrigger { roomInfoViewModel.followUser() }
        onlineLayout.clickWithTrigger { OnLineListFragment.show(requireActivity()) }

        roomInfoViewModel.title.observe(viewLifecycleOwner) { titleText.text = it ?: "" }
        roomInfoViewModel.hotScore.observe(viewLifecycleOwner) { heatText.text = UiStringUtils.formatWanCount(it ?: 0L) }
        roomInfoViewModel.followed.observe(viewLifecycleOwner) { if (it == true) followText.visibility = View.GONE }
        roomInfoViewModel.hasUnread.observe(viewLifecycleOwner) {
            unreadDot.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // A room level-up message for this room shows its dialog (LiveRoomInfoViewModel.onLevelUp sets levelUp).
        roomInfoViewModel.levelUp.observe(viewLifecycleOwner) {
            if (it != null) IxreNixLevelUpDialog(requireContext(), it).bindRoomLevelUp(it).show()
        }
    }
}
