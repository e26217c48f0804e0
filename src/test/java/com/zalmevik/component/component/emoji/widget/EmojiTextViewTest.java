package com.zalmevik.component.component.emoji.widget;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.CharacterStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiTextViewTest {

    private EmojiTextView view() {
        return new EmojiTextView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void topicsAndMentionsAreMarkedAndDistinctTopicsCounted() {
        EmojiTextView view = view();
        view.getKSTextDisplayHandler().setDisplayType(KSTextDisplayHandler.FLAG_AT | KSTextDisplayHandler.FLAG_TOPIC);
        view.setText("sing #rock and #jazz #rock with @amy");

        assertEquals(2, view.getTagCnt());
        Spanned text = (Spanned) view.getText();
        assertEquals(4, text.getSpans(0, text.length(), CharacterStyle.class).length);
    }

    @Test
    public void modeZeroLeavesTextPlainAndTopicsInsideUrlsAreNotTags() {
        EmojiTextView plain = view();
        plain.setText("#rock @amy");
        assertEquals(String.class, plain.getText().getClass());

        EmojiTextView view = view();
        view.getKSTextDisplayHandler().setDisplayMode(KSTextDisplayHandler.FLAG_TOPIC);
        view.setText("#pop see http://a.com/x#frag");
        assertEquals(1, view.getTagCnt());
        assertEquals("pop", view.getKSTextDisplayHandler().getTopicTags().get(0));
    }
}
