package app.barrage4

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
import app.util6.AppContextHolder
import com.kwai.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DrawThreadTest {

    @Test
    fun releaseClearsTheCanvas() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        val drawing = CountDownLatch(1)
        val go = CountDownLatch(1)
        val cleared = CountDownLatch(1)
        val locks = AtomicInteger()
        val view = BarrageSurfaceView(RuntimeEnvironment.getApplication())
        view.surface = object : Surface(SurfaceTexture(0)) {
            override fun isValid() = true
            override fun lockCanvas(inOutDirty: Rect?): Canvas {
                when (locks.incrementAndGet()) {
                    1 -> { drawing.countDown(); go.await(5, TimeUnit.SECONDS) }
                    2 -> cleared.countDown()
                }
                return Canvas()
            }
            override fun unlockCanvasAndPost(canvas: Canvas) {}
        }
        assertTrue(drawing.await(5, TimeUnit.SECONDS))

        // Release while a frame is being drawn: the clear is queued behind it.
        view.release()
        go.countDown()

        assertTrue(cleared.await(5, TimeUnit.SECONDS))
    }
}
