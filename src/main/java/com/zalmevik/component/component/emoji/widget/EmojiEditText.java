package com.zalmevik.component.component.emoji.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose text its {@link KSTextDisplayHandler} decorates (topics, mentions) after each edit.
 */
public class EmojiEditText extends AppCompatEditText {

    protected KSTextDisplayHandler mKSTextDisplayHandler;
    private OnSelectionChangedListener mOnSelectionChangedListener;

    /** Told each time the cursor or the selected range moves. */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** The text being edited; set from construction on, so never null. */
    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    private void init() {
        mKSTextDisplayHandler = new KSTextDisplayHandler(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mKSTextDisplayHandler.decorate(s);
            }
        });
    }

    public KSTextDisplayHandler getKSTextDisplayHandler() {
        return mKSTextDisplayHandler;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mOnSelectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The TextView constructor reports a selection before this class's fields are set.
        if (mOnSelectionChangedListener != null) {
            mOnSelectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
    }

    /** Puts the text at the cursor, in place of the selected range if there is one. */
    public void insertText(CharSequence text) {
        Editable editable = getEditableText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, text);
    }

    /** Drops the listener a presenter set, when the presenter unbinds. */
    public void release() {
        mOnSelectionChangedListener = null;
    }
}
