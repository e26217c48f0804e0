package app.canvas.command;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

import app.util3.ColorParser;
import app.util3.DensityUtil;
import app.util3.NumberParser;

import java.util.ArrayList;
import java.util.List;

import zalnedex.log.ZalnedexLog;

/**
 * 设置画笔颜色或线性渐变
 */
public class GradientStrokeCommand extends DrawCommand {
    public static final String SOLID_PREFIX = "";
    public static final String GRADIENT_PREFIX = "";

    public Paint paint;
    public String prefix;

    public GradientStrokeCommand(String command, Paint paint) {
        super(command);
        this.paint = paint;
        if (command.startsWith(SOLID_PREFIX)) {
            prefix = SOLID_PREFIX;
        } else {
            prefix = GRADIENT_PREFIX;
        }
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, GradientStrokeCommand.class, "1")) {
            return;
        }
        if (command.startsWith(SOLID_PREFIX)) {
            String color = command.substring(1);
            try {
                paint.setColor(ColorParser.parseColor(color));
            } catch (Exception e) {
            }
        } else {
            try {
                String content = command.substring(2);
                if (!TextUtils.isEmpty(content)) {
                    String[] parts = content.split(",");
                    float rs = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[0], 0));
                    float re = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[1], 0));
                    float us = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[2], 0));
                    float ue = DensityUtil.dpToPxInt((int) NumberParser.parseFloat(parts[3], 0));
                    List<Integer> colorList = new ArrayList<>();
                    List<Float> positionList = new ArrayList<>();
                    boolean hasPositions = true;
                    // 每个色标为「位置 颜色」，只有一项时不使用位置
                    for (int i = 4; i < parts.length; i++) {
                        String[] stop = parts[i].split(" ");
                        if (stop != null) {
                            if (stop.length == 2) {
                                colorList.add(ColorParser.parseColor(stop[1]));
                                positionList.add(NumberParser.parseFloat(stop[0], 0));
                            } else if (stop.length == 1) {
                                hasPositions = false;
                            }
                        }
                    }
                    int size = colorList.size();
                    int[] colors = new int[size];
                    for (int i = 0; i < size; i++) {
                        colors[i] = colorList.get(i);
                    }

                    float[] positions = null;
                    if (hasPositions) {
                        positions = new float[positionList.size()];
                        for (int i = 0; i < size; i++) {
                            positions[i] = positionList.get(i);
                        }
                    }
                    LinearGradient mShader = new LinearGradient(rs, re, us, ue, colors, positions, Shader.TileMode.CLAMP);
                    paint.setShader(mShader);
                }
            } catch (Throwable e) {
                ZalnedexLog.error("Component", "StrokeStyle", ZalnedexLog.getErrorStackTrace(e), null);
            }
        }
    }
}
