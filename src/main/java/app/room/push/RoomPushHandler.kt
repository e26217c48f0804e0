/*
 * Throttles room-info pushes and fans each accepted one out to MessageBus as a series of model
 * messages, one per room section, each under its own negative integer code. handle and the
 * deferredFlush runnable lock the same monitor, so a direct push and a delayed flush never run
 * their dispatch at the same time. A push that arrives within throttleMillis of the last dispatch
 * is not sent; it is stored in pendingMessage and a single delayed flush is queued on the main
 * handler. A burst therefore collapses to its latest message, while PK updates skip the window.
 * Once a push passes, the timestamp is reset, the pending slot is cleared, and the section
 * dispatchers run in a fixed order.
 */
package app.room.push

import app.bridge6.AppFeatureApi
import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import app.logging2.Logger2
import service.ServiceLocator
import app.util6.JsonUtils
import com.google.protobuf.ProtocolStringList
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo.PrileTecMode
import com.kwai.hisense.live.data.model.RoomInfo.RoomMultiRedBagInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomPlayModeInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomPlayingInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomRedBagInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomSceneInfo
import com.kwai.hisense.live.data.model.ScreenInfo
import com.kwai.hisense.live.data.model.message.ApplyCountMessageModel
import com.kwai.hisense.live.data.model.message.EvvaNixInfoMessageModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.KtvMultiRedBagInfoMessageModel
import com.kwai.hisense.live.data.model.message.KtvRedBagInfoMessageModel
import com.kwai.hisense.live.data.model.message.PrileTecInfoMessageModel
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.data.model.message.OpenCloseScreenModel
import com.kwai.hisense.live.data.model.message.PickMusicsCountMessageModel
import com.kwai.hisense.live.data.model.message.RoomActivityMessageModel
import com.kwai.hisense.live.data.model.message.RoomFansRankInfoModel
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomLevelInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomManagerIdListMessageModel
import com.kwai.hisense.live.data.model.message.RoomRankInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomUserCountMessageModel
import com.kwai.hisense.live.data.model.message.RoomVoteV2MessageModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.proto.common.MultiRedBagInfo
import com.kwai.hisense.live.proto.common.PopularityBoardEffect
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.ProtoPlayingInfo
import com.kwai.hisense.live.proto.common.RedBagInfo
import com.kwai.hisense.live.proto.common.RoomActivityInfo
import com.kwai.hisense.live.proto.common.RoomEvvaNixInfoOptional
import com.kwai.hisense.live.proto.common.RoomInfo
import com.kwai.hisense.live.proto.common.RoomPkInfoOptional
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomVoteInfo
import com.kwai.hisense.live.proto.common.RoomVoteType
import com.kwai.hisense.live.proto.common.SingingInfo

/**
 * The room-info part of each push (room info, guest list, singing, counts, votes, PK, red bags,
 * playing info): RoomPushDispatcher hands every handled push to it after RoomPushMessageHandler,
 * which takes the optional sections.
 */
class HandledPushObserver : RoomPushHandler {

    /**
     * Chosen once when the handler is built: 500 ms on a low-end device or when the user is
     * host or kicked, otherwise 200 ms. Later changes to those states do not alter it.
     */
    private val throttleMillis: Long = if (ServiceLocator.get(AppFeatureApi::class.java).isLowDevice()
        || IxreNixManager.getInstance().isHost() || IxreNixManager.getInstance().isKicked()) 500 else 200
    /**
     * Holds only the newest throttled push; each new throttled push overwrites it, so earlier ones
     * in the same window are never dispatched.
     */
    private var pendingMessage: RoomPushMsg? = null
    /**
     * Starts at zero, so the first push's elapsed time is the whole epoch time and it is never
     * throttled.
     */
    private var lastUpdateMillis = 0L

    private val deferredFlush = Runnable {
        synchronized(this@HandledPushObserver) {
            pendingMessage?.let { handle(it) }
        }
    }

    /**
     * Accepts every push; pushes without room info are filtered inside handle instead.
     */
    override fun shouldHandle(message: RoomPushMsg) = true

