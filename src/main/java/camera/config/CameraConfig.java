/*
 * Abstract base whose four getters each return null by default; subclasses override only the ones
 * for which they supply an h_2 value.
 */
package camera.config;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.h_2;

@RequiresApi(21)
public abstract class CameraConfig
{
    @Nullable
    public h_2 getDefaultCaptureConfig() {
        return null;
    }

    @Nullable
    public h_2 getRepeatingCaptureConfig() {
        return null;
    }

    @Nullable
    public h_2 getPreviewCaptureConfig() {
        return null;
    }

    @Nullable
    public h_2 getImageAnalysisConfig() {
        return null;
    }
}
