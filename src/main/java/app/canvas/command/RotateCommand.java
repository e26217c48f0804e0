package app.canvas.command;

import android.graphics.Canvas;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

/**
 * 旋转
 */
public class RotateCommand extends DrawCommand {
    public static final String PREFIX = "";

    public RotateCommand(String command, Canvas canvas) {
        super(command, canvas);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, RotateCommand.class, "1")) {
            return;
        }
        if (canvas != null) {
            String content = command.substring(1);
            if (!TextUtils.isEmpty(content)) {
                float value = Float.parseFloat(content);
                canvas.rotate(value);
            }
        }
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }
}
