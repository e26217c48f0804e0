package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitModuleTest {

    static class SlowModule extends InitModule {
        final List<Application> created = new ArrayList<>();

        @Override
        public void onCreateApp(Application application) {
            super.onCreateApp(application);
            created.add(application);
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void runOnCreateCreatesTheModuleAndReportsItsCostUnderItsName() {
        Application application = RuntimeEnvironment.getApplication();
        SlowModule module = new SlowModule();
        List<String> reports = new ArrayList<>();

        module.runOnCreate(application, (name, cost) -> reports.add(name + ":" + (cost >= 5)));

        assertEquals(1, module.created.size());
        assertEquals(1, reports.size());
        assertEquals("SlowModule:true", reports.get(0));
        // A missing reporter is allowed.
        module.runOnCreate(application, null);
        assertTrue(module.created.size() == 2);
    }
}
