package camera3;

import android.media.Image;

import com.samsung.android.sdk.camera.impl.internal.NativeUtil;

import java.nio.ByteBuffer;

public class ImageBufferConverter {
    public ByteBuffer cachedBuffer = null;

    public ByteBuffer toByteBuffer(Image image) {
        ByteBuffer buffer = null;

        switch (image.getFormat()){
            case android.graphics.ImageFormat.YUV_420_888:

                // Reused across images and grown when an image needs more; YUV 4:2:0 needs
                // width*height*3/2 bytes, e.g. 640x480 gives 460800.
                int yuvSize = image.getWidth() * image.getHeight() * 3 / 2;
                if (cachedBuffer == null || cachedBuffer.capacity() < yuvSize) {
                    cachedBuffer = ByteBuffer.allocateDirect(yuvSize);
                }
                NativeUtil.a(image, cachedBuffer);
                // Every YUV call returns the cached buffer.
                buffer = cachedBuffer;
                break;
            case android.graphics.ImageFormat.JPEG:
                // JPEG data is the single plane's buffer, returned directly.
                buffer = image.getPlanes()[0].getBuffer();
                break;
            default:
                throw new IllegalArgumentException("Image format (" + image.getFormat() + ") is not supported.");
        }
        return buffer;
    }
}
