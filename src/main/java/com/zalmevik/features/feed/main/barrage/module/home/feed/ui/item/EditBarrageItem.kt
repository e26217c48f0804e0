/*
 * Shows and hides a floating entry for editing the voice barrage of one feed item, and opens the
 * offset or operate panel when it is tapped. onAttach registers the item with EventBus. An add
 * event for the same item id starts a two-minute timer, after which the entry fades out. Tapping
 * the entry refreshes the barrage time in the view model and opens a panel. The delayExpired flag,
 * the shared timeoutTask and the host's shouldHideEditLayout all decide whether the entry may
 * become visible.
 */
package com.zalmevik.features.feed.main.barrage.module.home.feed.ui.item

import an.PanelHost
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.zalmevik.components.feed.common.event.WhaleCommentEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.component.extension.startAlphaAnimation
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.sun.hisense.R
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import dn.SegmentInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import yu.activity

/**
 * @Description 首页编辑弹幕组件
 **/
class EditBarrageItem : BarrageItem {

    override var feedInfo: FeedInfo? = null
    override var rootView: View? = null
    override var itemListener: SegmentInfo? = null

    private var editBarrageLayout: View? = null
    private var deleteIcon: ImageView? = null

    /**
     * Once true, updateLayoutVisibility(true) will not reveal the layout. Only ACTION_ADD_VOICE
     * resets it to false.
     */
    private var delayExpired = false
    private var barrageViewModel: BarrageViewModel? = null
    private var panelHost: PanelHost? = null

    /**
     * Kept as one field so that removeCallbacks can find and cancel the same Runnable instance
     * that postDelayed queued.
     */
    private val timeoutTask = Runnable {
        onTimeout()
    }

