package timer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProgressTimerTest {
    @Test
    fun ticksOncePerIntervalOnTheMainThreadUntilStopped() {
        var ticks = 0
        val timer = ProgressTimer(100) { ticks++ }
        timer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        assertEquals(3, ticks)

        timer.stop()
        assertFalse(timer.isRunning)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(3, ticks)
    }
}
