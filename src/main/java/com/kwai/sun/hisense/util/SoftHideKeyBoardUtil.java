/*
 * Resizes a content view while the soft keyboard is shown. Each instance registers a global layout
 * listener on its view and records the view's height at the first layout. On every later layout
 * where the window's visible frame height has changed, it compares that height with the root view
 * height. A gap above a quarter of the root counts as the keyboard showing: the view's layout
 * height shrinks to the visible height and the listener is notified. Otherwise the original height
 * is restored. The observer's listener holds the instance, so it lives as long as that
 * registration.
 */
package com.kwai.sun.hisense.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

@SuppressWarnings("FieldCanBeLocal")
public class SoftHideKeyBoardUtil {
    private int extraOffset;
    private ViewGroup.LayoutParams contentLayoutParams;
    private View contentView;
    private int originalHeight;
    private int lastVisibleHeight;
    private boolean firstLayout = true;

    private OnKeyboardListener keyboardListener;

    /**
     * Binds to the first child of android.R.id.content; the instance is not returned, so this path
     * cannot attach a keyboard listener.
     */
    public static void bindActivity(@NonNull Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    public static SoftHideKeyBoardUtil bindView(@NonNull View activity) {
        return new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(@NonNull Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustLayoutForKeyboard();
            }
        });
        // Read after registration; the listener only uses these params on a later layout pass, so
        // the view must already have layout params by then.
        contentLayoutParams = contentView.getLayoutParams();
    }

    /**
     * Same setup as the Activity constructor, applied to the given view directly.
     */
    private SoftHideKeyBoardUtil(@NonNull View content){
        contentView = content;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustLayoutForKeyboard();
            }
        });
        contentLayoutParams = contentView.getLayoutParams();
    }

    /**
     * Example: root 2000 and visible 1200 give a keyboard height of 800, above 500, so the height
     * becomes 1200 plus extraOffset, which is 0 unless set. Visible 1950 gives 50, so
     * originalHeight returns. lastVisibleHeight starts at 0, so the first layout always adjusts.
     * requestLayout triggers another global layout, and the unchanged visible height then stops
     * the repeat.
     */
    private void adjustLayoutForKeyboard() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int height = contentView.getRootView().getHeight();
            // visibleHeight is the same as height when keyboard dismisses
            int keyboardHeight = height - visibleHeight;
            if (keyboardHeight > height / 4) {
                // Keyboard shows
                if (keyboardListener != null) {
                    keyboardListener.onShow();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = height - keyboardHeight + extraOffset;
                } else {
                    // adjustResize
                    contentLayoutParams.height = height - keyboardHeight;
                }
            } else {
                // Keyboard hides
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        // The window visible display frame excludes areas covered by system windows such as the
        // keyboard, so its height shrinks while the keyboard is up.
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * Only showing is reported; when the keyboard hides, no callback fires.
     */
    public interface OnKeyboardListener {
        void onShow();
    }

}
