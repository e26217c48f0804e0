package app.task3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class EarbackSettingsTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppGlobals.init(application);
    }

    @Test
    public void bgmLevelIsUnsetUntilSavedAndNeverSavedBelowTheFloor() {
        assertEquals(Float.MAX_VALUE, EarbackSettings.getBgmDb(), 0f);

        EarbackSettings.setBgmDb(-3.5f);
        assertEquals(-3.5f, EarbackSettings.getBgmDb(), 0f);

        EarbackSettings.setBgmDb(-40f);
        assertEquals(EarbackSettings.minBgmDb, EarbackSettings.getBgmDb(), 0f);
    }
}
