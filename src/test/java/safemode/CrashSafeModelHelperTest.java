package safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.prefs2.AppPreferences;
import app.util6.AppContextHolder;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashSafeModelHelperTest {
    private final CrashSafeModelHelper helper = CrashSafeModelHelper.INSTANCE;

    @Before
    public void setUp() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
        helper.cleanSafeModel();
    }

    @Test
    public void threeQuickCrashesStartTheNextRunInSafeModeUntilFiveQuietMinutes() {
        helper.recordCrash();
        helper.recordCrash();
        assertFalse(helper.isInSafeModel());
        helper.recordCrash();
        assertTrue(helper.isInSafeModel());

        // The next process start reads the stored count.
        CrashSafeModelHelper.inSafeMode = false;
        helper.checkSafeModel();
        assertTrue(helper.isInSafeModel());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(helper.isInSafeModel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(helper.isInSafeModel());
        assertEquals(0, AppPreferences.getInstance().getInt(CrashSafeModelHelper.CRASH_COUNT_KEY, -1));
    }

    @Test
    public void aCrashAfterTheWindowStartsANewRunAndCancelsThePendingReset() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.putInt(CrashSafeModelHelper.CRASH_COUNT_KEY, 2);
        prefs.putLong(CrashSafeModelHelper.LAST_CRASH_TIME_KEY, System.currentTimeMillis() - 3 * 60 * 1000);
        helper.checkSafeModel();
        assertFalse(helper.isInSafeModel());

        helper.recordCrash();
        assertEquals(1, prefs.getInt(CrashSafeModelHelper.CRASH_COUNT_KEY, -1));
        assertFalse(helper.isInSafeModel());

        // The crash cancelled the reset that checkSafeModel scheduled: the count stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(1, prefs.getInt(CrashSafeModelHelper.CRASH_COUNT_KEY, -1));
    }
}
