package attachment

import android.view.MotionEvent

/**
 * <P>services the views that want customized dispatch touch events.</P>
 */
interface TouchDispatchable {

    /** dispatch touch event */
    fun dispatchTouchEvent(ev: MotionEvent): Boolean

    /** if the views want to intercept the touch event that come from the ancestor. */
    fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean)
}