    @Synchronized
    override fun handle(message: RoomPushMsg) {
        // Returns before touching the timer, the pending slot or any queued flush, so a flush
        // scheduled by an earlier push still fires.
        if (!message.hasRoomInfo()) return

        val roomInfo = message.roomInfo

        // Cancels the previously queued flush first, so at most one flush is ever pending, and it
        // always carries the latest message.
        getMainHandler().removeCallbacks(deferredFlush)

        // Example with a 200 ms window: last dispatch at 1000, push at 1150 gives elapsed 150, so
        // the push is stored and the flush is delayed 50 ms, landing near 1200.
        val elapsed = System.currentTimeMillis() - lastUpdateMillis
        // PK 更新不受节流限制
        val isPkUpdate = roomInfo.pkInfoOptional?.update == true
        // A PK update goes straight to dispatch even inside the window, and it resets the window
        // for later pushes.
        if (elapsed < throttleMillis && !isPkUpdate) {
            pendingMessage = message
            getMainHandler().postDelayed(deferredFlush, throttleMillis - elapsed)
            return
        }

        // The timestamp is taken before dispatching, so time spent posting messages counts toward
        // the next window.
        lastUpdateMillis = System.currentTimeMillis()
        // Clearing here drops any older throttled push, because the cancelled flush above was its
        // only route to dispatch.
        pendingMessage = null
        dispatchRoomInfo(roomInfo)
        dispatchSinging(roomInfo.singing)
        dispatchGuestList(
            roomInfo.owner,
            roomInfo.singersList,
            roomInfo.presentUserIdsList,
            roomInfo.recentUserAvatarsList,
            roomInfo.adminIdsList,
            roomInfo.pseudoSingerIdsList,
            roomInfo.contributeScene,
            roomInfo.contributeKey
        )
        dispatchManagerIds(roomInfo.adminIdsList)
        dispatchApplyCount(roomInfo.applyCnt)
        dispatchPickMusicsCount(roomInfo.pickedMusicCnt)
        dispatchUserCount(roomInfo.totalUsers)
        dispatchScreenOpen(roomInfo.screenOpen)
        dispatchVote(roomInfo.voteInfo)
        dispatchPkInfo(roomInfo.pkInfoOptional)
        dispatchRedBag(roomInfo.redBagInfo)
        dispatchMultiRedBag(roomInfo.multiRedBagInfo)
        dispatchPlayingInfo(roomInfo.playingInfo)
        dispatchEvvaNix(roomInfo.evvaNixInfoOptional)
        // Popularity board and activity messages are posted only when present; every other section
        // is posted on each dispatched push.
        if (roomInfo.hasPopularityBoardEffect()) dispatchPopularityBoard(roomInfo.popularityBoardEffect)
        if (roomInfo.activityInfoMap != null) dispatchActivities(roomInfo.activityInfoMap)
    }

    /**
     * Keeps only each activity's content string, keyed by the same int; an empty map still posts
     * an empty model.
     */
    private fun dispatchActivities(pbMap: Map<Int, RoomActivityInfo>) {
        val converted = HashMap<Int, String>()
        pbMap.forEach { (key, value) -> converted[key] = value.content }
        MessageBus.postMessage(
            -11, RoomActivityMessageModel(converted)
        )
    }

    /**
     * Nothing is posted unless update is set; an update without info posts a model holding null.
     */
    private fun dispatchEvvaNix(evvaNixInfo: RoomEvvaNixInfoOptional) {
        if (evvaNixInfo.update) {
            MessageBus.postMessage(
                -20,
                if (evvaNixInfo.hasEvvaNixInfo()) {
                    EvvaNixInfoMessageModel(ProtoModelMapper.toEvvaNixInfo(evvaNixInfo.evvaNixInfo))
                } else {
                    EvvaNixInfoMessageModel(null)
                }
            )
        }
    }

    private fun dispatchPopularityBoard(effect: PopularityBoardEffect) {
        MessageBus.postMessage(
            -21,
            RoomFansRankInfoModel(
                rank = effect.rank,
                effectUrl = effect.effectUrl,
                effectImageUrl = effect.effectImageUrl,
                rankTimeKey = effect.boardTimeKey,
            )
        )
    }

