/*
 * Stand-in for vivo's camera-unit SDK (com.vivo.vcamera, a vendor SDK that only vivo devices carry; not served): one
 * camera mode a facing offers. This build has no vivo camera service, so VCameraManager hands none out.
 */
package com.vivo.vcamera.mode.manager;

import android.hardware.camera2.CameraCharacteristics;

public class VModeInfo {
    private final VCameraManager.CameraFacing facing;
    private final String modeName;
    private final String cameraType;
    private final String cameraId;
    private final CameraCharacteristics characteristics;

    VModeInfo(VCameraManager.CameraFacing facing, String modeName, String cameraType, String cameraId,
              CameraCharacteristics characteristics) {
        this.facing = facing;
        this.modeName = modeName;
        this.cameraType = cameraType;
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    public VCameraManager.CameraFacing getFacing() { return facing; }
    public String getModeName() { return modeName; }
    public String getCameraType() { return cameraType; }
    public String getCameraId() { return cameraId; }
    public CameraCharacteristics getCameraCharacteristics() { return characteristics; }
}
