package com.kwai.camerasdk;

import com.kwai.camerasdk.config.CameraClientConfig;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureConfig$Builder;

/**
 * How the config a Daenerys is made with compares with the one the app first asked for, as
 * Daenerys reports it to the stats holder; and how a page's camera config takes the default
 * config's values where it leaves them unset.
 */
public final class DaenerysParameterUtils {
    /** The corrected config equals the one asked for. */
    public static final int CONFIG_SAME = 0;
    /** Both are the SDK's default config. */
    public static final int CONFIG_DEFAULT = 1;
    /** The app asked for the default and got a config filled from the encoder's defaults. */
    public static final int CONFIG_FROM_ENCODE_DEFAULT = 2;
    /** The app asked for its own config and got the default back. */
    public static final int CONFIG_FROM_AZEROTH_DEFAULT = 3;
    /** Both are custom and differ. */
    public static final int CONFIG_NOT_SAME = 4;

    private DaenerysParameterUtils() {
    }

    /** A config value left unset (-1) takes the default config's value; a set one stays. */
    public static int mergeIntDefaultValue(int value, int defaultValue) {
        return value == -1 ? defaultValue : value;
    }

    /** An empty config string takes the default config's value. */
    public static String mergeStringDefaultValue(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /**
     * The capture config for a page: the given config with the client config's settings over it.
     * The client's ints count as unset at 0 and leave the given config's value.
     */
    public static DaenerysCaptureConfig getDaenerysCaptureConfig(CameraClientConfig client, DaenerysCaptureConfig config) {
        DaenerysCaptureConfig$Builder builder = DaenerysCaptureConfig.newBuilder(config)
                .setUseFrontCamera(client.useFrontCamera)
                .setDisableStabilization(client.disableStabilization)
                .setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(client.changeFocusModeToContinuousVideoWhenManuallyFocusDone)
                .setOpenSubCamera(client.openSubCamera)
                .setEnableUseNativebuffer(client.enableUseNativebuffer)
                .setEnableSystemTakePicture(client.enableSystemTakePicture)
                .setUseYuvOutputForCamera2TakePicture(client.useYuvOutputForCamera2TakePicture)
                .setEnableFreePoolobject(client.enableFreePoolobject)
                .setCapturePictureWidth(orUnset(client.mPictureWidth, config.getCapturePictureWidth()))
                .setCapturePictureHeight(orUnset(client.mPictureHeight, config.getCapturePictureHeight()))
                .setResolutionWidth(orUnset(client.mPagePreviewWidth, config.getResolutionWidth()))
                .setResolutionHeight(orUnset(client.mPagePreviewHeight, config.getResolutionHeight()))
                .setResolutionMaxPreviewSize(orUnset(client.mPagePreviewMaxEdgeSize, config.getResolutionMaxPreviewSize()))
                .setTargetFps(orUnset(client.targetFps, config.getTargetFps()))
                .setCameraApiVersionValue(orUnset(client.mCameraApiVersion, config.getCameraApiVersionValue()))
                .setCameraStreamTypeForFrontCameraValue(orUnset(client.mCameraStreamTypeForFrontCamera, config.getCameraStreamTypeForFrontCameraValue()))
                .setCameraStreamTypeForBackCameraValue(orUnset(client.mCameraStreamTypeForBackCamera, config.getCameraStreamTypeForBackCameraValue()))
                .setCaptureStabilizationModeForFrontCameraValue(orUnset(client.mCaptureStabilizationModeForFrontCamera, config.getCaptureStabilizationModeForFrontCameraValue()))
                .setCaptureStabilizationModeForBackCameraValue(orUnset(client.mCaptureStabilizationModeForBackCamera, config.getCaptureStabilizationModeForBackCameraValue()));
        return builder.build();
    }

    private static int orUnset(int value, int unsetValue) {
        return value == 0 ? unsetValue : value;
    }
}
