// Stand-in for the Kwai popup library's Popup (outside code, not served): a popup shown inside its
// activity's window. show() puts a full-screen frame with the builder's background over the content
// and the builder's layout in its middle; a tap on the frame or the back key cancels it when the
// popup allows; dismiss()/discard() take it down. One popup of a type at a time where the builder
// says so (Excluded.SAME_TYPE). No own window, queue or priority.
package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.id.DIALOG_FT;
import com.kwai.library.widget.popup.common.id.DIALOG_TYPE;

import java.util.ArrayList;
import java.util.List;

public abstract class Popup {

    /** Popups showing now, in the order they were shown (main thread only). */
    private static final List<Popup> SHOWING = new ArrayList<>();

    public final Builder builder;
    /** The popup's own view, inflated from the builder's layout on show. */
    public View rootView;
    /** The full-screen frame that holds rootView over the activity's content. */
    public View decorView;

    private boolean showing;
    private boolean touchCancelable;
    @Nullable
    private PopupInterface.OnVisibilityListener visibilityListener;

    protected Popup(@NonNull Builder builder) {
        this.builder = builder;
        this.touchCancelable = builder.canceledOnTouchOutside;
    }

    public Activity getActivity() {
        return builder.activity;
    }

    @Nullable
    public View getPopupView() {
        return rootView;
    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public boolean isShowing() {
        return showing;
    }

    public void setTouchCancelable(boolean touchCancelable) {
        this.touchCancelable = touchCancelable;
    }

    /** Whether the back key takes the popup down. */
    public boolean isBackPressDismissible() {
        return builder.cancelable;
    }

    /** The views are in place: subclasses bind them here. */
    protected void onPopupCreated(@Nullable Bundle savedInstanceState) {
    }

    /** The popup is being taken down. */
    protected void onPopupDismiss() {
    }

    public void show(@Nullable PopupInterface.OnVisibilityListener listener) {
        Activity activity = builder.activity;
        if (showing || activity.isFinishing()) {
            return;
        }
        if (builder.excludedType == PopupInterface.Excluded.SAME_TYPE) {
            for (Popup other : SHOWING) {
                if (other.getActivity() == activity && TextUtils.equals(other.builder.popupType, builder.popupType)) {
                    return;
                }
            }
        }
        if (builder.layoutRes == 0) {
            throw new IllegalStateException("popup has no layout");
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackground(builder.backgroundDrawable);
        frame.setClickable(true);
        frame.setOnClickListener(v -> {
            if (builder.cancelable && touchCancelable) {
                discard(DISMISS_TOUCH_OUTSIDE);
            }
        });
        frame.setFocusableInTouchMode(true);
        frame.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            if (isBackPressDismissible()) {
                discard(DISMISS_BACK);
            }
            return true;
        });
        View content = LayoutInflater.from(activity).inflate(builder.layoutRes, frame, false);
        // Taps on the popup itself don't reach the frame.
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = Gravity.CENTER;
        frame.addView(content, params);
        rootView = content;
        decorView = frame;
        host.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.requestFocus();
        showing = true;
        SHOWING.add(this);
        visibilityListener = listener;
        onPopupCreated(null);
        if (builder.applyCountText != null) {
            builder.applyCountText.onStartAnimator(content, null);
        }
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public void dismiss() {
        dismiss(DISMISS_CODE);
    }

    /** Takes the popup down; dismissType says why and is handed to the visibility listener. */
    public void dismiss(int dismissType) {
        if (!showing) {
            return;
        }
        showing = false;
        SHOWING.remove(this);
        onPopupDismiss();
        final View frame = decorView;
        Runnable remove = () -> {
            ViewParent parent = frame.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(frame);
            }
        };
        if (builder.joinLeftText != null && rootView != null) {
            builder.joinLeftText.onStartAnimator(rootView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    remove.run();
                }
            });
        } else {
            remove.run();
        }
        PopupInterface.OnVisibilityListener listener = visibilityListener;
        visibilityListener = null;
        if (listener != null) {
            listener.onDismiss(this, dismissType);
        }
    }

    /** Takes the popup down as cancelled (a cancel button, a tap outside, the back key). */
    public void discard(int dismissType) {
        dismiss(dismissType);
    }

    /** dismiss() from code. */
    public static final int DISMISS_CODE = 0;
    public static final int DISMISS_TOUCH_OUTSIDE = 1;
    public static final int DISMISS_BACK = 2;

    public abstract static class Builder {
        @NonNull
        public final Activity activity;
        @Nullable
        public DIALOG_FT dialogFt;
        @Nullable
        public DIALOG_TYPE dialogType;
        /** Who shows the popup (a tag for logs). */
        @Nullable
        public String bizTag;
        public String popupType = "";
        public PopupInterface.Excluded excludedType = PopupInterface.Excluded.NOT_AGAINST;
        @Nullable
        public Drawable backgroundDrawable;
        /** The show animation, run on the popup's view (the name the dialog sets it under). */
        @Nullable
        public PopupInterface.OnAnimatorCallback applyCountText;
        /** The hide animation; the popup leaves once it ends. */
        @Nullable
        public PopupInterface.OnAnimatorCallback joinLeftText;
        @LayoutRes
        public int layoutRes;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder(@NonNull Activity activity, DIALOG_FT dialogFt, DIALOG_TYPE dialogType, String bizTag) {
            this(activity);
            this.dialogFt = dialogFt;
            this.dialogType = dialogType;
            this.bizTag = bizTag;
        }

        public abstract Popup create();

        /** Popups show inside their activity's window here, never in one of their own. */
        public boolean hasOwnWindow() {
            return false;
        }

        @SuppressWarnings("unchecked")
        public <T extends Builder> T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public <T extends Popup> T show(@Nullable PopupInterface.OnVisibilityListener listener) {
            Popup popup = create();
            popup.show(listener);
            return (T) popup;
        }
    }
}
