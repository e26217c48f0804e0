/*
 * Renders a room's seats in one of two modes and turns taps on them into seat requests or
 * user-card openings. When the seat count is 4, it shows fixed owner, host, boss and four singer
 * items. Otherwise it shows a four-column grid with separate owner and host layouts. View models
 * come from the room player when it has them, else from a fragment or activity store, and their
 * LiveData drive the view: onViewCreated picks the list-mode holders, then observeViewModels
 * rebinds holders, refreshes the grid adapter and swaps viewHolderOwner and viewHolderHost when
 * the seat count changes. refreshSongAdapter diffs against songHallViewModel.guestList, so that
 * snapshot must always hold the list shown before. Most methods first consult PatchProxy and
 * return its result instead of running their body when it supplies one.
 */
package com.kwai.hisense.live.module.room.playmode.songhall.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import evvanix.EvvaNixViewModel
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftHelper
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.dialog2.DialogBuilder
import app.ui.util.dpToPxRoundedInt
import app.ktv.room.IxreNixViewModel as KaraokeViewModel
import app.ixrenix.IxreNixViewModel
import app.ui.lookup.ViewLookup
import app.ixrenix.IxreNixViewModel as MicApplyViewModel
import app.live.seat.KtvSeatViewModel
import ktv.seat.UserDiffCallback
import ktv.songhall.seatorder.SeatOrderSongAdapter
import ktv.songhall.seatorder.SeatOrderSpacingDecoration
import app.util6.ClickThrottle

/**
 * Implements ViewLookup through findViewByName, so other code can map a user id to that user's
 * avatar view inside this fragment.
 */
class OrderSongHallListFragment : BaseFragment(), ViewLookup {

    /**
     * Seat numbers are compared with IxreNixUser.singPosition. 2 is the host seat. 7 is the boss
     * seat in four-seat mode. 3 to 6 are the four singer items. 10 is the song-hall seat outside
     * four-seat mode.
     */
    companion object {
        const val HOST_SING_POSITION = 2
        const val OWNER_SING_POSITION = 7
        const val SEAT_POSITION_3 = 3
        const val SEAT_POSITION_4 = 4
        const val SEAT_POSITION_5 = 5
        const val SEAT_POSITION_6 = 6
        const val NON_SEAT_POSITION = 10

        /**
         * Reads the seat count from the global room info rather than a view model, so it works
         * without a fragment instance.
         */
        fun isSongHallSeat(targetPosition: Int): Boolean {
            if (PatchProxy.isSupport(Companion::class.java)) {
                val patchProxyResult = PatchProxy.applyOneRefs(
                    targetPosition,
                    this,
                    Companion::class.java,
                    "1"
                )
                // The PatchProxyResult class object is a sentinel meaning no replacement result
                // was supplied; any other value is cast and returned instead of running the body.
                if (patchProxyResult != PatchProxyResult::class.java) {
                    return patchProxyResult as Boolean
                }
            }
            return isSongHallSeatForMode(
                targetPosition,
                KtvSeatViewModel.isFourSeats(
                    IxreNixManager.getInstance().roomInfo?.karaokeRoomInfo?.seatCount
                )
            )
        }

        /**
         * Example: with isFourSeat true, position 7 gives true and 10 gives false. With isFourSeat
         * false, only 10 gives true. requestSeat uses this to pick the dialog wording.
         */
        fun isSongHallSeatForMode(targetPosition: Int, isFourSeat: Boolean): Boolean {
            return if (isFourSeat) {
                targetPosition == OWNER_SING_POSITION
            } else {
                targetPosition == NON_SEAT_POSITION
            }
        }
    }

    /**
     * Assigned in onCreateView, which casts the inflated root to ViewGroup, so a layout whose root
     * is a plain View would throw there.
     */
    private lateinit var rootView: View

