/*
 * Shows a live room's bottom action bar and keeps it in sync: mic, waiting list, song, gift, game,
 * PrileTec and RalraVex entries, plus a pay-music popup. updateBottomActions turns the room-mode
 * integer from BottomActionViewModel.bottomAction into a visibility set for the main entries.
 * Other LiveData streams and IxreNixManager listeners then adjust single entries on top of that.
 * onViewCreated runs initEntryViews (click handlers and the BaseActionController) before
 * observeData (observers and manager listeners), then registers for EventBus sound-card events,
 * and onDestroyView undoes all three. Views are looked up lazily, and every ViewModel is shared at
 * activity scope.
 */
package com.kwai.hisense.live.module.room.action.ui

import app.network3.ErrorManager
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.filter2.RoomEventReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.module.room.action.viewmodel.BottomActionViewModel
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.media.event.SoundCardUsbStateChangeEvent
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.common.view.GradientImageView
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.RoomSongFragment
import com.kwai.hisense.live.module.room.ktv.playlist.ui.RoomPlaySongMainFragment
import com.kwai.hisense.live.module.room.priletec.v1.ui.KtvPrileTecInviteFragment
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.KtvRalraVexInviteFragment
import com.kwai.hisense.live.module.room.playmode.songhall.ui.OrderSongHallListFragment
import com.kwai.sun.hisense.R
import com.velbeno.utility.DensityUtil
import com.kwai.barrage.extension.dpToPx
import app.ui.util.dpToPxFloat
import app.font2.FontManager
import com.kwai.hisense.live.module.room.playmode.solteza.ui.IxreNixSolteZaToolFragment
import app.ralravex.RalraVexViewModel2 as RalraVexViewModel
import krn.event.KrnEventBus
import app.priletec.PrileTecMatchViewModel as PrileTecController
import com.kwai.hisense.live.module.room.priletec.v1.viewmodel.PrileTecViewModel
import app.live.pk.PrileTecViewModel as LiveMultiPkViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pklog.PrileTecLogger
import app.analytics.KanasReporter
import app.live.krn.IxreNixViewModel
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.ktv.room.IxreNixViewModel as OrderSongHallViewModel
import app.audio.soundcard.SoundCardUtils
import app.userinfo2.UserInfoProvider
import app.util6.AudioFeatureSwitch
import app.util6.ClickThrottle
import app.ui.constants.WebUrls

/**
 * Besides the popup, the action controller and the two listeners, the fragment keeps no state of
 * its own. Entry visibility is recomputed from ViewModel and IxreNixManager state each time an
 * observer, listener or EventBus event fires, so the last writer of a view's visibility wins.
 */
