package app.view

import android.app.Activity
import android.view.View
import android.view.Window

/**
 * Activity 内容View帮助类。
 */
object ContentViewHelper {

    /** 获取 @param activity 的内容View */
    @JvmStatic
    fun getContentView(activity: Activity): View? {
        return findContentView(activity.window)
    }

    /** 寻找 @param window 的内容View */
    @JvmStatic
    fun findContentView(window: Window): View? {
        return window.decorView.findViewById(android.R.id.content)
    }

    /** 获取 @param activity 内容区域的宽度 */
    @JvmStatic
    fun getContentWidth(activity: Activity): Int {
        // Returns 0 when no content view is found, and also before layout, while the view's width
        // is still 0.
        return getContentView(activity)?.width ?: 0
    }

    /** 获取 @param activity 内容区域的高度 */
    @JvmStatic
    fun getContentHeight(activity: Activity): Int {
        return getContentView(activity)?.height ?: 0
    }
}
