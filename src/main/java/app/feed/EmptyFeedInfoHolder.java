/*
 * Shares one placeholder LyricLine, built from zeros and an empty string, and getEmptyFeedInfo
 * returns that same instance on every call.
 */
package app.feed;

import app.lyric.model.LyricLine;

import org.jetbrains.annotations.NotNull;

public final class EmptyFeedInfoHolder {

    @NotNull
    public static final LyricLine EMPTY_FEED_INFO = new LyricLine(0L, 0, "");

    public static final LyricLine getEmptyFeedInfo() {
        return EMPTY_FEED_INFO;
    }
}
