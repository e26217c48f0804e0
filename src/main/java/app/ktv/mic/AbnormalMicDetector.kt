/*
 * Watches per-speaker RTC volume callbacks in a voice room and reports a speaker to the room
 * service when loud audio keeps coming from someone the current play mode does not allow to speak.
 * onAudioVolume keeps only speakers at or above the volume threshold and hands each one to
 * checkAbnormalMic, which asks isSuspicious and isProtectedUser whether that uid may speak. Two
 * maps persist across calls: suspiciousUsers records when a uid was first flagged, and
 * lastSpeakTimes records when it was last heard loud. A uid that stays flagged for longer than the
 * room's report interval is reported and unflagged, and reset clears both maps and the report
 * subscriptions.
 */
package app.ktv.mic

import app.bridge6.AppFeatureApi
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.common.android.StorageUtils
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.room.api2.ServiceRegistry
import ktv.room.logging.IxreNixLogger
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl

/**
 * 功能描述：异常麦位监控工具类（专门处理RTC音量检测）
 */
object AbnormalMicDetector {

    /**
     * Holds the report subscriptions so that reset can dispose them; it is created on first use.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Maps a uid to the time in epoch milliseconds when its current suspicious stretch began.
     */
    private val suspiciousUsers = HashMap<String, Long>()
    private val lastSpeakTimes = HashMap<String, Long>() // 记录每个用户的最后一次讲话时间
    /**
     * Read once when the object is initialised, so a later change to this switch is not seen by an
     * object that already exists; the default is 90.
     */
    private val volumeThreshold = SwitchConfigManagerImpl.getInstance().getInt("AbMicVolumnLimit", 90)

    /**
     * 判断用户是否是保护用户（房主、主唱或上麦用户）
     */
    private fun isProtectedUser(uid: String, roomInfo: RoomInfo, nextMusic: ValbeTec?): Boolean {
        // 房主
        if (uid == IxreNixManager.instance.roomInfo?.owner?.userId) return true
        // 主唱
        if (nextMusic?.singer?.userId == uid) return true
        // 上麦用户
        return roomInfo.singers?.any {
            // Only singers whose mic is open count, and a null singers list gives false; the owner
            // check above reads the manager's room info, not the roomInfo argument.
            it.userId == uid && it.micOpen
        } == true
    }

    /**
     * A null mode, or any mode not listed below, gives false, so nobody is ever flagged in those
     * modes.
     */
    private fun isSuspicious(
        uid: String,
        mode: IxreNixPlayMode?,
        roomInfo: RoomInfo,
        nextMusic: ValbeTec?
    ): Boolean = when (mode) {
        IxreNixPlayMode.DEFAULT_MODE,
        IxreNixPlayMode.GRAB_MIC_MODE,
        IxreNixPlayMode.BLIND_DATE_MODE,
        IxreNixPlayMode.AUCTION_ROOM_MODE,
        IxreNixPlayMode.TEAM_PK_MODE,
        IxreNixPlayMode.SCREENING_PLAY_MODE,
        IxreNixPlayMode.INTIMATE_PK_MODE,
        IxreNixPlayMode.ENTERTAINMENT_MODE,
        IxreNixPlayMode.GAME_MATCH_MODE,
        IxreNixPlayMode.PICK_ROOM -> {
            // 只要不是保护用户就认为是可疑的
            !isProtectedUser(uid, roomInfo, nextMusic)
        }

        IxreNixPlayMode.VOICE_LIVE_MODE -> {
            // Compared as strings because the target id is converted with toString; missing PK
            // info makes this false.
            val isCosPlayer = uid == IxreNixManager.instance.roomInfo?.pkInfo?.targetShadowUid?.toString()
            // True when any other player in the multi-PK info has this uid as its shadow user id.
            val isOtherPlayer =
                IxreNixManager.instance.roomInfo?.multiPkInfo?.otherPlayer?.firstOrNull { it?.shadowUserId == uid } != null

            // 保护用户、PK对方或多人PK的其他玩家都不算可疑
            !isProtectedUser(uid, roomInfo, nextMusic) && !isCosPlayer && !isOtherPlayer
        }

        // In these modes, players on the opposing battle team are allowed to speak as well.
        IxreNixPlayMode.ORDER_SONG_HALL_MODE,
        IxreNixPlayMode.PLAY_COMPANION_MODE -> {
            // 保护用户或对战对方队伍成员都不算可疑
            !isProtectedUser(uid, roomInfo, nextMusic) &&
                    IxreNixManager.instance.roomInfo?.roomBattleInfo?.target?.players?.firstOrNull { it?.shadowUserId == uid } == null
        }

        // 其他模式默认不检测
        else -> false
    }

