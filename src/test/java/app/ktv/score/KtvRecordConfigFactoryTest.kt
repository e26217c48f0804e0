package app.ktv.score

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KtvRecordConfigFactoryTest {

    @Test
    fun theBackgroundsMainHueIsTakenAtTheThemesSaturationAndAPictureWithoutColourGivesNone() {
        val picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.rgb(20, 40, 230))
        // A smaller red patch does not outweigh the blue.
        for (x in 0 until 10) for (y in 0 until 10) picture.setPixel(x, y, Color.RED)

        val hsv = FloatArray(3)
        Color.colorToHSV(KtvRecordConfigFactory.extractDominantColor(picture)!!, hsv)
        val expected = FloatArray(3)
        Color.colorToHSV(Color.rgb(20, 40, 230), expected)
        assertEquals(expected[0], hsv[0], 2f)
        assertEquals(0.63f, hsv[1], 0.02f)
        assertEquals(0.82f, hsv[2], 0.02f)

        val grey = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        grey.eraseColor(Color.GRAY)
        assertNull(KtvRecordConfigFactory.extractDominantColor(grey))
        assertNull(KtvRecordConfigFactory.extractDominantColor(null))
    }
}
