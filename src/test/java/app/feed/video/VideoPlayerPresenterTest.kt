package app.feed.video

import android.graphics.SurfaceTexture
import app.feed.state.ForegroundTracker
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.player.view.VideoPlayerPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.WhalePlayer

/** The feed's video plugin hears the shared session's events for the item it holds. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerPresenterTest {

    @Test
    fun theItemsListenerHearsPlayingAsAStartAndTheEndAsACompletion() {
        val plugin = VideoPlayerPlugin(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<String>()
        plugin.addListener("v1", object : VideoPlayerPlugin.PlayerListener {
            override fun onPlayStart(key: String?) { heard += "start" }
            override fun onCompletion(key: String?) { heard += "completion" }
            override fun onProgress(key: String?, currentWhere: Long, total: Long) {}
            override fun onError(key: String?, errCode: Int) {}
            override fun onRelease(key: String?) {}
            override fun onFirstFrameRendered(key: String?) {}
            override fun onBufferingStart(key: String?) {}
        })
        plugin.update(0, FeedInfo().apply { itemId = "v1" }, "")

        val session = ForegroundTracker.getInstance().getSession()
        session.playerListeners.forEach { it.onPlaying("v1") }
        session.playerListeners.forEach { it.onRelease("v1") }
        assertEquals(listOf("start", "completion"), heard)
    }

    @Test
    fun aFirstFrameWhileThePlayerIsActiveButNoFeedIsHeldIsSkipped() {
        val presenter = VideoPlayerPlugin(RuntimeEnvironment.getApplication()).presenter
        WhalePlayer.sIsActive = true
        try {
            presenter.onSurfaceTextureUpdated(SurfaceTexture(0))
        } finally {
            WhalePlayer.sIsActive = false
        }
    }
}
