/*
 * Wraps a CameraCharacteristics behind a CharacteristicsSource chosen by SDK level and memoizes
 * values read through getValue in a map. The constructor picks the API 28 source on SDK 28 and up
 * and the base source below that. getValue checks the map first and reads from that source only on
 * a miss.
 */
package app.camera.compat;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 提供描述相机设备特征的工具类 CameraCharacteristicsCompat，并缓存已读取的特征值。
 */
@RequiresApi(21)
public class CameraCharacteristicsCompat {
    /**
     * Guarded by the instance lock, which getValue holds for both the lookup and the insert, so
     * code touching this public map directly must synchronize on the same object.
     */
    @GuardedBy("this")
    @NonNull
    public final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();
    @NonNull
    public final CharacteristicsSource impl;

    public interface CharacteristicsSource {
        @NonNull
        CameraCharacteristics getCharacteristics();

        @Nullable
        <T> T getValue(@NonNull CameraCharacteristics.Key<T> key);

        @NonNull
        Set<String> getPhysicalCameraIds();
    }

    public CameraCharacteristicsCompat(@NonNull CameraCharacteristics cameraCharacteristics) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new CameraCharacteristicsCompatApi28(cameraCharacteristics);
        } else {
            this.impl = new CameraCharacteristicsCompatBase(cameraCharacteristics);
        }
    }

    @NonNull
    @VisibleForTesting(otherwise = 3)
    public static CameraCharacteristicsCompat create(@NonNull CameraCharacteristics cameraCharacteristics) {
        return new CameraCharacteristicsCompat(cameraCharacteristics);
    }

    @Nullable
    public <T> T getValue(@NonNull CameraCharacteristics.Key<T> key) {
        // 传感器方向不走缓存，每次直接读取
        if (isSensorOrientationKey(key)) {
            return this.impl.getValue(key);
        }
        // The lookup, the source read and the insert all run inside one lock on this object. A key
        // whose value comes back null is never stored, so it is read again from the source on
        // every call.
        synchronized (this) {
            Object obj = this.cache.get(key);
            if (obj != null) {
                return (T) obj;
            }
            obj = this.impl.getValue(key);
            if (obj != null) {
                this.cache.put(key, obj);
            }
            return (T) obj;
        }
    }

    /**
     * Key equality, not identity, decides the bypass, so any Key instance equal to
     * SENSOR_ORIENTATION skips the cache.
     */
    public final boolean isSensorOrientationKey(@NonNull CameraCharacteristics.Key<?> key) {
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return true;
        }
        return false;
    }
}
