package media;

/**
 * One folder of local media as the media loader groups it: its path, the newest item as its cover,
 * and how many items it holds. The folder of all items has a null path.
 */
public class MediaDir {

    /** The folder map's key for the folder of all items, which no real folder path takes. */
    public static final String ALL_DIR_KEY = "";

    public final String path;
    public String coverPath;
    public int count;

    public MediaDir(String path) {
        this.path = path;
    }
}
