/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): what one
 * camera of a mode offers.
 */
package com.oplus.ocs.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;

import java.util.List;
import java.util.Map;

public interface CameraDeviceInfo {
    <T> T get(CameraCharacteristics.Key<T> key);

    List<String> getPhysicalCameraTypeList();

    List<Size> getSupportPictureSize(Map<String, String> configFeatures);

    List<Size> getSupportPreviewSize(int surfaceType, Map<String, String> configFeatures);

    List<Size> getSupportVideoSize();

    boolean isSupportConfigureParameter(CameraParameter.ConfigureKey<?> key);

    <T> List<T> getConfigureParameterRange(CameraParameter.ConfigureKey<T> key);

    <T> List<T> getPreviewParameterRange(CameraParameter.PreviewKey<T> key);

    Map<String, List<String>> getConflictParameter(String keyName, String value);
}
