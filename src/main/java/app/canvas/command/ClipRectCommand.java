package app.canvas.command;

import android.graphics.RectF;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

public class ClipRectCommand extends DrawCommand {
    public static final String PREFIX = "";

    public static RectF clipRect;

    public ClipRectCommand(String command) {
        super(command);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, ClipRectCommand.class, "1")) {
            return;
        }
        String content = command.substring(1);
        if (!TextUtils.isEmpty(content)) {
            float[] values = parseFloats(content);
            if (values != null && values.length == 4) {
                clipRect = new RectF(values[0], values[1], values[2] + values[0], values[3] + values[1]);
            }
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
