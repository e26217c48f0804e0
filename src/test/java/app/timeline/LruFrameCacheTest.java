package app.timeline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.thumbnail.Frame2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LruFrameCacheTest {
    private static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void storedFramesAreFoundByTheirTime() {
        LruFrameCache cache = new LruFrameCache();
        Bitmap first = bitmap(0xFFFF0000);
        Bitmap second = bitmap(0xFF00FF00);
        cache.put(new Frame2(1000, first));
        // A second frame in the same second gets an entry of its own.
        cache.put(new Frame2(1500, second));

        assertTrue(cache.contains(1000));
        assertTrue(cache.contains(1500));
        assertSame(first, cache.getFrame(1000).getBitmap());
        assertSame(second, cache.getFrame(1500).getBitmap());
    }

    @Test
    public void aMissingTimeGetsTheNearestFrame() {
        LruFrameCache cache = new LruFrameCache();
        Bitmap early = bitmap(0xFFFF0000);
        Bitmap late = bitmap(0xFF0000FF);
        cache.put(new Frame2(1000, early));
        cache.put(new Frame2(5000, late));

        assertFalse(cache.contains(4000));
        assertSame(late, cache.getFrame(4000).getBitmap());
        assertSame(early, cache.getFrame(2000).getBitmap());

        cache.clear();
        assertFalse(cache.contains(1000));
    }
}
