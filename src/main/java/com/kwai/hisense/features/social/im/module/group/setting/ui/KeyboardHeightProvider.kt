/*
 * Measures the soft keyboard's height by placing an invisible, zero-width, full-height popup over
 * the activity and checking how much of the screen its visible frame loses. The popup's window
 * resizes with the input method, so each global layout of its content layout runs
 * updateKeyboardHeight. That passes the height, a shown flag and an orientation flag to the
 * listener. The popup is shown from a post to the parent view and dismissed when the activity's
 * lifecycle reaches ON_DESTROY.
 */
package com.kwai.hisense.features.social.im.module.group.setting.ui

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.robust.PatchProxy

class KeyboardHeightProvider(
    activity: FragmentActivity,
    parentView: View,
    listener: KeyboardHeightListener?,
    fullScreen: Boolean
) : PopupWindow(activity) {

    private companion object {

        fun updateKeyboardHeight(
            activity: FragmentActivity,
            linLayout: LinearLayout,
            fullScreen: Boolean,
            listener: KeyboardHeightListener?
        ) {
            // When PatchProxy reports that it handled the call, the measurement below is skipped.
            if (PatchProxy.isSupport2(KeyboardHeightProvider::class.java, "1") &&
                    PatchProxy.applyVoidFourRefsWithListener(activity, linLayout, fullScreen, listener,
                            null, KeyboardHeightProvider::class.java, "1")) {
                return
            }
            val displayMetrics = DisplayMetrics()

            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val rect = Rect()
            linLayout.getWindowVisibleDisplayFrame(rect)
            // Height is the display height minus the visible frame height, e.g. a 2000 px display
            // with a 1100 px visible frame gives 900.
            var keyboardHeight: Int = displayMetrics.heightPixels - (rect.bottom - rect.top)
            val resourcesId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            // The status bar is subtracted only when not full screen and the system dimen exists;
            // with the keyboard hidden, a 1940 px frame on a 2000 px display leaves 60, which a 60
            // px status bar cancels to 0.
            if (resourcesId > 0) {
                if (!fullScreen) {
                    val statusBarHeight = activity.resources.getDimensionPixelSize(resourcesId)
                    keyboardHeight -= statusBarHeight
                }
            }
            // Any residue under 100 px is reported as 0, which also makes keyboardShown false.
            if (keyboardHeight < 100) {
                keyboardHeight = 0
            }
            // Orientation is judged only from the display metrics' width against their height.
            val isLandscape = displayMetrics.widthPixels > displayMetrics.heightPixels
            // The listener is called on every layout pass, even when the height has not changed.
            if (listener != null) {
                listener.onKeyboardHeightChanged(keyboardHeight, keyboardHeight > 0, isLandscape)
            }
            PatchProxy.onMethodExit(KeyboardHeightProvider::class.java, "1")
        }

        fun showPopup(provider: KeyboardHeightProvider, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(provider, view,
                    null, KeyboardHeightProvider::class.java, "2")) {
                return
            }
            provider.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
            PatchProxy.onMethodExit(KeyboardHeightProvider::class.java, "2")
        }
    }

    init {
        val linearLayout = LinearLayout(activity)
        linearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        // Each layout of the popup content, including the resize caused by the keyboard,
        // recomputes the height.
        linearLayout.viewTreeObserver.addOnGlobalLayoutListener {
            updateKeyboardHeight(activity, linearLayout, fullScreen, listener)
        }

        contentView = linearLayout
        // ADJUST_RESIZE makes the popup window shrink when the keyboard opens, and that shrink is
        // what the visible frame measures; INPUT_METHOD_NEEDED lets the popup work with the input
        // method.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width gives the popup no visible area, while full height lets it follow the
        // screen's height.
        setWidth(0)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundDrawable(ColorDrawable(0))

        // Posted so that showAtLocation runs once parentView is attached and has a window token.
        parentView.post {
            showPopup(this, parentView)
        }
        // Dismissing on ON_DESTROY keeps the popup from outliving the activity's window.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                dismiss()
            }
        })
    }

    /**
     * Receives the height in pixels (0 when hidden), whether it is above 0, and whether the
     * display is wider than tall.
     */
    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int, keyboardShown: Boolean, isLandscape: Boolean)
    }
}
