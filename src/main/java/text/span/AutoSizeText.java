package text.span;

import android.text.Layout;
import android.text.TextPaint;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AutoSizeText {

    public float maxLines = -1.0f;
    public float maxTextSize = 10.0f;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    public static void ellipsize(TextView textView, int heightLimit, CharSequence text) {
        if(PatchProxy.isSupport(AutoSizeText.class) && PatchProxy.applyVoidThreeRefs(textView, Integer.valueOf(heightLimit), text, null, AutoSizeText.class, "3")){
            return;
        }
        TextPaint paint = textView.getPaint();
        if (heightLimit <= 0) {
            return;
        }
        TextPaint textpaint = new TextPaint(paint);
        float textSize = textpaint.getTextSize();
        int usedWidth = ByteLengthFilter.countWeightedLength(text, false);
        int val = (int) (1.0f * heightLimit / textSize);


        if (val > usedWidth && text.length() >= usedWidth) {
            textView.setText(text);
            return;
        }
        if (val >= text.length()) {
            textView.setText(text);
            return;
        }
        float toUseWidth = measureTextWidth(text.subSequence(0, val), textpaint, textSize);

        boolean adjusted = false;
        while (toUseWidth < heightLimit && val < (text.length() - 1)) {
            val += 1;
            toUseWidth = measureTextWidth(text.subSequence(0, val), textpaint, textSize);
            adjusted = true;
        }

        textView.setText(
                adjusted ?
                        text.subSequence(0, adjusted ? val - 1 : val) + ""
                        :
                        text
        );
    }

    public static float measureTextWidth(CharSequence text, TextPaint paint, float size) {
        if(PatchProxy.isSupport(AutoSizeText.class)) {
            Object obj = PatchProxy.applyThreeRefs(text, paint, Float.valueOf(size), null, AutoSizeText.class, "4");
            if (obj != PatchProxyResult.class) {
                return ((Number) obj).floatValue();
            }
        }
        paint.setTextSize(size);
        return Layout.getDesiredWidth(text, paint);
    }
}