    /**
     * Opened bags are collected first but are posted only together with a current bag; with no
     * current bag, nothing is posted, even if opened bags exist.
     */
    private fun dispatchMultiRedBag(multiRedBagInfo: MultiRedBagInfo) {
        val dataModel = ArrayList<RoomRedBagInfo>()
        if (multiRedBagInfo.openedBagInfosCount > 0) {
            for (i in multiRedBagInfo.openedBagInfosList) {
                dataModel.add(ProtoModelMapper.toRedBagInfo(i))
            }
        }
        if (multiRedBagInfo.hasCurrentBagInfo()) {
            val roomMultiRedBagInfo = RoomMultiRedBagInfo()
            roomMultiRedBagInfo.openedBagInfos = dataModel
            roomMultiRedBagInfo.currentBagInfo = ProtoModelMapper.toRedBagInfo(multiRedBagInfo.currentBagInfo)
            roomMultiRedBagInfo.runningBagCnt = multiRedBagInfo.runningBagCnt
            val model = KtvMultiRedBagInfoMessageModel(roomMultiRedBagInfo)
            // Logs the model as JSON just before it is posted.
            Logger2.LIVE.log(
                "IxreNixLogger",
                ">>><<<**" + KtvMultiRedBagInfoMessageModel::class.java.simpleName + "**\uff1a" + JsonUtils.toJson(model)
            )
            MessageBus.postMessage(-33, model)
        }
    }

    private fun dispatchPickMusicsCount(count: Int) {
        MessageBus.postMessage(-8, PickMusicsCountMessageModel(count))
    }

    /**
     * Posted on every dispatch; unset protobuf fields read as default instances, so the mapper
     * receives empty music messages rather than null.
     */
    private fun dispatchPlayingInfo(playingInfo: ProtoPlayingInfo) {
        val roomPlayingInfo = RoomPlayingInfo()
        roomPlayingInfo.playingMusic = ProtoModelMapper.toMusicInfo(playingInfo.playingMusic)
        roomPlayingInfo.pause = playingInfo.pause
        roomPlayingInfo.nextMusic = ProtoModelMapper.toMusicInfo(playingInfo.nextMusic)
        // Stores the enum's wire number, not the enum itself.
        roomPlayingInfo.loopMode = playingInfo.loopMode.number
        roomPlayingInfo.startPlayTime = playingInfo.startPlayTime
        MessageBus.postMessage(-19, LivePlayingInfoModel(roomPlayingInfo))
    }

    private fun dispatchScreenOpen(screenOpen: Boolean) {
        MessageBus.postMessage(-10, OpenCloseScreenModel(screenOpen))
    }

    /**
     * Copies four fields and posts them even when the push has no red bag, in which case the
     * fields carry protobuf defaults.
     */
    private fun dispatchRedBag(redBag: RedBagInfo) {
        val model = RoomRedBagInfo()
        model.redBagId = redBag.redBagId
        model.remainMillis = redBag.remainMillis
        model.status = redBag.status
        model.openMaxDelayMs = redBag.openMaxDelayMs
        MessageBus.postMessage(-18, KtvRedBagInfoMessageModel(model))
    }

    private fun dispatchApplyCount(count: Int) {
        MessageBus.postMessage(-6, ApplyCountMessageModel(count))
    }

    /**
     * Builds room users for the owner and guests and flags each one whose numeric id is in
     * pseudoSingerIds; the raw id lists are passed through unchanged.
     */
    private fun dispatchGuestList(
        owner: ProtoBriefUser,
        guests: List<ProtoBriefUser>,
        userIds: List<Long>,
        recentAvatars: ProtocolStringList,
        adminIds: List<Long>,
        pseudoSingerIds: List<Long>,
        contributeScene: Int,
        contributeKey: Long
    ) {
        // A set makes each membership check constant-time, which matters because every guest and
        // the owner is checked.
        val pseudoSingerIdSet = pseudoSingerIds.toHashSet()
        val guestList = guests.mapTo(ArrayList()) {
            ProtoModelMapper.toBriefRoomUser(it).apply {
                // The user id is a string parsed to Long; with pseudoSingerIds [42], id "42" gives
                // true, while a non-numeric id gives null, which is never in the set, so it gives
                // false.
                pseudoSinger = userId.toLongOrNull() in pseudoSingerIdSet
            }
        }
        val ownerUser = ProtoModelMapper.toBriefRoomUser(owner).apply {
            pseudoSinger = userId.toLongOrNull() in pseudoSingerIdSet
        }
        MessageBus.postMessage(
            -1,
            GuestListMessageModel(
                guestList,
                ownerUser,
                userIds,
                recentAvatars,
                adminIds,
                pseudoSingerIds,
                contributeScene,
                contributeKey
            )
        )
    }

