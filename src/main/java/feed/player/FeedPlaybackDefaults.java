/*
 * Default offset play time for a FeedPlayerCallback: it always returns zero and ignores the
 * callback.
 */
package feed.player;

public final class FeedPlaybackDefaults {
    public static long getOffsetPlayTime(FeedPlayerCallback callback) {
        return 0L;
    }
}
