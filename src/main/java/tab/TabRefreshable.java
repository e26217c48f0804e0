package tab;

/**
 * A tab page that goes back to the top of its list when its tab is tapped again; pages that can reload also
 * refresh then.
 */
public interface TabRefreshable {
    void scrollToTop();

    default void scrollToTopAndRefresh() {
        scrollToTop();
    }
}
