package path;

/**
 * Holds the resolver that tells where a draft's clipped resources are kept. DraftInfoInitModule
 * sets it when the app starts.
 */
public final class PathResolverRegistry {

    public interface PathResolver {
        /** The folder (ending in a separator) that holds the clipped resources of the draft. */
        String getClippedResourcePath(String draftId);
    }

    private static volatile PathResolver resolver;

    private PathResolverRegistry() {
    }

    public static void setResolver(PathResolver pathResolver) {
        resolver = pathResolver;
    }
}
