/*
 * Runs a quick combo-gift button in a live room. Each tap sends one gift of the shared currentSku
 * to the room owner and restarts a circular countdown. When the countdown runs out, a stop-combo
 * request closes the run. All taps in one run share a random request id, which the stop step
 * clears. A main-looper Handler drives countdownTask once per second, and progressAnimator moves
 * the bar between whole seconds. Every request response becomes a BatchSendGiftMessageModel that
 * is dispatched for display. Call initView before any taps, since it installs the click listener
 * and the bar's max. Call release to cancel pending ticks and requests.
 */
package com.kwai.hisense.live.module.room.action.ui

import com.kwai.sun.hisense.ui.login.AccountHelper
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.module.room.action.util.KtvUserOperateUtil
import com.kwai.hisense.live.module.room.main.viewmodel.LiveRoomViewModel
import com.kwai.hisense.live.proto.common.OneGiftReceiver
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.sun.hisense.R
import display.dp
import app.network3.ErrorManager
import app.monitor.MessageDispatcher
import fonts.AppFonts
import guard.ActionGuard
import image.bindImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import service.ServiceLocator
import app.logging2.Logger2
import services.ApiErrorHelper
import app.bridge6.UserProfileProvider
import services.handleApiError
import tracking.EventTracker

class ComboGiftBottomManager(view: View, val viewModel: LiveRoomViewModel) {

    private val layoutGiftIcon: View by lazy { view.findViewById<View>(R.id.frame_gift_combo) }
    private val imageLiveRoomGiftEntry: KwaiImageView by lazy { view.findViewById<KwaiImageView>(R.id.image_live_room_gift_combo) }
    private val progressLiveRoomGiftEntry: CircleProgressBar by lazy { view.findViewById<CircleProgressBar>(R.id.progress_live_room_gift_combo) }
    private val textFenvaVoCounter: TextView by lazy { view.findViewById<TextView>(R.id.text_gift_combo_counter) }

    /**
     * Passing progressLiveRoomGiftEntry as the target forces its lazy lookup during construction.
     * The 0, 0 values are placeholders that animateProgress replaces on every run.
     */
    private val progressAnimator = ObjectAnimator.ofInt(progressLiveRoomGiftEntry, "progress", 0, 0)

    private var comboCount = 0
    private var countdown = 0
    /**
     * Progress is measured in milliseconds, so the bar's max and its reset value are this times
     * 1000, which is 3000 here.
     */
    private var comboTimeoutSeconds = 3

    private var lastClickTime = 0L
    private var lastShowTime = 0L

    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    /**
     * Every tap in one combo reuses this id so the server can count them together. Null means the
     * next tap starts a new combo.
     */
    private var comboRequestId: String? = null

