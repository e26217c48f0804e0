package barrage.skin

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarrageSkinPathsTest {

    @Test
    fun plainBarrageTakesItsChosenSkinHighlightAndStarCardTheirOwn() {
        assertEquals("anim/whale_barrage_skin/5/images", BarrageSkinPaths.buildSkinPath(false, 5))
        assertEquals("anim/whale_barrage_skin/1000/images", BarrageSkinPaths.buildSkinPath(true, 5))
        assertEquals("anim/whale_barrage_skin/999/images", BarrageSkinPaths.buildSkinPath(true, 5, true))
    }
}
