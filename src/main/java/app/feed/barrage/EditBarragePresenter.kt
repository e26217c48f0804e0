/*
 * Controls a voice-barrage edit entry on a feed item: it shows or fades out an edit layout and, on
 * tap, opens either an offset panel or an operate panel for the current valid voice barrage.
 * EventBus comment events whose id matches the bound feed's itemId start a two-minute auto-hide
 * timer, mark an add as failed, or hide the entry. The voiceAddFailed flag blocks showing the
 * layout, and active playback forces the layout gone after each visibility change. bindViewModel
 * and attachView must run before show, because show wires click handlers onto the views that
 * attachView finds.
 */
package app.feed.barrage

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.animation4.animateAlpha
import app.barrage6.VoiceBarrageViewModel2
import app.prefs2.AppPreferences
import app.ui.util.findViewFragmentActivity
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用于弹幕编辑入口的展示、点击事件处理
 */
class EditBarragePresenter : FeedBarrageHost {

    private var listener: FeedBarrageListener? = null
    private var feedInfo: FeedInfo? = null
    private var anchorView: View? = null
    private var editLayout: View? = null
    private var deleteButton: ImageView? = null
    private var viewModel: BarrageViewModel? = null
    private var panelState: VoiceBarrageViewModel2? = null
    /**
     * Set true by a failed add, a delete-button tap or the auto-hide timeout; while it is true,
     * updateEditLayoutVisibility(true) leaves a hidden layout hidden. Only an ACTION_ADD_VOICE
     * event clears it.
     */
    private var voiceAddFailed: Boolean = false

    fun bindViewModel(viewModel: BarrageViewModel?, panelState: VoiceBarrageViewModel2?) {
        this.viewModel = viewModel
        this.panelState = panelState
    }

    override fun attachView(rootView: View?) {
        editLayout = rootView?.findViewById(R.id.edit_barrage_layout)
        deleteButton = rootView?.findViewById(R.id.iv_delete_edit_panel)
    }

    override fun bindFeed(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
    }

    override fun getFeedInfo(): FeedInfo? = feedInfo

    override fun getListener(): FeedBarrageListener? = listener

    override fun setListener(feedBarrageListener: FeedBarrageListener?) {
        listener = feedBarrageListener
    }

    override fun getAnchorView(): View? = anchorView

    override fun setAnchorView(view: View) {
        anchorView = view
    }

    override fun show(data: FeedInfo, mode: Int, listener: FeedBarrageListener?, anchor: View?) {
        // Feed, listener and anchor are bound before the click handlers are installed, and
        // initListener begins by hiding the entry through showEditPanel(false).
        EditBarrageViewDefaults.show(this, data, mode, listener, anchor)
        initListener()
    }

