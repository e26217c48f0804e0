/*
 * Declares only a callback for a keyboard being shown, with its height, or hidden.
 */
package com.velbeno.utility;

public class KeyboardHelperForFullScreen {

    public static interface KeyboardWorkaroundListener {
        void onKeyboardShow(int keyboardHeight);
        void onKeyboardHide();
    }
}
