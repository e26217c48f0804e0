/*
 * Shows the room owner's seat, a vertical list of guest seats, up to three speaker avatars and an
 * online-count badge, and keeps them in step with several room view models. onViewCreated sets up
 * the views, then wires clicks, then subscribes to LiveData. Owner updates rebind roomOwnerLayout,
 * and user lists go through DiffUtil into SeatAdapter. Game streams either refresh the owner
 * layout or send a "PAYLOAD_DRANENEX" partial rebind to matching rows. The seat view model's
 * roomUsers list holds the last list applied and is the old side of every diff. Layout changes cap
 * the list's height and report the count badge's window position.
 */
package com.kwai.hisense.live.module.room.guest.linklist.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftHelper
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.onlinelist.ui.OnLineListFragment
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GameStateChangeEvent
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import ktv.seat.SeatAdapter
import ktv.seat.SeatItemDecoration
import ktv.seat.UserDiffCallback
import app.ktv.room.IxreNixViewModel
import display.ScreenUtils
import ktv.room.game.KtvGameModeChecker
import undercover.game.UndercoverGameViewModel
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.bridge6.AppFeatureApi
import solteza.SolteZaViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.ClickThrottle
import app.util6.AppContextHolder
import app.ui.lookup.ViewLookup
import live.bomb.BombGameViewModel
import app.userinfo2.UserInfoProvider
import room.banner.BottomBannerViewModel
import app.ui.util.dpToPxInt
import room.playmode.interest.InterestGameViewModel
import service.ServiceLocator
import app.live.krn.RoomAudioViewModel
import musicgame.viewmodel.GuessSongGameMainViewModel
import kotlin.Pair

class GuestSeatInfoFragment : BaseFragment(), View.OnLayoutChangeListener, ViewLookup {

