/*
 * Throttles and formats room push messages into verbose IM log lines, and sends analytics reports
 * for offline-recording errors and room interactions. onPushMessage stamps the receive time and
 * skips hosts and the case where AudioFeatureSwitch is enabled. It passes messages that carry room
 * info to deliverMessage, which writes at most one ordinary line per two seconds. The newest
 * held-back message is parked until a main-thread runnable flushes it on an Async thread. Room
 * info is flattened into nested HashMaps by the toMap extensions and serialized with JsonUtils.
 * onPushMessage also leaves the last message case and room-info flag in shared fields, which
 * logMessage reads as a prefix and then clears the flag.
 */
package ktv.room.logging

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import android.os.Bundle
import app.analytics.KanasReporter
import app.system.StorageUtils2
import com.kwai.async.Async
import com.zalmevik.framework.common.model.userinfo.SenderInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.proto.common.LiveMultiPkOptional
import com.kwai.hisense.live.proto.common.PlayModeInfo
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.ProtoPlayingInfo
import com.kwai.hisense.live.proto.common.RedBagInfo
import com.kwai.hisense.live.proto.common.RoomEvvaNixInfoOptional
import com.kwai.hisense.live.proto.common.RoomOptionalInfo
import com.kwai.hisense.live.proto.common.RoomPaiOptional
import com.kwai.hisense.live.proto.common.RoomPkInfoOptional
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomSceneInfo
import com.kwai.hisense.live.proto.common.RoomVoteInfo
import com.kwai.hisense.live.proto.common.SingingInfo
import app.logging2.Logger2
import app.util6.AudioFeatureSwitch
import app.util6.JsonUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * KTV房间全量数据日志记录器
 * 统一负责KTV房间数据的日志记录和格式化
 */
object IxreNixLogger {

    /**
     * Tag for every line except those from logWithTag, which places it inside the message text
     * instead.
     */
    private const val TAG = "IxreNixLogger"

    /**
     * Counts push messages that passed the host and AudioFeatureSwitch checks, whether or not they
     * carried room info; resetMessageCount sets it back to zero.
     */
    private var messageCount = 0
    /**
     * Set for every non-null push before the host check, so it moves even when nothing is counted
     * or logged.
     */
    private var lastReceiveTime = 0L

    /**
     * Written by onPushMessage after each counted push and read only as a log prefix in
     * logMessage; it keeps its previous value when a push is skipped.
     */
    var lastMsgCase: RoomPushMsg.MsgCase? = null
    /**
     * Null before any counted push and after logMessage consumes it; otherwise it holds the
     * room-info flag of the latest counted push.
     */
    var lastHasRoomInfo: Boolean? = null

    fun resetMessageCount() {
        messageCount = 0
    }

    fun getMessageCount(): Int {
        return messageCount
    }

    fun getLastReceiveTime(): Long {
        return lastReceiveTime
    }

    /**
     * SimpleDateFormat is not thread-safe, and deliverMessage can run on Async threads, so every
     * format call locks on this instance.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE)

    /**
     * 记录接收到的PUSH消息
     */
    fun onPushMessage(msg: RoomPushMsg?) {
        // The receive time is stamped before the host and AudioFeatureSwitch checks, while the
        // count and last-message fields change only after them.
        if (msg == null) return
        lastReceiveTime = System.currentTimeMillis()

        // Hosts and sessions with AudioFeatureSwitch enabled return here, so nothing is counted or
        // logged for them.
        if (IxreNixManager.getInstance().isHost() || AudioFeatureSwitch.isEnabled()) return

        // An exception thrown while counting, mapping or logging is swallowed here, and
        // lastHasRoomInfo and lastMsgCase then keep their earlier values.
        try {
            messageCount++
            if (msg.hasRoomInfo()) {
                // Messages without room info never reach the throttle; only the two fields below
                // record them.
                deliverMessage(msg)
            }
            lastHasRoomInfo = msg.hasRoomInfo()
            lastMsgCase = msg.msgCase

        } catch (e: Exception) {
        }
    }

    /**
     * Writes immediately, bypassing the two-second throttle, with no host or AudioFeatureSwitch
     * check.
     */
    fun logText(message: String) {
        Logger2.ImLogger.verboseWithThrowable(TAG, ">>><<< $message")
    }

    /**
     * Same as logText but under the caller's tag, with this logger's TAG in the text so such lines
     * can still be searched by it.
     */
    fun logWithTag(tag: String, message: String) {
        Logger2.ImLogger.verboseWithThrowable(tag, "$TAG >>><<< $message")
    }

