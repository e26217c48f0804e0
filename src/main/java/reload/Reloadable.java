package reload;

/** A script container that HotReloadManager reloads when the bundle at its url changes. */
public interface Reloadable {
    void reload();
}
