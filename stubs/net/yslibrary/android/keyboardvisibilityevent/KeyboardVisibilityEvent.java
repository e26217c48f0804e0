/*
 * Stand-in for the keyboard-visibility library (net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent),
 * which no registry serves. It watches the activity's content view: the keyboard counts as open while the window's
 * visible frame leaves more than 15 % of the root view's height uncovered, and the listener hears each change.
 */
package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public final class KeyboardVisibilityEvent {
    private static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;

    private KeyboardVisibilityEvent() {
    }

    public static void setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        View root = activity.findViewById(android.R.id.content);
        boolean[] open = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            boolean nowOpen = isKeyboardVisible(root);
            if (nowOpen != open[0]) {
                open[0] = nowOpen;
                listener.onVisibilityChanged(nowOpen);
            }
        });
    }

    private static boolean isKeyboardVisible(View root) {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int height = root.getRootView().getHeight();
        return height > 0 && height - frame.bottom > height * KEYBOARD_MIN_HEIGHT_RATIO;
    }
}