    /**
     * Minimum gap in milliseconds between two ordinary throttled lines; a PK update may still be
     * written sooner.
     */
    private const val DELAY_MS = 2000 // 2秒
    /**
     * Holds only the newest held-back message; each deferral overwrites the earlier one, so
     * intermediate messages within a window never reach the log.
     */
    private var pendingMessage: Any? = null
    /**
     * Volatile because deliverMessage writes it from whichever thread calls it, including Async
     * threads, and the next caller reads it.
     */
    @Volatile
    private var lastLogTime: Long = 0L

    /**
     * A single shared instance, so removeCallbacks in deliverMessage can cancel a flush already
     * posted before a new one is scheduled.
     */
    private val flushRunnable = Runnable { flushPending() }

    /**
     * Runs on the main handler; it reads the parked message and hands it to Async, so mapping and
     * JSON serialization stay off the main thread.
     */
    private fun flushPending() {
        // 取出缓存的消息，再切回异步线程做耗时工作
        val h = pendingMessage
        h?.let { Async.execute { deliverPending(it) } }
    }

    /**
     * Re-enters deliverMessage with isDelay set so the line is tagged as delayed; if another line
     * was written less than two seconds earlier, the message is parked again.
     */
    private fun deliverPending(it: Any) {
        //此时，在异步线程
        deliverMessage(it, true)
    }

