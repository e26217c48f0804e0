package svg.element;

import android.graphics.Path;

import com.kwai.robust.PatchProxy;

import app.canvas.command.DrawCommand;

public class PathReset extends DrawCommand {

    public Path path;
    public static final String EMPTY = "";

    public PathReset(String command, Path path) {
        super(command);
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, PathReset.class, "1")) {
            return;
        }
        if (path != null) {
            path.reset();
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
