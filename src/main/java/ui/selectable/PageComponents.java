package ui.selectable;

/**
 * Groups the page's action, handler, status bar and title bar objects behind one accessor each.
 */
public interface PageComponents {
    PageActions getPageActions();

    PageHandler getPageHandler();

    /** The page handler under the name the bridge functions call. */
    default PageHandler getPageActionManager() {
        return getPageHandler();
    }

    StatusBarBehavior getStatusBarController();

    TitleBarController getTitleBarController();
}
