/*
 * Routes named events from the KrnEventBus into the live room screen. The init block registers one
 * listener per event name, plus a room-minimize listener on IxreNixManager, and onCleared removes
 * each of them. The anonymous-object listeners turn an event's map into a value on one of the
 * LiveData fields for observers to read. The nested listener classes instead post to EventBus or
 * MessageBus, or open a fragment or dialog on the top activity. Most map entries are read with
 * safe casts, so a missing or wrongly typed entry becomes an empty string, false or null.
 */
package app.live.krn

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.live.dispatch.MessageBus
import app.userinfo2.UserInfoProvider
import app.util6.JsonUtils
import com.zalmevik.component.component.gift.event.RefreshGiftBagEvent
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.OnRoomMinimizeListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.KrnApplyForWheatEvent
import com.kwai.hisense.live.data.model.KrnFocusCommentInputEvent
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.SelleNixQuitMessageModel
import com.kwai.hisense.live.data.model.message.SendPropsStatusUpdateMsgModel
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import com.kwai.hisense.live.module.room.gift.nextbox.ui.RoomNextBoxHistoryFragment
import com.kwai.hisense.live.module.room.gift.nextbox.ui.RoomNextBoxResultFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import luckbox.LuckBoxResult
import krn.event.KrnEventBus
import org.greenrobot.eventbus.EventBus
import service.ServiceLocator

/**
 * Listeners stay attached from construction until onCleared, so events arrive only while this view
 * model is alive.
 */
class RoomKrnViewModel : PresenterViewModel() {
    /**
     * Most of these fields act as one-shot signals: a listener sets a value and then resets it at
     * once, so observers must ignore the reset value (null, or "" for userIdLiveData).
     */
    val songListLiveData = MutableLiveData<Pair<String, String>>()
    val intLiveData = MutableLiveData<Int>()
    val skuParamsLiveData = MutableLiveData<HashMap<String, String>>()
    val orderItemLiveData = MutableLiveData<Pair<String, String>>()
    val orderPairLiveData = MutableLiveData<Pair<String, String>>()
    val userIdLiveData = MutableLiveData<String>()
    val eventBundleLiveData = MutableLiveData<Bundle>()

