package app.barrage

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarrageRecordGuideTest {

    private fun localBarrage(start: Long, offset: Long, duration: Long) = VoiceBarrage().apply {
        fromType = VoiceBarrage.FromType.LOCAL
        localVoiceInfo = VoiceBarrage.LocalVoiceInfo().also {
            it.startTimeMillis = start
            it.offsetTimeMillis = offset
            it.duration = duration
        }
    }

    @Test
    fun localBarragesOverlapOnlyBeyondTheToleranceCountingTheRecordedOffset() {
        // 100..150 against 140..240 (start 130 plus offset 10).
        val src = localBarrage(100, 0, 50)
        val target = localBarrage(130, 10, 100)

        assertTrue(BarrageRecordGuide.isOverlapping(src, target, 5))
        assertFalse(BarrageRecordGuide.isOverlapping(src, target, 15))
    }

    @Test
    fun upMicAnswersThroughTheRegisteredFeatureFlagsProvider() {
        // No system config fetched yet: the external-audio-device switch reads as on.
        assertTrue(BarrageRecordGuide.isUpMicEnabled())
    }
}
