/*
 * Declares one method that reports an item's position as an int.
 */
package app.editor.track;

public interface ItemPositionProvider {
    int getItemPosition();
}
