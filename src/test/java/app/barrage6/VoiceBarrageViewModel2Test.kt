package app.barrage6

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceBarrageViewModel2Test {

    @Test
    fun publishedListsKeepTheirItemsAfterASeekAndALaterEmptyWindow() {
        val viewModel = VoiceBarrageViewModel2()
        val barrage = VoiceBarrage().apply {
            mCommentId = 7L
            isShown = true
        }

        viewModel.onVoiceBarragesChanged(listOf(barrage))
        viewModel.clearPreviousVoiceBarrages()
        assertEquals(listOf(barrage), viewModel.allVoiceBarrages.value)
        viewModel.onVoiceBarragesChanged(emptyList())

        // An empty window publishes nothing, so observers keep the window they were last given.
        assertEquals(listOf(barrage), viewModel.shownVoiceBarrages.value)
    }
}
