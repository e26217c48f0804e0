package fetch;

/** Makes the HTTP requests of the image fetcher; the config may carry one. */
public interface RequestFactory {
}
