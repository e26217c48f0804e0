package svg.element;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

import app.util3.ColorParser;
import app.util3.DensityUtil;
import app.util3.NumberParser;
import zalnedex.log.ZalnedexLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置笔触颜色，支持纯色和线性渐变两种格式
 */
public class StrokeColor extends PaintElement {

    public static final String EMPTY = "";
    public static final String EMPTY2 = "";
    public String colorSpec;

    public StrokeColor(String command, Paint paint) {
        super(command, paint);
        if (command.startsWith("")) {
            colorSpec = "";
        } else {
            colorSpec = EMPTY;
        }
    }

    @Override
    public String getPrefix() {
        return colorSpec;
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, StrokeColor.class, "1")) {
            return;
        }
        if (command.startsWith("")) {
            String data = command.substring(1);
            try {
                int colorValue = ColorParser.parseColor(data);
                paint.setColor(colorValue);
            } catch (Exception e) {
            }
        } else {
            try {
                String prefix = command.substring(2);
                if (TextUtils.isEmpty(prefix)) {
                    return;
                }
                String[] data = prefix.split(",");
                float x1 = DensityUtil.toPixel((int) NumberParser.parseFloat(data[0], 0));
                float y1 = DensityUtil.toPixel((int) NumberParser.parseFloat(data[1], 0));
                float x2 = DensityUtil.toPixel((int) NumberParser.parseFloat(data[2], 0));
                float y2 = DensityUtil.toPixel((int) NumberParser.parseFloat(data[3], 0));
                float[] positions = null;
                boolean containsPosition = true;
                List<Integer> colors = new ArrayList<>();
                List<Float> offest = new ArrayList<>();
                for (int i = 4; i < data.length; i++) {
                    String[] colcat = data[i].split(" ");
                    if (colcat != null) {
                        if (colcat.length == 2) {
                            colors.add(ColorParser.parseColor(colcat[1]));
                            offest.add(NumberParser.parseFloat(colcat[0], 0));
                        } else if (colcat.length == 1) {
                            // 此时后面没有标记数值信息，需要绘制均匀的渐变
                            containsPosition = false;
                        }
                    }
                }
                int[] colorsArray = new int[colors.size()];
                for (int i = 0; i < colors.size(); i++) {
                    colorsArray[i] = colors.get(i);
                }
                if (containsPosition) {
                    positions = new float[offest.size()];
                    for (int i = 0; i < offest.size(); i++) {
                        positions[i] = offest.get(i);
                    }
                }
                LinearGradient gradient = new LinearGradient(x1, y1, x2, y2, colorsArray, positions, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            } catch (Throwable e) {
                ZalnedexLog.error("Component", "StrokeStyle",
                        ZalnedexLog.getErrorStackTrace(e), null);
            }

        }
    }

}
