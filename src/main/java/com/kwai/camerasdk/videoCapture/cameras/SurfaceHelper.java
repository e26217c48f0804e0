/*
 * Routes camera output to a Callback as VideoFrames, from a SurfaceTexture (GPU), a YUV_420_888
 * ImageReader (CPU) or both, chosen by cameraOutputDataType. getSurfaces builds the needed helpers
 * on first use and records the frame size that both paths later read. The helpers call back on the
 * given handler: onImageAvailable copies the image into a FrameBuffer, and onFrameAvailable
 * latches the texture. Both paths pass frames to the lazily created CameraDataOutputSynchronizer,
 * but only between start and stop. Texture delivery keeps one frame in flight until the consumer
 * runs textureNotUsedRunnable. dispose flags the object so later callbacks drop frames.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.render.Common;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.YUVFrameBufferReader;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@TargetApi(21)
public class SurfaceHelper implements ImageReader.OnImageAvailableListener, SurfaceTexture.OnFrameAvailableListener {
    public final static String TAG = "SurfaceHelper";

    public EglBase.Context eglContext;
    public Handler handler;
    public CameraOutputDataType cameraOutputDataType;

    /**
     * Set by dispose; both listener paths check it and stop delivering once it is true.
     */
    public boolean disposed = false;
    /**
     * When false, frames are still read or latched but are not passed on.
     */
    public boolean started = false;

    public Callback callback;

    /**
     * Set by getSurfaces and read by both frame paths for frame dimensions, so getSurfaces must
     * run before frames arrive.
     */
    public Size size;
    public YUVFrameBufferReader yuvFrameBufferReader;

    public ImageReaderHelper imageReaderHelper;
    public SurfaceTextureHelper surfaceTextureHelper;

    /**
     * isTextureInUse is true while a delivered texture frame is unreleased; hasPendingTexture
     * records a frame that arrived in the meantime. Several arrivals collapse into one pending
     * flag.
     */
    public boolean isTextureInUse = false;
    public boolean hasPendingTexture = false;
    public boolean enableFreeObjectPool = false;
    public boolean enableUseNativeBuffer = false;
    public CameraDataOutputSynchronizer dataOutputSynchronizer;

    public interface Callback {
        void onVideoFrameAvailable(VideoFrame videoFrame);

        void onError(Exception e);
    }

    /**
     * Helpers, the reader and the synchronizer are created on demand, and callback stays null
     * until setCallback.
     */
    public SurfaceHelper(EglBase.Context eglContext,
                         CameraOutputDataType cameraOutputDataType,
                         Handler handler,
                         boolean enableFreeObjectPool,
                         boolean enableUseNativeBuffer) {
        this.eglContext = eglContext;
        this.cameraOutputDataType = cameraOutputDataType;
        this.handler = handler;
        this.callback = null;
        this.enableFreeObjectPool = enableFreeObjectPool;
        this.enableUseNativeBuffer = enableUseNativeBuffer;
    }

    /**
     * disposed is set first so callbacks already queued on the handler return early. The helpers
     * are nulled, so a later getter would create new ones.
     */
    public void dispose() {
        if (PatchProxy.applyVoid(null, this, SurfaceHelper.class, "10")) {
            return;
        }
        disposed = true;
        if (yuvFrameBufferReader != null) {
            yuvFrameBufferReader.dispose();
        }
        if (imageReaderHelper != null) {
            imageReaderHelper.dispose();
            imageReaderHelper = null;
        }

        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
    }

    /**
     * The synchronizer waits for both kinds of frame only in the both-YUV-and-texture mode;
     * setCallback also passes the callback here, so the order of the two calls does not matter.
     */
    public final CameraDataOutputSynchronizer getDataOutputSynchronizer() {
        Object patchResult = PatchProxy.apply(null, this, SurfaceHelper.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (CameraDataOutputSynchronizer) patchResult;
        }
        if (dataOutputSynchronizer == null) {
            dataOutputSynchronizer = new CameraDataOutputSynchronizer(
                    CameraOutputDataType.kCameraOutputDataTypeBothYuvAndTexture == cameraOutputDataType,
                    callback);
        }
        return dataOutputSynchronizer;
    }

    public final ImageReaderHelper getImageReaderHelper() {
        Object patchResult = PatchProxy.apply(null, this, SurfaceHelper.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (ImageReaderHelper) patchResult;
        }
        // This object is registered as the image listener on handler, so onImageAvailable runs on
        // that handler's thread.
        if (imageReaderHelper == null) {
            Log.i(TAG, "Create ImageReaderHelper");
            imageReaderHelper = new ImageReaderHelper();
            imageReaderHelper.setOnImageAvailableListener(this, handler);
        }
        return imageReaderHelper;
    }

    public final SurfaceTextureHelper getSurfaceTextureHelper() {
        Object patchResult = PatchProxy.apply(null, this, SurfaceHelper.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (SurfaceTextureHelper) patchResult;
        }
        if (surfaceTextureHelper == null) {
            Log.i(TAG, "Create SurfaceTextureHelper");
            surfaceTextureHelper = new SurfaceTextureHelper(eglContext);
            surfaceTextureHelper.setOnFrameAvailableListener(this, handler);
        }
        return surfaceTextureHelper;
    }

    @SuppressWarnings("unchecked")
    public List<Surface> getSurfaces(Size size) {
        Object patchResult = PatchProxy.applyOneRefs(size, this, SurfaceHelper.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (List<Surface>) patchResult;
        }
        this.size = size;
        List<Surface> surfaces = new ArrayList<Surface>();
        // Texture mode yields only the texture surface, both mode yields texture then YUV, and any
        // other type yields the ImageReader surface.
        if (cameraOutputDataType != CameraOutputDataType.kCameraOutputDataTypeBothYuvAndTexture) {
            surfaces.add(cameraOutputDataType == CameraOutputDataType.kCameraOutputDataTypeTexture ?
                    getSurfaceTextureHelper().getSurface(size) :
                    getImageReaderHelper().getSurface(size));
        } else {
            surfaces.add(getSurfaceTextureHelper().getSurface(size));
            surfaces.add(getImageReaderHelper().getSurface(size));
        }
        return surfaces;
    }

    public final YUVFrameBufferReader getYuvFrameBufferReader() {
        Object patchResult = PatchProxy.apply(null, this, SurfaceHelper.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (YUVFrameBufferReader) patchResult;
        }
        // The two flags are applied only when the reader is created.
        if (yuvFrameBufferReader == null) {
            yuvFrameBufferReader = new YUVFrameBufferReader();
            yuvFrameBufferReader.setEnableFreePoolObject(enableFreeObjectPool);
            yuvFrameBufferReader.setEnableUseNativeBuffer(enableUseNativeBuffer);
        }
        return yuvFrameBufferReader;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, SurfaceHelper.class, "1")) {
            return;
        }
        if (disposed) {
            return;
        }

        if (surfaceTexture == null) {
            return;
        }

        // The flag is set before the attempt, so a frame that arrives while a texture is in use is
        // delivered when that texture is released.
        hasPendingTexture = true;
        tryDeliverTextureFrame();
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        if (PatchProxy.applyVoidOneRefs(imageReader, this, SurfaceHelper.class, "3")) {
            return;
        }
        Image image = null;
        // An acquire failure is logged and treated like no image.
        try {
            image = imageReader.acquireNextImage();
        } catch (RuntimeException e) {
            Log.e(TAG, "onImageAvailable acquireNextImage error : " + e.toString());
        }

        if (image == null) {
            return;
        }
        // The image is closed so the reader, which holds at most 2 images, does not fill up.
        if (disposed) {
            image.close();
            return;
        }

        long timestamp = image.getTimestamp();
        FrameBuffer byteBuffer;
        try {
            byteBuffer = getYuvFrameBufferReader().read(image, size);
        } catch (Exception e) {
            // A read failure goes to the callback and the frame is dropped.
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }

        int format = yuvFrameBufferReader.getFormat();
        // The width comes from the reader's target width while the height comes from size;
        // timestamps go from nanoseconds to milliseconds.
        VideoFrame videoFrame = VideoFrame.fromCpuFrame(byteBuffer, yuvFrameBufferReader.getTargetWidth(), size.getHeight(),
                format, TimeUnit.NANOSECONDS.toMillis(timestamp));
        if (started) {
            getDataOutputSynchronizer().onVideoFrameAvailable(videoFrame);
        }
    }

    public void setCallback(Callback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, SurfaceHelper.class, "11")) {
            return;
        }
        this.callback = callback;
        // Going through the getter creates the synchronizer if it does not exist yet.
        getDataOutputSynchronizer().setCallback(callback);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, SurfaceHelper.class, "5")) {
            return;
        }
        started = false;
        // Calls clear on the synchronizer when output stops.
        getDataOutputSynchronizer().clear();
    }

    /**
     * Latches and delivers at most one texture frame at a time. Without the in-use check,
     * updateTexImage could overwrite a texture the consumer is still reading.
     */
    public final void tryDeliverTextureFrame() {
        if (PatchProxy.applyVoid(null, this, SurfaceHelper.class, "2")) {
            return;
        }
        if (disposed || !hasPendingTexture || isTextureInUse) {
            return;
        }
        try {
            // The texture belongs to the helper's EGL context, so that context must be current
            // before updateTexImage.
            getSurfaceTextureHelper().eglBase.makeCurrent();
            getSurfaceTextureHelper().surfaceTexture.updateTexImage();

            hasPendingTexture = false;
            VideoFrame videoFrame = VideoFrame.fromTexture(
                    getSurfaceTextureHelper().surfaceTextureId,
                    true,
                    size.getWidth(),
                    size.getHeight(),
                    TimeUnit.NANOSECONDS.toMillis(getSurfaceTextureHelper().surfaceTexture.getTimestamp()));

            // The consumer runs this when it no longer needs the texture. Posting to handler
            // resets the flag and delivers any pending frame on the same thread as
            // onFrameAvailable.
            videoFrame.textureNotUsedRunnable = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            isTextureInUse = false;
                            tryDeliverTextureFrame();
                        }
                    });
                }
            };
            // When not started, the latched frame is dropped and isTextureInUse stays false, so
            // the next frame can latch.
            if (started) {
                isTextureInUse = true;
                dataOutputSynchronizer.onVideoFrameAvailable(videoFrame);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public class ImageReaderHelper {
        public static final String TAG = "ImageReaderHelper";
        public ImageReader videoImageReader;
        public Handler handler;
        public ImageReader.OnImageAvailableListener imageAvailableListener;

        private ImageReaderHelper() {}

        public void dispose() {
            if (PatchProxy.applyVoid(null, this, ImageReaderHelper.class, "3")) {
                return;
            }
            if (videoImageReader != null) {
                videoImageReader.close();
                videoImageReader = null;
            }
        }

        public Surface getSurface(Size size) {
            Object patchResult = PatchProxy.applyOneRefs(size, this, ImageReaderHelper.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (Surface) patchResult;
            }
            // The reader is created with room for 2 images and is rebuilt when the size changes,
            // for example from 1280x720 to 1920x1080. Closing the old reader invalidates its
            // previous surface.
            if (videoImageReader == null) {
                videoImageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(),
                        ImageFormat.YUV_420_888, 2);
            } else {
                if ((videoImageReader.getWidth() != size.getWidth()) ||
                        (videoImageReader.getHeight() != size.getHeight())) {
                    videoImageReader.close();
                    videoImageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(),
                            ImageFormat.YUV_420_888, 2);

                }

            }

            // A newly created reader has no listener, so the stored one is attached again.
            if (imageAvailableListener != null) {
                videoImageReader.setOnImageAvailableListener(imageAvailableListener, handler);
            }

            return videoImageReader.getSurface();
        }

        public void setOnImageAvailableListener(ImageReader.OnImageAvailableListener imageAvailableListener, Handler handler) {
            if (PatchProxy.applyVoidTwoRefs(imageAvailableListener, handler, this, ImageReaderHelper.class, "2")) {
                return;
            }
            // The listener is stored so a reader created later still receives it.
            this.imageAvailableListener = imageAvailableListener;
            this.handler = handler;

            if (videoImageReader != null) {
                videoImageReader.setOnImageAvailableListener(imageAvailableListener, handler);
            }
        }

    }

    public class SurfaceTextureHelper {
        public static final String TAG = "ImageReaderHelper";

        public EglBase eglBase;
        public int surfaceTextureId;
        public SurfaceTexture surfaceTexture;
        public Surface surface;

        /**
         * A dummy pbuffer surface lets the new context become current without a window, which
         * genSurfaceTextureID needs. Failures are only logged, so fields can stay null.
         */
        public SurfaceTextureHelper(EglBase.Context context) {
            try {
                eglBase = EglBase.create(context);
                eglBase.createDummyPbufferSurface();
                eglBase.makeCurrent();

                surfaceTextureId = Common.genSurfaceTextureID();

                surfaceTexture = new SurfaceTexture(surfaceTextureId);
                surface = new Surface(surfaceTexture);
            } catch (Exception e) {
                Log.e(TAG, "Create SurfaceTextureHelper Failed: " + e);
            }
        }

        public void dispose() {
            if (PatchProxy.applyVoid(null, this, SurfaceTextureHelper.class, "3")) {
                return;
            }
            if (eglBase != null) {
                try {

                    // The context is made current first because deleting the texture id needs it;
                    // the EGL surface and context are released last.
                    eglBase.makeCurrent();
                    surface.release();
                    surfaceTexture.release();
                    Common.deleteTextureID(surfaceTextureId);
                    eglBase.releaseSurface();
                    eglBase.release();
                } catch (Exception e) {
                    Log.e(TAG, "Release egl base error occured: " + e);
                }

            }
        }

        public Surface getSurface(Size size) {
            Object patchResult = PatchProxy.applyOneRefs(size, this, SurfaceTextureHelper.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (Surface) patchResult;
            }
            // Sets the buffer size the producer fills; the same Surface is returned on every call.
            surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());

            return surface;
        }

        public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener, Handler handler) {
            if (PatchProxy.applyVoidTwoRefs(listener, handler, this, SurfaceTextureHelper.class, "2")) {
                return;
            }
            surfaceTexture.setOnFrameAvailableListener(listener, handler);
        }
    }

}
