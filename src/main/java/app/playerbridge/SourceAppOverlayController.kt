/*
 * Attaches one KuaishouButtonManager overlay per activity to its decor view and detaches it when
 * that activity is destroyed. The overlays map is keyed by activity hashCode and is the only
 * state, shared by showOverlay and onActivityDestroyed. The other callbacks delegate: pausing goes
 * to the VideoPlayer service, page tracking to AppFeatureApi, and volume keys to VolumeController.
 */
package app.playerbridge

import android.view.KeyEvent
import android.widget.FrameLayout
import app.audio.soundcard.VolumeController
import app.backbutton.BackButtonManager
import service.ActivityEventListener
import app.ktv.IxreNixView
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.ui.common.kuaishou.KuaishouButtonManager
import com.kwai.sun.hisense.ui.main.MainActivity

class SourceAppOverlayController : ActivityEventListener {
    /**
     * Exposed as a plain public field to Java callers. An activity whose hashCode already has a
     * key gets no new overlay.
     */
    @JvmField
    val overlays: HashMap<Int, KuaishouButtonManager> = hashMapOf()

    override fun showOverlay(
        activity: BaseActivity,
        alwaysShow: Boolean,
        fromKuaishouText: String,
        fromOtherAppText: String,
        btnImage: String
    ) {
        val activitySource = BackButtonManager.getInstance().getFromSource(activity)
        // If the back-button source is empty, fromKuaishouText is used instead. Source "" with
        // text "X" gives "X".
        val finalSource = activitySource.ifEmpty { fromKuaishouText }
        // With alwaysShow false, an empty fromOtherAppText and an empty finalSource, the method
        // returns with no overlay.
        if (!alwaysShow && fromOtherAppText.isEmpty() && finalSource.isEmpty()) return
        // Calling this again for the same activity does nothing.
        if (overlays.containsKey(activity.hashCode())) return
        val manager = KuaishouButtonManager()
        // If the decor view is not a FrameLayout, the cast throws before anything is stored.
        val root = activity.window.decorView as FrameLayout
        manager.attach(activity, root, finalSource, fromOtherAppText, btnImage)
        // Storing the manager is what lets onActivityDestroyed find and detach it.
        overlays[activity.hashCode()] = manager
    }

    override fun onActivityDestroyed(activity: BaseActivity) {
        // An activity with no overlay is ignored; otherwise the overlay is detached before its
        // entry is removed.
        if (overlays.containsKey(activity.hashCode())) {
            overlays[activity.hashCode()]?.detach(activity)
            overlays.remove(activity.hashCode())
        }
    }

    override fun pausePlayback() {
        // Through FeedPlayerService's registration, this pauses the current foreground session.
        ServiceLocator.getService(VideoPlayer::class.java).pause()
    }

    override fun reportKeyEvent(event: KeyEvent) {
        if (HisenseActivityManager.getTopActivity() is MainActivity) {
            (HisenseActivityManager.getTopActivity() as MainActivity).getCurrentFragmentIndex()
        }
        // With no top activity, an empty class name is reported.
        val top = HisenseActivityManager.getTopActivity()
        VolumeController.onVolumeKey(
            event,
            top?.javaClass?.simpleName ?: "",
            HisenseApplication.getInstance().isActivityContextReady,
            HeadsetBroadcastReceiver.isAnyHeadsetOn(),
            HeadsetBroadcastReceiver.getHeadsetTypeName(),
            ServiceLocator.getService(IxreNixView::class.java).isConnected(),
            ServiceLocator.getService(IxreNixView::class.java).isRunning(),
            ServiceLocator.getService(IxreNixView::class.java).getCount(),
            ServiceLocator.getService(IxreNixView::class.java).isFull()
        )
    }

    override fun setTrackSource(source: String?) {
        // The source, including null, is passed through unchanged.
        ServiceLocator.getService(AppFeatureApi::class.java).setCurrentPage(source)
    }
}
