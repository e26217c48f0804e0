/*
 * Shows a room's seat board for one play mode. The board has an owner seat, a compere seat at sing
 * position 2, a pick seat at position 3, and two rows of five seats for positions 4 to 8 and 9 to
 * 13. Tapping an empty seat either moves the current singer with switchSeat or, after a
 * confirmation dialog, asks for the seat through the seat view model; tapping an occupied seat
 * opens that user's card. Activity-scoped view models push state into the views through observers
 * bound to the view lifecycle, and several observers write the same seats. Every view getter calls
 * requireView, so all of this works only while the fragment has a view.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import app.account.AccountHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import app.image.ImageLoader
import app.ktv.room.IxreNixViewModel
import app.logging2.Logger2
import app.logging2.ModuleLogger
import cybevio.viewmodel.CybeVioViewModel
import service.ServiceLocator
import app.util6.ClickThrottle
import app.ui.constants.WebUrls
import java.util.HashMap

/**
 * Inflates one fixed layout and takes all its state from activity-scoped view models, so any
 * instance in the same activity reads the same seat data.
 */
class LiveCybeVioUserFragment : BaseFragment() {
    /**
     * Views are looked up on each access, which must happen after onCreateView has returned.
     */
    private val seat1 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_1)
    private val seat2 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_2)
    private val seat3 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_3)
    private val seat4 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_4)
    private val seat5 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_5)
    private val seat6 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_6)
    private val seat7 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_7)
    private val seat8 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_8)
    private val seat9 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_9)
    private val seat10 get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_seat_10)
    private val userPickView get() = requireView().findViewById<CybeVioUserSeatVew>(R.id.view_user_pick)
    /**
     * Builds a new array and runs five view lookups on every access. First-row index i maps to
     * sing position i + 4, so seat1 is position 4 and seat5 is position 8.
     */
    private val firstRowSeats get() =
        arrayOf(
            seat1,
            seat2,
            seat3, seat4, seat5
        )
    /**
     * Second-row index i maps to sing position i + 9 and display number i + 6. For example, seat7
     * is index 1, position 10 and number 7.
     */
    private val secondRowSeats get() =
        arrayOf(
            seat6,
            seat7,
            seat8, seat9, seat10
        )
    private val bottomSeatLayout get() = requireView().findViewById<View>(R.id.view_seat_layout_bottom)
    private val statusImage get() = requireView().findViewById<ImageView>(R.id.image_status)
    private val promptText get() = requireView().findViewById<TextView>(R.id.text_prompt)
    private val roomOwnerEmptySeat get() = requireView().findViewById<View>(R.id.view_empty_seat_room_owner)
    private val roomOwnerPendant get() = requireView().findViewById<FrameAnimImageView>(R.id.image_user_pendant_room_owner)
    private val roomOwnerHead get() = requireView().findViewById<KwaiImageView>(R.id.image_user_head_room_owner)
    private val roomOwnerName get() = requireView().findViewById<TextView>(R.id.text_name_room_owner)
    private val roomOwnerMicLayout get() = requireView().findViewById<View>(R.id.layout_mic_room_owner)
    private val roomOwnerMicIcon get() = requireView().findViewById<ImageView>(R.id.iv_mic_room_owner)
    private val roomOwnerOffline get() = requireView().findViewById<TextView>(R.id.text_offline_room_owner)
    private val roomOwnerLottie get() = requireView().findViewById<LottieAnimationView>(R.id.lottie_speaking_room_owner)
    private val compereUserView get() = requireView().findViewById<View>(R.id.view_user_compere)
    private val roomOwnerUserView get() = requireView().findViewById<View>(R.id.view_user_room_owner)
    private val compereTagIcon get() = requireView().findViewById<View>(R.id.iv_compere_tag)
    private val compereEmptySeat get() = requireView().findViewById<View>(R.id.view_empty_seat_compere)
    private val comperePendant get() = requireView().findViewById<FrameAnimImageView>(R.id.image_user_pendant_compere)
    private val compereHead get() = requireView().findViewById<KwaiImageView>(R.id.image_user_head_compere)
    private val compereName get() = requireView().findViewById<TextView>(R.id.text_name_compere)
    private val compereMicLayout get() = requireView().findViewById<View>(R.id.layout_mic_compere)
    private val compereMicIcon get() = requireView().findViewById<ImageView>(R.id.iv_mic_compere)
    private val compereOffline get() = requireView().findViewById<TextView>(R.id.text_offline_compere)
    private val compereLottie get() = requireView().findViewById<LottieAnimationView>(R.id.lottie_speaking_compere)

    /**
     * Scoped to the activity, so this state is shared with other fragments of that activity and
     * outlives this fragment's view.
     */
    private val seekSoulmateViewModel by lazy { ViewModelProvider(requireActivity()).get(CybeVioViewModel::class.java) }
    /**
     * Supplies whether the current user is a singer and their sing position; these decide whether
     * a tap moves the user directly or asks for a seat.
     */
    private val roomViewModel by lazy { ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java) }
    // Seat requests go through the room's seat view model (the room's own, else the activity's).
    private val micSeatController by lazy {
        // The first use is in onViewCreated, so the choice between the player's view model and the
        // activity's is made then and kept by the lazy delegate for the fragment's lifetime.
        IxreNixManager.getInstance().player?.findViewModel(app.ixrenix.IxreNixViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(app.ixrenix.IxreNixViewModel::class.java)
    }

    /**
     * Inflates without attaching; the returned view is added to the container by the fragment
     * framework.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_screen_pick_room_joiner_list, container, false)
    }

    /**
     * Seat numbers and click listeners are set before observers are registered, and the seat view
     * model is refreshed from the current room info last. When there is no room info, that refresh
     * is skipped.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initView()
        setUpViews()
        observeData()
        IxreNixManager.getInstance().roomInfo?.let { micSeatController.refreshFromRoom(it) }
    }

    /**
     * Puts the pick view in mode 1 and gives each row seat a display number from 1 to 10, which is
     * separate from the sing position used for seat requests.
     */
    fun initView() {
        userPickView.setMode(1)
        firstRowSeats.forEachIndexed { index, seat ->
            seat.posIndex = index + 1
        }
        // the second row continues the numbering at 6
        secondRowSeats.forEachIndexed { index, seat ->
            seat.posIndex = index + 6
        }
    }

    /**
     * Installs all click listeners and the status observer. Each seat handler runs the same checks
     * in order: click throttle, occupied or empty, auto play, then singer or not.
     */
    private fun setUpViews() {
        roomOwnerUserView.setOnClickListener {
            // Throttled before anything else, so a quick second tap on the owner seat does
            // nothing.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // The owner card is opened with the owner's user id, as the other seats pass theirs.
            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId() ?: "")
        }
        // Opens the room rule page in the in-app web view, with the page address built on the
        // common web base URL.
        promptText.clickWithTrigger {
            ServiceLocator.route("hisense://common/webview")
                .put(
                    "web_view_url",
                    WebUrls.getBaseUrl() + "app/rule/dundunRoomRule/index.html?__titlebar=0&__statusBarDarkFont=true"
                )
                .start(context)
        }
        // Empty-seat flow for the first row. In auto play no seat can be changed from here. A
        // current singer moves directly with switchSeat, and anyone else confirms in a dialog
        // before requestSeat. For index 2, both calls use position 6.
        firstRowSeats.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                // currentUser is whatever user the observers last bound to this seat view.
                val user = view.currentUser
                if (user == null) {
                    if (IxreNixManager.getInstance().isAutoPlay) {
                        // isInMatch only suppresses the toast; in auto play the tap is ignored
                        // either way.
                        if (!seekSoulmateViewModel.isInMatch()) {
                            ToastUtil.showToast("房主不能变更麦位")
                        }
                        return@setOnClickListener
                    }
                    if (roomViewModel.isCurrentUserSinger()) {
                        seekSoulmateViewModel.switchSeat(index + 4)
                    } else {
                        // The request callback is empty, so the seat changes on screen only when
                        // the view models publish new seat data.
                        AlertDialog.Builder(requireContext())
                            .setMessage("确认申请蹲蹲位?")
                            .setPositiveButton("确认") { _, _ ->
                                micSeatController.requestSeat(index + 4) {
                                }
                            }
                            .setNegativeButton("取消") { _, _ ->
                            }
                            .show()
                    }
                } else {
                    RoomUserCardFragment.show(requireActivity(), user.userId)
                }
            }
            // One listener object is created per seat; it does not use the row index and acts only
            // on the user passed in.
            view.onSelectViewClickListener = (object : CybeVioUserSeatVew.OnSelectViewClickListener {
                override fun onClickTips(view: View, user: IxreNixUser?) {
                    // The throttle is consulted only when a user is present, so taps on an empty
                    // tip area never count toward it.
                    if (user != null && !ClickThrottle.isShortInterval()) {
                        // only the user on the seat may edit its own requirement
                        if (user.userId != AccountHolder.getUserId()) {
                            return
                        }
                        val fragmentManager = requireActivity().supportFragmentManager
                        val roomId = IxreNixManager.getInstance().roomId
                        // The current requirement comes from the info snapshot rather than the
                        // separate sitterDemand stream, and is null when either the info or the
                        // user's entry is missing.
                        val demand = seekSoulmateViewModel.cybeVioInfo.value?.sitterDemand?.get(user.userId)
                        // The completion callback is empty, so nothing here refreshes the seat tip
                        // directly; tips change when the observers below run.
                        EditSeekRequirementFragment.show(fragmentManager, roomId, demand) {
                        }
                    }
                }

                override fun onSelectViewClick(view: View, user: IxreNixUser?) {
                    // Picking is limited to the user on seat 3 (the pick seat), the same user who gets the select views in
                    // play status 2.
                    if (user != null && !ClickThrottle.isShortInterval() && roomViewModel.getCurrentSingPosition() == 3) {
                        seekSoulmateViewModel.requestSitter(user.userId)
                    }
                }
            })
        }
        // Same handlers as the first row, but with position index + 9, so second-row index 0 asks
        // for position 9 and index 4 asks for position 13.
        secondRowSeats.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                val user = view.currentUser
                if (user == null) {
                    if (IxreNixManager.getInstance().isAutoPlay) {
                        if (!seekSoulmateViewModel.isInMatch()) {
                            ToastUtil.showToast("房主不能变更麦位")
                        }
                        return@setOnClickListener
                    }
                    if (roomViewModel.isCurrentUserSinger()) {
                        seekSoulmateViewModel.switchSeat(index + 9)
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setMessage("确认申请蹲蹲位?")
                            .setPositiveButton("确认") { _, _ ->
                                micSeatController.requestSeat(index + 9) {
                                }
                            }
                            .setNegativeButton("取消") { _, _ ->
                            }
                            .show()
                    }
                } else {
                    RoomUserCardFragment.show(requireActivity(), user.userId)
                }
            }
            view.onSelectViewClickListener = (object : CybeVioUserSeatVew.OnSelectViewClickListener {
                override fun onClickTips(view: View, user: IxreNixUser?) {
                    if (user != null && !ClickThrottle.isShortInterval()) {
                        // only the user on the seat may edit its own requirement
                        if (user.userId != AccountHolder.getUserId()) {
                            return
                        }
                        val fragmentManager = requireActivity().supportFragmentManager
                        val roomId = IxreNixManager.getInstance().roomId
                        val demand = seekSoulmateViewModel.cybeVioInfo.value?.sitterDemand?.get(user.userId)
                        EditSeekRequirementFragment.show(fragmentManager, roomId, demand) {
                        }
                    }
                }

                override fun onSelectViewClick(view: View, user: IxreNixUser?) {
                    // Same seat-3 check as in the first row, so only the pick-seat user can pick
                    // from either row.
                    if (user != null && !ClickThrottle.isShortInterval() && roomViewModel.getCurrentSingPosition() == 3) {
                        seekSoulmateViewModel.requestSitter(user.userId)
                    }
                }
            })
        }
        // The pick seat reads its user from position3User rather than from the view's bound user.
        // The throttle is checked only on the empty path, so every tap on an occupied pick seat
        // opens the card.
        userPickView.setOnClickListener {
            val user = seekSoulmateViewModel.position3User.value
            if (user == null) {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                if (IxreNixManager.getInstance().isAutoPlay) {
                    if (!seekSoulmateViewModel.isInMatch()) {
                        ToastUtil.showToast("房主不能变更麦位")
                    }
                    return@setOnClickListener
                }
                // A current singer moves to position 3 without a dialog; everyone else must
                // confirm first.
                if (roomViewModel.isCurrentUserSinger()) {
                    seekSoulmateViewModel.switchSeat(3)
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage("确认申请冲冲位?")
                        .setPositiveButton("确认") { _, _ ->
                            micSeatController.requestSeat(3) {
                            }
                        }
                        .setNegativeButton("取消") { _, _ ->
                        }
                        .show()
                }
            } else {
                RoomUserCardFragment.show(requireActivity(), user.userId)
            }
        }
        seekSoulmateViewModel.status.observe(viewLifecycleOwner, Observer {
            // States 0 and 1 hide the select views. State 2 shows them only to the user on seat 3. Any other
            // value leaves the seats untouched.
            when (it) {
                // States 0 and 1 both clear likes on every seat and differ only in the status
                // image.
                0 -> {
                    firstRowSeats.forEach { seat ->
                        seat.hideUserLike()
                        seat.updateSelectVisibility()
                    }
                    secondRowSeats.forEach { seat ->
                        seat.hideUserLike()
                        seat.updateSelectVisibility()
                    }
                    statusImage.setImageResource(R.drawable.ktv_ic_pick_room_prepare)
                }
                1 -> {
                    firstRowSeats.forEach { seat ->
                        seat.hideUserLike()
                        seat.updateSelectVisibility()
                    }
                    secondRowSeats.forEach { seat ->
                        seat.hideUserLike()
                        seat.updateSelectVisibility()
                    }
                    statusImage.setImageResource(R.drawable.ktv_ic_pick_room_play_status_1)
                }
                2 -> {
                    statusImage.setImageResource(R.drawable.ktv_ic_pick_room_play_status_2)
                    // Only the user on seat 3 (the pick seat) gets the select views, which matches the seat check in
                    // onSelectViewClick.
                    val canSelect = roomViewModel.getCurrentSingPosition() == 3
                    // When canSelect is false, seats are not cleared here, so likes shown earlier
                    // stay until another update hides them.
                    firstRowSeats.forEach { seat ->
                        if (canSelect) {
                            seat.showUserLike()
                        }
                        seat.updateSelectVisibility()
                    }
                    secondRowSeats.forEach { seat ->
                        if (canSelect) {
                            seat.showUserLike()
                        }
                        seat.updateSelectVisibility()
                    }
                }
            }
        })
        // The compere seat adds a rule before the singer check: in a room that is not public, an
        // empty compere seat cannot be taken from here, and the toast again shows only outside a
        // match.
        compereUserView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Unlike the pick seat, this handler throttles before reading position2User, so taps
            // on an occupied compere seat are throttled too.
            val user = seekSoulmateViewModel.position2User.value
            if (user == null) {
                if (IxreNixManager.getInstance().isAutoPlay) {
                    if (!seekSoulmateViewModel.isInMatch()) {
                        ToastUtil.showToast("房主不能变更麦位")
                    }
                    return@setOnClickListener
                }
                if (!IxreNixManager.getInstance().isRoomPublic) {
                    if (!seekSoulmateViewModel.isInMatch()) {
                        ToastUtil.showToast("仅支持管理上麦")
                    }
                    return@setOnClickListener
                }
                if (roomViewModel.isCurrentUserSinger()) {
                    seekSoulmateViewModel.switchSeat(2)
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage("确认申请主持位?")
                        .setPositiveButton("确认") { _, _ ->
                            micSeatController.requestSeat(2) {
                            }
                        }
                        .setNegativeButton("取消") { _, _ ->
                        }
                        .show()
                }
            } else {
                RoomUserCardFragment.show(requireActivity(), user.userId)
            }
        }
    }

    /**
     * Registers every data observer on the view lifecycle, so they stop with this view and are
     * registered again when a new view is created.
     */
    private fun observeData() {
        // Only a count of exactly 5 hides the bottom row, and any other count shows it. A null
        // info is only logged, leaving the row as it was.
        seekSoulmateViewModel.cybeVioInfo.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                Logger2.log("TAG", "initObservers: picRoomInfo is null")
            } else if (it.sitterCnt == 5) {
                bottomSeatLayout.isVisible = false
            } else {
                bottomSeatLayout.isVisible = true
            }
        })
        // Forwards each singer list to the seat view model; the team lists observed further down
        // come from that same view model.
        roomViewModel.singerListLiveData.observe(viewLifecycleOwner, Observer {
            seekSoulmateViewModel.updateTeamUsers(it)
        })
        // The pick seat is bound both here and from the speaking list below, so whichever update
        // arrives last decides what it shows.
        seekSoulmateViewModel.position3User.observe(viewLifecycleOwner, Observer {
            userPickView.bindUser(it)
        })
        // A non-empty list only adds likes to seats whose user matches an entry and never hides
        // likes on other seats; only a null or empty list clears all ten. For example, [A]
        // arriving after [A, B] leaves B's like shown.
        seekSoulmateViewModel.lightUpUsers.observe(viewLifecycleOwner, Observer {
            if (it == null || it.isEmpty()) {
                firstRowSeats.forEach { it.hideUserLike() }
                secondRowSeats.forEach { it.hideUserLike() }
            } else {
                it.forEach {
                    firstRowSeats.forEach { seat ->
                        if (seat.isCurrentUser(it)) {
                            seat.showUserLike()
                        }
                    }
                    secondRowSeats.forEach { seat ->
                        if (seat.isCurrentUser(it)) {
                            seat.showUserLike()
                        }
                    }
                }
            }
        })
        // Tips are refreshed from this dedicated demand stream here, and from the info snapshot in
        // the seat observers below.
        seekSoulmateViewModel.sitterDemand.observe(viewLifecycleOwner, Observer {
            refreshUserTips(it)
        })
        // A null owner changes nothing, so the last owner shown stays on screen.
        roomViewModel.ownerLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                roomOwnerEmptySeat.isVisible = false
                roomOwnerPendant.isVisible = true
                // The pendant animation is started again on every owner update with the current
                // medal URL.
                roomOwnerPendant.startAnim(it.guardMedalUrl)
                ImageLoader.load(roomOwnerHead, it.avatar)
                roomOwnerName.text = it.nickName
                roomOwnerMicLayout.isVisible = true
                if (it.offline) {
                    roomOwnerOffline.isVisible = true
                } else {
                    roomOwnerOffline.isVisible = false
                }
                refreshRoomOwner(it)
            }
        })

        // With no compere, the seat goes back to its placeholder state and the pendant animation
        // is reset. With a compere, refreshCompere then chooses between the mic icon and the
        // speaking animation.
        seekSoulmateViewModel.position2User.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                compereEmptySeat.isVisible = true
                comperePendant.isVisible = false
                compereHead.isVisible = false
                comperePendant.reset()
                compereName.text = "主持位"
                compereMicLayout.isVisible = false
                compereTagIcon.isVisible = false
                compereOffline.isVisible = false
            } else {
                compereEmptySeat.isVisible = false
                comperePendant.isVisible = true
                compereHead.isVisible = true
                comperePendant.startAnim(it.guardMedalUrl)
                ImageLoader.load(compereHead, it.avatar)
                compereName.text = it.nickName
                compereMicLayout.isVisible = true
                compereTagIcon.isVisible = true
                if (it.offline) {
                    compereOffline.isVisible = true
                } else {
                    compereOffline.isVisible = false
                }
                refreshCompere(it)
            }
        })
        // Each speaking user is routed by sing position. Positions outside 2 to 13 are ignored,
        // and the owner is not updated from this list. For example, position 11 binds
        // secondRow[2], which is seat8.
        roomViewModel.speakingUsersLiveData.observe(viewLifecycleOwner, Observer { users ->
            val firstRow = firstRowSeats
            val secondRow = secondRowSeats
            // positions: 2 compere, 3 pick seat, 4..8 first row, 9..13 second row
            users?.forEach {
                when (it.singPosition) {
                    2 -> {
                        refreshCompere(it)
                    }
                    3 -> {
                        userPickView.bindUser(it)
                    }
                    in 4 until 9 -> {
                        // Subtracting 4 turns positions 4 to 8 into row indexes 0 to 4.
                        firstRow[it.singPosition - 4].bindUser(it)
                    }
                    in 9 until 14 -> {
                        secondRow[it.singPosition - 9].bindUser(it)
                    }
                }
            }
            // Tips are reapplied after binding because the seats may now hold different users.
            refreshUserTips(seekSoulmateViewModel.cybeVioInfo.value?.sitterDemand)
        })
        // Binds list element i to first-row seat i, so the list is read at indexes 0 through 4; a
        // null list leaves the seats unchanged.
        seekSoulmateViewModel.teamOneUsers.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                firstRowSeats.forEachIndexed { index, view ->
                    view.bindUser(it[index])
                }
                refreshUserTips(seekSoulmateViewModel.cybeVioInfo.value?.sitterDemand)
            }
        })
        // Same binding for the second row, reading indexes 0 through 4 of the second team list.
        seekSoulmateViewModel.teamTwoUsers.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                secondRowSeats.forEachIndexed { index, view ->
                    view.bindUser(it[index])
                }
                refreshUserTips(seekSoulmateViewModel.cybeVioInfo.value?.sitterDemand)
            }
        })
    }

    /**
     * Has three cases. Mic open and speaking shows the speaking animation in place of the icon,
     * starting it only when it is not already running so repeated updates don't restart it. Mic
     * open and silent shows the open-mic icon, and mic closed shows the closed-mic icon. The
     * animation is cancelled whenever it is hidden.
     */
    private fun refreshCompere(user: IxreNixUser) {
        if (user.micOpen) {
            if (user.isSpeaking) {
                compereMicIcon.visibility = View.INVISIBLE
                compereLottie.visibility = View.VISIBLE
                if (!compereLottie.isAnimating) {
                    compereLottie.playAnimation()
                }
            } else {
                compereLottie.visibility = View.INVISIBLE
                compereLottie.cancelAnimation()
                compereMicIcon.visibility = View.VISIBLE
                compereMicIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
            }
        } else {
            compereLottie.visibility = View.INVISIBLE
            compereLottie.cancelAnimation()
            compereMicIcon.visibility = View.VISIBLE
            compereMicIcon.setImageResource(R.drawable.ktv_ic_mic_state_close)
        }
    }

    /**
     * The same three mic cases as refreshCompere, applied to the owner's icon and animation.
     */
    private fun refreshRoomOwner(user: IxreNixUser) {
        if (user.micOpen) {
            if (user.isSpeaking) {
                roomOwnerMicIcon.visibility = View.INVISIBLE
                roomOwnerLottie.visibility = View.VISIBLE
                if (!roomOwnerLottie.isAnimating) {
                    roomOwnerLottie.playAnimation()
                }
            } else {
                roomOwnerLottie.visibility = View.INVISIBLE
                roomOwnerLottie.cancelAnimation()
                roomOwnerMicIcon.visibility = View.VISIBLE
                roomOwnerMicIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
            }
        } else {
            roomOwnerLottie.visibility = View.INVISIBLE
            roomOwnerLottie.cancelAnimation()
            roomOwnerMicIcon.visibility = View.VISIBLE
            roomOwnerMicIcon.setImageResource(R.drawable.ktv_ic_mic_state_close)
        }
    }

    /**
     * Sets each row seat's tip from a map keyed by user id. A null or empty map clears all ten
     * tips; otherwise empty seats and users without an entry get an empty tip.
     */
    private fun refreshUserTips(map: HashMap<String, String>?) {
        if (map == null || map.isEmpty()) {
            firstRowSeats.forEach { it.setUserTips("") }
            secondRowSeats.forEach { it.setUserTips("") }
            return
        }
        firstRowSeats.forEach { seat ->
            seat.setUserTips(map[seat.currentUser?.userId] ?: "")
        }
        secondRowSeats.forEach { seat ->
            seat.setUserTips(map[seat.currentUser?.userId] ?: "")
        }
    }
}