    /**
     * These point at whichever owner and host holders match the current mode. onViewCreated sets
     * them to the list-mode layout holders, and the seatCount observer swaps them. Reading them
     * before onViewCreated throws because they are lateinit.
     */
    private lateinit var viewHolderOwner: SongHallGuestViewHolder
    private lateinit var viewHolderHost: SongHallGuestViewHolder

    /**
     * Null until the first refreshSongAdapter call creates the adapter and attaches it to
     * guestList; later calls reuse it and apply diffs.
     */
    private var songAdapter: SeatOrderSongAdapter? = null

    /**
     * Asks the room player for the view model first. When that yields null, it falls back to the
     * enclosing live-room fragment or else the activity, reports which owner was used, and gets
     * the view model from that store. requireActivity throws if the fallback is taken while the
     * fragment is detached. The four view-model fields below follow the same steps.
     */
    private val roomSongViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * Source of the owner, singer queue, speaking users and remark events observed in
     * observeViewModels, and of isCurrentUserSinger used by requestSeat.
     */
    private val karaokeViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(KaraokeViewModel::class.java) as KaraokeViewModel?
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(KaraokeViewModel::class.java)
            }
    }

    /**
     * Supplies the applyPending flag and the seat application call used by requestSeat.
     */
    private val applyViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(MicApplyViewModel::class.java) as MicApplyViewModel?
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(MicApplyViewModel::class.java)
            }
    }

    /**
     * Holds the seat state this fragment reads and writes: currentSinger, guestUser, seatUsers,
     * seatCount, singStartEvent and the guestList snapshot used as the old list when diffing.
     */
    private val songHallViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(KtvSeatViewModel::class.java) as KtvSeatViewModel?
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(KtvSeatViewModel::class.java)
            }
    }

    /**
     * Receives the panel height and margin that initView sets and onDestroyView resets to -1.
     */
    private val layoutViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(EvvaNixViewModel::class.java) as EvvaNixViewModel?
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
            }
    }

    /**
     * Found with requireView on first access and then cached, so it must not be read before
     * onCreateView has returned a view. onMethodExit runs only on the normal path, not when
     * PatchProxy supplies the View. Every lazy view below uses the same steps.
     */
    private val ownerLayout: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "39"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.layout_owner)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "39")
        view
    }

    /**
     * List-mode host layout; taps on it request seat 2 with viewHolderHost's user.
     */
    private val hostLayout: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "40"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.layout_host)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "40")
        view
    }

    /**
     * Four-seat counterpart of layout_owner; it is inside the part shown only when the seat count
     * is 4.
     */
    private val ownerItem: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "41"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.item_owner_4)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "41")
        view
    }

    /**
     * Four-seat counterpart of layout_host; taps on it request seat 2.
     */
    private val hostItem: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "42"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.item_host_4)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "42")
        view
    }

    /**
     * Grid used outside four-seat mode; the seatCount observer shows it when the count is not 4
     * and hides it when it is.
     */
    private val guestList: RecyclerView by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "43"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as RecyclerView
        }

        val view = requireView().findViewById<RecyclerView>(R.id.layout_guest_7)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "43")
        view
    }

    /**
     * Its visibility also acts as the mode flag read by the seatUsers and singStartEvent observers
     * and by findViewByName, so it must be switched before those run for a new mode.
     */
    private val guestLayout4: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "44"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.layout_guest_4)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "44")
        view
    }

    /**
     * Boss seat item, bound to the user at seat 7 and requesting seat 7 when tapped.
     */
    private val bossItem: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "45"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.item_boss)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "45")
        view
    }

    /**
     * Singer items 1 to 4 map to seats 3 to 6 in bindSeatViewHolders and in their click handlers.
     */
    private val singer1Item: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "46"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.item_singer_1)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "46")
        view
    }

    private val singer2Item: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "47"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.item_singer_2)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "47")
        view
    }

    private val singer3Item: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "48"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.item_singer_3)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "48")
        view
    }

    private val singer4Item: View by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "49"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as View
        }

        val view = requireView().findViewById<View>(R.id.item_singer_4)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "49")
        view
    }

    /**
     * Each holder wraps one lazily found view and is built once. ownerLayoutHolder and
     * hostLayoutHolder serve list mode; ownerItemHolder and hostItemHolder serve four-seat mode.
     */
    private val ownerLayoutHolder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "50"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(ownerLayout)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "50")
        holder
    }

    private val hostLayoutHolder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "51"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(hostLayout)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "51")
        holder
    }

    /**
     * Used as viewHolderOwner while the seat count is 4.
     */
    private val ownerItemHolder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "52"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(ownerItem)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "52")
        holder
    }

    /**
     * Used as viewHolderHost while the seat count is 4, and its currentUser is what the four-seat
     * host item's tap passes to requestSeat.
     */
    private val hostItemHolder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "53"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(hostItem)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "53")
        holder
    }

    /**
     * bossHolder and the singer holders are filled by bindSeatViewHolders. Their currentUser also
     * feeds the click handlers, findViewByName and the singStartEvent observer.
     */
    private val bossHolder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "54"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(bossItem)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "54")
        holder
    }

    private val singer1Holder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "55"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(singer1Item)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "55")
        holder
    }

    private val singer2Holder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "56"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(singer2Item)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "56")
        holder
    }

    private val singer3Holder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "57"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(singer3Item)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "57")
        holder
    }

    private val singer4Holder: SongHallGuestViewHolder by lazy {
        val patchProxyResult = PatchProxy.applyOneRefsWithListener(
            this,
            null,
            OrderSongHallListFragment::class.java,
            "58"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return@lazy patchProxyResult as SongHallGuestViewHolder
        }

        val holder = SongHallGuestViewHolder(singer4Item)
        PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "58")
        holder
    }

    /**
     * Decides what a tap on a seat does. A null user, or one with an empty userId, counts as an
     * empty seat; an occupied seat opens that user's card. For an empty seat the checks run in
     * order: auto-play shows a toast and stops, a current singer asks to move, a pending
     * application shows the apply list, and anyone else gets a confirmation dialog that sends the
     * application.
     */
    fun requestSeat(user: IxreNixUser?, targetPosition: Int) {
        if (PatchProxy.isSupport(OrderSongHallListFragment::class.java) &&
            PatchProxy.applyVoidTwoRefs(
                user,
                Integer.valueOf(targetPosition),
                this,
                OrderSongHallListFragment::class.java,
                "36"
            )
        ) {
            return
        }

        // Extra gate for the host seat, applied only while the host holder shows nobody. Auto-play
        // or a non-public room ends the request with a toast before the general checks.
        // viewHolderHost must already be initialised here.
        if (targetPosition == HOST_SING_POSITION) {
            if (viewHolderHost.currentUser == null || viewHolderHost.currentUser?.userId.isNullOrEmpty()) {
                if (IxreNixManager.getInstance().isAutoPlay) {
                    com.zalmevik.framework.common.tools.component.common.utils.ToastUtil.showToast(
                        "房主不能变更麦位"
                    )
                    return
                }
                if (!IxreNixManager.getInstance().isRoomPublic) {
                    com.zalmevik.framework.common.tools.component.common.utils.ToastUtil.showToast(
                        "仅支持管理上麦"
                    )
                    return
                }

            }
        }

        // isNullOrEmpty treats a null user and a placeholder without an id alike, such as the
        // users bindSeatViewHolders creates for free seats.
        if (user?.userId.isNullOrEmpty()) {
            when {
                IxreNixManager.getInstance().isAutoPlay -> {
                    com.zalmevik.framework.common.tools.component.common.utils.ToastUtil.showToast(
                        "房主不能变更麦位"
                    )
                }
                // A user who is already a singer gets a seat change instead of a new application.
                karaokeViewModel.isCurrentUserSinger() -> {
                    songHallViewModel.requestSeatChange(targetPosition)
                }
                // While an application is still pending, the apply list opens instead of a second
                // confirmation.
                applyViewModel.applyPending.value == true -> {
                    ApplyUpMicListFragment.show(childFragmentManager)
                }
                else -> {
                    // The report is sent when the dialog is shown, before the user confirms or
                    // cancels.
                    KanasReporter.reportOperationTaskWithParams(
                        "ADD_ON_WHEAT_BUTTON",
                        Bundle()
                    )
                    // Example: in four-seat mode target 7 gets the boss-seat wording and target 3
                    // the chat wording; outside four-seat mode only target 10 gets the boss-seat
                    // wording. setMessage's result is cast back to AlertDialog.Builder so the
                    // chain keeps that type.
                    val builder =
                        AlertDialog.Builder(requireContext())
                    (builder.setMessage(
                        if (isSongHallSeatForMode(targetPosition, songHallViewModel.isSeatModeFour())) "确认申请老板位？" else "向房主申请上麦聊天？"
                    ) as AlertDialog.Builder)
                        .setPositiveButton("确认") { dialog, which ->
                            if (PatchProxy.isSupport2(OrderSongHallListFragment::class.java, "69") &&
                                PatchProxy.applyVoidFourRefsWithListener(
                                    this,
                                    targetPosition,
                                    dialog,
                                    which,
                                    null,
                                    OrderSongHallListFragment::class.java,
                                    "69"
                                )
                            ) {
                                return@setPositiveButton
                            }

                            // The application is sent only from the confirm button; the cancel
                            // button just closes the dialog.
                            applyViewModel.requestSeat(targetPosition) {

                            }
                            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "69")
                        }
                        .setNegativeButton("取消") { _, _ ->

                        }
                        .show()
                }
            }
        } else {
            // Reached only when the user has a non-empty id, so the card opens for the seat's
            // occupant.
            RoomUserCardFragment.show(requireActivity(), user?.userId.orEmpty())
        }
    }

    /**
     * Fills the five fixed four-seat items from a seat list. For each seat number, the first user
     * whose singPosition matches is bound. A seat with no match gets a new placeholder user
     * carrying only that seat number, so a vacated seat is rebound as empty rather than keeping
     * its last occupant. Users at other positions are ignored.
     */
    fun bindSeatViewHolders(list: List<IxreNixUser>) {
        if (PatchProxy.applyVoidOneRefs(
                list,
                this,
                OrderSongHallListFragment::class.java,
                "31"
            )
        ) {
            return
        }

        // Placeholders are created on every call, each with its own seat number, so requestSeat
        // later sees an empty id for that seat.
        val ownerUser = IxreNixUser().apply {
            singPosition = OWNER_SING_POSITION
        }
        val singer1User = IxreNixUser().apply {
            singPosition = SEAT_POSITION_3
        }
        val singer2User = IxreNixUser().apply {
            singPosition = SEAT_POSITION_4
        }
        val singer3User = IxreNixUser().apply {
            singPosition = SEAT_POSITION_5
        }
        val singer4User = IxreNixUser().apply {
            singPosition = SEAT_POSITION_6
        }

        val ownerValue = list.firstOrNull {
            it.singPosition == OWNER_SING_POSITION
        }
        // All five fixed seats are bound with bossOwner = true, the boss seat and the four singer
        // seats alike.
        bossHolder.bind(ownerValue ?: ownerUser, bossOwner = true)

        val singer1Data = list.firstOrNull {
            it.singPosition == SEAT_POSITION_3
        }
        singer1Holder.bind(singer1Data ?: singer1User, bossOwner = true)

        val singer2Data = list.firstOrNull {
            it.singPosition == SEAT_POSITION_4
        }
        singer2Holder.bind(singer2Data ?: singer2User, bossOwner = true)

        val singer3Data = list.firstOrNull {
            it.singPosition == SEAT_POSITION_5
        }
        singer3Holder.bind(singer3Data ?: singer3User, bossOwner = true)

        val singer4Data = list.firstOrNull {
            it.singPosition == SEAT_POSITION_6
        }
        singer4Holder.bind(singer4Data ?: singer4User, bossOwner = true)
    }

    /**
     * On the first call it creates the adapter with the list, attaches it and installs the row
     * click handler. Later calls replace the adapter's data and dispatch a DiffUtil result
     * computed against songHallViewModel.guestList. That snapshot still holds the previous list at
     * that point because it is overwritten only at the end.
     */
    fun refreshSongAdapter(list: ArrayList<IxreNixUser>) {
        if (PatchProxy.applyVoidOneRefs(
                list,
                this,
                OrderSongHallListFragment::class.java,
                "35"
            )
        ) {
            return
        }

        if (songAdapter == null) {
            songAdapter = SeatOrderSongAdapter().apply {
                setData(list)
            }
            guestList.adapter = songAdapter
            // With no item animator, the diff updates take effect without change animations.
            guestList.itemAnimator = null
            songAdapter?.setOnItemClickListener { adapter, holder, user, position ->
                if (PatchProxy.isSupport2(OrderSongHallListFragment::class.java, "68") &&
                    PatchProxy.applyVoid(
                        arrayOf(this, adapter, holder, user, Integer.valueOf(position)),
                        null,
                        OrderSongHallListFragment::class.java,
                        "68"
                    )
                ) {
                    return@setOnItemClickListener
                }

                // list positions follow the fixed seats, so the seat number is offset by 3
                if (!ClickThrottle.isShortInterval()) {
                    // Example: the first grid row, position 0, requests seat 3, and the third row
                    // requests seat 5.
                    requestSeat(user, position + 3)
                }
                PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "68")
            }
        } else {
            // The layout manager state is saved before the data changes and restored after the
            // diff is dispatched, so the grid keeps its position across the update.
            val state = (guestList.layoutManager as? LinearLayoutManager)?.onSaveInstanceState()
            songAdapter!!.dataList.clear()
            songAdapter!!.dataList.addAll(list)

            // Passing false disables move detection, so a user who changes place shows up as a
            // removal plus an insertion.
            val diffResult = DiffUtil.calculateDiff(
                UserDiffCallback(songHallViewModel.guestList, list, null),
                false
            )
            diffResult.dispatchUpdatesTo(songAdapter!!)

            (guestList.layoutManager as? GridLayoutManager)?.onRestoreInstanceState(state)
        }

        // Must stay after the diff: this snapshot becomes the old list for the next
        // refreshSongAdapter call.
        songHallViewModel.guestList.clear()
        songHallViewModel.guestList.addAll(list)
    }

    /**
     * Handles the speaking-users list. A user at seat 2 who matches the host holder's user is
     * pushed through updateGuestUser, and the guestUser observer then rebinds viewHolderHost. Any
     * other user whose id is in the adapter's list gets that row rebound. Users not found, or
     * every user when the adapter has not been created, are skipped.
     */
    fun updateSeatUsers(list: List<IxreNixUser>) {
        if (PatchProxy.applyVoidOneRefs(
                list,
                this,
                OrderSongHallListFragment::class.java,
                "33"
            )
        ) {
            return
        }

        for (user in list) {
            if (user.singPosition == 2 && user.userId == viewHolderHost.currentUser?.userId) {
                // Only the speaking flag comes from the incoming user; every other field is taken
                // from the host holder's current user.
                val copy = IxreNixUser.valueOf(viewHolderHost.currentUser)
                copy.isSpeaking = user.isSpeaking
                songHallViewModel.updateGuestUser(copy)
            } else {
                val seatIndex = songAdapter?.dataList?.indexOfFirst {
                    it?.userId == user.userId
                } ?: -1
                if (seatIndex >= 0) {
                    songAdapter?.notifyItemChanged(seatIndex)
                }
            }
        }
    }

    /**
     * Handles the singer queue. Only its head can occupy the host seat, and only if that head's
     * singPosition is 2. Example: [U at 2, V at 3] makes U the guest user; [V at 3] or an empty
     * list clears it with null. The whole queue is then passed on as a new ArrayList, so the view
     * model does not hold the caller's list instance.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSingerQueue(list: ArrayList<IxreNixUser>) {
        if (PatchProxy.applyVoidOneRefs(
                list,
                this,
                OrderSongHallListFragment::class.java,
                "34"
            )
        ) {
            return
        }

        val firstUser = list.firstOrNull()
        if (firstUser == null || firstUser.singPosition != HOST_SING_POSITION) {
            songHallViewModel.updateGuestUser(null)
        } else {
            songHallViewModel.updateGuestUser(firstUser)
        }

        songHallViewModel.syncSeatsWithGuests(ArrayList(list))
    }

    /**
     * Rebinds the grid row of the user named in the event so its display refreshes. It does
     * nothing when that user is not in the adapter's list or no adapter exists yet.
     */
    fun onUserRemarkChanged(event: UserRemarkChangeEvent) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                OrderSongHallListFragment::class.java,
                "32"
            )
        ) {
            return
        }

        val seatIndex = songAdapter?.dataList?.indexOfFirst {
            it?.userId == event.userId
        } ?: -1

        if (seatIndex >= 0) {
            songAdapter?.notifyItemChanged(seatIndex)
        }
    }

    /**
     * Returns the avatar view for a user id, checking in order: the current singer maps to the
     * owner holder, the guest user to the host holder, and then, by mode, either the grid row at
     * the user's index in seatUsers or the first fixed holder showing that user. It returns null
     * when nothing matches. The first matching case wins, so a user who is both singer and guest
     * resolves to the owner avatar.
     */
    override fun findViewByName(userId: String): View? {
        val patchProxyResult = PatchProxy.applyOneRefs(
            userId,
            this,
            OrderSongHallListFragment::class.java,
            "38"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as View?
        }

        return when {
            userId == songHallViewModel.currentSinger.value?.userId -> {
                viewHolderOwner.userHeadImage
            }

            userId == songHallViewModel.guestUser.value?.userId -> {
                viewHolderHost.userHeadImage
            }

            // Grid mode uses the user's index in seatUsers as the layout position, so it assumes
            // rows follow seatUsers order. A row that is not laid out yields null from
            // findViewHolderForLayoutPosition.
            guestLayout4.visibility != View.VISIBLE -> {
                val userIndex = songHallViewModel.seatUsers.value
                    ?.indexOfFirst { it.userId == userId }
                    ?: -1

                if (userIndex >= 0) {
                    (guestList.findViewHolderForLayoutPosition(userIndex) as? SongHallGuestViewHolder)
                        ?.userHeadImage
                } else {
                    null
                }
            }

            else -> {
                val holder = listOf(
                    bossHolder,
                    singer1Holder,
                    singer2Holder,
                    singer3Holder,
                    singer4Holder
                ).firstOrNull {
                    it.currentUser?.userId == userId
                }
                holder?.userHeadImage
            }
        }
    }

    /**
     * Tells the enclosing layout to size this panel at 335dp with an 8dp margin; onDestroyView
     * resets both values.
     */
    private fun initView() {
        if (PatchProxy.applyVoid(
                null,
                this,
                OrderSongHallListFragment::class.java,
                "29"
            )
        ) {
            return
        }

        layoutViewModel.heightLiveData.value = 335.dpToPxRoundedInt()
        layoutViewModel.marginLiveData.value = 8.dpToPxRoundedInt()

        // Four columns with vertical scrolling disabled, so every grid row must fit inside the
        // fixed panel height.
        guestList.layoutManager = object : SafeGridLayoutManager(requireContext(), 4) {

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // reversed drawing order: earlier items are drawn on top of later ones
        guestList.setChildDrawingOrderCallback { childCount, i ->
            childCount - 1 - i
        }

        // Spacing between grid cells comes from this decoration.
        guestList.addItemDecoration(SeatOrderSpacingDecoration())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A View supplied through PatchProxy is returned without inflating, in which case rootView
        // is never assigned.
        val patchProxyResult = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            OrderSongHallListFragment::class.java,
            "26"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as View
        }

        val inflate = inflater.inflate(
            R.layout.ktv_fragment_guest_seat_list_song_hall,
            container,
            false
        )
        rootView = inflate as ViewGroup
        return rootView
    }

    /**
     * Detaches the adapter from the grid and writes -1 to both layout values, undoing what
     * initView set.
     */
    override fun onDestroyView() {
        if (PatchProxy.applyVoid(
                null,
                this,
                OrderSongHallListFragment::class.java,
                "37"
            )
        ) {
            return
        }

        super.onDestroyView()
        guestList.adapter = null
        layoutViewModel.heightLiveData.value = -1
        layoutViewModel.marginLiveData.value = -1
    }

    /**
     * The holders must be assigned before initView, bindClickListeners and observeViewModels,
     * because the observers and click handlers registered there read viewHolderOwner and
     * viewHolderHost and would throw on an unset lateinit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                OrderSongHallListFragment::class.java,
                "27"
            )
        ) {
            return
        }

        super.onViewCreated(view, savedInstanceState)
        viewHolderOwner = ownerLayoutHolder
        viewHolderHost = hostLayoutHolder

        initView()
        bindClickListeners()
        observeViewModels()
    }

    /**
     * Every tap goes through clickWithTrigger. The owner views open the host's user card. The
     * other views call requestSeat with their holder's current user and a fixed seat number: host
     * 2, boss 7, singers 3 to 6.
     */
    fun bindClickListeners() {
        if (PatchProxy.applyVoid(
                null,
                this,
                OrderSongHallListFragment::class.java,
                "28"
            )
        ) {
            return
        }

        ownerLayout.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "59"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            // A missing host id is replaced with an empty string before the card is opened.
            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId() ?: "")
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "59")
        }

        hostLayout.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "60"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            // The list-mode host layout passes viewHolderHost's user, which is hostLayoutHolder's
            // user while the grid is shown.
            requestSeat(viewHolderHost.currentUser, 2)
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "60")
        }

        ownerItem.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "61"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId() ?: "")
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "61")
        }

        hostItem.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "62"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            // The four-seat host item passes hostItemHolder's user directly rather than going
            // through viewHolderHost.
            requestSeat(hostItemHolder.currentUser, 2)
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "62")
        }

        bossItem.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "63"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            requestSeat(bossHolder.currentUser, 7)
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "63")
        }

        singer1Item.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "64"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            requestSeat(singer1Holder.currentUser, 3)
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "64")
        }

        singer2Item.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "65"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            requestSeat(singer2Holder.currentUser, 4)
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "65")
        }

        singer3Item.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "66"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            requestSeat(singer3Holder.currentUser, 5)
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "66")
        }

        singer4Item.clickWithTrigger {
            if (PatchProxy.applyTwoRefsWithListener(
                    this,
                    it,
                    null,
                    OrderSongHallListFragment::class.java,
                    "67"
                ) != PatchProxyResult::class.java
            ) {
                return@clickWithTrigger
            }

            requestSeat(singer4Holder.currentUser, 6)
            PatchProxy.onMethodExit(OrderSongHallListFragment::class.java, "67")
        }
    }

    /**
     * Wires LiveData to the views for the view's lifecycle. Owner and queue changes from
     * karaokeViewModel are fed into songHallViewModel, whose state is then bound to the holders
     * and grid. The seatCount observer switches the layout mode and rebinds everything from
     * current values. Finally the fragment registers itself with FlingGiftHelper.
     */
    @SuppressLint("SetTextI18n")
    fun observeViewModels() {
        if (PatchProxy.applyVoid(
                null,
                this,
                OrderSongHallListFragment::class.java,
                "30"
            )
        ) {
            return
        }

        // A null owner is ignored, so the previous current singer stays in place.
        karaokeViewModel.ownerLiveData.observe(viewLifecycleOwner, Observer { user ->
            user?.let {
                songHallViewModel.updateCurrentSinger(it)
            }
        })

        // Both observers bind through viewHolderOwner and viewHolderHost at delivery time, so
        // after a mode switch the updates reach the newly visible holders. A null user is passed
        // to bind as it is.
        songHallViewModel.currentSinger.observe(viewLifecycleOwner, Observer { user ->
            viewHolderOwner.bind(user)
        })

        songHallViewModel.guestUser.observe(viewLifecycleOwner, Observer { user ->
            viewHolderHost.bind(user)
        })

        karaokeViewModel.singerListLiveData
            .observe(viewLifecycleOwner, Observer { queue ->
                queue?.let {
                    updateSingerQueue(it)
                }
            })

        karaokeViewModel.speakingUsersLiveData
            .observe(viewLifecycleOwner, Observer { users ->
                users?.let {
                    updateSeatUsers(it)
                }
            })

        karaokeViewModel.remarkChangeLiveData
            .observe(viewLifecycleOwner, Observer { event ->
                event?.let {
                    onUserRemarkChanged(it)
                }
            })

        // Skipped until seatCount has a value. guestLayout4's visibility then decides between the
        // fixed holders and the grid adapter.
        songHallViewModel.seatUsers.observe(viewLifecycleOwner, Observer { seatList ->
            if (seatList != null && songHallViewModel.seatCount.value != null) {
                if (guestLayout4.visibility == View.VISIBLE) {
                    bindSeatViewHolders(seatList)
                } else {
                    refreshSongAdapter(seatList)
                }
            }
        })

        // Any non-null event triggers the effect. Four-seat mode uses the boss holder if it shows
        // a user; grid mode uses the row at layout position 7 if it is laid out and occupied.
        songHallViewModel.singStartEvent.observe(viewLifecycleOwner, Observer { started ->
            if (started != null) {
                if (guestLayout4.visibility == View.VISIBLE) {
                    if (!bossHolder.currentUser?.userId.isNullOrEmpty()) {
                        bossHolder.showBossNice()
                    }
                } else {
                    val holder = guestList.findViewHolderForLayoutPosition(7) as? SongHallGuestViewHolder
                    if (holder != null && !holder.currentUser?.userId.isNullOrEmpty()) {
                        holder.showBossNice()
                    }
                }
            }
        })

        // A count of 4 selects four-seat mode; any other value, null included, selects the grid.
        songHallViewModel.seatCount.observe(viewLifecycleOwner, Observer { seatCount ->
            val isFourSeat = seatCount == 4
            guestList.visibility = if (isFourSeat) View.GONE else View.VISIBLE
            guestLayout4.visibility = if (isFourSeat) View.VISIBLE else View.GONE
            // The list-mode owner and host container is hidden in four-seat mode, where the item
            // holders take its place.
            requireView().findViewById<View>(R.id.layout_owner_host).visibility =
                if (isFourSeat) View.GONE else View.VISIBLE

            viewHolderOwner = if (isFourSeat) ownerItemHolder else ownerLayoutHolder
            viewHolderHost = if (isFourSeat) hostItemHolder else hostLayoutHolder

            // The holders are rebound from current values because the observers above fire only on
            // changes, and the newly shown holders would otherwise keep stale or empty content.
            if (isFourSeat) {
                songHallViewModel.currentSinger.value?.let {
                    ownerItemHolder.bind(it)
                }
                songHallViewModel.guestUser.value?.let {
                    hostItemHolder.bind(it)
                }
                songHallViewModel.seatUsers.value?.let {
                    bindSeatViewHolders(it)
                }
            } else {
                songHallViewModel.currentSinger.value?.let {
                    ownerLayoutHolder.bind(it)
                }
                songHallViewModel.guestUser.value?.let {
                    hostLayoutHolder.bind(it)
                }
                songHallViewModel.seatUsers.value?.let {
                    refreshSongAdapter(it)
                }
            }
        })

        // Registers this fragment as FlingGiftHelper's position provider, the lookup
        // findViewByName answers.
        FlingGiftHelper.setupPositionProvider(this)
    }
}
