package com.zalmevik.component.component.emoji.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is decorated by its {@link KSTextDisplayHandler} (topics, mentions) each time
 * it is set, and that counts the topic tags it shows.
 */
public class EmojiTextView extends AppCompatTextView {

    protected KSTextDisplayHandler mKSTextDisplayHandler;

    public EmojiTextView(Context context) {
        super(context);
        init();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mKSTextDisplayHandler = new KSTextDisplayHandler(this);
    }

    public KSTextDisplayHandler getKSTextDisplayHandler() {
        return mKSTextDisplayHandler;
    }

    /** The number of distinct topic tags in the text shown. */
    public int getTagCnt() {
        return mKSTextDisplayHandler == null ? 0 : mKSTextDisplayHandler.getTopicTags().size();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The handler is null while TextView's constructor sets the initial text.
        if (mKSTextDisplayHandler == null || mKSTextDisplayHandler.getDisplayMode() == 0
                || TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder decorated = new SpannableStringBuilder(text);
        mKSTextDisplayHandler.decorate(decorated);
        super.setText(decorated, type == BufferType.EDITABLE ? type : BufferType.SPANNABLE);
    }
}
