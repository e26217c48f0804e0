package fetcher;

/** Listener of an image fetcher, added through its builder. */
public interface ImageFetchListener {
}
