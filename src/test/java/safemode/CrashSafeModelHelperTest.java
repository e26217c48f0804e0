package safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.prefs2.AppPreferences;
import app.util6.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashSafeModelHelperTest {
    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppContextHolder.instance = null;
        AppContextHolder.init(application, true, "test", 1, "", "");
        CrashSafeModelHelper.inSafeMode = false;
    }

    @Test
    public void threeCrashesInARowEnterSafeModeAndCleaningLeavesIt() {
        CrashSafeModelHelper helper = CrashSafeModelHelper.INSTANCE;
        helper.cleanSafeModel();

        helper.recordCrash();
        helper.recordCrash();
        assertFalse(helper.isInSafeModel());
        helper.recordCrash();
        assertTrue(helper.isInSafeModel());

        helper.cleanSafeModel();
        assertFalse(helper.isInSafeModel());
        assertEquals(0, AppPreferences.Companion.getInstance().getInt(CrashSafeModelHelper.CRASH_COUNT_KEY, -1));
    }

    @Test
    public void aCrashLongAfterTheLastStartsANewRun() {
        CrashSafeModelHelper helper = CrashSafeModelHelper.INSTANCE;
        AppPreferences.Companion.getInstance().putInt(CrashSafeModelHelper.CRASH_COUNT_KEY, 2);
        AppPreferences.Companion.getInstance().putLong(CrashSafeModelHelper.LAST_CRASH_TIME_KEY,
                System.currentTimeMillis() - CrashSafeModelHelper.crashWindowMs - 1000);

        helper.recordCrash();

        assertEquals(1, AppPreferences.Companion.getInstance().getInt(CrashSafeModelHelper.CRASH_COUNT_KEY, -1));
        assertFalse(helper.isInSafeModel());
    }

    @Test
    public void aStoredCountAtTheThresholdEntersSafeModeAtStartup() {
        AppPreferences.Companion.getInstance().putInt(CrashSafeModelHelper.CRASH_COUNT_KEY, 3);

        CrashSafeModelHelper.INSTANCE.checkSafeModel();

        assertTrue(CrashSafeModelHelper.INSTANCE.isInSafeModel());
    }
}
