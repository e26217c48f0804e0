/*
 * Spanned view over another Spanned that forwards text and span queries but can report one extra
 * ReplacementSpan over a chosen range. getSpanStart, getSpanEnd and getSpanFlags answer for that
 * span by identity, and getSpans places it between the delegate's spans found before and after the
 * range. Both setters are needed before it shows; until then, the -1 range keeps getSpans on the
 * delegate path.
 */
package app.text;

import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.lang.reflect.Array;
import java.util.Arrays;

public class ReplacementSpannedWrapper implements Spanned {
    public final Spanned delegate;
    public ReplacementSpan replacementSpan;
    /**
     * -1 marks an unset range; with it, any query from a non-negative start misses the range.
     */
    public int replaceStart = -1;
    public int replaceEnd = -1;

    public ReplacementSpannedWrapper(Spanned delegate) {
        this.delegate = delegate;
    }

    public Spanned getDelegate() {
        return this.delegate;
    }

    public void setReplacementSpan(ReplacementSpan span) {
        this.replacementSpan = span;
    }

    public void setReplaceRange(int replaceStart, int replaceEnd) {
        this.replaceStart = replaceStart;
        this.replaceEnd = replaceEnd;
    }

    @Override
    // java.lang.CharSequence
    public char charAt(int i) {
        return this.delegate.charAt(i);
    }

    @Override
    // android.text.Spanned
    public int getSpanEnd(Object tag) {
        if (this.replacementSpan == null || tag != this.replacementSpan) {
            return this.delegate.getSpanEnd(tag);
        }
        return this.replaceEnd;
    }

    @Override
    // android.text.Spanned
    public int getSpanFlags(Object tag) {
        // The added span gets the fixed flag value 17, whatever the delegate holds.
        return (this.replacementSpan == null || tag != this.replacementSpan) ? this.delegate.getSpanFlags(tag) : 17;
    }

    @Override
    // android.text.Spanned
    public int getSpanStart(Object tag) {
        if (this.replacementSpan == null || tag != this.replacementSpan) {
            return this.delegate.getSpanStart(tag);
        }
        return this.replaceStart;
    }

    @Override
    // android.text.Spanned
    public <T> T[] getSpans(int queryStart, int queryEnd, Class<T> kind) {
        int i;
        // Falls back to the delegate unless the query range overlaps the replace range, bounds
        // included.
        if (this.replaceEnd < queryStart || this.replaceStart > queryEnd) {
            return (T[]) this.delegate.getSpans(queryStart, queryEnd, kind);
        }
        // The delegate is queried only for the parts of the query before and after the replace
        // range; for range 5..8 and query 0..10, that is 0..5 and 8..10.
        T[] array = (T[]) this.delegate.getSpans(queryStart, Math.max(this.replaceStart, queryStart), kind);
        T[] array2 = (T[]) this.delegate.getSpans(Math.min(queryEnd, this.replaceEnd), queryEnd, kind);
        // The span is included when kind is a supertype of ReplacementSpan, such as Object, or
        // exactly its runtime class.
        if (this.replacementSpan == null || !(kind.isAssignableFrom(ReplacementSpan.class) || kind == this.replacementSpan.getClass())) {
            i = 0;
        } else {
            i = 1;
        }
        int i2 = array.length + array2.length + i;
        T[] tArr = (T[]) ((Object[]) Array.newInstance((Class<?>) kind, i2));
        if (tArr.length > i2) {
            tArr = (T[]) Arrays.copyOf(tArr, i2);
        }
        System.arraycopy(array, 0, tArr, 0, array.length);
        if (i > 0) {
            // The added span sits between the two delegate results, keeping the order before,
            // added, after.
            tArr[array.length] = (T) this.replacementSpan;
        }
        System.arraycopy(array2, 0, tArr, array.length + i, array2.length);
        return tArr;
    }

    @Override
    // java.lang.CharSequence
    public int length() {
        return this.delegate.length();
    }

    @Override
    // android.text.Spanned
    public int nextSpanTransition(int start, int limit, Class kind) {
        // Only forwards, so transitions come from the delegate's spans alone.
        return this.delegate.nextSpanTransition(start, limit, kind);
    }

    @Override
    // java.lang.CharSequence
    public CharSequence subSequence(int i, int i2) {
        return this.delegate.subSequence(i, i2);
    }
}
