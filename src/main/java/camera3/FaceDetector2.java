package camera3;

import android.media.Image;

import com.samsung.android.sdk.camera.impl.internal.NativeProcessor;
import com.samsung.android.sdk.camera.impl.internal.NativeUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import logging.SdkLog;

/**
 * Face Detector api
 */
public class FaceDetector2 extends NativeProcessor {

    public static final String TAG = "SEC_SDK/" + FaceDetector2.class.getSimpleName();

    private final ImageBufferConverter converter = new ImageBufferConverter();

    public FaceDetector2() {
        super("com.samsung.android.sdk.camera.processor.facedetector", new CameraParams());
    }

    /**
     * Detects the Face at the current frame
     * @param image An input data for detection
     * @return FaceDetectionResult
     */
    public FaceDetectionResult detect(Image image) {
        e();
        // The frame is sent in its own format: a YUV image as one planar buffer, a JPEG as its
        // single plane; other formats are refused by the converter.
        ByteBuffer result = native_sendData(0, converter.toByteBuffer(image),
                image.getWidth(), image.getHeight(), image.getFormat());

        if (result != null) {
            // The result holds nine ints read in native byte order from the start; Java evaluates
            // the arguments left to right, so their order must match the constructor: box, then
            // eyes, then mouthY.
            result.order(ByteOrder.nativeOrder());
            ((Buffer) result).position(0);

            FaceDetectionResult ret = new FaceDetectionResult(
                    result.getInt(),
                    result.getInt(),
                    result.getInt(),
                    result.getInt(),
                    result.getInt(),
                    result.getInt(),
                    result.getInt(),
                    result.getInt(),
                    result.getInt());
            // All fields are already read into ret before this call.
            NativeUtil.d(result);
            return ret;
        }
        // Null when native_sendData returns no buffer.
        return null;
    }

    /**
     * Initialize FaceDetector
     */
    public void initialize() {
        e();
        // Repeat calls return early, so native_initialize runs once while f stays true.
        if (f) {
            SdkLog.Logger.debug(TAG, "initialize - reentering");
            return;
        }
        native_initialize();
        f = true;
    }

    /**
     * A class for the result data of face detection.
     *
     * This result is exposed to outside.
     */
    public static class FaceDetectionResult {

        public final int left;
        public final int top;
        public final int right;
        public final int bottom;
        public final int leftEyeX;
        public final int leftEyeY;
        public final int rightEyeX;
        public final int rightEyeY;
        public final int mouthY;

        public FaceDetectionResult(int left, int top, int right, int bottom,
                int leftEyeX, int leftEyeY, int rightEyeX, int rightEyeY, int mouthY) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.leftEyeX = leftEyeX;
            this.leftEyeY = leftEyeY;
            this.rightEyeX = rightEyeX;
            this.rightEyeY = rightEyeY;
            this.mouthY = mouthY;
        }
    }
}
