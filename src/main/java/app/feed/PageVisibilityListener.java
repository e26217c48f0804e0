/*
 * Callback contract for reporting a page's visibility change by position and supplying its page
 * name.
 */
package app.feed;

public interface PageVisibilityListener {
    void onPageVisibilityChanged(int position, boolean isOnline);
    String getPageName();
}
