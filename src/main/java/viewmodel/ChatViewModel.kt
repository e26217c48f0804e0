/*
 * Holds the state and server calls behind a single chat screen: it keeps the chat target, per-chat
 * flags and many LiveData streams that the screen observes, and it runs ImApiClient requests on
 * the IO scheduler with results delivered on the main thread. setTargetId, parseIntent and
 * setConversationType supply the target, type and conversation kind that the requests, event
 * filters and robot or group checks read, so they should run before loadChatExtraInfo or any send.
 * Events arrive from EventBus and from KrnEventBus listeners registered in init; most are filtered
 * by targetId and turned into LiveData updates. Timed work goes through one main-looper Handler.
 * onCleared disposes requests, unregisters listeners and removes pending runnables.
 */
package viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.component.feature.verification.VerificationUtil
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.feature.api.social.im.event.AiAgentUpgradeEvent
import com.zalmevik.feature.api.social.im.event.AiFriendChangeAvatarEvent
import com.zalmevik.feature.api.social.im.event.AiFriendIntimateUpgradeEvent
import com.zalmevik.feature.api.social.im.event.UserInteractionEvent
import com.zalmevik.feature.api.social.im.model.AiBotChatLimitEvent
import com.zalmevik.feature.api.social.im.model.UserInteractionInfo
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.features.social.im.event.CloseOtherChatEvent
import com.kwai.hisense.features.social.im.event.ZaiZaiStatusChangeEvent
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.hisense.features.social.im.model.DuetCheckResponse
import com.kwai.hisense.features.social.im.model.HeartGestureMessage
import com.kwai.hisense.features.social.im.model.InviteTeamMsg
import com.kwai.hisense.features.social.im.model.PalPagerMsg
import com.kwai.hisense.features.social.im.model.ReplyMomentInfoResponse
import com.kwai.hisense.features.social.im.model.SenFriendMatchMsg
import com.kwai.hisense.features.social.im.module.relation_tip.action.CompanionIMTaskFinishEvent
import com.kwai.hisense.features.social.im.ui.ChatAdapter
import com.kwai.hisense.features.social.im.util.ChatLimitDialog
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiImExtraInfo
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiSendMessageCallback
import com.kwai.imsdk.KwaiValueCallback
import com.kwai.imsdk.UserStatus
import com.kwai.imsdk.msg.KwaiMsg
import app.network3.ErrorManager
import app.util6.JsonUtils
import app.chat.tracking.ImApiClient
import app.chat.tracking.MessageFactory2
import app.chat.tracking.SayHiCounter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.system.ConfigReader
import kotlin.Pair
import krn.event.KrnEventBus
import app.logging2.Logger2
import numbers.parseFloatOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.usercenter.UserProfileCache
import app.config.version.ServiceConfig
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.account.AccountHolder

/**
 * A ViewModel scoped to one chat. It registers with EventBus and KrnEventBus at construction, so
 * each instance must reach onCleared, or receive CloseOtherChatEvent for the KRN side, to drop
 * those registrations.
 */
class ChatViewModel : ViewModel() {

    /**
     * Static members here are shared by every ChatViewModel instance, so the bubble pairs and the
     * avatar cache outlive a single screen.
     */
    companion object {
        // (targetUserBubbleImg, selfUserBubbleImg)
        var targetBubble: Pair<String, String>? = null
            /**
             * Only setTargetId and updateBubble write it, and onCleared resets it to null; other
             * classes can only read it.
             */
            private set
        /**
         * Only setTargetId and updateBubble write it; other classes can only read it.
         */
        var selfBubble: Pair<String, String>? = null
            private set
        const val TAG = "ChatViewModel"

        /**
         * Conversation priority that marks a pinned chat. setConversationOnTop uses the same
         * number, 50, both as its query condition and when counting pinned conversations.
         */
        const val STICKY_ON_TOP_PRIORITY = 50
        /**
         * Preference key under which inviteUserApplyTeam saves the last invite text before it
         * sends the request.
         */
        const val KEY_SAVE_INVITE_WORD = "KEY_SAVE_INVITE_WORD"
        // 拒绝邀请的次数
        const val KEY_REJECT_INVITE_COUNT = "KEY_REJECT_INVITE_COUNT"
        /**
         * Avatar URLs keyed by targetId. loadChatExtraInfo fills it for robot chats and
         * onAiFriendChangeAvatarEvent fills it on avatar changes; getCachedChatAvatar reads it. No
         * code in this class removes entries, so they persist across view models for the life of
         * the process.
         */
        private val chatAvatarCache = HashMap<String, String>()
        const val ERROR_CODE_82002 = "82002"
        /**
         * KRN event names. init adds one listener for each of these eight names, and
         * unregisterKrnEvents removes the same eight pairs.
         */
        const val EVENT_AIBOT_UPDATE_IM_BG = "hisense_rn_aibot_update_im_bg"
        const val EVENT_USER_MESSAGE_SKIN = "hisense_rn_user_message_skin"
        const val EVENT_STICKY_USER_ON_TOP = "hisense_rn_sticky_user_onTop"
        const val EVENT_ZAIZAI_WIDGET_STATE_UPDATE = "hisense_rn_zaizai_widget_state_update"
        const val EVENT_ZAIZAI_OPEN_CHAT_BY_ID = "hisense_rn_zaizai_open_chat_by_id"
        const val EVENT_ZAIZAI_SHOW_CURE_DIALOG = "hisense_rn_zaizai_show_cure_dialog"
        const val EVENT_ZAIZAI_HIDE_ANIM = "hisense_rn_zaizai_hide_anim"
        const val EVENT_CLEAR_CONVERSATION_RECORD = "hisense_rn_clear_conversation_record"


        /**
         * Builds the extra string attached to sent emotions. A non-empty momentId takes
         * precedence; otherwise a positive bottleVersion gives a bottleVersion object, and zero or
         * a negative value gives an empty string. Example: (7, "") gives {"bottleVersion":7}, and
         * (7, "m1") gives {"momentId":"m1"}, so the two keys are never combined. The id is
         * inserted verbatim between the quotes.
         */
        @JvmStatic
        fun buildMomentExtra(bottleVersion: Long, momentId: String): String {
            val s1 = if (bottleVersion > 0) "{\"bottleVersion\":${bottleVersion}}" else ""
            return if (momentId.isNotEmpty()) {
                "{\"momentId\":\"$momentId\"}"
            } else {
                s1
            }
        }
    }

    /**
     * Set from the intent by parseIntent. The value 4 makes isGroupChat true, and the value is
     * sent with getChatExtraInfo and with each message built for sending.
     */
    private var targetType = 0
    private var useXiaomiPush = false


    private var groupType = "obverex"
    /**
     * Set by setConversationType. Values 8 to 11 make isRobotChat true, which gates the reply
     * countdown and the avatar caching in loadChatExtraInfo.
     */
    private var conversationType = 0

