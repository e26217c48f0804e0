/*
 * Observer for page show, hide and destroy, registered through Page2.addPageLifecycleListener.
 */
package app.page;

public interface PageLifecycle {
    void onPageShow();

    void onPageHide();

    void onPageDestroy();
}
