/*
 * An empty marker interface whose use is limited to its own library group.
 */
package app.camera.executor;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface CameraExecutorMarker {
}