    var msgTypes = arrayListOf(
        1008,
        1014,
        1015,
        1016,
        1017,
        1018,
        1020,
        1021,
        1022,
        1023,
        1027,
        1033,
        1019
    )
    /**
     * Empty until setTargetId runs. Event handlers, reportDalviNex and inviteUserApplyTeam check
     * it for emptiness or compare against it before acting.
     */
    private var targetId = ""
    /**
     * Set by the screen. findBottleVersion and findAlgoMomentId scan its data list and fall back
     * to empty results while it is null.
     */
    private var messageAdapter: ChatAdapter? = null
    /**
     * Passed unchanged to KwaiIMManager.sendMessages and set to null in onCleared.
     */
    private var sendMessageCallback: KwaiSendMessageCallback? = null
    /**
     * Posted from loadUserOnlineStatus. It is null when the returned map lacks this target.
     */
    private val userStatus = MutableLiveData<UserStatus>()
    /**
     * Set to true by an AiBotChatLimitEvent or from the first extra-info response, and set back to
     * false by a VIP payment. sendMessages passes it to ChatLimitDialog and treats null as false.
     */
    private val botChatLimit = MutableLiveData<Boolean>()
    private val keyboardState = MutableLiveData<Boolean>()
    /**
     * Assigned from the first loadChatExtraInfo response only. Later responses do not replace it;
     * they only overwrite its companionTag field in place.
     */
    private val chatExtraInfo = MutableLiveData<ChatExtraInfoResponse>()
    private val intimacyScore = MutableLiveData<String>()
    /**
     * first holds the level id cached in preferences under his_robot_level plus targetId, or -1 if
     * none; second holds the new level from the response, so observers can compare old and new.
     */
    private val robotIntimacyLevel = MutableLiveData<Pair<Int, ChatExtraInfoResponse.RobotFriendIntimacyLevel>>()
    /**
     * Same shape as robotIntimacyLevel, with the cache key his_ai_agent_level plus targetId.
     */
    private val aiAgentLevel = MutableLiveData<Pair<Int, ChatExtraInfoResponse.AiAgentLevel>>()
    private val aiAgentUpgradeTip = MutableLiveData<Boolean>()
    private val chatBackgroundUrl = MutableLiveData<String>()
    private val bubbleData = MutableLiveData<Pair<String, String>>() //targetUserBubbleImg, selfUserBubbleImg
    private val chatAvatar = MutableLiveData<String>()
    /**
     * second is true when a CompanionIMTaskFinishEvent supplies the progress and false when
     * loadChatExtraInfo supplies it.
     */
    private val levelProgress = MutableLiveData<Pair<ChatExtraInfoResponse.LevelProgress?, Boolean>>()
    private val intimacyLevelStatus = MutableLiveData<Int>()
    private val duetCheckResult = MutableLiveData<DuetCheckResponse>()
    private val zaizaiInfo = MutableLiveData<ZaizaiImExtraInfo>()
    /**
     * Receives the same list that was passed to loadHeartGestureContents, after matching
     * references have been replaced.
     */
    private val heartGestureMessages = MutableLiveData<List<KwaiMsg>>()
    private val hideAnimEvent = MutableLiveData<Int>()
    /**
     * Holds the latest interaction from the chat target. clearInteractionRunnable posts null once
     * keepSeconds have passed.
     */
    private val userInteraction = MutableLiveData<UserInteractionInfo>()
    /**
     * Starts as null. toggleSelectMessage creates the list lazily, and clearSelectedMessages
     * replaces it with a new empty list.
     */
    private val selectedMessages = MutableLiveData<MutableList<KwaiMsg>>()

    /**
     * sendMessages reads it after each send to keep the input panel (state 1) or collapse it
     * (state 2).
     */
    private var inputActive = false
    /**
     * Read once when the view model is created, so later switch changes do not reach this
     * instance.
     */
    private val petAnimationDowngrade = SwitchConfigManagerImpl.getInstance().getBoolean("imChatPetAnimationDowngrade", false)
    /**
     * Used only together with being in a live room; see shouldDowngradePetAnimation.
     */
    private val ixreNixPetAnimation = SwitchConfigManagerImpl.getInstance().getBoolean("imChatPetIxreNixAnimation", false)

    /**
     * Holds whichever came last: the source string of a ZaiZaiStatusChangeEvent or the JSON text
     * of the status from loadChatExtraInfo.
     */
    private var zaizaiStatusSource = ""
    /**
     * 1 keeps the input panel and 2 collapses it. The values are posted by keepInputPanel and
     * collapseInputPanel.
     */
    private val inputPanelState = MutableLiveData<Int>()
    /**
     * True while an inviteDuet request is in flight; both of its callbacks set it back to false.
     */
    private val duetChecking = MutableLiveData<Boolean>()
    /**
     * Holds -1 when the KRN widget event has no hiddenWidget value that parses as a number.
     */
    private val widgetHiddenState = MutableLiveData<Int>()
    /**
     * Gates reportDalviNex. It is set from the first extra-info response or by
     * setDalviNexReportEnabled.
     */
    private var dalviNexReportEnabled = false
    /**
     * This flag and the next are read from the profile config once, at construction.
     */
    private val aiBotIntimateEnabled: Boolean =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableAiBotIntimate", false)

    private val pgcBotIntimateEnabled: Boolean =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("enablePGCBotIntimate", false)
    /**
     * True when the config value companionEntranceExp is 1 or 3; a missing value reads as 0. It
     * gates companion tag and level progress updates.
     */
    private val companionEntranceEnabled =
        (ServiceLocator.get(UserProfileProvider::class.java).getIntOr("companionEntranceExp", 0) == 1 || ServiceLocator.get(UserProfileProvider::class.java)
            .getIntOr("companionEntranceExp", 0) == 3)
    /**
     * 1 while a robot reply countdown runs, and 0 once it ends or is cancelled.
     */
    private val replyCountdown = MutableLiveData<Long>()
    /**
     * Set to 1 when the KRN open-chat event names the incubating zaizai of this chat.
     */
    private val openChatEvent = MutableLiveData<Int>()
    private val extraPanelVisible = MutableLiveData<Boolean>()
    private val replyMomentInfo = MutableLiveData<ReplyMomentInfoResponse>()
    private val multiSelectMode = MutableLiveData(false)
    /**
     * Replaced on every extra-info response. It becomes an empty list when the response has no
     * stickers.
     */
    private val sayHiStickers = MutableLiveData<List<EmotionPackage.EmotionInfo>>()
    /**
     * While true, onZaiZaiStatusChangeEvent does not ask KRN to update a sick recovery popup.
     * Other status handling continues.
     */
    private var popupBlocked = false
    /**
     * zaizaiRefreshRunnable sets it just before reloading. The next loadChatExtraInfo response
     * then republishes the zaizai status even though chatExtraInfo is already set.
     */
    private var zaizaiRefreshPending = false
    /**
     * When false, shouldDowngradePetAnimation returns true.
     */
    private var pageShowing = false
    private var inputPanelShowing = false
    private var guidePopupShowing = false
    /**
     * Set when CloseOtherChatEvent has already removed the KRN listeners, so onCleared skips
     * removing them a second time.
     */
    private var listenersReleased = false
    /** Set once the AI say-hi panel has had suggestions: it may show again after a loading pause. */
    var canLoadMore = false
    /** False once the user closes the pinned reply-moment card (ReplyMomentPresenter). */
    val pinnedLiveData = MutableLiveData<Boolean>()

    /**
     * Collects request subscriptions. onCleared clears it, which disposes them so late responses
     * no longer touch this view model. getDisposables exposes it so callers can add their own.
     */
    private val disposables = CompositeDisposable()

    /**
     * Posted after the status's autoRefreshTimeoutMs. It sets the pending flag before loading so
     * that the refresh branch in the response handler runs.
     */
    private var zaizaiRefreshRunnable = Runnable {
        zaizaiRefreshPending = true
        loadChatExtraInfo()
    }

    private var targetUser = MutableLiveData<User>()
    /**
     * The conversation shown on this screen. setConversationOnTop, stickyConversationOnTop and the
     * clear-records listener act on its current value.
     */
    private var conversation = MutableLiveData<KwaiConversation>()

    /**
     * Main-looper handler for the delayed runnables below. Each scheduling call removes the
     * runnable before posting it, so at most one copy of each is pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val clearInteractionRunnable = Runnable { userInteraction.postValue(null) }

    /**
     * Reports action type 3. reportDalviNex reschedules this after every response, which gives a
     * loop every 5 seconds while reporting is enabled and targetId is set.
     */
    private val dalviNexReportRunnable = Runnable { reportDalviNex(3) }

