package app.gift.queue

import app.room.push.AcceptExchangeGiftHandler
import app.util6.AppContextHolder
import appflags.AppStateService
import com.kwai.hisense.live.proto.common.AcceptExchangeGiftMsg
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.ProtoGiftUnit
import com.kwai.hisense.live.proto.common.RoomPushMsg
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.ServiceLocator

/** The room's gift effects: what a push of a gift puts on the player. */
@RunWith(RobolectricTestRunner::class)
class GiftShowQueueTest {

    @Test
    fun anAcceptedSwapOfAPagGiftPlaysItsPag() {
        // The app's start gives these their context.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        val queue = GiftShowQueue()
        val push = RoomPushMsg.newBuilder().setAcceptExchangeGiftMsg(
            AcceptExchangeGiftMsg.newBuilder()
                .setExchangeId("x1")
                .setRequester(ProtoBriefUser.newBuilder().setUserId(42L))
                .setAcceptor(ProtoBriefUser.newBuilder().setUserId(43L))
                .setAmount(1)
                .setSpecialExchangeGift(true)
                .setGiftUnit(ProtoGiftUnit.newBuilder().setGiftId(7L).setResType(1).setPagUrl("https://cdn.example/g7.pag"))
        ).build()
        // Effects play only while the app is in front.
        val app = ServiceLocator.get(AppStateService::class.java)
        app.setActive(true)
        try {
            AcceptExchangeGiftHandler().handle(push)
        } finally {
            app.setActive(false)
            EventBus.getDefault().unregister(queue)
        }

        val shown = queue.player.get()!!
        assertEquals(3, shown.playType)
        assertEquals("https://cdn.example/g7.pag", shown.gift?.pagUrl)
    }
}