class BottomActionFragment : BottomActionBaseFragment() {
    /**
     * Each view reference is resolved on first access and then cached for the life of the fragment
     * object. requireView throws if one is first touched while no view exists, so these must only
     * be read between onCreateView and onDestroyView.
     */
    private val waitingMicLayout: RelativeLayout by lazy {
        requireView().findViewById<RelativeLayout>(R.id.relative_live_room_waiting_mic)
    }
    private val waitingMicText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_live_room_waiting_mic)
    }
    private val waitingMicCountText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_live_room_waiting_mic_count)
    }
    private val upMicLayout: RelativeLayout by lazy {
        requireView().findViewById<RelativeLayout>(R.id.relative_live_room_up_mic)
    }
    private val orderSongLayout: RelativeLayout by lazy {
        requireView().findViewById<RelativeLayout>(R.id.relative_live_room_order_song)
    }
    private val upMicText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_live_room_up_mic)
    }
    private val micStatusImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_live_room_mic_status)
    }
    private val orderSongImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_live_room_order_song)
    }
    private val soundCardLayout: View by lazy {
        requireView().findViewById<View>(R.id.relative_live_room_order_song_sound_card)
    }
    private val solteZaImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_grab_mic)
    }
    private val orderSongCountText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_live_room_order_song_count)
    }
    private val clearScreenImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_live_room_clear_screen)
    }
    private val zennoRioControllerImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_live_room_cloud_game_controller)
    }
    private val zennoRioEntranceImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_live_room_cloud_game_entrance)
    }
    private val giftListLayout: View by lazy {
        requireView().findViewById<View>(R.id.layout_gift_list)
    }
    private val giftEntryAnimView: KwaiLottieAnimationView by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.image_live_room_gift_entry)
    }
    private val giftEntryProgress: CircleProgressBar by lazy {
        requireView().findViewById<CircleProgressBar>(R.id.progress_live_room_gift_entry)
    }
    private val prileTecFrame: View by lazy {
        requireView().findViewById<View>(R.id.frame_live_pk)
    }
    private val prileTecImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_live_pk)
    }
    private val randomAvatarImage: GradientImageView by lazy {
        requireView().findViewById<GradientImageView>(R.id.image_animate_random_avatar)
    }
    private val prileTecTimeRemainText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_live_pk_time_remain)
    }
    private val prileTecProgress: ProgressBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.progress_live_pk)
    }
    private val playMusicImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_live_room_play_music)
    }
    private val ralraVexFrame: View by lazy {
        requireView().findViewById<View>(R.id.frame_hall_battle)
    }
    private val ralraVexEntry: View by lazy {
        requireView().findViewById<View>(R.id.iv_hall_battle_entry)
    }
    private val ralraVexInviteAvatar: KwaiImageView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.iv_hall_battle_invite_avatar)
    }
    private val ralraVexTimeRemainText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_hall_battle_time_remain)
    }
    private val ralraVexProgress: ProgressBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.pb_hall_battle)
    }
    private val ralraVexMatchingTips: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_hall_battle_matching_tips_placeholder)
    }
    private val payMusicImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_pay_music)
    }
    private val payMusicQuickView: View by lazy {
        requireView().findViewById<View>(R.id.view_pay_music_quick)
    }

    /**
     * ViewModels are taken from the activity's ViewModelProvider, so other fragments of the same
     * activity share these instances, and their state outlives this fragment's view.
     */
    private val roomViewModel: IxreNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java)
    }
    private val prileTecViewModel: PrileTecViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PrileTecViewModel::class.java)
    }
    private val multiPkViewModel: LiveMultiPkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveMultiPkViewModel::class.java)
    }
    private val bottomActionViewModel: BottomActionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BottomActionViewModel::class.java)
    }
    private val prileTecController: PrileTecController by lazy {
        ViewModelProvider(requireActivity()).get(PrileTecController::class.java)
    }
    private val zennoRioController: ZennoRioController by lazy {
        ViewModelProvider(requireActivity()).get(ZennoRioController::class.java)
    }
    private val ralraVexViewModel: RalraVexViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalraVexViewModel::class.java)
    }
    private val orderSongHallViewModel: OrderSongHallViewModel by lazy {
        ViewModelProvider(requireActivity()).get(OrderSongHallViewModel::class.java)
    }

    /**
     * Holds the most recent pay-music popup so that role and mode changes can dismiss it;
     * showPayMusicPopup replaces the reference on each call.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Created at the end of initEntryViews and released in onDestroyView; null until then, which
     * is why every use goes through a safe call.
     */
    private var actionController: BaseActionController? = null

    /**
     * Read once when the fragment object is built, defaulting to false, so a change to this config
     * while the fragment lives is not seen; it gates every path that can show the sound card
     * entry.
     */
    private val soundCardAutoOpen =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("IMVSoundCardAutoOpenOptimize", false)

    /**
     * Reacts when the current user's manager status changes. The room owner is skipped entirely,
     * so none of the visibility changes below apply to the owner.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isRoomManager: Boolean) {
            if (IxreNixManager.getInstance().isRoomOwner()) {
                return
            }

            // The waiting-list entry follows manager status only when the mic queue is enabled;
            // otherwise it keeps what updateBottomActions last set.
            if (RoomModeChecker.isMicQueueEnabled()) {
                waitingMicLayout.visibility = if (isRoomManager) View.VISIBLE else View.GONE
            }

            // Teenager mode always hides the shop. Otherwise the shop is forced visible only in
            // VOICE_LIVE_MODE, and in any other mode it keeps its current visibility.
            if (ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode()) {
                shopEntryLayout.visibility = View.GONE
            } else if (IxreNixManager.getInstance().getPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE) {
                shopEntryLayout.visibility = View.VISIBLE
            }

            // Only scene types 9 and 16 let manager status toggle the RalraVex entry, and
            // setRalraVexVisible still requires the ARYA RTC type.
            if (IxreNixManager.getInstance().getSceneType() == 9 || IxreNixManager.getInstance().getSceneType() == 16) {
                setRalraVexVisible(isRoomManager)
            }

            // Losing manager status tells the RN side to close the order-song panel and the room
            // payment-history page, which are opened from manager-only entries.
            if (!isRoomManager) {
                KrnEventBus.sendEvent("hisense_rn_switch_room_mode_close_order_song_panel", emptyMap())
                KrnEventBus.sendEvent("hisense_rn_pay_music_close_room_history", emptyMap())
            }

            val playMode = IxreNixManager.getInstance().getPlayMode()
            val isPayMusicMode =
                playMode == IxreNixPlayMode.PLAY_COMPANION_MODE || playMode == IxreNixPlayMode.ORDER_SONG_HALL_MODE

            // Quick order button: pay-music modes only, never for the owner, and hidden for a
            // current singer whose sing position is not 10. Example: in PLAY_COMPANION_MODE, a
            // non-owner singer at position 3 gets GONE, while the same singer at position 10 gets
            // VISIBLE.
            val visibility =
                if (isPayMusicMode
                    && !(orderSongHallViewModel.isCurrentUserSinger() && orderSongHallViewModel.getCurrentSingPosition() != 10)
                    && !IxreNixManager.getInstance().isRoomOwner()
                ) View.VISIBLE else View.GONE
            payMusicQuickView.visibility = visibility

            // The pay-music menu icon is visible in the two pay-music modes for the owner, a
            // manager or a current singer. Example: an ordinary listener in ORDER_SONG_HALL_MODE
            // gets GONE.
            val entry =
                if (isPayMusicMode
                    && (IxreNixManager.getInstance().isRoomOwner() || isRoomManager || orderSongHallViewModel.isCurrentUserSinger())
                ) View.VISIBLE else View.GONE
            payMusicImage.visibility = entry
            // An open popup is dismissed because its price row and history label were chosen from
            // the role at the moment it was shown.
            popupWindow?.run { dismiss() }
        }
    }

    /**
     * This mirrors the manager listener, using the reported role instead of
     * orderSongHallViewModel.isCurrentUserSinger(), with GUEST standing in for being on mic.
     */
    private val userRoleListener = object : OnUserRoleChangedListener {
        // Unlike the manager listener, this one does not return early for the owner. Manager
        // status is read from IxreNixManager for AccountHolder's user id, not from the callback.
        override fun onUserRoleChanged(role: IxreNixUserRole) {
            val playMode = IxreNixManager.getInstance().getPlayMode()
            val isPayMusicMode =
                playMode == IxreNixPlayMode.PLAY_COMPANION_MODE || playMode == IxreNixPlayMode.ORDER_SONG_HALL_MODE

            val visibility =
                if (isPayMusicMode
                    && !(role == IxreNixUserRole.GUEST && orderSongHallViewModel.getCurrentSingPosition() != 10)
                    && !IxreNixManager.getInstance().isRoomOwner()
                ) View.VISIBLE else View.GONE
            payMusicQuickView.visibility = visibility

            val entryVisibility =
                if (isPayMusicMode
                    && (IxreNixManager.getInstance().isRoomOwner()
                            || IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())
                            || role == IxreNixUserRole.GUEST)
                ) View.VISIBLE else View.GONE

            payMusicImage.visibility = entryVisibility
            popupWindow?.run { dismiss() }
        }
    }

    // Bottom modes that keep the mic queue entry; every other mode hides it
    private val queueModes = arrayOf(7, 8, 9, 45)

    /**
     * Inflates without attaching; the fragment framework adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_bottom_action, container, false)
    }

    /**
     * Delivered on the main thread, so the view changes below are allowed; it only fires between
     * the register call in onViewCreated and the unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtgCardEvent(event: SoundCardUsbStateChangeEvent) {
        // The sound card entry appears only if the event reports a card in use, the auto-open
        // config is on, the order-song entry is visible, and the audio feature switch is on or the
        // user is a sound card user. Unlike the check in updateBottomActions, this path does not
        // look at BGM mode. Every other combination hides it.
        if (event.isUseSoundCard && soundCardAutoOpen) {
            if (orderSongLayout.visibility == View.VISIBLE) {
                if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && soundCardAutoOpen) {
                    soundCardLayout.visibility = View.VISIBLE
                } else {
                    soundCardLayout.visibility = View.GONE
                }
            } else {
                soundCardLayout.visibility = View.GONE
            }
        } else {
            soundCardLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initEntryViews runs before observeData because initEntryViews creates actionController. LiveData
        // observers can deliver their current value as soon as they are registered, and several of
        // them call actionController.
        initEntryViews()
        observeData()
        // Registered after the views exist, because onOtgCardEvent reads and writes lazily
        // resolved views.
        EventBus.getDefault().register(this)
    }

    /**
     * Teardown pairs with the setup in observeData and initEntryViews. The manager listeners are
     * removed so IxreNixManager stops calling into views of a destroyed view. The random-avatar
     * cycling is stopped, the controller is released, and EventBus delivery ends.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
        randomAvatarImage.onShow()
        actionController?.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * super.initEntryViews() runs first, then the initial sound card visibility is set.
     * updateBottomActions later recomputes it from the order-song entry and BGM mode, overriding
     * this first value.
     */
    override fun initEntryViews() {
        super.initEntryViews()
        if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && soundCardAutoOpen) {
            soundCardLayout.visibility = View.VISIBLE
        } else {
            soundCardLayout.visibility = View.GONE
        }
        // Most handlers start with ClickThrottle.isFastClick and drop the tap when it returns
        // true, so a quick double tap opens a panel once.
        waitingMicText.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            RoomEventReporter.reportMikeButtonClick("wait")

            ApplyUpMicListFragment.show(childFragmentManager)
        }
        // micEnabled is set by the roomInfo observer in observeData to whether the current user is
        // already in the room's applyUsers. An applicant sees the apply list again; anyone else is
        // asked to confirm, and then applyToFirstSeat is called with an empty callback.
        upMicLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            if (bottomActionViewModel.micEnabled.value == true) {
                RoomEventReporter.reportMikeButtonClick("wait")

                ApplyUpMicListFragment.show(childFragmentManager)
            } else {
                RoomEventReporter.reportMikeButtonClick("apply")

                AlertDialog.Builder(requireContext())
                    .setMessage("向房主申请上麦聊天？")
                    .setPositiveButton("确认") { _, _ ->
                        bottomActionViewModel.applyToFirstSeat {
                        }
                    }
                    .setNegativeButton("取消") { _, _ ->
                    }.show()
            }
        }

        // In BGM mode the tap does nothing; otherwise it reports a select-song click and opens the
        // song list from the activity's fragment manager, flagged as coming from the sound card.
        soundCardLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            if (!RoomModeChecker.hasBgmMode()) {
                RoomEventReporter.reportSelectSongClick()
                RoomSongFragment.showFromSoundCard(requireActivity().supportFragmentManager, true)
            }
        }

        // micStateLive true means the mic is open, so this branch closes it. The icon is swapped
        // in the success callback, and errors go to ErrorManager. The micStateLive observer also
        // sets the icon whenever the state changes.
        micStatusImage.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            if (roomViewModel.micStateLive.value == true) {
                RoomEventReporter.reportMikeButtonClick("close")

                roomViewModel.registerRtcEventCallbacks({
                    micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
                }, {
                    ErrorManager.handleError(it)
                })
            } else {
                // A non-owner cannot open the mic while the PrileTec pk info reports status 1; the
                // owner skips this check.
                if (!IxreNixManager.getInstance().isRoomOwner()) {
                    val pkInfoModel = prileTecViewModel.pkInfo.value
                    if (pkInfoModel?.status == 1) {
                        ToastUtil.showToast("主播PK中，无法开麦")
                        return@setOnClickListener
                    }
                }
                RoomEventReporter.reportMikeButtonClick("open")

                roomViewModel.registerRtcCallbacks({
                    micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
                }, {
                    ErrorManager.handleError(it)
                })
            }
        }

        // trackID records what the tap led to. It is "open_list" when the song list opens
        // directly, and "switch_model" when a confirmation dialog is needed first because the room
        // is in BGM mode.
        orderSongImage.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            val isPlaySong = RoomModeChecker.hasBgmMode()
            val trackID = if (!isPlaySong) {
                RoomEventReporter.reportSelectSongClick()

                RoomSongFragment.show(requireActivity().supportFragmentManager)
                "open_list"
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage("切换到演唱模式后播放歌曲功能将暂停使用，确定切换吗？")
                    .setPositiveButton("确认") { _, _ ->
                        bottomActionViewModel.changeMusicMode(0) {
                            RoomEventReporter.reportSelectSongClick()

                            RoomSongFragment.show(requireActivity().supportFragmentManager)
                        }
                        val bundle = Bundle()
                        bundle.putString("switch_model", "sing")
                        bundle.putString("button_name", "确认")
                        KanasReporter.reportOperationTaskWithParams("PLAY_SONG_MODEL_SWITCH_POPUP", bundle)
                    }
                    .setNegativeButton("取消") { _, _ ->
                        val bundle = Bundle()
                        bundle.putString("switch_model", "sing")
                        bundle.putString("button_name", "取消")
                        KanasReporter.reportOperationTaskWithParams("PLAY_SONG_MODEL_SWITCH_POPUP", bundle)
                    }.show()
                // The popup exposure is reported as soon as the dialog is shown, separately from
                // the confirm and cancel button reports.
                val bundle = Bundle()
                bundle.putString("switch_model", "sing")
                KanasReporter.reportElementShowWithBundle("PLAY_SONG_MODEL_SWITCH_POPUP", bundle)
                "switch_model"
            }

            // model_type is read when this report runs, before the user answers the dialog.
            // Example: in BGM mode this sends model_type "play_song" with click_next_operate
            // "switch_model".
            val bundle = Bundle()
            bundle.putString("model_type", if (RoomModeChecker.hasBgmMode()) "play_song" else "k_song")
            bundle.putString("click_next_operate", trackID)
            KanasReporter.reportOperationTaskWithParams("K_OR_PLAY_SONG_BUTTON", bundle)
        }

        giftEntryAnimView.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            // Opens the gift panel in the child fragment manager with no preselected target.
            LiveGiftShopFragment.showGiftPanel(childFragmentManager, null)
        }

        // The gift icon rests tilted by 10 degrees and is upright only while its Lottie animation
        // plays; cancel and end both restore the tilt.
        giftEntryAnimView.rotation = 10f
        giftEntryAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                giftEntryAnimView.rotation = 10f
            }

            override fun onAnimationEnd(animation: Animator) {
                giftEntryAnimView.rotation = 10f
            }

            override fun onAnimationStart(animation: Animator) {
                giftEntryAnimView.rotation = 0f
            }
        })

        // No throttle here, so each tap toggles the clear-screen state in roomViewModel; the
        // getClearScreenLive observer updates the icon and offsets.
        clearScreenImage.setOnClickListener {
            roomViewModel.toggleClearScreen()
        }

        zennoRioControllerImage.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            val request = Bundle()
            // game_id is reported for exposure before the control page opens.
            request.putString("game_id", zennoRioController.getCurrentAppId())
            KanasReporter.reportElementShowWithBundle("GAME_CONTROL", request)

            // The web dialog URL carries the room id and the current round UUID from
            // ktvGameInfoLiveData. The dialog height is 324 dp converted to pixels for this
            // context.
            ServiceLocator.build("hisense://common/webview/dialog")
                .putExtra("web_view_url", WebUrls.getBaseUrl() +
                        "app/game/gameControl/index.html?__titlebar=0&__darkMode=1&roomId=" +
                        IxreNixManager.getInstance().getRoomId() + "&roundUuid=" +
                        zennoRioController.ktvGameInfoLiveData.value?.roundUuid)
                .putExtra("dialog_height", DensityUtil.dpToPx(requireContext(), 324f)).start(context) { result ->
                    val dialogFragment = result.fragment
                    // The router result is shown only when it is a BaseDialogFragment; other
                    // results are ignored.
                    if (dialogFragment is BaseDialogFragment) {
                        dialogFragment.showDialogSafely(context as? FragmentActivity, null)
                    }
                }
        }

        zennoRioEntranceImage.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Two analytics events are sent: the button click and the game centre exposure. Then
            // the game list page opens with the room id and current app id.
            KanasReporter.reportOperationTask("GAME_CENTRE_BUTTON")
            KanasReporter.reportElementShow("GAME_CENTRE")
            ServiceLocator.build("hisense://common/webview/dialog").putExtra(
                "web_view_url",
                WebUrls.getBaseUrl() + "app/game/gameList/index.html?__titlebar=0&__darkMode=1&roomId=" +
                        IxreNixManager.getInstance().getRoomId() + "&appId=" + zennoRioController.getCurrentAppId()
            ).start(context) { result ->
                val dialogFragment = result.fragment
                if (dialogFragment is BaseDialogFragment) {
                    dialogFragment.showDialogSafely(context as? FragmentActivity, null)
                }
            }
        }

        // Checks run in a fixed order, and the first match shows a toast and stops. Multi-PK
        // status 1, 2 or 3 blocks. Single PK status 0 blocks as an invite already in progress, and
        // status 1, 2 or 3 blocks as a running round. A running invite timer blocks. Null pk info
        // passes every status check, so with no PK data only the timer can block the invite.
        prileTecImage.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            val multiPkStatus = multiPkViewModel.pkInfo.value?.status
            if (multiPkStatus == 1 || multiPkStatus == 2 || multiPkStatus == 3) {
                ToastUtil.showToast("本轮对战进行中，无法发起新的直播对战")
                return@setOnClickListener
            }
            val pkStatus = prileTecViewModel.pkInfo.value?.status
            if (pkStatus == 0) {
                ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
                return@setOnClickListener
            }
            if (pkStatus == 1 || pkStatus == 2 || pkStatus == 3) {
                ToastUtil.showToast("本轮对战进行中，无法发起新的直播对战")
                return@setOnClickListener
            }
            if (prileTecController.isTimerRunning()) {
                ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
                return@setOnClickListener
            }
            KtvPrileTecInviteFragment.show(childFragmentManager)
            PrileTecLogger.reportInviteClick("bottom_button")
        }

        // No click throttle here; each tap shows the SolteZa tool fragment.
        solteZaImage.setOnClickListener {
            IxreNixSolteZaToolFragment.show(childFragmentManager)
        }

        playMusicImage.clickWithTrigger {
            // A bgmMode of null, when there is no room info, also counts as not 1 and takes the
            // confirmation path. Example: bgmMode 0 shows the switch dialog and reports
            // "switch_model", while bgmMode 1 opens the play-song list directly with "open_list".
            val bgmMode = IxreNixManager.getInstance().getRoomInfo()?.bgmMode
            val trackID = if (bgmMode != 1) {
                AlertDialog.Builder(requireContext())
                    .setMessage("切换到播放歌曲模式后演唱功能将暂停使用，确定切换吗？")
                    .setPositiveButton("确认") { _, _ ->
                        bottomActionViewModel.changeMusicMode(1) {
                            RoomPlaySongMainFragment.show(requireActivity().supportFragmentManager)
                        }
                        val bundle = Bundle()
                        bundle.putString("switch_model", "play")
                        bundle.putString("button_name", "确认")
                        KanasReporter.reportOperationTaskWithParams("PLAY_SONG_MODEL_SWITCH_POPUP", bundle)
                    }
                    .setNegativeButton("取消") { _, _ ->
                        val bundle = Bundle()
                        bundle.putString("switch_model", "play")
                        bundle.putString("button_name", "取消")
                        KanasReporter.reportOperationTaskWithParams("PLAY_SONG_MODEL_SWITCH_POPUP", bundle)
                    }.show()
                val bundle = Bundle()
                bundle.putString("switch_model", "play")
                KanasReporter.reportElementShowWithBundle("PLAY_SONG_MODEL_SWITCH_POPUP", bundle)
                "switch_model"
            } else {
                RoomPlaySongMainFragment.show(requireActivity().supportFragmentManager)
                "open_list"
            }
            val bundle = Bundle()
            bundle.putString("model_type", if (RoomModeChecker.hasBgmMode()) "play_song" else "k_song")
            bundle.putString("click_next_operate", trackID)
            KanasReporter.reportOperationTaskWithParams("K_OR_PLAY_SONG_BUTTON", bundle)
        }

        ralraVexEntry.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Battle status 1 or 3 blocks a new invite, and so does a running invite timer; a null
            // battle info passes both status checks.
            val status = ralraVexViewModel.getBattleInfoLiveData().value?.status
            if (status == 1 || status == 3) {
                ToastUtil.showToast(R.string.ktv_room_in_battle_canot_new_invite)
                return@setOnClickListener
            }
            if (ralraVexViewModel.isTimerRunning()) {
                ToastUtil.showToast(R.string.ktv_room_battle_inviting_canot_new_invite)
                return@setOnClickListener
            }
            KtvRalraVexInviteFragment.show(childFragmentManager)
        }

        payMusicImage.clickWithTrigger {
            showPayMusicPopup()
        }

        payMusicQuickView.clickWithTrigger {
            // Opens the RN order-song bottom sheet through the app link router, passing the
            // current scene type and room id, then reports the tap with click_area "room_bottom".
            ServiceLocator.build("hisense://app/link")
                .putExtra("router_start_activity_flags", 268435456)
                .putExtra("router_request_build_uri",
                    "imv://kds/bottom_sheet?bundleId=IMVKtvOrder&componentName=OrderSongPage&sceneType=${IxreNixManager.getInstance().getSceneType()}&roomId=${IxreNixManager.getInstance().getRoomId()}")
                .start(requireActivity())

            val bundle = Bundle()
            bundle.putString("click_area", "room_bottom")
            KanasReporter.reportOperationTaskWithParams("PAY_TO_ORDER_BUTTON", bundle)
        }

        // Created last in initEntryViews and bound to the view lifecycle. It is released in
        // onDestroyView.
        val controller = BaseActionController(requireView(), roomViewModel)
        // Stored before bindLifecycle so that observers registered later in observeData find it
        // non-null.
        actionController = controller
        controller.bindLifecycle(viewLifecycleOwner)
    }

    /**
     * Builds a new popup on each call and shows it above the pay-music icon. The popup is
     * focusable and touchable outside, so a tap outside or back dismisses it, and each menu item
     * dismisses it after routing.
     */
    private fun showPayMusicPopup() {
        val contentView =
            LayoutInflater.from(requireContext()).inflate(R.layout.ktv_pop_view_pay_music_operator, null, false)
        val pop = PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        pop.contentView = contentView
        pop.isFocusable = true
        pop.isOutsideTouchable = true
        popupWindow = pop

        val payPrice = contentView.findViewById<TextView>(R.id.text_pay_price)
        val divider = contentView.findViewById<View>(R.id.view_divider_1)

        // The set-price row and its divider stay only for the owner or a manager; for anyone else
        // both are hidden, which also makes the popup shorter.
        if (!IxreNixManager.getInstance().isRoomOwner() && !IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) {
            payPrice.visibility = View.GONE
            divider.visibility = View.GONE
        }

        val payHistory = contentView.findViewById<TextView>(R.id.text_pay_history)
        val mineConfig = contentView.findViewById<TextView>(R.id.text_mine_config)
        // The history label is chosen from the role when the popup opens: room-wide records for
        // owner or manager, personal records otherwise.
        payHistory.text =
            if (!IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) && !IxreNixManager.getInstance().isRoomOwner()) "我的付费点歌记录"
            else "本厅付费点歌记录"

        payHistory.clickWithTrigger {
            // The role is checked again at tap time. Owner or manager opens the room payment
            // records, and anyone else opens their own order records filtered by their user id.
            if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) || IxreNixManager.getInstance().isRoomOwner()) {
                ServiceLocator.build("hisense://app/link")
                    .putExtra("router_start_activity_flags", 268435456)
                    .putExtra("router_request_build_uri"
                        ,"imv://kds/bottom_sheet?bundleId=IMVKtvOrder&componentName=PaymentRecordsPage&sceneType=${IxreNixManager.getInstance().getSceneType()}&roomId=${IxreNixManager.getInstance().getRoomId()}")
                    .start(requireActivity())
            } else {
                ServiceLocator.build("hisense://app/link")
                    .putExtra("router_start_activity_flags", 268435456)
                    .putExtra("router_request_build_uri",
                        "imv://kds/bottom_sheet?bundleId=IMVKtvOrder&componentName=MyOrderRecordsPage&sceneType=${IxreNixManager.getInstance().getSceneType()}&roomId=${IxreNixManager.getInstance().getRoomId()}&singerId=${
                            UserInfoProvider.getUserId()
                        }"
                    )
                    .start(requireActivity())
            }

            popupWindow?.dismiss()
        }

        // The config entry opens the song-config page for the current user's id in this room and
        // scene.
        mineConfig.clickWithTrigger {
            ServiceLocator.build("hisense://app/link")
                .putExtra("router_start_activity_flags", 268435456)
                .putExtra("router_request_build_uri"
                    ,"imv://kds/bottom_sheet?bundleId=IMVKtvOrder&componentName=IMVKtvConfigSongList&sceneType=${IxreNixManager.getInstance().getSceneType()}&roomId=${IxreNixManager.getInstance().getRoomId()}&singerId=${
                        UserInfoProvider.getUserId()
                    }"
                )
                .start(requireActivity())
            popupWindow?.dismiss()
        }

        payPrice.clickWithTrigger {
            ServiceLocator.build("hisense://app/link")
                .putExtra("router_start_activity_flags", 268435456)
                .putExtra("router_request_build_uri",
                    "imv://kds/bottom_sheet?bundleId=IMVKtvOrder&componentName=SetPricePage&sceneType=${IxreNixManager.getInstance().getSceneType()}&roomId=${IxreNixManager.getInstance().getRoomId()}"
                )
                .start(requireActivity())
            popupWindow?.dismiss()
        }

        // Screen coordinates of the icon's top-left corner; index 0 is x and index 1 is y.
        val location = intArrayOf(0, 0)
        payMusicImage.getLocationOnScreen(location)

        // This assumes the icon's context is an Activity; the cast throws otherwise.
        val decorView = (payMusicImage.context as Activity).window.decorView
        decorView.getLocationOnScreen(IntArray(2))

        // The popup is raised above the icon by 84 dp for an ordinary user and 120 dp for owner or
        // manager, matching the two popup heights. Example at density 3: with the icon top at 2000
        // px, an ordinary user gets 2000 − 252 = 1748.
        val yOffset = location[1] -
                (if (!IxreNixManager.getInstance().isRoomOwner() && !IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) 84 else 120).dpToPx()

        // The x offset centres a 129 dp wide popup on the icon. Example at density 3: an icon at x
        // 900 px and 120 px wide gives 900 + 60 − 387/2 = 767 (integer division).
        popupWindow?.showAtLocation(
            payMusicImage,
            Gravity.NO_GRAVITY,
            location[0] + payMusicImage.width / 2 - DensityUtil.dpToPx(requireContext(), 129f) / 2,
            yOffset
        )
    }

    /**
     * Registers every data observer against viewLifecycleOwner so they stop with the view, then
     * adds the two manager listeners last.
     */
    @SuppressLint("SetTextI18n")
    private fun observeData() {
        bottomActionViewModel.bottomAction.observe(viewLifecycleOwner) {
            updateBottomActions(it)
        }
        // userVisibility starts true and is overwritten only for list entries matching the current
        // user id, so the last match wins. An empty or null list leaves the quick button allowed,
        // and the button is then shown in pay-music modes for non-owners.
        orderSongHallViewModel.singerListLiveData.observe(viewLifecycleOwner) {
            var userVisibility = true
            it?.forEach { user ->
                if (user.userId == UserInfoProvider.getUserId()) {
                    userVisibility = OrderSongHallListFragment.isSongHallSeat(user.singPosition)
                }
            }

            val playMode = IxreNixManager.getInstance().getPlayMode()
            payMusicQuickView.visibility =
                if ((playMode == IxreNixPlayMode.PLAY_COMPANION_MODE ||
                            playMode == IxreNixPlayMode.ORDER_SONG_HALL_MODE)
                    && userVisibility && !IxreNixManager.getInstance().isRoomOwner()
                ) View.VISIBLE else View.GONE
        }
        roomViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            roomInfo?.also {
                // Feeds the upMic click: true when the current user id appears in the room's
                // applyUsers, false for an empty list.
                bottomActionViewModel.setMicEnabled(it.applyUsers.any { user -> user.userId == UserInfoProvider.getUserId() })
            }
        }
        roomViewModel.micSeatLive.observe(viewLifecycleOwner) {
        }
        // When the mic seats change, the current bottom mode is applied again so role-dependent
        // entries are recomputed. Nothing happens before a mode has arrived.
        roomViewModel.micSeatLive.observe(viewLifecycleOwner) { userOnMic ->
            bottomActionViewModel.bottomAction.value?.also { mode ->
                updateBottomActions(mode)
            }
        }

        // A non-null mode other than VOICE_LIVE_MODE clears PrileTec views and cancels its timer,
        // while a null mode leaves them as they are.
        roomViewModel.getPlayModeLive().observe(viewLifecycleOwner) { mode ->
            if (mode != null && mode != IxreNixPlayMode.VOICE_LIVE_MODE) {
                resetPrileTecViews()
                prileTecController.cancelTimer()
            }
            if (mode != IxreNixPlayMode.PLAY_COMPANION_MODE && mode != IxreNixPlayMode.ORDER_SONG_HALL_MODE) {
                payMusicQuickView.visibility = View.GONE
                popupWindow?.dismiss()
            } else {
                // The condition groups as (singer and position not 10) or owner. Example: the
                // owner in ORDER_SONG_HALL_MODE gets GONE, and a non-singing listener gets
                // VISIBLE.
                payMusicQuickView.visibility =
                    if (orderSongHallViewModel.isCurrentUserSinger() && orderSongHallViewModel.getCurrentSingPosition() != 10
                        || IxreNixManager.getInstance().isRoomOwner()
                    )
                        View.GONE
                    else
                        View.VISIBLE
            }
            // Each mode change tells the RN side to close the order-song and pay-music panels,
            // since they were opened for the previous mode.
            KrnEventBus.sendEvent("hisense_rn_switch_room_mode_close_order_song_confirm_panel", emptyMap())
            KrnEventBus.sendEvent("hisense_rn_switch_room_mode_close_order_song_panel", emptyMap())

            KrnEventBus.sendEvent("hisense_rn_pay_music_close_music_list", emptyMap())
            KrnEventBus.sendEvent("hisense_rn_pay_music_close_music_manager", emptyMap())
            KrnEventBus.sendEvent("hisense_rn_pay_music_close_room_history", emptyMap())
            KrnEventBus.sendEvent("hisense_rn_pay_music_close_user_history", emptyMap())

            payMusicImage.visibility =
                if ((mode == IxreNixPlayMode.PLAY_COMPANION_MODE ||
                            mode == IxreNixPlayMode.ORDER_SONG_HALL_MODE)
                    && (IxreNixManager.getInstance().isRoomOwner()
                            || IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())
                            || orderSongHallViewModel.isCurrentUserSinger())
                ) View.VISIBLE else View.GONE
            // The base's extra entry (exchange gift) depends on the play mode: its exposure is
            // reported again and its visibility recomputed.
            setExchangeGiftExposed(false)
            updateExchangeGiftVisibility()
        }
        // Every pk info update, including null, is handed to prileTecController.handleRoomPkInfo.
        prileTecViewModel.pkInfo.observe(viewLifecycleOwner) {
            prileTecController.handleRoomPkInfo(it)
        }
        // Badge text is capped: a count of 150 shows "99+", 7 shows "7", and zero or less hides
        // the badge.
        bottomActionViewModel.applyCount.observe(viewLifecycleOwner) {
            if (it > 0) {
                waitingMicCountText.visibility = View.VISIBLE
                if (it > 99) {
                    waitingMicCountText.text = "99+"
                } else {
                    waitingMicCountText.text = "$it"
                }
            } else {
                waitingMicCountText.visibility = View.GONE
            }
        }

        // Same cap as the waiting-list badge, applied to the picked-song count.
        bottomActionViewModel.pickMusicsCount.observe(viewLifecycleOwner) {
            if (it > 0) {
                orderSongCountText.visibility = View.VISIBLE
                if (it > 99) {
                    orderSongCountText.text = "99+"
                } else {
                    orderSongCountText.text = "$it"
                }
            } else {
                orderSongCountText.visibility = View.GONE
            }
        }
        // These helpers register more observers; they run here so that all observers share the
        // same view lifecycle.
        observeGiftProgress()
        observePrileTec()
        observeRalraVex()

        // Only a true value opens the apply list; false or null leaves the screen alone.
        bottomActionViewModel.singerApproved.observe(viewLifecycleOwner) {
            if (it == true) {
                ApplyUpMicListFragment.show(childFragmentManager)
            }
        }

        roomViewModel.micStateLive.observe(viewLifecycleOwner) {
            if (it) {
                micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
            } else {
                micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
            }
        }

        // A null value is ignored. In clear-screen mode the mic, shop, gift list, exchange-gift
        // entry and the controller's bottom actions all shift down by 100 dp, and leaving it
        // restores offset 0.
        roomViewModel.getClearScreenLive().observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    clearScreenImage.setImageResource(R.drawable.ktv_icon_action_clear_screen_exit)
                } else {
                    clearScreenImage.setImageResource(R.drawable.ktv_icon_action_clear_screen)
                }
                micStatusImage.translationY = if (it) 100.dpToPxFloat else 0f
                shopEntryLayout.translationY = if (it) 100.dpToPxFloat else 0f
                giftListLayout.translationY = if (it) 100.dpToPxFloat else 0f
                exchangeGiftEntryLayout?.translationY = if (it) 100.dpToPxFloat else 0f
                actionController?.setBottomActionTranslationY(if (it) 100.dpToPxFloat else 0f)
            }
        }
        zennoRioController.ktvGameInfoLiveData.observe(viewLifecycleOwner) {
            updateZennoRioViews(it)
        }

        // A change in the generic game info re-evaluates the views with the current KTV game info,
        // so both sources lead to the same update.
        zennoRioController.gameInfoLiveData.observe(viewLifecycleOwner) {
            updateZennoRioViews(zennoRioController.ktvGameInfoLiveData.value)
        }

        // These are added on every onViewCreated and removed in onDestroyView, so each view
        // lifecycle holds exactly one registration.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
    }

    /**
     * Called only from modes 8 and 9, after their shop and order-song settings. In a special room
     * it overrides them by hiding the shop and showing the order-song entry. Because it runs
     * before the sound card check in updateBottomActions, the sound card entry can then appear
     * too.
     */
    private fun checkSpecialRoom() {
        if (!isSpecialRoom()) {
            return
        }

        shopEntryLayout.visibility = View.GONE
        orderSongLayout.visibility = View.VISIBLE
    }

    /**
     * Clear screen is offered only in ZennoRio mode with game info present and a running game. The
     * controller icon additionally needs a non-empty round UUID and the room owner. In any other
     * case both are hidden.
     */
    private fun updateZennoRioViews(ktvZennoRioInfoModel: KtvCloudGameInfoModel?) {
        when {
            RoomModeChecker.isZennoRioMode() && ktvZennoRioInfoModel != null -> {
                clearScreenImage.visibility = if (zennoRioController.isGameRunning()) View.VISIBLE else View.GONE

                zennoRioControllerImage.visibility =
                    if (zennoRioController.isGameRunning() && !ktvZennoRioInfoModel.roundUuid.isNullOrEmpty() &&
                                IxreNixManager.getInstance().isRoomOwner()
                    ) View.VISIBLE else View.GONE
            }
            else -> {
                clearScreenImage.visibility = View.GONE
                zennoRioControllerImage.visibility = View.GONE
            }
        }
    }

    /**
     * A missing join config counts as not special.
     */
    private fun isSpecialRoom(): Boolean {
        return IxreNixManager.getInstance().getJoinConfig()?.specialRoom ?: false
    }

    /**
     * Three stages, in this order: reset shared entries to defaults, apply the per-mode when
     * branch, then derive the sound card entry and apply the teenager-mode override. The override
     * must come last so it beats any branch. Modes with no branch fall into else.
     */
    private fun updateBottomActions(roomMode: Int) {
        // This is the room's enableMicQueue flag, not bottomActionViewModel.micEnabled; modes 7, 8
        // and 9 use it to gate the waiting and up-mic entries.
        val micEnabled = roomViewModel.roomInfo.value?.enableMicQueue == true

        setGiftListVisible(true)
        setPrileTecVisible(false)
        setRalraVexVisible(false)
        setPlayMusicVisible(false)
        setZennoRioEntranceVisible(false)

        // For modes outside queueModes the controller's mic queue is hidden before the branch
        // runs. Modes 7, 8 and 9 re-show it, and 45 shows it through the 32/45 branch.
        if (roomMode !in queueModes) {
            actionController?.setMicQueueVisible(false)
        }

        shopEntryLayout.visibility = View.VISIBLE

        when (roomMode) {
            0 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                orderSongLayout.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            1 -> {
                // In this and several other modes, the waiting list is shown only to managers; the
                // owner counts only if isRoomManager reports true for them.
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                orderSongLayout.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            2 -> {
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.VISIBLE
                micStatusImage.visibility = View.GONE
                orderSongLayout.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            3 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                orderSongLayout.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            4 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE

                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.VISIBLE
            }
            5 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.VISIBLE
            }
            // The only branch that swaps the gift list for the PrileTec and play-music entries.
            // setPrileTecVisible still requires the ARYA RTC type and the feature switch, and
            // teenager mode hides PrileTec again at the end.
            6 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                orderSongLayout.visibility = View.VISIBLE
                micStatusImage.visibility = View.VISIBLE
                setGiftListVisible(false)
                setPrileTecVisible(true)
                setPlayMusicVisible(true)
                shopEntryLayout.visibility = View.VISIBLE
            }
            7 -> {
                waitingMicLayout.visibility =
                    if (micEnabled && IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE

                actionController?.setMicQueueVisible(true)
                shopEntryLayout.visibility = View.VISIBLE
            }
            8 -> {
                // With the queue disabled, mode 8 hides both waiting and up-mic entries. With it
                // enabled, everyone sees up-mic and only managers see the waiting list.
                waitingMicLayout.visibility =
                    if (micEnabled && IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = if (micEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE

                actionController?.setMicQueueVisible(true)
                shopEntryLayout.visibility = View.VISIBLE

                checkSpecialRoom()
            }
            9 -> {
                waitingMicLayout.visibility = if (micEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE

                actionController?.setMicQueueVisible(true)
                shopEntryLayout.visibility = View.VISIBLE

                checkSpecialRoom()
            }
            10 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
                setPlayMusicVisible(true)
            }
            11 -> {
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
            }
            12 -> {
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.VISIBLE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                micStatusImage.visibility = View.GONE
            }
            13 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                micStatusImage.visibility = View.GONE
            }
            14 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                setPlayMusicVisible(true)
            }
            15 -> {
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
            }
            16 -> {
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.VISIBLE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                micStatusImage.visibility = View.GONE
            }
            17 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                micStatusImage.visibility = View.GONE
            }
            18 -> {
                // Modes 18 and 22 are the only ones that show the RalraVex entry here, still
                // subject to the ARYA RTC type check.
                setRalraVexVisible(true)
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.VISIBLE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            19, 24 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.VISIBLE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            20, 25 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            21, 26, 27 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            22 -> {
                setRalraVexVisible(true)
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            23 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                orderSongLayout.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            28, 30 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.VISIBLE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            29 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.VISIBLE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            31 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE

                // In mode 31 the gift list is hidden, and play music and the ZennoRio entrance
                // appear only while RoomModeChecker reports ZennoRio mode.
                setGiftListVisible(false)
                setPlayMusicVisible(RoomModeChecker.isZennoRioMode())
                setZennoRioEntranceVisible(RoomModeChecker.isZennoRioMode())
            }
            32, 45 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                // Shows the controller's mic queue for 45 and hides it for 32.
                actionController?.setMicQueueVisible(roomMode == 45)
            }
            35, 37 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
                setPlayMusicVisible(true)
            }
            36 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            38 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            39 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            40 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            41 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            42 -> {
                waitingMicLayout.visibility = View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            43 -> {
                // The owner or a manager sees the waiting list, but only the owner gets play
                // music; everyone else gets neither.
                if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) ||
                    IxreNixManager.getInstance().isRoomOwner()
                ) {
                    waitingMicLayout.visibility = View.VISIBLE
                    setPlayMusicVisible(IxreNixManager.getInstance().isRoomOwner())
                } else {
                    waitingMicLayout.visibility = View.GONE
                    setPlayMusicVisible(false)
                }

                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.VISIBLE
                solteZaImage.visibility = View.GONE
            }
            44 -> {
                waitingMicLayout.visibility = View.VISIBLE
                upMicLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                solteZaImage.visibility = View.GONE
                setPlayMusicVisible(false)
            }
            46 -> {
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                solteZaImage.visibility = View.GONE
            }
            else -> {
                // Unknown modes hide the up-mic, order-song, mic and shop entries. The waiting
                // list is hidden for non-managers, and a manager keeps whatever visibility it had
                // before.
                if (!IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) {
                    waitingMicLayout.visibility = View.GONE
                }
                upMicLayout.visibility = View.GONE
                orderSongLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                shopEntryLayout.visibility = View.GONE
            }
        }

        // The sound card entry follows the order-song entry: it can be visible only while
        // order-song is visible, auto-open is on, the feature switch or sound card user check
        // passes, and the room is not in BGM mode.
        if (orderSongLayout.visibility == View.VISIBLE) {
            if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && soundCardAutoOpen
                && !RoomModeChecker.hasBgmMode()
            ) {
                soundCardLayout.visibility = View.VISIBLE
            } else {
                soundCardLayout.visibility = View.GONE
            }
        } else {
            soundCardLayout.visibility = View.GONE
        }

        // Teenager mode hides the gift list, shop and PrileTec whatever the mode branch chose.
        if (ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode()) {
            setGiftListVisible(false)
            shopEntryLayout.visibility = View.GONE
            setPrileTecVisible(false)
        }
    }

    private fun setZennoRioEntranceVisible(isPartyMode: Boolean) {
        zennoRioEntranceImage.visibility = if (isPartyMode) View.VISIBLE else View.GONE
    }

    /**
     * The RalraVex frame is shown only when the room's RTC type equals ARYA's value and the caller
     * asks for it; updateBottomActions and the manager listener both go through here.
     */
    private fun setRalraVexVisible(shouldShow: Boolean) {
        val roomType = IxreNixManager.getInstance().getRtcType()
        ralraVexFrame.visibility = if (roomType == RtcType.ARYA.value && shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Called with false at the start of every bottom update, so PrileTec is shown only by mode 6.
     */
    private fun setPrileTecVisible(shouldShow: Boolean) {
        val roomType = IxreNixManager.getInstance().getRtcType()
        // Live PK needs the ARYA RTC type, and the enablePrileTecFeature switch, which defaults to
        // on.
        prileTecFrame.visibility = if (roomType == RtcType.ARYA.value && shouldShow
            && SwitchConfigManagerImpl.getInstance().getBoolean(
                "enablePrileTecFeature",
                true
            )
        ) View.VISIBLE else View.GONE
    }

    private fun setPlayMusicVisible(shouldShow: Boolean) {
        playMusicImage.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun setGiftListVisible(isVisible: Boolean) {
        giftListLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun observeRalraVex() {
        // The pair drives a countdown that shows second minus first. Example: (3, 10) shows "7",
        // while (10, 10) or a battle status of 3 clears the RalraVex views.
        ralraVexViewModel.getTimerLiveData().observe(viewLifecycleOwner) {
            val value = ralraVexViewModel.getBattleInfoLiveData().value
            if (value?.status == 3) {
                resetRalraVexViews()
                return@observe
            }

            if (it.first >= it.second) {
                resetRalraVexViews()
            } else {
                ralraVexProgress.visibility = View.VISIBLE
                ralraVexTimeRemainText.text = "${it.second - it.first}"
                ralraVexTimeRemainText.visibility = View.VISIBLE
            }
        }
        // The RalraVex matching tip is hidden whenever the PrileTec pk info shows
        // applyRandomUiStyle 1 or status 2 or 3; null values are ignored.
        ralraVexViewModel.getMatchStatusLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                val pkInfo = prileTecViewModel.pkInfo.value
                if (pkInfo?.applyRandomUiStyle == 1 || pkInfo?.status == 2 || pkInfo?.status == 3) {
                    ralraVexMatchingTips.visibility = View.GONE
                } else {
                    ralraVexMatchingTips.visibility = View.VISIBLE
                }
            }
        }

        // Any non-null reply status ends the invite display.
        ralraVexViewModel.getReplyStatusLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                resetRalraVexViews()
            }
        }
        ralraVexViewModel.getToastLiveData().observe(viewLifecycleOwner) {
            // A non-empty value is bound as a 20 dp avatar URL and dims the PrileTec icon to 0.1
            // alpha. Null or empty hides the avatar and restores full alpha.
            if (it != null && it.isNotEmpty()) {
                ralraVexInviteAvatar.visibility = View.VISIBLE
                ralraVexInviteAvatar.bindUrl(it, DensityUtil.dpToPx(requireContext(), 20f), DensityUtil.dpToPx(requireContext(), 20f))
                prileTecImage.alpha = 0.1f
            } else {
                ralraVexInviteAvatar.visibility = View.GONE
                prileTecImage.alpha = 1f
            }
        }
    }

    private fun observePrileTec() {
        // The countdown font is set once, before the first progress value arrives.
        prileTecTimeRemainText.typeface = FontManager.getOswaldSemiBold()
        prileTecController.progressLiveData.observe(viewLifecycleOwner) {
            val value = prileTecViewModel.pkInfo.value
            // A random-style UI or pk status 2 or 3 suppresses the countdown. Otherwise the same
            // first/second rule as RalraVex applies: (4, 15) shows "11".
            if (value?.applyRandomUiStyle == 1 || value?.status == 2 || value?.status == 3) {
                resetPrileTecViews()
                return@observe
            }

            if (it.first >= it.second) {
                resetPrileTecViews()
            } else {
                prileTecProgress.visibility = View.VISIBLE
                prileTecTimeRemainText.text = "${it.second - it.first}"
                prileTecTimeRemainText.visibility = View.VISIBLE
            }
        }

        // The tips view is searched from the window's root view, not this fragment's view, and is
        // skipped when absent. Match type 0 gets the invite tip image, and any other value gets
        // the match tip image.
        prileTecController.matchTypeLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            val value = prileTecViewModel.pkInfo.value
            if (value?.applyRandomUiStyle == 1 || value?.status == 2 || value?.status == 3) {
                view?.rootView?.findViewById<ImageView>(R.id.live_pk_matching_tips_placeholder)?.visibility =
                    View.GONE
                return@observe
            }
            view?.rootView?.findViewById<ImageView>(R.id.live_pk_matching_tips_placeholder)?.let { tips ->
                if (it == 0) {
                    tips.setImageResource(R.drawable.ktv_icon_live_pk_invite_bottom_tips)
                } else {
                    tips.setImageResource(R.drawable.ktv_icon_live_pk_match_bottom_tips)
                }
                tips.visibility = View.VISIBLE
            }
        }

        // Any non-null status clears the PrileTec countdown, avatars and tips.
        prileTecController.statusLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                resetPrileTecViews()
            }
        }
        prileTecController.headsLiveData.observe(viewLifecycleOwner) {
            // An empty or null list stops the avatar cycling and restores the icon. Otherwise each
            // URL becomes a single-URL manifest for the gradient view before cycling starts.
            if (it.isNullOrEmpty()) {
                randomAvatarImage.visibility = View.GONE
                randomAvatarImage.onShow()
                prileTecImage.alpha = 1f
                return@observe
            }

            randomAvatarImage.visibility = View.VISIBLE
            randomAvatarImage.setManifests(it.map { icon ->
                UrlManifest().apply {
                    this.urls = mutableListOf(icon)
                }
            })
            // GradientImageView's onHide starts the crossfade between the avatars and onShow stops it.
            randomAvatarImage.onHide()
            prileTecImage.alpha = 0.1f
        }
    }

    /**
     * Progress units are milliseconds, so the target is remain.first × 1000. Each run covers at
     * most the last 1000 units before the target. Example: current 2000 and remain 5 animate
     * 4000→5000, while current 4500 animates 4500→5000. A current value above the target animates
     * downward.
     */
    private fun animateGiftProgress(
        progressBar: CircleProgressBar,
        remain: Pair<Int, Int>,
        animator: ObjectAnimator
    ) {
        val current = progressBar.getProgress()
        val end = remain.first * 1000
        animator.setIntValues(
            if (end - current > 1000) {
                end - 1000
            } else {
                current
            }, end
        )
        animator.start()
    }

    /**
     * One animator is reused for every event, so a new start replaces the previous run. Its 970 ms
     * duration is shorter than the 1000-unit step it animates.
     */
    private fun observeGiftProgress() {
        val animator = ObjectAnimator.ofInt(giftEntryProgress, "progress", 0, 0)
        animator.interpolator = LinearInterpolator()
        animator.duration = 970
        bottomActionViewModel.seatChangeEvent.observe(viewLifecycleOwner) {
            // A total of 0 is skipped so the max is never set to zero; other totals are scaled by
            // 1000 to match the progress units.
            if (it.second != 0 && it.second != giftEntryProgress.maxProgress) {
                giftEntryProgress.setMaxProgress(it.second * 1000)
            }
            // When elapsed reaches the total, a bar already at 0 is left alone. Otherwise it
            // animates to the end, fades out over 280 ms after a 970 ms delay, resets to 0, and
            // resumes the gift Lottie with 10 repeats.
            if (it.first >= it.second) {
                if (giftEntryProgress.progress == 0) {
                    return@observe
                }
                animateGiftProgress(giftEntryProgress, it, animator)
                giftEntryProgress.animate().alpha(0f).setDuration(280)
                    .setStartDelay(970)
                    .withEndAction {
                        giftEntryProgress.progress = 0
                        giftEntryAnimView.repeatCount = 10
                        giftEntryAnimView.resumeAnimation()
                    }
                    .start()
            } else {
                // While running, the bar is made opaque and any pending fade delay is cleared
                // before the next step. The gift animation also restarts from frame 0 on each
                // tick.
                giftEntryProgress.alpha = 1f
                giftEntryProgress.animate().setStartDelay(0)
                animateGiftProgress(giftEntryProgress, it, animator)
                giftEntryAnimView.progress = 0f
                giftEntryAnimView.playAnimation()
            }
        }
    }

    /**
     * Puts the PrileTec entry back to its idle look: full alpha, no countdown, no random avatars,
     * and no matching tip in the root view.
     */
    private fun resetPrileTecViews() {
        prileTecImage.alpha = 1f
        prileTecProgress.visibility = View.GONE
        prileTecTimeRemainText.visibility = View.GONE
        randomAvatarImage.visibility = View.GONE
        randomAvatarImage.onShow()

        view?.rootView?.findViewById<View>(R.id.live_pk_matching_tips_placeholder)?.visibility = View.GONE
    }

    /**
     * The PrileTec icon's alpha is restored here too, because the RalraVex invite avatar dims that
     * same icon.
     */
    private fun resetRalraVexViews() {
        prileTecImage.alpha = 1f
        ralraVexProgress.visibility = View.GONE
        ralraVexTimeRemainText.visibility = View.GONE
        ralraVexInviteAvatar.visibility = View.GONE
        ralraVexMatchingTips.visibility = View.GONE
    }
}
