package analytics.events

import com.kwai.kanas.Kanas
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tapped author avatar in the follow popup counts as a click; an avatar shown counts as a show. */
@RunWith(RobolectricTestRunner::class)
class FollowPopupTrackerTest {

    private fun lastEvent(): String = Kanas.get().events().last()

    @Test
    fun userHeadClickIsAnOperationAndExposureAnElementShow() {
        val author = AuthorInfo().apply { id = "u1" }

        FollowPopupTracker.logUserHeadClick(author)
        assertTrue(lastEvent(), lastEvent().startsWith("task USER_HEAD"))

        FollowPopupTracker.logUserHeadExposure(author)
        assertTrue(lastEvent(), lastEvent().startsWith("show USER_HEAD"))
    }
}
