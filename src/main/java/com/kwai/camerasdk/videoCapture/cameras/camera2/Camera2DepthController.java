/*
 * Provides a DEPTH16 output surface for a Camera2 session and saves sampled depth frames to files.
 * The first call to getSurface or getDepthImageReader builds the reader lazily. It picks the
 * narrowest DEPTH16 size that matches the preview's aspect ratio, creates a one-image reader,
 * empties the dump directory and registers a listener on the session's camera thread handler. The
 * listener keeps at most one frame every half second and copies its first plane into a numbered
 * file.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;

@TargetApi(21)
public class Camera2DepthController {
    public static final String TAG = "Camera2DepthController";
    public static final String DUMP_DIR = "/sdcard/sampleCameraDepth/";
    public static final String DUMP_PATH = "/sdcard/sampleCameraDepth/depth";
    public final Camera2Session cameraSession;
    public ImageReader depthImageReader;

    /**
     * Numbers the dump files; it is incremented before use, so names run depth1, depth2 and so on.
     */
    public int depth_count = 0;

    public long lastDumpTimeStamp = 0;
    /**
     * 500 * 1000 * 1000 ns is half a second, compared against Image timestamps, which are also in
     * nanoseconds.
     */
    public long dumpTimeInterval = 500 * 1000 * 1000; // ns

    public Camera2DepthController(@NonNull Camera2Session cameraSession) {
        this.cameraSession = cameraSession;

    }

    public Surface getSurface() {
        Object object = PatchProxy.apply(null, this, Camera2DepthController.class, "1");
        if (object != PatchProxyResult.class) {
            return (Surface) object;
        }

        ImageReader depthImageReader = getDepthImageReader();
        if (depthImageReader == null) {
            // When no depth size matches the preview aspect ratio, this throws instead of
            // returning null.
            throw new RuntimeException("Do not support depth");
        }
        return depthImageReader.getSurface();
    }


    public final void clearDir() {
        if (PatchProxy.applyVoid(null, this, Camera2DepthController.class, "5")) {
            return;
        }
        FileUtil.deleteDir(DUMP_DIR);
    }

    public final Size selectDepthSize(CameraCharacteristics cameraCharacteristics, Size referenceSize) {
        Object object = PatchProxy.applyTwoRefs(cameraCharacteristics, referenceSize, this, Camera2DepthController.class, "4");
        if (object != PatchProxyResult.class) {
            return (Size) object;
        }

        Size[] depthSizes = getDepthSizes(cameraCharacteristics);
        Size result = null;
        // The aspect check uses cross-multiplication, and ties go to the smaller width. Example:
        // with a 1280x720 reference, 640x360 passes (720*640 = 1280*360), 640x480 fails, and
        // 320x180 also passes and wins. If no size matches, the result is null.
        for (Size size : depthSizes) {
            if (referenceSize.getHeight() * size.getWidth() == referenceSize.getWidth() * size.getHeight()) {
                if (result == null || result.getWidth() > size.getWidth()) {
                    result = size;
                }
            }
        }
        return result;
    }

    public final Size[] getDepthSizes(CameraCharacteristics cameraCharacteristics) {
        Object object = PatchProxy.applyOneRefs(cameraCharacteristics, this, Camera2DepthController.class, "3");
        if (object != PatchProxyResult.class) {
            return (Size[]) object;
        }

        // A null characteristics object yields an empty array, so selectDepthSize returns null.
        if (cameraCharacteristics == null) {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new Size[0];
        }

        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            return new Size[0];
        }
        // The DEPTH16 size list may be null; it is logged and then passed to the conversion as is.
        android.util.Size[] depthSizes = streamConfigurationMap.getOutputSizes(ImageFormat.DEPTH16);
        if (depthSizes == null) {
            Log.e(TAG,"depthSizes == null");
        } else {
            Log.e(TAG,"depthSizes length = " + depthSizes.length);
            for (android.util.Size size : depthSizes) {
                Log.e(TAG,"size = " + size.getWidth() + "x" + size.getHeight());
            }
        }

        return Size.arrayFromAndroidSize(depthSizes);
    }

    public final ImageReader getDepthImageReader() {
        Object result = PatchProxy.apply(null, this, Camera2DepthController.class, "2");
        if (result != PatchProxyResult.class) {
            return (ImageReader) result;
        }
        // The reader is built only once and later calls return the same instance; a failed size
        // selection is not cached, so the next call tries again.
        if (this.depthImageReader == null) {
            Size depthSize = selectDepthSize(this.cameraSession.characteristics, this.cameraSession.previewSize);
            if (depthSize == null) {
                Log.e(TAG, "selectDepthSize == null");
                return null;
            }
            // With a capacity of one image, each acquired image must be closed before the next can
            // be acquired, which is why every path in the listener closes it.
            this.depthImageReader = ImageReader.newInstance(depthSize.getWidth(), depthSize.getHeight(), ImageFormat.DEPTH16, 1);
            Log.i(TAG, "depthImageReader size = " + depthSize.getWidth() + "x" + depthSize.getHeight());
            // The dump directory is emptied once, when the reader is created, before any new files
            // are written.
            clearDir();
            this.depthImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    if (PatchProxy.applyVoidOneRefs(reader, this, getClass(), "1")) {
                        return;
                    }

                    Image image = reader.acquireNextImage();
                    long timeStamp = image.getTimestamp();
                    Log.e("DepthDebug","timeStamp - lastDumpTimeStamp = " + (timeStamp - lastDumpTimeStamp));
                    // Frames that arrive sooner than the interval after the last kept one are
                    // closed and dropped; since lastDumpTimeStamp starts at 0, the first frame is
                    // kept once its timestamp reaches half a second.
                    if (timeStamp - lastDumpTimeStamp < dumpTimeInterval) {
                        image.close();
                        return;
                    }
                    lastDumpTimeStamp = timeStamp;
                    depth_count++;
                    Image.Plane[] planes = image.getPlanes();
                    Image.Plane yPlane = planes[0];

                    ByteBuffer yBuffer = yPlane.getBuffer();
                    // The whole capacity of plane 0 is copied, and rewind returns the buffer
                    // position to the start after the bulk get.
                    byte[] data = new byte[yBuffer.capacity()];
                    yBuffer.get(data);
                    yBuffer.rewind();
                    String path = DUMP_PATH + depth_count;
                    FileUtil.saveDataToFile(path, data);
                    Log.i(TAG, "depth: save data : " + path);
                    image.close();
                }
            },this.cameraSession.cameraThreadHandler);
        }
        return this.depthImageReader;
    }
}
