package svg.element;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.kwai.robust.PatchProxy;

/**
 * 虚线样式
 */
public class DashEffect extends PaintElement {

    public static final String EMPTY = "";

    public DashEffect(String command, Paint paint) {
        super(command, paint);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, DashEffect.class, "1")) {
            return;
        }
        String prefix = command.substring(1);
        float[] data = parseFloats(prefix);
        if (data != null) {
            if((data.length & 1) == 1) {
                // 当length为奇数时，绘制实线就使用第二个元素，绘制虚线是就使用奇数长的间隔，为了保证后续数据效果一致，需要把数组长度变成2的整数倍
                float[] intervals = new float[data.length * 2];
                for(int i = 0;i < intervals.length;i++) {
                    if(i < data.length) {
                        intervals[i] = data[i];
                    } else {
                        intervals[i] = data[i - data.length];
                    }
                }
                paint.setPathEffect(new DashPathEffect(intervals, 0.0f));
            } else {
                paint.setPathEffect(new DashPathEffect(data, 0.0f));
            }
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