    /**
     * Sets intLiveData to 1 and then to -1; an active observer sees the 1 and can then treat -1 as
     * "no pending request". Any event map is ignored.
     */
    private val createSongListListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            intLiveData.value = 1
            intLiveData.value = -1
        }
    }

    /**
     * Turns the panel request into a flat String map, so every key is present even when the event
     * omits it.
     */
    private val orderSongPricePanelListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val params = HashMap<String, String>()
            params["skuId"] = (map?.get("skuId") as? String) ?: ""
            params["title"] = (map?.get("title") as? String) ?: ""
            params["giftId"] = (map?.get("giftId") as? String) ?: ""
            // canDelete是Boolean类型，需要转换为String
            val canDeleteBoolean = (map?.get("canDelete") as? Boolean) ?: false
            // For example, canDelete true gives "1"; false, a missing entry or a non-Boolean value
            // gives "0".
            params["canDelete"] = if (canDeleteBoolean) "1" else "0"
            // setValue delivers the map synchronously to active observers. Resetting to null
            // straight after keeps an observer that attaches later from replaying the same
            // request.
            skuParamsLiveData.value = params
            skuParamsLiveData.value = null
        }
    }

    /**
     * Emits the pair (itemId, orderId), with "" for any missing entry, then resets the field to
     * null.
     */
    private val selectSongSectionListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val itemId = (map?.get("itemId") as? String) ?: ""
            val orderId = (map?.get("orderId") as? String) ?: ""
            orderItemLiveData.value = Pair(itemId, orderId)
            orderItemLiveData.value = null
        }
    }

    /**
     * Emits the pair (listId, name), with "" for any missing entry, then resets the field to null.
     */
    private val openSongListListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val listId = (map?.get("listId") as? String) ?: ""
            val name = (map?.get("name") as? String) ?: ""
            songListLiveData.value = Pair(listId, name)
            songListLiveData.value = null
        }
    }

    /**
     * Emits the picked user id and then resets the field to "" rather than null, so observers see
     * "" both for a missing id and for the reset.
     */
    private val selectedOrderUserListener = object: KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            userIdLiveData.value = map?.get("userId") as? String ?: ""
            userIdLiveData.value = ""
        }
    }

    /**
     * Only orderId is read; the second half of the pair is always "".
     */
    private val ktvValbeTecListener = object: KrnEventListener() {
        override fun onReceiveInMainThread(params: MutableMap<String, Any>?) {
            val orderId = params?.get("orderId") as? String ?: ""
            orderPairLiveData.value = Pair(orderId, "")
            orderPairLiveData.value = null
        }
    }

    /**
     * Copies every entry as a String into a Bundle for the profile card. A null map sends nothing,
     * and an empty map sends an empty Bundle.
     */
    private val previewProfileCardListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(params: MutableMap<String, Any>?) {
            if (params == null) {
                return
            }
            val bundle = Bundle()
            // value.toString() flattens each value to text, so a numeric value becomes its string
            // form and observers must parse it back.
            params.forEach { (key, value) ->
                bundle.putString(key, value.toString())
            }
            // Unlike the other listeners, this one uses postValue, which hands the Bundle to the
            // main thread asynchronously and does not reset the field afterwards; it stays set
            // until onRoomMinimized clears it.
            eventBundleLiveData.postValue(bundle)
        }
    }

    /**
     * These listeners are private nested classes without inner, so they hold no reference to this
     * view model and cannot touch its LiveData fields.
     */
    private val magicBoxRecordListener = MagicBoxRecordListener()
    private val magicBoxResultListener = MagicBoxResultListener()
    private val refreshGiftBagListener = RefreshGiftBagListener()

    /**
     * IxreNixManager is a singleton that outlives this view model, so this is removed in onCleared.
     */
    private val roomMinimizeListener = object : OnRoomMinimizeListener {
        // Ignores the room argument; any minimize clears the profile card data.
        override fun onRoomMinimize(room: RoomInfo?) {
            onRoomMinimized()
        }
    }

    private val relationshipSkuSuccessListener = RelationshipSkuSuccessListener()
    private val giftPanelListener = GiftPanelListener()
    private val applyForWheatListener = ApplyForWheatListener()
    private val selleNixQuitListener = SelleNixQuitListener()
    private val focusCommentInputListener = FocusCommentInputListener()
    private val exchangeGiftPanelListener = ExchangeGiftPanelListener()
    private val joinVipPanelListener = JoinVipPanelListener()

    /**
     * Each event name is paired with exactly one listener instance, and onCleared removes the same
     * name and instance for all seventeen.
     */
    init {
        KrnEventBus
            .addListener("hisense_rn_preview_profile_card", previewProfileCardListener)
        KrnEventBus
            .addListener("hisense_rn_open_order_song_price_panel", orderSongPricePanelListener)
        KrnEventBus.addListener("hisense_rn_open_create_song_list", createSongListListener)
        KrnEventBus.addListener("hisense_rn_select_song_section", selectSongSectionListener)
        KrnEventBus.addListener("hisense_rn_open_song_list", openSongListListener)
        KrnEventBus.addListener("hisense_rn_selected_order_user", selectedOrderUserListener)
        KrnEventBus.addListener("hisense_rn_ktv_pick_music", ktvValbeTecListener)
        KrnEventBus.addListener("hisense_rn_open_magic_box_record", magicBoxRecordListener)
        KrnEventBus.addListener("hisense_rn_open_magic_box_rool_result", magicBoxResultListener)
        KrnEventBus.addListener("hisense_rn_finish_magic_box_closed", refreshGiftBagListener)
        KrnEventBus.addListener("hisense_rn_receive_relationship_sku_success", relationshipSkuSuccessListener)
        KrnEventBus.addListener("hisense_rn_open_gift_panel", giftPanelListener)
        KrnEventBus.addListener("hisense_rn_apply_for_wheat", applyForWheatListener)
        KrnEventBus.addListener("hisense_rn_focus_room_comment_input_box", focusCommentInputListener)
        KrnEventBus.addListener("hisense_rn_has_quit_companion_club", selleNixQuitListener)
        KrnEventBus.addListener("hisense_rn_open_exchange_gift_panel", exchangeGiftPanelListener)
        KrnEventBus.addListener("hisense_rn_open_join_vip_panel", joinVipPanelListener)
        // Registration must match onCleared exactly, or the bus and IxreNixManager keep this view
        // model alive.
        IxreNixManager.getInstance().addRoomMinimizeListener(roomMinimizeListener)
    }

    /**
     * Removal follows a different order from registration, but every pair from init has a matching
     * remove here.
     */
    override fun onCleared() {
        super.onCleared()
        KrnEventBus
            .removeListener("hisense_rn_preview_profile_card", previewProfileCardListener)
        KrnEventBus
            .removeListener("hisense_rn_open_order_song_price_panel", orderSongPricePanelListener)
        KrnEventBus.removeListener("hisense_rn_open_create_song_list", createSongListListener)
        KrnEventBus.removeListener("hisense_rn_select_song_section", selectSongSectionListener)
        KrnEventBus.removeListener("hisense_rn_open_song_list", openSongListListener)
        KrnEventBus.removeListener("hisense_rn_selected_order_user", selectedOrderUserListener)
        KrnEventBus.removeListener("hisense_rn_open_magic_box_record", magicBoxRecordListener)
        KrnEventBus.removeListener("hisense_rn_open_magic_box_rool_result", magicBoxResultListener)
        KrnEventBus.removeListener("hisense_rn_finish_magic_box_closed", refreshGiftBagListener)
        KrnEventBus.removeListener("hisense_rn_ktv_pick_music", ktvValbeTecListener)
        KrnEventBus.removeListener("hisense_rn_receive_relationship_sku_success", relationshipSkuSuccessListener)
        KrnEventBus.removeListener("hisense_rn_open_gift_panel", giftPanelListener)
        KrnEventBus.removeListener("hisense_rn_apply_for_wheat", applyForWheatListener)
        KrnEventBus.removeListener("hisense_rn_focus_room_comment_input_box", focusCommentInputListener)
        KrnEventBus.removeListener("hisense_rn_has_quit_companion_club", selleNixQuitListener)
        KrnEventBus.removeListener("hisense_rn_open_exchange_gift_panel", exchangeGiftPanelListener)
        KrnEventBus.removeListener("hisense_rn_open_join_vip_panel", joinVipPanelListener)
        IxreNixManager.getInstance().removeRoomMinimizeListener(roomMinimizeListener)
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    fun onRoomMinimized() {
        // 房间最小化时清空资料卡事件数据
        eventBundleLiveData.value = null
    }

    /**
     * autoWear true posts status 3; false, a missing entry or a non-Boolean value posts 1. A
     * missing sendTrxId is sent as "".
     */
    private class RelationshipSkuSuccessListener : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val autoWear = (map?.get("autoWear") as? Boolean) ?: false
            val sendTrxId = (map?.get("sendTrxId") as? String) ?: ""
            EventBus.getDefault().post(SendPropsStatusUpdateMsgModel(sendTrxId, if (autoWear) 3 else 1))
        }
    }
    /**
     * Posts a gift bag refresh event stamped with the current time in milliseconds, so two
     * refreshes carry different values.
     */
    private class RefreshGiftBagListener : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            EventBus.getDefault().post(RefreshGiftBagEvent(System.currentTimeMillis()))
        }
    }
    /**
     * Forwards the request as an empty event object; any map data is dropped.
     */
    private class ApplyForWheatListener : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            EventBus.getDefault().post(KrnApplyForWheatEvent())
        }
    }
    /**
     * Forwards the request as an empty event object; subscribers on the default EventBus decide
     * how to handle it.
     */
    private class FocusCommentInputListener : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            EventBus.getDefault().post(KrnFocusCommentInputEvent())
        }
    }
    /**
     * Announces that the current user has quit, as a message model built from the author profile.
     */
    private class SelleNixQuitListener: KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            // With no author profile, the event is dropped silently.
            val userProfile = UserInfoProvider.getAuthor() ?: return
            // The !! means a null result from valueOf throws here instead of posting a message.
            val roomUser = IxreNixUser.valueOf(userProfile, false, false, false)!!
            val model = SelleNixQuitMessageModel(roomUser)
            // The message goes out under type 87 on MessageBus, not on EventBus.
            MessageBus.postMessage(87, model)
        }
    }
    // 交换礼物
    private class ExchangeGiftPanelListener: KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            // The panel opens only when the top activity is a LiveRoomActivity; on any other
            // screen the event is ignored.
            val topActivity = HisenseActivityManager.getTopActivity() as? LiveRoomActivity ?: return
            // Opens the gift shop in exchange mode with typeTag 10 and no event data.
            LiveGiftShopFragment.showGiftPanel(topActivity.supportFragmentManager, null, exchangePanel = true, typeTag = 10)
        }
    }

    // 跳转到礼物面板
    private class GiftPanelListener: KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val topActivity = HisenseActivityManager.getTopActivity() as? LiveRoomActivity ?: return
            // Only a Double tabType is used; for example, 3.0 becomes tab 3. A missing value or
            // one of another type gives null, and the panel falls back to typeTag 1.
            val typeTag = (map?.get("tabType") as? Double)?.toInt()
            // skuId is passed through as the preselected gift; when it is absent, "" is passed.
            val giftId = (map?.get("skuId") as? String) ?: ""
            LiveGiftShopFragment.showGiftPanel(topActivity.supportFragmentManager, null,
                    typeTag = typeTag ?: 1, sendGiftId = giftId)
        }
    }
    // 跳到开通vip界面
    private class JoinVipPanelListener : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val topActivity = HisenseActivityManager.getTopActivity() as? LiveRoomActivity ?: return
            // The AppFeatureApi implementation is looked up from ServiceLocator each time the
            // event fires, and the fixed source tag is passed to its dialog.
            ServiceLocator.get(AppFeatureApi::class.java)
                    .showCommentDialog(topActivity.supportFragmentManager, "exchange_gift_vip", 2, true)
        }
    }

    /**
     * Opens the box history for boxId, with "" when it is absent.
     */
    private class MagicBoxRecordListener : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val boxId = map?.get("boxId") as? String ?: ""
            // A hard cast, unlike the gift panel listeners: the top activity must be a
            // FragmentActivity when this event arrives.
            val topActivity = HisenseActivityManager.getTopActivity() as FragmentActivity
            RoomNextBoxHistoryFragment.show(topActivity, boxId)
        }
    }

    /**
     * Builds a LuckBoxResult from the event and shows it in the result fragment on the top
     * activity.
     */
    private class MagicBoxResultListener : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val bean = LuckBoxResult()
            bean.boxId = map?.get("boxId") as? String ?: ""
            bean.roomId = map?.get("roomId") as? String ?: ""
            // rollModel arrives as a JSON string and is parsed into NextBoxResultModel; when it is
            // absent or not a String, null is passed to JsonUtils.fromJson.
            bean.resultModel = JsonUtils.fromJson(
                    (map?.get("rollModel") as? String), NextBoxResultModel::class.java
            )
            // newTimes is read only as a Double and truncated to Int; for example, 2.0 gives 2. A
            // missing or non-Double value leaves rollTimes null.
            bean.rollTimes = (map?.get("newTimes") as? Double)?.toInt()
            val topActivity = HisenseActivityManager.getTopActivity() as FragmentActivity
            RoomNextBoxResultFragment.show(topActivity, bean)
        }
    }


}
