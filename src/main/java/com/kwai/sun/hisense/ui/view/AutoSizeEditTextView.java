/*
 * An edit text that resizes its font so the text fits inside its padded content box. Each setText,
 * and each user edit (onTextChanged routes back through setText), runs autoSizeText once the view
 * has a width. autoSizeText measures with StaticLayout and steps the pixel size down, then up, by
 * textSizeStep, capped at maxTextSize. The settingText flag blocks re-entry from the nested
 * super.setText, and a LengthFilter limits input to maxLength characters.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.im.widget.SafeEditText;

public class AutoSizeEditTextView extends SafeEditText {

    private int textSizeStep;

    /**
     * Pixel size last applied; it persists between calls, so each resize starts from the previous
     * result.
     */
    private int textSizeCurrent;

    private int maxTextSize;

    /**
     * Set in onSizeChanged; it stays 0 before the first layout, and setText then skips resizing.
     */
    private int contentHeight;

    private int contentWidth;

    private int maxLength;

    /**
     * Used both for setLineSpacing and for StaticLayout measurement, so the measured height
     * matches what is drawn.
     */
    private float lineSpacingMultiplier = 1.5f;

    /**
     * True while setText runs, so that onTextChanged fired by super.setText does not call setText
     * again.
     */
    private boolean settingText;

    public AutoSizeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Without attrs the else branch applies the same defaults as the styleable read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeEditTextView);

            // default values
            maxTextSize = typedArray.getDimensionPixelSize(2, 28);
            maxLength = typedArray.getInteger(0, 80);
            textSizeStep = typedArray.getDimensionPixelSize(1, 2);
            // Resizing always begins from the largest size.
            textSizeCurrent = maxTextSize;
            typedArray.recycle();
        } else {
            maxTextSize = 28;
            maxLength = 80;
            textSizeStep = 2;
            textSizeCurrent = maxTextSize;
        }
        // Pixel units keep textSizeCurrent directly comparable with contentHeight in autoSizeText.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCurrent);

        // A maxLength of zero or less installs no filter; otherwise this replaces any filters set
        // earlier.
        if (maxLength > 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        setIncludeFontPadding(false);
        setLineSpacing(0, lineSpacingMultiplier);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    public AutoSizeEditTextView(Context context) {
        this(context, null);
    }

    public AutoSizeEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // contentHeight excludes vertical padding, and contentWidth excludes horizontal padding.
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void setText(@SuppressWarnings("NullableProblems") CharSequence text, TextView.BufferType type) {
        // Empty text skips resizing and cursor restoring, keeping whatever size was last applied.
        if (TextUtils.isEmpty(text)) {
            settingText = true;
            super.setText(text, type);
            settingText = false;
            return;
        }
        Editable editable = null;
        // Read before super.setText, which can move the selection, so the cursor can be restored
        // afterwards.
        int selectionEnd = getSelectionEnd();
        Log.d("AutoSizeEditTextView", "setText:  " + text);
        settingText = true;
        if (getWidth() > 0 && contentWidth > 0 && !TextUtils.isEmpty(text)) {
            // convert text to Editable
            if (!(text instanceof Editable)) {
                // The wrapped copy is the one resized and then handed to super.
                text = new SpannableStringBuilder(text);
            }
            editable = (Editable) text;
            autoSizeText(editable);
        }

        super.setText(text, type);

        if (selectionEnd > 0) {
            // Clamped to the new length; for example, a cursor at 12 with new text of 10
            // characters lands at 10.
            setSelection(Math.min(selectionEnd, text.length()));
        }
        settingText = false;
    }

    private void autoSizeText(Editable editable) {
        // Texts of 4 characters or fewer, or at maxLength (80 by default), keep the current size.
        if (editable.length() <= 4 || editable.length() >= maxLength) {
            return;
        }
        StaticLayout staticLayout = new StaticLayout(editable, getPaint(), contentWidth, Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, 0, false);
        // Shrinks while the layout is taller than the content height minus two lines of spacing
        // allowance. For example, with contentHeight 300 at size 28 the limit is 300 - 84 = 216,
        // so a 250 px layout steps down to 26 (limit 222) and is measured again.
        while (staticLayout.getHeight() > contentHeight - textSizeCurrent * lineSpacingMultiplier * 2) {
            textSizeCurrent -= textSizeStep;
            // applyTextSize ignores a size of exactly 0.
            applyTextSize(textSizeCurrent);
            staticLayout = new StaticLayout(editable, getPaint(), contentWidth, Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, 0, false);
        }
        // Grows with the looser margin of one line; the size is raised first and the loop breaks
        // before applying it, so no applied size exceeds maxTextSize.
        while (staticLayout.getHeight() < contentHeight - textSizeCurrent * lineSpacingMultiplier) {
            textSizeCurrent += textSizeStep;
            if (textSizeCurrent > maxTextSize || editable.length() >= maxLength) {
                break;
            }
            applyTextSize(textSizeCurrent);
            staticLayout = new StaticLayout(editable, getPaint(), contentWidth, Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, 0, false);
        }
        Log.d("AutoSizeEditTextView", "finally  mTextSizeCurrent:  " + textSizeCurrent);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Every user edit passes through setText so the size is recomputed.
        if (!settingText) {
            setText(text);
        }
    }

    @Override
    public void setSelection(int index) {
        // Negative indexes are dropped instead of being passed to super.
        if (index < 0) {
            return;
        }
        Log.d("AutoSizeEditTextView", "setSelection   index  " + index);
        super.setSelection(index);
    }

    public CharSequence getTextWithoutBreakChar() {
        // Works on a copy, so the view's own text keeps its line breaks.
        Editable editable = new SpannableStringBuilder(getText());
        removeLineBreaks(editable);
        return editable;
    }

    private void removeLineBreaks(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            for (int i = 0; i < editable.length(); i++) {
                if (editable.charAt(i) == '\n') {
                    editable.delete(i, i + 1);
                    // Steps back after a deletion so the character shifted into i is checked too;
                    // "a\n\nb" loses both breaks.
                    i--;
                }
            }
        }
    }

    private void applyTextSize(int testSize) {
        if (0 == testSize) {
            return;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, testSize);
        // setLineHeight changes the line spacing, so setLineSpacing runs afterwards to restore the
        // 1.5 multiplier with zero extra.
        if (Build.VERSION.SDK_INT >= 28) {
            setLineHeight(testSize);
        }
        setLineSpacing(0, lineSpacingMultiplier);
    }

}
