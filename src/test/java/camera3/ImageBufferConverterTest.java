package camera3;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;
import android.media.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class ImageBufferConverterTest {

    /** A YUV_420_888 image whose three planes are tightly packed. */
    private static Image yuvImage(int width, int height) {
        Image.Plane[] planes = new Image.Plane[3];
        for (int p = 0; p < 3; p++) {
            final int rowStride = p == 0 ? width : width / 2;
            final ByteBuffer data = ByteBuffer.allocate(rowStride * (p == 0 ? height : height / 2));
            planes[p] = new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return data; }
            };
        }
        return new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return planes; }
            @Override public void close() { }
        };
    }

    @Test
    public void aLargerImageAfterASmallerOneIsConvertedWhole() {
        ImageBufferConverter converter = new ImageBufferConverter();
        converter.toByteBuffer(yuvImage(2, 2));

        assertEquals(4 * 4 * 3 / 2, converter.toByteBuffer(yuvImage(4, 4)).remaining());
    }
}
