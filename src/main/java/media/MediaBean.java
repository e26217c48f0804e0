package media;

/**
 * What the player and the seek bar need to know about the item that plays: its address, its length
 * and where playback starts, and the feed item it belongs to; then what the player records while it
 * plays (progress, load times, plays and completions) and, for a voice clip, how it is mixed in.
 */
public class MediaBean {
    public String url;
    public long duration;
    public long startPosition;
    public String itemId;

    /** The player's progress in ms when playback (re)started. */
    public int playProgressMs;
    /** When the current load started (-1 once its time has been reported) and ended, in ms. */
    public long loadStartMs;
    public long loadEndMs;
    public int playCount;
    public int completeCount;

    /** A voice clip: started again when it finishes, at this gain and with this effect. */
    public boolean loopEnabled;
    public float volume;
    public int effectType;

    /** The part of the item that plays, in ms: [rangeStartMs, rangeEndMs]. */
    public int rangeStartMs;
    public int rangeEndMs;

    public void setRange(int startMs, int endMs) {
        rangeStartMs = startMs;
        rangeEndMs = endMs;
    }
}
