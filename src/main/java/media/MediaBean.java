package media;

/**
 * What the player and the seek bar need to know about the item that plays: its address, its length
 * and where playback starts, and the feed item it belongs to.
 */
public class MediaBean {
    public String url;
    public long duration;
    public long startPosition;
    public String itemId;
}
