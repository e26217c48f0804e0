package app.bubble

import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gift push in a duet room reaches the room as a gift message, with its sender and count. */
@RunWith(RobolectricTestRunner::class)
class SendGiftHandlerTest {

    private val received = ArrayList<BatchSendGiftMessageModel>()

    @Subscribe
    fun onGift(model: BatchSendGiftMessageModel) {
        received.add(model)
    }

    @Test
    fun giftPushIsPostedAsGiftMessage() {
        val handler = SendGiftHandler()
        assertFalse(handler.handleBubblePush(BubblePushMsg.getDefaultInstance()))

        val push = BubblePushMsg.newBuilder().setSendGiftMsg(
            BubbleSendGiftMsg.newBuilder()
                .setSender(ProtoBriefUser.newBuilder().setUserId(42L).setNickName("singer"))
                .setAmount(3)
        ).build()
        assertTrue(handler.handleBubblePush(push))

        EventBus.getDefault().register(this)
        try {
            handler.onBubblePush(push)
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(1, received.size)
        assertEquals("42", received[0].user?.userId)
        assertEquals(3, received[0].amount)
    }
}
