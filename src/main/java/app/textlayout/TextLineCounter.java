/*
 * Predicts whether a TextView's text would take more than maxLineCount lines. It builds an
 * offscreen StaticLayout from the view's paint, line spacing and content width, then compares that
 * layout's line count with the limit.
 */
package app.textlayout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

public class TextLineCounter {
    public static boolean exceedsLineCount(TextView textView, int maxLineCount) {
        if (PatchProxy.isSupport(TextLineCounter.class)) {
            Object result = PatchProxy.applyTwoRefs(textView, maxLineCount, null, TextLineCounter.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        TextPaint textPaint = textView.getPaint();
        // The width falls back from the laid-out width to the measured width to the screen's short
        // side, each minus horizontal padding, so the check still works before the view has been
        // laid out.
        int textWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (textWidth <= 0) {
            textWidth = (textView.getMeasuredWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
        }
        if (textWidth <= 0) {
            textWidth = (ScreenUtils.getScreenShortSide() - textView.getPaddingLeft()) - textView.getPaddingRight();
        }
        // Padding is left out of the layout, and the test is strictly greater, so three lines
        // against a limit of 2 returns true while two lines returns false.
        return new StaticLayout(textView.getText(), textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false).getLineCount() > maxLineCount;
    }
}
