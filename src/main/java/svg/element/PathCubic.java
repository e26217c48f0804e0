package svg.element;

import android.graphics.Path;

import com.kwai.robust.PatchProxy;

import app.canvas.command.DrawCommand;

/**
 * x1 y1 x2 y2 x3 y3
 * 三次贝塞尔曲线
 */
public class PathCubic extends DrawCommand {
    public Path path;
    public static final String EMPTY = "";

    public PathCubic(String command, Path path) {
        super(command);
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, PathCubic.class, "1")) {
            return;
        }
        if (path != null) {
            String prefix = command.substring(1);
            float[] data = parseFloats(prefix);
            if (data == null || data.length != 6) {
                return;
            }
            float x3 = data[4];
            float y3 = data[5];
            path.lineTo(data[0], y3);
            path.cubicTo(data[0], data[1], data[2], data[3], x3, y3);
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
