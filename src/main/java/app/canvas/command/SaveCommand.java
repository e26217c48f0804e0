package app.canvas.command;

import android.graphics.Canvas;

import com.kwai.robust.PatchProxy;

public class SaveCommand extends DrawCommand {
    public static final String PREFIX = "";

    public CanvasStateStack stateStack;
    public int stateId;

    public SaveCommand(String command, Canvas canvas, CanvasStateStack canvasStateStack, int stateId) {
        super(command, canvas);
        this.stateStack = canvasStateStack;
        this.stateId = stateId;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, SaveCommand.class, "1")) {
            return;
        }
        stateStack.save(stateId);
        if (canvas != null) {
            canvas.save();
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
