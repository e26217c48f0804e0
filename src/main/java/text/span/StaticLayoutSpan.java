package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class StaticLayoutSpan extends ReplacementSpan implements Pressable {
    public int pressedColor, normalColor;
    public StaticLayout layout;
    public String text;
    public boolean pressed;

    @Override
    public int getSize(@NonNull Paint p, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        if(PatchProxy.isSupport(StaticLayoutSpan.class)){
            Object obj = PatchProxy.apply(new Object[]{p, text, Integer.valueOf(start), Integer.valueOf(end), fm}, this, StaticLayoutSpan.class, "1");
            if(obj != PatchProxyResult.class){
                return ((Number) obj).intValue();
            }
        }
        TextPaint tp = layout.getPaint();
        if (tp.getTextSize() != p.getTextSize()) {
            tp.setTextSize(p.getTextSize());
            if (p instanceof TextPaint) {
                tp.density = ((TextPaint) p).density;
            }
            tp.setTextScaleX(p.getTextScaleX());
            tp.setTextAlign(Paint.Align.LEFT);
            tp.setTypeface(p.getTypeface());
            tp.setFakeBoldText(p.isFakeBoldText());
            int layoutWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(
                    layout.getText(), tp));
            if (layoutWidth != layout.getWidth()) {
                layout = StaticLayout.Builder
                        .obtain(layout.getText(), 0, layout.getText().length(), tp, layoutWidth)
                        .setIncludePad(true).build();
            }

        }
        return layout.getWidth();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        if(PatchProxy.isSupport(StaticLayoutSpan.class)
                && PatchProxy.applyVoid(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, StaticLayoutSpan.class, "2")){
            return;
        }

        TextPaint tp = layout.getPaint();
        tp.setColor(pressed ? (pressedColor != 0 ? pressedColor : normalColor) : normalColor);
        canvas.save();
        int translateY = y - top - layout.getLineBaseline(0);
        canvas.translate(x, top + translateY);
        layout.draw(canvas);

        canvas.restore();
    }

    @Override
    public void setPressed(View widget, boolean pressed) {
        if(PatchProxy.isSupport(StaticLayoutSpan.class)
                && PatchProxy.applyVoidTwoRefs(widget, Boolean.valueOf(pressed), this, StaticLayoutSpan.class, "3")){
            return;
        }
        this.pressed = pressed;
        widget.invalidate();
    }

}
