/*
 * Draws a filled downward arrow that spans its bounds: a vertical shaft from the top edge and two
 * 45-degree wings meeting at the bottom-centre tip. The path is rebuilt only when the bounds size
 * changes, then filled with the inherited paint.
 */
package app.ui.spinner;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * 箭头画刷类
 */
public class ArrowDrawable extends BasePaintDrawable {

    public int cachedWidth = 0, cachedHeight = 0;
    public Path path;

    public ArrowDrawable() {
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        if (cachedWidth != width || cachedHeight != height) {
            // Thickness scales with width through integer division, e.g. width 225 gives 30 and
            // width 100 gives 13. sl and x2 project that thickness along the diagonal wings.
            int stroke = 30 * width / 225;
            path.reset();
            float sl = stroke * (float) Math.sin(Math.PI / 4);
            float x2 = stroke / (float) Math.sin(Math.PI / 4);
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(sl, height / 2f - sl);
            path.lineTo(width / 2f - stroke / 2f, height - x2 - stroke / 2f);
            path.lineTo(width / 2f - stroke / 2f, 0);
            path.lineTo(width / 2f + stroke / 2f, 0);
            path.lineTo(width / 2f + stroke / 2f, height - x2 - stroke / 2f);
            path.lineTo(width - sl, height / 2f - sl);
            path.lineTo(width, height / 2f);
            path.close();
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
