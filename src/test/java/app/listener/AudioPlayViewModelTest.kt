package app.listener

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.feed.state.ForegroundTracker
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.hisense.features.cynozo.feed.ui.CynoZoFeedAdapter.OnItemPlayStateListener
import com.kwai.hisense.framework.model.feed.AudioInfo
import com.kwai.hisense.framework.model.feed.AudioUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioPlayViewModelTest {
    @Test
    fun thePlayingFeedsProgressReachesItsListenerUntilTheModelIsCleared() {
        val session = ForegroundTracker.getInstance().getSession()
        val listenersBefore = session.progressListeners.size
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[AudioPlayViewModel::class.java]
        val reported = mutableListOf<Pair<String?, Long>>()
        model.feedInfo = CynoZoFeedInfo().apply {
            itemId = "a"
            audioInfo = AudioInfo(AudioUrl(null, "https://example.invalid/a.m4a"), 120000, null)
        }
        model.playStateListener = object : OnItemPlayStateListener {
            override fun onPlaying(url: String?) {}
            override fun onProgress(url: String?, progress: Long, duration: Long) {
                reported.add(url to progress)
            }
            override fun onStopped(url: String?) {}
        }
        val videoIdBefore = session.videoId
        // The player holds the feed's item, as it does once the feed is prepared.
        session.videoId = "a"

        // The session hands progress to its listeners as the player does while playing.
        session.progressListeners.forEach { it.onProgress("a", 30000, 120000) }
        session.videoId = videoIdBefore
        assertEquals(listOf<Pair<String?, Long>>("a" to 30000L), reported)

        store.clear()
        assertEquals(listenersBefore, session.progressListeners.size)
    }
}
