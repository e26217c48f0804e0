package service

import android.view.KeyEvent
import com.zalmevik.framework.page.ui.base.activity.BaseActivity

/**
 * What the base screens tell the app-wide screen service (CallbackServiceHolder): the page shown,
 * the source-app back button to show or drop, the player to pause, a volume key pressed.
 */
interface ActivityEventListener {
    fun showOverlay(
        activity: BaseActivity,
        alwaysShow: Boolean,
        fromKuaishouText: String,
        fromOtherAppText: String,
        btnImage: String
    )

    fun onActivityDestroyed(activity: BaseActivity)

    fun pausePlayback()

    fun reportKeyEvent(event: KeyEvent)

    fun setTrackSource(source: String?)
}
