/*
 * Connects the room feature's view and gift-panel interfaces to the room session singleton
 * (IxreNixManager), the shared KtvAudioSettings fields, the recorder's alignment controller, the
 * floating window and the gift and setting fragments. The class holds no fields: getters read
 * those singletons and setters write the same places back, so a value passed to a setter is what
 * the paired getter returns later (setMode to getScore, setPitch to getMaxUsers, setIndex to
 * getPosition, setEnabled to isLocked). Room entry goes through the manager's startRoom
 * (updateModel, updateRoom, sendRequest) or joinRoom (setRoomModel). Leaving goes through exitRoom
 * (exitRoom, reset) or finishRoom (release). The fragment methods act only when the fragment is
 * one of the listed gift or setting types and do nothing for any other.
 */
package ktv.bridge

import app.privilege.router.PrivilegeStoreRouter
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.didi.drouter.annotation.Service
import com.google.protobuf.InvalidProtocolBufferException
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.common.view.GradientImageView
import com.kwai.hisense.live.component.controller.impl.arya.RecordModeController
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.feedcard.ui.IxreNixItemFragment
import com.kwai.hisense.live.module.room.comment.send.ui.GiftThanksSentenceDialog
import com.kwai.hisense.live.module.room.float_.anim.ui.RoomFloatAnimFragment
import com.kwai.hisense.live.module.room.gift.nextbox.ui.RoomNextBoxFragment
import com.kwai.hisense.live.module.room.gift.send.ui.GiftDialogHelper
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargeFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargePackageFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.gift.show.ui.GiftPlayFragment
import com.kwai.hisense.live.module.room.gift.thank.ui.GiftThankSettingFragment
import com.kwai.hisense.live.module.room.gift.wishlist.ui.WishlistGiftShopFragment
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.more.ui.RoomEditWelcomeInfoDialog
import com.kwai.hisense.live.module.room.more.ui.RoomSettingFragment
import com.kwai.hisense.live.module.room.notify.RoomInviteNotifier
import com.kwai.hisense.live.module.room.paymusic.ui.PayMusicSettingFragment
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionGiftShopFragment
import com.kwai.hisense.live.module.room.playmode.zennorio.WaynePlayerInitModule
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomGiftWallFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.hisense.live.module.roomlist.ui.IxreNixListPageFragment
import com.kwai.hisense.live.module.roomlist.ui.LiveRoomListPageFragment
import com.kwai.video.stannis.Stannis
import room.events.EventSubscriberIndex as RoomEventSubscriberIndex
import app.bridge6.AppFeatureApi
import app.gift3.GiftPanelCallback
import app.ktv.IxreNixView
import app.ktv.KtvStarter
import app.ktv.ResultCallback
import app.ktv.audio.KtvAudioSettings
import app.priletec.PkGiftTaskTracker
import service.ServiceLocator
import org.greenrobot.eventbus.meta.SubscriberInfoIndex
import app.pay.CookieInjector
import app.init.InitModule
import app.filter2.RoomEventReporter
import app.filter2.VocalGainController
import app.ktv.floating.RoomFloatManager
import app.live.dispatch.RoomPushDispatcher
import ktv.room.logging.RoomDetailReporter
import notify.activity.ActivityStartNotifier
import feed.player.PlayerViewContract
import android.content.Intent

/**
 * Registered under both IxreNixView and GiftPanelCallback, so a lookup by either interface reaches
 * this class.
 */
@Service(function = [IxreNixView::class, GiftPanelCallback::class], cache = 2)
class RoomServiceImpl : IxreNixView, GiftPanelCallback {

    override fun getSourceTag(): String = IxreNixManager.getInstance().getSourceTag()

    /**
     * Same call as reset, so both leave the room the same way; release goes through finishRoom
     * instead.
     */
    override fun exitRoom() {
        IxreNixManager.getInstance().exitRoom()
    }

    /** The vocal alignment offset (ms) the room's recorder measured. */
    override fun getDuration(): Int = RecordModeController.instance.getRecordAlignOffset()

