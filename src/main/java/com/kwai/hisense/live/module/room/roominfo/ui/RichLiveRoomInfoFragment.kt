package com.kwai.hisense.live.module.room.roominfo.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.module.room.main.viewmodel.LiveRoomViewModel

/**
 * The top bar of a full-screen room, which has no seat list: the room info of LiveRoomInfoFragment
 * plus the owner's avatar and name, which open the owner's card.
 */
class RichLiveRoomInfoFragment : LiveRoomInfoFragment() {

    override val layoutId: Int = R.layout.ktv_fragment_room_info_rich

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(requireActivity()).get(LiveRoomViewModel::class.java).roomInfoLiveData.observe(viewLifecycleOwner) {
            val owner = it?.owner ?: return@observe
            rootView.findViewById<KwaiImageView>(R.id.image_anchor_avatar).bindUrl(owner.avatar)
            rootView.findViewById<TextView>(R.id.text_owner_name).text = owner.nickName ?: ""
            rootView.findViewById<View>(R.id.layout_owner_info).clickWithTrigger {
                RoomUserCardFragment.show(requireActivity(), owner.userId ?: "")
            }
        }
    }
}
