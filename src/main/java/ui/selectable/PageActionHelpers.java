/*
 * Static shortcuts that forward to a PageActions instance: one reads its status, the other calls
 * goBack.
 */
package ui.selectable;

public final class PageActionHelpers {
    public static int getPageStatus(PageActions pageActions) {
        return pageActions.getStatus();
    }

    public static void navigateBack(PageActions pageActions, int i) {
        pageActions.goBack();
    }
}
