/*
 * Feed item that manages an edit-barrage button and opens barrage panels. onAttach registers with
 * EventBus, and onDetach cancels the pending timeout, hides the button and unregisters. Comment
 * events for this feed start, cancel or end a two-minute window after a voice barrage is added.
 * Clicks open either the operate panel or the offset fragment, depending on preferences and the
 * headset. Visibility always requires a current barrage from the view model, and the host can
 * force the button hidden after any change.
 */
package com.kwai.barrage.module.home.feed.ui.item

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.kwai.barrage.WhaleSharePreference
import com.kwai.barrage.component.extension.startAlphaAnimation
import com.kwai.barrage.extension.mainHandler
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.kwai.barrage.module.feed.comment.event.WhaleCommentEvent
import com.kwai.hisense.framework.model.produce.HeadsetState
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import barragehost.BarrageEditHost
import viewutil.activity
import viewutil.clicks
import feeditem.FeedItem
import feeditem.FeedItemListener

class EditBarrageItem : FeedItem {

    private var listener: FeedItemListener? = null
    private var feedInfo: FeedInfo? = null
    private var itemView: View? = null
    private var editLayout: View? = null
    private var deleteButton: ImageView? = null
    /**
     * Once true, showBarrageLayout(true) no longer reveals the button; only ACTION_ADD_VOICE
     * resets it to false.
     */
    private var timedOut: Boolean = false
    private var viewModel: BarrageViewModel? = null
    private var barrageHost: BarrageEditHost? = null

    /**
     * One Runnable instance is kept so that removeCallbacks can cancel the exact task that was
     * posted.
     */
    private val timeoutTask = Runnable {
        onTimeout()
    }

    override fun setListener(listener: FeedItemListener?) {
        this.listener = listener
    }

