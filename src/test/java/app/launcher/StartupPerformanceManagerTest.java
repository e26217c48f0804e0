package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.kanas.Kanas;

import app.privacy3.LaunchPrefs;
import app.util8.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupPerformanceManagerTest {
    private static final String EVENT = "custom FIRST_STARTUP_PERFORMANCE";

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        StartupPerformanceManager.isStartupDone = false;
        StartupPerformanceManager.startTimeMs = -1L;
        StartupPerformanceManager.privacyShownTimeMs = -1L;
        StartupPerformanceManager.loginStartTimeMs = -1L;
        StartupPerformanceManager.loginShownTimeMs = -1L;
        StartupPerformanceManager.mainPageStartTimeMs = -1L;
        StartupPerformanceManager.mainPageShownTimeMs = -1L;
    }

    private static int performanceEvents() {
        int count = 0;
        for (String event : Kanas.get().events()) {
            if (event.startsWith(EVENT)) {
                count++;
            }
        }
        return count;
    }

    private static String lastPerformanceEvent() {
        List<String> events = Kanas.get().events();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).startsWith(EVENT)) {
                return events.get(i);
            }
        }
        return null;
    }

    @Test
    public void aFirstLaunchReportsTheLoginPageOnceAndTheMainPageOnce() {
        LaunchPrefs.setPrivacyAgreed(false);
        StartupPerformanceManager manager = StartupPerformanceManager.INSTANCE;
        int before = performanceEvents();

        manager.recordStartBegin();
        assertTrue(StartupPerformanceManager.startTimeMs > 0);
        manager.recordPrivacyShown();
        manager.recordLoginStart();
        manager.reportLoginShown();
        manager.reportLoginShown();
        assertEquals(before + 1, performanceEvents());
        assertTrue(lastPerformanceEvent().contains("login_show="));

        manager.recordMainPageStart();
        manager.reportMainPageShown();
        assertEquals(before + 2, performanceEvents());
        assertTrue(lastPerformanceEvent().contains("startup_total="));
        assertTrue(StartupPerformanceManager.isStartupDone);

        // Once the main page was reported, later steps record nothing.
        manager.reportMainPageShown();
        manager.recordPrivacyShown();
        assertEquals(before + 2, performanceEvents());
    }

    @Test
    public void aLaunchAfterPrivacyWasAgreedRecordsNothing() {
        LaunchPrefs.setPrivacyAgreed(true);
        StartupPerformanceManager manager = StartupPerformanceManager.INSTANCE;
        int before = performanceEvents();

        manager.recordStartBegin();
        manager.recordLoginStart();
        manager.reportLoginShown();
        manager.reportMainPageShown();

        assertEquals(-1L, StartupPerformanceManager.startTimeMs);
        assertEquals(before, performanceEvents());
    }
}
