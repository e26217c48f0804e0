package app.fenvavo

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.component.component.gift.ui.ComboTipsDialog
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.proto.BubbleOneGiftReceiver
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.image.ImageLoader
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.bridge6.UserProfileProvider
import app.analytics.KanasReporter
import app.logging2.ModuleLogger
import app.account.AccountHolder
import app.prefs2.AppPreferences
import app.font2.FontManager
import app.gift3.ServiceHolder
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter
import app.network3.ErrorManager
import service.ServiceLocator
import xy.NetworkUtil
import duet.room.DuetRoomViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Gift Combo Manager for Live Room
 * Manages gift combo button, countdown, and request sending
 */
class ComboGiftBottomManager(
    view: View,
    val userTopInfoViewModel: DuetRoomViewModel
) {
    /**
     * The view lookups are lazy, but progressBar is resolved as soon as the object is built,
     * because the progressAnimator initializer below reads it. All five ids must exist in the view
     * passed to the constructor.
     */
    private val frameView by lazy { view.findViewById<View>(R.id.frame_gift_combo) }
    private val giftImage by lazy { view.findViewById<KwaiImageView>(R.id.image_live_room_gift_combo) }
    private val progressBar by lazy { view.findViewById<CircleProgressBar>(R.id.progress_live_room_gift_combo) }
    private val counterText by lazy { view.findViewById<TextView>(R.id.text_gift_combo_counter) }
    private val nameText by lazy { view.findViewById<TextView>(R.id.text_gift_name) }

    /**
     * One shared animator drives the ring; animateProgress sets its start and end values before
     * every start.
     */
    private val progressAnimator =
        ObjectAnimator.ofInt(progressBar, "progress", 0, 0)
    /**
     * Combo window in seconds. The ring counts in thousandths of it, so a window of 3 gives a
     * maximum progress of 3000.
     */
    private var comboWindow = 3

    private val handler = Handler(Looper.getMainLooper())

    private var requestId: String? = null
    private var comboCount = 0
    private var countdown = 0

    private val disposables = CompositeDisposable()

    private var lastClickTime = 0L
    /**
     * lastShowTime limits the show report in updateComboButton to once per 3000 ms.
     */
    private var lastShowTime = 0L

    companion object {
        /**
         * selectedSku and lastSendTime live in the companion, so every instance shares them. A
         * null sku blocks clicks and hides the button.
         */
        var selectedSku: NewGiftMarketInfoResponse.SkuInfo? = null
        var lastSendTime = 0L
            private set
    }

    fun bindViews() {
        counterText.alpha = 0f
        counterText.typeface = FontManager.getOswaldSemiBold()
        frameView.setOnClickListener {
            // Clicks less than 300 ms after the previous accepted one are dropped. The timestamp
            // is taken before the sku and network checks, so a click those checks reject still
            // starts a new 300 ms block.
            if (System.currentTimeMillis() - lastClickTime < 300) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()
            if (selectedSku == null) return@setOnClickListener
            if (!NetworkUtil.isNetworkAvailable(null)) return@setOnClickListener
            
            val userId = AccountHolder.getUserId()
            // The dialog gets sendAfterConfirm as its callback, which stores the shown flag before
            // sending. The dialog therefore keeps appearing for this user until that callback
            // runs.
            if (!UserAssistHelper.isComboGiftTipsShown(userId)) {
                KanasReporter.reportElementShow("QUICK_GIFT_FIRST_CONFIRMATION_POPUP")
                ComboTipsDialog(frameView.context, this::sendAfterConfirm)
                    .bind(
                        selectedSku?.icon,
                        selectedSku?.name,
                        selectedSku?.price ?: 1
                    ).show()
            } else {
                onComboClick()
            }
        }
        setupProgress()
    }

    private fun sendAfterConfirm() {
        val userId = AccountHolder.getUserId()
        UserAssistHelper.setComboGiftTipsShown(userId, true)
        onComboClick()
    }

    fun setupProgress() {
        progressBar.maxProgress = comboWindow * 1000
        progressAnimator.interpolator = LinearInterpolator()
        // 970 ms lets each one-second segment finish just before the next 1000 ms tick starts
        // another.
        progressAnimator.duration = 970L
    }

    // Ticks once per second; when the countdown runs out the combo is closed with a final request.
    private val countdownTask = object : Runnable {
        // Trace for a window of 3: onComboClick sets countdown to 2 and progress to 3000. The
        // ticks animate 3000→2000 and 2000→1000 while countdown falls to 0. The third tick takes
        // the else branch, animates 1000→0 and schedules sendPendingCombo one second later, about
        // 3 s after the last click.
        override fun run() {
            when {
                countdown > 0 -> {
                    progressBar.alpha = 1f
                    progressBar.animate().setStartDelay(0L)
                    animateProgress(countdown)
                    handler.postDelayed(this, 1000)
                    countdown--
                }

                // An already empty ring ends the loop without sending anything.
                progressBar.progress == 0 -> return
                else -> {
                    animateProgress(countdown)
                    handler.postDelayed({ sendPendingCombo() }, 1000L)
                }
            }
        }
    }

    private fun animateProgress(secondsLeft: Int) {
        val from = progressBar.progress
        val to = secondsLeft * 1000
        // If the target is above the current value, the animation starts from the full window
        // rather than climbing upward. For example, from 500 toward 2000 it runs 3000→2000.
        // Otherwise it continues from where the ring is.
        progressAnimator.setIntValues(if (to > from) comboWindow * 1000 else from, to)
        progressAnimator.start()
    }

    fun onComboClick() {
        val receiverId = getPartnerId()
        // With no partner user the click is ignored entirely: no counter change and no request.
        if (receiverId.isEmpty()) return

        counterText.alpha = 0f
        counterText.translationY = ScreenUtils.dpToPx(40f).toFloat()
        counterText.animate().alpha(1f).translationY(0f)
            .setInterpolator(OvershootInterpolator()).setDuration(280).start()
        // comboCount only grows until sendPendingCombo resets it, so the label reads x1, x2 and so
        // on across the clicks of one combo.
        comboCount++
        counterText.text = "x$comboCount"

        // The first click of a combo creates the id. Later clicks reuse it, so every
        // generalSendGift request and the final stopCombo carry the same sendRequestId.
        if (requestId.isNullOrEmpty()) {
            requestId = UUID.randomUUID().toString()
        } else {
            ModuleLogger.GIFT.log("ComboGiftBottomManager", "combo click same:$requestId")
        }
        countdown = comboWindow - 1
        progressBar.progress = comboWindow * 1000

        // Clearing every pending callback cancels both the next tick and any scheduled
        // sendPendingCombo. A click inside the window therefore extends the combo instead of
        // closing it, and countdownTask.run() starts a fresh cycle at once.
        handler.removeCallbacksAndMessages(null)
        countdownTask.run()
        // Every accepted click sends one gift immediately. An empty skuId is sent when no sku is
        // selected.
        sendGiftRequest(listOf(receiverId), selectedSku?.skuId ?: "", requestId, false)
    }

    /**
     * Closes the combo with a stopCombo request under the current requestId.
     */
    private fun sendPendingCombo() {
        val receiverId = getPartnerId()
        sendGiftRequest(
            listOf(receiverId),
            selectedSku?.skuId ?: "",
            requestId,
            true
        )
        // Resetting requestId and comboCount makes the next click start a new combo with a new id.
        // The ring is hidden and refilled to the full window for that next start.
        requestId = null
        comboCount = 0
        progressBar.alpha = 0f
        progressBar.progress = comboWindow * 1000
        counterText.animate().alpha(0f).translationY(ScreenUtils.dpToPx(40f).toFloat()).setDuration(280).start()
    }

    private fun getPartnerId(): String {
        return (userTopInfoViewModel.partnerUser.value)?.userId ?: ""
    }

    @SuppressLint("SetTextI18n")
    fun updateComboButton(canSend: Boolean) {
        val currentTime = System.currentTimeMillis()
        val isVisible = frameView.visibility == View.VISIBLE

        // The show report fires only when the button goes from hidden to visible, and at most once
        // per 3000 ms.
        if (!isVisible && canSend && selectedSku != null) {
            if (currentTime - lastShowTime > 3000) {
                lastShowTime = currentTime
                ModuleLogger.GIFT.log("ComboGiftBottomManager", "combo button show")
                val bundle = Bundle().apply {
                    putString("send_to", getPartnerId())
                    putString("gift_id", selectedSku?.skuId)
                }
                KanasReporter.reportElementShowWithBundle("HEART_QUICK_GIFT_BUTTON", bundle)
            }
        }

        // Visibility follows canSend and the shared sku on every call, so clearing selectedSku
        // hides the button at the next update.
        frameView.visibility = if (canSend && selectedSku != null) View.VISIBLE else View.GONE

        // The icon and the "name price" label are refreshed even when the button ends up hidden.
        selectedSku?.let {
            ImageLoader.load(giftImage, it.icon)
            nameText.text = "${it.name} ${it.price}"
        }
    }

    private fun sendGiftRequest(
        receiverIds: List<String>,
        skuId: String,
        sendRequestId: String?,
        isPending: Boolean
    ) {
        // Set on every request, including stopCombo. onSendSuccess measures elapsed time from the
        // latest send, so with overlapping requests the figure belongs to the newest one.
        lastSendTime = System.currentTimeMillis()

        val params = HashMap<String, Any>().apply {
            put("receiverIds", receiverIds)
            put("relateId", DuetRoomManager.getInstance().getRoomId())
            put("sendScene", 0)
            put("skuId", skuId)
            put("amount", 1)
            put("payType", 1)
            put("vendor", 0)
            // Without an id, the key is left out of the params entirely.
            if (!sendRequestId.isNullOrEmpty()) {
                put("sendRequestId", sendRequestId)
            }
        }

        // isPending selects the endpoint: true closes the combo, false sends a single gift.
        val path = if (isPending) "stopCombo" else "generalSendGift"
        ModuleLogger.GIFT.log("ComboGiftBottomManager", "send combo start:$sendRequestId")

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the view and handler state live. The subscription is kept so release can cancel it.
        val disposable = ServiceHolder.getService().sendGiftByPath(path, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSendSuccess(isPending, it) },
                { onSendError(it) }
            )

        disposables.add(disposable)
    }

    private fun onSendSuccess(isPending: Boolean, response: SendGiftResponse) {
        val cost = System.currentTimeMillis() - lastSendTime
        "req time: $cost"

        postSendGiftMessage(response, isPending)
        ModuleLogger.GIFT.log("ComboGiftBottomManager", "send combo success:${response.sendRequestId}->${response.comboTimes}")

        // Only per-click sends are reported. The is_combo flag is TRUE once the server's
        // comboTimes exceeds 1.
        if (!isPending) {
            val bundle = Bundle().apply {
                putString("send_to", getPartnerId())
                putString("gift_id", selectedSku?.skuId)
                putString("is_combo", if (response.comboTimes > 1) "TRUE" else "FALSE")
            }
            KanasReporter.reportOperationTaskWithParams("HEART_QUICK_GIFT_BUTTON", bundle)
        }
    }

    private fun onSendError(error: Throwable) {
        // The limit-consume dialog gets the first chance at the error. The general error handler
        // runs only when that dialog is not shown.
        val feature = ServiceLocator.getService(AppFeatureApi::class.java)
        val showDialog = feature.showLimitConsumeDialog(error)
        if (!showDialog) {
            ErrorManager.handleError(error)
        }
    }

    fun postSendGiftMessage(response: SendGiftResponse, isPending: Boolean) {
        // A missing or non-numeric partner id becomes 0 instead of aborting the message.
        val userId = try {
            (userTopInfoViewModel.partnerUser.value)?.userId?.toLong() ?: 0L
        } catch (_: Exception) { 0L }
        // Without an author profile, no message is posted.
        val authorInfo = ServiceLocator.getProvider(UserProfileProvider::class.java)
            .get().author ?: return

        // The wealth icon shows only when the user has not hidden it and the author's wealth level
        // is above 0.
        val hasWealthIcon = !AppPreferences.getInstance().getBoolean("HIDE_WEALTH_ICON", false) && authorInfo.wealthLevel > 0

        val bubbleSelf = BubbleOneGiftReceiver.newBuilder()
            .setReceiver(
                ProtoBriefUser.newBuilder().setUserId(userId)
                    .setNickName(userTopInfoViewModel.partnerUser.value?.nickName ?: "")
                    .build()
            ).build()
        val receivers = listOf(bubbleSelf)

        val model = IxreNixUser.valueOf(authorInfo, false, false, hasWealthIcon).apply {
            this.commentSkin = response.cmtSkin
            userLabelInfo.userHonorMedal = response.userHonorMedal
        }

        val skuInfo = GiftMarketInfoResponse.GiftMarketInfo().apply {
            icon = selectedSku?.icon
            name = selectedSku?.name
        }

        // A stopCombo result carries the server's total comboTimes, while a single click is shown
        // as 1.
        val comboCount = if (isPending) response.comboTimes else 1

        val sendGiftMessageModel = BatchSendGiftMessageModel(
            model,
            skuInfo,
            comboCount,
            1,
            1,
            0,
            receivers.map {
                OneGiftReceiverModel().apply {
                    receiver = ProtoConverter.convertBriefUser(it.receiver)
                }
            },
            response.sendRequestId,
            response.comboTimes.toLong(),
            true,
            response.lordeRioIcon
        )

        // If building the sub-models fails, the error is logged and the message is still posted.
        // Otherwise each sub-model's selfSendDrop follows isPending.
        try {
            sendGiftMessageModel.constructSendGiftMessageModelList()
            val list = sendGiftMessageModel.sendGiftMessageModelList
            for (subModel in list) {
                subModel.selfSendDrop = isPending
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ModuleLogger.GIFT_EFFECT.e("SendGiftCardEffect", "calculate fail: ${e.message}")
        }

        MessagePoster.postMessage(12, sendGiftMessageModel)
    }

    fun release() {
        // Cancels pending ticks and any scheduled stopCombo, and disposes in-flight requests.
        // clear leaves the CompositeDisposable usable, so sends can resume after release.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }
}
