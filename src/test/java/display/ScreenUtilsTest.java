package display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util6.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenUtilsTest {
    @Before
    public void setUp() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
        ScreenUtils.resetCache();
    }

    @Test
    public void screenSidesAreKeptUntilTheCacheIsReset() {
        assertEquals(720, ScreenUtils.getScreenShortSide());
        assertEquals(1280, ScreenUtils.getScreenLongSide());

        // The display grows, as on a fold or a size change: the measured sides stay until the
        // application's configuration change resets them.
        RuntimeEnvironment.setQualifiers("w540dp-h1200dp-xhdpi");
        assertEquals(720, ScreenUtils.getScreenShortSide());
        ScreenUtils.resetCache();
        assertEquals(1080, ScreenUtils.getScreenShortSide());
        assertEquals(2400, ScreenUtils.getScreenLongSide());
    }

    @Test
    public void smallScreensAreNarrowOrShortAndLow() {
        // 720 x 1280: short side under 1080 at a ratio of 1.78.
        assertTrue(ScreenUtils.isLowAspectRatio());
        assertTrue(ScreenUtils.isSmallScreen());

        // 1080 x 2400: ratio 2.22.
        RuntimeEnvironment.setQualifiers("w540dp-h1200dp-xhdpi");
        ScreenUtils.resetCache();
        assertFalse(ScreenUtils.isLowAspectRatio());
        assertFalse(ScreenUtils.isSmallScreen());
    }

    @Test
    public void dpAndPxConvertAtTheDisplayDensityRounded() {
        // xhdpi: 2 px a dp.
        assertEquals(21, ScreenUtils.dpToPx(10.3f));
        assertEquals(20, ScreenUtils.dpToPx(9.8f));
        assertEquals(5, ScreenUtils.pxToDp(9f));
    }
}
