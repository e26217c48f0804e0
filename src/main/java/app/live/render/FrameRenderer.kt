/*
 * Contract for drawing one frame into a viewport rect with a caller-supplied vertex buffer and fit
 * flag; drawFrameScaled also takes the video size, and init, clear and release cover setup and
 * teardown.
 */
package app.live.render

import android.graphics.Rect
import java.nio.FloatBuffer

interface FrameRenderer<Frame> {
    fun init()

    fun drawFrame(frame: Frame, verticesBuffer: FloatBuffer, viewPortRect: Rect, isFitMode: Boolean)

    fun drawFrameScaled(
        frame: Frame,
        verticesBuffer: FloatBuffer,
        viewPortRect: Rect,
        isFitMode: Boolean,
        videoWidth: Int,
        videoHeight: Int
    )

    fun clear()

    fun release()
}
