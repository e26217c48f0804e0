package app.camera.transform;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

/**
 *  transform tools.
 */
@RequiresApi(21)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TransformUtils {
    // The normalized coordinates span -1 to 1 on each axis.
    public static final RectF NORMALIZED_RECT = new RectF(-1, -1, 1, 1);

    @NonNull
    public static Matrix normalizedToRectMatrix(@NonNull Rect rect) {
        return normalizedToRectFMatrix(new RectF(rect));
    }

    /**
     * Creates a matrix that transforms from NORMALIZED_RECT to the target rect.
     */
    @NonNull
    public static Matrix normalizedToRectFMatrix(@NonNull RectF rect) {
        Matrix matrix = new Matrix();
        // FILL stretches each axis separately, so the aspect ratio is not kept. For a target of
        // (0, 0, 100, 50), (-1, -1) goes to (0, 0) and (0, 0) goes to (50, 25).
        matrix.setRectToRect(NORMALIZED_RECT, rect, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    @NonNull
    public static Matrix sensorToViewMatrix(
            @NonNull RectF sourceRect,
            @NonNull RectF targetRect,
            int rotationDegrees) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(sourceRect, NORMALIZED_RECT, Matrix.ScaleToFit.FILL);
        // Rotation turns about the origin, which is the center of NORMALIZED_RECT, so it must sit
        // between the two rect mappings. At 90 degrees, (1, 0) becomes (0, 1).
        matrix.postRotate(rotationDegrees);
        matrix.postConcat(normalizedToRectFMatrix(targetRect));
        return matrix;
    }

    /**
     * Only 0, 90, 180 and 270 are accepted; -90 or 360 throw.
     */
    public static boolean isSideways(int rotationDegrees) {
        switch (rotationDegrees) {
            case 90:
            case 270:
                return true;
            case 0:
            case 180:
                return false;
            default:
                throw new IllegalArgumentException(
                        "Invalid rotation degrees: " + rotationDegrees);
        }
    }

    /**
     * Checks if the two sizes have the same aspect ratio within a small variance.
     *
     * <p>Where the flag is false, a size is allowed one pixel of error on each side.
     */
    public static boolean isAspectRatioMatch(
            @NonNull Size srcSize,
            boolean isSrcSizeSideways,
            @NonNull Size targetSize,
            boolean isTargetSizeSideways) {
        float srcSizeMaxRatio;
        float srcSizeMinRatio;
        // A true flag gives an exact ratio. A false flag widens the ratio by one pixel each way,
        // so 640x480 spans 639/481 ≈ 1.3285 to 641/479 ≈ 1.3382.
        if (isSrcSizeSideways) {
            srcSizeMaxRatio = (float) srcSize.getWidth() / srcSize.getHeight();
            srcSizeMinRatio = srcSizeMaxRatio;
        } else {
            srcSizeMaxRatio = (srcSize.getWidth() + 1f) / (srcSize.getHeight() - 1f);
            srcSizeMinRatio = (srcSize.getWidth() - 1f) / (srcSize.getHeight() + 1f);
        }
        float targetSizeMaxRatio;
        float targetSizeMinRatio;
        if (isTargetSizeSideways) {
            targetSizeMinRatio = (float) targetSize.getWidth() / targetSize.getHeight();
            targetSizeMaxRatio = targetSizeMinRatio;
        } else {
            targetSizeMaxRatio = (targetSize.getWidth() + 1f) / (targetSize.getHeight() - 1f);
            targetSizeMinRatio = (targetSize.getWidth() - 1f) / (targetSize.getHeight() + 1f);
        }
        // The two ratio ranges only need to overlap, so 640x480 (flag false) matches 1280x960
        // (flag true, exactly 1.3333).
        return srcSizeMaxRatio >= targetSizeMinRatio && targetSizeMaxRatio >= srcSizeMinRatio;
    }

    /**
     * Converts a rotation value (0 to 3) into a rotation degree.
     *
     * @param rotation the rotation value.
     * @return the corresponding rotation degrees.
     */
    public static int rotationToDegrees(int rotation) {
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                // Values outside 0 to 3 throw IllegalStateException, not the
                // IllegalArgumentException that isSideways throws.
                throw new IllegalStateException("Unexpected rotation value " + rotation);
        }
    }
}
