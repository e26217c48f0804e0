package svg.element;

import android.graphics.Path;

import com.kwai.robust.PatchProxy;

import app.canvas.command.DrawCommand;
import app.util3.DensityUtil;
import app.util3.NumberParser;

public class PathMove extends DrawCommand {

    public Path path;
    public static final String EMPTY = "";

    public PathMove(String command, Path path) {
        super(command);
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, PathMove.class, "1")) {
            return;
        }
        if (path == null) {
            return;
        }
        String prefix = command.substring(1);
        String[] data = prefix.split(",");
        if (data != null && data.length == 2) {
            float x = NumberParser.parseFloat(data[0], 0);
            float y = NumberParser.parseFloat(data[1], 0);
            path.moveTo(DensityUtil.toPixel((int) x), DensityUtil.toPixel((int) y));
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
