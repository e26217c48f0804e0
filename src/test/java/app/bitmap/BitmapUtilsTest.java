package app.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The avatar crop used by the barrage skins and the resize rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void cropCircleCutsTheCentredSquareAndScalesItToTheAskedSize() {
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);

        Bitmap avatar = BitmapUtils.INSTANCE.cropCircle(wide, 100);

        assertNotNull(avatar);
        assertEquals(100, avatar.getWidth());
        assertEquals(100, avatar.getHeight());
        assertNull(BitmapUtils.INSTANCE.cropCircle(null, 100));
    }

    @Test
    public void resizeKeepsAnExactSizeAndRecyclesTheInputOtherwise() {
        Bitmap same = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        assertSame(same, BitmapUtils.INSTANCE.resizeBitmap(same, 40, 20));

        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Bitmap resized = BitmapUtils.INSTANCE.resizeBitmap(source, 200, 200);

        assertNotNull(resized);
        assertEquals(200, resized.getWidth());
        assertEquals(200, resized.getHeight());
        assertTrue(source.isRecycled());
    }
}
