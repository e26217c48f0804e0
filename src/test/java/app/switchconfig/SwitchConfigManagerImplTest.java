package app.switchconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchConfigManagerImplTest {

    @Test
    public void deliveredSwitchesAreReadAndReportedAndDefaultsStandForTheRest() {
        Context context = RuntimeEnvironment.getApplication();
        SwitchConfigManagerImpl manager = SwitchConfigManagerImpl.getInstance();
        manager.init(context, "fp", Context::getSharedPreferences);
        List<String> changed = new ArrayList<>();
        manager.addListener("androidBootupOptimize", (key, value) -> changed.add(key + "=" + value));

        assertFalse(manager.getBoolean("androidBootupOptimize", false));

        JsonObject delivered = new JsonObject();
        delivered.addProperty("androidBootupOptimize", true);
        delivered.addProperty("coldStartDelayMs", "soon");
        manager.fetchByCallback(delivered, null);

        assertTrue(manager.getBoolean("androidBootupOptimize", false));
        assertEquals(1, changed.size());
        assertEquals("androidBootupOptimize=true", changed.get(0));
        // A value of the wrong type reads as the default, as does a key never delivered.
        assertEquals(7, manager.getInt("coldStartDelayMs", 7));
        assertEquals("x", manager.getString("missing", "x"));
    }
}
