/*
 * Reads entries of an android.graphics.Matrix and derives scale and rotation from them. Each
 * single-value getter goes through getMatrixValue, which copies all nine entries into a new array
 * and returns one of them. As a result, getScale and getRotation each read the matrix twice. The
 * derived values hold for matrices built from scale, rotation and translation. Any method returns
 * a PatchProxy result instead when one is supplied.
 */
package app.util8;

import android.graphics.Matrix;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MatrixUtils {

    /**
     * values needs at least nine slots. Entries are written in row-major order, indexed by the
     * Matrix.M* constants.
     */
    public static void getMatrixValues(Matrix matrix, float[] values) {
        if (PatchProxy.applyVoidTwoRefs(matrix, values, null, MatrixUtils.class, "1")) {
            return;
        }

        matrix.getValues(values);
    }

    /**
     * valueIndex must be from 0 to 8, one of the Matrix.M* constants; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static float getMatrixValue(Matrix matrix, int valueIndex) {
        if (PatchProxy.isSupport(MatrixUtils.class)) {
            Object pointcutResult = PatchProxy.applyTwoRefs(matrix, valueIndex, null, MatrixUtils.class, "2");
            if (pointcutResult != PatchProxyResult.class) {
                return ((Number) pointcutResult).floatValue();
            }
        }

        float[] values = new float[9];
        matrix.getValues(values);
        return values[valueIndex];
    }

    public static float getScale(Matrix matrix) {
        Object pointcutResult = PatchProxy.applyOneRefs(matrix, null, MatrixUtils.class, "3");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).floatValue();
        }

        float dx = getMatrixValue(matrix, Matrix.MSCALE_X);
        float dy = getMatrixValue(matrix, Matrix.MSKEW_Y);
        // Gives the length of the transformed x axis. For uniform scale s and rotation θ the two
        // entries are s·cosθ and s·sinθ, giving s. A scale of 2 rotated 90 degrees has entries 0
        // and 2, so the result is 2.
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    public static float getScaleX(Matrix matrix) {
        Object pointcutResult = PatchProxy.applyOneRefs(matrix, null, MatrixUtils.class, "4");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).floatValue();
        }

        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    public static float getTranslateX(Matrix matrix) {
        Object pointcutResult = PatchProxy.applyOneRefs(matrix, null, MatrixUtils.class, "6");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).floatValue();
        }

        return getMatrixValue(matrix, Matrix.MTRANS_X);
    }

    public static float getTranslateY(Matrix matrix) {
        Object pointcutResult = PatchProxy.applyOneRefs(matrix, null, MatrixUtils.class, "7");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).floatValue();
        }

        return getMatrixValue(matrix, Matrix.MTRANS_Y);
    }

    public static float getSkewX(Matrix matrix) {
        Object pointcutResult = PatchProxy.applyOneRefs(matrix, null, MatrixUtils.class, "8");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).floatValue();
        }

        return getMatrixValue(matrix, Matrix.MSKEW_X);
    }

    public static float getRotation(Matrix matrix) {
        Object pointcutResult = PatchProxy.applyOneRefs(matrix, null, MatrixUtils.class, "10");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).floatValue();
        }

        float sx = getScaleX(matrix);
        float skx = getSkewX(matrix);
        // For rotation θ, the skew-x entry is -s·sinθ and scale-x is s·cosθ, so negating atan2
        // recovers θ. At 30 degrees the entries are -0.5s and 0.866s, atan2 gives -30, and the
        // result is 30.
        return (float) Math.toDegrees(-Math.atan2(skx, sx));
    }
}