    /**
     * With a timeout of 3, a tap sets countdown to 2 and progress to 3000. The first run animates
     * 3000→2000, and one second later the next animates 2000→1000. The third run finds countdown
     * at 0, animates 1000→0, and schedules the stop step one second later.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (countdown > 0) {
                progressLiveRoomGiftEntry.alpha = 1f
                progressLiveRoomGiftEntry.animate().setStartDelay(0)
                animateProgress(countdown, progressAnimator)
                handler.postDelayed(this, 1000L)
                countdown--
            } else {
                // A bar already at zero means the run has ended, so nothing is scheduled again.
                if (progressLiveRoomGiftEntry.progress == 0) {
                    return
                }
                // 倒计时结束：进度条动画归零，1 秒后发送停止连击请求并重置状态
                animateProgress(countdown, progressAnimator)
                // The extra second lets the animation to zero finish. A tap during this second
                // removes this callback, so the combo keeps its request id and no stop is sent.
                handler.postDelayed({
                    val anchorId = viewModel.roomInfoLiveData.value?.owner?.userId ?: ""
                    sendGiftRequest(arrayListOf(anchorId), currentSku?.skuId ?: "", comboRequestId, true)
                    comboRequestId = null
                    comboCount = 0
                    progressLiveRoomGiftEntry.alpha = 0f
                    progressLiveRoomGiftEntry.progress = comboTimeoutSeconds * 1000
                    textFenvaVoCounter.animate().alpha(0f).translationY(40f.dp).setDuration(280).start()
                }, 1000L)
            }
        }
    }

    fun initView() {
        textFenvaVoCounter.alpha = 0f
        textFenvaVoCounter.typeface = AppFonts.getTypeface()
        layoutGiftIcon.setOnClickListener {
            // Taps within 300 ms of the last accepted tap are ignored. lastClickTime only moves
            // when a tap passes this check.
            if (System.currentTimeMillis() - lastClickTime < 300) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            currentSku ?: return@setOnClickListener

            if (!ActionGuard.canPerform(null)) {
                return@setOnClickListener
            }

            // The first time for each user, a confirmation dialog appears instead of sending. The
            // gift is sent only from the dialog callback, which also stores the flag so later taps
            // skip the dialog.
            if (!KtvUserOperateUtil.isShowComboGiftTips(AccountHelper.getUserId())) {
                EventTracker.logShow("QUICK_GIFT_FIRST_CONFIRMATION_POPUP")
                KtvFenvaVoTipsDialog(layoutGiftIcon.context) {
                    KtvUserOperateUtil.setShowComboGiftTips(
                        AccountHelper.getUserId(),
                        true
                    )
                    performComboSend()
                }.bindData(currentSku?.icon, currentSku?.name, currentSku?.price ?: 1).show()
            } else {
                performComboSend()
            }

        }
        setupProgress()
    }

    fun updateComboButtonVisibility(giftOpen: Boolean) {
        val now = System.currentTimeMillis()
        val showing = layoutGiftIcon.visibility == View.VISIBLE
        // The show event is logged only when the button goes from hidden to visible, and at most
        // once every 3 seconds.
        if (!showing && giftOpen && currentSku != null && now - lastShowTime > 3000) {
            lastShowTime = now
            Logger2.live.log("ComboGiftBottomManager", "combo button show")
            EventTracker.logShowWithParams("QUICK_GIFT_BUTTON", Bundle().apply {
                putString("gift_id", currentSku?.skuId)
            })
        }
        // The button is visible only while gifting is open and a sku is set.
        layoutGiftIcon.visibility = if (giftOpen && currentSku != null) View.VISIBLE else View.GONE

        currentSku?.let {
            imageLiveRoomGiftEntry.bindImage(it.icon)
        }
    }

    fun release() {
        // Removing all callbacks also drops a pending stop-combo step, so no stop request is sent
        // after release. Clearing disposables disposes requests still in flight.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }

    private fun performComboSend() {
        val anchorId = viewModel.roomInfoLiveData.value?.owner?.userId ?: ""
        // Without an owner id the tap does nothing, including the counter and the countdown.
        if (anchorId.isEmpty()) return

        textFenvaVoCounter.alpha = 0f
        textFenvaVoCounter.translationY = 40f.dp
        textFenvaVoCounter.animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(280L)
            .start()
        comboCount++
        textFenvaVoCounter.text = "x${comboCount}"

        if (comboRequestId.isNullOrEmpty()) {
            comboRequestId = UUID.randomUUID().toString()
        } else {
            Logger2.live.log("ComboGiftBottomManager", "combo click same:$comboRequestId")
        }

        // 重置倒计时
        countdown = comboTimeoutSeconds - 1
        progressLiveRoomGiftEntry.progress = comboTimeoutSeconds * 1000

        // This drops any queued tick or stop step, so only one countdown chain is alive.
        handler.removeCallbacksAndMessages(null)
        countdownTask.run()

        sendGiftRequest(arrayListOf(anchorId), currentSku?.skuId ?: "", comboRequestId, false)
    }

    private fun sendGiftRequest(receiverIds: List<String>, skuId: String, requestId: String?, isComboStop: Boolean) {
        // The timestamp is set for both sends and stops, before the request and whatever its
        // outcome.
        lastSendTime = System.currentTimeMillis()
        val params = hashMapOf(
            "receiverIds" to receiverIds,
            "itemId" to IxreNixManager.instance.roomId,
            "skuId" to skuId,
            "amount" to 1,
            "payType" to 1,
            "vendor" to 0,
        ).also {
            // The first tap always has an id, but the key is omitted whenever the id is null or
            // empty.
            if (!requestId.isNullOrEmpty()) it["sendRequestId"] = requestId
            it["llsid"] = IxreNixManager.instance.getLlsid() ?: ""
        }

        Logger2.live.log("ComboGiftBottomManager", "send combo start:$requestId")

        // A stop request goes to "stopCombo" and a tap goes to "batchSendGift", both with the same
        // params.
        disposables.add(
            GiftDataClient.dataClient.sendGift(
                if (isComboStop) "stopCombo" else "batchSendGift",
                params
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showSendGiftCardEffect(it, isComboStop)
                    Logger2.live.log("ComboGiftBottomManager", "send combo success:${it.sendRequestId}->${it.comboTimes}")
                    if (!isComboStop) {
                        EventTracker.logClick("QUICK_GIFT_BUTTON", Bundle().apply {
                            putString("gift_id", currentSku?.skuId)
                            // is_combo is TRUE once the server's comboTimes exceeds 1, meaning the
                            // second and later taps of a combo.
                            putString("is_combo", if (it.comboTimes > 1) "TRUE" else "FALSE")
                        })
                    }
                }, {
                    // ErrorManager handles only errors that handleApiError reports as unhandled.
                    if (!ServiceLocator.getService(ApiErrorHelper::class.java).handleApiError(it)) {
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    private fun showSendGiftCardEffect(response: SendGiftResponse, isComboStop: Boolean) {
        // A missing or non-numeric owner id becomes receiver 0 instead of aborting.
        val receiverId = try {
            (viewModel.roomInfoLiveData.value?.owner?.userId ?: "").toLong()
        } catch (e: Exception) {
            0L
        }
        // Without a current user, no effect is dispatched.
        val user = ServiceLocator.getProvider(UserProfileProvider::class.java).get().getCurrentUserInfo() ?: return

        val ktvUser = IxreNixUser.valueOf(
            user,
            IxreNixManager.instance.getRoomRole(),
            IxreNixManager.instance.isRoomManager(),
            !WhaleSharePreference.getInstance().getBoolean("HIDE_WEALTH_ICON", false) && user.wealthLevel > 0
        ).apply {
            commentSkin = response.cmtSkin
            userLabelInfo.setUserHonorMedal(response.userHonorMedal)
        }

        val skuInfo = GiftMarketInfoResponse.GiftMarketInfo().apply {
            icon = currentSku?.icon
            name = currentSku?.name
        }
        // A stop message carries the combo total from the server, while each tap carries 1.
        val count = if (isComboStop) response.comboTimes else 1
        val model = BatchSendGiftMessageModel(
            ktvUser,
            skuInfo,
            count,
            1,
            1,
            0,
            arrayListOf(
                OneGiftReceiver.newBuilder()
                    .setReceiver(
                        ProtoBriefUser.newBuilder().setUserId(receiverId)
                            .setNickName(viewModel.roomInfoLiveData.value?.owner?.getNickName() ?: "")
                            .build()
                    )
                    .build()
            ),
            response.sendRequestId,
            response.comboTimes.toLong(),
            true,
            response.lordeRioIcon
        )
        // If building or calculating the message list fails, the failure is only logged and the
        // model is still dispatched.
        try {
            model.constructSendGiftMessageModelList()
            model.calculateCardEffect()
            model.sendGiftMessageModelList.forEach {
                it.isSelfSendDrop = isComboStop
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.gift.error("SendGiftCardEffect", "calculate fail: ${e.message}")
        }
        MessageDispatcher.dispatch(13, model)
    }

    private fun animateProgress(current: Int, animator: ObjectAnimator) {
        val currentProgress = progressLiveRoomGiftEntry.progress
        val nextProgressValue = current * 1_000
        // When the target is above the current value, the bar restarts from full. For example, at
        // 500 with a target of 2000, the bar animates 3000→2000; at 3000 with a target of 2000, it
        // animates 3000→2000.
        val startProgress = if (nextProgressValue > currentProgress) comboTimeoutSeconds * 1_000 else currentProgress
        animator.setIntValues(startProgress, nextProgressValue)
        animator.start()
    }

    private fun setupProgress() {
        progressLiveRoomGiftEntry.setMaxProgress(comboTimeoutSeconds * 1_000)
        progressAnimator.interpolator = LinearInterpolator()
        // The duration is 970 ms, just under the 1000 ms tick, so each step ends before the next
        // one starts.
        progressAnimator.duration = 970L
    }

    companion object {
        /**
         * This is static, so every instance shares it. A null value hides the button and blocks
         * taps.
         */
        var currentSku: NewGiftMarketInfoResponse.SkuInfo? = null
        /**
         * Only sendGiftRequest writes this value, but it can be read from outside the class.
         */
        var lastSendTime = 0L
            private set
    }

}