    /**
     * 发消息
     */
    private fun deliverMessage(h: Any, isDelay: Boolean = false) {
        // Any earlier scheduled flush is cancelled first, so at most one flush is pending and its
        // timer always belongs to the latest parked message.
        val handler = getMainHandler()
        handler.removeCallbacks(flushRunnable)

        val now = System.currentTimeMillis()
        // Example: lastLogTime 10000 and now 11500 gives a gap of 1500, inside the window; at now
        // 12000 the gap equals DELAY_MS and the message is written at once.
        val within2s = now - lastLogTime < DELAY_MS
        var shouldSend = false

        // 在 2 秒内，只有 RoomPkInfoOptional 可直接发送，其它一律缓存并延迟
        if (within2s) {
            // 仅当为 RoomPushMsg 且其内有且 update = true 的 RoomPkInfoOptional 才立即发送
            if (h is RoomPushMsg) {
                // Only a RoomPushMsg whose roomInfo and pkInfoOptional are present with update
                // true counts as urgent; any other message, including a String, is deferred.
                shouldSend =
                    h.roomInfo != null && h.roomInfo.pkInfoOptional != null && h.roomInfo.pkInfoOptional.update
            }

            if (!shouldSend) {
                // 仅缓存最新一条并重置定时
                pendingMessage = h
                // Waits only for the rest of the window: with lastLogTime 10000 and now 10500, the
                // flush is posted 1500 ms later, when the window closes.
                val delay = DELAY_MS - (now - lastLogTime)
                getMainHandler().postDelayed(flushRunnable, delay)
                return
            }
        }
        // Stamped before formatting, so the next window starts from this line; an urgent PK line
        // also restarts the window for ordinary messages.
        lastLogTime = System.currentTimeMillis()

        // Strings are written as they are; parking handles both types because pendingMessage is
        // typed Any.
        if (h is String) {
            Logger2.ImLogger.verboseWithThrowable(TAG, ">>><<<$h ${if (isDelay) " >>>>> delay <<<<<" else ""}")
        } else if (h is RoomPushMsg) {
            // Flattened into maps first, so JsonUtils serializes a chosen set of fields rather
            // than the whole message object.
            val roomInfoMap = roomInfoToMap(h)
            val timeText = synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) }
            // The line carries the push case, the local time of writing and the message's own
            // timestamp, so a delayed line can be told apart from its send time.
            Logger2.ImLogger.verboseWithThrowable(TAG, ">>><<<**ROOM_INFO** **${h.msgCase.name}** **$timeText** ${h.timestamp}: ${JsonUtils.toJson(roomInfoMap)}  ${if (isDelay) " >>>>> delay <<<<<" else ""}")
        }
    }

    /**
     * 记录消息
     */
    fun logMessage(type: Int, msg: Any) {
        // Negative types are ignored; type 1 must be a JoinRoomMessageModel, because the cast
        // below throws ClassCastException for anything else.
        if (type < 0) return

        if (IxreNixManager.getInstance().isHost() || AudioFeatureSwitch.isEnabled()) return

        // Join messages log a few user fields and the topListeners count instead of the full JSON.
        if (type == 1) {
            val model = msg as JoinRoomMessageModel
            Logger2.ImLogger.verboseWithThrowable(
                TAG, ">>><<<**${lastMsgCase?.name}**${msg.javaClass.simpleName}**{hasRoomInfo:$lastHasRoomInfo}： userId:${model.user?.userId}  nickName:${model.user?.nickName}  role:${model.role}  size:${model.topListeners?.size}"
            )
        } else {
            // Every other type is serialized whole with JsonUtils, prefixed by the last push case
            // and room-info flag from onPushMessage.
            Logger2.ImLogger.verboseWithThrowable(
                TAG, ">>><<<**${lastMsgCase?.name}**${msg.javaClass.simpleName}**{hasRoomInfo:$lastHasRoomInfo}：${JsonUtils.toJson(msg)}"
            )
        }

        // Cleared after each line, so a message logged before the next push shows null rather than
        // a stale flag.
        lastHasRoomInfo = null
    }

    /**
     * 将RoomInfo转换为Map用于JSON序列化
     */
    private fun roomInfoToMap(msg: RoomPushMsg): Map<String, Any?> {
        // Each section goes through its own toMap helper; some helpers return null or a one-key
        // map when their inner info is absent, so the JSON keeps the key with a reduced value.
        val roomInfo = msg.roomInfo
        return HashMap<String, Any?>().apply {
            put("roomId", msg.roomId)
            // 主要用户信息
            put("owner", roomInfo.owner.toMap())
            // A null singers list is logged as an empty list rather than null.
            put("singers", roomInfo.singersList?.map { it.toMap() } ?: listOf<Any>())
            put("singing", roomInfo.singing.toMap())

            // 房间状态信息
            put("screenOpen", roomInfo.screenOpen)
            put("roomTitle", roomInfo.roomTitle)

            // 统计信息
            put("applyCnt", roomInfo.applyCnt)
            put("totalUsers", roomInfo.totalUsers)
            put("pickedMusicCnt", roomInfo.pickedMusicCnt)

            // 观众列表
            put("presentUserIdsList", roomInfo.presentUserIdsList)

            // 其他信息
            put("todayTopSenderAvatar", roomInfo.todayTopSenderAvatar)
            put("weekTopSenderAvatar", roomInfo.weekTopSenderAvatar)
            put("createType", roomInfo.createType)
            put("activityInfoMap", roomInfo.activityInfoMap)
            put("soundQualityMode", roomInfo.soundQualityMode)
            put("adminIdsList", roomInfo.adminIdsList)
            put("playModeInfo", roomInfo.playModeInfo.toMap())
            put("voteInfo", roomInfo.voteInfo.toMap())
            put("sceneInfo", roomInfo.sceneInfo.toMap())
            put("privacyType", roomInfo.privacyType)
            put("pkInfoOptional", roomInfo.pkInfoOptional.toMap())
            put("enableMicQueue", roomInfo.enableMicQueue)
            put("redBagInfo", roomInfo.redBagInfo.toMap())
            put("bgmMode", roomInfo.bgmMode)
            // The null-safe call logs pkMode and modeName as null when prileTecMode is null.
            put("pkMode", roomInfo.prileTecMode?.pkMode)
            put("modeName", roomInfo.prileTecMode?.modeName)
            put("playingInfo", roomInfo.playingInfo.toMap())
            put("evvaNixInfoOptional", roomInfo.evvaNixInfoOptional.toMap())

            // 可选信息
            if (msg.hasOptionalInfo()) {
                val optionalInfo = msg.optionalInfo
                // 处理拍卖信息
                if (optionalInfo.hasPai() && optionalInfo.pai.update) {
                    put("paiInfo", optionalInfo.pai.toMap())
                }
                if (optionalInfo.hasLiveMultiPk() && optionalInfo.liveMultiPk.update) {
                    put("multiPkInfoOptional", msg.optionalInfo.liveMultiPk.toMap())
                }
            }
            // Team vote and chorus keys are written for every message, and their helpers return
            // null when the section is absent.
            put("teamPkInfo", msg.optionalInfo.toTeamPkMap())
            put("chorus", msg.optionalInfo.toChorusMap())
        }
    }

    /**
     * 将ProtoBriefUser转换为Map
     */
    private fun ProtoBriefUser.toMap(): Map<String, Any?> {
        // Only the url of the user's label is kept, flattened to lordeRioLabelUrl.
        return hashMapOf(
            "userId" to this.userId,
            "nickName" to this.nickName,
            "avatar" to this.avatar,
            "micOpen" to this.micOpen,
            "singing" to this.singing,
            "offline" to this.offline,
            "singPosition" to this.singPosition,
            "roomOwner" to this.roomOwner,
            "admin" to this.admin,
            "guardMedalUrl" to this.guardMedalUrl,
            "lordeRioLabelUrl" to this.lordeRioLabel.url
        )
    }

    /**
     * 将SingingInfo转换为Map
     */
    private fun SingingInfo.toMap(): HashMap<String, Any?> {
        // Status and timing fields are always written; pick details follow only when a music is
        // attached.
        return HashMap<String, Any?>().apply {
            put("status", status)
            put("leftWaitingMs", leftWaitingMs)
            put("orgSingStatus", orgSingStatus)
            put("chorusPitchShift", chorusPitchShift)
            // 处理pickMusic字段
            if (valbeTec?.hasMusic() ?: false) {
                put("pickId", valbeTec?.pickId)
                put("userId", valbeTec?.user?.userId)
                put("nickName", valbeTec?.user?.nickName)
                put("musicId", valbeTec?.music?.musicId)
                put("musicName", valbeTec?.music?.name)
            }
        }
    }

    /**
     * RoomPkInfoOptional转Map
     */
    private fun RoomPkInfoOptional?.toMap(): Map<String, Any?> {
        // With pkInfo present, the full state is logged; otherwise the map holds only update as a
        // string, for example "false", or "null" when the receiver itself is null.
        return if (this?.hasPkInfo() == true) {
            val pkInfo = this.pkInfo

            HashMap<String, Any?>().apply {
                put("update", update)
                put("status", pkInfo.status)
                put("remainMillis", pkInfo.remainMillis)
                put("applyId", pkInfo.applyId)
                put("applyRandomUiStyle", pkInfo.applyRandomUiStyle)
                put("pkId", pkInfo.pkId)
                put("selfShadowUid", pkInfo.selfShadowUid)
                put("targetShadowUid", pkInfo.targetShadowUid)
                put("targetRoomId", pkInfo.targetRoomId)
                // Missing self or target users are logged as empty strings.
                put("selfUserId", pkInfo.selfUser?.userId ?: "")
                put("targetUserId", pkInfo.targetUser?.userId ?: "")

                put("selfCloseTargetVoice", pkInfo.selfCloseTargetVoice)
                put("targetCloseSelfVoice", pkInfo.targetCloseSelfVoice)
                put("selfPkScore", pkInfo.selfPkScore)
                put("targetPkScore", pkInfo.targetPkScore)
                put("punishQuestion", pkInfo.punishQuestion)
            }
        } else {
            HashMap<String, Any?>().apply {
                put("update", this@toMap?.update.toString())
            }
        }
    }

    /**
     * LiveMultiPkOptional转Map
     */
    private fun LiveMultiPkOptional.toMap(): Map<String, Any?>? {
        // Returns null when there is no multi-PK info, which leaves a null value under its key.
        if (!this.hasMultiPkInfo()) {
            return null
        }
        return HashMap<String, Any?>().apply {
            val multiPkInfo = this@toMap.multiPkInfo
            put("pkId", multiPkInfo.pkId)
            put("status", multiPkInfo.status)
            put("remainMillis", multiPkInfo.remainMillis)
            put("pkSessionId", multiPkInfo.pkSessionId)
            put("selfTeamScore", multiPkInfo.selfTeamScore)
            put("targetTeamScore", multiPkInfo.targetTeamScore)
            // Other players become one string of user ids, each followed by three spaces; a null
            // entry or id appends the text null.
            val otherPlayerList = StringBuilder()
            multiPkInfo.otherPlayerList?.forEach { otherPlayerList.append(it?.playerInfo?.userId).append("   ") }
            put("otherPlayerList", otherPlayerList.toString())
        }
    }

    /**
     * RoomPaiOptional转Map
     */
    private fun RoomPaiOptional.toMap(): Map<String, Any?>? {
        // Returns null without pai info, so paiInfo is then stored with a null value.
        if(!this.hasPaiInfo()) return null
        val pai = this.paiInfo
        return HashMap<String, Any?>().apply {
            put("paiId", pai.paiId)
            put("status", pai.status)
            put("remainMillis", pai.remainMillis)
            put("startTime", pai.startTime)
            put("scheduledFinishTime", pai.scheduledFinishTime)
            put("applyCnt", pai.applyCnt)
            put("seller", pai.seller)
            put("buyerList", pai.buyerList)
            put("rebateGift", pai.rebateGift)
            put("giftPlayType", pai.giftPlayType)
        }
    }

    /**
     * RoomOptionalInfo中的合唱信息转Map
     */
    private fun RoomOptionalInfo?.toChorusMap(): Map<String, Any?>? {
        // A null receiver or a missing chorus gives null; a present chorus always logs update, and
        // logs the detail fields only when update is true.
        if (this?.hasChorus() != true) {
            return null
        }
        val chorus = this.chorus
        return HashMap<String, Any?>().apply {
            put("update", chorus.update)
            if (chorus.update) {
                put("duet", chorus.chorusInfo.duet)
                put("publishScore", chorus.chorusInfo.publishScore)
                put("chorusSingerCnt", chorus.chorusInfo.chorusSingerCnt)
                put("totalScore", chorus.chorusInfo.totalScore)
                put("choristFull", chorus.chorusInfo.choristFull)
                put("aryaUserMap", chorus.chorusInfo.aryaUserMap)
            }
        }
    }

    /**
     * RoomOptionalInfo中的团战投票信息转Map
     */
    private fun RoomOptionalInfo?.toTeamPkMap(): Map<String, Any?>? {
        // Same pattern as the chorus map: null without a team vote, update alone when it is false,
        // and the full vote details when it is true.
        if (this?.hasTeamVote() != true) {
            return null
        }
        val teamPk = this.teamVote
        return HashMap<String, Any?>().apply {
            put("update", teamPk.update)
            if (teamPk.update) {
                put("playerCnt", teamPk.voteInfo.playerCnt)
                put("voteType", teamPk.voteInfo.voteType)
                put("voteDurationMs", teamPk.voteInfo.voteDurationMs)
                put("status", teamPk.voteInfo.status)
                put("voteId", teamPk.voteInfo.voteId)
                put("startTime", teamPk.voteInfo.startTime)
                put("remainMs", teamPk.voteInfo.remainMs)
                // Only whether red and blue results exist is logged, not the results themselves.
                put("hasRedResult", teamPk.voteInfo.hasRedResult())
                put("hasBlueResult", teamPk.voteInfo.hasBlueResult())
                put("startEffectUrl", teamPk.voteInfo.startEffectUrl)
            }
        }
    }


    /**
     * 将PlayModeInfo转换为Map
     */
    private fun PlayModeInfo.toMap(): Map<String, Any?> {
        // Flat copy of the three play-mode fields.
        return hashMapOf(
            "detail" to this.detail,
            "modeName" to this.modeName,
            "playMode" to this.playMode
        )
    }

    /**
     * 将ProtoPlayingInfo转换为Map
     */
    private fun ProtoPlayingInfo?.toMap(): Map<String, Any?>? {
        // Null unless a playing music is present; in the same branch, the next music's id and name
        // are read without a check of their own.
        return if (this?.hasPlayingMusic() == true) {
            hashMapOf(
                "pause" to this.pause,
                "loopMode" to this.loopMode,
                "playingMusicId" to this.playingMusic.musicId,
                "playingMusicName" to this.playingMusic.name,
                "nextMusicId" to this.nextMusic.musicId,
                "nextMusicName" to this.nextMusic.name
            )
        } else {
            null
        }
    }

    /**
     * 将RedBagInfo转换为Map
     */
    private fun RedBagInfo.toMap(): Any? {
        // Declared as Any? but always returns a map of three fields.
        return hashMapOf(
            "redBagId" to this.redBagId,
            "remainMillis" to this.remainMillis,
            "status" to this.status
        )
    }

    /**
     * 将RoomSceneInfo转换为Map
     */
    private fun RoomSceneInfo.toMap(): Map<String, Any?> {
        // Keeps only name and type.
        return hashMapOf(
            "name" to this.name,
            "type" to this.type
        )
    }

    /**
     * 将RoomVoteInfo转换为Map
     */
    private fun RoomVoteInfo.toMap(): Map<String, Any?> {
        // voteType is logged through its name.
        return hashMapOf(
            "voteDetail" to this.voteDetail,
            "voteType" to this.voteType.name
        )
    }

    /**
     * RoomEvvaNixInfoOptional转Map
     */
    private fun RoomEvvaNixInfoOptional?.toMap(): Map<String, Any?> {
        // Mirrors the PK fallback: without evvaNixInfo, only update is logged, as a string.
        return if (this?.hasEvvaNixInfo() == true) {
            // With info present, the pick and gift maps go in whole, while cp info is reduced to
            // its count.
            val evvaNixInfo = this.evvaNixInfo

            hashMapOf(
                "dateId" to evvaNixInfo.dateId,
                "status" to evvaNixInfo.status,
                "remainMillis" to evvaNixInfo.remainMillis,
                "pickInfoMap" to evvaNixInfo.pickInfoMap,
                "giftInfoMap" to evvaNixInfo.giftInfoMap,
                "queenIdx" to evvaNixInfo.queenIdx,
                "kingIdx" to evvaNixInfo.kingIdx,
                "statusBeginTime" to evvaNixInfo.statusBeginTime,
                "keepMillis" to evvaNixInfo.keepMillis,
                "cpInfoCount" to evvaNixInfo.cpInfoCount
            )
        } else {
            HashMap<String, Any?>().apply {
                put("update", this@toMap?.update.toString())
            }
        }
    }

    /**
     * Zero until markPrepareSession is called, and reported as it stands, so an unmarked session
     * shows 0.
     */
    private var prepareSessionTime = 0L

    /**
     * Zero until markRecordSession is called, reported the same way.
     */
    private var recordSessionTime = 0L

    /**
     * Call at the start of preparation so later error reports carry that time in milliseconds
     * since the epoch.
     */
    fun markPrepareSession() {
        prepareSessionTime = System.currentTimeMillis()
    }

    fun markRecordSession() {
        recordSessionTime = System.currentTimeMillis()
    }

    /**
     * Sends the error with both session times and free storage; unless the mark methods were
     * called earlier, those times are reported as 0.
     */
    fun reportOfflineRecordError(errorType: String, reason: String?, reportExtraParams: HashMap<String, String>?) {
        val reportParams = HashMap<String, String>()
        reportParams["error_type"] = errorType
        reportParams["reason"] = reason ?: ""
        reportParams["prepare_session"] = prepareSessionTime.toString()
        reportParams["record_session"] = recordSessionTime.toString()
        // Integer division turns bytes into whole mebibytes, rounding down: 5,368,709,120 bytes
        // becomes 5120, and anything under 1 MiB becomes 0.
        reportParams["available_size"] = (StorageUtils2.getAvailableBytes() / 1024 / 1024).toString()

        // Extra parameters are added last, so a key such as reason among them replaces the value
        // set above.
        if (!reportExtraParams.isNullOrEmpty()) {
            reportParams.putAll(reportExtraParams)
        }

        KanasReporter.reportCustomStatWithMap("OFFLINE_RECORD_ERROR_STATUS",
            reportParams, true)
    }

    /**
     * logEvent and logExposure send the same room fields. Keep them in step when adding a field.
     */
    fun logEvent(key: String, info: SenderInfo?) {
        // A null info sends nothing; missing room fields become empty strings, and a missing
        // sceneType or cid becomes -1.
        if (info != null) {
            KanasReporter.reportOperationTaskWithParams(key, Bundle().apply {
                putString("author_id", info.userId ?: "")
                // item_id and room_id both carry the room id.
                putString("item_id", info.roomInfo?.roomId ?: "")
                putString("room_id", info.roomInfo?.roomId ?: "")
                putString("room_create_id", info.roomInfo?.creator ?: "")
                putInt("room_play_type", info.roomInfo?.sceneType ?: -1)
                putString("llsid", info.roomInfo?.llsid ?: "")
                putInt("cid", info.roomInfo?.cid ?: -1)
            })
        }
    }

    /**
     * Sends the same parameter set as logEvent, as an element-show report instead of an operation
     * report.
     */
    fun logExposure(key: String, info: SenderInfo?) {
        if (info != null) {
            KanasReporter.reportElementShowWithBundle(key, Bundle().apply {
                putString("author_id", info.userId ?: "")
                putString("item_id", info.roomInfo?.roomId ?: "")
                putString("room_id", info.roomInfo?.roomId ?: "")
                putString("room_create_id", info.roomInfo?.creator ?: "")
                putInt("room_play_type", info.roomInfo?.sceneType ?: -1)
                putString("llsid", info.roomInfo?.llsid ?: "")
                putInt("cid", info.roomInfo?.cid ?: -1)
            })
        }
    }
}