    /**
     * Returns the session id, the same value that getSessionId and getLiveRoomType return.
     */
    override fun getCoverUrl(): String = IxreNixManager.getInstance().getSessionId()

    /**
     * Reads the ear-back volume; setMode writes this field, so a value given to setMode comes back
     * here.
     */
    override fun getScore(): Int = KtvAudioSettings.earBackVolume

    override fun getLevel(): Int = IxreNixManager.getInstance().getRoomLevel()

    /**
     * Reads usePreset, which setIndex writes.
     */
    override fun getPosition(): Int = KtvAudioSettings.usePreset

    override fun getSubtitle(): String = IxreNixManager.getInstance().getSubtitle()

    /**
     * Reads vocalVolume, which setPitch writes.
     */
    override fun getMaxUsers(): Int = KtvAudioSettings.vocalVolume

    override fun getOwnerName(): String = IxreNixManager.getInstance().getOwnerName()

    /**
     * Reads the default accompaniment volume; nothing in this class writes it.
     */
    override fun getMicCount(): Int = KtvAudioSettings.defaultAccompanimentVolume

    override fun getRoomId(): String = IxreNixManager.getInstance().getRoomId()

    /**
     * Reads useOrigin, which setEnabled writes.
     */
    override fun isLocked(): Boolean = KtvAudioSettings.useOrigin

    override fun getCurrentSong(): String = IxreNixManager.getInstance().getCurrentSong()

    /**
     * True when the manager reports the current user as the room's host.
     */
    override fun isPlaying(): Boolean = IxreNixManager.getInstance().isHost()

    override fun getSceneType(): Int = IxreNixManager.getInstance().getSceneType()

    override fun getTitle(): String = IxreNixManager.getInstance().getTitle()

    override fun getRoomState(): KtvStarter? = IxreNixManager.getInstance().getRoomState()

    /**
     * Builds a new EventBus subscriber index on each call, so the room's event subscribers can be
     * registered.
     */
    override fun getEventIndex(): SubscriberInfoIndex = RoomEventSubscriberIndex()

    override fun getChatFragment(): Fragment = GiftPlayFragment()

    /**
     * Delegates to getCurrentSong, so the two always return the same text.
     */
    override fun getGiftName(): String? = getCurrentSong()

    /**
     * Room list page with page_list_type 1; createFragment builds the other list page class with
     * type 0.
     */
    override fun getSecondFragment(): Fragment {
        return LiveRoomListPageFragment().apply {
            arguments = Bundle().apply {
                putInt("page_list_type", 1)
            }
        }
    }

    override fun getSongFragment(): Fragment = IxreNixItemFragment()

    /**
     * Returns the room's seat count from the manager.
     */
    override fun getPlayState(): Int = IxreNixManager.getInstance().getSeatCount()

    override fun getPanelFragment(): Fragment = RoomFloatAnimFragment()

    /**
     * Returns LiveRoomActivity's fully qualified class name, a constant that does not depend on
     * the current room.
     */
    override fun getRoomName(): String = LiveRoomActivity::class.java.name

    /**
     * A single PK's numeric id wins; otherwise the multi-PK id string is parsed: "42" gives 42,
     * while "abc", a missing id or no room all give 0.
     */
    override fun getTimestamp(): Long {
        IxreNixManager.getInstance().getRoomInfo()?.pkInfo?.let { return it.pkId }
        return IxreNixManager.getInstance().getRoomInfo()?.multiPkInfo?.pkId?.toLongOrNull() ?: 0L
    }

    /**
     * A new notifier instance on each call.
     */
    override fun getRoomConfig(): Any = RoomInviteNotifier()

    /**
     * Returns the numeric value of the room's current play mode.
     */
    override fun getCount(): Int = IxreNixManager.getInstance().getPlayMode().value

    override fun getRoomInfo(): BaseRoomInfo? {
        return IxreNixManager.getInstance().getRoomInfo()
    }

    /**
     * A new init module instance on each call.
     */
    override fun getUserState(): InitModule = WaynePlayerInitModule()