    /**
     * Example with a 5000 ms interval: a uid flagged at t=0 and loud again at t=3000 is only kept;
     * when it is loud at t=6000, 6000-0 exceeds 5000, so it is reported and unflagged, and a loud
     * sample at t=6100 flags it again.
     */
    private fun checkAbnormalMic(uid: String, volume: Int, speakers: Array<RtcEngineAudioVolumeInfo?>) {
        if (uid == "0") return

        val roomManager = IxreNixManager.instance
        val roomInfo = roomManager.roomInfo ?: return
        val mode = roomManager.playMode
        val nextMusic = roomManager.nextMusic

        // 获取异常上报间隔配置
        val reportIntervalMs = roomInfo.roomInfoConfig?.abnormalMicReportIntervalMs ?: 0L
        // A missing, zero or negative interval turns detection off, and the cleanup below is
        // skipped as well.
        if (reportIntervalMs <= 0) return // 上报间隔配置无效，不进行检测

        val currentTime = System.currentTimeMillis()

        // 清理疑似异常用户（超过上报间隔未讲话的直接移除）
        if (suspiciousUsers.isNotEmpty()) {
            // Drops flagged uids not heard loud for longer than the interval, so a quiet gap
            // restarts their suspicion clock; a flagged uid with no speak time stays.
            val iterator = suspiciousUsers.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val suspiciousUid = entry.key
                val lastSpeakTime = lastSpeakTimes[suspiciousUid]

                // 上次讲话时间超过上报间隔，直接移除疑似异常状态
                if (lastSpeakTime != null && currentTime - lastSpeakTime > reportIntervalMs) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove()
                    lastSpeakTimes.remove(suspiciousUid)
                    IxreNixLogger.logWithTag("AbnormalMicUtils", "疑似异常用户 $suspiciousUid 超过5s未讲话，移除疑似状态")
                }
            }
        }

        // 更新当前用户的最后讲话时间
        lastSpeakTimes[uid] = currentTime

        // The speak time was refreshed after the cleanup, so the current uid is never pruned on
        // this call.
        val isSuspicious = isSuspicious(uid, mode, roomInfo, nextMusic)

        // 本轮是疑似炸麦用户
        if (isSuspicious) {
            if (suspiciousUsers.containsKey(uid)) {
                val suspiciousTime = suspiciousUsers[uid] ?: 0L
                // 疑似阶段已经超过上报间隔，确定为炸麦
                if (currentTime - suspiciousTime > reportIntervalMs) {
                    // Unflagging here means the next loud sample starts a new stretch, so at most
                    // one report is sent per interval-long stretch.
                    suspiciousUsers.remove(uid)
                    IxreNixLogger.logWithTag("AbnormalMicUtils", "checkAbnormalMicWithVolume  uid:$uid volume:$volume  炸麦啦！！！")
                    val bundle = HashMap<String, Any?>().apply {
                        put("roomId", roomManager.roomId)
                        put("abnormalUid", uid)

                        val singers = roomInfo.singers?.filter { it.micOpen }
                        // Lists the uids of open-mic singers, or an empty list when the room has
                        // no singers list.
                        put("openMicSingers", singers?.map { it.userId } ?: emptyList<Any>())

                        // Includes every uid in this callback, loud or not, and null entries show
                        // up as null.
                        put("rtcSpeakers", speakers.map { it?.uid })
                        put("currentPlayMode", mode)
                        put("abnormalMicReportIntervalMs", reportIntervalMs)

                        // If checking the file throws, gg_file is left out of the bundle and the
                        // report still goes out.
                        try {
                            put("gg_file", if (File(StorageUtils.getExternalStorageRoot() + "/rlgg/RLGG").exists()) "1" else "0")
                        } catch (e: Exception) {
                        }
                    }
                    // The request runs on the IO scheduler, and its result is delivered on the
                    // main thread, where both the result and any error are discarded.
                    disposables.add(
                        ServiceRegistry.roomService.reportAbnormalMic(bundle)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::ignoreResult, ::ignoreError)
                    )
                }
            } else {
                // 还不是疑似用户，标记为疑似异常用户
                IxreNixLogger.logWithTag("AbnormalMicUtils", "checkAbnormalMicWithVolume  uid:$uid volume:$volume 疑似异常用户")
                // The first loud sample from a uid that is not allowed starts the clock, and
                // nothing is reported yet.
                suspiciousUsers[uid] = currentTime
            }
        } else {
            // 不是疑似用户
            if (suspiciousUsers.containsKey(uid)) {
                // An allowed speaker loses any flag and its speak time.
                IxreNixLogger.logWithTag("AbnormalMicUtils", "checkAbnormalMicWithVolume  uid:$uid volume:$volume  移除异常用户")
                suspiciousUsers.remove(uid)
            }
            if (lastSpeakTimes.containsKey(uid)) {
                lastSpeakTimes.remove(uid)
            }
        }
    }

    /**
     * @description: rtc检测回调，拿来用于检测异常用户（炸麦等）
     */
    fun onAudioVolume(speakers: Array<RtcEngineAudioVolumeInfo?>) {
        // No detection runs while the app is in the background or live features are disabled.
        if (!ServiceLocator.getService(AppFeatureApi::class.java).isAppOnForeground() || !ServiceLocator.getService(AppFeatureApi::class.java)
                .isLiveEnabled()
        ) return
        for (speaker in speakers) {
            if (speaker == null) continue
            // Quieter speakers are never checked, so they neither refresh their speak time nor
            // clear their flag.
            if (speaker.volume >= volumeThreshold) {
                checkAbnormalMic(speaker.uid, speaker.volume, speakers)
            }
        }
    }

    /**
     * clear, unlike dispose, leaves the composite able to accept new report subscriptions
     * afterwards.
     */
    fun reset() {
        suspiciousUsers.clear()
        lastSpeakTimes.clear()
        disposables.clear()
    }

    private fun ignoreResult(ignore: NONE) {}

    private fun ignoreError(ignore: Throwable) {}
}
