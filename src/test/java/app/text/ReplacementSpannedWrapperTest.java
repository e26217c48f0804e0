package app.text;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text with one range drawn by a replacement span: a query over the whole text reports that span. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementSpannedWrapperTest {

    @Test
    public void wholeTextQueryReportsTheReplacementInTheMiddle() {
        ReplacementSpan span = new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                return 0;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            }
        };
        ReplacementSpannedWrapper text = new ReplacementSpannedWrapper(new SpannableString("abcdefghij"));
        text.setReplacementSpan(span);
        text.setReplaceRange(3, 5);

        assertArrayEquals(new Object[] {span}, text.getSpans(0, text.length(), ReplacementSpan.class));
    }
}
