package app.canvas.command;

import android.graphics.Canvas;

import com.kwai.robust.PatchProxy;

public class RestoreCommand extends DrawCommand {
    public static final String PREFIX = "";

    public int stateId;
    public CanvasStateStack stateStack;

    public RestoreCommand(String command, Canvas canvas, CanvasStateStack canvasStateStack, int stateId) {
        super(command, canvas);
        this.stateStack = canvasStateStack;
        this.stateId = stateId;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, RestoreCommand.class, "1")) {
            return;
        }
        stateStack.restore(stateId);
        if (canvas != null) {
            try {
                canvas.restore();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
