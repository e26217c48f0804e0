/*
 * Source for SDK 28 and up that inherits value reads from the base class and changes only how
 * physical camera IDs are reported.
 */
package app.camera.compat;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Set;

/**
 * 提供与 API 28 兼容的相机特征读取实现，支持物理相机 ID。
 */
@RequiresApi(28)
public class CameraCharacteristicsCompatApi28 extends CameraCharacteristicsCompatBase {
    public CameraCharacteristicsCompatApi28(@NonNull CameraCharacteristics cameraCharacteristics) {
        super(cameraCharacteristics);
    }

    @Override
    @NonNull
    public Set<String> getPhysicalCameraIds() {
        // Reads the IDs straight from the wrapped characteristics.
        return this.characteristics.getPhysicalCameraIds();
    }
}
