package app.feedbutton;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

import app.util6.AppContextHolder;

import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.MomentExtInfo;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment marks the mentions the server named, not every "@" word in its text. */
@RunWith(RobolectricTestRunner.class)
public class TextDisplayHelperTest {

    @Test
    public void commentMarksOnlyTheMentionsItCarries() {
        EmojiTextView view = new EmojiTextView(RuntimeEnvironment.getApplication());
        CommentItem comment = new CommentItem();
        comment.content = "hi @bob and @amy";
        AtParam bob = new AtParam();
        bob.userId = "u1";
        bob.startIdx = 3;
        bob.endIdx = 7;
        comment.userAtMarkInfos = Collections.singletonList(bob);

        TextDisplayHelper.bindComment(view, comment);

        Spanned text = (Spanned) view.getText();
        CharacterStyle[] marks = text.getSpans(0, text.length(), CharacterStyle.class);
        assertEquals(1, marks.length);
        assertEquals(3, text.getSpanStart(marks[0]));
        assertEquals(7, text.getSpanEnd(marks[0]));
    }

    @Test
    public void aPinnedMomentMarksItsMentionsAfterTheTopTag() {
        // The tag's size is read through the app's context.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        EmojiTextView view = new EmojiTextView(RuntimeEnvironment.getApplication());
        FeedInfo feed = new FeedInfo();
        feed.summary = "hi @bob";
        feed.momentExtInfo = new MomentExtInfo();
        feed.momentExtInfo.stickTag = true;
        AtParam bob = new AtParam();
        bob.userId = "u1";
        bob.startIdx = 3;
        bob.endIdx = 7;
        feed.userAtMarkInfos = Collections.singletonList(bob);

        TextDisplayHelper.bindFeedSummaryWithTag(view, feed, true);

        // The tag's placeholder space puts "@bob" at 4..8.
        Spanned text = (Spanned) view.getText();
        List<CharacterStyle> marks = new ArrayList<>();
        for (CharacterStyle style : text.getSpans(0, text.length(), CharacterStyle.class)) {
            if (!(style instanceof ImageSpan)) {
                marks.add(style);
            }
        }
        assertEquals(1, marks.size());
        assertEquals(4, text.getSpanStart(marks.get(0)));
        assertEquals(8, text.getSpanEnd(marks.get(0)));
    }
}
