/*
 * Debug home tab page that reports a tab-show event, a JSON map holding tabName, when its root
 * view is on screen. onViewCreated registers a scroll observer through onVisibleCallback, and
 * onResume also reports if the view is already on screen. The last seen visibility is kept in view
 * tags, so scrolling reports only off-to-on changes.
 */
package com.kuaishou.krn.debug.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.report
import com.kwai.sun.hisense.R

@Keep
class KdsDebugHomeFragment : KdsDebugPageFragment(R.layout.layout_kds_debug_home) {

    /**
     * True only when ViewCompat.isAttachedToWindow(view) holds, the view is VISIBLE and part of it is unclipped.
     */
    fun isInScreen(view: View): Boolean = ViewCompat.isAttachedToWindow(view) && view.isVisible && view.getLocalVisibleRect(Rect())


    override fun onResume() {
        super.onResume()
        // view is null before the view exists or after it is destroyed, and then nothing is
        // reported.
        view?.also { if (isInScreen(it)) reportTabShowEvent() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onVisibleCallback(view) {
            reportTabShowEvent()
        }
    }

    /**
     * Installs the scroll observer at most once per view, guarded by a tag. callback then runs
     * each time scrolling brings the view onto the screen.
     */
    fun onVisibleCallback(view: View, callback: () -> Unit) {
        // Tag 112828121 marks a view whose visibility is already being observed
        if ((view.getTag(112828121) as? Boolean) == true) return

        // Tag under this key holds the last seen on-screen state
        val visibilityKey = -208931566

        // Traces: with no tag and the view on screen, it calls back and stores true. With no tag
        // and the view off screen, it stores nothing. A stored true with the view now off screen
        // stores false silently. A stored false with the view now on screen calls back and stores
        // true.
        fun checkVisibility() {
            (view.getTag(visibilityKey) as? Boolean).let {
                if (it == null) {
                    if (isInScreen(view)) {
                        callback()
                        view.setTag(visibilityKey, true)
                    }
                } else if (it != isInScreen(view)) {
                    if (isInScreen(view)) {
                        callback()
                    }
                    view.setTag(visibilityKey, isInScreen(view))
                }
            }
        }

        val scrollListener = ScrollChangedListener(::checkVisibility)
        view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // AttachStateListener removes this scroll listener after the view detaches.
        view.addOnAttachStateChangeListener(AttachStateListener(view, scrollListener))
        view.setTag(112828121, true)
    }

    override fun registerPageName() = getString(R.string.krn_outside_debug_tool)

    fun reportTabShowEvent() {
        val data = HashMap<String, String>()
        data["tabName"] = getString(R.string.krn_outside_debug_tool)
        report(KrnManager.get().commonParams.gson.toJson(data))
    }

}
