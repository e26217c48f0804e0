package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwai.kanas.Kanas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class StartupTrackerTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppGlobals.init(application);
        app.util6.AppContextHolder.init(application, true, "test", 1, application.getPackageName(), "");
    }

    private static List<String> startupEvents() {
        return Kanas.get().events().stream()
                .filter(event -> event.startsWith("custom IMV_APP_STARTUP"))
                .collect(Collectors.toList());
    }

    @Test
    public void eachSceneAndProgressIsReportedOnceAndTaskTimingsWaitForKanas() {
        int before = startupEvents().size();
        StartupTracker.INSTANCE.trackAttachStart(System.currentTimeMillis() - 100);

        StartupTracker.INSTANCE.reportStartup(1, 2);
        StartupTracker.INSTANCE.reportStartup(1, 2);
        StartupTracker.INSTANCE.reportStartup(1, 3);

        List<String> events = startupEvents();
        assertEquals(before + 2, events.size());
        String first = events.get(before);
        assertTrue(first, first.contains("scene=1") && first.contains("end_progress=2"));

        // Kanas has not started, so a task's timing is dropped.
        StartupTracker.INSTANCE.reportTask("SomeInitModule", 12, "1");
        assertEquals(before + 2, startupEvents().size());
    }
}
