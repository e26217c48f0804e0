/*
 * Ellipsizes text that would run past a set number of lines, while keeping a fixed tail of the
 * text visible after the ellipsis. After each measure pass, onMeasure checks whether the layout
 * exceeds maxLines. If it does, it cuts fullText at the end of the last allowed line and trims
 * further from that cut when the ellipsis and tail would not fit. It then sets prefix + ellipsis +
 * tail as the shown text. Trimming walks backwards by code point and removes styled spans other
 * than KwaiURLSpan only as whole units. setEllipsizeParams and setMaxLines supply the inputs, and
 * the listener is told once the new text is set.
 */
package com.kwai.sun.hisense.ui.im.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.drabelia.twitter.widget.Extractor;
import com.kwai.hisense.features.social.im.widget.KwaiURLSpan;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiLineEllipsizeTextView extends EmojiTextView {

  /**
   * Appended after the kept prefix; when null, onMeasure changes nothing even if the text
   * overflows.
   */
  public CharSequence ellipsisText;
  /**
   * Count of chars at the end of fullText kept after the ellipsis; it must not exceed fullText's
   * length, or the subSequence in onMeasure throws.
   */
  public int suffixLength;
  /**
   * Source every cut is taken from; setText replaces only the shown text, so later passes still
   * cut from this value.
   */
  public CharSequence fullText;
  /**
   * Only updated through the setMaxLines override below.
   */
  public int maxLines;

  public PostHandleEllipsizeListener listener;

  public MultiLineEllipsizeTextView(Context context) {
    super(context);
  }

  public MultiLineEllipsizeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiLineEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Immutable interval, used here for char offsets of styled spans; the constructor rejects lower
   * > upper but allows lower == upper, which contains nothing.
   */
  public static final class Range<T extends Comparable<? super T>> {

    /**
     * Lower boundary.
     */
    public final T lower;
    /**
     * Upper boundary.
     */
    public final T upper;

    public Range(@NonNull T lower, @NonNull T upper) {
      this.lower = lower;
      this.upper = upper;
      if (this.lower.compareTo(upper) > 0) {
        throw new IllegalArgumentException("lower must be less than or equal to upper");
      }
    }

    /**
     * Half-open test: lower is inside and upper is not, so for [2,5) the values 2, 3 and 4 match
     * and 5 does not.
     */
    public boolean contains(@NonNull T value) {
      boolean afterLower = value.compareTo(lower) >= 0;
      boolean beforeUpper = value.compareTo(upper) < 0;
      return afterLower && beforeUpper;
    }

    public T getLower() {
      return lower;
    }
  }

  /**
   * Linear scan returning the first range that holds value, or null for a null or empty list or
   * when none holds it; with overlapping spans the earlier list entry wins.
   */
  public final Range<Integer> findRangeContaining(List<Range<Integer>> rangeList, int value) {
    if (rangeList == null || rangeList.isEmpty()) {
      return null;
    }

    for (Range<Integer> range :
        rangeList) {
      if (range.contains(value)) {
        return range;
      }
    }

    return null;
  }

  /**
   * Collects [start, end) for every CharacterStyle span in cs except KwaiURLSpan ones, so those
   * runs are treated as unsplittable while URL spans may be cut mid-way. Returns an immutable
   * empty list when there are no spans.
   */
  public final List<Range<Integer>> getRangesExcludingUrls(CharSequence cs) {
    SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(cs);

    CharacterStyle[] styleSpans = spannable.getSpans(0, spannable.length(), CharacterStyle.class);
    if (styleSpans == null || styleSpans.length == 0) {
      return Collections.emptyList();
    } else {
      List<Range<Integer>> rangeList = new ArrayList<>();
      for (CharacterStyle span : styleSpans) {
        if (span instanceof KwaiURLSpan) {
          continue;
        }
        rangeList.add(new Range<>(spannable.getSpanStart(span), spannable.getSpanEnd(span)));
      }
      return rangeList;
    }
  }

  /**
   * Returns how many chars must come off the end of text so that the removed tail is at least
   * orgWidth pixels wide in this view's paint. It steps back one code point at a time, so
   * surrogate pairs stay whole. When the new start lands inside a protected span, it jumps to that
   * span's start. For orgWidth 30 and six plain 10px chars, the tails measure 10, 20 and 30, the
   * loop stops at offset 3, and it returns 3. If the whole text is narrower than orgWidth, it
   * returns the full length.
   */
  public final int computeTrimLength(int orgWidth, CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return 0;
    }
    final List<Range<Integer>> ranges = getRangesExcludingUrls(text);
    final String str = text.toString();
    int offset = text.length();
    int i = str.codePointCount(0, text.length());

    int widthTextDesired = 0;
    while (i > 0 && orgWidth > widthTextDesired ) {
      i--;
      offset = str.offsetByCodePoints(0, i);
      final Range<Integer> range = findRangeContaining(ranges, offset);
      if (range != null) {
        offset = range.getLower();
        // Resyncs the code point index with the jumped offset, so the next step lands one code
        // point before the span.
        i = str.codePointCount(0, offset);
      }
      widthTextDesired = (int) Layout.getDesiredWidth(
          text.subSequence(offset, text.length()),
          getPaint());
    }
    return text.length() - offset;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Reads the layout built by super's measure; nothing happens before a layout exists or without
    // fullText.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final Layout layout = getLayout();
    if (layout == null) {
      return;
    }
    if (TextUtils.isEmpty(fullText)) {
      return;
    }

    if (layout.getLineCount() > this.maxLines) {
      final CharSequence ending = fullText.subSequence(fullText.length() - suffixLength, fullText.length());

      int width =  layout.getWidth() - getPaddingLeft() - getPaddingRight();

      final float currentLineEndWidth;

      try {
        // Pixel width of the last line allowed to show; the line's end offset below marks where
        // the visible prefix of fullText stops.
        currentLineEndWidth = layout.getLineWidth(this.maxLines - 1);
      } catch (IndexOutOfBoundsException e) {
        // maybe getLineWidth may cause IndexOutOfBoundsException
        e.printStackTrace();
        return;
      }
      final int currentLineEndPos  = (int) currentLineEndWidth;

      final int endingStartPos = layout.getLineEnd(this.maxLines - 1);
      if (ellipsisText != null) {
        // Width the last line needs with ellipsis and tail appended. For example, a 250px line
        // plus a 20px ellipsis and a 50px tail gives 320px; in a 300px width, the 20px excess is
        // trimmed from the prefix by computeTrimLength.
        int originWidth = currentLineEndPos + (int) Math.ceil(
            Layout.getDesiredWidth(ellipsisText, getPaint())
            + Layout.getDesiredWidth(ending, getPaint()));
        String newText;
        if (originWidth > width) {
          originWidth -= width;
          final int trimLen =
              computeTrimLength(originWidth, fullText.subSequence(0, endingStartPos));

          newText =
              fullText.subSequence(0, endingStartPos - trimLen).toString();
          setText(newText
              + ellipsisText
              + ending);
        } else {
          // When everything fits, the prefix is kept whole, except that a trailing line break is
          // dropped so the ellipsis follows the text on the same line.
          newText = fullText.subSequence(0, endingStartPos).toString();;
          if (newText.endsWith("\n")) {
              newText = newText.substring(0, newText.lastIndexOf("\n"));
          }
          setText(newText + ellipsisText + ending);
        }

        String fullTextStr = fullText.toString();

        // Records which topic sign the full text uses; the fullwidth check runs second, so it wins
        // when both signs appear.
        int symbol = 0;

        if (fullTextStr.contains(String.valueOf('#'))) {
          symbol = '#';
        }
        if (fullTextStr.contains(String.valueOf('＃'))) {
          symbol = '＃';
        }

        if (symbol != 0) {

          List<Extractor.Entity> extracted = getKSTextDisplayHandler().extractTopics(fullTextStr);
          if (extracted != null && !extracted.isEmpty()) {
            // Fragment after the last topic sign in the shown prefix, i.e. the topic as cut by the
            // ellipsis; with no sign in newText, lastIndexOf gives -1 and the whole prefix is
            // used.
            String subStr =
                newText.substring(newText.lastIndexOf(symbol) + 1);
            new StringBuilder()
                .append("found !!!  ").append(fullTextStr).append("|     |")
                .append(newText).append("|   |").append(subStr);
            //found #


            for (Extractor.Entity entity : extracted) {
              // The first extracted entity whose d() string contains the fragment is taken as the
              // cut topic, and the fragment is mapped to that full string.
              if (entity.d().contains(subStr)) {

                String originTopicName = entity.d();
                new StringBuilder()
                    .append("originTopic:  ").append(originTopicName)
                    .append("    sub:   ").append(subStr);
                ellipsizedTopicMap.put(subStr, originTopicName);
                break;
              }
            }
          } else {
            new StringBuilder()
                .append("cannot found #  ").append(fullTextStr).append("    ").append(newText);
          }
        }

        // Spans on the new text are refreshed only when some cut topic has been recorded.
        if (!ellipsizedTopicMap.isEmpty()) {
          topicSpanHelper.refreshSpans(getEditableText());
        }

        // Called only on passes where the text overflowed and ellipsisText was set, after the new
        // text is in place.
        if (listener != null) {
          listener.postEllipsize();
        }
      }
    }
  }

  /**
   * Stores the inputs read by onMeasure; they take effect on the next measure pass.
   */
  public void setEllipsizeParams(CharSequence ellipsisText, CharSequence fullText, int suffixLength) {
    this.ellipsisText = ellipsisText;
    this.suffixLength = suffixLength;

    this.fullText = fullText;
  }

  @Override
  public void setMaxLines(int maxLines) {
    super.setMaxLines(maxLines);
    this.maxLines = maxLines;
  }

  public interface PostHandleEllipsizeListener {

    void postEllipsize();
  }

  public void setListener(PostHandleEllipsizeListener listener) {
    this.listener = listener;
  }

}
