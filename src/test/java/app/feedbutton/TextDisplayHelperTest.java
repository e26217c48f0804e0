package app.feedbutton;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;

import java.util.Collections;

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
}
