/*
 * Runs a guess-song game screen inside a live room and swaps a child fragment to match the game's
 * status. Two view models are taken from the current player when it has them, and otherwise from
 * the live-room fragment or the activity. Each game-info update writes the status into
 * selectedAnswer, and the selectedAnswer observer then picks the child fragment. Each update also
 * publishes a player list and a sing flag through playlistState. GuessStateCache is shared state
 * that persists across updates and is cleared when the view is destroyed.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.GameEffectConfig
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GuessSongAnswerRightEvent
import com.kwai.sun.hisense.R
import room.playmode.interest.InterestGameViewModel
import app.guess.state.GuessStateCache
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import musicgame.viewmodel.GuessSongGameMainViewModel
import org.greenrobot.eventbus.EventBus
import app.filter2.StringListRegistry

class GuessSongGameFragment : BaseFragment() {

    private val gameViewModel by lazy {
        peekGameViewModel()
    }

    /**
     * The fallback path calls reportOwnerFallback, so the choice of owner is reported only when
     * the player has no matching view model.
     */
    private fun peekGameViewModel(): GuessSongGameMainViewModel {
        return IxreNixManager.instance.player?.findViewModel(GuessSongGameMainViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(GuessSongGameMainViewModel::class.java)
            }
    }

    /**
     * Resolves the owner the same way as peekGameViewModel, but for the view model that supplies
     * the room id.
     */
    private val playerViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    /**
     * requireView throws when there is no view, so first access must happen between onViewCreated
     * and onDestroyView.
     */
    private val stateContainer by lazy {
        findStateContainer()
    }

    /**
     * Starting at -1 means the first update with status 0 counts as entering status 0.
     */
    private var currentState = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_guess_song_game, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes registerListeners from onViewCreated and clears the shared cache, so the next
        // game starts empty.
        gameViewModel.unregisterListeners()
        GuessStateCache.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        observeViewModels()
        gameViewModel.registerListeners()
        val effectConfig: GameEffectConfig? = InterestGameViewModel.effectConfig
        gameViewModel.playAudioByType(effectConfig?.backgroundSound, 0)
    }

    private fun findStateContainer(): ViewGroup {
        return requireView().findViewById(R.id.constraint_state_container)
    }

    private fun bindViews(view: View) {
    }

    private fun observeViewModels() {
        playerViewModel.getRoomIdLive().observe(viewLifecycleOwner, Observer {
            gameViewModel.onRoomInfoUpdated(it)
        })

        gameViewModel.gameInfo.observe(viewLifecycleOwner, Observer {
            // canSing is true only when status 0 arrives after a different status. For example,
            // after status 2, an update with 0 resets the cache and sets canSing; a following 0
            // leaves it false.
            var canSing = false
            if (currentState != 0) {
                val status = it?.status ?: 0
                if (status == 0) {
                    GuessStateCache.reset()
                    canSing = true
                }
            }
            val gameInfoStatus = it?.status ?: 0
            currentState = gameInfoStatus
            // A null info or status becomes 0. The equality check avoids reassigning an unchanged
            // status, which would rebuild the child fragment again.
            if (gameViewModel.selectedAnswer.value != (it?.status ?: 0)) {
                gameViewModel.selectedAnswer.value = it?.status ?: 0
            }
            // Players without a user id stay in the list as empty strings.
            val playerInfos = it?.playerInfo?.map { playerItem ->
                playerItem.player?.userId ?: ""
            }?.toMutableList() ?: mutableListOf()

            if (it?.status ?: 0 == 0) {
                // The owner's id is appended to the list only on the update where creatorJoint
                // differs from the cached value.
                if (GuessStateCache.finished != it?.creatorJoint) {
                    // A null creatorJoint also differs from a cached false, so such an update
                    // stores false and still appends the host id.
                    GuessStateCache.finished = it?.creatorJoint ?: false
                    playerInfos.add(IxreNixManager.instance.getHostUserId() ?: "")
                }
                if (!GuessStateCache.started) {
                    GuessStateCache.started = true
                }
            }
            // Every player entry is stored in the cache under its user id, with an empty string
            // when the id is null.
            it?.playerInfo?.forEach { playerItem ->
                GuessStateCache.putPlayerInfo(
                    playerItem.player?.userId ?: "",
                    playerItem,
                )
                if ((playerItem.incrScore?.toInt() ?: 0) > 0) {
                    if (!StringListRegistry.INSTANCE.containsRho(playerItem.player?.userId)
                    ) {
                        // Adding the id here means it is announced at most once while it remains
                        // in the registry. An answer 300 ms after joining is recorded but never
                        // announced, even on later updates.
                        StringListRegistry.INSTANCE.addRho(playerItem.player?.userId)
                        // Only announce answers that arrive more than 500 ms after joining
                        if (System.currentTimeMillis() - (IxreNixManager.instance.joinConfig?.joinRoomConfigLocalTs
                                ?: 0L) > 500
                        ) {
                            EventBus.getDefault()
                                .post(GuessSongAnswerRightEvent(playerItem.player?.userId?:(""),))
                        }
                    }
                }
            }
            // Pairs the player ids (plus the host id when appended) with the sing flag for
            // observers of playlistState.
            gameViewModel.playlistState.value = Pair(playerInfos, canSing)
        })
        gameViewModel.selectedAnswer.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    var targetComponentFragment: Fragment? = null
                    var tag = ""
                    GuessStateCache.roundIndex = it
                    // Statuses 0–1 show the start view, 2–3 the playing view and 4 the end view.
                    // Any other value leaves tag empty, so the current child stays as it is.
                    when (it) {
                        0, 1 -> {
                            targetComponentFragment = GuessSongGameStartFragment()
                            tag = START_TAG
                        }
                        2, 3 -> {
                            targetComponentFragment = GuessSongPlayingFragment()
                            tag = IN_GAME_TAG
                        }
                        4 -> {
                            targetComponentFragment = GuessSongGameEndFragment()
                            tag = END_TAG
                        }
                    }
                    if (tag.isNotEmpty()) {
                        setStateTag(tag)
                        // A new fragment instance is created on each status change and handed over
                        // together with its tag.
                        addStateFragment(R.id.constraint_state_container, targetComponentFragment, tag)
                    }
                }
            },
        )
    }

    private fun setStateTag(tag: String) {
        removeOtherStateFragments(tag)
    }

    /**
     * Removes every state fragment except the one for tag, so the container keeps at most the
     * target state.
     */
    private fun removeOtherStateFragments(tag: String) {
        if (tag != START_TAG) {
            removeComponentFragmentIfAdded(START_TAG)
        }
        if (tag != IN_GAME_TAG) {
            removeComponentFragmentIfAdded(IN_GAME_TAG)
        }
        if (tag != END_TAG) {
            removeComponentFragmentIfAdded(END_TAG)
        }
    }

    private fun addStateFragment(containerId: Int, fragment: Fragment?, tag: String) {
        addComponentFragmentIfNull(containerId, fragment, tag)
    }

    /**
     * These tags identify the three child fragments, both when they are removed and when they are
     * added.
     */
    companion object {
        const val START_TAG = "start"
        const val IN_GAME_TAG = "in_game"
        const val END_TAG = "tag_end"
    }
}
