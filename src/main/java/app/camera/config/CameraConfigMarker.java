package app.camera.config;

import androidx.annotation.RestrictTo;

/**
 * A marker interface without members.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface CameraConfigMarker {
}