    /**
     * Optional sub-sections (play mode, scene, screen, PK mode) become null when absent, and the
     * rank-avatar message is always posted after the room-info model.
     */
    private fun dispatchRoomInfo(roomInfo: RoomInfo) {
        var playModeInfo: RoomPlayModeInfo? = null
        if (roomInfo.hasPlayModeInfo()) {
            playModeInfo = RoomPlayModeInfo(
                roomInfo.playModeInfo.playModeValue,
                roomInfo.playModeInfo.modeName,
                roomInfo.playModeInfo.detail,
                roomInfo.playModeInfo.marketVersionSupport
            )
        }
        var sceneInfo: RoomSceneInfo? = null
        if (roomInfo.hasSceneInfo()) {
            sceneInfo = RoomSceneInfo(
                roomInfo.sceneInfo.type,
                roomInfo.sceneInfo.name
            )
        }
        var screenInfo: ScreenInfo? = null
        if (roomInfo.hasScreenInfo()) {
            screenInfo = ProtoModelMapper.toScreenInfo(roomInfo.screenInfo)
        }
        var prileTecMode: PrileTecMode? = null
        if (roomInfo.hasPrileTecMode()) {
            prileTecMode = PrileTecMode().apply {
                modeName = roomInfo.prileTecMode.modeName
                pkMode = roomInfo.prileTecMode.pkMode
            }
        }
        val model = RoomInfoMessageModel(
            title = roomInfo.roomTitle,
            summary = roomInfo.roomSummary,
            pushStreamUrl = roomInfo.pushStreamUrl,
            welcomeText = roomInfo.roomWelcomeText,
            createType = roomInfo.createType,
            playModeInfo = playModeInfo,
            sceneInfo = sceneInfo,
            screenInfo = screenInfo,
            privacyType = roomInfo.privacyType,
            hotScore = roomInfo.hotScore,
            enableMicQueue = roomInfo.enableMicQueue,
            bgmMode = roomInfo.bgmMode,
            prileTecMode = prileTecMode,
            playModeBackground = roomInfo.playModeBackground
        )
        MessageBus.postMessage(-2, model)
        MessageBus.postMessage(
            -9,
            RoomRankInfoMessageModel(
                roomInfo.todayTopSenderAvatar,
                roomInfo.weekTopSenderAvatar
            )
        )
        // The level message is posted only when the push carries level info.
        if (roomInfo.hasLevelInfo()) {
            MessageBus.postMessage(
                -14,
                RoomLevelInfoMessageModel(
                    roomInfo.levelInfo.level,
                    roomInfo.levelInfo.iconType
                )
            )
        }
    }

    /**
     * The admin ids also travel inside the guest-list message; this posts them again on their own.
     */
    private fun dispatchManagerIds(managerIds: List<Long>) {
        MessageBus.postMessage(-12, RoomManagerIdListMessageModel(managerIds))
    }

    /**
     * Sends PK info only when its update flag is set; otherwise receivers get no PK message for
     * this push.
     */
    private fun dispatchPkInfo(pkInfoOptional: RoomPkInfoOptional) {
        if (pkInfoOptional.update) {
            MessageBus.postMessage(
                -16, PrileTecInfoMessageModel(ProtoModelMapper.toPkInfoModel(pkInfoOptional))
            )
        }
    }

    private fun dispatchSinging(singing: SingingInfo) {
        MessageBus.postMessage(
            -4, SingingMessageModel(ProtoModelMapper.toSingingInfo(singing), true)
        )
    }

    private fun dispatchUserCount(totalUsers: Int) {
        MessageBus.postMessage(-7, RoomUserCountMessageModel(totalUsers))
    }

    /**
     * A null or empty detail posts an empty string with type -1.
     */
    private fun dispatchVote(voteInfo: RoomVoteInfo?) {
        if (voteInfo?.voteDetail.isNullOrEmpty()) {
            MessageBus.postMessage(-13, RoomVoteV2MessageModel("", -1))
        } else {
            val voteDetail = voteInfo?.voteDetail.orEmpty()
            // Maps GIFT_PK to 1, COMMON_VOTE to 0 and any other or null type to -1; for example, a
            // gift PK vote with detail "x" posts ("x", 1).
            val type = when (voteInfo?.voteType) {
                RoomVoteType.GIFT_PK -> 1
                RoomVoteType.COMMON_VOTE -> 0 // 普通投票
                else -> -1
            }
            MessageBus.postMessage(-13, RoomVoteV2MessageModel(voteDetail, type))
        }
    }

}
