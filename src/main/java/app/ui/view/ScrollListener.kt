package app.ui.view

/**
 * Scroll listener; all default callbacks are inherited from [ScrollCallbacks].
 */
interface ScrollListener : ScrollCallbacks
