package com.zalmevik.features.feed.main.trending.viewmodel

import app.feed.state.ForegroundTracker
import com.kwai.hisense.framework.model.feed.AudioInfo
import com.kwai.hisense.framework.model.feed.AudioUrl
import com.zalmevik.components.feed.common.model.FeedInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioPlayerViewModelTest {
    @Test
    fun followsTheSharedPlayerForItsOwnItemOnly() {
        val model = AudioPlayerViewModel()
        model.setFeedInfo(FeedInfo().apply {
            itemId = "a"
            audioInfo = AudioInfo(AudioUrl(null, "https://example.invalid/a.m4a"), 120000, null)
        })
        val session = ForegroundTracker.getInstance().getSession()

        // The session hands progress to its listeners as the player does while playing.
        session.progressListeners.forEach { it.onProgress("a", 30000, 120000) }
        assertEquals(25 to 90000L, model.progress.value)
        session.progressListeners.forEach { it.onProgress("b", 60000, 120000) }
        assertEquals(25 to 90000L, model.progress.value)

        session.playerListeners.forEach { it.onPlaying("a") }
        assertEquals(AudioPlayerViewModel.AudioPlayState.PLAYING, model.playState.value)
        session.playerListeners.forEach { it.onStopped("a") }
        assertEquals(AudioPlayerViewModel.AudioPlayState.STOPPED, model.playState.value)
        assertEquals(0 to 120000L, model.progress.value)
    }
}
