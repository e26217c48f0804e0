/*
 * Handles the m command. Drawing sets the stored matrix to identity and installs it on the canvas,
 * which drops any transform that earlier commands applied there.
 */
package svg.transform;

import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

public class MatrixTransform extends BaseTransform {
    public static final String COMMAND = "m";

    public MatrixTransform(@NonNull String command, Matrix matrix, Canvas canvas) {
        super(command, matrix, canvas);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, MatrixTransform.class, "1")) {
            return;
        }
        // Resetting first makes setMatrix install identity, whatever the matrix held before.
        matrix.reset();
        canvas.setMatrix(matrix);
    }

    @Override
    public String getPrefix() {
        return COMMAND;
    }
}
