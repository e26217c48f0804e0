/*
 * Camera settings mapped to JSON keys by Gson and serializable with Java serialization. It holds
 * the camera API choice, preview size limits and a flag for adaptive resolution.
 */
package com.velbeno.drabelia.media.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CameraConfig implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = -3467331090557395647L;

    public static final int CAMERA_API1 = 1;
    /**
     * CAMERA_API1 and CAMERA_API2 are distinct bits (1 and 2), while CAMERA_API_AUTO is 100.
     */
    public static final int CAMERA_API2 = 1 << 1;
    public static final int CAMERA_API_AUTO = 100;

    public @interface CameraApiVersion {
    }

    /**
     * Stays CAMERA_API1 when the JSON omits this key, because Gson keeps the field initializer.
     */
    public @SerializedName("cameraApiVersion") @CameraApiVersion int mCameraApiVersion = CAMERA_API1;

    public @SerializedName("previewMaxEdgeSize") int mPreviewMaxEdgeSize;
    public @SerializedName("previewWidth") int mPreviewWidth;
    public @SerializedName("previewHeight") int mPreviewHeight;
    public @SerializedName("disableAdaptiveResolution") boolean mDisableAdaptiveResolution;
}
