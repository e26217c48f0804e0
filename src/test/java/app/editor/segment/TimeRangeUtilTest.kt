package app.editor.segment

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimeRangeUtilTest {

    @Test
    fun secondsAndMillisecondsBecomeMillisecondsAndOtherUnitsAreRefused() {
        // Seconds are scaled and rounded to the nearest millisecond; milliseconds only rounded.
        assertEquals(1500L, SmartTime(1.4996, TimeUnit.SECONDS).toLongMillis())
        assertEquals(1500.0, SmartTime(1.5, TimeUnit.SECONDS).toDoubleMillis(), 1e-9)
        assertEquals(2L, SmartTime(1.6, TimeUnit.MILLISECONDS).toLongMillis())
        assertEquals(1.6, SmartTime(1.6, TimeUnit.MILLISECONDS).toDoubleMillis(), 1e-9)

        try {
            SmartTime(1.0, TimeUnit.MINUTES).toLongMillis()
            throw AssertionError("minutes were converted")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
