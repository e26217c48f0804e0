package appflags

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceLocator

@RunWith(RobolectricTestRunner::class)
class AppStateServiceTest {

    @Test
    fun leavingForTheInstallerMarksTheAppBackgroundAndTellsListenersOnce() {
        val service = ServiceLocator.get(AppStateService::class.java)
        service.setActive(true)
        val told = mutableListOf<Boolean>()
        val listener = HisenseActivityManager.ForegroundStateChangeListener { told.add(it) }
        HisenseActivityManager.addForegroundStateListener(listener)
        try {
            service.setActive(false)
            service.setActive(false)

            assertFalse(HisenseActivityManager.isForeground())
            assertEquals(listOf(false), told)
        } finally {
            HisenseActivityManager.removeForegroundStateListener(listener)
        }
    }
}
