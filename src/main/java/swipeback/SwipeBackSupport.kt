package swipeback

/**
 * A screen whose swipe-back gesture can be turned on and off.
 */
interface SwipeBackSupport {
    fun setSwipeBackEnabled(isEnable: Boolean)

    fun getSwipeBackEnabled(): Boolean
}
