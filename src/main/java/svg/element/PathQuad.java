package svg.element;

import android.graphics.Path;

import com.kwai.robust.PatchProxy;

import app.canvas.command.DrawCommand;

/**
 * x0 y0 x1 y1
 * 二次贝塞尔曲线组成的路径
 */
public class PathQuad extends DrawCommand {
    public static final String EMPTY = "";
    public Path path;

    public PathQuad(String command, Path path) {
        super(command);
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, PathQuad.class, "1")) {
            return;
        }
        if (path != null) {
            String prefix = command.substring(1);
            float[] data = parseFloats(prefix);
            if (data != null && data.length == 4) {
                float x1 = data[2];
                float y1 = data[3];
                path.quadTo(data[0], data[1], x1, y1);
            }
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }


}
