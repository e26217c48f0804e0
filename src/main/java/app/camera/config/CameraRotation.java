package app.camera.config;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.UseCaseConfig;

import rotation.RotationUtils;

/**
 * Helper for applying a target rotation to a use case config builder.
 */
@RequiresApi(21)
public final class CameraRotation {

    /**
     * Applies the target rotation to the config builder.
     *
     * <p>When the rotation changes by 90 degrees, the width and height of the configured
     * target resolution are swapped.
     *
     * @param builder  the config builder.
     * @param rotation the target rotation.
     */
    public static void applyTargetRotation(@NonNull UseCaseConfig.Builder<?, ?, ?> builder, int rotation) {
        // -1 is the default passed in, so originalRotation stays -1 when no rotation is
        // configured.
        ImageOutputConfig imageOutputConfig = (ImageOutputConfig) builder.p();
        int originalRotation = imageOutputConfig.y(-1);
        // The rotation is written only when none is set or it differs.
        if (originalRotation == -1
                || originalRotation != rotation) {
            ((ImageOutputConfig.Builder) builder).a(rotation);
        }

        // Swap the target resolution if the rotation changed by 90 degrees.
        if ((originalRotation != -1)
                && (rotation != -1)
                && (originalRotation != rotation)) {
            // Folding the degree difference by 180 finds quarter turns. For example, 0 to 90 gives
            // 90 and swaps. 90 to 270 gives 0 and keeps the size. 0 to 270 gives 270, then 90, and
            // swaps.
            if (Math.abs(
                    RotationUtils.toDegrees(originalRotation)
                            - RotationUtils.toDegrees(rotation))
                    % 180
                    == 90) {
                // Without a target resolution nothing is swapped. Otherwise 1920x1080 becomes
                // 1080x1920.
                Size originalTargetResolution = imageOutputConfig.C(null);
                if (originalTargetResolution != null) {
                    ((ImageOutputConfig.Builder) builder)
                            .n(
                                    new Size(
                                            /* width= */ originalTargetResolution.getHeight(),
                                            /* height= */ originalTargetResolution.getWidth()));
                }
            }
        }
    }
}
