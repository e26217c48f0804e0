/*
 * Shows the current user's game card at the bottom of a live room, either as their own card with a
 * send button or as a prompt to add one. When the room's game-match data brings a new game id, the
 * fragment asks the card view model to update the user's card for that game. The card view model
 * then publishes card updates, and only updates for the current user redraw the view. Sending a
 * card stores a preference flag that keeps the hint hidden from then on, and tapping the title
 * opens a bottom sheet for the room's game.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.bridge6.UserProfileProvider
import app.filter2.RoomEventReporter
import app.prefs2.AppPreferences
import app.room.gamecard.GameCardEditViewModel
import app.room.gamecard.GameMatchViewModel
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.krn.container.KrnBottomSheetFragment
import com.zalmevik.component.krn.container.KrnDialogLauncher
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.gamematch.model.GameMatchUserInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator

class GameMatchBottomCardFragment : BaseFragment() {

    /**
     * Holds the inner card layout, not the inflated root, so hiding it in refreshCard leaves the
     * fragment's own view in place.
     */
    private lateinit var rootView: ViewGroup
    private lateinit var cardTitle: TextView
    private lateinit var sendBtn: TextView
    private lateinit var gameIcon: KwaiImageView
    private lateinit var hintTextView: TextView

    // Prefer the room's shared view model, else scope it to the live room owner
    private val matchViewModel: GameCardEditViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(GameCardEditViewModel::class.java)?.let {
            return@lazy it as GameCardEditViewModel
        }
        // Runs on first access, which is in onViewCreated; requireActivity throws if the fragment
        // is not attached at that time.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(GameCardEditViewModel::class.java)
    }

    private val roomGameViewModel: GameMatchViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(GameMatchViewModel::class.java)?.let {
            return@lazy it as GameMatchViewModel
        }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(GameMatchViewModel::class.java)
    }

    /**
     * Game id last sent to updateUserGameCard. It is read and written only by the game-match
     * observer and cleared in onDestroy.
     */
    private var lastGameId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.ktv_fragment_bottom_game_card, container, false)
        this.rootView = rootView.findViewById(R.id.my_game_card_layout)
        cardTitle = rootView.findViewById(R.id.card_title)
        sendBtn = rootView.findViewById(R.id.send_btn)
        gameIcon = rootView.findViewById(R.id.game_icon)
        hintTextView = rootView.findViewById(R.id.hint)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        bindClickListeners()
    }

    private fun observeViewModels() {
        // Updates for other users' cards are dropped: the current user id is compared as a string
        // with the userId of the pair's first element.
        matchViewModel.cardUpdateLiveData.observe(viewLifecycleOwner, Observer {
            it?.takeIf {
                ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId() == it.first?.userId.toString()
            }?.let {
                refreshCard(it.first.hasSet, it.first.gameId)
            }
        })
        roomGameViewModel.gameMatchInfoLiveData.observe(viewLifecycleOwner, Observer {
            // True when the payload is null or its gameId differs from lastGameId. For example,
            // with lastGameId -1 a gameId of 5 sends an update, and a second 5 does not.
            if (it?.takeIf {
                    lastGameId == it.gameId
                } == null) {
                // A null payload stores -1 but requests gameId 0. Because takeIf on null gives
                // null, every later null payload sends the request again.
                lastGameId = it?.gameId ?: -1
                matchViewModel.updateUserGameCard(
                    GameMatchUserInfo(
                        gameId = it?.gameId ?: 0,
                        targetUserId = ServiceLocator.getService(UserProfileProvider::class.java)
                            .getCurrentUserId().toLong(),
                        roomId = IxreNixManager.getInstance().roomId,
                    ), false
                )
            }
        })
    }

    private fun refreshCard(hasSet: Boolean, gameId: Long) {
        // The send hint stays visible until the first send, which sets this flag.
        val hasShownSend = AppPreferences.getInstance().getBoolean(KEY_HAS_SHOW_GAME_CARD_SEND, false)
        if (hasSet) {
            rootView.visibility = View.VISIBLE
            cardTitle.text = "我的游戏名片"
            sendBtn.visibility = View.VISIBLE
            hintTextView.text = "发送名片可快速组队"
            if (hasShownSend) {
                hintTextView.visibility = View.GONE
            } else {
                hintTextView.visibility = View.VISIBLE
            }
        } else {
            // With no card set, the add prompt shows only for a positive gameId; 0 or -1 hides the
            // whole card.
            if (gameId > 0) {
                rootView.visibility = View.VISIBLE
                cardTitle.text = "添加游戏名片"
                sendBtn.visibility = View.GONE
                hintTextView.text = "添加游戏名片并发送可快速组队"
                hintTextView.visibility = View.VISIBLE
            } else {
                rootView.visibility = View.GONE
            }
        }
        // The icon comes from the room's current game info, not from the gameId argument.
        gameIcon.bindUrl(IxreNixManager.getInstance().roomInfo?.gamePartyInfo?.gameIcon)
    }

    private fun bindClickListeners() {
        sendBtn.clickWithTrigger(1000L) {
            matchViewModel.sendUserGameCard()
            RoomEventReporter.reportSendGameCard()
            hintTextView.visibility = View.GONE
            // Persisting true keeps the hint hidden in every later refreshCard call.
            AppPreferences.getInstance().putBoolean(KEY_HAS_SHOW_GAME_CARD_SEND, true)
        }
        cardTitle.clickWithTrigger {
            // entryId comes from the room info; if roomInfo or gamePartyInfo is null, the URL
            // carries the text null.
            val krnUrl = "imv://kds/bottom_sheet?bundleId=IMVPlayTogetherRoom&componentName=PlayInfoDetail&entryId=${IxreNixManager.getInstance().roomInfo?.gamePartyInfo?.gameId}"
            val config = KrnBottomSheetFragment.Config()
            config.enableDimMethod = 1
            val model = KrnDialogLauncher.parseLaunchModel(android.net.Uri.parse(krnUrl))
            // If the URL cannot be parsed into a launch model, the tap does nothing.
            model?.let {
                val dialog = KrnBottomSheetFragment.newInstance(config, it)
                dialog.showDialog(
                    childFragmentManager, ""
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the remembered game so that the next game-match payload is treated as new.
        lastGameId = -1L
    }

    private companion object {
        private const val KEY_HAS_SHOW_GAME_CARD_SEND = "KEY_KTV_HAS_SHOW_GAME_CARD_SEND"
    }
}
