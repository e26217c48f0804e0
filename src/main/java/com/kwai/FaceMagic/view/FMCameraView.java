/*
 * Renders the camera preview through an effect pipeline across two threads. onPreviewFrame, the
 * camera preview callback, copies each frame into the shared YUV buffer. When the effect needs
 * faces, it also runs the tracker and swaps the two face buffers. onDrawFrame, on the GL thread,
 * uploads the YUV planes into the offscreen frame buffer's texture and feeds faces, elapsed time,
 * a sensor value and camera data to the effect handler. It then renders the effect and draws the
 * result texture to the screen viewport. yuvLock and faceLock guard the data shared between the
 * threads, and resumePreview must run first because it creates the frame buffer, target texture
 * and effect handler that drawing needs.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.kwai.FaceMagic.nativePort.FMEffectConfig;
import com.kwai.FaceMagic.nativePort.FMEffectHandler;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.kwai.camerasdk.models.FaceData;
import sensor.SensorDataProvider;
import tracker.FaceTracker;

import org.wysaid.common.Common;
import org.wysaid.common.FrameBufferObject;
import org.wysaid.common.TextureDrawer;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraGLSurfaceViewWithBuffer;

public class FMCameraView extends CameraGLSurfaceViewWithBuffer {
    public int textureId;
    /**
     * Created lazily in resumePreview and released and nulled in onRelease; onDrawFrame skips
     * every frame while it is null.
     */
    public FMEffectHandler   effectHandler;
    public FMEffectConfig    effectConfig = new FMEffectConfig();
    public FrameBufferObject frameBuffer;
    public TextureDrawer     screenDrawer;
    public FMEffectHandler.CameraData cameraData;

    public FaceTracker        faceTracker;
    /**
     * Double buffer: the tracker writes into slot 1 on the preview side, then the slots are
     * swapped under faceLock so the draw side always reads a finished result from slot 0.
     */
    public FaceData[]         faceBuffers;
    public SensorDataProvider sensorDataProvider;

    /**
     * Zero-length arrays used only as monitors: yuvLock guards mBufferYUV across the preview copy,
     * the texture upload and the camera-data hand-off, and faceLock guards the face buffer swap
     * and its flag.
     */
    public final int[]  yuvLock       = new int[0];
    public final int[]  faceLock      = new int[0];
    public       boolean yuvUpdated     = false;
    public       boolean faceUpdated    = false;
    /**
     * Set by the first preview frame and cleared by onRelease; onDrawFrame draws nothing until it
     * is true.
     */
    public       boolean previewReady   = false;
    /**
     * Reset by setEffects and onSurfaceChanged; each frame reports elapsed time since this and the
     * delta since lastFrameTimeMillis.
     */
    public       long    startTimeMillis;
    public       long    lastFrameTimeMillis;

    public FMCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        // Both face slots are filled here so the swap in onPreviewFrame never moves a null into
        // slot 0.
        faceBuffers = new FaceData[2];
        faceBuffers[0] = new FaceData();
        faceBuffers[1] = new FaceData();
    }

    public FMEffectConfig getEffectConfig() {
        return effectConfig;
    }

    public FMEffectHandler getEffectHandler() {
        return effectHandler;
    }

    /**
     * Restarts the effect clock so new effects see elapsed time from zero; effectHandler must
     * already exist, which happens only after resumePreview.
     */
    public void setEffects(long effects) {
        if (PatchProxy.isSupport(FMCameraView.class) && PatchProxy.applyVoidOneRefs(effects, this, FMCameraView.class, "1")) {
            return;
        }
        effectHandler.setEffects(effects);
        lastFrameTimeMillis = startTimeMillis = System.currentTimeMillis();
    }

    public FaceTracker getFaceTracker() {
        return faceTracker;
    }

    public void setFaceTracker(FaceTracker faceTracker) {
        this.faceTracker = faceTracker;
    }

    public void setSensorDataProvider(SensorDataProvider sensorDataProvider) {
        this.sensorDataProvider = sensorDataProvider;
    }

    /**
     * Reuses one CameraData object: format NV21 and rotation 270 are set only on first use, while
     * size, camera position and the YUV buffer are refreshed on every call from the current
     * preview state.
     */
    public FMEffectHandler.CameraData getCameraData() {
        Object result = PatchProxy.apply(null, this, FMCameraView.class, "6");
        if (result != PatchProxyResult.class) {
            return (FMEffectHandler.CameraData) result;
        }
        if (cameraData == null) {
            cameraData = new FMEffectHandler.CameraData();
            cameraData.format = FMEffectHandler.CameraDataFormat.NV21;
            cameraData.rotation = 270;
        }
        cameraData.width = mTextureWidth;
        cameraData.height = mTextureHeight;
        cameraData.position = mIsCameraBackForward ? FMEffectConfig.CameraPosition.BACK : FMEffectConfig.CameraPosition.FRONT;
        cameraData.yuv = mBufferYUV;
        return cameraData;
    }

    @Override
    public void onRelease() {
        if (PatchProxy.applyVoid(null, this, FMCameraView.class, "2")) {
            return;
        }
        // The super call runs first, then each GL object is freed and reset to null or 0, so the
        // next resumePreview recreates all of them.
        super.onRelease();
        if (effectHandler != null) {
            effectHandler.release();
            effectHandler = null;
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
        if (textureId != 0) {
            Common.deleteTextureID(textureId);
            textureId = 0;
        }
        if (screenDrawer != null) {
            screenDrawer.release();
            screenDrawer = null;
        }
        previewReady = false;
    }

    @Override
    public void resumePreview() {
        if (PatchProxy.applyVoid(null, this, FMCameraView.class, "3")) {
            return;
        }
        super.resumePreview();

        if (cameraInstance().getCameraDevice() == null) {
            return;
        }
        // Passes the preview height first and width second, so a 1280x720 preview resizes the
        // config as 720, 1280.
        Camera.Size size = cameraInstance().getCameraDevice().getParameters().getPreviewSize();
        effectConfig.resize(size.height, size.width);
        // Each object is created only when missing, so repeated resumes reuse them; the texture
        // keeps the size from the resume that created it until onRelease clears textureId.
        if (frameBuffer == null) {
            frameBuffer = new FrameBufferObject();
        }
        if (textureId == 0) {
            textureId = Common.genBlankTextureID(effectConfig.width(), effectConfig.height());
        }
        frameBuffer.bindTexture(textureId);
        if (effectHandler == null) {
            effectHandler = FMEffectHandler.create(effectConfig);
        }
        // 根据相机的 orientation 设置画面的镜像和旋转
        int orientationInDegrees = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Camera id 0 is asked for when the back camera is in use and id 1 otherwise.
        Camera.getCameraInfo(mIsCameraBackForward ? 0 : 1, cameraInfo);
        orientationInDegrees = cameraInfo.orientation;
        // The back camera is mirrored horizontally with flip scale -1; the front camera is not.
        // Front rotation is the orientation in radians, e.g. 270 degrees gives 1.5π.
        if (mIsCameraBackForward) {
            this.mYUVDrawer.setFlipScale(-1, 1);
            this.mYUVDrawer.setRotation((float) (Math.PI * ((360 - orientationInDegrees / 180.0f))));
        } else {
            this.mYUVDrawer.setFlipScale(1, 1);
            this.mYUVDrawer.setRotation((float) (Math.PI * (orientationInDegrees / 180.0f)));
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (PatchProxy.applyVoidTwoRefs(gl, config, this, FMCameraView.class, "4")) {
            return;
        }
        super.onSurfaceCreated(gl, config);
        // Created here because it needs the GL context that now exists.
        screenDrawer = TextureDrawer.create();
        screenDrawer.setFlipScale(1, 1);
        mYUVDrawer.setFlipScale(-1, 1);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (PatchProxy.isSupport(FMCameraView.class) && PatchProxy.applyVoidThreeRefs(gl, width, height, this, FMCameraView.class, "5")) {
            return;
        }
        super.onSurfaceChanged(gl, width, height);
        // Resets both times so the next frame reports a zero delta instead of the gap across the
        // surface change.
        lastFrameTimeMillis = startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Drawing waits until the YUV drawer, the effect handler and at least one preview frame
        // all exist.
        if (PatchProxy.applyVoidOneRefs(gl, this, FMCameraView.class, "7") || mYUVDrawer == null || effectHandler == null || !previewReady) {
            return;
        }
        // Faces are pushed only when a new result is waiting; the flag is cleared under faceLock,
        // so a swap cannot set it between the read and the clear.
        if (effectHandler.requireFace() && faceTracker != null && faceUpdated) {
            synchronized (faceLock) {
                effectHandler.updateFace(faceBuffers[0]);
                faceUpdated = false;
            }
        }
        long currMs = System.currentTimeMillis();
        // E.g. start at 1000, last frame at 1950 and now 2000 gives update(1000, 50).
        effectHandler.update(currMs - startTimeMillis, currMs - lastFrameTimeMillis);
        lastFrameTimeMillis = currMs;
        // Depth test and blending are turned off so the camera draw into the frame buffer
        // overwrites instead of mixing.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        // 渲染相机画面
        frameBuffer.bind();
        GLES20.glViewport(0, 0, effectConfig.width(), effectConfig.height());
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // New data is uploaded under yuvLock; otherwise the previous Y and UV textures are rebound
        // to units 0 and 1 so the same image is drawn again.
        if (yuvUpdated) {
            updateTextures();
        } else {
            // 使用旧纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureUV);
        }
        mYUVDrawer.drawTextures();

        // Default value used when no sensor provider is set.
        float sensorData = 270.0f;
        if (sensorDataProvider != null) {
            sensorData = sensorDataProvider.getSensorData();
        }
        effectHandler.updateSensorData(sensorData);
        if (effectHandler.requireCameraData()) {
            FMEffectHandler.CameraData cameraData = getCameraData();
            // Position is reset to 0 so the handler reads from the buffer start, under yuvLock so
            // a preview copy cannot overwrite it mid-read.
            synchronized (yuvLock) {
                cameraData.yuv.position(0);
                effectHandler.updateCameraData(cameraData);
            }
        }
        effectHandler.render(textureId, -1);
        // Disabled again after the effect render, before the screen draw.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        // 展示到屏幕
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        CameraGLSurfaceView.Viewport viewport = mDrawViewport;
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        screenDrawer.drawTexture(effectHandler.getResultTexture());
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (PatchProxy.applyVoidTwoRefs(data, camera, this, FMCameraView.class, "9")) {
            return;
        }
        // Tracking runs outside the lock; only the swap is locked, so the draw thread waits just
        // for the swap, not for tracking.
        if (faceTracker != null && effectHandler != null && effectHandler.requireFace()) {
            faceTracker.track(data, mTextureWidth, mTextureHeight, faceBuffers[1]);
            synchronized (faceLock) {
                FaceData temp = faceBuffers[0];
                faceBuffers[0] = faceBuffers[1];
                faceBuffers[1] = temp;
                faceUpdated = true;
            }
        }
        // Copies mBufferSize bytes from the start of the buffer and marks it new, all under
        // yuvLock.
        synchronized (yuvLock) {
            mBufferYUV.position(0);
            mBufferYUV.put(data, 0, mBufferSize);
            yuvUpdated = true;
        }
        previewReady = true;
        // The byte array goes back to the camera only after the copy, since the camera may fill it
        // with a later frame.
        camera.addCallbackBuffer(data);
    }

    @Override
    public void updateTextures() {
        if (PatchProxy.applyVoid(null, this, FMCameraView.class, "8")) {
            return;
        }
        synchronized (yuvLock) {
            super.updateTextures();
        }
    }
}
