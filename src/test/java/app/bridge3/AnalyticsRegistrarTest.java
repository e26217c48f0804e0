package app.bridge3;

import static org.junit.Assert.assertTrue;

import com.kwai.kanas.Kanas;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;
import track.AnalyticsDispatcher;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRegistrarTest {

    @Before
    public void setUp() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
    }

    @Test
    public void sharedModuleExposureIsReportedAsACustomStat() {
        AnalyticsRegistrar.INSTANCE.register();

        AnalyticsDispatcher.INSTANCE.elementExposure("kmp_banner", Collections.singletonMap("pos", "1"), true);

        assertTrue(Kanas.get().events().contains("custom kmp_banner {pos=1}"));
    }
}
