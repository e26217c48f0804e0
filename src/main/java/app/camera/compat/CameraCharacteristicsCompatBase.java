/*
 * Default CharacteristicsSource that holds one CameraCharacteristics and answers every request
 * from it directly, with no caching of its own; caching is left to the wrapper that owns it.
 */
package app.camera.compat;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Collections;
import java.util.Set;

/**
 * 提供描述相机设备特征的基础实现。
 */
@RequiresApi(21)
public class CameraCharacteristicsCompatBase implements CameraCharacteristicsCompat.CharacteristicsSource {
    @NonNull
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsCompatBase(@NonNull CameraCharacteristics cameraCharacteristics) {
        this.characteristics = cameraCharacteristics;
    }

    @Override
    @NonNull
    public CameraCharacteristics getCharacteristics() {
        return this.characteristics;
    }

    @Override
    @Nullable
    public <T> T getValue(@NonNull CameraCharacteristics.Key<T> key) {
        // Returns null when the device does not report the key, and the wrapper then leaves that
        // key uncached.
        return this.characteristics.get(key);
    }

    @Override
    @NonNull
    public Set<String> getPhysicalCameraIds() {
        // Always an empty, immutable set here; only the API 28 subclass reports real IDs.
        return Collections.emptySet();
    }
}
