/*
 * Exposes three boolean focus flags for listeners and providers to read.
 */
package ui.focus;

public interface FocusState {

    boolean isFocused();

    boolean getHasFocus();

    boolean isCaptured();
}
