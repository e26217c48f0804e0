package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.kanas.Kanas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTimeReporterTest {
    private final InitTimeReporter reporter = InitTimeReporter.INSTANCE;

    @Before
    public void setUp() {
        reporter.setAgreePrivacyTime(0L);
        reporter.setDeviceInfoTime(0L);
        reporter.setLoginStartTime(0L);
    }

    private static int count(String action) {
        int n = 0;
        for (String event : Kanas.get().events()) {
            if (event.startsWith("custom " + action + " ")) {
                n++;
            }
        }
        return n;
    }

    private static String last() {
        List<String> events = Kanas.get().events();
        return events.get(events.size() - 1);
    }

    @Test
    public void timesAreReportedAsGapsFromThePrivacyAgreement() {
        reporter.setAgreePrivacyTime(1200L);
        reporter.setDeviceInfoTime(1500L);
        reporter.reportInitTime();
        assertTrue(last(), last().startsWith("custom INIT_TIME_GET_DEVICE_INFO "));
        assertTrue(last(), last().contains("get_device_time=300"));

        reporter.setLoginStartTime(2000L);
        reporter.reportLoginTime();
        assertTrue(last(), last().startsWith("custom INIT_TIME_IN_LOGIN "));
        assertTrue(last(), last().contains("in_login_time=800"));
    }

    @Test
    public void aStepNotYetRecordedSendsNoStat() {
        int deviceBefore = count("INIT_TIME_GET_DEVICE_INFO");
        int loginBefore = count("INIT_TIME_IN_LOGIN");
        reporter.setAgreePrivacyTime(1200L);
        reporter.reportInitTime();
        reporter.setDeviceInfoTime(1500L);
        reporter.reportLoginTime();
        assertEquals(deviceBefore, count("INIT_TIME_GET_DEVICE_INFO"));
        assertEquals(loginBefore, count("INIT_TIME_IN_LOGIN"));
    }
}
