package belvario;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableCacheTest {

    @After
    public void tearDown() {
        DrawableCache.clear();
    }

    @Test
    public void drawableStoredUnderASchemeKeyIsFoundByThatKeyAndItsId() {
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));

        DrawableCache.putDrawable("BelvaRio://image/42", drawable);

        assertSame(drawable, DrawableCache.getDrawable("BelvaRio://image/42"));
        assertSame(drawable, DrawableCache.findDrawable("42"));
    }
}
