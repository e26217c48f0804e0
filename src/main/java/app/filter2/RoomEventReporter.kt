/*
 * Builds and sends the room's analytics events: each public method fills a fresh Android Bundle
 * from its arguments or from live state (IxreNixManager room data, UserInfoProvider, the headset
 * receiver, RecordModeController) and hands it to KanasReporter. Clicks mostly go through
 * reportOperationTask or reportOperationTaskWithParams, exposures through reportElementShow or
 * reportElementShowWithBundle, and on-mic duration, K-song duration and free gifts through
 * reportTaskOfType3. The one piece of shared state is startTime: markStartTime sets it, and
 * reportOnMikeDurationIfStarted turns it into a duration, clears it and passes the result to
 * reportOnMikeDuration on a background thread. A call to reportOnMikeDurationIfStarted without an
 * earlier markStartTime reports nothing. A few events also write a line through logKanasEvent, and
 * that happens only in debug mode.
 */
package app.filter2

import android.os.Bundle
import app.analytics.KanasReporter
import app.logging2.Logger2
import app.userinfo2.UserInfoProvider
import app.util8.ThreadUtils2
import com.zalmevik.component.feature.record.service.RecordOffsetHelper
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.hisense.live.component.controller.impl.arya.AudioQualityMode
import com.kwai.hisense.live.component.controller.impl.arya.RecordModeController
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.barrage.extension.isNotNull

/**
 * 房间内埋点上报。
 */
object RoomEventReporter {

    /**
     * Bundle key shared by every PK method; its value is "gift" when pkType is 1 and "vote" for
     * any other int, so 0, 2 or -1 all become "vote".
     */
    const val KEY_PK_TYPE = "pk_type"
    /**
     * Used only by logKanasEvent as the Logger2 tag; no Bundle carries it.
     */
    const val KANAS_LOG_TAG = "F15Kanas"
    /**
     * Starts each debug log line, before the event_type, page and element fields.
     */
    const val KANAS_LOG_PREFIX = "F15_KANAS"
    /**
     * Appears only in the debug log text as page=ROOM; no Bundle key carries it.
     */
    const val PAGE_ROOM = "ROOM"
    /**
     * Written as event_type in the debug log next to operation-task reports; the reporter call
     * itself does not take it.
     */
    const val TASK_EVENT_TYPE = "TASK_EVENT"
    /**
     * Written as event_type in the debug log next to element-show reports.
     */
    const val ELEMENT_SHOW_EVENT_TYPE = "ELEMENT_SHOW_EVENT"
    /**
     * Serves both as the Bundle key and in the log extra, so the logged key always matches the one
     * that is sent.
     */
    const val KEY_TAB_NAME = "tab_name"
    /**
     * Bundle key for reportSlideSwitch, reused in its log extra as switch_status=ON or
     * switch_status=OFF.
     */
    const val KEY_SWITCH_STATUS = "switch_status"
    /**
     * The fixed tab value sent by reportMoreOptionClick; no caller can supply another tab name
     * there.
     */
    const val TAB_NAME_FUNCTION_SETTING = "功能设置"

    /** 上麦开始时间（ms），未开始计时为 null */
    private var startTime: Long? = null

    /**
     * 上麦时长
     */
    @JvmStatic
    fun reportOnMikeDuration(durationMs: Long) {
        // Each report builds its own Bundle, so keys never carry over from one event to the next.
        val bundle = Bundle()
        bundle.putLong("duration", durationMs)
        // The llsid key is left out when the value is null or empty, so the event has no key
        // rather than an empty string; getInstance() is called again for each field, so every
        // value is a separate read.
        if (!IxreNixManager.getInstance().llsid.isNullOrEmpty()) {
            bundle.putString("llsid", IxreNixManager.getInstance().llsid)
        }
        // cid takes the manager's seatCount, the same source reportKSongDuration uses for its cid.
        bundle.putInt("cid", IxreNixManager.getInstance().seatCount)
        bundle.putInt("room_play_type", IxreNixManager.getInstance().roomPlayType)
        // Starts at 0; a null roomInfo makes each safe-call comparison false, so the flag stays 0
        // in that case.
        var isConnectWheat = 0
        // 排麦开启、场景类型为 6 且有演唱者时视为连麦
        if (IxreNixManager.getInstance().roomInfo?.enableMicQueue == true
            && IxreNixManager.getInstance().roomInfo?.sceneInfo?.type == 6
            && !IxreNixManager.getInstance().roomInfo?.singers.isNullOrEmpty()
        ) {
            isConnectWheat = 1
        }
        bundle.putInt("is_connect_wheat", isConnectWheat)
        // Sent as a type-3 task, the channel that reportKSongDuration and reportFreeGiftItem also
        // use, not as a click or an exposure.
        KanasReporter.reportTaskOfType3("ON_MIKE_DURATION", bundle)
    }

    /**
     * 自定义点击：事件名由调用方传入
     */
    fun reportCustomClick(reportName: String, clickArea: String) {
        // The caller chooses the event name, so only click_area is fixed by this method.
        val bundle = Bundle()
        bundle.putString("click_area", clickArea)
        KanasReporter.reportOperationTaskWithParams(reportName, bundle)
    }

    /**
     * 进场特效点击
     * effect_name：特效名
     * effect_user_id：特效所有人 id
     */
    fun reportEnterRoomEffect(effectName: String?, effectUserId: String) {
        val bundle = Bundle()
        // effectName may be null; Bundle.putString accepts null, so the key is still present with
        // a null value.
        bundle.putString("effect_name", effectName)
        bundle.putString("effect_user_id", effectUserId)
        KanasReporter.reportOperationTaskWithParams("ENTER_ROOM_EFFECT_ITEM", bundle)
    }

    /**
     * 进场特效曝光
     */
    fun reportEnterRoomEffectDown(effectName: String?, effectUserId: String) {
        val bundle = Bundle()
        bundle.putString("effect_name", effectName)
        bundle.putString("effect_user_id", effectUserId)
        // Uses the same event name as reportEnterRoomEffect with the same two keys; only the
        // reporter channel (element show instead of operation task) tells the exposure from the
        // click.
        KanasReporter.reportElementShowWithBundle("ENTER_ROOM_EFFECT_ITEM", bundle)
    }

    /** 基础事件曝光：仅事件名 */
    fun reportSimpleEvent(reportName: String) {
        // Sends no parameters at all, only the event name.
        KanasReporter.reportElementShow(reportName)
    }

