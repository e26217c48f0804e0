/*
 * A bottom-sheet dialog shows the room's settings, with a summary value beside each entry, and
 * hands each entry's edit off to its own dialog. Each view model is taken from the current room
 * player when it has one, and otherwise from a fallback ViewModel owner. onViewCreated fixes the
 * order of work: initView decides which rows are visible, bindClickListeners wires the handlers,
 * and observeViewModels keeps the labels in step with LiveData. The auto-notify row shares the
 * autoNotifyPending flag between initView and onDismiss, so the chat facade's pending message is
 * removed when the dialog closes.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import chatui.ChatFacade
import com.zalmevik.feature.api.ktv.model.RoomPrivacyType
import com.zalmevik.framework.common.model.ktv.RoomType
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.impl.arya.AudioQualityMode
import com.kwai.hisense.live.component.emu.ui.KtvSoundCardSettingFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.RoomRedBagSendMode
import com.kwai.hisense.live.module.createroom.ui.EditRoomNameDialog
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.module.room.more.ui.bgsetting.RoomBgSettingFragment
import com.kwai.hisense.live.module.room.playmode.songhall.ui.KaraokeSeatCountPickerFragment
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.liveroom.ext.LiveRoomOwnerHelper
import app.bridge6.UserProfileProvider
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel
import app.live.viewmodel2.RoomSceneViewModel2
import display.ScreenUtils
import app.live.seat.KtvSeatViewModel
import app.audio.soundcard.SoundCardUtils
import app.switchconfig.SwitchConfigManagerImpl
import app.util6.AudioFeatureSwitch
import app.util6.ClickThrottle

class RoomSettingFragment : BaseDialogFragment() {
    companion object {
        /**
         * Does nothing for a null, finishing or destroyed activity, so a dialog is never attached
         * to a dead host.
         */
        fun show(activity: FragmentActivity?) {
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val fragment: BaseDialogFragment = RoomSettingFragment()
                try {
                    // FragmentManager throws IllegalStateException when it is committed after the
                    // host has saved its state. The exception is swallowed, so the dialog simply
                    // does not appear.
                    fragment.show(activity.supportFragmentManager, "")
                } catch (e: IllegalStateException) {
                    // ignored
                }
            }
        }
    }

    /**
     * Every view reference below resolves through requireView() on first access, so it must not be
     * touched before onCreateView returns. Its first real use is in onViewCreated.
     */
    private val backButton by lazy { requireView().findViewById<ImageView>(R.id.image_back) }

    private val titleLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_room_title) }
    private val summaryLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_room_summary) }
    private val micModeLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_mic_mode) }
    private val audioModeLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_audio_mode) }
    private val permissionLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_room_permission) }
    private val liveModeCoverLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_room_live_mode_cover) }
    private val liveModeTypeLayout by lazy { requireView().findViewById<FrameLayout>(R.id.layout_room_live_mode_type) }

    private val titleText by lazy { requireView().findViewById<TextView>(R.id.text_room_title) }
    private val summaryText by lazy { requireView().findViewById<TextView>(R.id.text_room_summary) }
    private val micModeText by lazy { requireView().findViewById<TextView>(R.id.text_room_mic_mode) }
    private val audioModeText by lazy { requireView().findViewById<TextView>(R.id.text_room_audio_mode) }
    private val permissionText by lazy { requireView().findViewById<TextView>(R.id.text_room_permission) }
    private val liveModeCoverText by lazy { requireView().findViewById<TextView>(R.id.text_room_live_mode_cover) }
    private val liveModeTypeText by lazy { requireView().findViewById<TextView>(R.id.text_room_live_mode_type) }

    private val bgSettingLayout by lazy { requireView().findViewById<View>(R.id.layout_room_bg_setting) }
    private val soundCardLayout by lazy { requireView().findViewById<View>(R.id.layout_room_sound_card_setting) }

    private val redPacketModeLayout by lazy { requireView().findViewById<View>(R.id.layout_room_red_packet_mode) }
    private val redPacketModeText by lazy { requireView().findViewById<TextView>(R.id.text_room_red_packet_mode) }

    private val singerSeatLayout by lazy { requireView().findViewById<View>(R.id.ktv_layout_singer_seat_count) }
    private val singerSeatCountText by lazy { requireView().findViewById<TextView>(R.id.ktv_text_singer_seat_count) }

    private val basicSectionText by lazy { requireView().findViewById<TextView>(R.id.ktv_text_section_basic) }
    private val interactiveSectionText by lazy { requireView().findViewById<TextView>(R.id.ktv_text_section_interactive) }

    private val autoNotifyLayout by lazy {
        requireView().findViewById<View>(R.id.layout_room_auto_notify)
    }
    private val autoNotifyToggle by lazy {
        requireView().findViewById<ToggleButton>(R.id.tb_room_auto_notify)
    }
    private val autoNotifyBadge by lazy {
        requireView().findViewById<View>(R.id.v_room_auto_notify_badge)
    }

    // 优先取房间内已有的 ViewModel，否则在房间 owner（或 Activity）上创建
    private val roomInfoViewModel by lazy {
        IxreNixManager.getInstance()
            .getPlayer()
            ?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                // The owner is the live-room fragment when one can be resolved, otherwise the
                // activity. The fallback is reported before the ViewModel is created on that
                // owner.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    private val ktvSingViewModel by lazy {
        IxreNixManager.getInstance()
            .getPlayer()
            ?.findViewModel(TuneOptionViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(TuneOptionViewModel::class.java)
            }
    }

    /**
     * Unlike the other lookups, the fallback here is scoped to this dialog fragment itself, so
     * that instance is cleared when the dialog is destroyed.
     */
    private val roomTypeViewModel by lazy {
        IxreNixManager.getInstance()
            .getPlayer()
            ?.findViewModel(RoomSceneViewModel2::class.java)
            ?: ViewModelProvider(this).get(RoomSceneViewModel2::class.java)
    }

    private val seatViewModel by lazy {
        IxreNixManager.getInstance()
            .getPlayer()
            ?.findViewModel(KtvSeatViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(KtvSeatViewModel::class.java)
            }
    }

    /**
     * Assigned in observeViewModels. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomSession: SingViewModel
    private val multiRedBagEnabled: Boolean =
        ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableMultiRedBag", false)

    /**
     * Set in initView only when the auto-notify badge is shown. onDismiss reads it to decide
     * whether to remove the chat facade's message for the nickname.
     */
    private var autoNotifyPending = false
    /**
     * This switch and multiRedBagEnabled are both read once, when the fragment is constructed, not
     * each time the dialog is shown.
     */
    private val soundCardAutoOpenOptimized: Boolean =
        SwitchConfigManagerImpl.getInstance().getBoolean("IMVSoundCardAutoOpenOptimize", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to reach the dialog
        // window.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_room_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // Height scales the screen's long side by 568/812. For example, a long side of 1624 px
            // gives (1624 * 568 / 812).toInt() = 1136 px, and the full width is kept.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenLongSide() * 568f / 812f).toInt()
            )
            // A transparent window background lets the layout's own background and shape show at
            // the bottom edge.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: visibility is set first, then handlers are bound, then the observers
        // fill the labels. The room-scene request is made only after the room-type observer is
        // registered.
        initView()
        bindClickListeners()
        observeViewModels()
        RoomEventReporter.reportRoomSettingPopupDismiss()
        roomTypeViewModel.requestRoomScenes(false)
    }

    private fun initView() {
        // A non-ARYA RTC type hides audio mode and sound card. For ARYA, the sound-card row is
        // forced visible only when the feature or sound-card user check passes and the optimize
        // switch is on. Otherwise it keeps its layout default.
        if (IxreNixManager.getInstance().getRtcType() != RtcType.ARYA.value) {
            audioModeLayout.visibility = View.GONE
            soundCardLayout.visibility = View.GONE
        } else if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && soundCardAutoOpenOptimized) {
            soundCardLayout.visibility = View.VISIBLE
        }

        // When the room is not running, the permission row is hidden. The red packet, cover and
        // type rows are also hidden, but only when the room mode cannot be switched either.
        if (!roomInfoViewModel.isRoomRunningState()) {
            permissionLayout.visibility = View.GONE

            if (!roomInfoViewModel.canSwitchRoomMode()) {
                redPacketModeLayout.visibility = View.GONE
                liveModeCoverLayout.visibility = View.GONE
                liveModeTypeLayout.visibility = View.GONE
            }
        }

        // The same check decides in observeViewModels whether the seat count is observed, so the
        // label is only bound while the row is visible.
        val singerSeatEnabled = roomTypeViewModel.isKaraokeSingerSeatEnabled()
        singerSeatLayout.visibility = if (singerSeatEnabled) View.VISIBLE else View.GONE

        val locator = ServiceLocator
        val profileProvider = locator.get(UserProfileProvider::class.java)
        val chatFacade = locator.get(ChatFacade::class.java)
        val nickname = profileProvider.getNickname()
        val roomRunning = roomInfoViewModel.isRoomRunningState()
        // 仅队长可设置 & 不少于3人队伍
        val drabeFenInfo =
            profileProvider.getProfile()?.authorInfo?.userLabelInfo?.drabeFenInfo
        val isCaptain =
            drabeFenInfo != null && drabeFenInfo.selfInfo != null && drabeFenInfo.selfInfo!!.captain
        // A missing or non-numeric member count becomes 0. For example, "abc" gives 0, and the row
        // then stays hidden because at least 3 is required.
        val memberCount = drabeFenInfo?.memberCount?.toIntOrNull() ?: 0
        // The row shows only for a running room, a captain, a non-empty nickname and an enabled
        // chat facade. Any failed check hides it.
        if (roomRunning && isCaptain && nickname.isNotEmpty() && chatFacade.isEnabled() && memberCount >= 3) {
            autoNotifyLayout.visibility = View.VISIBLE
            val roomInfo = roomInfoViewModel.roomInfo.value
            // -1 stands for "no stored setting", which covers a null room info, a null config or a
            // null field.
            val autoSet = roomInfo?.roomInfoConfig?.autoRoomNotifyEnabled ?: -1
            // A stored 0 means on and any other stored value means off. With nothing stored, the
            // toggle follows chatFacade.isFollowing. The toggle handler writes the opposite
            // mapping: on stores 0 and off stores 1.
            val notify = if (autoSet != -1) autoSet == 0 else chatFacade.isFollowing(nickname)
            if (notify) {
                autoNotifyToggle.setToggleOn()
            } else {
                autoNotifyToggle.setToggleOff()
            }
            // The badge shows only until the message is removed. It is removed by the toggle
            // handler or by onDismiss, both through autoNotifyPending. The facade's isBlocked is
            // its badge-shown flag (removeMessage sets it).
            if (!chatFacade.isBlocked(nickname)) {
                autoNotifyBadge.visibility = View.VISIBLE
                // Only this branch sets the flag, so onDismiss removes the message only when the
                // badge was actually shown.
                autoNotifyPending = true
            }
        } else {
            autoNotifyLayout.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        backButton.setOnClickListener { dismiss() }
        // The back button gets a dismiss handler but stays hidden, so only the dialog's own
        // dismissal closes it.
        backButton.visibility = View.GONE
        // Each row handler below reports the row label where present, then dismisses this dialog
        // before opening the row's own dialog. If the fragment is already detached, activity is
        // null and nothing opens.
        titleLayout.setOnClickListener {
            RoomEventReporter.reportRoomSettingClick("房间名称")
            dismiss()
            activity?.let {
                // 0: 编辑房间名称
                EditRoomNameDialog.show(it.supportFragmentManager, 0)
            }
        }
        summaryLayout.setOnClickListener {
            RoomEventReporter.reportRoomSettingClick("编辑公告")
            dismiss()
            activity?.let {
                // 1: 编辑公告
                EditRoomNameDialog.show(it.supportFragmentManager, 1)
            }
        }
        micModeLayout.setOnClickListener {
            RoomEventReporter.reportRoomSettingClick("上麦模式")
            dismiss()
            activity?.let {
                RoomLinkMicModeFragment.show(it.supportFragmentManager)
            }
        }
        audioModeLayout.setOnClickListener {
            RoomEventReporter.reportRoomSettingClick("音质模式")
            dismiss()
            activity?.let {
                RoomLinkAudioModeFragment.show(it.supportFragmentManager)
            }
        }
        redPacketModeLayout.setOnClickListener {
            RoomEventReporter.reportRoomSettingClick("红包设置")
            dismiss()
            activity?.let {
                RoomRedPacketModeFragment.show(it)
            }
        }
        permissionLayout.setOnClickListener {
            RoomEventReporter.reportRoomSettingClick("进房权限")
            dismiss()
            activity?.let {
                RoomPermissionFragment.show(it)
            }
        }
        liveModeCoverLayout.setOnClickListener {
            RoomEventReporter.reportRoomSettingClick("房间封面")
            dismiss()
            activity?.let {
                RoomCoverSettingFragment.show(it.supportFragmentManager)
            }
        }
        liveModeTypeLayout.setOnClickListener {
            // A tap within ClickThrottle's short interval is dropped before dismiss, so a quick
            // double tap opens at most one list.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            dismiss()
            activity?.let {
                // The list is copied into a new ArrayList. If the room-type LiveData has no value
                // yet, an empty list is passed.
                val roomTypeList = ArrayList<RoomType>()
                roomTypeViewModel.getRoomTypeList().value?.let { list ->
                    roomTypeList.addAll(list)
                }
                RoomLiveTypeListFragment.show(it.supportFragmentManager, roomTypeList)
            }
        }

        bgSettingLayout.clickWithTrigger {
            dismiss()
            activity?.let {
                RoomBgSettingFragment.show(it.supportFragmentManager)
            }
        }

        soundCardLayout.clickWithTrigger {
            dismiss()
            activity?.let {
                KtvSoundCardSettingFragment.show(it.supportFragmentManager)
            }
        }

        singerSeatLayout.setOnClickListener {
            dismiss()
            activity?.let {
                KaraokeSeatCountPickerFragment.show(it)
            }
        }

        val locator = ServiceLocator
        val profileProvider = locator.get(UserProfileProvider::class.java)
        val chatFacade = locator.get(ChatFacade::class.java)
        val nickname = profileProvider.getNickname()
        // The nickname and facade are captured once here, so the handler uses the values from bind
        // time. An empty nickname makes the toggle a no-op for the mute, the config and the badge.
        autoNotifyToggle.setOnToggleChanged { on ->
            if (nickname.isNotEmpty()) {
                chatFacade.setMuted(nickname, on)
                // Writes through to the live room info held by the manager (on stores 0, off
                // stores 1), so reopening the dialog reads the new choice in initView.
                IxreNixManager.getInstance().getRoomInfo()?.roomInfoConfig?.autoRoomNotifyEnabled = if (!on) 1 else 0
                chatFacade.removeMessage(nickname)
                autoNotifyBadge.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // Prefers the player's SingViewModel and falls back to the activity scope.
        roomSession = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
        roomInfoViewModel.roomInfo.observe(viewLifecycleOwner) { info ->
            titleText.text = info?.title
            val summary: CharSequence? = info?.summary
            // A null or empty summary shows a placeholder label instead.
            summaryText.text = if (summary.isNullOrEmpty()) "未填写" else info?.summary
            // Only singApplyMode 1 selects the auto label. Null info and every other value show
            // the apply label.
            micModeText.text = if (info != null && info.singApplyMode == 1) "自动上麦" else "申请上麦"
            permissionText.text = RoomPrivacyType.getLabel(info?.privacyType)
            // Shows the cover count out of 3. For example, two images give "2/3", and a null list
            // gives "0/3".
            liveModeCoverText.text = "${info?.liveCoverImages?.size ?: 0}/3"
            // A null send mode is treated as 0 before asking for its text.
            redPacketModeText.text = RoomRedBagSendMode.Companion.INSTANCE.getModeText(info?.redBagSendMode ?: 0)
        }
        ktvSingViewModel.getSoundQualityMode().observe(viewLifecycleOwner) { quality ->
            if (quality == null || quality != AudioQualityMode.MIN_DELAY.value) {
                // MIN_DELAY and HIGH_QUALITY each set their own label. Null or any other value
                // leaves the text unchanged.
                if (quality != null && quality == AudioQualityMode.HIGH_QUALITY.value) {
                    audioModeText.text = "高音质模式"
                }
            } else {
                audioModeText.text = "畅聊模式"
            }
        }
        // The label takes the typeName of every entry marked current in list order, so if several
        // are marked, the last one wins.
        roomTypeViewModel.getRoomTypeList().observe(viewLifecycleOwner) { list ->
            list?.forEach { type ->
                if (type.current) {
                    liveModeTypeText.text = type.typeName
                }
            }
        }
        if (roomTypeViewModel.isKaraokeSingerSeatEnabled()) {
            // A null count is displayed as 7.
            seatViewModel.seatCount.observe(viewLifecycleOwner) { count ->
                singerSeatCountText.text = "${count ?: 7}人"
            }
        }
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val locator = ServiceLocator
        val chatFacade = locator.get(ChatFacade::class.java)
        val nickname = locator.get(UserProfileProvider::class.java).getNickname()
        if (nickname.isNotEmpty()) {
            // The nickname is looked up again here, so an empty nickname skips the removal even
            // when the flag is set.
            if (autoNotifyPending) {
                chatFacade.removeMessage(nickname)
            }
        }
    }

}
