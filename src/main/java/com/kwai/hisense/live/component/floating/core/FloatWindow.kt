/*
 * Keeps one floating preview view shown inside the current activity's content view, and keeps its
 * position in step with a configured gravity, offset and vertical borders. createContainer must
 * run first: it builds the LayoutParams that hold the x/y coordinates and inflates the configured
 * layout into a ParentFrameLayout. show then adds that container to the activity's content view
 * and installs touch and layout listeners. Touches go to DragHelper with the same params, and each
 * layout pass repositions the view. detach takes the container out again and clears both
 * listeners, and showPreview refreshes the cover image and the playing indicator.
 */
package com.kwai.hisense.live.component.floating.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ktv.floating.RoomFloatManager
import app.util6.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.live.component.floating.data.FloatConfig
import com.kwai.hisense.live.component.floating.interfaces.OnFloatTouchListener
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * Function:悬浮窗实例
 */
class FloatWindow(var config: FloatConfig) {

    var container: ParentFrameLayout? = null
        private set
    /**
     * Must be set by createContainer before show, positionView or a drag touch reads it, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var params: WindowManager.LayoutParams
    private val dragHelper = DragHelper(config)

    private var measuredWidth: Int = -1
    private var measuredHeight: Int = -1

    companion object {
        private fun attachIfResumed(activity: Activity, floatWindow: FloatWindow) {
            // An activity that is not a BaseActivity never counts as resumed here, so a deferred
            // attach is dropped for it.
            if (activity.isFinishing || (activity as? BaseActivity)?.mResumed != true) {
                return
            }
            floatWindow.prepare()
            floatWindow.attachToWindow(activity)
        }

        private fun removeViewIfSameActivity(activity: Activity, floatWindow: FloatWindow, group: ViewGroup) {
            // The container is built on the application context, so the activity is matched
            // through the context of the container's parent view group.
            val container = floatWindow.container?.parent as? ViewGroup
            if (activity == container?.context) {
                group.removeView(floatWindow.container)
            }
        }

        private fun bindPreviewImage(coverUrl: String?, view: View, isPlaying: Boolean) {
            val imageView = view.findViewById<KwaiImageView>(R.id.image_ktv_floating_room_preview)
            // The tag caches the last bound URL so repeated calls with an unchanged cover skip
            // reloading. On the first call a null URL equals the empty tag and nothing is bound.
            if (coverUrl != imageView.tag) {
                imageView.bindUrl(coverUrl)
                imageView.tag = coverUrl
            }

            val imageViewPlaying = view.findViewById<KwaiLottieAnimationView>(R.id.image_music_playing)

            if (isPlaying) {
                imageViewPlaying.visibility = View.VISIBLE
            } else {
                imageViewPlaying.visibility = View.GONE
            }
        }
    }

    fun prepare() {}

    /**
     * The result is whatever the chosen branch yields, or Unit when an exception is caught, so
     * callers get nothing useful back.
     */
    fun show(activity: Activity): Any? = try {
        container?.show()
        // The token comes from RoomFloatManager.currentActivity, not from the activity argument.
        // With no token yet, attaching is posted through the argument's content view so it runs
        // later and only if that activity is still resumed.
        if (getWindowToken() == null) {
            val decorView = activity.window?.findViewById<View>(android.R.id.content)
            decorView?.post {
                attachIfResumed(activity, this)
            }
        } else {
            prepare()
            attachToWindow(activity)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    private fun attachToWindow(activity: Activity) {
        // Already having a parent means already attached; adding again would make addView throw.
        if (container?.parent != null) {
            return
        }
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Only the activity's content view is given the container, so it moves with that window,
        // and the WindowManager is only handed to the listeners below.
        val decorView = activity.window?.findViewById<View>(android.R.id.content)
        (decorView as? ViewGroup)?.addView(container)
        container?.setTouchListener(object : OnFloatTouchListener {
            override fun onTouch(event: MotionEvent) {
                // The non-null assertion holds because detach clears this listener along with the
                // container's removal.
                dragHelper.drag(container!!, event, windowManager, params)
            }
        })
        container?.setLayoutListener(object : ParentFrameLayout.OnLayoutListener {
            override fun onLayout() {
                // Every layout pass repositions, so gravity and borders are applied again after
                // any size change.
                positionView(container, windowManager)
                measuredWidth = container?.measuredWidth ?: -1
                measuredHeight = container?.measuredHeight ?: -1
            }
        })
    }

    fun createContainer(): FloatWindow {
        params = WindowManager.LayoutParams()
        // In the code here, these params carry only the x/y read by positionView and the values
        // handed to DragHelper, since the container goes into a view group.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.START or Gravity.TOP
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        container = ParentFrameLayout(AppContextHolder.getContext(), config)
        container?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // layoutId must be set; a null throws here, and createContainer has no catch.
        config.layoutView =
            LayoutInflater.from(AppContextHolder.getContext()).inflate(config.layoutId!!, container, true)
        config.invokeView?.onViewClick(config.layoutView)
        return this
    }

    fun getActivity(): Activity? {
        val activity = RoomFloatManager.currentActivity
        if (activity == null || activity.isFinishing) {
            return null
        }
        return activity
    }

    fun getWindowToken(): IBinder? {
        // Null when there is no current activity, it is finishing, or its decor view is not yet
        // attached to a window.
        return getActivity()?.window?.decorView?.windowToken
    }

    fun detach(activity: Activity, isCurrentActivityFinishing: Boolean) {
        try {
            container?.let { container ->
                val windowManager = container.parent
                if (windowManager != null) {
                    val group = windowManager as ViewGroup
                    // When the activity is finishing, removal is posted and then done only if the
                    // parent still belongs to that activity, so a container already moved to
                    // another activity stays put.
                    if (isCurrentActivityFinishing) {
                        container.post {
                            removeViewIfSameActivity(activity, this, group)
                        }
                    } else {
                        group.removeView(container)
                    }
                }
            }
            // Listeners are cleared at once, even when the removal itself is deferred.
            container?.setTouchListener(null)
            container?.setLayoutListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun positionView(view: View?, manager: WindowManager) {
        if (view == null) {
            return
        }

        val defaultDisplay = manager.defaultDisplay
        val screenWidth = Rect()
        // Only the rect's right edge is used, as the screen width for horizontal placement.
        defaultDisplay.getRectSize(screenWidth)

        var locationOnScrren = IntArray(2)
        view.getLocationOnScreen(locationOnScrren)

        // The on-screen top is compared with the last params.y: when the view sits lower, the
        // difference is the parent's offset on screen and is taken off the screen's long side,
        // otherwise height is the whole long side.
        val screenHeight = if (locationOnScrren[1] > params.y) locationOnScrren[1] - params.y else 0
        // Example: long side 2340 and view top 300 with params.y 0 gives height 2040, so BOTTOM
        // puts y at 2040 minus the view height.
        val height = ScreenUtils.getScreenLongSide() - screenHeight

        // Cases with no x assignment keep the x left from the last pass or a drag, plus the offset
        // below. Example: width 1080 and view width 200 give CENTER x = 880 shr 1 = 440.
        when (config.gravity) {
            Gravity.CENTER_HORIZONTAL,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL -> {
                // 水平方向居中
                params.x = (screenWidth.right - view.width) shr 1
            }
            Gravity.START or Gravity.TOP -> {
                // 啥都不需要做
            }
            Gravity.END, Gravity.RIGHT,
            Gravity.END or Gravity.TOP,
            Gravity.RIGHT or Gravity.TOP -> {
                // 靠右
                params.x = screenWidth.right - view.width
            }
            Gravity.CENTER_VERTICAL -> {
                // 垂直方向居中
                params.y = (height - view.height) shr 1
            }
            Gravity.START or Gravity.CENTER_VERTICAL -> {
                // 垂直方向居中
                params.y = (height - view.height) shr 1
            }
            Gravity.CENTER -> {
                // 水平方向居中
                params.x = (screenWidth.right - view.width) shr 1
                // 垂直方向居中
                params.y = (height - view.height) shr 1
            }
            Gravity.LEFT or Gravity.CENTER_VERTICAL -> {
                // 靠左
                // 垂直方向居中
                params.y = (height - view.height) shr 1
            }
            Gravity.FILL_VERTICAL,
            Gravity.START, Gravity.LEFT -> {
            }
            Gravity.END or Gravity.CENTER_VERTICAL,
            Gravity.RIGHT or Gravity.CENTER_VERTICAL -> {
                // 靠右
                params.x = screenWidth.right - view.width
                // 垂直方向居中
                params.y = (height - view.height) shr 1
            }
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL -> {
                // 水平方向居中
                params.x = (screenWidth.right - view.width) shr 1
                // 依附于底部
                params.y = height - view.height
            }
            Gravity.BOTTOM,
            Gravity.LEFT or Gravity.BOTTOM,
            Gravity.START or Gravity.BOTTOM -> {
                // 依附于底部
                params.y = height - view.height
            }
            Gravity.END or Gravity.BOTTOM,
            Gravity.RIGHT or Gravity.BOTTOM -> {
                // 依附于底部
                params.y = height - view.height
                // 靠右
                params.x = screenWidth.right - view.width
            }
            else -> {
            }
        }

        // 加上额外偏移的距离
        params.x += config.offsetPair.first
        // Offsets are added once and then reset to (0, 0) below, so later layout passes do not
        // stack them.
        params.y += config.offsetPair.second

        // Bottom is checked last, so if topBorder exceeds bottomBorder, y ends at bottomBorder.
        if (params.y < config.topBorder) {
            params.y = config.topBorder
        }
        if (params.y > config.bottomBorder) {
            params.y = config.bottomBorder
        }

        // 将额外偏移距离重置为 0
        config.offsetPair = Pair(0, 0)
        // Setting view.x and view.y moves the container within the content view to the computed
        // params position.
        view.x = params.x.toFloat()
        view.y = params.y.toFloat()
    }

    fun showPreview(activity: Activity, coverUrl: String?, isPlaying: Boolean): Any? = try {
        // Before createContainer has inflated a layout this does nothing. Posting defers binding
        // until the view's queued work runs.
        config.layoutView?.let { layoutView ->
            layoutView.post {
                bindPreviewImage(coverUrl, layoutView, isPlaying)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