    /**
     * Vocal gain for the capture device type in use right now; setSpeed corrects the gain for that
     * same device type with the same false flag.
     */
    override fun getVolume(): Float = VocalGainController.getVocalGainVolume(Stannis.getInstance().currentUsingCapDeviceType, false)

    override fun getExtra(): Any = ActivityStartNotifier()

    /**
     * Hands the params to joinRoom, unlike updateRoom, updateModel and sendRequest, which go
     * through startRoom.
     */
    override fun setRoomModel(launchParams: IxreNixLaunchParams) {
        IxreNixManager.getInstance().joinRoom(launchParams)
    }

    override fun getSessionId(): String = IxreNixManager.getInstance().getSessionId()

    override fun getRoomId5(): String = getRoomId()

    /** Opens the room the params name: the session enters it and the room screen starts. */
    override fun updateModel(launchParams: IxreNixLaunchParams) {
        // Without a context it returns before startRoom, so the room is neither entered nor shown.
        val context = launchParams.getContext() ?: return
        // Same call as updateRoom: no forced load and no callback.
        IxreNixManager.getInstance().startRoom(launchParams, false, null)
        val intent = Intent(context, LiveRoomActivity::class.java).apply {
            putExtra("KEY_LIVE_ROOM_ID", launchParams.roomId)
            putExtra("KEY_LIVE_ROOM_TITLE", launchParams.roomTitle)
            putExtra("KEY_ROOM_IMAGE", launchParams.roomImage)
            putExtra("KEY_ROOM_SCREEN_IMAGE", launchParams.screenImage)
            // A missing scene type is sent as 0.
            putExtra("KEY_ROOM_SCENE_TYPE", launchParams.sceneType ?: 0)
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws, so the flag is added only in that case.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(intent)
    }

    /** Enters the room the params name without opening its screen (kept when already in it). */
    override fun updateRoom(launchParams: IxreNixLaunchParams) {
        // Equivalent to sendRequest(launchParams, false, null).
        IxreNixManager.getInstance().startRoom(launchParams, false, null)
    }

    /** A room card's room was joined: its detail is reported as shown (once per room). */
    override fun setRoomInfo(roomInfo: BaseRoomInfo) {
        RoomDetailReporter.reportShow(roomInfo)
    }

    /** A room card's room was clicked: its detail is reported as clicked. */
    override fun setRoomInfoData(currentRoomInfo: BaseRoomInfo?) {
        // A null room is ignored and nothing is reported.
        currentRoomInfo?.let { RoomDetailReporter.reportClick(it) }
    }

    /**
     * Writes the ear-back volume that getScore reads.
     */
    override fun setMode(mode: Int) {
        KtvAudioSettings.earBackVolume = mode
    }

    /**
     * Only IxreNixListPageFragment reacts; any other fragment is ignored.
     */
    override fun addFragment(fragment: Fragment) {
        // Resuming the list page re-checks the audio permission; the check lives in the fragment.
        if (fragment is IxreNixListPageFragment) {
            fragment.checkAudioPermissionOnResume()
        }
    }

    /**
     * Writes vocalVolume, read back by getMaxUsers.
     */
    override fun setPitch(value: Int) {
        KtvAudioSettings.vocalVolume = value
    }

    /**
     * One flag drives both the IxreNixManager auto-play state and the floating-window mute, keeping
     * the two in step.
     */
    override fun setVisible(isMute: Boolean) {
        // The same flag goes to the manager's auto-play and the floating window's mute.
        IxreNixManager.getInstance().setAutoPlay(isMute)
        RoomFloatManager.setMuteRoom(isMute)
    }

    override fun isRunning(): Boolean {
        // With no player, or with a view model that is not a LivePullStreamViewModel, the as? cast
        // leaves this null.
        val viewModel = IxreNixManager.getInstance().player
            ?.obtainViewModel(LivePullStreamViewModel::class.java) as? LivePullStreamViewModel
        // A missing view model counts as not stopped (false), so the result then rests only on
        // isClosing.
        val isStreamStopped = viewModel?.isPlaying()?.not() ?: false
        return IxreNixManager.getInstance().isClosing() || isStreamStopped
    }

    /** The engine measured a vocal/accompaniment shift (ms): the recorder's alignment takes it. */
    override fun setStatus(status: Int) {
        RecordModeController.instance.correctAutoAlignDiff(status)
    }

    /**
     * Worked cases: part type 5 gives false; type 9 with no RoomInfo gives false; with no club
     * info, true; club level 0, true; level 3, false.
     */
    override fun tryShowSkus(fragment: Fragment?, partType: Int, skuList: List<NewGiftMarketInfoResponse.SkuInfo>?): Boolean {
        // Only part type 9 depends on the room's companion club level
        if (partType != 9) {
            return false
        }
        val roomInfo = IxreNixManager.getInstance().getRoomInfo() as? RoomInfo ?: return false
        val clubInfo = roomInfo.selleNixInfo ?: return true
        return clubInfo.level <= 0
    }

    /** The room keeps no per-content progress, and nothing in the app reports one through here. */
    override fun setProgress(cid: String, progress: Int) {
    }

    /**
     * True only when auto-play is on and RoomModeChecker reports zenno-rio mode; isMuted computes
     * the same condition.
     */
    override fun isHost(): Boolean = IxreNixManager.getInstance().isAutoPlay() && RoomModeChecker.isZennoRioMode()

    override fun setRecording(isRecording: Boolean) {
        IxreNixManager.getInstance().setRecording(isRecording)
    }

    override fun attach(activity: FragmentActivity?) {
        // A null activity is passed straight to RoomSettingFragment.show.
        RoomSettingFragment.show(activity)
    }

    override fun setSpeed(speed: Float) {
        // The speed is passed as the vocal-factor correction for the capture device type in use;
        // getVolume reads the gain for that device.
        VocalGainController.correctAutoVocalFactor(Stannis.getInstance().currentUsingCapDeviceType, false, speed)
    }

    override fun isMuted(): Boolean = IxreNixManager.getInstance().isAutoPlay() && RoomModeChecker.isZennoRioMode()

    @Throws(InvalidProtocolBufferException::class)
    override fun onDataReceived(extra: ByteArray) {
        RoomPushDispatcher.dispatchPush(extra)
    }

    /**
     * Another recorder (a voice comment) is about to take the audio: first closes the user's mic in
     * the room, second mutes the room's sound.
     */
    override fun setFlags(first: Boolean, second: Boolean) {
        val manager = IxreNixManager.getInstance()
        // When first is false, the mic state is left as it was.
        if (first) {
            manager.setMuted(false)
        }
        // Assigned whether second is true or false, so a false clears an earlier mute-all.
        manager.isMuteAll = second
    }

    /**
     * Writes useOrigin, read back by isLocked.
     */
    override fun setEnabled(isLocked: Boolean) {
        KtvAudioSettings.useOrigin = isLocked
    }

    override fun isMicOn(): Boolean = IxreNixManager.getInstance().isMicOn

    /**
     * Declared without override, so it is reachable only through this class's own type.
     */
    fun injectCookies() {
        CookieInjector.injectCookies()
    }

    /**
     * Writes usePreset, read back by getPosition.
     */
    override fun setIndex(index: Int) {
        KtvAudioSettings.usePreset = index
    }

    override fun release() {
        // Ends the room through finishRoom, not the exitRoom that exitRoom and reset use.
        IxreNixManager.getInstance().finishRoom()
    }

    /** A room session is on (entered and answered). */
    override fun isConnected(): Boolean = IxreNixManager.getInstance().isInRoom()

    /**
     * Subclasses of LiveRoomActivity also count; null gives false.
     */
    override fun isActivityShowing(activity: Activity?): Boolean = activity is LiveRoomActivity

    /**
     * A new GradientImageView on each call, returned as the player view contract.
     */
    override fun createView(context: Context): PlayerViewContract = GradientImageView(context)

    /**
     * Same session id as getCoverUrl and getSessionId.
     */
    fun getLiveRoomType(): String = IxreNixManager.getInstance().getSessionId()

    override fun init(application: Application) {
        // The floating window manager is initialised with the application context.
        RoomFloatManager.init(application)
    }

    /** The app's configuration changed (screen metrics reset): the floating window takes the new borders. */
    override fun hideLoading() {
        RoomFloatManager.resetBorders()
    }

    override fun showBottomSheet(supportFragmentManager: FragmentManager, from: String, danmakuReady: Boolean) {
        LiveGiftShopChargeFragment.show(supportFragmentManager, from)
    }

    /** The azeroth "ksliveplayer" config changed. */
    override fun setTitle(title: String?) {
        WaynePlayerInitModule.onKsLiveConfigChanged(title)
    }

    /** The azeroth "ksvodplayer" config changed. */
    override fun setCover(title: String?) {
        WaynePlayerInitModule.onVodConfigChanged(title)
    }

    /**
     * List page type 0, with the index string stored under "ktv_index".
     */
    override fun createFragment(index: String): Fragment {
        return IxreNixListPageFragment().apply {
            val bundle = Bundle()
            bundle.putInt("page_list_type", 0)
            bundle.putString("ktv_index", index)
            this.arguments = bundle
        }
    }

    /**
     * Exactly five fragment classes are removable; null or any other type gives false, which also
     * stops removeFragment.
     */
    override fun canRemoveFragment(fragment: Fragment?): Boolean {
        return fragment is LiveGiftShopFragment || fragment is KtvAuctionGiftShopFragment ||
                fragment is WishlistGiftShopFragment || fragment is GiftThankSettingFragment
                || fragment is PayMusicSettingFragment
    }

    /**
     * True only while the gift shop shows its loading or the auction shop is sending; null gives
     * false.
     */
    override fun isDialogShowing(fragment: Fragment?): Boolean {
        return (fragment as? LiveGiftShopFragment)?.isLoadingShown() == true ||
                (fragment as? KtvAuctionGiftShopFragment)?.isSendLoading() == true
    }

    override fun hideFragment(fragment: Fragment?) {
        // Only the main gift shop opens the store; any other fragment returns before any
        // navigation.
        if (fragment !is LiveGiftShopFragment) {
            return
        }
        // The current room id is appended as the last query value of the route URI.
        val url = "imv://kds/bottom_sheet?bundleId=IMVPrivilegeStore&componentName=PrivilegeStoreMainPage&roomId=" +
                IxreNixManager.getInstance().getRoomId()
        ServiceLocator.route("hisense://app/link")
            .putExtra("router_request_build_uri", url)
            .navigate()
        // The panel is hidden after the navigation request, not dismissed.
        fragment.hide()
    }

    override fun publishRedBag(fragment: Fragment?) {
        if (fragment is LiveGiftShopFragment) {
            // The panel is dismissed before the route starts, and the user's role code is appended
            // at the end of the URI.
            fragment.dismiss()
            ServiceLocator.route("hisense://app/link")
                .putExtra(
                    "router_request_build_uri",
                    "imv://kds/bottom_sheet?bundleId=IMVRedBag&componentName=DiamondRedBagPublish&dimMethod=3&roomId=" +
                            IxreNixManager.getInstance().getRoomId() +
                            "&sourceType=1&imvAndroidSoftInputMode=1&role=" + RoomEventReporter.getUserRoleCode()
                )
                .navigate()
        }
    }

    /**
     * Removes one of the removable gift and setting fragments (canRemoveFragment) from its manager.
     */
    override fun removeFragment(fragment: Fragment?) {
        // The isAdded check comes before parentFragmentManager because that getter throws for a
        // fragment with no manager.
        if (fragment == null || !canRemoveFragment(fragment) || !fragment.isAdded) {
            return
        }
        // commitAllowingStateLoss lets removal run after state is saved without throwing
        // IllegalStateException.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /**
     * Dismisses the fragment when it is a dialog; other fragments are left as they are.
     */
    override fun dismissFragment(fragment: Fragment?) {
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Only the main gift shop is closed; any other type is left open.
     */
    override fun closeFragment(fragment: Fragment?) {
        (fragment as? LiveGiftShopFragment)?.dismissIfShowing()
    }

    /**
     * Refreshes the unlock visibility of the main gift shop only.
     */
    override fun updateRoom(fragment: Fragment?) {
        (fragment as? LiveGiftShopFragment)?.updateUnlockVisibility()
    }

    /**
     * The room's gift panels show their lists in the dark style; other hosts do not.
     */
    override fun isDarkMode(fragment: Fragment?): Boolean {
        return fragment is LiveGiftShopFragment || fragment is KtvAuctionGiftShopFragment ||
                fragment is WishlistGiftShopFragment
    }

    /**
     * Sends the SKU directly only from the main gift shop; other types ignore it.
     */
    override fun sendFreeGift(fragment: Fragment?, skuInfo: NewGiftMarketInfoResponse.SkuInfo) {
        (fragment as? LiveGiftShopFragment)?.sendDirectGift(skuInfo)
    }

    /**
     * Opens the join-companion popup of the main gift shop.
     */
    override fun openGiftDialog(fragment: Fragment?) {
        (fragment as? LiveGiftShopFragment)?.openJoinCompanionPopup()
    }

    /**
     * A missing host id becomes an empty string.
     */
    override fun getRoomOwnerId(): String = IxreNixManager.getInstance().getHostUserId() ?: ""

    /**
     * Each cast is independent, so a fragment gets the one call matching its type and any other
     * type gets none.
     */
    override fun onSkuClicked(fragment: Fragment?, item: NewGiftMarketInfoResponse.SkuInfo) {
        (fragment as? LiveGiftShopFragment)?.bindSkuPanel(item)
        ((fragment as? KtvAuctionGiftShopFragment))?.applyGuardGift(item)
        ((fragment as? WishlistGiftShopFragment))?.onSkuChanged(item)
    }

    /**
     * Only the main and auction shops handle selection; the wishlist shop ignores it.
     */
    override fun selectSku(fragment: Fragment?, item: NewGiftMarketInfoResponse.SkuInfo) {
        (fragment as? LiveGiftShopFragment)?.selectSku(item)
        ((fragment as? KtvAuctionGiftShopFragment))?.selectSku(item)
    }

    override fun refresh() {
        // Resets all of the recorder's auto-align values, in the same controller that setStatus
        // feeds.
        RecordModeController.instance.resetAllAutoAlignValue()
    }

    override fun showDialog(supportFragmentManager: FragmentManager, count: Int, from: String) {
        // The count and source are passed to the charge package sheet unchanged.
        LiveGiftShopChargePackageFragment.showWithType(supportFragmentManager, count, from)
    }

    override fun showGiftPanel(requireActivity: FragmentActivity?, s: String) {
        // The wealth panel's exclusive-gift entry ("exclusive_gift_panel") opens the privilege store.
        PrivilegeStoreRouter.openMainPage(requireActivity ?: return)
    }

    override fun showSkuPanel(activity: FragmentActivity, skuId: String) {
        // Shows the next-box panel inside an activity; showFragment(manager, skuId) uses a
        // fragment manager instead.
        RoomNextBoxFragment.showInActivity(activity, skuId)
    }

    override fun showFragment(manager: FragmentManager?, skuId: String) {
        RoomNextBoxFragment.show(manager, skuId)
    }

    override fun startService(requireContext: Context) {
        // Shows the coin-not-enough dialog with the given context.
        GiftDialogHelper.showCoinNotEnoughDialog(requireContext)
    }

    override fun openPanel(requireContext: Context, childFragmentManager: FragmentManager, from: String) {
        // Shows the diamond-not-enough dialog in the child fragment manager, tagged with its
        // source.
        GiftDialogHelper.showDiamondNotEnoughDialog(requireContext, childFragmentManager, from)
    }

    override fun showPanel(supportFragmentManager: FragmentManager) {
        GiftThankSettingFragment.show(supportFragmentManager)
    }

    override fun navigate(activity: FragmentActivity, userId: String, giftId: String) {
        // Opens the gift wall for the user and gift with a fixed mode value of 2.
        RoomGiftWallFragment.open(activity, 2, userId, giftId)
    }

    override fun showFragment(activity: FragmentActivity, userId: String) {
        RoomUserCardFragment.show(activity, userId)
    }

    override fun showUserPanel(fragmentManager: FragmentManager, user: IxreNixUser?) {
        LiveGiftShopFragment.show(fragmentManager, user)
    }

    /**
     * The manager holds the listener lists; remove must get the same instance that was added.
     */
    override fun addRoomClosedListener(listener: OnIxreNixClosedListener) {
        IxreNixManager.getInstance().addRoomClosedListener(listener)
    }

    override fun removeRoomClosedListener(listener: OnIxreNixClosedListener) {
        IxreNixManager.getInstance().removeRoomClosedListener(listener)
    }

    override fun addStartListener(listener: OnStartIxreNixListener) {
        IxreNixManager.getInstance().addStartIxreNixListener(listener)
    }

    override fun removeStartListener(listener: OnStartIxreNixListener) {
        IxreNixManager.getInstance().removeStartIxreNixListener(listener)
    }

    override fun addJoinSuccessListener(listener: OnJoinRoomSuccessListener) {
        IxreNixManager.getInstance().addJoinSuccessListener(listener)
    }

    override fun removeJoinSuccessListener(listener: OnJoinRoomSuccessListener) {
        IxreNixManager.getInstance().removeJoinSuccessListener(listener)
    }

    override fun addJoinErrorListener(listener: OnJoinRoomErrorListener) {
        IxreNixManager.getInstance().addJoinErrorListener(listener)
    }

    override fun removeJoinErrorListener(listener: OnJoinRoomErrorListener) {
        IxreNixManager.getInstance().removeJoinErrorListener(listener)
    }

    override fun hideDialog(supportFragmentManager: FragmentManager) {
        GiftThanksSentenceDialog.show(supportFragmentManager)
    }

    override fun dismissDialog(supportFragmentManager: FragmentManager) {
        RoomEditWelcomeInfoDialog.show(supportFragmentManager)
    }

    override fun addSelectionListener(callback: ResultCallback) {
        // Selection listeners go to the manager's free-gift timer, not to the room listener lists.
        IxreNixManager.getInstance().freeGiftTimer.addListener(callback)
    }

    override fun removeSelectionListener(callback: ResultCallback) {
        IxreNixManager.getInstance().freeGiftTimer.removeListener(callback)
    }

    override fun addPrivacyListener(listener: OnRoomPrivacyChangedListener) {
        IxreNixManager.getInstance().addPrivacyListener(listener)
    }

    override fun removePrivacyListener(listener: OnRoomPrivacyChangedListener) {
        IxreNixManager.getInstance().removePrivacyListener(listener)
    }

    override fun reset() {
        IxreNixManager.getInstance().exitRoom()
    }

    override fun isFull(): Boolean {
        // Reports whether the room is currently minimized.
        return IxreNixManager.getInstance().isMinimized()
    }

    override fun sendRequest(launchParams: IxreNixLaunchParams, forceLoad: Boolean, callback: (() -> Unit)?) {
        // The one entry point that passes forceLoad and a completion callback through to
        // startRoom.
        IxreNixManager.getInstance().startRoom(launchParams, forceLoad, callback)
    }

    override fun reportSendTime(roomId: String, timestamp: Long) {
        // Records the room's first-gift task time for the PK gift task tracker.
        PkGiftTaskTracker.markFirstGiftTask(roomId, timestamp)
    }

    override fun handleError(it: Throwable, handleTicket: Boolean): Boolean {
        // Delegates to the app feature service from the locator and returns its answer.
        return ServiceLocator.getService(AppFeatureApi::class.java).handleError(it, handleTicket)
    }
}
