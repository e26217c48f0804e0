package com.zalmevik.component.component.emoji.widget;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabelia.twitter.widget.Extractor;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.OneForward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import service.ServiceLocator;

/**
 * Decorates the text of an {@link EmojiTextView} / {@link EmojiEditText}: which kinds of entries it
 * marks is the display mode, a set of flags ({@link #FLAG_EMOJI}, {@link #FLAG_AT} for "@name",
 * {@link #FLAG_TOPIC} for "#topic"); marked entries take the highlight colour (and an underline when
 * enabled); while clicks are enabled, a tap on a "#topic" opens that topic's works page. It also
 * reads the topic tags out of the view's text. No emoji image table is in the program, so emoji
 * codes stay as text.
 */
public class KSTextDisplayHandler {

    public static final int FLAG_EMOJI = 1;
    public static final int FLAG_AT = 2;
    public static final int FLAG_TOPIC = 4;

    private static final Pattern AT_PATTERN = Pattern.compile("[@\uff20][^\\s@\uff20#\uff03]+");

    private final TextView mTextView;
    private final Extractor mExtractor = new Extractor();
    private int mDisplayMode;
    private int mHighlightColor;
    private boolean mUnderlineEnabled;
    private boolean mTagBold;
    private boolean mClickEnabled = true;
    /** Mentions as ranges of the text; when set they are marked instead of the "@name" pattern. */
    private List<AtParam> mAtParams;
    /** Topic keywords of a feed; each occurrence is marked like a "#topic" entry. */
    private List<OneForward> mForwards;
    /** The feed the text belongs to. */
    private String mItemId;
    private int mItemType;
    private String mLlsid;

    public KSTextDisplayHandler(TextView textView) {
        mTextView = textView;
        mHighlightColor = textView.getLinkTextColors() != null
                ? textView.getLinkTextColors().getDefaultColor() : Color.BLUE;
    }

    public KSTextDisplayHandler setDisplayMode(int mode) {
        mDisplayMode = mode;
        return this;
    }

    public KSTextDisplayHandler setDisplayType(int type) {
        return setDisplayMode(type);
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    public KSTextDisplayHandler setHighlightColorRes(int colorRes) {
        mHighlightColor = ContextCompat.getColor(mTextView.getContext(), colorRes);
        return this;
    }

    public KSTextDisplayHandler setHighlightColor(int colorRes) {
        return setHighlightColorRes(colorRes);
    }

    public KSTextDisplayHandler setUnderlineEnabled(boolean enabled) {
        mUnderlineEnabled = enabled;
        return this;
    }

    public KSTextDisplayHandler setTagBold(boolean bold) {
        mTagBold = bold;
        return this;
    }

    public KSTextDisplayHandler setAtParams(List<AtParam> atParams) {
        mAtParams = atParams;
        return this;
    }

    public KSTextDisplayHandler setForwards(List<OneForward> forwards) {
        mForwards = forwards;
        return this;
    }

    public KSTextDisplayHandler setItemId(String itemId) {
        mItemId = itemId;
        return this;
    }

    public String getItemId() {
        return mItemId;
    }

    public KSTextDisplayHandler setItemType(int itemType) {
        mItemType = itemType;
        return this;
    }

    public int getItemType() {
        return mItemType;
    }

    public KSTextDisplayHandler setLlsid(String llsid) {
        mLlsid = llsid;
        return this;
    }

    public String getLlsid() {
        return mLlsid;
    }

    public KSTextDisplayHandler setClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
        return this;
    }

    public boolean isClickEnabled() {
        return mClickEnabled;
    }

    /** The hashtag entries of text (topics), without URLs. */
    public List<Extractor.Entity> extractEntities(String text) {
        return mExtractor.extractEntities(text, true);
    }

    /** The topic entries of the view's current text, in order. */
    public List<Extractor.Entity> getAllTagEntries() {
        CharSequence text = mTextView.getText();
        return text == null ? Collections.<Extractor.Entity>emptyList() : extractEntities(text.toString());
    }

    /** The distinct topic names in the view's current text, in order. */
    public List<String> getTopicTags() {
        LinkedHashSet<String> tags = new LinkedHashSet<>();
        for (Extractor.Entity entity : getAllTagEntries()) {
            tags.add(entity.getValue());
        }
        return new ArrayList<>(tags);
    }

    public List<String> getTopicList() {
        return getTopicTags();
    }

    /** Marks the entries the display mode asks for; marks of an earlier pass are removed first. */
    public void decorate(Spannable text) {
        if (text == null) {
            return;
        }
        for (CharacterStyle old : text.getSpans(0, text.length(), CharacterStyle.class)) {
            if (old instanceof HighlightSpan || old instanceof TopicSpan) {
                text.removeSpan(old);
            }
        }
        String plain = text.toString();
        if ((mDisplayMode & FLAG_TOPIC) != 0) {
            for (Extractor.Entity entity : extractEntities(plain)) {
                mark(text, entity.start, entity.end, entity.getValue());
            }
        }
        if ((mDisplayMode & FLAG_TOPIC) != 0 && mForwards != null) {
            for (OneForward forward : mForwards) {
                if (forward == null || forward.keyword == null || forward.keyword.isEmpty()) {
                    continue;
                }
                for (int at = plain.indexOf(forward.keyword); at >= 0;
                        at = plain.indexOf(forward.keyword, at + forward.keyword.length())) {
                    mark(text, at, at + forward.keyword.length());
                }
            }
        }
        if ((mDisplayMode & FLAG_AT) != 0 && mAtParams != null && !mAtParams.isEmpty()) {
            for (AtParam atParam : mAtParams) {
                if (atParam != null) {
                    mark(text, atParam.startIdx, atParam.endIdx);
                }
            }
        } else if ((mDisplayMode & FLAG_AT) != 0) {
            Matcher matcher = AT_PATTERN.matcher(plain);
            while (matcher.find()) {
                mark(text, matcher.start(), matcher.end());
            }
        }
    }

    private void mark(Spannable text, int start, int end) {
        mark(text, start, end, null);
    }

    /** A topic's mark is also its tap while clicks are enabled. */
    private void mark(Spannable text, int start, int end, String topic) {
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        HighlightSpan look = new HighlightSpan(mHighlightColor, mUnderlineEnabled, mTagBold);
        text.setSpan(topic == null || !mClickEnabled ? look : new TopicSpan(topic, look), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A "#topic" that opens the topic's works page, referred by the feed the text belongs to. */
    final class TopicSpan extends ClickableSpan {
        private final String mTopic;
        private final HighlightSpan mLook;

        TopicSpan(String topic, HighlightSpan look) {
            mTopic = topic;
            mLook = look;
        }

        @Override
        public void onClick(View widget) {
            ServiceLocator.route("hisense://feed/topic_works").param("topic_name", mTopic)
                    .param("refer_id", mItemId == null ? "" : mItemId)
                    .param("from_item_type", String.valueOf(mItemType)).open(widget.getContext());
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            mLook.updateDrawState(paint);
        }
    }

    /** The colour (and underline, bold) of one marked entry. */
    static final class HighlightSpan extends CharacterStyle {
        private final int mColor;
        private final boolean mUnderline;
        private final boolean mBold;

        HighlightSpan(int color, boolean underline, boolean bold) {
            mColor = color;
            mUnderline = underline;
            mBold = bold;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(mColor);
            paint.setUnderlineText(mUnderline);
            paint.setFakeBoldText(mBold);
        }
    }
}
