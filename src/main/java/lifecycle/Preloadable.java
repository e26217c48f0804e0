package lifecycle;

/**
 * A manager that can start loading what it manages ahead of use.
 */
public interface Preloadable {
    void preload();
}
