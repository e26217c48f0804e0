/*
 * Gson-mapped holder for a piece of text plus its segment list, read from the JSON keys "text" and
 * "segments". Either field stays null when its key is absent.
 */
package app.action;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.message.notifier.TextSegmentVO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TextWithSegments {
    @SerializedName("text")
    @Nullable
    public String text;
    @SerializedName("segments")
    @Nullable
    public List<TextSegmentVO> segments;

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final List<TextSegmentVO> getSegments() {
        return this.segments;
    }
}
