// Stand-in for the Kwai popup library's keyboard watcher (outside code, not served): tells a listener
// when the soft keyboard shows or hides over a view's window, from the view's visible frame.
package com.kwai.library.widget.popup.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public final class KeyboardVisibilityUtils {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    /** A keyboard covers at least this share of the window's height. */
    private static final float MIN_KEYBOARD_SHARE = 0.15f;

    private static final Map<OnKeyboardVisibilityListener, Registration> REGISTRATIONS = new WeakHashMap<>();

    private KeyboardVisibilityUtils() {
    }

    public static void registerListener(@NonNull View view, @NonNull OnKeyboardVisibilityListener listener) {
        unregister(listener);
        Registration registration = new Registration(view, listener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(registration);
        REGISTRATIONS.put(listener, registration);
    }

    public static void unregisterListener(@Nullable Window window, @Nullable OnKeyboardVisibilityListener listener) {
        if (listener != null) {
            unregister(listener);
        }
    }

    private static void unregister(OnKeyboardVisibilityListener listener) {
        Registration old = REGISTRATIONS.remove(listener);
        if (old != null) {
            old.view.getViewTreeObserver().removeOnGlobalLayoutListener(old);
        }
    }

    private static final class Registration implements ViewTreeObserver.OnGlobalLayoutListener {
        final View view;
        final OnKeyboardVisibilityListener listener;
        int keyboardHeight;

        Registration(View view, OnKeyboardVisibilityListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            view.getWindowVisibleDisplayFrame(visible);
            int total = view.getRootView().getHeight();
            int covered = total - visible.bottom;
            boolean shown = total > 0 && covered > total * MIN_KEYBOARD_SHARE;
            if (shown && covered != keyboardHeight) {
                keyboardHeight = covered;
                listener.onKeyboardShow(covered);
            } else if (!shown && keyboardHeight != 0) {
                int height = keyboardHeight;
                keyboardHeight = 0;
                listener.onKeyboardHide(height);
            }
        }
    }
}
