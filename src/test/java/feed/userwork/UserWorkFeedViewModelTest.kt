package feed.userwork

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user-work list's data type (from its launch intent) picks the scene that loads its pages. */
@RunWith(RobolectricTestRunner::class)
class UserWorkFeedViewModelTest {

    @Test
    fun dataTypesMapToTheirLoadingScenes() {
        val viewModel = UserWorkFeedViewModel()
        // Types 1 and 3 page through the mini player (scenes 4 and 5).
        assertEquals(4, viewModel.mapFromDataType(1))
        assertEquals(5, viewModel.mapFromDataType(3))
        // Invite, score, report-check, common and bpo-score lists have their own server loaders.
        assertEquals(7, viewModel.mapFromDataType(5))
        assertEquals(8, viewModel.mapFromDataType(6))
        assertEquals(9, viewModel.mapFromDataType(7))
        assertEquals(10, viewModel.mapFromDataType(8))
        assertEquals(11, viewModel.mapFromDataType(9))
        // Anything else falls back to scene 0.
        assertEquals(0, viewModel.mapFromDataType(2))
    }
}
