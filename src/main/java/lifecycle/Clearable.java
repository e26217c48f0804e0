package lifecycle;

/**
 * A manager whose clear() runs its standing work again (SplitResourceManager: the preload of the
 * fixed resource set).
 */
public interface Clearable {
    void clear();
}
