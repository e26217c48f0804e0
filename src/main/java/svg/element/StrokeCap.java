package svg.element;

import android.graphics.Paint;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

/**
 * 端点样式
 */
public class StrokeCap extends PaintElement {

    public static final String EMPTY = "";
    public static final String CAP_BUTT = "butt";
    public static final String CAP_ROUND = "round";
    public static final String CAP_SQUARE = "square";

    public StrokeCap(String command, Paint paint) {
        super(command, paint);
    }

    @Override
    public void draw() {
        if (PatchProxy.applyVoid(null, this, StrokeCap.class, "1")) {
            return;
        }
        String cap = command.substring(1);
        if (!TextUtils.isEmpty(cap)) {
            if (CAP_BUTT.equals(cap)) {
                paint.setStrokeCap(Paint.Cap.BUTT);
            } else if (CAP_ROUND.equals(cap)) {
                paint.setStrokeCap(Paint.Cap.ROUND);
            } else if (CAP_SQUARE.equals(cap)) {
                paint.setStrokeCap(Paint.Cap.SQUARE);
            }
        }
    }

    @Override
    public String getPrefix() {
        return EMPTY;
    }
}
