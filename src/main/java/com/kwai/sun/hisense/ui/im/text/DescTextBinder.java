package com.kwai.sun.hisense.ui.im.text;

import android.text.SpannableStringBuilder;

import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

import app.feedbutton.TextDisplayHelper;

/**
 * Shows a comment of the comment list, with its at-mentions as links, through TextDisplayHelper:
 * the comment's text and mentions are handed over in the common comment model.
 */
public final class DescTextBinder {

    private DescTextBinder() {
    }

    /** A null comment hides the view. */
    public static void bindComment(EmojiTextView textView, CommentItem item) {
        TextDisplayHelper.bindComment(textView, item == null ? null : toCommon(item));
    }

    /**
     * Shows content, which holds offset characters (badges) ahead of the comment text, so the
     * mentions are shifted by offset.
     */
    public static void bindCommentSpan(EmojiTextView textView, CommentItem item,
            SpannableStringBuilder content, int offset) {
        TextDisplayHelper.bindCommentWithOffset(textView, item == null ? null : toCommon(item), content, offset);
    }

    private static com.zalmevik.features.feed.main.comment.data.CommentItem toCommon(CommentItem item) {
        com.zalmevik.features.feed.main.comment.data.CommentItem common =
                new com.zalmevik.features.feed.main.comment.data.CommentItem();
        common.content = item.content;
        if (item.userAtMarkInfos != null) {
            List<com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam> atParams =
                    new ArrayList<>();
            for (AtParam at : item.userAtMarkInfos) {
                com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam copy =
                        new com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam();
                copy.startIdx = at.startIdx;
                copy.endIdx = at.endIdx;
                copy.userId = at.userId;
                atParams.add(copy);
            }
            common.userAtMarkInfos = atParams;
        }
        return common;
    }
}
