package com.kwai.hisense.live.module.room.playmode.gamematch.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.account.AccountHolder
import app.live.krn.IxreNixViewModel
import app.room.gamecard.GameMatchViewModel
import com.kwai.hisense.live.module.room.playmode.gamematch.model.RoomGameMatchInfo
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment

/**
 * The game match mode's screen, shown by LiveCommonScreenFragment: the room's game (icon and option
 * text) and the current user's role in it, when one is chosen. The game match view model is fed the
 * room info as it changes.
 */
class RoomGameMatchScreenFragment : BaseFragment() {
    private val gameMatchViewModel: GameMatchViewModel by lazy {
        ViewModelProvider(requireActivity())[GameMatchViewModel::class.java]
    }
    private val roomViewModel: IxreNixViewModel by lazy {
        ViewModelProvider(requireActivity())[IxreNixViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_game_match_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomViewModel.roomInfo.observe(viewLifecycleOwner) { gameMatchViewModel.onRoomInfoChanged(it) }
        gameMatchViewModel.gameMatchInfoLiveData.observe(viewLifecycleOwner) { bindGame(view, it) }
    }

    private fun bindGame(view: View, info: RoomGameMatchInfo?) {
        view.findViewById<KwaiImageView>(R.id.image_game_icon).bindUrl(info?.gameIcon.orEmpty())
        view.findViewById<TextView>(R.id.text_game_option).text = info?.roomGameOptionText.orEmpty()
        val role = info?.userGameRole?.get(AccountHolder.getUserId())
        val roleText = view.findViewById<TextView>(R.id.text_game_role)
        roleText.visibility = if (role.isNullOrEmpty()) View.GONE else View.VISIBLE
        roleText.text = if (role.isNullOrEmpty()) "" else getString(R.string.ktv_game_match_role, role)
    }
}
