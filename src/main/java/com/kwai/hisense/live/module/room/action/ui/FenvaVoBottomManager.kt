/*
 * Drives the bottom quick-gift combo button in a live room. Tapping the frame starts or extends a
 * combo session in FenvaVoManager and at once sends one gift to the room owner through
 * batchSendGift. Changes to the session LiveData drive a circular countdown ring and an "xN"
 * counter. Stop results, and successful sends whose comboTimes is above 1, become gift messages
 * through dispatchSendGiftMessage. The selected gift and the last send time live in the companion
 * object, so every instance shares them. bind must run first to attach the click listener, set up
 * the ring and register the observers; clearDisposables drops pending send callbacks.
 */
package com.kwai.hisense.live.module.room.action.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.component.component.gift.ui.ComboTipsDialog
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.gift.combo.model.FenvaVoSession
import com.kwai.hisense.live.proto.common.OneGiftReceiver
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.account.AccountHolder
import app.font2.FontManager
import app.gift3.ServiceHolder
import image.loadImage
import app.liveroom.UserAssistPrefs
import app.live.krn.IxreNixViewModel
import app.priletec.PkGiftTaskTracker
import app.logging2.Logger2
import app.network3.ErrorManager
import display.ScreenUtils
import gift.combo.FenvaVoManager
import service.ServiceLocator
import xy.NetworkUtil
import java.util.HashMap

/**
 * Views are looked up lazily inside the given root view; the view model supplies the room owner,
 * who is always the gift receiver.
 */
