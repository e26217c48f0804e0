package app.resource3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwai.plugin.dva.Dva;
import com.kwai.sun.hisense.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ResourceCheckerTest {

    /** A missing resource is loaded and the success callback runs once the load is done; a loaded one calls back at once. */
    @Test
    public void checkLoadsMissingResourceThenCallsBack() {
        AppGlobals.init(RuntimeEnvironment.getApplication(), false);
        app.util8.AppGlobals.init(RuntimeEnvironment.getApplication());
        Dva.instance().init(RuntimeEnvironment.getApplication());
        int[] successes = {0};
        ResourceChecker.INSTANCE.setCallbacks(() -> {
            successes[0]++;
            return Unit.INSTANCE;
        }, null);

        ResourceChecker.INSTANCE.resourceCheckAndLoad();
        assertEquals(0, successes[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, successes[0]);

        ResourceChecker.INSTANCE.resourceCheckAndLoad();
        assertEquals(2, successes[0]);
        ResourceChecker.INSTANCE.destroy();
    }
}
