package app.camera.compat;

import androidx.annotation.RestrictTo;

/**
 * 标记接口，不含任何成员。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface CameraCompatMarker {
}