    /** 房间卡片点击 */
    fun reportItemCardClick(feed: JalvoFenInfo, tab: Int = -1) {
        // With a null room both let-blocks are skipped, so author_id, room_create_id, item_id,
        // room_id and card_type are absent, public_status becomes "0" and room_play_type becomes
        // 0; a room without an owner drops only the two owner keys.
        val bundle = Bundle()
        feed.room?.owner?.let { owner ->
            bundle.putString("author_id", owner.userId)
            bundle.putString("room_create_id", owner.userId)
        }
        feed.room?.let { room ->
            bundle.putString("item_id", room.roomId)
            bundle.putString("room_id", room.roomId)
            bundle.putString("card_type", "room")
        }
        // feed.llsid is stored as it is, so a null llsid still yields the key, unlike
        // reportOnMikeDuration, which leaves out empty llsid.
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("data_type", feed.dataType)
        bundle.putInt("cid", feed.cid)
        bundle.putString("click_area", "card")
        // Sent as the strings "1" and "0", not as ints.
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        // privacyType is turned into a string; for example, privacyType 2 gives "2", and a missing
        // room or a null type gives "0".
        bundle.putString("public_status", (feed.room?.privacyType ?: 0).toString())
        bundle.putInt("room_play_type", feed.room?.sceneType ?: 0)
        // The default -1 means no tab key; 0 counts as a real tab, so tab = 0 sends tab=0 while
        // tab = -1 sends nothing.
        if (tab >= 0) bundle.putInt("tab", tab)
        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle)
    }

    /** 房间卡片曝光 */
    fun reportItemCardShow(feed: JalvoFenInfo, tab: Int = -1) {
        // Sends the same keys as reportItemCardClick except click_area, with the same null rules
        // for room and owner.
        val bundle = Bundle()
        feed.room?.owner?.let { owner ->
            bundle.putString("author_id", owner.userId)
            bundle.putString("room_create_id", owner.userId)
        }
        feed.room?.let { room ->
            bundle.putString("item_id", room.roomId)
            bundle.putString("room_id", room.roomId)
            bundle.putString("card_type", "room")
        }
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("data_type", feed.dataType)
        bundle.putInt("cid", feed.cid)
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        bundle.putString("public_status", (feed.room?.privacyType ?: 0).toString())
        bundle.putInt("room_play_type", feed.room?.sceneType ?: 0)
        if (tab >= 0) bundle.putInt("tab", tab)
        // Shares the ITEM_CARD event name with the click; only the show channel sets it apart.
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle)
    }

    /** 房间设置弹窗点击 */
    fun reportRoomSettingClick(buttonName: String) {
        val bundle = Bundle()
        // The button name is sent as click_area, not under a key of its own.
        bundle.putString("click_area", buttonName)
        KanasReporter.reportOperationTaskWithParams("ROOM_SETTING_POPUP", bundle)
    }

    /** 房间设置弹窗曝光 */
    fun reportRoomSettingPopupDismiss() {
        // Sends the popup name through reportElementShow with no Bundle.
        KanasReporter.reportElementShow("ROOM_SETTING_POPUP")
    }

    /** 用户卡片艾特点击 */
    fun reportUserCardAtButton(userType: String, userId: String) {
        val bundle = Bundle()
        bundle.putString("user_type", userType)
        bundle.putString("user_id", userId)
        KanasReporter.reportOperationTaskWithParams("ROOM_USER_CARD_AT_BUTTON", bundle)
    }

    /** 用户卡片更多按钮点击 */
    fun reportUserCardMoreButton(userType: String, isOnWheat: Int) {
        val bundle = Bundle()
        bundle.putString("user_type", userType)
        // isOnWheat is sent as an int exactly as passed; this method does not check its range.
        bundle.putInt("is_on_wheat", isOnWheat)
        KanasReporter.reportOperationTaskWithParams("ROOM_USER_CARD_DOT_MORE_BUTTON", bundle)
    }

    /** 房间入口点击 */
    fun reportRoomEntranceClick(entry: String?, jobId: String?, jalvoFenUser: FollowJalvoFenUser?) {
        val bundle = Bundle()
        // The entry value is the room_id only when jalvoFenUser is null. Otherwise the key is
        // overwritten below, because Bundle.putString replaces an existing key.
        bundle.putString("room_id", entry)
        // jobId goes under pos and may be null; this key is never overwritten by the user block
        // below.
        bundle.putString("pos", jobId)
        jalvoFenUser?.let { u ->
            bundle.putString("author_id", u.userId ?: "")
            bundle.putString("item_id", u.roomInfo?.roomId ?: "")
            bundle.putString("room_id", u.roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", u.roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", u.roomInfo?.sceneType ?: 0)
            bundle.putString("llsid", u.roomInfo?.llsid ?: "")
            // Example: a user whose roomInfo is null sends item_id "", room_id "", room_create_id
            // "", llsid "", room_play_type 0 and cid -1.
            bundle.putInt("cid", u.roomInfo?.cid ?: -1)
        }
        KanasReporter.reportOperationTaskWithParams("ROOM_ENTRANCE_BUTTON", bundle)
    }

    /** 用户卡片更多操作点击 */
    fun reportUserCardMoreOperate(area: String, userType: String) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        bundle.putString("user_type", userType)
        // Reports the same event name with the same two keys as reportUserCardOperateClick; only
        // the parameter order of the two methods differs.
        KanasReporter.reportOperationTaskWithParams("ROOM_USER_CARD_DOT_MORE_OPERATE_BUTTON", bundle)
    }

    /** 房间入口曝光 */
    fun reportRoomEntranceExpose(entry: String?, jobId: String?, jalvoFenUser: FollowJalvoFenUser?) {
        val bundle = Bundle()
        // The same overwrite rule as the click applies: with a non-null jalvoFenUser, room_id
        // comes from roomInfo, or is empty, and never from entry.
        bundle.putString("room_id", entry)
        // pos comes straight from jobId, as in the click variant.
        bundle.putString("pos", jobId)
        jalvoFenUser?.let { u ->
            bundle.putString("author_id", u.userId ?: "")
            bundle.putString("item_id", u.roomInfo?.roomId ?: "")
            bundle.putString("room_id", u.roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", u.roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", u.roomInfo?.sceneType ?: 0)
            bundle.putString("llsid", u.roomInfo?.llsid ?: "")
            bundle.putInt("cid", u.roomInfo?.cid ?: -1)
        }
        // Builds the same Bundle as reportRoomEntranceClick and differs only in using the
        // element-show channel.
        KanasReporter.reportElementShowWithBundle("ROOM_ENTRANCE_BUTTON", bundle)
    }

    /** 用户卡片下麦 */
    fun reportUserCardDownWheat(userType: String, wheatType: String) {
        val bundle = Bundle()
        bundle.putString("user_type", userType)
        bundle.putString("wheat_type", wheatType)
        KanasReporter.reportOperationTaskWithParams("ROOM_USER_CARD_DOWN_WHEAT_BUTTON", bundle)
    }

    /** 更多选项点击：tab_name=功能设置 */
    fun reportMoreOptionClick() {
        // The tab name is fixed, so the Bundle and the debug log always carry the same value.
        val tabName = TAB_NAME_FUNCTION_SETTING
        val bundle = Bundle()
        bundle.putString(KEY_TAB_NAME, tabName)
        KanasReporter.reportOperationTaskWithParams("MORE_OPTION", bundle)
        // Logged after the report is sent, with the extra written as key=value so that it matches
        // the Bundle entry.
        logKanasEvent(TASK_EVENT_TYPE, "MORE_OPTION", "$KEY_TAB_NAME=$tabName")
    }

    /** 用户卡片私信 */
    fun reportUserCardImButton(userType: String) {
        val bundle = Bundle()
        bundle.putString("user_type", userType)
        KanasReporter.reportOperationTaskWithParams("ROOM_USER_CARD_IM_BUTTON", bundle)
    }

    /** 功能设置曝光 */
    fun reportFunctionSettingShow() {
        KanasReporter.reportElementShow("FUNCTION_SETTING")
        // No extra is passed, so the log line ends at the element name with no trailing space.
        logKanasEvent(ELEMENT_SHOW_EVENT_TYPE, "FUNCTION_SETTING")
    }

    /** 搜索按钮点击 */
    fun reportSearchClick() {
        // Uses the reporter call that takes no Bundle; other methods pass an empty Bundle to
        // reportOperationTaskWithParams instead, and both forms appear in this object.
        KanasReporter.reportOperationTask("SEARCH_CLICK_BUTTON")
    }

    /** 免费礼物获得：gain_gift_user_id=当前用户 id */
    fun reportFreeGiftItem() {
        val bundle = Bundle()
        // The user id is read when the method runs, so it belongs to whoever is signed in at that
        // moment.
        bundle.putString("gain_gift_user_id", UserInfoProvider.getUserId())
        KanasReporter.reportTaskOfType3("FREE_GIFT_ITEM", bundle)
    }

    /** 二级tab点击 */
    fun reportSecondTabClick(tab: String) {
        val bundle = Bundle()
        bundle.putString("switch_to", tab)
        KanasReporter.reportOperationTaskWithParams("SECOND_TAB_BUTTON", bundle)
    }

    /** 比赛结果弹窗曝光 */
    fun reportGameOverRankPopup(gameType: String, activityId: String, roomId: String) {
        val bundle = Bundle()
        bundle.putString("game_type", gameType)
        bundle.putString("game_task_id", activityId)
        bundle.putString("room_id", roomId)
        KanasReporter.reportElementShowWithBundle("GAME_OVER_RANK_POPUP", bundle)
    }

    /** 点歌图标点击 */
    fun reportSelectSongClick() {
        // An empty Bundle is passed rather than using the no-Bundle overload.
        KanasReporter.reportOperationTaskWithParams("SELECT_SONG_BUTTON", Bundle())
    }

    /**
     * 礼物特效设置点击
     */
    fun reportGiftEffectSettings() {
        KanasReporter.reportOperationTask("GIFT_EFFECT_SETTINGS")
        logKanasEvent(TASK_EVENT_TYPE, "GIFT_EFFECT_SETTINGS")
    }

    /** 发评论按钮点击：有皮肤时附带皮肤信息 */
    fun reportSendCommentClick() {
        val bundle = Bundle()
        // The author is read at call time; skin keys are added only when the author exists and
        // skinUrl is non-empty, and skinId and skinName are not checked themselves, so either can
        // be null.
        val authorInfo = UserInfoProvider.getAuthor()
        if (authorInfo != null && !authorInfo.skinUrl.isNullOrEmpty()) {
            bundle.putString("skin_id", authorInfo.skinId)
            bundle.putString("skin_name", authorInfo.skinName)
        }
        // room_play_type is always added, even when there is no author or no skin.
        bundle.putInt("room_play_type", IxreNixManager.getInstance().roomPlayType)
        KanasReporter.reportOperationTaskWithParams("ROOM_SEND_COMMENT_BUTTON", bundle)
    }

    /** 抢唱按钮点击 */
    fun reportGrabWheatClick(activityId: String, roomId: String, albumId: String, resourceId: String, musicId: String) {
        val bundle = Bundle()
        // The parameter names map to other keys: activityId goes to game_task_id, albumId to
        // song_order_id and resourceId to subject_id; the exposure and join-game reports use the
        // same mapping.
        bundle.putString("game_task_id", activityId)
        bundle.putString("room_id", roomId)
        bundle.putString("song_order_id", albumId)
        bundle.putString("subject_id", resourceId)
        bundle.putString("music_id", musicId)
        KanasReporter.reportOperationTaskWithParams("GRAB_WHEAT_BUTTON", bundle)
    }

    /** 送游戏卡点击 */
    fun reportSendGameCard() {
        KanasReporter.reportOperationTaskWithParams("SEND_GAME_CARD", Bundle())
    }

    /** 抢唱按钮曝光 */
    fun reportGrabWheatExpose(activityId: String, roomId: String, albumId: String, resourceId: String, musicId: String) {
        val bundle = Bundle()
        bundle.putString("game_task_id", activityId)
        bundle.putString("room_id", roomId)
        bundle.putString("song_order_id", albumId)
        bundle.putString("subject_id", resourceId)
        bundle.putString("music_id", musicId)
        // Same five keys as the click under the same event name; only the show channel differs.
        KanasReporter.reportElementShowWithBundle("GRAB_WHEAT_BUTTON", bundle)
    }

    /** k歌未完成弹窗点击 */
    fun reportSingKtvUnfinishedClick(clickArea: String) {
        val bundle = Bundle()
        bundle.putString("click_area", clickArea)
        KanasReporter.reportOperationTaskWithParams("SING_KTV_UNFINISHED_POPUP", bundle)
    }

    /** k歌未完成弹窗曝光 */
    fun reportSingKtvUnfinishedExpose() {
        // An empty Bundle is sent with the show event.
        KanasReporter.reportElementShowWithBundle("SING_KTV_UNFINISHED_POPUP", Bundle())
    }

    /** 抢唱点歌card点击 */
    fun reportGrabWheatSongOrderClick(itemId: String) {
        val bundle = Bundle()
        // itemId is sent as item_id; the confirm report further down uses the same key for the
        // same card.
        bundle.putString("item_id", itemId)
        KanasReporter.reportOperationTaskWithParams("GRAB_WHEAT_SONG_ORDER_CARD", bundle)
    }

    /** 抢唱点歌card曝光 */
    fun reportGrabWheatSongOrderExpose(itemId: String) {
        val bundle = Bundle()
        bundle.putString("item_id", itemId)
        KanasReporter.reportElementShowWithBundle("GRAB_WHEAT_SONG_ORDER_CARD", bundle)
    }

    /** 房间内k歌时长 */
    fun reportKSongDuration(musicInfo: MusicInfo, duration: Long) {
        val bundle = Bundle()
        // musicInfo.id is stored as it is; no null or empty check is made here.
        bundle.putString("music_id", musicInfo.id)
        // The reported duration is kept within the song's own length (when that is known), so it
        // can differ from the raw duration passed in.
        bundle.putLong("duration", if (musicInfo.getDuration() > 0) duration.coerceIn(0L, musicInfo.getDuration()) else duration)
        // room_id is added only when the manager's roomId is non-empty, so a report taken outside
        // a room has no room_id key.
        if (IxreNixManager.getInstance().roomId.isNotEmpty()) {
            bundle.putString("room_id", IxreNixManager.getInstance().roomId)
        }
        // llsid follows the same rule as in reportOnMikeDuration: it is left out when null or
        // empty.
        if (!IxreNixManager.getInstance().llsid.isNullOrEmpty()) {
            bundle.putString("llsid", IxreNixManager.getInstance().llsid)
        }
        bundle.putInt("cid", IxreNixManager.getInstance().seatCount)
        bundle.putInt("room_play_type", IxreNixManager.getInstance().roomPlayType)
        bundle.putInt("session_id", IxreNixManager.getInstance().seatCount)
        KanasReporter.reportTaskOfType3("ROOM_K_SONG_DURATION_ITEM", bundle)
    }

    /** 挂起房间按钮点击 */
    fun reportHangRoomClick(area: String) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        KanasReporter.reportOperationTaskWithParams("HANG_ROOM_BUTTON", bundle)
    }

    /** 开关点击 */
    fun reportSlideSwitch(isOn: Boolean) {
        // The boolean becomes the strings "ON" and "OFF", which are used in both the Bundle and
        // the log.
        val status = if (isOn) "ON" else "OFF"
        val bundle = Bundle()
        bundle.putString(KEY_SWITCH_STATUS, status)
        KanasReporter.reportOperationTaskWithParams("SLIDE_SWITCH", bundle)
        // For example, isOn = true logs the extra switch_status=ON after the event is sent.
        logKanasEvent(TASK_EVENT_TYPE, "SLIDE_SWITCH", "$KEY_SWITCH_STATUS=$status")
    }

    /** 热门房间入口点击 */
    fun reportHotRoomEntranceClick() {
        KanasReporter.reportOperationTaskWithParams("HOT_ROOM_ENTRANCE_BUTTON", Bundle())
    }

    /** k歌结束弹窗点击 */
    fun reportKSongFinishPopup(area: String) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        KanasReporter.reportOperationTaskWithParams("K_SONG_FINISH_POPUP", bundle)
    }

    /** 切换游戏弹窗点击 */
    fun reportSwitchGamePopup(current: String, switchTo: String, clickArea: String) {
        val bundle = Bundle()
        // current names the game the user is leaving and switchTo the target; the exposure variant
        // sends the same two keys.
        bundle.putString("current_game", current)
        bundle.putString("switch_to", switchTo)
        bundle.putString("click_area", clickArea)
        KanasReporter.reportOperationTaskWithParams("SWITCH_GAME_POPUP", bundle)
    }

    /** 邀请上麦弹窗点击 */
    fun reportInviteMikeAcceptClick(area: String) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        KanasReporter.reportOperationTaskWithParams("INVITE_MIKE_ACCEPT_POPUP", bundle)
    }

    /** 邀请上麦弹窗曝光 */
    fun reportInviteMikeAcceptExpose() {
        KanasReporter.reportElementShowWithBundle("INVITE_MIKE_ACCEPT_POPUP", Bundle())
    }

    /** 切换游戏弹窗曝光 */
    fun reportSwitchGamePopupExpose(current: String, switchTo: String) {
        val bundle = Bundle()
        bundle.putString("current_game", current)
        bundle.putString("switch_to", switchTo)
        KanasReporter.reportElementShowWithBundle("SWITCH_GAME_POPUP", bundle)
    }

    /** 参与比赛点击 */
    fun reportJoinGameClick(activityId: String, roomId: String, albumId: String, resourceId: String) {
        val bundle = Bundle()
        bundle.putString("game_task_id", activityId)
        bundle.putString("room_id", roomId)
        bundle.putString("song_order_id", albumId)
        bundle.putString("subject_id", resourceId)
        KanasReporter.reportOperationTaskWithParams("JOIN_GAME_BUTTON", bundle)
    }

    /** 切换房间类型点击 */
    fun reportSwitchRoomType(buttonName: String, currentRoomType: Int?, switchRoomType: Int) {
        val bundle = Bundle()
        bundle.putString("button_name", buttonName)
        // currentRoomType is nullable, and Int?.toString() gives the text "null" for a null value,
        // so the key always holds a string.
        bundle.putString("current_room_type", currentRoomType.toString())
        // switchRoomType is non-null, so it is always sent as its decimal text.
        bundle.putString("switch_room_type", switchRoomType.toString())
        KanasReporter.reportOperationTaskWithParams("SWITCH_ROOM_TYPE_BUTTON", bundle)
    }

    /** 参与比赛曝光 */
    fun reportJoinGameExpose(activityId: String, roomId: String, albumId: String, resourceId: String) {
        val bundle = Bundle()
        bundle.putString("game_task_id", activityId)
        bundle.putString("room_id", roomId)
        bundle.putString("song_order_id", albumId)
        bundle.putString("subject_id", resourceId)
        KanasReporter.reportElementShowWithBundle("JOIN_GAME_BUTTON", bundle)
    }

    /** 一级tab点击 */
    fun reportSwitchTabType(tab: String) {
        val bundle = Bundle()
        bundle.putString("switch_to", tab)
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle)
    }

    /** 自动消息按钮点击 */
    fun reportAutoMessageClick(type: String, musicId: String?) {
        val bundle = Bundle()
        bundle.putString("button_type", type)
        // music_id is left out for a null or empty musicId, so the key's presence depends on the
        // argument.
        if (!musicId.isNullOrEmpty()) bundle.putString("music_id", musicId)
        KanasReporter.reportOperationTaskWithParams("AUTO_MESSAGE_BUTTON", bundle)
    }

    /** 快捷回礼点击 */
    fun reportQuickBackGiftClick(type: String, userIds: List<String>?, status: String?) {
        val bundle = Bundle()
        bundle.putString("button_type", type)
        // A null list becomes an empty array, so back_user_id is always present.
        bundle.putStringArray("back_user_id", userIds?.toTypedArray() ?: arrayOf())
        // Example: status null or "" sends "0", while status "1" or any other non-empty text is
        // sent as it is.
        bundle.putString("is_set_gift", if (status.isNullOrEmpty()) "0" else status)
        KanasReporter.reportOperationTaskWithParams("QUICK_BACK_GIFT_BUTTON", bundle)
    }

    /** 自动消息按钮曝光 */
    fun reportAutoMessageExpose(type: String, musicId: String?) {
        val bundle = Bundle()
        bundle.putString("button_type", type)
        if (!musicId.isNullOrEmpty()) bundle.putString("music_id", musicId)
        // Same keys and music_id rule as the click; only the show channel differs.
        KanasReporter.reportElementShowWithBundle("AUTO_MESSAGE_BUTTON", bundle)
    }

    /** 快捷回礼曝光 */
    fun reportQuickBackGiftExpose(type: String, userIds: List<String>?, status: String?) {
        val bundle = Bundle()
        bundle.putString("button_type", type)
        bundle.putStringArray("back_user_id", userIds?.toTypedArray() ?: arrayOf())
        bundle.putString("is_set_gift", if (status.isNullOrEmpty()) "0" else status)
        // Mirrors the click's Bundle, including the empty-array and "0" defaults.
        KanasReporter.reportElementShowWithBundle("QUICK_BACK_GIFT_BUTTON", bundle)
    }

    /** 麦克风按钮点击 */
    fun reportMikeButtonClick(status: String) {
        val bundle = Bundle()
        bundle.putString("mike_status", status)
        // room_play_type is read from the manager when the click is reported.
        bundle.putInt("room_play_type", IxreNixManager.getInstance().roomPlayType)
        KanasReporter.reportOperationTaskWithParams("MIKE_BUTTON", bundle)
    }

    /** 调音按钮点击 */
    fun reportTuneButtonClick() {
        KanasReporter.reportOperationTask("TUNE_BUTTON")
    }

    /** 上麦模式图标点击 */
    fun reportMikeModeButtonClick() {
        KanasReporter.reportOperationTaskWithParams("MIKE_MODE_BUTTON", Bundle())
    }

    /** 置顶歌曲点击 */
    fun reportOrderSongTopClick() {
        KanasReporter.reportOperationTask("ORDER_SONG_TOP_BUTTON")
    }

    /** 已开始计时则在后台线程上报上麦时长，并清除开始时间 */
    fun reportOnMikeDurationIfStarted() {
        if (startTime != null) {
            // Wall-clock milliseconds. Example: marked at 1000000 and called at 1090000 gives
            // 90000, which is then reported.
            val duration = System.currentTimeMillis() - startTime!!
            // Cleared before the report is queued, so each markStartTime yields at most one report
            // and a repeat call does nothing until the next mark.
            startTime = null
            // A zero or negative gap, such as a second call in the same millisecond or a clock
            // moved backwards, is dropped without a report.
            if (duration > 0L) {
                // The task reads IxreNixManager when it runs, not when this method is called. If the
                // user has already left or switched rooms by then, the room fields describe that
                // later state.
                ThreadUtils2.execute { reportOnMikeDuration(duration) }
            }
        }
    }

    /** 标记开始计时 */
    fun markStartTime() {
        // Overwrites any earlier start that was never reported, so the next duration counts only
        // from this call.
        startTime = System.currentTimeMillis()
    }

    /** 麦位弹窗选择上麦模式 */
    fun reportRoomWheatPopupClick(mode: String) {
        val bundle = Bundle()
        bundle.putString("mode_type", mode)
        KanasReporter.reportOperationTaskWithParams("ROOM_WHEAT_POPUP_BUTTON", bundle)
    }

    /** 关注按钮点击 */
    fun reportFollowClick(authorId: String, pos: String, isFollow: Boolean = true) {
        val bundle = Bundle()
        bundle.putString("author_id", authorId)
        bundle.putString("pos", pos)
        // isFollow defaults to true, so a caller that leaves it out reports "follow".
        bundle.putString("is_follow", if (isFollow) "follow" else "unfollow")
        bundle.putInt("room_play_type", IxreNixManager.getInstance().roomPlayType)
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle)
    }

    /** 我的房间按钮点击 */
    fun reportMyRoomClick(text: String) {
        val bundle = Bundle()
        // The caller's text is stored as it is under the key text.
        bundle.putString("text", text)
        KanasReporter.reportOperationTaskWithParams("MY_ROOM_BUTTON", bundle)
    }

    /** 当前用户在房间内的身份 code：嘉宾 "1"、房主 "2"，其余为 "0" */
    fun getUserRoleCode(): String {
        // A guest on the mic reports "1", the room owner "2".
        return if (IxreNixManager.getInstance().userRole == IxreNixUserRole.GUEST) "1"
        else if (IxreNixManager.getInstance().userRole == IxreNixUserRole.OWNER) "2"
        else "0"
    }

    /** 我的房间按钮曝光 */
    fun reportMyRoomExpose(text: String) {
        val bundle = Bundle()
        bundle.putString("text", text)
        // Same single key as the click, on the show channel.
        KanasReporter.reportElementShowWithBundle("MY_ROOM_BUTTON", bundle)
    }

    /** 用户卡片更多操作点击 */
    fun reportUserCardOperateClick(userType: String, clickArea: String) {
        val bundle = Bundle()
        bundle.putString("user_type", userType)
        bundle.putString("click_area", clickArea)
        // Same event name and keys as reportUserCardMoreOperate, so the two methods produce events
        // that cannot be told apart.
        KanasReporter.reportOperationTaskWithParams("ROOM_USER_CARD_DOT_MORE_OPERATE_BUTTON", bundle)
    }

    /** 仅在调试模式下输出埋点日志 */
    private fun logKanasEvent(eventType: String, element: String, extra: String = "") {
        // Returns before any string is built, so outside debug mode the call costs only this
        // check.
        if (!Logger2.isDebugMode()) {
            return
        }
        // The leading space is added only with a non-empty extra, which keeps extra-less lines
        // free of trailing whitespace.
        val suffix = if (extra.isEmpty()) "" else " $extra"
        // Example output: F15_KANAS event_type=TASK_EVENT page=ROOM element=SLIDE_SWITCH
        // switch_status=OFF.
        Logger2.log(KANAS_LOG_TAG, "$KANAS_LOG_PREFIX event_type=$eventType page=$PAGE_ROOM element=$element$suffix")
    }

    /** 切歌按钮点击 */
    fun reportOrderSongCutClick() {
        KanasReporter.reportOperationTask("ORDER_SONG_CUT_BUTTON")
    }

    /** 人声滑块点击 */
    fun reportVocalSlideClick() {
        val bundle = Bundle()
        // pos is always the fixed value "room" here, not taken from the caller.
        bundle.putString("pos", "room")
        KanasReporter.reportOperationTaskWithParams("VOCAL_SLIDE_BUTTON", bundle)
    }

    /** PK投票创建点击 */
    fun reportPkVoteCreateClick(duration: Int, total: Int, pkType: Int) {
        val bundle = Bundle()
        bundle.putInt("duration", duration)
        bundle.putInt("total", total)
        // Example: pkType 1 sends "gift", pkType 2 sends "vote"; duration and total are sent as
        // ints without checks.
        bundle.putString(KEY_PK_TYPE, if (pkType == 1) "gift" else "vote")
        KanasReporter.reportOperationTaskWithParams("PK_VOTE_CREATE_BUTTON", bundle)
    }

    /** PK投票面板弹窗点击 */
    fun reportPkVotePanelPopup(userRole: String, area: String, pkType: Int) {
        val bundle = Bundle()
        // userRole is the caller's string; getUserRoleCode is one possible source of such a value
        // but is not called here.
        bundle.putString("user_role", userRole)
        bundle.putString("click_area", area)
        bundle.putString(KEY_PK_TYPE, if (pkType == 1) "gift" else "vote")
        KanasReporter.reportOperationTaskWithParams("PK_VOTE_PANEL_POPUP", bundle)
    }

    /** PK投票面板曝光 */
    fun reportPkVotePanelPopupExpose(userRole: String, pkType: Int) {
        val bundle = Bundle()
        bundle.putString("user_role", userRole)
        bundle.putString(KEY_PK_TYPE, if (pkType == 1) "gift" else "vote")
        KanasReporter.reportElementShowWithBundle("PK_VOTE_PANEL_POPUP", bundle)
    }

    /** PK结果弹窗曝光 */
    fun reportPkResultPopupExpose(pkType: Int) {
        val bundle = Bundle()
        bundle.putString(KEY_PK_TYPE, if (pkType == 1) "gift" else "vote")
        KanasReporter.reportElementShowWithBundle("PK_RESULT_POPUP", bundle)
    }

    /** PK关闭拦截弹窗点击 */
    fun reportPkCloseBlockPopupClick(
        area: String,
        pkType: Int,
        status: String
    ) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        bundle.putString(KEY_PK_TYPE, if (pkType == 1) "gift" else "vote")
        // The status argument is sent under the key popup_type.
        bundle.putString("popup_type", status)
        KanasReporter.reportOperationTaskWithParams("PK_CLOSE_BLOCK_POPUP", bundle)
    }

    /** PK关闭拦截弹窗曝光 */
    fun reportPkCloseBlockPopupExpose(pkType: Int, status: String) {
        val bundle = Bundle()
        bundle.putString(KEY_PK_TYPE, if (pkType == 1) "gift" else "vote")
        // Same pk_type and popup_type keys as the click, without click_area.
        bundle.putString("popup_type", status)
        KanasReporter.reportElementShowWithBundle("PK_CLOSE_BLOCK_POPUP", bundle)
    }

    /** 伴奏资源下载失败-重试按钮点击 */
    fun reportAccSourceRetryClick() {
        KanasReporter.reportOperationTaskWithParams("ACC_SOURCE_DOWNLOAD_RETRY_BUTTON", Bundle())
    }

    /** 伴奏卡片点击 */
    fun reportAccCardClick(llsid: String?, cid: String?, musicId: String) {
        val bundle = Bundle()
        bundle.putString("llsid", llsid)
        // Here cid is a nullable string, while other reports put cid as an int; null llsid or cid
        // values are stored as nulls.
        bundle.putString("cid", cid)
        bundle.putString("music_id", musicId)
        KanasReporter.reportOperationTaskWithParams("ACC_CARD", bundle)
    }

    /** 伴奏卡片曝光 */
    fun reportAccCardExpose(llsid: String?, cid: String?, musicId: String) {
        val bundle = Bundle()
        bundle.putString("llsid", llsid)
        bundle.putString("cid", cid)
        bundle.putString("music_id", musicId)
        // Same three keys as the click, sent on the show channel.
        KanasReporter.reportElementShowWithBundle("ACC_CARD", bundle)
    }

    /** 伴奏滑块点击 */
    fun reportAccSliderClick() {
        KanasReporter.reportOperationTask("ACC_SLIDER_BUTTON")
    }

    /** 公告按钮点击 */
    fun reportAnnouncementClick() {
        KanasReporter.reportOperationTaskWithParams("ANNOUNCEMENT_BUTTON", Bundle())
    }

    /** 申请点歌弹窗点击 */
    fun reportApplyOrderSongPopupClick(area: String) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        // The click area is the only parameter; the exposure sends none.
        KanasReporter.reportOperationTaskWithParams("APPLY_ORDER_SONG_POPUP", bundle)
    }

    /** 申请点歌弹窗曝光 */
    fun reportApplyOrderSongPopupExpose() {
        KanasReporter.reportElementShow("APPLY_ORDER_SONG_POPUP")
    }

    /** 私信入口点击 */
    fun reportPrivateImEntranceClick() {
        KanasReporter.reportOperationTask("PRIVATE_IM_ENTRANCE_BUTTON")
    }

    /** 组队房间卡片点击 */
    fun reportCompanionTeamRoomCardClick(feed: JalvoFenInfo, tab: Int = -1) {
        val bundle = Bundle()
        // Builds the same Bundle as reportItemCardClick, with the same rules for null room, null
        // owner and tab below 0; only the event name differs.
        feed.room?.owner?.let { owner ->
            bundle.putString("author_id", owner.userId)
            bundle.putString("room_create_id", owner.userId)
        }
        feed.room?.let { room ->
            bundle.putString("item_id", room.roomId)
            bundle.putString("room_id", room.roomId)
            bundle.putString("card_type", "room")
        }
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("data_type", feed.dataType)
        bundle.putInt("cid", feed.cid)
        bundle.putString("click_area", "card")
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        bundle.putString("public_status", (feed.room?.privacyType ?: 0).toString())
        bundle.putInt("room_play_type", feed.room?.sceneType ?: 0)
        if (tab >= 0) bundle.putInt("tab", tab)
        KanasReporter.reportOperationTaskWithParams("COMPANION_TEAM_ROOM_CARD", bundle)
    }

    /** 音质模式选择点击 */
    fun reportSoundStylePopupClick(mode: Int) {
        val bundle = Bundle()
        bundle.putString(
            "mode_status",
            if (mode == AudioQualityMode.MIN_DELAY.value) "畅聊模式" else "高音质模式"
        )
        KanasReporter.reportOperationTaskWithParams("SOUND_STYLE_POPUP_BUTTON", bundle)
    }

    /** 快捷评论点击 */
    fun reportQuickCommentClick(pos: String, content: String) {
        val bundle = Bundle()
        bundle.putString("pos", pos)
        // The comment text is sent as given, with no length limit applied here.
        bundle.putString("comment_text", content)
        // room_play_type is read at report time from the manager.
        bundle.putInt("room_play_type", IxreNixManager.getInstance().roomPlayType)
        KanasReporter.reportOperationTaskWithParams("QUICK_COMMENT_BUTTON", bundle)
    }

    /** 组队房间卡片曝光 */
    fun reportCompanionTeamRoomCardShow(feed: JalvoFenInfo, tab: Int = -1) {
        // Same keys and null rules as reportItemCardShow, under the companion-team event name.
        val bundle = Bundle()
        feed.room?.owner?.let { owner ->
            bundle.putString("author_id", owner.userId)
            bundle.putString("room_create_id", owner.userId)
        }
        feed.room?.let { room ->
            bundle.putString("item_id", room.roomId)
            bundle.putString("room_id", room.roomId)
            bundle.putString("card_type", "room")
        }
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("data_type", feed.dataType)
        bundle.putInt("cid", feed.cid)
        bundle.putString("is_hot_label", if (feed.isHot()) "1" else "0")
        bundle.putString("public_status", (feed.room?.privacyType ?: 0).toString())
        bundle.putInt("room_play_type", feed.room?.sceneType ?: 0)
        if (tab >= 0) bundle.putInt("tab", tab)
        KanasReporter.reportElementShowWithBundle("COMPANION_TEAM_ROOM_CARD", bundle)
    }

    /** 取消房管点击 */
    fun reportLiftRoomManagerClick() {
        KanasReporter.reportOperationTask("LIFT_ROOM_MANAGER_BUTTON")
    }

    /** 混响预设点击 */
    fun reportReverbPreset(name: String) {
        val bundle = Bundle()
        // The preset name is sent under reverb_name.
        bundle.putString("reverb_name", name)
        KanasReporter.reportOperationTaskWithParams("REVERB_PRESET", bundle)
    }

    /** 组队tab点击 */
    fun reportCompanionTeamTabClick() {
        KanasReporter.reportOperationTaskWithParams("COMPANION_TEAM_TAB", Bundle())
    }

    /** 房间等级按钮点击 */
    fun reportRoomLevelButtonClick() {
        KanasReporter.reportOperationTaskWithParams("ROOM_LEVEL_BUTTON", Bundle())
    }

    /** 抢唱点歌确认点击 */
    fun reportConfirmGrabWheatSongOrderClick(itemId: String) {
        val bundle = Bundle()
        // Same item_id key as the grab-wheat song-order card, so the card and its confirm can
        // share an id.
        bundle.putString("item_id", itemId)
        KanasReporter.reportOperationTaskWithParams("CONFIRM_GRAB_WHEAT_SONG_ORDER_BUTTON", bundle)
    }

    /** 房间等级弹窗点击：action 为空时传 "无" */
    fun reportRoomLevelPopupClick(action: String, area: String) {
        val bundle = Bundle()
        // An empty action is replaced with a fixed placeholder, so the type key is never empty.
        bundle.putString("type", if (action.isEmpty()) "无" else action)
        bundle.putString("click_area", area)
        KanasReporter.reportOperationTaskWithParams("ROOM_LEVEL_POPUP", bundle)
    }

    /** 确认点歌点击 */
    fun reportConfirmOrderClick(aacType: String) {
        val bundle = Bundle()
        // The parameter aacType is sent under the key acc_type.
        bundle.putString("acc_type", aacType)
        KanasReporter.reportOperationTaskWithParams("CONFIRM_ORDER_BUTTON", bundle)
    }

    /** 房间等级弹窗曝光：action 为空时传 "无" */
    fun reportRoomLevelPopupExpose(action: String) {
        val bundle = Bundle()
        // Same placeholder rule for empty action as the click.
        bundle.putString("type", if (action.isEmpty()) "无" else action)
        KanasReporter.reportElementShowWithBundle("ROOM_LEVEL_POPUP", bundle)
    }

    /** 创建歌房弹窗点击 */
    fun reportCreateSongRoomPopupClick() {
        KanasReporter.reportOperationTaskWithParams("CREATE_SONG_ROOM_POPUP", Bundle())
    }

    /** 房间最小化按钮点击 */
    fun reportRoomMinimizeClick() {
        KanasReporter.reportOperationTaskWithParams("ROOM_MINIMIZE_BUTTON", Bundle())
    }

    /** 创建歌房弹窗曝光 */
    fun reportCreateSongRoomPopupExpose() {
        KanasReporter.reportElementShowWithBundle("CREATE_SONG_ROOM_POPUP", Bundle())
    }

    /** 房间更多面板曝光 */
    fun reportRoomMorePanelExpose() {
        KanasReporter.reportElementShowWithBundle("ROOM_MORE_PANEL_POPUP", Bundle())
    }

    /** 删除点歌点击 */
    fun reportOrderSongDeleteClick() {
        KanasReporter.reportOperationTask("ORDER_SONG_DELETE_BUTTON")
    }

    /** 房间状态设置弹窗点击 */
    fun reportRoomStatusSettingClick(clickArea: String) {
        val bundle = Bundle()
        // VIP status is read at call time from UserInfoProvider and sent as "1" or "0".
        bundle.putString("is_vip", if (UserInfoProvider.isVip()) "1" else "0")
        bundle.putString("click_area", clickArea)
        KanasReporter.reportOperationTaskWithParams("ROOM_STATUS_SETTING_POPUP", bundle)
    }

    /** 麦克风音效项点击 */
    fun reportMikeEffectItemClick(effectId: Int, effectName: String?) {
        val bundle = Bundle()
        bundle.putInt("effect_id", effectId)
        // effect_id is an int; effectName may be null, and the key is then kept with a null value.
        bundle.putString("effect_name", effectName)
        KanasReporter.reportOperationTaskWithParams("MIKE_EFFECT_ITEM_BUTTON", bundle)
    }

    /** 房间状态设置弹窗曝光 */
    fun reportRoomStatusSettingExpose() {
        val bundle = Bundle()
        bundle.putString("is_vip", if (UserInfoProvider.isVip()) "1" else "0")
        // Same is_vip rule as the click, without click_area.
        KanasReporter.reportElementShowWithBundle("ROOM_STATUS_SETTING_POPUP", bundle)
    }

    /** 麦克风音效模式点击 */
    fun reportMikeEffectModeClick() {
        KanasReporter.reportOperationTask("MIKE_EFFECT_MODE_BUTTON")
    }

    /** 进房公开/私密状态 */
    fun reportRoomPublicStatus(publicStatus: Int) {
        val bundle = Bundle()
        // public_status is an int here, while the room-card reports send it as a string.
        bundle.putInt("public_status", publicStatus)
        KanasReporter.reportOperationTaskWithParams("ENTER_ROOM_PUBLIC_PRIVATE_STATUS_ITEM", bundle)
    }

    /** 切歌确认弹窗点击 */
    fun reportCutSongConfirmPopup(area: String) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        // The click area is the only parameter.
        KanasReporter.reportOperationTaskWithParams("CUT_SONG_CONFIRM_POPUP", bundle)
    }

    /** 切歌确认弹窗曝光 */
    fun reportCutSongConfirmPopupExpose() {
        KanasReporter.reportElementShow("CUT_SONG_CONFIRM_POPUP")
    }

    /**
     * 等待演唱弹窗点击：附带耳机连接状态 wear_earphone、耳机类型 earphone_type，
     * 点击开始时附带采集模式 record_type
     */
    fun reportWaitSingOrderPopupClick(area: String, isDoubleAcc: Boolean? = null) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        // Only the three named headset states set wear_earphone and earphone_type; OFF sends 0
        // with an empty earphone_type, and any other state leaves both keys out.
        when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.WIRED_ON -> {
                bundle.putInt("wear_earphone", 1)
                bundle.putString("earphone_type", "wired")
            }
            HeadsetState.BLUETOOTH_ON -> {
                bundle.putInt("wear_earphone", 1)
                bundle.putString("earphone_type", "bluetooth")
            }
            HeadsetState.OFF -> {
                bundle.putInt("wear_earphone", 0)
                bundle.putString("earphone_type", "")
            }
            else -> {}
        }
        // record_type is added only when area is exactly "start"; the state reads below are
        // separate calls from getHeadsetState, so the values can differ if the headset changes in
        // between.
        if (area == "start") {
            val recordMode = RecordModeController.instance
            val useToBDevice = recordMode.isUseToBDevice()
            val isBluetoothOn = HeadsetBroadcastReceiver.isBluetoothOn()
            val isWiredOn = HeadsetBroadcastReceiver.isWiredOn()
            // The capture type comes from the record-mode device flag together with the current
            // Bluetooth and wired flags.
            val recordType = RecordOffsetHelper.computeCapType(useToBDevice, isBluetoothOn, isWiredOn)
            bundle.putInt("record_type", recordType)
        }
        // chorus_type is added only when isDoubleAcc is non-null: true sends "double" and false
        // sends "multi".
        if (isDoubleAcc.isNotNull()) bundle.putString("chorus_type", if (isDoubleAcc == true) "double" else "multi")
        KanasReporter.reportOperationTaskWithParams("WAIT_SING_ORDER_POPUP", bundle)
    }

    /**
     * 等待演唱弹窗点击：附带耳机连接状态 wear_earphone、耳机类型 earphone_type、
     * 点击开始时的采集模式 record_type 以及声卡信息
     */
    fun reportWaitSingOrderPopupExpose(
        area: String,
        musicId: String,
        soundCardUserType: String,
        isSoundCardOpen: Boolean,
        isDoubleAcc: Boolean? = null
    ) {
        // Builds the same headset, record_type and chorus_type keys as the click report, then adds
        // the music and sound-card keys.
        val bundle = Bundle()
        bundle.putString("click_area", area)
        when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.WIRED_ON -> {
                bundle.putInt("wear_earphone", 1)
                bundle.putString("earphone_type", "wired")
            }
            HeadsetState.BLUETOOTH_ON -> {
                bundle.putInt("wear_earphone", 1)
                bundle.putString("earphone_type", "bluetooth")
            }
            HeadsetState.OFF -> {
                bundle.putInt("wear_earphone", 0)
                bundle.putString("earphone_type", "")
            }
            else -> {}
        }
        if (area == "start") {
            val recordMode = RecordModeController.instance
            val useToBDevice = recordMode.isUseToBDevice()
            val isBluetoothOn = HeadsetBroadcastReceiver.isBluetoothOn()
            val isWiredOn = HeadsetBroadcastReceiver.isWiredOn()
            val recordType = RecordOffsetHelper.computeCapType(useToBDevice, isBluetoothOn, isWiredOn)
            bundle.putInt("record_type", recordType)
        }
        // These three keys use camelCase names, unlike the snake_case keys elsewhere, so consumers
        // must read them exactly as written.
        bundle.putString("musicId", musicId)
        bundle.putString("isSoundCardUser", soundCardUserType)
        // The sound-card flag is sent as the string "1" or "0".
        bundle.putString("isSoundCardOpen", if (isSoundCardOpen) "1" else "0")
        if (isDoubleAcc.isNotNull()) bundle.putString("chorus_type", if (isDoubleAcc == true) "double" else "multi")

        // Sent through reportOperationTaskWithParams under WAIT_SING_ORDER_POPUP, the same channel
        // and event name as reportWaitSingOrderPopupClick, so the two are told apart only by the
        // extra keys.
        KanasReporter.reportOperationTaskWithParams("WAIT_SING_ORDER_POPUP", bundle)
    }

    /** 等待演唱弹窗曝光 */
    fun reportWaitSingOrderPopupDismiss() {
        // Sends the popup name on the show channel with no Bundle.
        KanasReporter.reportElementShow("WAIT_SING_ORDER_POPUP")
    }

    /**
     * 等待演唱弹窗外部点击：附带耳机连接状态 wear_earphone、耳机类型 earphone_type、
     * 点击开始时的采集模式 record_type 以及声卡信息
     */
    fun reportWaitSingOrderPopupOut(
        area: String,
        musicId: String,
        soundCardUserType: String,
        isSoundCardOpen: Boolean,
        isDoubleAcc: Boolean? = null
    ) {
        // Builds the same Bundle as reportWaitSingOrderPopupExpose, with the same headset,
        // start-only record_type and chorus rules.
        val bundle = Bundle()
        bundle.putString("click_area", area)
        when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.WIRED_ON -> {
                bundle.putInt("wear_earphone", 1)
                bundle.putString("earphone_type", "wired")
            }
            HeadsetState.BLUETOOTH_ON -> {
                bundle.putInt("wear_earphone", 1)
                bundle.putString("earphone_type", "bluetooth")
            }
            HeadsetState.OFF -> {
                bundle.putInt("wear_earphone", 0)
                bundle.putString("earphone_type", "")
            }
            else -> {}
        }
        if (area == "start") {
            val recordMode = RecordModeController.instance
            val useToBDevice = recordMode.isUseToBDevice()
            val isBluetoothOn = HeadsetBroadcastReceiver.isBluetoothOn()
            val isWiredOn = HeadsetBroadcastReceiver.isWiredOn()
            val recordType = RecordOffsetHelper.computeCapType(useToBDevice, isBluetoothOn, isWiredOn)
            // As in the other two methods, record_type is present only when area is exactly
            // "start".
            bundle.putInt("record_type", recordType)
        }
        bundle.putString("musicId", musicId)
        bundle.putString("isSoundCardUser", soundCardUserType)
        bundle.putString("isSoundCardOpen", if (isSoundCardOpen) "1" else "0")
        if (isDoubleAcc.isNotNull()) bundle.putString("chorus_type", if (isDoubleAcc == true) "double" else "multi")

        // The event name WAIT_SING_ORDER_POPUP_OUT is the only thing that sets this report apart
        // from the exposure variant.
        KanasReporter.reportOperationTaskWithParams("WAIT_SING_ORDER_POPUP_OUT", bundle)
    }
}
