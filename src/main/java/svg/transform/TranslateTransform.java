/*
 * Handles the t command with the same six-float layout as f, but concatenates scale, skew and
 * translation onto the canvas one at a time. It reuses the stored matrix as scratch. Because each
 * concat pre-multiplies, points are translated first, then skewed, then scaled, which is the
 * reverse of f's order.
 */
package svg.transform;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import app.util3.DensityUtil;

public class TranslateTransform extends BaseTransform {
    public static final String COMMAND = "t";

    public TranslateTransform(@NonNull String command, Matrix matrix, Canvas canvas) {
        super(command, matrix, canvas);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, TranslateTransform.class, "1")) {
            return;
        }
        String value = command.substring(1);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        float[] floats = parseFloatsWithScale(value, false);
        if (floats == null || floats.length != 6) {
            return;
        }
        // Each set call replaces the whole matrix, so afterwards it holds only the translation,
        // not the combined transform.
        matrix.reset();
        matrix.setScale(floats[0], floats[3]);
        canvas.concat(matrix);
        matrix.setSkew(floats[2], floats[1]);
        canvas.concat(matrix);
        // Offsets are cut to whole dp before conversion, as in the f command.
        float x = DensityUtil.dpToPx((int) floats[4]);
        float y = DensityUtil.dpToPx((int) floats[5]);
        matrix.setTranslate(x, y);
        canvas.concat(matrix);
    }

    @Override
    public String getPrefix() {
        return COMMAND;
    }
}
