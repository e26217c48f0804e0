package svg.element;

import android.graphics.Path;
import android.graphics.RectF;

import com.kwai.robust.PatchProxy;

import app.canvas.command.DrawCommand;

/**
 * 画圆弧
 */
public class PathArc extends DrawCommand {

    public Path path;
    public static final String EMPTY = "";

    public PathArc(String command, Path path) {
        super(command);
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, PathArc.class, "1")) {
            return;
        }
        if (path != null) {
            String prefix = command.substring(1);
            float[] data = parseFloats(prefix);
            if (data != null && data.length == 6) {
                RectF rect = new RectF(data[0] - data[2], data[1] - data[2], data[0] + data[2], data[1] + data[2]);
                path.arcTo(rect, data[3], data[4]);
            }
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
