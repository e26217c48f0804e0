package com.zalmevik.component.component.emoji.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose text its {@link KSTextDisplayHandler} decorates (topics, mentions) after each edit.
 */
public class EmojiEditText extends AppCompatEditText {

    protected KSTextDisplayHandler mKSTextDisplayHandler;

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
}