    /**
     * Ends the reply countdown 30 seconds after startReplyCountdown.
     */
    private val replyCountdownRunnable = Runnable { replyCountdown.postValue(0) }
    private val imBackgroundListener = object : KrnEventListener() {
        // Applies a String uri as the chat background. A String userId that belongs to another
        // chat stops it; a missing or non-String userId counts as this chat.
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            map?.run {
                if (get("userId") is String && get("userId") != targetId) {
                    return
                }
                val uri = get("uri")
                if (uri is String) {
                    updateChatBackground(uri)
                }
            }
        }
    }

    private val messageSkinListener = object : KrnEventListener() {
        // Non-String bubble urls fail the type check below and skip the update. Text colours go
        // through toString, so any type is accepted. Example: targetUrl a, selfUrl b and colours
        // red and blue give bubble (a, b) and colours (red, blue).
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            if (map != null && map.isNotEmpty()) {
                if (map["userId"] is String && map["userId"] != targetId) {
                    return
                }
                val targetUserBubbleImg = map["targetUrl"] ?: ""
                val targetUserTxtColor = map["targetTextColor"]?.toString() ?: ""
                val selfUserBubbleImg = map["selfUrl"] ?: ""
                val selfUserTxtColor = map["selfTextColor"]?.toString() ?: ""
                if (targetUserBubbleImg is String && selfUserBubbleImg is String) {
                    updateBubble(
                        Pair(targetUserBubbleImg, selfUserBubbleImg),
                        Pair(targetUserTxtColor, selfUserTxtColor),
                        true
                    )
                }
            }
        }
    }

    //是否置顶
    private val stickyOnTopListener = object : KrnEventListener() {
        // The conversationId is type-checked, but the pin acts on this view model's own
        // conversation. isOnTop defaults to false, so an event without it unpins.
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            if (map != null && map.isNotEmpty()) {
                if (map["userId"] is String && map["userId"] != targetId) {
                    return
                }
                val conversationId = map["conversationId"] ?: ""
                val isOnTop = map["isOnTop"] ?: false
                if (conversationId is String && isOnTop is Boolean) {
                    setConversationOnTop(isOnTop)
                }
            }
        }
    }

    // 清空会话记录
    private val clearConversationListener = object : KrnEventListener() {
        // Deletes all messages of the current conversation value, whatever the payload holds.
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            KwaiIMManager.getInstance().deleteAllMessages(
                getConversation().value,
                object : KwaiCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, msg: String?) {
                    }

                })
        }
    }

    private val widgetStateListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            // A value that parses as a float is truncated to Int, so "1.0" gives 1. A missing or
            // unparsable value gives -1.
            val hiddenWidget = map?.get("hiddenWidget")?.toString()
            getWidgetHiddenState().postValue((hiddenWidget?.parseFloatOrNull() ?: -1f).toInt())
        }
    }

    private val openChatListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            // A missing or non-String zaizaiId becomes empty and is ignored. Otherwise the id must
            // match the incubating zaizai.
            val zaizaiId = map?.get("zaizaiId") as? String ?: ""
            if (!TextUtils.isEmpty(zaizaiId)) {
                if (getZaizaiInfo().value?.incubate?.zaizaiId == zaizaiId) {
                    getOpenChatEvent().postValue(1)
                }
            }
        }
    }

    // 记录已展示的治疗弹窗
    private val showCureDialogListener = object : KrnEventListener() {
        // Both ids are required. Saving them makes hasShownSickRecoveryPopup report this popup as
        // shown from then on.
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            if (map == null) return
            val zaizaiId = map["zaizaiId"] as? String
            val sickId = map["sickId"] as? String
            Logger2.logger.debug(TAG, "updateShowCureDialogEventListener zaizaiId" + zaizaiId + " sickId" + sickId)
            if (zaizaiId.isNullOrEmpty() || sickId.isNullOrEmpty()) return
            saveSickRecoveryPopupShown(zaizaiId, sickId)
        }
    }

    // 隐藏动画
    private val hideAnimListener = object : KrnEventListener() {
        // Unlike openChatListener, this compares against growth.zaizaiId rather than
        // incubate.zaizaiId.
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val zaizaiId = map?.get("zaizaiId") as? String

            if (zaizaiId.isNullOrEmpty()) return

            if (zaizaiId == getZaizaiInfo().value?.growth?.zaizaiId) {
                getHideAnimEvent().postValue(1)
            }
        }
    }

    /**
     * Registration happens at construction, before setTargetId. Handlers that compare against
     * targetId therefore ignore events while it is empty or different.
     */
    init {
        EventBus.getDefault().register(this)

        KrnEventBus.let {
            it.addListener(EVENT_AIBOT_UPDATE_IM_BG, imBackgroundListener)
            it.addListener(EVENT_USER_MESSAGE_SKIN, messageSkinListener)
            it.addListener(EVENT_STICKY_USER_ON_TOP, stickyOnTopListener)
            it.addListener(EVENT_ZAIZAI_WIDGET_STATE_UPDATE, widgetStateListener)
            it.addListener(EVENT_ZAIZAI_OPEN_CHAT_BY_ID, openChatListener)
            it.addListener(EVENT_ZAIZAI_SHOW_CURE_DIALOG, showCureDialogListener)
            it.addListener(EVENT_ZAIZAI_HIDE_ANIM, hideAnimListener)
            it.addListener(EVENT_CLEAR_CONVERSATION_RECORD, clearConversationListener)
        }
    }

    /**
     * Returns the avatar cached for the current target, which may come from an earlier view model
     * of the same chat, or null if none is cached.
     */
    fun getCachedChatAvatar(): String? {
        return chatAvatarCache[targetId]
    }

    fun isPageShowing(): Boolean = pageShowing

    fun getMessageAdapter(): ChatAdapter? = messageAdapter

    fun isInputPanelShowing(): Boolean = inputPanelShowing

    fun getAiAgentLevel(): MutableLiveData<Pair<Int, ChatExtraInfoResponse.AiAgentLevel>> = aiAgentLevel

    fun isGuidePopupShowing(): Boolean = guidePopupShowing

    fun getAiAgentUpgradeTip(): MutableLiveData<Boolean> = aiAgentUpgradeTip

    fun getExtraPanelVisible(): MutableLiveData<Boolean> = extraPanelVisible

    fun getChatExtraInfo(): MutableLiveData<ChatExtraInfoResponse> {
        return chatExtraInfo
    }

    fun isInputActive(): Boolean = inputActive

    /**
     * Returns early when ChatLimitDialog.showLimitDialog returns false; the limit flag is passed
     * with null treated as false. One-to-one chats call SayHiCounter.getSayHiCount first. The list
     * then goes to KwaiIMManager with the screen's callback, and the input panel is kept or
     * collapsed depending on inputActive.
     */
    fun sendMessages(
        msgList: List<KwaiMsg>,
    ) {
        if (!ChatLimitDialog.showLimitDialog(botChatLimit.value ?: false, null, targetId)) return
        if (!isGroupChat()) {
            SayHiCounter.getSayHiCount(targetId)
        }
        KwaiIMManager.getInstance().sendMessages(msgList, sendMessageCallback)
        if (inputActive) {
            keepInputPanel()
        } else {
            collapseInputPanel()
        }
    }

    fun getRobotIntimacyLevel(): MutableLiveData<Pair<Int, ChatExtraInfoResponse.RobotFriendIntimacyLevel>> {
        return robotIntimacyLevel
    }

    /**
     * Posts replierId set to targetId to markBottleRead, together with the service version. Both
     * outcomes are ignored.
     */
    fun reportReply() {
        val map = HashMap<String, Any>()
        map["replierId"] = targetId
        disposables.add(
            ImApiClient.getInstance()
                .api.markBottleRead(ServiceConfig.getInstance().version, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                })
        )
    }

    /**
     * Sends targetId to switchToHuman. Failures go to ErrorManager.
     */
    fun reportChatTarget() {
        val requestParams = mutableMapOf<String, String>()
        requestParams["targetId"] = targetId
        disposables.add(
            ImApiClient.getInstance()
                .api
                .switchToHuman(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun getIntimacyScore(): MutableLiveData<String> = intimacyScore

    fun getLevelProgress(): MutableLiveData<Pair<ChatExtraInfoResponse.LevelProgress?, Boolean>> {
        return levelProgress
    }

    fun getChatAvatar(): MutableLiveData<String> = chatAvatar

    fun getChatBackgroundUrl(): MutableLiveData<String> = chatBackgroundUrl

    fun getBubbleData(): MutableLiveData<Pair<String, String>> {
        return bubbleData
    }

    fun shouldDowngradePetAnimation(): Boolean {
        // && binds tighter than ||. Animation is downgraded by the switch, on low-end devices,
        // while in a room with the KTV switch on, when the page is hidden, or before the pet's resources load.
        return petAnimationDowngrade || DeviceLevelManager.INSTANCE.isLowEndDevice() ||
                ServiceLocator.get(AppFeatureApi::class.java).isInLiveRoom() && ixreNixPetAnimation || !pageShowing ||
                !petResourcesLoaded
    }

    /** Whether the zaizai pet's "frog" split resources are loaded (ZaiZaiWidgetFragment); until then the pet is drawn natively. */
    private var petResourcesLoaded = true

    /**
     * Stores loaded into petResourcesLoaded. Passing false makes shouldDowngradePetAnimation
     * return true.
     */
    fun setCanSend(loaded: Boolean) {
        petResourcesLoaded = loaded
    }

    /** The pet-animation downgrade switch is on: the zaizai widget then loads no "frog" resources. */
    val isPendingFlagOff: Boolean
        get() = petAnimationDowngrade

    fun setMessageAdapter(messageAdapter: ChatAdapter?) {
        this.messageAdapter = messageAdapter
    }

    fun getDisposables(): CompositeDisposable = disposables

    /**
     * Does nothing while targetId is empty or reporting is disabled. Success and failure both call
     * scheduleDalviNexReport, so a failing request is repeated every 5 seconds; failures are also
     * passed to ErrorManager.
     */
    fun reportDalviNex(actionType: Int) {
        if (targetId.isNotEmpty() && dalviNexReportEnabled) {
            val params = HashMap<String, String>()
            params["targetId"] = targetId
            params["actionType"] = actionType.toString()
            disposables.add(
                ImApiClient.getInstance()
                    .api.reportDalviNex(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        scheduleDalviNexReport()
                    }, {
                        scheduleDalviNexReport()
                        ErrorManager.handleError(it)
                    })
            )
        }
    }

    fun setDalviNexReportEnabled(canReport: Boolean) {
        this.dalviNexReportEnabled = canReport
    }

    fun getDuetCheckResult(): MutableLiveData<DuetCheckResponse> = duetCheckResult

    fun setConversationType(type: Int) {
        this.conversationType = type
    }

    fun isAiBotIntimateEnabled(): Boolean = aiBotIntimateEnabled

    fun setSendMessageCallback(callback: KwaiSendMessageCallback?) {
        this.sendMessageCallback = callback
    }

    fun isDalviNexReportEnabled(): Boolean {
        return dalviNexReportEnabled
    }

    fun setUseXiaomiPush(useXiaomiPush: Boolean) {
        this.useXiaomiPush = useXiaomiPush
    }

    fun isPgcBotIntimateEnabled(): Boolean {
        return pgcBotIntimateEnabled
    }

    fun setPageShowing(show: Boolean) {
        pageShowing = show
    }

    fun getGroupType(): String = groupType

    /**
     * Sends the invite-card token and reco type to clickInviteCard. Only failures are handled,
     * through ErrorManager.
     */
    fun parseDeepLink(linkToken: String, recoType: Long?) {
        val subscribe =
            ImApiClient.getInstance()
                .api
                .clickInviteCard(linkToken, recoType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        disposables.add(subscribe)
    }


    fun setInputPanelShowing(show: Boolean) {
        inputPanelShowing = show
    }

    fun getHideAnimEvent(): MutableLiveData<Int> = hideAnimEvent

    fun setGuidePopupShowing(show: Boolean) {
        guidePopupShowing = show
    }

    fun getConversationType(): Int {
        return conversationType
    }

    fun setInputActive(active: Boolean) {
        inputActive = active
    }

    fun getConversation(): MutableLiveData<KwaiConversation> {
        return conversation
    }

    /**
     * Restores cached per-chat styling before the server answers. A non-empty cached background is
     * published. The two cached skin strings are each split on '|' into index 0 and index 1, and a
     * side is adopted only when both parts are non-empty. Example: "img1|#fff" gives targetBubble
     * ("img1", "#fff"). bubbleData then receives targetBubble.
     */
    fun setTargetId(value: String) {
        targetId = value
        val chatBgUrl = UserAssistHelper.getChatUserBackground(targetId)
        if (chatBgUrl.isNotEmpty()) {
            chatBackgroundUrl.value = chatBgUrl
        }

        val targetUserBubbleImg = UserAssistHelper.getChatUserMessageSkin(value)
        val selfUserBubbleImg = UserAssistHelper.getChatUserMessageTextSkin(value)
        if (targetUserBubbleImg.isNotEmpty() && selfUserBubbleImg.isNotEmpty()) {
            val targetBubbleImgs = targetUserBubbleImg.split("|")
            val targetBubbleImg = targetBubbleImgs[0]
            val targetTxtColor = targetBubbleImgs[1]
            val selfBubbleImgs = selfUserBubbleImg.split("|")
            val selfBubbleImg = selfBubbleImgs[0]
            val selfTxtColor = selfBubbleImgs[1]
            if (targetBubbleImg.isNotEmpty() && targetTxtColor.isNotEmpty())
                targetBubble = Pair(targetBubbleImg, targetTxtColor)
            if (selfBubbleImg.isNotEmpty() && selfTxtColor.isNotEmpty())
                selfBubble = Pair(selfBubbleImg, selfTxtColor)
            bubbleData.value = targetBubble
        }
    }

    fun getReplyCountdown(): MutableLiveData<Long> {
        return replyCountdown
    }

    /**
     * Calls getGreet with 0. The response is ignored, and failures go to ErrorManager.
     */
    fun reportChatOpened() {
        val subscribe =
            ImApiClient.getInstance()
                .api
                .getGreet(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { throwable ->
                    ErrorManager.handleError(throwable)

                })
        disposables.add(subscribe)
    }

    /**
     * Returns without calling action when cid is null or empty; cid is sent as bandId. On success
     * a non-empty server message is shown as a toast and action gets (true, status), with 3 when
     * status is null. On failure action gets (false, -1).
     */
    fun acceptInvite(inviteId: String, cid: String?, action: (Pair<Boolean, Int>) -> Unit) {
        if (cid.isNullOrEmpty()) return
        val param = HashMap<String, Any>()
        param["inviteId"] = inviteId
        param["bandId"] = cid
        val subscribe = ImApiClient.getInstance().api
            .acceptInvite(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!TextUtils.isEmpty(it.message)) {
                    ToastUtil.showToast(it.message)
                }
                action.invoke(Pair(true, it.status ?: 3))
            }, {
                action.invoke(Pair(false, -1))
                ErrorManager.handleError(it)
            })
        disposables.add(subscribe)
    }

    fun getUseXiaomiPush(): Boolean {
        return useXiaomiPush
    }

    /**
     * Re-enables the sick recovery notice to KRN in onZaiZaiStatusChangeEvent.
     */
    fun unblockPopup() {
        popupBlocked = false
    }

    fun getOpenChatEvent(): MutableLiveData<Int> {
        return openChatEvent
    }

    fun blockPopup() {
        popupBlocked = true
    }

    fun getIntimacyLevelStatus(): MutableLiveData<Int> = intimacyLevelStatus

    /**
     * Ids are kept as one comma-joined preference string written by
     * markIncubateSuccessLottiePlayed. Membership is an exact match against the split entries.
     */
    fun hasPlayedIncubateSuccessLottie(zaizaiId: String): Boolean {
        val storedValue = AppPreferences.getInstance().getString("zaizai_incubate_phase_success_lottie_played", "")
        val zaizaiIds = storedValue.split(",")
        return zaizaiIds.contains(zaizaiId)
    }

    fun getReplyMomentInfo(): MutableLiveData<ReplyMomentInfoResponse> {
        return replyMomentInfo
    }

    /**
     * An empty currentId counts as already shown, so no update is requested. Otherwise the value
     * under key zaizai_sick_recovery_<userId>_<zaizaiId> must equal currentId. Example: stored
     * "s1" with current "s2" gives false, so a new popup id counts as not shown.
     */
    fun hasShownSickRecoveryPopup(
        zaizaiId: String,
        currentId: String
    ): Boolean {
        if(currentId.isEmpty()){
            Logger2.logger.debug(TAG, "readLocalShowSickRecoveryPopupStatus 1  true")
            return true
        }
        val userId = AccountHolder.getUserId()
        val key = "zaizai_sick_recovery_${userId}_$zaizaiId"
        val localStr = AppPreferences.getInstance().getString(key, "")
        val isShow = localStr == currentId
        Logger2.logger.debug(TAG, "readLocalShowSickRecoveryPopupStatus 2  $isShow localStr $localStr currentId${currentId} zaizaiId$zaizaiId")
        return isShow
    }

    /**
     * A null momentId is sent as an empty string. A successful result replaces replyMomentInfo.
     */
    fun loadReplyMomentInfo(momentId: String?) {
        val subscribe = ImApiClient.getInstance()
            .api
            .getReplyMomentInfo(momentId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                replyMomentInfo.value = it
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(subscribe)
    }

    /**
     * Reads msg.extra as UTF-8 JSON. A body that is not a JSON object throws, and the exception is
     * only logged. Only a positive intimateScore is posted, as a decimal string; a missing key
     * reads as -1 and is dropped.
     */
    fun parseIntimateScore(msg: KwaiMsg) {
        try {
            val jsonObject = JsonParser.parseString(String(msg.extra, Charsets.UTF_8)) as JsonObject
            val intimacyScoreValue =
                ConfigReader.getLong(jsonObject, "intimateScore", -1L)
            if (intimacyScoreValue > 0) {
                intimacyScore.postValue(intimacyScoreValue.toString())
            }
        } catch (e: Exception) {
            Logger2.logger.debug(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * 触发 DuetCheck 检查。
     *
     * 首次调用不带验证 token，接口返回错误码 103 时，
     * 错误回调中弹框引导用户去实名认证。验证通过后携带 token 重试。
     *
     * @param ztIdentityVerificationType 验证类型（可选）
     * @param ztIdentityVerificationCheckToken 验证 token（可选，重试时传入）
     * @param ztIdentityVerificationCheckAction 验证 action（可选）
     */
    fun triggerDuetCheck(
        ztIdentityVerificationType: String? = null,
        ztIdentityVerificationCheckToken: String? = null,
        ztIdentityVerificationCheckAction: String? = null
    ) {
        Logger2.logger.info(TAG, "triggerDuetCheck: targetId=${targetId} hasToken=${!ztIdentityVerificationType.isNullOrEmpty()}")
        // Marks the check as running; both callbacks of the request set it back to false.
        duetChecking.value = true
        val params = HashMap<String, String>()
        params["targetUser"] = targetId
        params["from"] = "0"
        // The verification fields are added only when both type and token are present. A missing
        // action is sent as an empty string.
        if (!ztIdentityVerificationType.isNullOrEmpty()
            && !ztIdentityVerificationCheckToken.isNullOrEmpty()
        ) {
            params["ztIdentityVerificationType"] = ztIdentityVerificationType
            params["ztIdentityVerificationCheckToken"] = ztIdentityVerificationCheckToken
            params["ztIdentityVerificationCheckAction"] = ztIdentityVerificationCheckAction ?: ""
        }
        val subscribe = ImApiClient.getInstance()
            .api.inviteDuet(HashMap<String, String>(), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                duetChecking.value = false
                duetCheckResult.value = it
            }, { throwable ->
                duetChecking.value = false
                // Without a live activity there is no window for the dialog, so the error goes to
                // ErrorManager instead.
                val activity = HisenseActivityManager.getCurrentActivity()
                if (activity == null || activity.isFinishing) {
                    ErrorManager.handleError(throwable)
                    return@subscribe
                }
                // Error code 103 is the case that needs verification. The verify params are taken
                // from the error and later used to fetch the check URL once the user confirms.
                if ((throwable as? ApiError)?.errorCode == 103) {
                    // 弹框引导用户实名认证
                    Logger2.logger.info(TAG, "triggerDuetCheck verification required, showing confirm dialog")
                    val verifyParams = FaceVerificationHelper.extractVerifyParams(throwable)
                    (AlertDialog.Builder(activity)
                        .setTitle("请先进行实名认证")
                        .setMessage("为了提升您的账号安全请先进行实名认证，注意每个身份证号只能绑定一个回森账号")
                        .setCancelable(false)
                        .setPositiveButton("去验证") { _, _ ->
                            Logger2.logger.info(TAG, "triggerDuetCheck user confirmed, fetching checkUrl")
                            // The redirect request joins disposables, so it is dropped if the view
                            // model is cleared while the dialog is open.
                            disposables.add(
                                ImApiClient.getInstance()
                                    .api.checkIdentityRedirect(verifyParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ model: IdentityCheckModel ->
                                        Logger2.logger.info(TAG, "triggerDuetCheck checkRedirectInfo success, starting verification")
                                        // When verification passes, the callback calls
                                        // triggerDuetCheck again with the returned type and token.
                                        // That call sets duetChecking again and publishes the new
                                        // result.
                                        VerificationUtil.startVerification(
                                            model.checkUrl,
                                            activity,
                                            { type: String, token: String ->
                                                Logger2.logger.info(TAG, "triggerDuetCheck verification passed, retry")
                                                // 获取到 token，携带重新尝试 DuetCheck
                                                triggerDuetCheck(type, token, model.checkAction?.toString())
                                            }
                                        )
                                    }, {
                                        // A failed redirect lookup is only logged; duetChecking
                                        // was already set to false.
                                        Logger2.logger.error(TAG, "triggerDuetCheck checkRedirectInfo failed: " + it.message)
                                    })
                            )
                        }
                        .setNegativeButton("取消") { _, _ -> } as AlertDialog.Builder)
                        .create()
                        .show()
                } else {
                    ErrorManager.handleError(throwable)
                }
            })
        disposables.add(subscribe)
    }

    /**
     * Acts only while the countdown runs, that is, while the value is 1. It sets 0 directly and
     * removes the pending runnable so it cannot post 0 again later.
     */
    fun cancelReplyCountdown() {
        replyCountdown.value?.let {
            if (it == 1L) {
                replyCountdown.value = 0
                handler.removeCallbacks(replyCountdownRunnable)
            }
        }
    }

    /**
     * Collects the inviteIds of InviteTeamMsg items. It returns without calling result when the
     * list is null, empty or holds no invites. On success result gets the server's inviteDetail
     * map; on failure it gets null.
     */
    fun loadInviteDetails(msgList: List<KwaiMsg>?, result: (map: Map<Long, AuthorDrabeFenInfo>?) -> Unit) {
        if (msgList.isNullOrEmpty()) return
        val bandInviteIdList = ArrayList<String>()
        msgList.forEach {
            if (it is InviteTeamMsg) {
                bandInviteIdList.add(it.data.inviteId)
            }
        }
        if (bandInviteIdList.isEmpty()) return
        val params = HashMap<String, Any>()
        params["inviteIds"] = bandInviteIdList

        val subscribe = ImApiClient.getInstance()
            .api.getInviteDetail(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result.invoke(it.inviteDetail)
            }, {
                result.invoke(null)
            })
        disposables.add(subscribe)
    }

    fun getSayHiStickers(): MutableLiveData<List<EmotionPackage.EmotionInfo>> = sayHiStickers

    fun getSelectedMessages(): MutableLiveData<MutableList<KwaiMsg>> = selectedMessages

    fun getMultiSelectMode(): MutableLiveData<Boolean> = multiSelectMode

    /**
     * The callback works as in acceptInvite. The rejection is counted locally before the request,
     * whether or not the request succeeds, and the count stops rising at 4.
     */
    fun rejectInvite(inviteId: String, cid: String?, action: (Pair<Boolean, Int>) -> Unit) {
        if (cid.isNullOrEmpty()) return
        val param = HashMap<String, Any>()
        param["inviteId"] = inviteId
        param["bandId"] = cid
        // 被去拒绝的次数，存一下
        val outSideRefuseTimes = AppPreferences.getInstance().getInt(KEY_REJECT_INVITE_COUNT, 0)
        if (outSideRefuseTimes < 4) {
            // 最多存四次
            AppPreferences.getInstance().putInt(KEY_REJECT_INVITE_COUNT, outSideRefuseTimes + 1)
        }
        val subscribe = ImApiClient.getInstance().api
            .rejectInvite(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!TextUtils.isEmpty(it.message)) {
                    ToastUtil.showToast(it.message)
                }
                action.invoke(Pair(true, it.status ?: 3))
            }, {
                action.invoke(Pair(false, -1))
                ErrorManager.handleError(it)
            })
        disposables.add(subscribe)
    }

    fun getInputPanelState(): MutableLiveData<Int> = inputPanelState

    /** ChatOperationPanel's setup: a refresh loads the chat's extra info, which binds its tips and buttons. */
    fun prepare(entrySource: String?, refresh: Boolean) {
        if (refresh) loadChatExtraInfo()
    }

    /** The quick-operation bar is transparent over a chat background (cached for this chat or loaded). */
    fun hasTransparentPanel(): Boolean = !chatBackgroundUrl.value.isNullOrEmpty()

    /** The count a quick-operation button (types 4-7) sets: 1, 4, 6 or 7. */
    val unreadCount = MutableLiveData<Int>()

    fun setUnreadCount(count: Int) {
        unreadCount.value = count
    }

    /**
     * Pinning checks a limit first. It asks KwaiIMManager for up to 6 conversations under the
     * priority condition 50 and counts those with priority 50. Five or more sends a failure result
     * to KRN instead of pinning. Unpinning skips the check.
     */
    fun setConversationOnTop(top: Boolean) {
        if (top) {
            val offset = 0
            val limit = 6
            val conversationPair = android.util.Pair(50, false)
            val timestampPair = android.util.Pair(Long.MAX_VALUE, false)
            KwaiIMManager.getInstance().getConversationByConditions(
                offset,
                limit,
                conversationPair,
                timestampPair,
                true,
                object :
                    KwaiValueCallback<List<KwaiConversation>>() {
                    // A query error is reported to KRN as a failure under the same result event
                    // name.
                    override fun onError(code: Int, msg: String?) {
                        mutableMapOf<String, String>().let {
                            it["result"] = "fail"
                            it["desc"] = "设置失败"
                            KrnEventBus.sendEvent("HSConversationOnTopResult", it)
                        }

                    }

                    override fun onSuccess(conversationList: List<KwaiConversation>?) {
                        // 统计已置顶的会话数
                        var num = 0
                        if (!conversationList.isNullOrEmpty()) {
                            for (conversation in conversationList) {
                                if (conversation.priority == 50) {
                                    num++
                                }
                            }
                        }

                        // Example: with 5 pinned, num is 5 and pinning fails; with 4 pinned, this
                        // chat becomes the fifth.
                        if (num >= 5) {
                            mutableMapOf<String, String>().let {
                                it["result"] = "fail"
                                it["desc"] = "最多置顶5条私信"
                                KrnEventBus.sendEvent("HSConversationOnTopResult", it)
                            }
                            return
                        }

                        stickyConversationOnTop(true)
                    }

                })
        } else {
            stickyConversationOnTop(top)
        }
    }

    fun getDuetChecking(): MutableLiveData<Boolean> = duetChecking

    @SuppressLint("CheckResult")
    fun requestLeavePage() {
        // getLeavePage is called only when the loaded extra info sets shouldRequestLeavePage. Both
        // outcomes are ignored.
        if (chatExtraInfo.value?.shouldRequestLeavePage == true) {
            ImApiClient.getInstance().api.getLeavePage(
                targetId
            ).subscribe(
                {
                },
                {
                })
        }
    }

    fun getTargetId(): String = targetId

    fun getTargetType(): Int = targetType

    fun getTargetUser(): MutableLiveData<User> = targetUser

    /**
     * Removes the same eight listeners that init added. It is called from onReceiveCloseEvent and
     * from onCleared.
     */
    fun unregisterKrnEvents() {
        KrnEventBus.let {
            it.removeListener(EVENT_AIBOT_UPDATE_IM_BG, imBackgroundListener)
            it.removeListener(EVENT_USER_MESSAGE_SKIN, messageSkinListener)
            it.removeListener(EVENT_STICKY_USER_ON_TOP, stickyOnTopListener)
            it.removeListener(EVENT_ZAIZAI_WIDGET_STATE_UPDATE, widgetStateListener)
            it.removeListener(EVENT_ZAIZAI_OPEN_CHAT_BY_ID, openChatListener)
            it.removeListener(EVENT_ZAIZAI_SHOW_CURE_DIALOG, showCureDialogListener)
            it.removeListener(EVENT_ZAIZAI_HIDE_ANIM, hideAnimListener)
            it.removeListener(EVENT_CLEAR_CONVERSATION_RECORD, clearConversationListener)
        }
    }

    fun getHeartGestureMessages(): MutableLiveData<List<KwaiMsg>> = heartGestureMessages

    /**
     * Runs callback only when the precheck request succeeds. On failure the error goes to
     * ErrorManager and callback is not run.
     */
    fun replyPreCheck(itemId: String, bottleVersion: Long, callback: () -> Unit) {
        val params = mutableMapOf<String, String>()
        params["itemId"] = itemId
        params["bottleVersion"] = bottleVersion.toString()
        val subscribe =
            ImApiClient.getInstance()
                .api.replyPreCheck(ServiceConfig.getInstance().version, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.invoke()
                }, {
                    ErrorManager.handleError(it)
                })
        disposables.add(subscribe)
    }

    fun updateIntimacyLevelStatus(status: Int) {
        intimacyLevelStatus.value = status
    }

    fun getUserInteraction(): MutableLiveData<UserInteractionInfo> = userInteraction

    /**
     * Applies only to robot chats. It sets 1 and restarts a 30-second timer, so a second call
     * before the timer fires extends the countdown instead of stacking a second timer.
     */
    fun startReplyCountdown() {
        if (isRobotChat()) {
            replyCountdown.value = 1
            handler.removeCallbacks(replyCountdownRunnable)
            handler.postDelayed(replyCountdownRunnable, 30000)
        }
    }

    /**
     * Uses its parameter rather than the field. postValue lets the SDK callback deliver from any
     * thread. Errors are ignored.
     */
    fun loadUserOnlineStatus(targetId: String) {
        KwaiIMManager.getInstance()
            .getUserOnlineStatus(listOf(targetId), object : KwaiValueCallback<Map<String, UserStatus>>() {
                override fun onSuccess(statusMap: Map<String, UserStatus>?) {
                    userStatus.postValue(statusMap?.get(targetId))
                }

                override fun onError(code: Int, msg: String?) {

                }
            })

    }

    /**
     * AI 智能机器人 智能体升级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiAgentUpgradeEvent(e: AiAgentUpgradeEvent) {
        // Reloads extra info for this agent. Because chatExtraInfo is already set, the reload
        // refreshes levels, stickers and companion data, not the first-load fields.
        if (targetId.isNotEmpty() && targetId == e.aiAgentId) {
            loadChatExtraInfo()
        }
    }

    /**
     * Any chat limit event sets the flag, with no target check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiBotChatLimitEvent(event: AiBotChatLimitEvent) {
        botChatLimit.value = true
    }

    /**
     * Only a VIP purchase lifts the limit; other payments leave it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiBotChatLimitEvent(event: PaymentSuccessEvent) {
        if (event.isBuyVip) {
            botChatLimit.value = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiFriendChangeAvatarEvent(event: AiFriendChangeAvatarEvent) {
        // The new url is cached under the current targetId, not under an id taken from the event.
        if (!event.url.isNullOrEmpty()) {
            chatAvatarCache[targetId] = event.url
            chatAvatar.value = event.url
            //通知RN Im 需要更新
            regonHasUpdateChatAvatar(event)
        }
    }

    /**
     * 智能机器人 好感度升级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiFriendIntimateEvent(e: AiFriendIntimateUpgradeEvent) {
        // Same reload path as onAiAgentUpgradeEvent, matched on the bot id.
        if (targetId.isNotEmpty() && targetId == e.aiBotId) {
            loadChatExtraInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCloseEvent(event: CloseOtherChatEvent) {
        // Detaches only the KRN listeners. EventBus stays registered until onCleared.
        listenersReleased = true
        unregisterKrnEvents()
    }

    /**
     * Sends the current targetId and the new head url to KRN under HSAIBotDidUpdateMyChatAvatar.
     */
    private fun regonHasUpdateChatAvatar(event: AiFriendChangeAvatarEvent) {
        val map = mutableMapOf<String, String>()
        map["targetUserID"] = targetId
        map["headUrl"] = event.url
        KrnEventBus.sendEvent("HSAIBotDidUpdateMyChatAvatar", map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCompanionIMTaskFinishEvent(event: CompanionIMTaskFinishEvent) {
        if (companionEntranceEnabled) {
            // Task progress is applied only when its companion id matches the companion tag of the
            // loaded extra info.
            if (event.data.companionId == chatExtraInfo.value?.companionTag?.companionId) {
                levelProgress.value = Pair(event.data, true)
            }
        }
    }

    /**
     * 互动数据监控
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInteractionEvent(event: UserInteractionEvent) {
        // keepSeconds is trimmed and parsed. Blank, non-numeric or non-positive values are
        // dropped, as are events from other users. Example: " 15 " gives 15 and clears the banner
        // after 15000 ms; a newer event restarts the timer.
        val keepSeconds = (event.userInteractionInfo.keepSeconds?.trim()?.toLongOrNull() ?: -1L)
        if (keepSeconds > 0 && targetId == event.userInteractionInfo.fromUser) {
            userInteraction.postValue(event.userInteractionInfo)
            handler.removeCallbacks(clearInteractionRunnable)
            handler.postDelayed(clearInteractionRunnable, keepSeconds * 1000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZaiZaiStatusChangeEvent(event: ZaiZaiStatusChangeEvent) {
        if (targetId.isEmpty()) return
        // Matches when this chat's target is either side of the status. The status is published
        // and, unless popups are blocked, a sick recovery popup id not yet shown is announced to
        // KRN.
        if (targetId == event.zaizaiStatus?.userId || targetId == event.zaizaiStatus?.targetUid) {
            zaizaiStatusSource = event.source ?: ""
            zaizaiInfo.postValue(event.zaizaiStatus)
            Logger2.logger.debug(TAG, "onZaiZaiStatusChangeEvent:${event.source}")
            if (!popupBlocked) {
                val growth = event.zaizaiStatus?.growth
                if (growth != null && !TextUtils.isEmpty(growth.zaizaiId) && !TextUtils.isEmpty(growth.sickRecoveryPopupId)) {
                    // 未展示过的治疗弹窗通知 RN 更新
                    if (!hasShownSickRecoveryPopup(growth.zaizaiId, growth.sickRecoveryPopupId ?: "")) {
                        val map = HashMap<String, Any?>()
                        map["zaizaiId"] = growth.zaizaiId
                        map["sickId"] = growth.sickRecoveryPopupId
                        KrnEventBus.sendEvent("hisense_rn_zaizai_need_update", map)
                    }
                }
            }
            val wm = event.zaizaiStatus
            // A positive timeout restarts the refresh timer and clears the pending flag, because
            // this event already carries fresh status.
            if (wm != null && wm.autoRefreshTimeoutMs > 0) {
                handler.removeCallbacks(zaizaiRefreshRunnable)
                handler.postDelayed(zaizaiRefreshRunnable, wm.autoRefreshTimeoutMs)
                zaizaiRefreshPending = false
            }
        }
    }

    fun clearSelectedMessages() {
        // Assigns a new list so observers see a change.
        selectedMessages.value = ArrayList()
    }

    fun getUserStatus(): MutableLiveData<UserStatus> {
        return userStatus;
    }

    /**
     * Restarts the 5-second delay, so repeated calls leave a single pending report.
     */
    fun scheduleDalviNexReport() {
        handler.removeCallbacks(dalviNexReportRunnable)
        handler.postDelayed(dalviNexReportRunnable, 5000)
    }

    fun stickyConversationOnTop(top: Boolean) {
        // Does nothing until the conversation LiveData has a value.
        val converItem = conversation.value ?: return
        KwaiIMManager.getInstance().stickyOnTop(converItem, top, object : KwaiCallback {
            override fun onSuccess() {


            }

            override fun onError(code: Int, msg: String?) {

            }
        })

    }

    fun getWidgetHiddenState(): MutableLiveData<Int> {
        return widgetHiddenState
    }

    /**
     * Appends a comma and the id to the stored string without checking for duplicates.
     * hasPlayedIncubateSuccessLottie reads it back by splitting on commas.
     */
    fun markIncubateSuccessLottiePlayed(zaizaiId: String) {
        val storedValue = AppPreferences.getInstance().getString("zaizai_incubate_phase_success_lottie_played", "")
        val newValue = "$storedValue,$zaizaiId"
        AppPreferences.getInstance().putString("zaizai_incubate_phase_success_lottie_played", newValue)
    }

    /**
     * Sends the current targetId and targetType, so it must follow setTargetId and parseIntent.
     * The first response fills chatExtraInfo and the one-time state. Every response refreshes
     * stickers, levels and companion data, and refreshes the zaizai status when a refresh is
     * pending.
     */
    fun loadChatExtraInfo(momentId: String? = null, upDateTagAnim: Boolean? = true) {
        val subscribe = ImApiClient.getInstance()
            .api
            .getChatExtraInfo(targetId, targetType, momentId, upDateTagAnim)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (chatExtraInfo.value == null) {
                    chatExtraInfo.value = response
                    // The status is converted to ZaizaiImExtraInfo by round-tripping it through
                    // JSON, and the JSON text is also kept as zaizaiStatusSource.
                    val zaiStatus = JsonUtils.toJson(response.zaizaiStatus)
                    zaizaiStatusSource = zaiStatus
                    val zaizaiStatus = JsonUtils.fromJson(zaiStatus, ZaizaiImExtraInfo::class.java)
                    zaizaiInfo.postValue(zaizaiStatus)
                    if (zaizaiStatus != null && zaizaiStatus.autoRefreshTimeoutMs > 0) {
                        handler.removeCallbacks(zaizaiRefreshRunnable)
                        handler.postDelayed(zaizaiRefreshRunnable, zaizaiStatus.autoRefreshTimeoutMs)
                        zaizaiRefreshPending = false
                    }
                    if (isRobotChat()) {
                        // Robot chats cache the owner's head url for this target; a null url is
                        // cached as an empty string.
                        chatAvatarCache[targetId] = response.ownerHeadUrl ?: ""
                        chatAvatar.value = response.ownerHeadUrl
                    }
                    botChatLimit.value = response.botChatLimit ?: false
                    updateChatBackground(response.chatBackground)
                    val targetBubbleImg = Pair(
                        response.bubble?.targetBubbleImg ?: "",
                        response.bubble?.selfBubbleImg ?: ""
                    )
                    val targetBubbleTxtColor = Pair(
                        response.bubble?.targetTextColor ?: "",
                        response.bubble?.selfTextColor ?: ""
                    )

                    // force is true, so the server's skin replaces whatever setTargetId restored
                    // from the cache.
                    updateBubble(targetBubbleImg, targetBubbleTxtColor, true)
                    // Online status is fetched only for one-to-one chats whose response does not
                    // hide it.
                    if (!response.hiddenOnline && !isGroupChat()) {
                        loadUserOnlineStatus(targetId)
                    }
                    dalviNexReportEnabled = response.enableDalviNexReport ?: false
                    if (response.enableDalviNexReport == true) {
                        scheduleDalviNexReport()
                    }

                }

                // Runs for loads started by zaizaiRefreshRunnable, which sets the flag. It
                // republishes the status and schedules the next refresh when the status asks for
                // one.
                if (zaizaiRefreshPending) {
                    val zaiStatus = JsonUtils.toJson(response.zaizaiStatus)
                    zaizaiStatusSource = zaiStatus
                    val zaizaiStatus = JsonUtils.fromJson(zaiStatus, ZaizaiImExtraInfo::class.java)
                    zaizaiInfo.postValue(zaizaiStatus)
                    if (zaizaiStatus != null && zaizaiStatus.autoRefreshTimeoutMs > 0) {
                        handler.removeCallbacks(zaizaiRefreshRunnable)
                        handler.postDelayed(zaizaiRefreshRunnable, zaizaiStatus.autoRefreshTimeoutMs)
                    }
                    zaizaiRefreshPending = false
                }
                if (!response.sayHiStickers.isNullOrEmpty()) {
                    sayHiStickers.value = response.sayHiStickers
                } else {
                    sayHiStickers.value = ArrayList()
                }
                // Pairs the cached previous level id, or -1 when none was stored, with the new
                // level so the UI can detect an upgrade.
                response.intimateGrowthDetail?.let {
                    val cacheOldLevelId = AppPreferences.getInstance().getInt(
                        "his_robot_level" + targetId, -1
                    )
                    robotIntimacyLevel.value = Pair(cacheOldLevelId, it)
                }
                response.aiAgentLevel?.let {
                    val cacheOldLevelId = AppPreferences.getInstance().getInt(
                        "his_ai_agent_level" + targetId, -1
                    )
                    aiAgentLevel.value = Pair(cacheOldLevelId, it)
                }
                if (companionEntranceEnabled) {
                    // companionTag is written into the stored response in place. Changing a field
                    // this way does not notify observers of chatExtraInfo.
                    chatExtraInfo.value?.companionTag = response.companionTag
                    //更新亲密度组件
                    levelProgress.value = Pair(response.levelProgress, false)
                }
            }, {
            })
        disposables.add(subscribe)
    }

    fun getZaizaiStatusSource(): String = zaizaiStatusSource
    /**
     * Maps each HeartGestureMessage's seq to its reference contentId and fetches all contents in
     * one request. Each returned item replaces the reference of every message with the same
     * contentId and regenerates its content. The whole list, changed or not, is then published.
     * Failures leave the messages unchanged.
     */
    fun loadHeartGestureContents(list: List<KwaiMsg>) {
        val params = mutableMapOf<String, Any>()
        val contentId = mutableMapOf<String, String>()
        list.forEach { kwaiMsg ->
            if (kwaiMsg is HeartGestureMessage) {
                kwaiMsg.data?.reference?.contentId?.let {
                    contentId[kwaiMsg.seq.toString()] = it
                }
            }
        }
        params["contentIds"] = contentId
        val subscribe =
            ImApiClient.getInstance()
                .api
                .getUnionContent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.list?.forEach { unionContent ->
                        list.forEach { msg ->
                            if (msg is HeartGestureMessage) {
                                val msgContentId = msg.data?.reference?.contentId
                                if (msgContentId == unionContent.contentId) {
                                    msg.data?.reference = unionContent
                                    msg.reGenerateContent()
                                }
                            }
                        }
                    }
                    heartGestureMessages.value = list
                }, {
                })
        disposables.add(subscribe)
    }


    /**
     * Stores currentId under the per-user, per-zaizai key that hasShownSickRecoveryPopup reads.
     */
    fun saveSickRecoveryPopupShown(zaizaiId: String, currentId: String) {
        val userId = AccountHolder.getUserId()
        val key = "zaizai_sick_recovery_${userId}_$zaizaiId"
        AppPreferences.getInstance().putString(key, currentId)
    }

    fun getZaizaiInfo(): MutableLiveData<ZaizaiImExtraInfo> {
        return zaizaiInfo;
    }

    /**
     * Publishes the url and caches it per target, with null cached as an empty string, so
     * setTargetId can restore it next time.
     */
    fun updateChatBackground(chatBackground: String?) {
        chatBackgroundUrl.value = chatBackground
        UserAssistHelper.setChatUserBackground(targetId, chatBackground ?: "")
    }

    fun collapseInputPanel() {
        inputPanelState.postValue(2)
    }

    /**
     * Without force, the new images are applied only while bubbleData is still empty. The cache is
     * written either way, so the next setTargetId sees the new values. Each pair is stored as
     * first|second.
     */
    fun updateBubble(bubbleImg: Pair<String, String>, textColor: Pair<String, String>, force: Boolean) {
        if (force || bubbleData.value == null) {
            targetBubble = bubbleImg
            selfBubble = textColor
            bubbleData.value = bubbleImg
        }
        UserAssistHelper.setChatUserMessageSkin(targetId, bubbleImg.first + "|" + bubbleImg.second)
        UserAssistHelper.setChatUserMessageTextSkin(targetId, textColor.first + "|" + textColor.second)
    }

    fun keepInputPanel() {
        inputPanelState.postValue(1)
    }

    /**
     * Must run before loadChatExtraInfo and before any send, because both use targetType.
     */
    fun parseIntent(intent: Intent) {
        // A missing extra falls back to targetType 0 and group type "obverex".
        targetType = intent.getIntExtra("targetType", 0)
        groupType = intent.getStringExtra("groupType") ?: "obverex"
    }

    /**
     * Conversation types 8 through 11 count as robot chats.
     */
    fun isRobotChat(): Boolean {
        return conversationType == 8
                || conversationType == 9
                || conversationType == 10
                || conversationType == 11
    }

    /**
     * 会话多选操作
     */
    fun toggleSelectMessage(msg: KwaiMsg) {
        // Mutates the list in place, then reassigns the same list so LiveData observers are
        // notified.
        kotlin.run {
            if (selectedMessages.value == null) {
                selectedMessages.value = ArrayList()
            }
            if (selectedMessages.value?.contains(msg) == true) {
                selectedMessages.value?.remove(msg)
            } else {
                selectedMessages.value?.add(msg)
            }
            selectedMessages.value = selectedMessages.value
        }

    }

    /**
     * Scans the first 20 adapter items, or fewer when the list is shorter, and skips ignored ones.
     * It returns from the first PalPagerMsg whose data is null or has a non-zero bottleVersion.
     * Example: versions 0 then 5 return 5; null data returns 0 at once; no match returns 0.
     */
    fun findBottleVersion(): Long {
        val msgList = messageAdapter?.getDataList() ?: arrayListOf()
        val count = minOf(msgList.size, 20)
        // toList copies the adapter list, so the scan works on a snapshot.
        val visibleMessages = msgList.toList().take(count)
        visibleMessages.forEach { msg ->
            if (!ConversationUtil.isIgnoredMsg(msg)) {
                when (msg) {
                    is PalPagerMsg -> {
                        val data = msg.data
                        if (!(data != null && data.bottleVersion == 0L)) {
                            return data?.bottleVersion ?: 0L
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Target type 4 is a group chat. Group chats skip the say-hi count and the online-status
     * lookup.
     */
    fun isGroupChat(): Boolean {
        return targetType == 4
    }

    /**
     * Builds the extra from the current message list, then sends one message through sendMessages,
     * so the chat limit check and input panel handling apply.
     */
    fun sendCustomEmotion(emotionInfo: CustomEmotionInfo) {
        val ext = buildMomentExtra(findBottleVersion(), findAlgoMomentId())
        mutableListOf<KwaiMsg>().let {
            val kwaiMsg = MessageFactory2.createCustomEmotionMsg(targetType, targetId, emotionInfo, ext)
            it.add(kwaiMsg)
            sendMessages(it)
        }
    }

    /**
     * Only the first adapter item is checked. If it is a non-ignored SenFriendMatchMsg with
     * algoPushCard set and a moment id, that id is returned; otherwise the result is empty.
     */
    fun findAlgoMomentId(): String {
        val msgList = messageAdapter?.getDataList() ?: arrayListOf()
        val firstMessage = msgList.firstOrNull() ?: return ""

        if (!ConversationUtil.isIgnoredMsg(firstMessage)) {
            when (firstMessage) {
                is SenFriendMatchMsg -> {
                    val data = firstMessage.data
                    if (data != null && data.algoPushCard) {
                        data.visitorMomentInfo?.momentId?.let {
                            return it
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * 点击当前消息是否包含当前会话选择列表
     */
    fun isMessageSelected(msg: KwaiMsg): Boolean {
        return selectedMessages.value != null && selectedMessages.value?.contains(msg) == true
    }

    /**
     * Same flow as sendCustomEmotion, using a regular emotion message.
     */
    fun sendEmotion(emotionInfo: EmotionPackage.EmotionInfo) {
        val ext = buildMomentExtra(findBottleVersion(), findAlgoMomentId())
        mutableListOf<KwaiMsg>().let {
            val kwaiMsg = MessageFactory2.createEmotionMsg(targetType, targetId, emotionInfo, ext)
            it.add(kwaiMsg)
            sendMessages(it)
        }
    }

    fun getBotChatLimit(): MutableLiveData<Boolean> {
        return botChatLimit
    }

    fun isPopupBlocked(): Boolean = popupBlocked

    /**
     * Needs the user's cached band id and a non-empty target; without them nothing is saved or
     * sent. The text is saved as the last invite word before the request, so it stays saved even
     * if the request fails.
     */
    fun inviteUserApplyTeam(str: String, msgType: String) {
        val bandId = UserProfileCache.getInstance().getDrabeFenBandId()
        if (bandId.isNullOrEmpty() || targetId.isEmpty()) {
            return
        }
        AppPreferences.getInstance().putString(KEY_SAVE_INVITE_WORD, str)
        val param = HashMap<String, Any>()
        param["bandId"] = bandId
        param["toUser"] = targetId
        param["msg"] = str
        param["cid"] = msgType
        val subscribe = ImApiClient.getInstance().api
            .inviteUserApplyTeam(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(subscribe)
    }

    /**
     * Clearing disposables first stops pending responses from writing LiveData. Then event sources
     * and timers are detached so nothing calls back into this instance. targetBubble is reset
     * because it is shared static state.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
        if (!listenersReleased) {
            unregisterKrnEvents()
        }
        handler.removeCallbacks(replyCountdownRunnable)
        handler.removeCallbacks(zaizaiRefreshRunnable)
        handler.removeCallbacks(clearInteractionRunnable)
        handler.removeCallbacks(dalviNexReportRunnable)
        sendMessageCallback = null
        targetBubble = null
    }

}
