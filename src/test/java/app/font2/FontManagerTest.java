package app.font2;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import app.util6.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {
    @Test
    public void fontsComeFromTheAppsAssetsAndAreKept() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        FontManager.fontCache.clear();

        Typeface bold = FontManager.getOswaldBold();
        assertNotSame(Typeface.DEFAULT, bold);
        assertSame(bold, FontManager.getOswaldBold());
        assertNotSame(Typeface.DEFAULT, FontManager.getOswaldRegular());
        // A font the app does not ship falls back to the default.
        assertSame(Typeface.DEFAULT, FontManager.loadTypeface(null, "fonts/none.ttf"));
    }
}