    override fun hide() {
        EditBarrageViewDefaults.hide(this)
        // The isRegistered check keeps repeated calls from registering this subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun release() {
        EditBarrageViewDefaults.release(this)
        // Removing the pending auto-hide keeps it from running after release.
        getMainHandler().removeCallbacks(autoHideRunnable)
        updateEditLayoutVisibility(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun initListener() {
        showEditPanel(false)
        editLayout?.clickWithTrigger {
            // Before the panel opens, the barrage's start and offset times are written back to the
            // view model under its comment id, converted to Long.
            viewModel?.getValidVoiceBarrage()?.let { barrage ->
                viewModel?.updateBarrageTime(barrage.commentId, barrage.getStartTime().toLong(), barrage.getOffsetTime().toLong())
            }
            showEditPanel(true)
            listener?.onVoiceBarrageChanged(viewModel?.getValidVoiceBarrage())
        }

        deleteButton?.setOnClickListener {
            updateEditLayoutVisibility(false)
            // Marking the add as failed keeps later show requests from bringing the entry back,
            // and removing the timer prevents a second hide.
            voiceAddFailed = true
            getMainHandler().removeCallbacks(autoHideRunnable)
        }
    }

    // 编辑入口显示超时后自动隐藏
    private val autoHideRunnable = Runnable {
        voiceAddFailed = true
        updateEditLayoutVisibility(false)
    }

    /**
     * Among subscribers on the same delivery thread, EventBus calls higher priorities first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    fun onReceiveRecordComment(event: WhaleCommentEvent) {
        // Events are ignored until a feed is bound, and only those with a non-empty id equal to
        // the feed's itemId are handled.
        val feed = feedInfo ?: return
        if (!TextUtils.isEmpty(event.id) && event.id == feed.itemId) {
            try {
                when (event.mAction) {
                    "ACTION_ADD_VOICE" -> {
                        getMainHandler().removeCallbacks(autoHideRunnable)
                        voiceAddFailed = false
                        // Each ACTION_ADD_VOICE restarts the timer, so the entry auto-hides 120000
                        // ms (two minutes) after the latest add unless it is deleted or fails
                        // first.
                        getMainHandler().postDelayed(autoHideRunnable, 120000L)
                        if (event.showBarragePanel) {
                            // directOperate = true sends a visible entry straight to
                            // handleBarrageOffset instead of the operate panel.
                            showEditPanel(true, true)
                        }
                    }

                    "ACTION_ADD_VOICE_FAILED" -> {
                        getMainHandler().removeCallbacks(autoHideRunnable)
                        voiceAddFailed = true
                        showEditPanel(false)
                    }

                    "ACTION_DELETE" -> {
                        updateEditLayoutVisibility(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun handleBarrageOffset(barrage: VoiceBarrage) {
        // When the "barrage_offset_status" preference is true, the offset panel opens and the
        // entry fades out. Otherwise the panel state's switchState is set true and the entry is
        // shown.
        if (AppPreferences.getInstance().getBoolean("barrage_offset_status", false)) {
            BarrageOffsetFragment.showPanel(editLayout?.findViewFragmentActivity(), barrage)
            updateEditLayoutVisibility(false)
        } else {
            panelState?.switchState?.value = true
            updateEditLayoutVisibility(true)
        }
    }

    fun isHeadsetConnected(): Boolean {
        // Only the wired-on and Bluetooth-on states count as connected; any other HeadsetState
        // gives false.
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON ||
            HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }

    fun showEditPanel(show: Boolean, directOperate: Boolean = false) {
        val barrage = viewModel?.getValidVoiceBarrage()
        val layout = editLayout
        // A panel opens only when there is a show request, a valid barrage and an attached layout;
        // anything else falls through to a hide.
        if (show && barrage != null && layout != null) {
            // Hiding the layout during playback sends the request down the else branch below, so a
            // panel opens instead of offset handling.
            if (panelState?.isPlaying() == true) {
                layout.visibility = View.GONE
            }
            // For a visible entry, directOperate chooses between offset handling and the operate
            // panel, and the operate panel path then hides the entry.
            if (layout.visibility == View.VISIBLE) {
                if (directOperate) {
                    handleBarrageOffset(barrage)
                } else {
                    BarrageOperatePanelFragment.launch(
                        layout.findViewFragmentActivity(),
                        barrage,
                        true,
                        false,
                        true
                    )
                    updateEditLayoutVisibility(false)
                }
            } else {
                updateEditLayoutVisibility(false)
                val prefs = AppPreferences.getInstance()
                // firstShown is true only when the first-time flag is set and offset status is
                // still false. Example: while the first-time flag is false, firstShown is false,
                // so with a headset connected the flag is written true and the offset panel opens
                // once. Later calls with offset status false launch the operate panel instead.
                val firstShown = prefs.getBoolean("barrage_offset_status_first_time", false) &&
                        !prefs.getBoolean("barrage_offset_status", false)
                if (!firstShown && isHeadsetConnected()) {
                    prefs.putBoolean("barrage_offset_status_first_time", true)
                    BarrageOffsetFragment.showPanel(layout.findViewFragmentActivity(), barrage)
                } else {
                    BarrageOperatePanelFragment.launch(
                        layout.findViewFragmentActivity(),
                        barrage,
                        true,
                        false,
                        true
                    )
                }
            }
        } else {
            updateEditLayoutVisibility(false)
        }

        // Whichever branch ran, active playback leaves the layout gone.
        if (panelState?.isPlaying() == true) {
            editLayout?.visibility = View.GONE
        }
    }

    fun updateEditLayoutVisibility(show: Boolean) {
        val barrage = viewModel?.getValidVoiceBarrage()
        val layout = editLayout
        if (barrage != null) {
            if (layout != null) {
                if (show) {
                    // Showing is skipped while voiceAddFailed is true or the layout is already
                    // visible.
                    if (!voiceAddFailed && layout.visibility != View.VISIBLE) {
                        layout.visibility = View.VISIBLE
                    }
                } else if (layout.visibility != View.GONE) {
                    // Hiding fades alpha from 1 to 0, then sets GONE and restores alpha to 1 so
                    // that a later show is not invisible.
                    layout.animateAlpha(start = 1f, end = 0f) {
                        layout.visibility = View.GONE
                        layout.alpha = 1f
                    }
                }
            }
        } else {
            // With no valid barrage, the layout is hidden at once without the fade.
            layout?.visibility = View.GONE
        }

        if (panelState?.isPlaying() == true) {
            editLayout?.visibility = View.GONE
        }
    }
}
