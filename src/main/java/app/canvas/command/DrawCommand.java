package app.canvas.command;

import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.DensityUtil;
import app.util3.NumberParser;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class DrawCommand {
    /**
     * 画布
     */
    @Nullable
    public Canvas canvas;
    /**
     * 命令
     */
    @NonNull
    public String command;

    public DrawCommand(@NonNull String command) {
        this(command, null);
    }

    public DrawCommand(String command, Canvas canvas) {
        this.command = command;
        this.canvas = canvas;
    }

    public final void expandSeparators() {
        if (PatchProxy.applyVoid(null, this, DrawCommand.class, "1")) {
            return;
        }
        if (hasPrefix()) {
            this.command = this.command.replaceAll(CommandParser.SPLIT_A, ";");
            draw();
        }
    }

    public abstract void draw();

    /**
     * 命令前缀
     */
    public abstract String getPrefix();

    /**
     * 是否包含
     */
    public final boolean hasPrefix() {
        Object result = PatchProxy.apply(null, this, DrawCommand.class, "2");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return !TextUtils.isEmpty(getPrefix()) && !TextUtils.isEmpty(command) && this.command.startsWith(getPrefix());
    }

    public float[] parseFloats(String str) {
        Object result = PatchProxy.applyOneRefs(str, this, DrawCommand.class, "3");
        if (result != PatchProxyResult.class) {
            return (float[]) result;
        }
        return parseFloatsWithScale(str, true);
    }

    public float[] parseFloatsWithScale(String str, boolean converToPixel) {
        float[] r = null;
        if (PatchProxy.isSupport(DrawCommand.class)) {
            Object result = PatchProxy.applyTwoRefs(str, Boolean.valueOf(converToPixel), this, DrawCommand.class, "4");
            if (result != PatchProxyResult.class) {
                return (float[]) result;
            }
        }
        if (!TextUtils.isEmpty(str)) {
            String[] parts = str.split(",");
            if (parts != null && parts.length > 0) {
                int length = parts.length;
                r = new float[length];
                for (int i = 0; i < length; i++) {
                    if (converToPixel) {
                        r[i] = DensityUtil.dpToPx(NumberParser.parseFloat(parts[i], 0));
                    } else {
                        r[i] = NumberParser.parseFloat(parts[i], 0);
                    }
                }
            }
        }
        return r;
    }
}
