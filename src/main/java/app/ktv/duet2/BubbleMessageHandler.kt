/*
 * Decodes a pushed byte array into a list of bubble messages and routes each message to listeners.
 * A duet-match message goes to its own handler and ends processing. Other messages must carry the
 * current room id from DuetRoomManager and are checked for staleness against its getDuration()
 * value. They are then offered to the registered listeners in order. The first listener that
 * accepts a message handles it, then the shared defaultHandler also runs unless the message is a
 * stale action signal.
 */
package app.ktv.duet2

import android.text.TextUtils
import app.bubble.BubbleInfoHandler
import app.bubble.BubbleInfoUpdateHandler
import app.bubble.CloseBubbleHandler
import app.bubble.CloseMicHandler
import app.bubble.CommentHandler
import app.bubble.DuetMatchSuccessHandler
import app.bubble.FinishSingHandler
import app.bubble.JoinBubbleHandler
import app.bubble.OpenMicHandler
import app.bubble.PickMusicsHandler
import app.bubble.SendGiftHandler
import app.bubble.SingingInfoHandler
import app.bubble.StopComboHandler
import app.bubble.UnpickMusicHandler
import app.duet4.DuetRoomLogger
import com.google.protobuf.InvalidProtocolBufferException
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.zalmevik.features.ktv.duet.proto.BubblePushMsgList
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object BubbleMessageHandler {
    val defaultHandler: BubbleInfoHandler = BubbleInfoHandler()
    val duetMatchHandler: DuetMatchSuccessHandler = DuetMatchSuccessHandler()
    /**
     * Registration order is lookup order in handleBubbleData. Only the first listener whose
     * handleBubblePush returns true gets a message, so reordering entries changes which listener
     * wins.
     */
    val handlers: MutableList<BubblePushListener> = ArrayList<BubblePushListener>()

    init {
        handlers.add(CloseBubbleHandler())
        handlers.add(CommentHandler())
        handlers.add(BubbleInfoUpdateHandler())
        handlers.add(SingingInfoHandler())
        handlers.add(CloseMicHandler())
        handlers.add(OpenMicHandler())
        handlers.add(JoinBubbleHandler())
        handlers.add(FinishSingHandler())
        handlers.add(PickMusicsHandler())
        handlers.add(UnpickMusicHandler())
        handlers.add(SendGiftHandler())
        handlers.add(StopComboHandler())
    }

    /**
     * Synchronized on the object, so calls from several threads handle one list at a time and
     * their setTimestamp updates do not interleave.
     */
    @Synchronized
    @Throws(InvalidProtocolBufferException::class)
    fun handleBubbleData(data: ByteArray) {
        // PatchProxy gets first say; when it reports true, the method returns without parsing.
        if (PatchProxy.applyVoidOneRefs(data, this, BubbleMessageHandler::class.java, "1")) {
            return
        }
        // parseFrom throws on malformed bytes before any message in the list is handled.
        val pushMsgs: BubblePushMsgList = BubblePushMsgList.parseFrom(data)
        for (msg in pushMsgs.getMsgList()) {
            if (msg.hasDuetMatchSuccess()) {
                duetMatchHandler.onBubblePush(msg)
                // Returns from the whole method, so messages after a duet match in the same list
                // are not handled.
                return
            }
            if (!TextUtils.equals(
                    msg.getBubbleId(),
                    DuetRoomManager.getInstance().getRoomId()
                )
            ) {
                continue
            }
            DuetRoomLogger.logRoomInfo(msg)
            // Messages older than the local state are only handled when they carry an action signal
            if (msg.getTimestamp() < DuetRoomManager.getInstance().getDuration()) {
                if (!isActionSignal(msg)) {
                    DuetRoomLogger.logContent(
                        "【" + msg.getMsgCase().name + "】handleMessage message is Deprecated : "
                                + msg.getTimestamp() + "  localVersion:" + DuetRoomManager.getInstance()
                            .getDuration()
                    )
                    continue
                }
            } else {
                // A message whose timestamp is not below getDuration() records it with
                // setTimestamp before dispatch.
                DuetRoomManager.getInstance().setTimestamp(msg.getTimestamp())
            }
            for (bubblePushListener in handlers) {
                if (bubblePushListener.handleBubblePush(msg)) {
                    bubblePushListener.onBubblePush(msg)
                    if (isActionSignal(msg) && msg.getTimestamp()
                            < DuetRoomManager.getInstance().getDuration()
                    ) {
                        // A stale message only gets this far when it is an action signal. Its own
                        // listener still ran, but it skips defaultHandler. The duration is read
                        // again after the listener ran.
                        break
                    }
                    defaultHandler.onBubblePush(msg)
                    break
                }
            }
        }
    }

    /**
     * Returns the message's own actionSignal flag unless PatchProxy supplies a result other than
     * the PatchProxyResult class sentinel.
     */
    fun isActionSignal(msg: BubblePushMsg): Boolean {
        val patchResult = PatchProxy.applyOneRefs(msg, this, BubbleMessageHandler::class.java, "2")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        return msg.getActionSignal()
    }
}
