package swipeback

/**
 * A screen that can be left with the swipe-back gesture.
 */
interface SwipeBackHost
