/*
 * Drives the match countdown for one screen. A countdown starts from a start-match event or from a
 * resumed room state, publishes elapsed and total seconds, and polls the server for the apply's
 * status. startTimer stores the limit and the poll spacing in the view model, and
 * MatchCountDownTimer reads them on each tick to build progress and to decide whether to call
 * checkApply. Every ending path (abort, room status 1 or 2, reject message, cancel-invite event)
 * sets statusLiveData to 1 and cancels the timer. Starting a match cancels the invite countdown in
 * CountDownTimerManager.
 */
package com.kwai.hisense.live.module.room.priletec.v1.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.LogHolder
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.PrileTecRejectMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCancelInviteEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecStartMatchEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrileTecMatchViewModel : ViewModel() {

    /**
     * Holds poll subscriptions so that onCleared can drop results that arrive after the view model
     * is gone.
     */
    private var disposables = CompositeDisposable()
    private var timer: CountDownTimer? = null

    /**
     * The first value is elapsed whole seconds and the second is the limit in whole seconds.
     */
    val progressLiveData = MutableLiveData<Pair<Int, Int>>()
    val matchTypeLiveData = MutableLiveData<Int>()
    val statusLiveData = MutableLiveData<Int>()
    val randomUserHeadsLiveData = MutableLiveData<List<String>>()
    private var matchType = 0
    private var applyId: String = ""
    private var limitMillis: Long = 0
    private var intervalMillis: Long = 0
    /**
     * Kept across timers and starts at 0, so the first tick of the first match always polls.
     */
    private var lastCheckTime = 0L

    init {
        // Stays registered until onCleared, and the three @Subscribe handlers below rely on this.
        EventBus.getDefault().register(this)
    }

    fun cancelTimer() {
        if (timer != null) {
            LogHolder.LOG_TAG.log("PrileTecMatch", "positive cancel timer trigger: $applyId")
        }
        timer?.cancel()
        timer = null
    }

    fun checkApply() {
        disposables.add(
            IxreNixDataClient.dataClient.checkPkApply(hashMapOf<String, Any>("applyId" to applyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On abort the timer is cancelled before onFinish, so no timeout toast appears
                    // and progress is never set to full.
                    if (it.abort) {
                        statusLiveData.value = 1
                        cancelTimer()
                    }
                    if (!it.errorMsg.isNullOrEmpty()) {
                        ToastUtil.showToast(it.errorMsg)
                    }
                    LogHolder.LOG_TAG.log(
                        "PrileTecMatch",
                        "positive check apply: ${it.errorMsg} ${it.abort}"
                    )
                }) {}
        )
    }

    /**
     * Status 1 or 2 ends any countdown, but only 1 posts PrileTecRunningEvent. Status 0 resumes a
     * match as type 1 only if over a second remains, the room is available and no timer is
     * running. Limit equals remain, so progress restarts at 0.
     */
    fun onRoomPkInfo(model: RoomPkInfoModel?) {
        if (model != null && (model.status == 1 || model.status == 2)) {
            statusLiveData.value = 1
            cancelTimer()
            CountDownTimerManager.cancelTimer()
            if (model.status == 1) {
                EventBus.getDefault().post(PrileTecRunningEvent())
            }
            return
        }
        // The timer == null check stops a repeated room update from restarting a match that is
        // already counting down.
        if (model != null && model.status == 0 && model.remainMillis > 1000L &&
            IxreNixManager.instance.isRoomAvailable() && timer == null
        ) {
            setMatchInfo(1, model.applyId)
            startTimer(
                model.remainMillis,
                model.remainMillis,
                2000L
            )
        }
    }

    fun isMatching(): Boolean = timer != null

    fun setMatchInfo(type: Int, id: String) {
        matchType = type
        applyId = id
    }

    fun postRandomUserHeads(heads: List<String>?) {
        randomUserHeadsLiveData.value = heads
    }

    fun startTimer(limitMillis: Long, remainMillis: Long, intervalMillis: Long) {
        this.limitMillis = limitMillis
        // The server is polled at most every two seconds
        this.intervalMillis = intervalMillis.coerceAtLeast(2000L)
        LogHolder.LOG_TAG.log("PrileTecMatch", "positive receive timer trigger: $remainMillis $intervalMillis")
        CountDownTimerManager.cancelTimer()
        cancelTimer()
        // The timer gets the raw interval only for logging, while ticks compare against the
        // coerced this.intervalMillis.
        timer = MatchCountDownTimer(remainMillis, this, intervalMillis).apply { start() }
        // This is published after the timer starts and reads matchType, so setMatchInfo must run
        // before startTimer for the value to fit this countdown.
        matchTypeLiveData.value = matchType
    }

    class MatchCountDownTimer(
        private val remainMillis: Long,
        private val viewModel: PrileTecMatchViewModel,
        private val rawIntervalMillis: Long
    ) :
        CountDownTimer(remainMillis, 1000L) {

        /**
         * matchType 0 comes from PrileTecStartMatchEvent and 1 from a match resumed in onRoomPkInfo.
         * Each picks its own failure text.
         */
        class TimeoutToastTask(private val model: PrileTecMatchViewModel) : Runnable {
            override fun run() {
                ToastUtil.showToast(
                    if (model.matchType == 0) "\u5bf9\u65b9\u8d85\u65f6\u672a\u5e94\u7b54\uff0c\u9080\u8bf7\u5931\u8d25"
                    else "\u5f53\u524d\u5f00\u64ad\u4eba\u6570\u8f83\u5c11\uff0c\u5339\u914d\u5931\u8d25"
                )
            }
        }

        override fun onFinish() {
            mainHandler().post(TimeoutToastTask(viewModel))
            // Reports full progress, so a 30000 ms limit gives 30 to 30. Clearing timer makes
            // isMatching false and lets onRoomPkInfo resume a match again.
            viewModel.progressLiveData.postValue(viewModel.limitMillis.toInt() / 1000 to viewModel.limitMillis.toInt() / 1000)
            viewModel.timer = null
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed time counts from the limit, not from this timer's start. With limit 30000
            // and remain 20000, the first tick near 20000 ms left gives 10 to 30, and 19000 gives
            // 11 to 30.
            viewModel.progressLiveData.postValue(((viewModel.limitMillis - millisUntilFinished).toInt() / 1000) to viewModel.limitMillis.toInt() / 1000)
            "positive timer tick: ${viewModel.progressLiveData.value}"
            val currentTimeMillis = System.currentTimeMillis()
            // A poll runs only when more than the coerced interval has passed since the last one.
            if (currentTimeMillis - viewModel.lastCheckTime > viewModel.intervalMillis) {
                LogHolder.LOG_TAG.log(
                    "PrileTecMatch",
                    "positive need check apply: $remainMillis $rawIntervalMillis ${viewModel.applyId}"
                )
                viewModel.lastCheckTime = currentTimeMillis
                viewModel.checkApply()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
        // Cancelling stops ticks that would otherwise keep posting progress and polling for a
        // cleared view model.
        cancelTimer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrileTecStartMatchEvent) {
        val info = event.info
        // A null applyId becomes an empty string, which later polls send unchanged.
        setMatchInfo(0, info.applyId ?: "")
        startTimer(
            info.limitTime,
            info.remainTime,
            info.intervalTime
        )
        postRandomUserHeads(info.randomUserHeads)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrileTecInvite(model: PrileTecRejectMessageModel) {
        // A reject message ends the match without the timeout toast, because a cancelled timer
        // never reaches onFinish. The server's reason is shown when present.
        statusLiveData.value = 1
        cancelTimer()
        if (!model.reason.isNullOrEmpty()) {
            ToastUtil.showToast(model.reason)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrileTecInvite(event: PrileTecCancelInviteEvent) {
        // CountDownTimerManager.startTimer posts this event, so starting an invite countdown ends
        // a running match here.
        statusLiveData.value = 1
        cancelTimer()
    }
}
