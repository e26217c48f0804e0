/*
 * Handles the f command, whose text after the prefix must parse to six floats: x scale, y skew, x
 * skew, y scale, and x and y offsets in dp. Drawing builds one step matrix from these values,
 * appends it to the stored matrix and concatenates it onto the canvas, so repeated f commands
 * compound. An empty or malformed value leaves both untouched.
 */
package svg.transform;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import app.util3.DensityUtil;

public class PostTransform extends BaseTransform {
    public static final String COMMAND = "f";

    public PostTransform(@NonNull String command, Matrix matrix, Canvas canvas) {
        super(command, matrix, canvas);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, PostTransform.class, "1")) {
            return;
        }
        // substring(1) drops the one-character prefix; a bare "f" leaves an empty value and
        // returns early.
        String value = command.substring(1);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        float[] floats = parseFloatsWithScale(value, false);
        if (floats == null || floats.length != 6) {
            return;
        }
        // Accumulates onto the current matrix; it is not reset first
        Matrix step = new Matrix();
        // The post calls make points scale first, then skew, then translate.
        step.postScale(floats[0], floats[3]);
        step.postSkew(floats[2], floats[1]);
        // The int casts drop fractions before conversion, so an offset of 2.7 dp is treated as 2
        // dp.
        float x = DensityUtil.dpToPx((int) floats[4]);
        float y = DensityUtil.dpToPx((int) floats[5]);
        step.postTranslate(x, y);
        matrix.postConcat(step);
        // Only this command's transform is concatenated onto the canvas.
        canvas.concat(step);
    }

    @Override
    public String getPrefix() {
        return COMMAND;
    }
}
