/*
 * Detects the soft keyboard by attaching a zero-width, full-height transparent popup that resizes
 * with the input method. It then compares the popup's visible frame with the lowest bottom seen so
 * far. Each global layout restarts a 50 ms debounce. When the check fires, a rise of more than a
 * quarter of the screen's long side reports onOpen with that height, and a later return reports
 * onClose once. Call dismissPopup to cancel the pending check and remove the popup.
 */
package com.kwai.hisense.features.social.im.ui

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import display.ScreenUtils

@RequiresApi(Build.VERSION_CODES.M)
class KeyboardVisibilityPopup(
    private val activity: FragmentActivity,
    listener: KeyboardListener
) : PopupWindow(), ViewTreeObserver.OnGlobalLayoutListener {
    companion object {

        const val LAYOUT_DELAY_MS = 50L
    }

    private val visibleFrame = Rect()

    private var keyboardVisible = false

    /**
     * Only grows, so it must first be captured while the keyboard is closed. For example, with a
     * bottom of 2000 and a long side of 2400, a frame bottom below 1400 counts as open.
     */
    private var maxBottom = 0

    private val handler = Handler(Looper.getMainLooper())

    private val layoutChecker = Runnable {
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        if (visibleFrame.bottom > maxBottom) {
            maxBottom = visibleFrame.bottom
        }
        // 可见区域底部比记录的最大值上移超过屏幕长边的 1/4 时，视为键盘弹出
        val keyboardHeight = maxBottom - visibleFrame.bottom
        val keyboardOpened = keyboardHeight > ScreenUtils.getScreenLongSide() / 4
        if (keyboardOpened) {
            keyboardVisible = true
            // Called on every qualifying check, not only on the change, so the same height may be
            // reported repeatedly.
            listener.onOpen(keyboardHeight)
        } else if (keyboardVisible && !keyboardOpened) {
            keyboardVisible = false
            listener.onClose()
        }
    }

    private fun showPopup() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    init {
        contentView = View(activity)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        setBackgroundDrawable(ColorDrawable(0))
        // Posted so the popup is shown once the decor view can host it, and skipped if the
        // activity is finishing or destroyed.
        activity.window.decorView.post { showPopup() }
    }

    override fun onGlobalLayout() {
        handler.removeCallbacks(layoutChecker)
        handler.postDelayed(layoutChecker, LAYOUT_DELAY_MS)
    }

    fun dismissPopup() {
        handler.removeCallbacks(layoutChecker)
        dismiss()
    }
}
