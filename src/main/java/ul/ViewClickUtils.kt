package ul

import android.view.View
import app.util6.ClickThrottle

/**
 * Click helpers for views: setClickListener runs the block on each tap of the view;
 * setThrottleClickListener drops a tap that ClickThrottle finds too soon after the last one.
 */
object ViewClickUtils {
    @JvmStatic
    fun setClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }

    @JvmStatic
    fun setThrottleClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { if (!ClickThrottle.isFastClick()) onClick(it) }
    }
}
