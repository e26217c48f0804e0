package app.wallpaper

import android.os.Looper
import app.util8.AppGlobals
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A wallpaper whose URL is not http is not downloaded, and its download stream ends with an error. */
@RunWith(RobolectricTestRunner::class)
class WallpaperResourceUtilsTest {

    @Test
    fun nonHttpUrlEndsTheDownloadStream() {
        // The app's holder of its Application (HisenseApplication sets it when it starts).
        AppGlobals.init(RuntimeEnvironment.getApplication())
        val item = GalleryImageInfo()
        item.videoUrl = "content://media/external/video/media/7"

        val observer = WallpaperResourceUtils.observeDownload(item).test()
        // The download starts on the io scheduler and reports on the main thread.
        for (i in 0 until 200) {
            if (observer.isTerminated) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        observer.assertError(Exception::class.java)
        assertEquals(-1, WallpaperResourceUtils.getDownloadState(item))
    }
}