    /**
     * These lazy lookups read rootView, so none may be touched before onCreateView has assigned
     * it.
     */
    private val recyclerView by lazy { rootView.findViewById<RecyclerView>(R.id.recycler_view_guest) }
    private val roomOwnerLayout by lazy { rootView.findViewById<GuestSeatInfoLayout>(R.id.layout_room_owner) }
    private val roomUserCountLayout by lazy { rootView.findViewById<View>(R.id.layout_room_user_count) }
    private val showAudiencesLayout by lazy { rootView.findViewById<View>(R.id.layout_show_audiences) }
    private val avatarUser1Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_avatar_user_1) }
    private val avatarUser2Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_avatar_user_2) }
    private val avatarUser3Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_avatar_user_3) }
    private val roomUserCountText by lazy { rootView.findViewById<TextView>(R.id.text_room_user_count) }
    /**
     * Each view model is resolved through obtainRoomViewModel on first access, so the lookup
     * happens when observeViewModels first uses it; trace behaviour by the class in each
     * initializer.
     */
    private val guestSeatViewModel by lazy { obtainRoomViewModel(IxreNixViewModel::class.java) }
    private val audioViewModel by lazy { obtainRoomViewModel(RoomAudioViewModel::class.java) }
    private val solteZaViewModel by lazy { obtainRoomViewModel(SolteZaViewModel::class.java) }
    private val dranenexViewModel by lazy { obtainRoomViewModel(InterestGameViewModel::class.java) }
    private val userListViewModel by lazy { obtainRoomViewModel(BombGameViewModel::class.java) }
    private val userOperationViewModel by lazy { obtainRoomViewModel(UndercoverGameViewModel::class.java) }
    private val bannerViewModel by lazy { obtainRoomViewModel(BottomBannerViewModel::class.java) }
    private val guestListViewModel by lazy { obtainRoomViewModel(GuessSongGameMainViewModel::class.java) }

    private lateinit var rootView: View
    /**
     * Stays null until the first non-null user list reaches setUsers, which creates it; every use
     * below is null-safe for that reason.
     */
    private var adapter: SeatAdapter? = null

    companion object {
        /**
         * These three values are dp and are converted with dpToPxInt in onLayoutChange.
         */
        private const val SCREEN_BOTTOM_OFFSET = 40
        private const val LIVE_ROOM_RESERVED_HEIGHT = 210
        private const val DEFAULT_RESERVED_HEIGHT = 100
    }

    /**
     * A start value of -1 means the first real layout pass never matches and always recomputes the
     * list height.
     */
    private var lastLayoutTop = -1
    private var lastLayoutBottom = -1
    /**
     * A value of -1 marks that avatars were never shown, so updateSpeakers applies the first list
     * at once instead of throttling it.
     */
    private var lastAudienceUpdateTime = -1L
    /**
     * Kept so onDestroyView can remove the exact same listener instance it added.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Holds only the newest deferred avatar list; the runnable passes it back into updateSpeakers
     * when the throttle window ends.
     */
    private var pendingSpeakers: List<String>? = null
    private val pendingSpeakersUpdate = Runnable { updateSpeakers(pendingSpeakers) }

    /* Prefers the room's shared view model, otherwise falls back to the fragment's store owner */
    private fun <T : ViewModel> obtainRoomViewModel(
        clazz: Class<T>,
        factory: ViewModelProvider.Factory? = null
    ): T {
        // A non-null view model from the current player is returned as is, with an unchecked cast
        // to the requested type.
        val cached = IxreNixManager.getInstance().player?.findViewModel(clazz)
        if (cached != null) {
            @Suppress("UNCHECKED_CAST")
            return cached as T
        }
        // Otherwise the store owner is the resolved live room fragment, or the hosting activity if
        // none is found.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        // Every call in this class passes only the class, so the default-provider branch is the
        // one taken.
        return if (factory == null) {
            ViewModelProvider(owner).get(clazz)
        } else {
            ViewModelProvider(owner, factory).get(clazz)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before any lazy view field is read, since they all search rootView.
        rootView = inflater.inflate(R.layout.ktv_fragment_guest_seat_list, container, false) as ViewGroup
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come before observeViewModels so the recycler view already has its layout
        // manager when setUsers saves and restores its state.
        initView()
        initClickListeners()
        observeViewModels()
    }

    private fun initView() {
        recyclerView.layoutManager = SafeLinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // With no item animator, the frequent payload rebinds update rows in place without change
        // animations.
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.isVerticalFadingEdgeEnabled = true
        recyclerView.addItemDecoration(SeatItemDecoration())
        recyclerView.setFadingEdgeLength(ScreenUtils.dpToPx(30f))
        // Hidden until the first non-null owner arrives, which makes it visible; a later null
        // owner leaves it as it was.
        roomOwnerLayout.visibility = View.INVISIBLE
        roomUserCountLayout.clickWithTrigger { OnLineListFragment.show(requireActivity()) }
        // The layout coordinates are ignored; onRoomUserCountLayoutChange reads the badge's window
        // position itself.
        layoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            onRoomUserCountLayoutChange(v)
        }
        roomUserCountLayout.addOnLayoutChangeListener(layoutChangeListener)
        // Here view is rootView, so the fragment's own onLayoutChange runs on each root layout
        // pass to resize the list.
        this.view?.addOnLayoutChangeListener(this)
    }

    private fun initClickListeners() {
        roomOwnerLayout.setOnClickListener {
            onAvatarClick()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        guestSeatViewModel.ownerLiveData.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                roomOwnerLayout.visibility = View.VISIBLE
                // The grab-mic success count comes from the SolteZa map only in GRAB_MIC_MODE and
                // is 0 otherwise. For example, a map of {ownerId: 3} gives 3.
                user.solteZaCount =
                    if (IxreNixManager.getInstance().playMode == IxreNixPlayMode.GRAB_MIC_MODE) {
                        solteZaViewModel.solteZaInfoLiveData().value?.successCountMap?.get(user.userId) ?: 0
                    } else {
                        0
                    }
                // solteZaCount is compared separately from areContentsTheSame. A change in
                // grab-mic count alone still forces a rebind.
                if (user.areContentsTheSame(roomOwnerLayout.user)
                    && roomOwnerLayout.user?.solteZaCount == user.solteZaCount
                ) {
                    return@observe
                }
                // Reached only when the owner's contents or grab-mic count differ from what is
                // already bound.
                roomOwnerLayout.bindUser(user, 1)
            }
        }
        guestSeatViewModel.usersLiveData
            .observe(viewLifecycleOwner) { it?.let { setUsers(it) } }
        // A host id in the bomb-game player list refreshes the owner layout; any other id gets a
        // partial rebind of its row.
        userListViewModel.playerNames.observe(viewLifecycleOwner) { users ->
            users?.forEach {
                if (it == IxreNixManager.getInstance().hostUserId) {
                    roomOwnerLayout.updateBombGameState()
                } else {
                    notifySeatChanged(it)
                }
            }
        }
        guestListViewModel.playlistState.observe(viewLifecycleOwner) {
            onGuessSongResultChanged(it)
        }
        // The undercover list follows the same split: the host id updates the owner layout, and
        // other ids rebind their rows.
        userOperationViewModel.userIdList.observe(viewLifecycleOwner) { users ->
            users?.forEach {
                if (it == IxreNixManager.getInstance().hostUserId) {
                    roomOwnerLayout.updateUndercoverVoteState()
                } else {
                    notifySeatChanged(it)
                }
            }
        }
        // The badge is filled only when hosted by LiveRoomActivity; a count of 12 shows "12人". A
        // null count or another host leaves the badge unchanged.
        guestSeatViewModel.userCountLiveData.observe(viewLifecycleOwner) { count ->
            if (count != null && activity is LiveRoomActivity) {
                roomUserCountLayout.visibility = View.VISIBLE
                roomUserCountText.text = "${count}人"
            }
        }
        // Speaking state is pushed straight into visible row views by refreshUserSeats, without
        // notifying the adapter.
        guestSeatViewModel.speakingUsersLiveData.observe(viewLifecycleOwner) { users ->
            users?.let { refreshUserSeats(it) }
        }
        guestSeatViewModel.avatarsLiveData.observe(viewLifecycleOwner) { speakers ->
            updateSpeakers(speakers)
        }
        guestSeatViewModel.remarkChangeLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { onUserRemarkChanged(it) }
        }
        dranenexViewModel.stateChangeLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { onGameStateChanged(it) }
        }
        dranenexViewModel.dranenexAnswerLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { refreshUserSeat(it.id) }
        }
        dranenexViewModel.guessSongAnswerLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { refreshUserSeat(it.id) }
        }
        // This hides or shows the whole fragment view; a null value leaves visibility unchanged.
        audioViewModel.hideGuestSeatLiveData.observe(viewLifecycleOwner) { hide ->
            if (hide != null) {
                view?.visibility = if (hide) View.INVISIBLE else View.VISIBLE
            }
        }
        FlingGiftHelper.setupPositionProvider(this)
    }

    private fun onGuessSongResultChanged(it: Pair<List<String>?, Boolean>?) {
        // The pair's first list names users to refresh, each routed to either the owner layout or
        // its row. A true second value also refreshes the owner and sends the payload to every
        // row.
        it?.first?.forEach {
            if (it == IxreNixManager.getInstance().hostUserId) {
                roomOwnerLayout.updateGuessGameState()
            } else {
                notifySeatChanged(it)
            }
        }
        if (it != null && it.second) {
            roomOwnerLayout.updateGuessGameState()
            adapter?.getDataList()?.forEachIndexed { index, _ ->
                adapter?.notifyItemChanged(index, "PAYLOAD_DRANENEX")
            }
        }
    }

    private fun refreshUserSeat(userId: String?) {
       // The owner is checked first because the owner seat is not part of the adapter's list.
       if (userId == guestSeatViewModel.ownerLiveData.value?.userId){
           roomOwnerLayout.resetGameStateView()
       }
        adapter?.let {
            // Only rows whose views the layout manager currently holds are reset; a user without a
            // laid-out view gets no call here.
            it.getDataList().forEachIndexed { index, ixreNixUser ->
                if (userId == ixreNixUser.userId) {
                    val view = recyclerView.layoutManager?.findViewByPosition(index)
                    (view as? GuestSeatInfoLayout)?.resetGameStateView()
                }
            }
        }
    }

    private fun notifySeatChanged(userId: String) {
        val index =
            adapter?.getDataList()?.indexOfFirst { it.userId == userId } ?: 0
        if (index >= 0) adapter?.notifyItemChanged(index, "PAYLOAD_DRANENEX")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setUsers(newUsers: ArrayList<IxreNixUser>) {
        if (adapter == null) {
            // The first list creates the adapter and click listener; no diff runs because there is
            // no earlier list.
            adapter = SeatAdapter(newUsers)
            recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { item, _ ->
                onSeatUserClick(item)
            }
        } else {
            val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
            // The layout manager state is saved before dispatching the diff and restored after,
            // which keeps the scroll position stable across updates.
            val recyclerViewState = layoutManager?.onSaveInstanceState()
            val solteZaMap = solteZaViewModel.solteZaInfoLiveData().value?.successCountMap
            DiffUtil.calculateDiff(
                UserDiffCallback(guestSeatViewModel.roomUsers, newUsers, solteZaMap),
                false
            ).dispatchUpdatesTo(adapter!!)
            (recyclerView.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(
                recyclerViewState
            )
        }
        // roomUsers is replaced only after the diff, because the diff still reads it as the old
        // list.
        guestSeatViewModel.roomUsers.clear()
        guestSeatViewModel.roomUsers.addAll(newUsers)
    }

    /*刷新座位列表上边的人员头像*/
    private fun updateSpeakers(speakers: List<String>?) {
        // Any pending deferred update is cancelled first, so only the newest list is applied at
        // the end of the window.
        rootView.removeCallbacks(pendingSpeakersUpdate)
        if (speakers.isNullOrEmpty()) {
            showAudiencesLayout.visibility = View.GONE
            return
        }
        // Updates are limited to one per 1000 ms. If the last update was at 10,000 ms and a call
        // arrives at 10,400, elapsed is 400 and the list is posted to run 600 ms later.
        val elapsed = System.currentTimeMillis() - lastAudienceUpdateTime
        if (lastAudienceUpdateTime > 0 && elapsed < 1000) {
            pendingSpeakers = speakers
            rootView.postDelayed(pendingSpeakersUpdate, 1000 - elapsed)
            return
        }
        lastAudienceUpdateTime = System.currentTimeMillis()
        if (speakers.isEmpty()) return
        showAudiencesLayout.visibility = View.VISIBLE
        // The first avatar is always shown; the second and third are hidden when the list is
        // shorter, and entries past the third are ignored.
        bindAvatar(avatarUser1Image, speakers[0])

        if (speakers.size > 1) {
            bindAvatar(avatarUser2Image, speakers[1])
        } else {
            avatarUser2Image.visibility = View.GONE
        }

        if (speakers.size > 2) {
            bindAvatar(avatarUser3Image, speakers[2])
        } else {
            avatarUser3Image.visibility = View.GONE
        }
    }

    private fun bindAvatar(view: KwaiImageView, url: String) {
        view.visibility = View.VISIBLE
        // The tag records the last URL bound, so the same URL never reloads the image; only
        // visibility is reset.
        if (view.tag != url) {
            view.bindUrl(url, 12.dpToPxInt(), 12.dpToPxInt())
            view.tag = url
        }
    }

    private fun refreshUserSeats(users: List<IxreNixUser>) {
        for (user in users) {
            // indexOf matches by IxreNixUser equality, not by userId as in the other lookups here.
            val index = adapter?.getDataList()
                ?.indexOf(user)
                ?: 0
            val layoutManager =
                recyclerView.layoutManager?.findViewByPosition(index)
            val layout = layoutManager as? GuestSeatInfoLayout
            layout?.setMicrophoneState(user.micOpen, user.isSpeaking)
            layout?.updateBombGameState()
            layout?.updateDranenexGameState()
            layout?.updateGuessGameState()
            layout?.updateUndercoverVoteState()
        }
    }

    private fun onAvatarClick() {
        if (ClickThrottle.isFastClick()) return
        // While an undercover game runs, tapping an owner who is not the current user goes to the
        // undercover view model. Otherwise the user card opens, with an empty id if there is no
        // owner.
        if (KtvGameModeChecker.INSTANCE.isUndercoverGameRunning()
            && guestSeatViewModel.ownerLiveData.value?.userId != UserInfoProvider.getUserId()
        ) {
            userOperationViewModel.onUserClick(guestSeatViewModel.ownerLiveData.value?.userId ?: "")
            return
        }
        RoomUserCardFragment.show(requireActivity(), guestSeatViewModel.ownerLiveData.value?.userId ?: "")
    }

    private fun onSeatUserClick(item: IxreNixUser?) {
        if (ClickThrottle.isFastClick()) return
        // Seat taps follow the same rule as the owner avatar, with the tapped item's id.
        if (KtvGameModeChecker.INSTANCE.isUndercoverGameRunning() && item?.userId != UserInfoProvider.getUserId()) {
            userOperationViewModel.onUserClick(item?.userId ?: "")
        } else {
            RoomUserCardFragment.show(requireActivity(), item?.userId ?: "")
        }
    }

    private fun onGameStateChanged(event: GameStateChangeEvent) {
        // forceAll refreshes the owner and every row; otherwise only the owner and rows whose ids
        // are in idSet are refreshed.
        if (!event.forceAll) {
            if (event.idSet.contains(guestSeatViewModel.ownerLiveData.value?.userId)) {
                roomOwnerLayout.updateDranenexGameState()
            }
        } else {
            roomOwnerLayout.updateDranenexGameState()
        }
        adapter?.getDataList()?.forEachIndexed { index, user ->
            if (event.forceAll || event.idSet.contains(user.userId)) {
                adapter?.notifyItemChanged(index, "PAYLOAD_DRANENEX")
            }
        }
    }

    private fun onUserRemarkChanged(event: UserRemarkChangeEvent) {
        if (guestSeatViewModel.ownerLiveData.value?.userId == event.userId) {
            roomOwnerLayout.updateNickName()
        }
        // The matching row gets a full rebind without a payload, so its name is redrawn from its
        // data.
        val index = adapter?.getDataList()?.indexOfFirst { it.userId == event.userId } ?: -1
        if (index >= 0) {
            adapter?.notifyItemChanged(index)
        }
    }

    /**
     * Returns the avatar view inside the owner seat or a guest row, or null if the user has no
     * seat.
     */
    override fun findViewByName(userId: String): View? {
        val view = if (userId == guestSeatViewModel.ownerLiveData.value?.userId) {
            roomOwnerLayout
        } else {
            val userIndex =
                guestSeatViewModel.usersLiveData.value?.indexOfFirst { it.userId == userId } ?: -1
            if (userIndex >= 0) {
                val holder = recyclerView.findViewHolderForLayoutPosition(userIndex)
                // A row view is returned only if part of it is visible on screen; an off-screen or
                // unbound row gives null.
                holder?.itemView?.takeIf { it.getLocalVisibleRect(visibleRect) }
            } else {
                null
            }
        }
        return view?.findViewById(R.id.image_anchor_avatar)
    }

    /**
     * A single Rect is reused and overwritten by each visibility check in findViewByName.
     */
    private var visibleRect = Rect()

    private fun onRoomUserCountLayoutChange(v: View?) {
        // Nothing is reported until the banner list has a value.
        if (bannerViewModel.bannerList.value == null) return
        val location = IntArray(2)
        roomUserCountLayout.getLocationInWindow(location)
        if (AppContextHolder.isDebuggable()) {
            Logger2.LIVE.log(TAG, "layoutRoomUserCount layout: " + location[1])
        }
        // The badge's window y position is reported under the host context's class name;
        // onDestroyView reports 0 under the same name.
        guestSeatViewModel.setSpeakingVolume(context?.javaClass?.simpleName, location[1])
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners and the pending avatar runnable are removed here, so no callback runs against
        // a destroyed view.
        roomUserCountLayout.removeOnLayoutChangeListener(layoutChangeListener)
        rootView.removeCallbacks(pendingSpeakersUpdate)
        guestSeatViewModel.setSpeakingVolume(context?.javaClass?.simpleName, 0)
        recyclerView.adapter = null
        view?.removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Recomputes only when the root's top or bottom changed, since width changes do not affect
        // the height cap.
        if (lastLayoutTop == top && lastLayoutBottom == bottom) return
        lastLayoutTop = top
        lastLayoutBottom = bottom
        val params = recyclerView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // The parent FrameLayout's height is used when positive. Otherwise it is estimated as the
        // screen's long side, minus the status bar, minus 40 dp.
        val viewHeight = (view?.parent as? FrameLayout)?.height ?: 0
        val parentHeight =
            if (viewHeight > 0) viewHeight else ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight() - SCREEN_BOTTOM_OFFSET.dpToPxInt()
        // A parent height of 2000 px at a density of 3 gives a cap of 2000 − 630 = 1370 px inside
        // LiveRoomActivity, and 2000 − 300 = 1700 px elsewhere.
        params.matchConstraintMaxHeight = parentHeight - if (activity is LiveRoomActivity) LIVE_ROOM_RESERVED_HEIGHT.dpToPxInt() else DEFAULT_RESERVED_HEIGHT.dpToPxInt()
        recyclerView.layoutParams = params
    }
}
