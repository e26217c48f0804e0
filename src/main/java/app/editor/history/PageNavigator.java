/*
 * Callback contract for opening a screen identified by its class.
 */
package app.editor.history;

public interface PageNavigator {
    void openPage(Class<?> page);
}
