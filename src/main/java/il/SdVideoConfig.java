package il;

/**
 * Whether feed videos play from their SD (lower quality) addresses when a video has them.
 * Found through service.ServiceLocator; the provider is listed in META-INF/services.
 */
public interface SdVideoConfig {
    boolean isEnabled();
}
