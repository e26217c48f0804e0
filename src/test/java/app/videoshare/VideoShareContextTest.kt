package app.videoshare

import android.os.Looper
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.hisense.framework.model.feed.VideoInfo
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.VideoShareMakerNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A share job whose stages are all done climbs to 100 and hands the saved video to its listener once. */
@RunWith(RobolectricTestRunner::class)
class VideoShareContextTest {

    @Test
    fun finishedStagesCompleteTheShareWithTheSavedVideo() {
        // The app's holders of its Application (HisenseApplication sets them when it starts).
        AppGlobals.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        val feed = FeedInfo()
        feed.itemId = "item-1"
        feed.videoInfo = VideoInfo()
        val share = VideoShareContext(feed, RuntimeEnvironment.getApplication())
        val steps = ArrayList<Double>()
        val finished = ArrayList<String>()
        share.listener = object : VideoShareMakerNew.VideoHandleListener {
            override fun onStart() {}
            override fun onCancel() {}
            override fun onError(errorCode: Int, msg: String) {}
            override fun onProgress(progress: Double) { steps.add(progress) }
            override fun onFinish(path: String) { finished.add(path) }
        }
        share.videoPath = "/sdcard/DCIM/Camera/IMV_Screenshots_1.mp4"
        // A copied local file stands for the download, the audio merge and the video merge.
        share.skipDownload = true
        share.barrageProgress = 100f
        share.avatarProgress = 100f
        share.videoProgress = 100f
        share.updateProgress()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        assertEquals(100.0, steps.last(), 0.0)
        assertTrue(steps.zipWithNext().all { (a, b) -> b >= a })
        assertEquals(listOf("/sdcard/DCIM/Camera/IMV_Screenshots_1.mp4"), finished)
    }
}
