package modules;

/**
 * Whether the KTV prepare page offers a single clip mode (the clip chooser replaces the hot-part
 * choice). Found through service.ServiceLocator; the provider is listed in META-INF/services.
 */
public interface ClipConfigService {
    boolean isClipSingle();
}
