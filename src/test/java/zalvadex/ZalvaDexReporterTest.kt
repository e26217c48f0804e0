package zalvadex

import app.room.message2.ZalvaDexMessageState
import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZalvaDexReporterTest {

    @Test
    fun responseClickOnMessageWithoutGiftDoesNotThrow() {
        val state = ZalvaDexMessageState()
        state.zalvaDexMessage = ZalvaDexMessageModel("e1", amount = 2, countDownTime = 10, exchangeToken = "t", type = 1)
        ZalvaDexReporter.reportExchangeResponseClick(state, "comment_im")
    }
}