    override fun onAttach() {
        super.onAttach()
        // EventBus throws if the same subscriber is registered twice, so this guards a repeated
        // attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the pending timeout before hiding, so onTimeout cannot run on a detached item.
        mainHandler().removeCallbacks(timeoutTask)
        updateLayoutVisibility(false)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initView(view: View) {
        editBarrageLayout = view.findViewById(R.id.edit_barrage_layout)
        deleteIcon = view.findViewById(R.id.iv_delete_edit_panel)
    }

    override fun bindData(
        info: FeedInfo,
        position: Int,
        listener: SegmentInfo?,
        view: View?
    ) {
        super.bindData(info, position, listener, view)
        // The click handlers read barrageViewModel and panelHost when the click happens. Until
        // bindViewModel runs, a tap sees null and the layout stays hidden.
        initEditBarrage()
    }

    fun bindViewModel(barrageViewmodel: BarrageViewModel?, panelHost: PanelHost?) {
        this.barrageViewModel = barrageViewmodel
        this.panelHost = panelHost
    }

    private fun handleBarrageOffset(barrage: VoiceBarrage) {
        // If this stored flag is true, the offset fragment opens directly and the entry hides.
        // Otherwise the host's offset-guide live data is set and the entry is kept visible, unless
        // delayExpired is true.
        val isShowOffsetBarrageTutorial = WhaleSharePreference.getInstance()
            .getBoolean("barrage_offset_status", false)
        if (isShowOffsetBarrageTutorial) {
            BarrageOffsetFragment.show(editBarrageLayout?.activity(), barrage)
            updateLayoutVisibility(false)
        } else {
            panelHost?.offsetGuideLiveData()?.value = true
            updateLayoutVisibility(true)
        }
    }

    private fun initEditBarrage() {
        showBarragePanel(false)
        // Pushes the current barrage's start and offset times back to the view model before
        // opening the panel. The listener may receive null if no valid barrage exists.
        editBarrageLayout?.click {
            barrageViewModel?.getValidVoiceBarrage()?.let {
                barrageViewModel?.updateBarrageTime(it.commentId, it.getStartTime().toLong(), it.getOffsetTime().toLong())
            }
            showBarragePanel(true)
            itemListener?.onBarrageEdit(barrageViewModel?.getValidVoiceBarrage())
        }
        // Closing the entry marks it expired, so later show requests are ignored until the next
        // add event. The timer is then cancelled.
        deleteIcon?.setOnClickListener {
            updateLayoutVisibility(false)
            delayExpired = true
            mainHandler().removeCallbacks(timeoutTask)
        }
    }

    /**
     * Runs on the main thread with priority 3. A null feedInfo or a mismatched or empty event id
     * ends the handler without any change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    fun onReceiveRecordComment(whaleCommentEvent: WhaleCommentEvent) {
        feedInfo?.run {
            if (TextUtils.isEmpty(whaleCommentEvent.id) || whaleCommentEvent.id != itemId) {
                return
            }

            try {
                when (whaleCommentEvent.mAction) {
                    // 添加声音弹幕
                    "ACTION_ADD_VOICE" -> {
                        // Removing the task before posting it restarts the 120000 ms window.
                        // Repeated adds therefore extend the timer instead of queueing several
                        // timeouts.
                        mainHandler().removeCallbacks(timeoutTask)
                        delayExpired = false
                        mainHandler().postDelayed(timeoutTask, 2 * 60 * 1000L)
                        // 是否需要弹面板
                        if (whaleCommentEvent.showBarragePanel) {
                            // Passing showOffsetPanel=true means that, if the entry is already
                            // visible, handleBarrageOffset runs instead of the operate panel.
                            showBarragePanel(true, true)
                        }
                    }
                    // 添加声音弹幕失败
                    "ACTION_ADD_VOICE_FAILED" -> {
                        mainHandler().removeCallbacks(timeoutTask)
                        // Marks the entry expired so it cannot reappear, and cancels the pending
                        // timeout.
                        delayExpired = true
                        showBarragePanel(false)
                    }
                    // 删除声音弹幕
                    "ACTION_DELETE" -> updateLayoutVisibility(false)
                }
            } catch (e: Exception) {
                // Any exception from the branches is printed and swallowed, so the event never
                // propagates a failure.
                e.printStackTrace()
            }
        }
    }

    private fun onTimeout() {
        delayExpired = true
        updateLayoutVisibility(false)
    }

    private fun isHeadsetConnected(): Boolean {
        return when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.WIRED_ON, HeadsetState.BLUETOOTH_ON -> true
            else -> false
        }
    }

    /**
     * 更新弹幕布局可见性
     * @param toBeShow 是否为显示view
     */
    private fun updateLayoutVisibility(toBeShow: Boolean) {
        // With no valid barrage, the layout is hidden at once without animation. With one, showing
        // is skipped when expired, and hiding fades alpha from 1 to 0 before setting GONE.
        if (barrageViewModel?.getValidVoiceBarrage() == null) {
            editBarrageLayout?.run { visibility = View.GONE }
        } else {
            editBarrageLayout?.run {
                if (toBeShow) {
                    if (!delayExpired && visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                } else if (visibility != View.GONE) {
                    startAlphaAnimation(1f, 0f) {
                        visibility = View.GONE
                        // Restores alpha after the fade, so a later show is not left fully
                        // transparent.
                        alpha = 1.0f
                    }
                }
            }
        }

        // The host override is applied last and wins over any show done above.
        if (panelHost?.shouldHideEditLayout() == true) {
            editBarrageLayout?.visibility = View.GONE
        }
    }

    /**
     * 弹幕操作面板
     * @param show 是否显示面板
     * @param showOffsetPanel 是否显示偏移面板
     */
    private fun showBarragePanel(show: Boolean, showOffsetPanel: Boolean = false) {
        // Only a true show with a valid barrage opens a panel. Every other call just hides the
        // entry.
        val voiceBarrage = barrageViewModel?.getValidVoiceBarrage()

        if (show && voiceBarrage != null) {
            editBarrageLayout?.run {
                // Forcing GONE here sends the code into the else branch below.
                if (panelHost?.shouldHideEditLayout() == true) {
                    visibility = View.GONE
                }
                if (visibility == View.VISIBLE) {
                    if (showOffsetPanel) {
                        // 处理偏移场景
                        handleBarrageOffset(voiceBarrage)
                    } else {
                        // 显示弹幕操作面板
                        BarrageOperatePanelFragment.show(activity(), voiceBarrage, true, isEdit = false, enableShowOffsetPanel = true)
                        // The entry hides once the operate panel is shown.
                        updateLayoutVisibility(false)
                    }
                } else {
                    // 显示偏移面板或弹幕操作面板
                    updateLayoutVisibility(false)

                    val globalShare = WhaleSharePreference.getInstance()
                    // Example: with the first-time flag false, the status flag false and a wired
                    // headset, the offset panel opens and the first-time flag is saved. The next
                    // tap with the status flag still false opens the operate panel instead.
                    if (   (!globalShare.getBoolean("barrage_offset_status_first_time", false) || globalShare.getBoolean("barrage_offset_status", false))
                            && isHeadsetConnected()) {
                        // 显示偏移面板
                        globalShare.putBoolean("barrage_offset_status_first_time", true)
                        BarrageOffsetFragment.show(activity(), voiceBarrage, true)
                    } else {
                        // 显示弹幕操作面板
                        BarrageOperatePanelFragment.show(activity(), voiceBarrage, true, isEdit = false, enableShowOffsetPanel = true)
                    }
                }
            }
        } else {
            updateLayoutVisibility(false)
        }


        // The override is checked again because the branches above may have changed visibility.
        if (panelHost?.shouldHideEditLayout() == true) {
            editBarrageLayout?.visibility = View.GONE
        }
    }
}
