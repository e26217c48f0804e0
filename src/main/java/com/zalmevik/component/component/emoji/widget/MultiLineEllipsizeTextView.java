/*
 * TextView that, when the laid-out text runs past the line limit, rebuilds it as the first
 * mMaxLines lines of the full text, then an ellipsis, then the full text's last mTailLength
 * characters. Callers pass the ellipsis, full text and tail length through setEllipsisText and the
 * limit through setMaxLines, and onMeasure does the work after each normal measure. If the cut
 * line plus ellipsis and tail is too wide, measureTrimLength backs off whole code points and uses
 * getSpanRanges and findRange so that no styled span is split. A topic cut at the end is then
 * recorded in userNameText, and the listener is told once the text has been replaced.
 */
package com.zalmevik.component.component.emoji.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import com.drabelia.twitter.widget.Extractor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiLineEllipsizeTextView extends EmojiTextView {

    public static final String TAG = "MultiLineEllipsizeText";

    /**
     * Set only by setMaxLines; onMeasure compares the layout's line count against it.
     */
    public int mMaxLines;

    public CharSequence mEllipsis;

    /**
     * Untruncated source text; onMeasure always cuts from this rather than from the shown text,
     * and it does nothing while this is empty.
     */
    public CharSequence mFullText;

    /**
     * Number of trailing characters of mFullText that are kept after the ellipsis.
     */
    public int mTailLength;

    public PostHandleEllipsizeListener mListener;

    /** A topic cut by the ellipsis, mapped to the full topic it stands for. */
    public final Map<String, String> userNameText = new HashMap<>();

    public MultiLineEllipsizeTextView(Context context) {
        super(context);
    }

    public MultiLineEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiLineEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMaxLines(int maxlines) {
        if (PatchProxy.isSupport(MultiLineEllipsizeTextView.class) && PatchProxy.applyVoidOneRefs(maxlines, this, MultiLineEllipsizeTextView.class, "1")) {
            return;
        }

        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.isSupport(MultiLineEllipsizeTextView.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this,
                MultiLineEllipsizeTextView.class, "2")) {
            return;
        }

        // super.onMeasure builds the layout from which the line count and widths below are read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final Layout layout = getLayout();

        if (layout == null || TextUtils.isEmpty(mFullText)) {
            return;
        }

        if (layout.getLineCount() > mMaxLines) {
            // The tail is the last mTailLength characters; for example, length 50 with a tail of 3
            // takes [47, 50).
            final CharSequence tailText = mFullText.subSequence(mFullText.length() - mTailLength,
                    mFullText.length());
            final int testWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
            int lineWidth;
            // An out-of-range line index ends this pass and leaves the text unchanged.
            try {
                lineWidth = (int) layout.getLineWidth(mMaxLines - 1);
            } catch (IndexOutOfBoundsException ioe) {
                ioe.printStackTrace();
                return;
            }
            // Offset in mFullText where the last allowed line ends; everything after it is
            // replaced.
            int ellipsizeStart = layout.getLineEnd(mMaxLines - 1);
            if (mEllipsis != null) {
                // Example: a last line of 300 px plus 40.2 px for ellipsis and tail rounds up to
                // 41, giving 341; with 320 px available, 21 px must be trimmed from the kept
                // prefix.
                final float desiredWidth = Layout.getDesiredWidth(mEllipsis, getPaint()) + Layout.getDesiredWidth(tailText, getPaint());
                int totalWidth = (int) Math.ceil(desiredWidth);
                totalWidth += lineWidth;
                String ellipsizedText;
                if (totalWidth > testWidth) {
                    final int trimLength = measureTrimLength(totalWidth - testWidth,
                            mFullText.subSequence(0, ellipsizeStart));

                    // Copying through SpannableStringBuilder keeps the spans of mFullText in the
                    // shortened text.
                    final Editable editable = (Editable) new SpannableStringBuilder(mFullText)
                            .subSequence(0, ellipsizeStart - trimLength);

                    final Spanned ellipsize = editable
                            .append(mEllipsis)
                            .append(tailText);

                    ellipsizedText = ellipsize.toString();
                    // setText causes a new layout, and the next measure runs this check again on
                    // the shortened text.
                    setText(ellipsize);
                } else {
                    final Editable builder = (Editable) new SpannableStringBuilder(mFullText).subSequence
                            (0, ellipsizeStart);
                    String str = builder.toString();
                    // A kept part that ends in a newline would push the ellipsis onto a new line,
                    // so that final newline is dropped before appending.
                    if (str.endsWith("\n")) {
                        str = str.subSequence(0, str.lastIndexOf("\n")).toString();
                    }
                    String result = str;
                    Spanned ellipsize = ((Editable) builder.subSequence(0, result.length())).append(mEllipsis)
                            .append(tailText);
                    ellipsizedText = ellipsize.toString();
                    setText(ellipsize);
                }
                String fullTextStr = mFullText.toString();
                int topicFlag = 0;
                if (fullTextStr.contains(String.valueOf('#'))) {
                    topicFlag = '#';
                }

                // Full-width '＃' wins when both topic marks appear, because it is checked second.
                if (fullTextStr.contains(String.valueOf('＃'))) {
                    topicFlag = '＃';
                }
                if (topicFlag != 0) {
                    List<Extractor.Entity> entityList = getKSTextDisplayHandler().extractEntities(fullTextStr);
                    if (entityList != null && !entityList.isEmpty()) {
                        // sub is everything after the last topic mark in the shown text, ellipsis
                        // and tail included; with no mark there, lastIndexOf gives -1 and sub is
                        // the whole text.
                        String sub = ellipsizedText.substring(ellipsizedText.lastIndexOf(topicFlag) + 1);
                        // Only the first entity whose value contains sub is recorded.
                        for (Extractor.Entity entity : entityList) {
                            if (entity.getValue().contains(sub)) {
                                String originTopic = entity.getValue();
                                userNameText.put(sub, originTopic);
                                break;
                            }
                        }
                    }
                }
                // The map is cleared only in setEllipsisText, so entries left from earlier passes
                // also lead to decoration.
                if (!userNameText.isEmpty()) {
                    mKSTextDisplayHandler.decorate(getEditableText());
                }

                // Reached only when the text was actually cut and an ellipsis was set.
                if (mListener != null) {
                    mListener.postEllipsize();
                }
            }
        }
    }


    /**
     * Returns [start, end) for each CharacterStyle span other than KwaiURLSpan, in getSpans order,
     * or an empty list when the text has no style spans.
     */
    public final List<Range2<Integer>> getSpanRanges(CharSequence charSequence) {
        Object obj = PatchProxy.applyOneRefs(charSequence, this, MultiLineEllipsizeTextView.class, "5");
        if (obj != PatchProxyResult.class) {
            return (List<Range2<Integer>>) obj;
        }

        SpannableStringBuilder sb = SpannableStringBuilder.valueOf(charSequence);
        CharacterStyle[] characterStyleArr = sb.getSpans(0, sb.length(), CharacterStyle.class);
        if (characterStyleArr == null || characterStyleArr.length == 0) {
            return Collections.emptyList();
        } else {
            List<Range2<Integer>> rangeList = new ArrayList<>();
            for (CharacterStyle cs : characterStyleArr) {
                if (!(cs instanceof KwaiURLSpan)) {
                    rangeList.add(new Range2<Integer>(Integer.valueOf(sb.getSpanStart(cs)),
                            Integer.valueOf(sb.getSpanEnd(cs))));

                }
            }
            return rangeList;
        }
    }

    /**
     * Returns how many UTF-16 chars to remove from the end of charSequence so that the removed
     * piece is at least totalWidth pixels wide; returns 0 for empty input.
     */
    public final int measureTrimLength(int totalWidth, CharSequence charSequence) {

        if (PatchProxy.isSupport(MultiLineEllipsizeTextView.class)) {
            Object obj = PatchProxy.applyTwoRefs(totalWidth, charSequence, this, MultiLineEllipsizeTextView.class, "3");
            if (obj != PatchProxyResult.class) {
                return ((Number)obj).intValue();
            }
        }

        if (TextUtils.isEmpty(charSequence)) {
            return 0;
        }

        List<Range2<Integer>> spanRanges = getSpanRanges(charSequence);
        final String content = charSequence.toString();
        int row = charSequence.length();

        int codePointCountCount = content.codePointCount(0, charSequence.length());
        int delta = 0;
        // Example: for "abcd😀" (6 chars, 5 code points) and 21 px, if "😀" measures 18 px the loop
        // goes on, and if "d😀" measures 28 px it stops with 3 code points kept, so 6 − 3 = 3 chars
        // are removed.
        while (codePointCountCount > 0 && totalWidth > delta) {
            // 以码点为单位从末尾逐个回退
            int index = content.offsetByCodePoints(0, --codePointCountCount);
            Range2<Integer> lastSpanRage = findRange(spanRanges, index);
            if (lastSpanRage != null) {
                // 如果落在某个Span内，回退到该Span的起始位置
                codePointCountCount = content.codePointCount(0, lastSpanRage.getLower());
                index = lastSpanRage.getLower();
            }
            final CharSequence subsequence = charSequence.subSequence(index, charSequence.length());
            delta = (int) Layout.getDesiredWidth(subsequence, getPaint());
        }
        // If every code point has to go, the count reaches 0 and the whole length is returned,
        // which leaves an empty prefix.
        row -= content.offsetByCodePoints(0, codePointCountCount);

        return row;
    }

    /**
     * Linear scan that returns the first range holding index, or null for a null or empty list or
     * when nothing matches.
     */
    public final Range2<Integer> findRange(List<Range2<Integer>> ranges, int index) {

        if (PatchProxy.isSupport(MultiLineEllipsizeTextView.class)) {
            Object obj = PatchProxy.applyTwoRefs(ranges, index, this, MultiLineEllipsizeTextView.class, "4");
            if (obj != PatchProxyResult.class) {
                return (Range2<Integer>) obj;
            }
        }

        if (ranges != null && !ranges.isEmpty()) {
            for (Range2<Integer> range : ranges) {
                if (range.contains2(index)) {
                    return range;
                }
            }
        }
        return null;
    }

    /**
     * Does not redraw by itself, so the values take effect on the next measure; clearing
     * userNameText drops topic matches made for the previous text.
     */
    public void setEllipsisText(CharSequence ellipsis, CharSequence fullText, int tailLength) {
        mEllipsis = ellipsis;
        mTailLength = tailLength;
        mFullText = fullText;
        userNameText.clear();
    }

    public void setListener(PostHandleEllipsizeListener listener) {
        mListener = listener;
    }

    /**
     * Half-open [lower, upper) range; equal bounds give an empty range, and a lower bound above
     * the upper one is rejected.
     */
    public static final class Range2<T extends Comparable<? super T>> {

        public final T lower;

        public T getLower() {
            return lower;
        }

        public final T upper;

        /**
         * 建立区间，默认 [lower, upper)
         */
        public Range2(T lower, T upper) {
            this.lower = lower;
            this.upper = upper;

            if (this.lower.compareTo(this.upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }

        /**
         * True when lower <= t < upper, so a span's end offset itself lies outside the span.
         */
        public boolean contains2(T t) {
            Object obj = PatchProxy.applyOneRefs(t, this, Range2.class, "1");
            if (obj != PatchProxyResult.class) {
                return (boolean) obj;
            }

            boolean lb = t.compareTo(lower) >= 0;
            boolean hb = t.compareTo(upper) < 0;
            return lb && hb;
        }

    }

    /**
     * Callback fired after onMeasure has replaced the text with its ellipsized form.
     */
    public interface PostHandleEllipsizeListener {
        void postEllipsize();
    }
}
