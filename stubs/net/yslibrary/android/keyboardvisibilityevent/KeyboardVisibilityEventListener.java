/*
 * Stand-in for the keyboard-visibility library's listener (net.yslibrary.android.keyboardvisibilityevent), which no
 * registry serves: told when the soft keyboard opens or closes.
 */
package net.yslibrary.android.keyboardvisibilityevent;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
