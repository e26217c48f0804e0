package app.bubble

import com.zalmevik.features.ktv.duet.component.message.model.MatchSuccessMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A duet-match push becomes the match model the duet screens wait for on the EventBus. */
@RunWith(RobolectricTestRunner::class)
class DuetMatchSuccessHandlerTest {

    private val received = ArrayList<MatchSuccessMessageModel>()

    @Subscribe
    fun onMatch(model: MatchSuccessMessageModel) {
        received.add(model)
    }

    @Test
    fun matchPushIsPostedWithItsIds() {
        val handler = DuetMatchSuccessHandler()
        assertFalse(handler.handleBubblePush(BubblePushMsg.getDefaultInstance()))

        val push = BubblePushMsg.newBuilder().setDuetMatchSuccess(
            DuetMatchSuccessMsg.newBuilder().setUserId(42L).setApplyId("apply").setDuetId(7L).setBubbleId("b1")
        ).build()
        assertTrue(handler.handleBubblePush(push))

        EventBus.getDefault().register(this)
        try {
            handler.onBubblePush(push)
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf(MatchSuccessMessageModel(1, "42", "apply", "7", "b1")), received)
    }
}