class FenvaVoBottomManager(
    view: View,
    private val liveRoomViewModel: IxreNixViewModel
) {

    companion object {
        /**
         * Gift shown on the button and sent on each tap; while it is null the button stays hidden
         * and taps do nothing.
         */
        var currentSku: NewGiftMarketInfoResponse.SkuInfo? = null
        /**
         * Full scale of the ring; animateProgress multiplies seconds by 1000, so 3 seconds maps
         * exactly to this maximum.
         */
        const val COMBO_PROGRESS_MAX = 3000
        /**
         * Set when each batchSendGift call starts and read when a response arrives to measure
         * round-trip time.
         */
        var lastSendTime = 0L
            private set

        private fun onSendGiftSuccess(session: FenvaVoSession, manager: FenvaVoBottomManager, response: SendGiftResponse) {
            val now = System.currentTimeMillis()
            // Elapsed ms since the latest send started; if another tap sent in the meantime, rt is
            // measured from that later send.
            val rt = now - lastSendTime
            // Request time text; it is built but not output
            "req time: $rt"

            val cachedSession = session
            // Re-check the current session to see if we can continue the combo
            val currentSession = FenvaVoManager.session.value
            // Dispatches only if the request's session is still the active one (same comboKey) and
            // the server counts more than one combo, so the first tap (comboTimes 1) dispatches
            // nothing here; the warning flag is false on this path.
            if (currentSession != null && currentSession.comboKey == cachedSession.comboKey && response.comboTimes > 1) {
                manager.sendComboGift(currentSession, response, false)
            }

            Logger2.ImLogger.log("ComboGiftBottomManager", "send combo success:${response.sendRequestId}->${response.comboTimes}")

            // Mark PK first gift task completed (for gift tasks)
            if (response.finishedPkFirstGiftTask) {
                val currentRoomId = IxreNixManager.getInstance().roomId
                val roomInfo = manager.liveRoomViewModel.roomInfo.value
                val currentPkId = roomInfo?.pkInfo?.pkId ?: 0L
                // The multi-PK id is a string; a non-numeric value becomes 0, as does a missing
                // one.
                val currentMultiPkId = roomInfo?.multiPkInfo?.pkId?.let {
                    it.toLongOrNull()
                } ?: 0L

                // A regular PK id wins over the multi-PK id; when both are 0 no task is marked.
                if (currentPkId != 0L) {
                    PkGiftTaskTracker.markFirstGiftTask(currentRoomId, currentPkId)
                } else if (currentMultiPkId != 0L) {
                    PkGiftTaskTracker.markFirstGiftTask(currentRoomId, currentMultiPkId)
                }
            }

            // Report analytics with is_combo parameter
            val params = Bundle().apply {
                // Reads currentSku now, not when the request was sent, so a gift changed in
                // between is reported instead.
                putString("gift_id", currentSku?.skuId)
                putString("is_combo", if (response.comboTimes > 1) "TRUE" else "FALSE")
            }
            KanasReporter.reportOperationTaskWithParams(
                "QUICK_GIFT_BUTTON",
                params
            )
        }

        private fun onSendGiftError(e: Throwable) {
            if (e is ApiError) {
                if (e.errorCode == 200001) {
                    // Toast text; it is built but not output
                    "diamond_intercept_toast: ${e.message}"
                }
            }
            // The limit-consume dialog is tried first; generic error handling runs only when
            // showLimitConsumeDialog returns false.
            val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
            if (!appFeatureApi.showLimitConsumeDialog(e)) {
                ErrorManager.handleError(e)
            }
        }

        private fun onGiftButtonClick(manager: FenvaVoBottomManager, view: View) {
            val now = System.currentTimeMillis()
            // Debounce: lastClickTime is set only when a session actually starts, so with a start
            // at 1000 ms a tap at 1250 is dropped and one at 1350 goes through.
            if (now - manager.lastClickTime < 300L) return

            val sku = currentSku ?: return
            // Network check
            if (!NetworkUtil.isNetworkAvailable(null)) {
                return
            }

            // First-time tips
            if (!UserAssistPrefs.isShowComboGiftTips(AccountHolder.getUserId())) {
                KanasReporter.reportElementShow(
                    "QUICK_GIFT_FIRST_CONFIRMATION_POPUP"
                )
                val dialog = ComboTipsDialog(manager.getFrameView().context) {
                    onFirstConfirm(manager)
                }
                dialog.bind(sku.icon, sku.name, sku.price).show()
                return
            }
            manager.startComboSession()
        }

        private fun onFirstConfirm(manager: FenvaVoBottomManager) {
            // The flag is saved before sending, so later taps skip the dialog.
            UserAssistPrefs.setShowComboGiftTips(AccountHolder.getUserId(), true)
            manager.startComboSession()
        }

        private fun onComboSessionChanged(manager: FenvaVoBottomManager, session: FenvaVoSession?) {
            // A null session or one owned by another owner hides the combo UI.
            if (session != null && session.owner == FenvaVoSession.Owner.BOTTOM) {
                // Truncating division: timeoutMillis 2500 gives 2 seconds, so the ring moves to
                // 2000 of 3000.
                val totalSec = (session.timeoutMillis / 1000).toInt()
                manager.animateProgress(
                    manager.getProgressBar(),
                    totalSec,
                    manager.progressAnimator
                )
                manager.getCounterText().text = "x${session.comboCount}"
            } else {
                // Hide combo
                manager.getProgressBar().alpha = 0f
                // The ring is reset to full while hidden, ready for the next session.
                manager.getProgressBar().progress = COMBO_PROGRESS_MAX
                manager.getCounterText().animate().alpha(0f)
                    .translationY(ScreenUtils.dpToPx(40f).toFloat())
                    .setDuration(280)
                    .start()
            }
        }

        private fun onComboSendResult(manager: FenvaVoBottomManager, pair: Pair<FenvaVoSession, SendGiftResponse>?) {
            if (pair == null) return
            val (session, response) = pair
            // Only handle bottom-owned session results
            if (session.owner == FenvaVoSession.Owner.BOTTOM) {
                manager.sendComboGift(session, response, true)
            }
        }
    }

    /**
     * Each lookup runs on first access; the ids must exist under the root view.
     */
    private val frameView: Lazy<View> = lazy { view.findViewById<View>(R.id.frame_gift_combo) }
    private val imageView: Lazy<KwaiImageView> = lazy { view.findViewById<KwaiImageView>(R.id.image_live_room_gift_combo) }
    private val progressBar: Lazy<CircleProgressBar> = lazy { view.findViewById<CircleProgressBar>(R.id.progress_live_room_gift_combo) }
    private val counterText: Lazy<TextView> = lazy { view.findViewById<TextView>(R.id.text_gift_combo_counter) }

    /**
     * Built during construction, which resolves the progress bar at once; animateProgress replaces
     * its values before each run.
     */
    private val progressAnimator: ObjectAnimator = ObjectAnimator.ofInt(
        getProgressBar(),
        "progress",
        0,
        0
    )

    private var lastClickTime = 0L
    /**
     * Throttles show reporting in updateButtonVisibility.
     */
    private var lastShowTime = 0L
    /**
     * Holds send subscriptions; clearing disposes them so success and error callbacks stop
     * running.
     */
    private val disposables = CompositeDisposable()

    // --- Accessors ---
    fun getImageView(): KwaiImageView = imageView.value
    fun getFrameView(): View = frameView.value
    fun getProgressBar(): CircleProgressBar = progressBar.value
    fun getCounterText(): TextView = counterText.value

    /**
     * Observers follow the LiveData lifecycle of the given owner; the counter starts invisible
     * until a session starts.
     */
    fun bind(lifecycleOwner: LifecycleOwner) {
        getCounterText().alpha = 0f
        getCounterText().typeface = FontManager.getOswaldRegular()

        // Button click
        getFrameView().setOnClickListener { view ->
            onGiftButtonClick(this, view)
        }

        // Progress bar setup
        setupProgressBar()

        // Observe FenvaVoManager session changes
        FenvaVoManager.session.observe(lifecycleOwner) { session ->
            onComboSessionChanged(this, session)
        }

        // Observe stop results to send gifts
        FenvaVoManager.stopResult.observe(lifecycleOwner) { pair ->
            onComboSendResult(this, pair)
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun updateButtonVisibility(shouldShow: Boolean) {
        val now = System.currentTimeMillis()

        // Kanas tracking: report show when button becomes visible
        val isVisible = shouldShow && !RoomModeChecker.isStarRoom()
        val wasVisible = getFrameView().visibility == View.VISIBLE
        // The show event fires only on a hidden-to-visible change with a gift set, at most once
        // per 3000 ms.
        if (!wasVisible && isVisible && currentSku != null) {
            if (now - lastShowTime > 3000L) {
                lastShowTime = now
                Logger2.ImLogger.log("ComboGiftBottomManager", "combo button show")
                val params = Bundle().apply {
                    putString("gift_id", currentSku?.skuId)
                }
                KanasReporter.reportElementShowWithBundle(
                    "QUICK_GIFT_BUTTON",
                    params
                )
            }
        }

        // Don't show when there is no current gift
        val finalShouldShow = isVisible && currentSku != null
        getFrameView().visibility = if (finalShouldShow) View.VISIBLE else View.GONE

        // The icon is reloaded on every call while a gift is set, even when the button stays
        // hidden.
        currentSku?.let {
            getImageView().loadImage(it.icon)
        }
    }

    fun setButtonTranslationY(y: Float) {
        getFrameView().translationY = y
    }

    // --- Combo session management ---
    fun startComboSession() {
        // Check room and user state
        val roomInfo = liveRoomViewModel.roomInfo.value
        // The room owner receives the gift
        val userId = roomInfo?.owner?.userId ?: ""
        // Without an owner id there is no receiver: nothing is sent and lastClickTime stays
        // unchanged.
        if (userId.isEmpty()) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        val sku = currentSku ?: return
        val currentSession = FenvaVoManager.session.value

        // An active bottom-owned session is extended by addTap and reused; otherwise a new session
        // starts, and its key becomes the request id.
        val (session, sessionKey) = if (
            currentSession != null &&
            currentSession.owner == FenvaVoSession.Owner.BOTTOM
        ) {
            // Continue existing session
            FenvaVoManager.addTap()
            Pair(currentSession, currentSession.comboKey)
        } else {
            // Start new session
            val key = FenvaVoManager.startSession(
                owner = FenvaVoSession.Owner.BOTTOM,
                sku = sku,
                receiverId = userId,
                receiverNickName = roomInfo?.owner?.getNickName() ?: "",
                isLuckGift = false
            )
            // Relies on startSession having set session.value before returning; a null here
            // throws.
            val newSession = FenvaVoManager.session.value!!
            Pair(newSession, key)
        }

        // Show combo UI — start countdown animation
        getCounterText().alpha = 0f
        // The counter starts 40 dp below and slides up with an overshoot in 280 ms, mirroring the
        // hide animation.
        getCounterText().translationY = ScreenUtils.dpToPx(40f).toFloat()
        getCounterText().animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(280)
            .start()
        getProgressBar().alpha = 1f
        val maxProgress = COMBO_PROGRESS_MAX
        // The ring is set to full before the countdown is requested.
        getProgressBar().progress = maxProgress
        animateProgress(getProgressBar(), 3, progressAnimator)

        // Send first gift immediately
        sendBatchGift(
            sendToList = arrayListOf(userId),
            skuId = sku.skuId ?: "",
            uuid4 = sessionKey,
            session = session
        )
    }

    fun sendComboGift(
        session: FenvaVoSession,
        response: SendGiftResponse,
        showWarning: Boolean
    ) {
        val roomInfo = liveRoomViewModel.roomInfo.value
        // A missing or non-numeric owner id becomes 0 instead of throwing.
        val ownerUserId = try {
            roomInfo?.owner?.userId?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        }

        // The room owner is the only receiver in the message.
        val giftReceiver = arrayListOf(
            OneGiftReceiver.newBuilder()
                .setReceiver(
                    ProtoBriefUser.newBuilder()
                        .setUserId(ownerUserId)
                        .setNickName(roomInfo?.owner?.getNickName() ?: "")
                        .build()
                )
                .build()
        )

        FenvaVoManager.dispatchSendGiftMessage(
            session = session,
            sendGiftResponse = response,
            receiverList = giftReceiver,
            selfSendDrop = showWarning
        )
    }

    /**
     * Sends one unit of skuId per call; amount, payType and vendor are fixed.
     */
    fun sendBatchGift(sendToList: List<String>, skuId: String, uuid4: String, session: FenvaVoSession) {
        val now = System.currentTimeMillis()
        // Recorded before the request so the success handler can compute round-trip time.
        lastSendTime = now

        val params = HashMap<String, Any>()
        params["receiverIds"] = sendToList
        params["itemId"] = IxreNixManager.getInstance().roomId
        params["skuId"] = skuId
        params["amount"] = 1
        params["payType"] = 1
        params["vendor"] = 0
        params["sendRequestId"] = uuid4

        val roomCover = IxreNixManager.getInstance().llsid
        // A missing llsid is sent as an empty string.
        params["llsid"] = roomCover ?: ""

        Logger2.ImLogger.log("ComboGiftBottomManager", "send combo start:$uuid4")

        // The request runs on an io thread and results come back on the main thread, since the
        // handlers touch views and LiveData values.
        disposables.add(
            ServiceHolder.getService().batchSendGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: SendGiftResponse ->
                    onSendGiftSuccess(session, this, response)
                }, { e: Throwable ->
                    onSendGiftError(e)
                })
        )
    }

    // --- Progress animation ---
    fun animateProgress(progressBar: CircleProgressBar, progressSec: Int, animator: ObjectAnimator) {
        val fromProgress = progressBar.progress
        val toProgress = progressSec * 1000
        // Rising targets restart from full: progress 1200 with 2 seconds animates 3000 to 2000,
        // and progress 3000 with 2 seconds animates 3000 to 2000.
        animator.setIntValues(if (toProgress > fromProgress) COMBO_PROGRESS_MAX else fromProgress, toProgress)
        animator.start()
    }

    fun setupProgressBar() {
        getProgressBar().maxProgress = COMBO_PROGRESS_MAX
        // Linear steps of 970 ms, just under one second per countdown step.
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.setDuration(970L)
    }
}
