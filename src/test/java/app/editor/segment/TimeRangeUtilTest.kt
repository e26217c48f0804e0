package app.editor.segment

import app.util6.AppContextHolder
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimeRangeUtilTest {

    @Before
    fun setUp() {
        // TimelineConfig sizes its tracks in dp when first loaded, through the app context.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
    }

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
