// Stand-in for the Kwai popup library's PopupInterface (outside code, not served): the types a popup's
// callers hand in: which other popups exclude it, the show/dismiss callbacks and the show/hide animations.
package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PopupInterface {

    /** Which popups already showing keep a new one from showing. */
    enum Excluded {
        /** Nothing keeps it from showing. */
        NOT_AGAINST,
        /** A popup of the same popupType already showing on the activity keeps it from showing. */
        SAME_TYPE
    }

    interface OnVisibilityListener {
        void onShow(@NonNull Popup popup);

        default void onDismiss(@NonNull Popup popup, int dismissType) {
        }
    }

    /** Runs a popup's show or hide animation on its view; the listener is told when it ends. */
    interface OnAnimatorCallback {
        void onStartAnimator(@NonNull View view, @Nullable Animator.AnimatorListener listener);
    }

    /** A listener that does nothing on show or dismiss. */
    OnVisibilityListener DEFAULT_LISTENER = popup -> {
    };
}
