/*
 * Declares one method that reports a horizontal scroll offset as an int.
 */
package app.editor.track;

public interface ScrollOffsetProvider {
    int getScrollX();
}
