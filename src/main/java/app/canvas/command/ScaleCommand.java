package app.canvas.command;

import android.graphics.Canvas;

import com.kwai.robust.PatchProxy;

public class ScaleCommand extends DrawCommand {
    public static final String PREFIX = "";

    public ScaleCommand(String command, Canvas canvas) {
        super(command, canvas);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, ScaleCommand.class, "1")) {
            return;
        }
        if (this.canvas != null) {
            String content = this.command.substring(1);
            String[] parts = content.split(",");
            if (parts != null && parts.length == 2) {
                float scaleX = Float.parseFloat(parts[0]);
                float scaleY = Float.parseFloat(parts[1]);
                this.canvas.scale(scaleX, scaleY);
            }
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
