/*
 * Keeps the state of one camera opened through the ocs camera library and turns it into preview
 * and picture configs plus transformed preview frames. The caller sets cameraDeviceInfo,
 * configFeatures, resolutionRequest and the feature flags, then calls initResolution and
 * initSupportedPreviewFpsRange; these fill the size, crop, ratio and fps fields that
 * getPreviewConfig, getPictureConfig and getMaxPreviewFps read. A SurfaceHelper, created on first
 * use, supplies the preview Surface and reports frames, which get rotation, mirroring and field of
 * view before reaching the outer callback. Focal length and view angle are computed once and
 * cached, and start, stop and dispose drive the SurfaceHelper.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.util.Range;
import android.util.SizeF;
import android.view.Surface;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.SurfaceHelper;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.camera.CameraDeviceConfig;
import com.oplus.ocs.camera.CameraDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.P)
public class CameraUnitCameraManager {
    public static String TAG = "CameraUnitModeManager";

    public SurfaceHelper surfaceHelper;
    public boolean useFrontCamera;
    public Handler handler;
    public boolean openSubCamera;
    public SurfaceHelper.Callback callback;
    public CameraResolutionRequest resolutionRequest;
    public boolean mirrorFrontCamera;
    public Size previewSize;
    public Size previewCropSize;
    public float previewScaleRatio = 1.f;
    public Size pictureSize;
    public Size cropPictureSize;
    public float pictureScaleRatio;
    /**
     * Filled only by initSupportedPreviewFpsRange, so it stays empty until that runs and
     * getMaxPreviewFps then reports 0.
     */
    public ArrayList<Range<Integer>> supportedPreviewFpsRanges = new ArrayList<>();
    public Map<String, String> configFeatures;
    /**
     * Zero means not computed yet: getHorizontalViewAngle fills this on its first call with device
     * info and keeps it for later calls.
     */
    public float horizontalViewAngle = 0.0f;
    /**
     * Zero means not computed yet: getFocalLength fills and caches it, so later changes to
     * cameraDeviceInfo don't update it.
     */
    public float focalLength = 0.0f;
    public String cameraType;
    //top level info
    public Context context;
    public boolean enableStabilization = false;
    public boolean enableLowLightBoost = false;
    /**
     * Read only when getSurfaceHelper first creates the helper, so it must be set before the first
     * getSurface, start or stop call.
     */
    public boolean enableFreePoolObject = false;

    /**
     * Like enableFreePoolObject, this is read only when the SurfaceHelper is created.
     */
    public boolean enableUseNativeBuffer = false;

    /**
     * getCameraOrientation reads this without a null check, so it must be assigned before that
     * method, initResolution or any forced-size branch of getPreviewSizes runs.
     */
    public CameraDeviceInfo cameraDeviceInfo = null;

    public CameraUnitCameraManager(Handler handler, Context context, SurfaceHelper.Callback callback) {
        this.handler = handler;
        this.callback = callback;
        this.context = context;
    }

    public void dispose() {
        // When the patch proxy handles the call it returns true and the body is skipped; the
        // value-returning methods below do the same, returning the proxy's result unless it is the
        // PatchProxyResult.class marker.
        if (PatchProxy.applyVoid(null,this,CameraUnitCameraManager.class,"1")) { return; }

        if (surfaceHelper != null) {
            surfaceHelper.dispose();
            // Clearing the field makes the next getSurfaceHelper, start or stop build a fresh
            // helper with the current flags.
            surfaceHelper = null;
        }
    }

    public int getCameraOrientation() {
        Object result = PatchProxy.apply(null,this,CameraUnitCameraManager.class,"7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        return cameraDeviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    public float getFocalLength() {
        Object result = PatchProxy.apply(null,this,CameraUnitCameraManager.class,"15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }

        if (cameraDeviceInfo == null) {
            // With no device info the 4.6 default is returned but not cached, so a later call with
            // device info still reads the real value.
            return 4.6f;
        }

        // Only the first entry of the reported focal lengths is used, and only while no positive
        // value is cached.
        if (this.focalLength <= 0) {
            float[] apertures = cameraDeviceInfo.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
            if((apertures != null) && (apertures.length > 0)) {
                this.focalLength = apertures[0];
            }
        }
        if (this.focalLength <= 0) {
            // A missing, empty or non-positive reported list ends with the 4.6 default, which is
            // then cached.
            this.focalLength = 4.6f;
        }

        Log.e(TAG, "Focal length: " + this.focalLength);
        return this.focalLength;
    }

    public int getFrameOrientation() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        int deviceOrientation = Utils.getDeviceOrientation(context);
        if (!this.useFrontCamera) {
            // Back camera: the device rotation is subtracted. Example: device at 90 and sensor at
            // 90 gives 360 - 90 = 270, then (90 + 270) % 360 = 0.
            deviceOrientation = 360 - deviceOrientation;
        }

        int rotation;
        if (cameraDeviceInfo != null) {
            rotation = cameraDeviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
        } else {
            // Without device info a sensor orientation of 270 for front and 90 for back is
            // assumed. Example: front camera, device at 90, gives (270 + 90) % 360 = 0.
            rotation = useFrontCamera ? 270 : 90;
        }

        return (rotation + deviceOrientation) % 360;
    }

    public float getHorizontalViewAngle() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }

        if (cameraDeviceInfo == null) {
            return 65.f;
        }

        if (horizontalViewAngle <= 0) {
            if (cameraDeviceInfo != null) {
                SizeF sensorSize = cameraDeviceInfo.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                // Reuses getFocalLength, so this also caches the focal length or its 4.6 fallback.
                float focalLength = getFocalLength();

                if (sensorSize != null && focalLength > 0) {
                    // Field of view = 2 * atan(sensor width / (2 * focal length)). Example: 6.4 mm
                    // wide sensor and 4.6 mm lens give 2 * atan(0.696) ≈ 69.6 degrees.
                    horizontalViewAngle = (float) Math.toDegrees((float) (Math.atan(sensorSize.getWidth() / (2.f * focalLength)) * 2.0));
                }
            } else {
                horizontalViewAngle = 0.f;
                Log.e(TAG, "getHorizontalViewAngle: characteristics is null ");
            }

            Log.e(TAG, "horizontalViewAngle: " + horizontalViewAngle);
        }

        // Results above 100 degrees are replaced by the 65 default, and the default is cached.
        if (horizontalViewAngle > 100.f) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = 65.f;
        }

        return horizontalViewAngle;
    }

    public int getMaxPreviewFps() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        if (supportedPreviewFpsRanges == null) {
            return 0;
        }

        int max = 0;
        // Takes the largest upper bound over all ranges. Example: [15,30] and [30,60] give 60.
        for (Range<Integer> range : supportedPreviewFpsRanges) {
            if(range.getUpper() > max) {
                max = range.getUpper();
            }
        }
        return max;
    }

    public CameraDeviceConfig.PictureConfig getPictureConfig() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "13");
        if (result != PatchProxyResult.class) {
            return (CameraDeviceConfig.PictureConfig) result;
        }

        // pictureSize must already be set by initResolution; the picture is requested as
        // YUV_420_888 for the current cameraType.
        return new CameraDeviceConfig.PictureConfig(cameraType, new android.util.Size(pictureSize.getWidth(), pictureSize.getHeight()), ImageFormat.YUV_420_888);
    }

    public Size[] getPictureSizes() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (Size[]) result;
        }

        Size[] sizes;
        if (cameraDeviceInfo != null){
            List<android.util.Size> pictureSizeList = cameraDeviceInfo.getSupportPictureSize(configFeatures);
            // A null list falls back to the preview sizes, while an empty list gives an empty
            // array.
            if(pictureSizeList == null){
                return getPreviewSizes();
            }
            sizes = new Size[pictureSizeList.size()];
            for(int i=0;i<pictureSizeList.size();i++){
                sizes[i] = new Size(pictureSizeList.get(i).getWidth(),pictureSizeList.get(i).getHeight());
            }
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            sizes = new Size[0];
        }
        return sizes;
    }

    public CameraDeviceConfig.PreviewConfig getPreviewConfig() {
        Object result = PatchProxy.apply(null,this,CameraUnitCameraManager.class,"12");
        if (result != PatchProxyResult.class) {
            return (CameraDeviceConfig.PreviewConfig) result;
        }

        // getSurface may create the SurfaceHelper here, and previewSize must come from
        // initResolution first.
        return new CameraDeviceConfig.PreviewConfig(cameraType, getSurface(), new android.util.Size(previewSize.getWidth(), previewSize.getHeight()), 3, ImageFormat.YUV_420_888);
    }

    public Size[] getPreviewSizes() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (Size[]) result;
        }

        Size[] sizes;
        if (cameraDeviceInfo != null){
            List<android.util.Size> previewSizeList = cameraDeviceInfo.getSupportPreviewSize(3,configFeatures);
            if(previewSizeList == null || previewSizeList.size() == 0){
                Log.e(TAG, "getSupportPreviewSize is null");
                sizes = new Size[0];
            } else {
                sizes = new Size[previewSizeList.size()];
                for (int i = 0; i < previewSizeList.size(); i++) {
                    sizes[i] = new Size(previewSizeList.get(i).getWidth(), previewSizeList.get(i).getHeight());
                }
            }
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            sizes = new Size[0];
        }

        // An empty list skips the forced-size search and goes straight back to the caller.
        if (sizes.length == 0) {
            return sizes;
        }

        // With the sub camera open only 720x1280 is offered if the device lists it: 1280x720
        // (width by height) when the orientation needs swapping, otherwise 720x1280. If it is
        // missing, the full list is returned.
        if (openSubCamera) {
            Size forceSize = new Size(720, 1280);
            for (int i = 0, sizesLength = sizes.length; i < sizesLength; i++) {
                Size size = sizes[i];
                boolean needSwap = Utils.needSwapResolution(getCameraOrientation());
                if (needSwap) {
                    if (size.getHeight() == forceSize.getWidth() && size.getWidth() == forceSize.getHeight()) {
                        return new Size[]{size};
                    }
                } else {
                    if (size.getHeight() == forceSize.getHeight() && size.getWidth() == forceSize.getWidth()) {
                        return new Size[]{size};
                    }
                }
            }
        } else {
            Size forceSize = new Size(1080, 1920);
            // force 1080*1920 if stabilization or low light boost is enabled
            if ((enableStabilization || enableLowLightBoost)) {
                for (int i = 0, sizesLength = sizes.length; i < sizesLength; i++) {
                    Size size = sizes[i];
                    boolean needSwap = Utils.needSwapResolution(getCameraOrientation());
                    // When swapping, the match is a 1920 wide, 1080 high entry, else 1080 wide,
                    // 1920 high; with no match the full list is returned.
                    if (needSwap) {
                        if (size.getHeight() == forceSize.getWidth() && size.getWidth() == forceSize.getHeight()) {
                            return new Size[]{size};
                        }
                    } else {
                        if (size.getHeight() == forceSize.getHeight() && size.getWidth() == forceSize.getWidth()) {
                            return new Size[]{size};
                        }
                    }
                }
            }
        }

        return sizes;
    }

    public Size[] getRecordingSizes() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "10");
        if (result != PatchProxyResult.class) {
            return (Size[]) result;
        }

        Size[] sizes;
        if (cameraDeviceInfo != null){
            List<android.util.Size> pictureSizeList = cameraDeviceInfo.getSupportVideoSize();
            // A null list gives an empty array; there is no fallback to other sizes here.
            if(pictureSizeList == null){
                return new Size[0];
            }
            sizes = new Size[pictureSizeList.size()];
            for(int i=0;i<pictureSizeList.size();i++){
                sizes[i] = new Size(pictureSizeList.get(i).getWidth(),pictureSizeList.get(i).getHeight());
            }
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            sizes = new Size[0];
        }
        return sizes;
    }

    public Surface getSurface() {
        Object result = PatchProxy.apply(null, this, CameraUnitCameraManager.class, "14");
        if (result != PatchProxyResult.class) {
            return (Surface) result;
        }

        // Creates the helper if needed and takes the first surface it makes for previewSize.
        return (Surface) getSurfaceHelper().getSurfaces(previewSize).get(0);
    }

    public final SurfaceHelper getSurfaceHelper() {
        Object result = PatchProxy.apply(null,this,CameraUnitCameraManager.class,"2");
        if (result != PatchProxyResult.class) {
            return (SurfaceHelper) result;
        }

        if (surfaceHelper == null) {
            // The null first argument and the YUV output type are fixed, and the two flags are
            // captured now; later changes to them have no effect until dispose.
            surfaceHelper = new SurfaceHelper(null, CameraOutputDataType.kCameraOutputDataTypeYuv,
                    handler,
                    enableFreePoolObject,
                    enableUseNativeBuffer);
            surfaceHelper.setCallback(new SurfaceHelper.Callback() {
                @Override
                public void onError(Exception exception) {
                    if (PatchProxy.applyVoidOneRefs(exception,this, getClass(),"1")) {
                        return;
                    }

                    if (callback != null) {
                        callback.onError(exception);
                    }
                }

                @Override
                public void onVideoFrameAvailable(VideoFrame videoFrame) {
                    if (PatchProxy.applyVoidOneRefs(videoFrame,this, getClass(),"2")) {
                        return;
                    }

                    // Rotation comes from getFrameOrientation on every frame, and mirroring
                    // applies only to the front camera with mirrorFrontCamera set.
                    Transform transform = Transform.newBuilder()
                            .setRotation(getFrameOrientation())
                            .setMirror(useFrontCamera && mirrorFrontCamera).build();
                    VideoFrame transformedFrame = videoFrame.withTransform(transform);
                    transformedFrame.attributes.setFov(getHorizontalViewAngle());
                    transformedFrame.attributes.setFromFrontCamera(useFrontCamera);

                    // The last argument is how much wider the delivered frame is than the chosen
                    // preview. Example: a 1088 wide frame with a 1080 preview passes 8.
                    Utils.updateFrameTransform(transformedFrame, previewScaleRatio, previewCropSize, videoFrame.width - previewSize.getWidth());

                    if (callback != null) {
                        callback.onVideoFrameAvailable(videoFrame);
                    }
                }
            });
        }
        return surfaceHelper;
    }

    public void initResolution(){
        if (PatchProxy.applyVoid(null,this,CameraUnitCameraManager.class,"5")) {
            return;
        }

        // Preview and picture sizes are gathered with the current flags and configFeatures, so
        // these must be set before this call.
        boolean needSwapResolution = Utils.needSwapResolution(getCameraOrientation());
        Size[] previewSizes = getPreviewSizes();
        Size[] pictureSizes = getPictureSizes();

        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionRequest, needSwapResolution,
                previewSizes, pictureSizes);
        initResolution(resolutionSelector);
    }

    public void initResolution(ResolutionSelector resolutionSelector) {
        if (PatchProxy.applyVoidOneRefs(resolutionSelector,this,CameraUnitCameraManager.class,"6")) {
            return;
        }

        // Replaces all six resolution fields together, so the configs and frame transforms after
        // this call use one consistent selection.
        previewSize = resolutionSelector.getPreviewSize();
        previewCropSize = resolutionSelector.getCropPreviewSize();
        previewScaleRatio = resolutionSelector.getPreviewScaleRatio();
        pictureSize = resolutionSelector.getPictureSize();
        cropPictureSize = resolutionSelector.getCropPictureSize();
        pictureScaleRatio = resolutionSelector.getPictureScaleRatio();
    }

    public void initSupportedPreviewFpsRange() {
        if (PatchProxy.applyVoid(null,this,CameraUnitCameraManager.class,"11")) {
            return;
        }

        // Cleared first so repeated calls don't pile up duplicate ranges; a missing info or range
        // array leaves the list empty.
        supportedPreviewFpsRanges.clear();
        if(cameraDeviceInfo == null){
            return;
        }

        Range<Integer>[] camera2FpsRanges = cameraDeviceInfo.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if(camera2FpsRanges == null) {
            return;
        }

        for (Range<Integer> range : camera2FpsRanges){
            supportedPreviewFpsRanges.add(range);
        }
    }

    public void start() {
        if (PatchProxy.applyVoid(null,this,CameraUnitCameraManager.class,"3")) {
            return;
        }

        // Start and stop go through getSurfaceHelper, so either one creates the helper if dispose
        // cleared it.
        getSurfaceHelper().start();
    }

    public void stop() {
        if (PatchProxy.applyVoid(null,this,CameraUnitCameraManager.class,"4")) {
            return;
        }

        getSurfaceHelper().stop();
    }
}
