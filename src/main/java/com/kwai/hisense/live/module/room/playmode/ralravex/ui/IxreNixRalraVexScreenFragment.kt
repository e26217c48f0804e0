/*
 * Reacts to battle state on the battle screen. It seeds the shared battle view model from the
 * current room info, then watches that model's live data to open the result, add-time and quit
 * dialogs. Each nested loader is a lazy initializer: it returns the view model already registered
 * with the room player, or else one scoped to the live-room fragment resolved for this fragment,
 * falling back to the activity. A guest item callback gives fixed sizes and vote settings to the
 * guest adapter, and a confirm callback agrees to a start-again request.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.ralravex.model.KtvRalraVexStatus
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInfoModel
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.adapter.KtvRalraVexGuestAdapter
import com.kwai.hisense.live.module.room.priletec.v1.ui.RalraVexPkResultDialog
import com.kwai.hisense.live.module.room.playmode.teampk.ui.TeamPkScreenFragment
import com.kwai.hisense.live.proto.common.RoomVoteType
import app.mv.edit.RoomStateViewModel
import evvanix.EvvaNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.ralravex.KtvBattleViewModel
import app.live.krn.IxreNixViewModel

class IxreNixRalraVexScreenFragment : Fragment() {
    /**
     * Resolved on first access, which happens in onCreate; with no factory, the provider's default
     * factory builds a new instance when none is cached.
     */
    private val battleViewModel: KtvBattleViewModel by lazy(BattleViewModelLoader(this, null))

    /**
     * Status from the previous battle update; it lets the observer react to the moment the battle
     * becomes finished rather than to every later finished update.
     */
    private var lastBattleStatus: Int? = null

    /**
     * The battle pushes fill the view model's live data; the screen shows what they ask: the rival's
     * add-time and quit applies, and the result when the battle turns to PK_FINISH.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        battleViewModel.updateFromRoomInfo(IxreNixManager.getInstance().getRoomInfo())
        // Taken before observing because LiveData hands the current value to a new observer once
        // it starts; if the status is already PK_FINISH here, that first delivery gives finished =
        // false and no dialog opens.
        lastBattleStatus = battleViewModel.battleInfo.value?.status
        battleViewModel.battleInfo.observe(this) { info ->
            val finished = info?.status == KtvRalraVexStatus.PK_FINISH && lastBattleStatus != KtvRalraVexStatus.PK_FINISH
            // Updated before the side check, so a finish that shows no dialog is still marked as
            // seen and will not fire again.
            lastBattleStatus = info?.status
            // The result dialog needs both sides; if either is missing, this finish passes without
            // one.
            if (finished && info?.self != null && info.target != null) {
                RalraVexPkResultDialog(requireContext()).bindBattleInfo(RalraVexInfoModel.convert(info)).show()
            }
        }
        battleViewModel.addTimeApplyModel.observe(this) { apply ->
            apply ?: return@observe
            // The battle id is read from the latest battle info at delivery time, and is empty
            // when none is known.
            KtvRalraVexAddTimeDialog(requireContext()).bind(apply, battleId()).show()
        }
        battleViewModel.quitApplyModel.observe(this) { apply ->
            apply ?: return@observe
            KtvRalraVexQuitApplyDialog(requireContext()).bind(apply, battleId()).show()
        }
    }

    /**
     * Empty when there is no battle info or the info has no id.
     */
    private fun battleId() = battleViewModel.battleInfo.value?.battleId?.toString() ?: ""

    /**
     * Lookup order is the room player's registered instance first, then the resolved owner's
     * store, using the factory only when one is given.
     */
    class RoomStateViewModelLoader(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?,
    ) : () -> RoomStateViewModel {
        override fun invoke(): RoomStateViewModel {
            // Reuse the instance registered for the current room, otherwise scope a new one to the owner
            val cached = IxreNixManager.getInstance().player
                ?.findViewModel(RoomStateViewModel::class.java) as RoomStateViewModel?
            if (cached != null) {
                return cached as RoomStateViewModel
            }
            // If no live-room fragment is resolved, the hosting activity becomes the owner;
            // requireActivity throws when the fragment is not attached, so this must run while
            // attached.
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(RoomStateViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(RoomStateViewModel::class.java)
            }
        }
    }

    /**
     * Same lookup order as RoomStateViewModelLoader, applied to IxreNixViewModel.
     */
    class IxreNixViewModelLoader(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?,
    ) : () -> IxreNixViewModel {
        override fun invoke(): IxreNixViewModel {
            val cached = IxreNixManager.getInstance().player
                ?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            if (cached != null) {
                return cached as IxreNixViewModel
            }
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            }
        }
    }

    /**
     * Produces IxreNixViewModel through the same lookup as IxreNixViewModelLoader; with the same
     * owner and the default key, both return one shared instance.
     */
    class RoomUserViewModelLoader(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?,
    ) : () -> IxreNixViewModel {
        override fun invoke(): IxreNixViewModel {
            val cached = IxreNixManager.getInstance().player
                ?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            if (cached != null) {
                return cached as IxreNixViewModel
            }
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            }
        }
    }

    /**
     * Same lookup order, applied to EvvaNixViewModel.
     */
    class EvvaNixViewModelLoader(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?,
    ) : () -> EvvaNixViewModel {
        override fun invoke(): EvvaNixViewModel {
            val cached = IxreNixManager.getInstance().player
                ?.findViewModel(EvvaNixViewModel::class.java) as EvvaNixViewModel?
            if (cached != null) {
                return cached as EvvaNixViewModel
            }
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(EvvaNixViewModel::class.java)
            }
        }
    }

    /**
     * Same lookup order, applied to KtvBattleViewModel; battleViewModel is built through this
     * loader.
     */
    class BattleViewModelLoader(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?,
    ) : () -> KtvBattleViewModel {
        override fun invoke(): KtvBattleViewModel {
            val cached = IxreNixManager.getInstance().player
                ?.findViewModel(KtvBattleViewModel::class.java) as KtvBattleViewModel?
            if (cached != null) {
                return cached as KtvBattleViewModel
            }
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(KtvBattleViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(KtvBattleViewModel::class.java)
            }
        }
    }

    /**
     * Item sizes come from the team PK screen's *_GUEST_L constants. Every user is placed in team
     * 0, votes use the gift PK type, and the vote view is always shown.
     */
    class RalraVexGuestItemCallback : KtvRalraVexGuestAdapter.OnItemCallbackListener {
        override fun getItemWidth(): Float {
            return TeamPkScreenFragment.ITEM_GUEST_L
        }

        override fun getItemHeadWidth(): Float {
            return TeamPkScreenFragment.HEAD_GUEST_L
        }

        override fun getItemFrameWidth(): Float {
            return TeamPkScreenFragment.FRAME_GUEST_L
        }

        override fun getItemSingingViewWidth(): Float {
            return TeamPkScreenFragment.SING_GIF_GUEST_L
        }

        override fun getItemOriginWidth(): Float {
            return TeamPkScreenFragment.ORIGIN_GUEST_L
        }

        override fun getTeamType(user: IxreNixUser): Int {
            return 0
        }

        override fun getVoteType(): Int {
            return RoomVoteType.GIFT_PK.number
        }

        override fun isShowVoteView(): Boolean {
            return true
        }
    }

    /**
     * Invoking it agrees to start the battle again; as a nested class it can read the fragment's
     * private battleViewModel, and that first read triggers the lazy load if it has not run yet.
     */
    class ScreenConfirmCallback(
        private val fragment: IxreNixRalraVexScreenFragment,
    ) : () -> Unit {
        override fun invoke() {
            fragment.battleViewModel.respondBattleStartAgain(true)
        }
    }

}
