package app.canvas.command;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvario.DrawableCache;

@RunWith(RobolectricTestRunner.class)
public class BitmapCommandTest {

    private final Rect[] src = new Rect[1];
    private final RectF[] dst = new RectF[1];
    private BitmapDrawable image;

    private void draw(String args) {
        image = new BitmapDrawable(null, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        DrawableCache.putDrawable("img", image);
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect s, RectF d, Paint paint) {
                src[0] = s;
                dst[0] = d;
            }
        };
        new BitmapCommand("b" + args, canvas).draw();
    }

    @Test
    public void widthAndHeightSizeTheImageFromItsPosition() {
        draw("img,10,20,30,40");
        assertEquals(new RectF(10, 20, 40, 60), dst[0]);

        draw("img,5,6,7,8,10,20,30,40");
        assertEquals(new Rect(5, 6, 12, 14), src[0]);
        assertEquals(new RectF(10, 20, 40, 60), dst[0]);
    }
}
