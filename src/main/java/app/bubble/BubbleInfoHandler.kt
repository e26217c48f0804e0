/*
 * Turns bubble-info pushes into a room-info message and, if duet info is present, a duet-info
 * message, both posted through MessagePoster. Pushes that arrive within debounceMs of the last
 * handled one are held instead. The newest replaces pendingMsg and flushTask is rescheduled on the
 * main handler, so a burst collapses into its last message.
 */
package app.bubble

import app.bridge6.FeatureFlags
import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter.convertBriefUser
import app.ktv.duet2.ProtoConverter.convertSingingInfo
import service.ServiceLocator
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetRoomInfoMessageModel
import com.zalmevik.features.ktv.duet.proto.BubbleGameStatus
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo
import com.zalmevik.features.ktv.duet.proto.ProtoDuetInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.proto.common.ProtoBriefUser

/**
 * 气泡信息推送消息处理器。
 *
 * 核心职责：防抖 —— 多个 BubbleInfo 到达时只处理最新一条。
 */
class BubbleInfoHandler : BubblePushListener {

    /**
     * Always true, so this listener accepts every push; onBubblePush then drops any push that has
     * no bubble info.
     */
    override fun handleBubblePush(message: BubblePushMsg): Boolean = true

    // 防抖：收到新消息时，取消上一轮待执行的延迟任务并重新调度
    private var pendingMsg: BubblePushMsg? = null
    /**
     * Starts at 0, so the first bubble-info push is handled at once.
     */
    private var lastHandledAt: Long = 0L
    /**
     * Read once at construction: 500 ms while FeatureFlags reports running, otherwise 200 ms.
     */
    private val debounceMs: Long =
        if (ServiceLocator.get(FeatureFlags::class.java).isRunning()) 500L else 200L
    private val flushTask = Runnable { flushPending() }

    private fun flushPending() {
        // Re-enters onBubblePush with the newest held message once its delay has run out.
        val msg = pendingMsg ?: return
        onBubblePush(msg)
    }

    @Synchronized
    override fun onBubblePush(message: BubblePushMsg) {
        // Returning here, before removeCallbacks, leaves any pending flush untouched.
        if (!message.hasBubbleInfo()) return
        val bubbleInfo = message.bubbleInfo

        // 每次有新消息，取消旧的调度任务；距上次处理不足 debounceMs 时延迟处理
        getMainHandler().removeCallbacks(flushTask)
        // With debounceMs 200 and the last push handled at 1000, a push at 1050 is held and a
        // flush is posted for 150 ms later. A push at 1100 replaces it and reposts for 100 ms, so
        // both aim at 1200.
        val elapsed = System.currentTimeMillis() - lastHandledAt
        if (elapsed < debounceMs) {
            pendingMsg = message
            getMainHandler().postDelayed(flushTask, debounceMs - elapsed)
            return
        }

        // 立即处理当前消息
        lastHandledAt = System.currentTimeMillis()
        sendRoomInfo(bubbleInfo.gameStatus, bubbleInfo.playersList, bubbleInfo.singingInfo, bubbleInfo.pickedCnt)
        if (bubbleInfo.hasDuetInfo()) {
            sendDuetInfo(bubbleInfo.duetInfo)
        }
    }

    fun sendDuetInfo(duetInfo: ProtoDuetInfo) {
        val duetInfoMsg = DuetInfoMessageModel(
            duetId = duetInfo.duetId.toString(),
            lightInfo = duetInfo.lightedUserIdsList,
            likedCnt = duetInfo.likedCntMap
        )
        // Posted under type 8, with duetId turned into a string.
        MessagePoster.postMessage(8, duetInfoMsg)
    }

    fun sendRoomInfo(
        gameStatus: BubbleGameStatus,
        playersList: List<ProtoBriefUser>,
        singingInfo: BubbleSingingInfo,
        pickedCnt: Int
    ) {
        val list = ArrayList<IxreNixUser>()
        for (brief in playersList) {
            list.add(brief.convertBriefUser())
        }
        val roomInfoMsgModel = DuetRoomInfoMessageModel(
            singers = list,
            singingInfo = convertSingingInfo(singingInfo),
            pickedMusicCount = pickedCnt,
            gameStatus = gameStatus
        )
        // Players are converted in list order, and the room info goes out under type -2.
        MessagePoster.postMessage(-2, roomInfoMsgModel)
    }
}
