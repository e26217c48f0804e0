package loader;

/** Loader of the image behind a URI, as a UriResolverSource resolves it. */
public interface UriLoader {
}
