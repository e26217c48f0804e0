/*
 * Draft of a comment: its text plus the TextExtra items attached to it. Both start empty rather
 * than null, so readers need no null checks.
 */
package app.comment3;

import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.TextExtra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CommentDraft {
    @NotNull public String content = "";
    @NotNull public List<TextExtra> textExtras = new ArrayList<>();

    @NotNull
    public final String getContent() {
        return content;
    }
}