    override fun onAttach() {
        super.onAttach()
        // The check is needed because EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onInfoChanged(info: FeedInfo?) {
        feedInfo = info
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling here keeps the timeout from firing on a detached item.
        mainHandler.removeCallbacks(timeoutTask)
        showBarrageLayout(false)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun setItemView(itemView: View?) {
        this.itemView = itemView
    }

    override fun bindViews(itemView: View) {
        editLayout = itemView.findViewById(R.id.edit_barrage_layout)
        deleteButton = itemView.findViewById(R.id.iv_delete_edit_panel)
    }

    override fun onBind(data: FeedInfo, pos: Int, listener: FeedItemListener?, itemView: View?) {
        super.onBind(data, pos, listener, itemView)
        initEditBarrage()
    }

    /**
     * Without a view model, getCurrentBarrage is null everywhere, so the button stays GONE and
     * clicks open nothing.
     */
    fun attachViewModel(viewModel: BarrageViewModel?, barrageHost: BarrageEditHost?) {
        this.viewModel = viewModel
        this.barrageHost = barrageHost
    }

    private fun initEditBarrage() {
        // Each bind starts with the button hidden, fading out if it was visible.
        showBarragePanel(false)
        editLayout?.clicks {
            val barrage = viewModel?.getCurrentBarrage()
            if (barrage != null) {
                // The current barrage is selected before the panel opens; the listener may still
                // receive null.
                viewModel?.selectBarrage(barrage)
            }
            showBarragePanel(true)
            listener?.onBarrageEdit(viewModel?.getCurrentBarrage())
        }
        deleteButton?.setOnClickListener { view ->
            onDeleteClick(view)
        }
    }

    private fun onDeleteClick(view: View) {
        showBarrageLayout(false)
        // Deleting counts as timed out, so the button cannot reappear until the next
        // ACTION_ADD_VOICE.
        timedOut = true
        mainHandler.removeCallbacks(timeoutTask)
    }

    private fun isHeadsetConnected(): Boolean {
        // Wired and Bluetooth headsets both count as connected.
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON || HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }

    fun showBarrageLayout(showLayout: Boolean) {
        val barrage = viewModel?.getCurrentBarrage()
        if (barrage != null) {
            editLayout?.let {
                if (showLayout) {
                    if (!timedOut && it.visibility != View.VISIBLE)
                        it.visibility = View.VISIBLE
                } else {
                    if (it.visibility != View.GONE) {
                        // The view fades from alpha 1 to 0, then becomes GONE and is reset to
                        // alpha 1 so a later show is opaque.
                        it.startAlphaAnimation(1f, 0f) {
                            it.visibility = View.GONE
                            it.alpha = 1f
                        }
                    }
                }
            }
        } else {
            editLayout?.visibility = View.GONE
        }
        // The host check runs last, so it overrides every branch above.
        if (barrageHost?.shouldHideEditLayout() == true) {
            editLayout?.visibility = View.GONE
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    fun onReceiveRecordComment(event: WhaleCommentEvent) {
        if (feedInfo == null) {
            return
        }
        // Only events whose non-empty id equals this feed's itemId are handled.
        if (!TextUtils.isEmpty(event.id) && event.id == feedInfo?.itemId)
            try {
                when (event.mAction) {
                    "ACTION_DELETE" -> {
                        showBarrageLayout(false)
                    }
                    "ACTION_ADD_VOICE" -> {
                        mainHandler.removeCallbacks(timeoutTask)
                        timedOut = false
                        // 2 * 60 * 1000 = 120000 ms, two minutes. The earlier removeCallbacks
                        // leaves only one pending timeout.
                        mainHandler.postDelayed(timeoutTask, 2 * 60 * 1000)
                        if (event.showBarragePanel)
                            showBarragePanel(true, true)
                    }
                    "ACTION_ADD_VOICE_FAILED" -> {
                        mainHandler.removeCallbacks(timeoutTask)
                        timedOut = true
                        showBarragePanel(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    private fun onTimeout() {
        timedOut = true;
        showBarrageLayout(false)
    }

    /**
     * If the button is visible and updateBarrage is true, the offset-or-edit choice runs. If it is
     * visible without updateBarrage, the operate panel opens and the button hides. If the button
     * is hidden, it is hidden again and a panel is chosen from preferences and the headset.
     */
    fun showBarragePanel(isVisible: Boolean, updateBarrage: Boolean = false) {
        val barrage = viewModel?.getCurrentBarrage()
        if (isVisible && barrage != null) {
            editLayout?.let {
                if (it.visibility == View.VISIBLE) {
                    //点击编辑弹出弹幕浮层
                    if (updateBarrage) {
                        showOffsetOrEditPanel(barrage)
                    } else {
                        BarrageOperatePanelFragment.launch(
                            editLayout?.activity(),
                            barrage,
                            true,
                            false,
                            true
                        )
                        showBarrageLayout(false)
                    }
                } else {
                    //隐藏编辑按钮
                    showBarrageLayout(false)
                    val spInstance = WhaleSharePreference.getInstance()
                    // The operate panel opens when the first-time flag is set but offset status is
                    // false, or when no headset is connected. Example: with a headset and no
                    // first-time flag, the offset fragment shows and the flag is saved. Next time,
                    // if offset status is still false, the operate panel opens instead.
                    if ((spInstance.getBoolean(
                            "barrage_offset_status_first_time",
                            false
                        ) && !spInstance.getBoolean(
                            "barrage_offset_status", false
                        ))

                        || !isHeadsetConnected()
                    ) {
                        BarrageOperatePanelFragment.launch(
                            editLayout?.activity(),
                            barrage,
                            true,
                            false,
                            true
                        )
                    } else {
                        //首次使用逻辑
                        spInstance.setBoolean(
                            "barrage_offset_status_first_time",
                            true
                        )
                        BarrageOffsetFragment.show(editLayout?.activity(), barrage)
                    }
                }
            }
        } else {
            showBarrageLayout(false)
        }
        if (barrageHost?.shouldHideEditLayout() == true) {
            editLayout?.visibility = View.GONE
        }
    }

    private fun showOffsetOrEditPanel(barrage: VoiceBarrage) {
        val notOffset = WhaleSharePreference.getInstance().getBoolean(
            "barrage_offset_status", false
        )
        // If the preference is true, the offset fragment opens and the button hides. Otherwise the
        // host's tip LiveData is set to true and the button is shown, unless timedOut is set.
        if (notOffset) {
            BarrageOffsetFragment.show(editLayout?.activity(), barrage)
            showBarrageLayout(false)
        } else {
            barrageHost?.getOffsetTipLiveData()?.value = true
            showBarrageLayout(true)
        }
    }

    fun getListener() = listener
    fun getFeedInfo() = feedInfo
}
