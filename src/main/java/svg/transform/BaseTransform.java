/*
 * Base for draw commands that change a canvas through a Matrix, which the constructor stores next
 * to the command and canvas.
 */
package svg.transform;

import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import app.canvas.command.DrawCommand;

public abstract class BaseTransform extends DrawCommand {
    public Matrix matrix;

    public BaseTransform(@NonNull String command, Matrix matrix, Canvas canvas) {
        super(command, canvas);
        this.matrix = matrix;
    }
}
