package svg.element;

import android.graphics.Path;

import com.kwai.robust.PatchProxy;

import app.canvas.command.DrawCommand;

/**
 * 确定该路径已经结束，
 * 也就是说画笔的起始点不变，每次调用moveTo都会产生新的路径段。
 */
public class PathClose extends DrawCommand {

    public Path path;
    public static final String EMPTY = "";

    public PathClose(String command, Path path) {
        super(command);
        this.path = path;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, PathClose.class, "1")) {
            return;
        }
        if (path != null) {
            path.close();
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
