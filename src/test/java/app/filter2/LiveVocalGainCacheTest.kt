package app.filter2

import app.util8.AppGlobals
import com.zalmevik.component.feature.record.data.LiveVocalGainInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveVocalGainCacheTest {

    @Before
    fun setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    private fun cache(headState: String) =
        LiveVocalGainCache(LiveVocalGainInfo(1.0f, 1.6f, -20, 0, headState))

    @Test
    fun singingAtTheTargetKeepsTheGainAndAQuietVoiceRaisesItUpToTheCap() {
        val cache = cache("test_target_${System.nanoTime()}")
        assertEquals(1.0f, cache.averageVolume, 0.0001f)

        // At the target level the correction is 0 dB: the stored gain is the default volume.
        cache.updateGain(-20f)
        assertEquals(1.0f, cache.averageVolume, 0.0001f)

        // 12 dB too quiet asks for 4x, which the maximum volume caps at 1.6; the average of
        // the two stored gains is then 1.3.
        cache.updateGain(-32f)
        assertEquals(1.3f, cache.averageVolume, 0.0001f)
    }
}
