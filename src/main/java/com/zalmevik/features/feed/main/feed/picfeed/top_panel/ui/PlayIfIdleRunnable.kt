/*
 * When run, starts the fragment's match animation only if isAnimRunning reports it idle, so a run
 * never calls startAnim on a running animation.
 */
package com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui

class PlayIfIdleRunnable(val fragment: TopPanelFragment) : Runnable {
    override fun run() {
        if (!fragment.peekLottieMatch().isAnimRunning()) {
            fragment.peekLottieMatch().startAnim()
        }
    }
}
