package com.kwai.sun.hisense.ui.new_editor.muxer.video

import android.graphics.Bitmap
import app.thumbnail.ThumbnailRequest
import app.thumbnail.ThumbnailResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timeline's frame strip: a delivered frame is reported and drawn, filling the empty slots; other videos' frames are ignored. */
@RunWith(RobolectricTestRunner::class)
class VideoThumbnailSourceTest {

    @Test
    fun deliveredFrameIsReportedAndDrawnInItsSlot() {
        val results = mutableListOf<Pair<Boolean, Long>>()
        val callback = object : VideoThumbnailSource.Callback2 {
            override fun onFrameResult(isSuccess: Boolean, timestamp: Long) {
                results.add(isSuccess to timestamp)
            }

            override fun isActive() = true
        }
        val source = VideoThumbnailSource("/sdcard/v.mp4", 1.0, 0.0, 64, 64, callback) { 1000L }
        source.updateVisibleRange(0.0, 2500.0)
        val frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

        source.setListener(ThumbnailResponse(ThumbnailRequest("/sdcard/other.mp4", 1000L, 64, 64), frame))
        source.setListener(ThumbnailResponse(ThumbnailRequest("/sdcard/v.mp4", 1000L, 64, 64), frame))

        assertEquals(listOf(true to 1000L), results)
        // The visible range 0..2500 becomes the slots 0, 1000 and 2000; the empty slots borrow the
        // nearest cached frame.
        val drawn = source.getDrawListForVisible()
        assertEquals(listOf(0L, 1000L, 2000L), drawn.map { it.timestampMs })
        assertEquals(listOf(frame, frame, frame), drawn.map { it.bitmap })
    }
}
