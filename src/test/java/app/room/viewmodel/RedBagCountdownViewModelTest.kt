package app.room.viewmodel

import android.os.Looper
import app.filter2.StringListRegistry
import com.kwai.hisense.live.data.model.RoomInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedBagCountdownViewModelTest {

    private val viewModel = RedBagCountdownViewModel()

    @After
    fun tearDown() {
        viewModel.updateRedBags(null)
        viewModel.clearViewModel()
        StringListRegistry.delta.clear()
    }

    private fun bag(id: Long, remainMillis: Long) = RoomInfo.RoomRedBagInfo().apply {
        redBagId = id
        this.remainMillis = remainMillis
    }

    @Test
    fun currentRedBagCountsDownOnTheMainLooperAndBagsAlreadyTakenGetNoCountdown() {
        StringListRegistry.delta.add("8")
        viewModel.updateRedBags(RoomInfo.RoomMultiRedBagInfo().apply {
            openedBagInfos = listOf(bag(8, 1000))
            currentBagInfo = bag(7, 3000)
            runningBagCnt = 1
        })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // The manager counts down by the wall clock from when the bag's countdown started.
        val first = viewModel.countdownLiveData.value!!
        assertEquals("7", first.first)
        assertTrue(first.second in 2000L..3000L)

        looper.idleFor(Duration.ofMillis(1000))
        val next = viewModel.countdownLiveData.value!!
        assertEquals("7", next.first)
        assertTrue(next.second <= first.second)

        // Cleared info ends every countdown.
        viewModel.updateRedBags(null)
        looper.idle()
        assertEquals(Pair("", 0L), viewModel.countdownLiveData.value)
    }
}
