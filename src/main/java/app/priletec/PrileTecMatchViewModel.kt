/*
 * Drives the inviting side's PK matching countdown and exposes it to the UI through LiveData.
 * Matching starts either from a PrileTecStartMatchEvent on EventBus or from handleRoomPkInfo with
 * status 0. Both paths call setMatchInfo and then startReceiveTimer, which stops the
 * PrileTecNegativeMatch timer and its own timer before starting a one-second CountDownTimer. Each
 * tick posts progress and, at most once per check interval, asks the room service through
 * checkPkApply whether the apply is still valid. statusLiveData becomes 1 whenever matching ends
 * early; the instance registers on EventBus in init and unregisters, drops pending checks and
 * stops the timer in onCleared.
 */
package app.priletec

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.PrileTecRejectMessageModel
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCancelInviteEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCheckApplyInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecStartMatchEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.room.api2.ServiceRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description：pk正向匹配
 */
class PrileTecMatchViewModel : ViewModel() {

    /**
     * Total countdown length in milliseconds from the last startReceiveTimer call; both progress
     * values are derived from it.
     */
    private var limitTime = 0L
    /**
     * Minimum gap between apply checks; startReceiveTimer never sets it below 2000 ms.
     */
    private var checkIntervalMillis = 0L
    /**
     * Wall-clock time of the last check made from onTick; it starts at 0, so the first tick after
     * creation always checks.
     */
    private var lastCheckTime = 0L
    private var timer: CountDownTimer? = null
    /**
     * Holds the checkApply subscriptions so onCleared can cancel any that are still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * Pair of elapsed seconds and total seconds, posted on every tick and once more as total/total
     * on finish.
     */
    val progressLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val matchTypeLiveData: MutableLiveData<Int> = MutableLiveData()
    val statusLiveData: MutableLiveData<Int> = MutableLiveData()
    val headsLiveData: MutableLiveData<List<String>> = MutableLiveData()


    private var applyId: String = ""
    /**
     * Also picks which failure toast onFinish shows.
     */
    private var matchType: Int = 0// 0-来自开始匹配事件 1-来自房间PK信息

    init {
        EventBus.getDefault().register(this)
    }

    fun setMatchInfo(matchType: Int, applyId: String) {
        this.matchType = matchType
        this.applyId = applyId
    }

    fun cancelTimer() {
        // Logs only when a countdown is actually being stopped; cancel and reset still run on
        // null, so repeated calls are harmless.
        if (timer != null) {
            ModuleLogger.log(Logger2.ImLogger, "PrileTecMatch", "positive cancel timer trigger: $applyId")
        }
        timer?.cancel()
        timer = null
    }

    fun checkApply() {
        disposables.add(
            ServiceRegistry.getRoomService()
                .checkPkApply(hashMapOf<String, Any>("applyId" to applyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info -> onCheckApplyResult(info) }, { })
        )
    }

    private fun onCheckApplyResult(info: PrileTecCheckApplyInfo) {
        // An abort ends matching, publishing status 1 and stopping the countdown; the error
        // message is shown whether or not the apply aborted.
        if (info.abort) {
            statusLiveData.value = 1
            cancelTimer()
        }
        if (!info.errorMsg.isNullOrEmpty()) {
            ToastUtil.showToast(info.errorMsg)
        }
        ModuleLogger.log(Logger2.ImLogger, "PrileTecMatch", "positive check apply: ${info.errorMsg} ${info.abort}")
    }

    fun handleRoomPkInfo(info: RoomPkInfoModel?) {
        // Status 1 or 2 ends matching on both sides. Only status 1 also posts PrileTecRunningEvent.
        if (info != null && (info.status == 1 || info.status == 2)) {
            statusLiveData.value = 1
            cancelTimer()
            PrileTecNegativeMatch.cancelTimer()
            if (info.status == 1) {
                EventBus.getDefault().post(PrileTecRunningEvent())
            }
            return
        }

        // Status 0 may resume a pending countdown; null or any other status changes nothing.
        if (info != null && info.status == 0) {
            // Requires more than one second left, auto play enabled and no running countdown, so
            // repeated status-0 reports don't restart it; remainMillis 800 leaves matching
            // untouched.
            if (info.remainMillis > 1000 && IxreNixManager.getInstance().isAutoPlay() && timer == null) {
                setMatchInfo(1, info.applyId)
                startReceiveTimer(info.remainMillis, info.remainMillis, 2000)
            }
            return
        }
    }

    fun setUserHeads(heads: List<String>?) {
        headsLiveData.value = heads
    }

    fun isTimerRunning(): Boolean{
        return timer != null
    }

    /**
     * 开始匹配倒计时，并定时检查申请状态
     */
    fun startReceiveTimer(limitTime: Long, remainTime: Long, intervalTime: Long) {
        this.limitTime = limitTime
        // For example, an interval of 1500 becomes 2000.
        this.checkIntervalMillis = intervalTime.coerceAtLeast(2000L)

        ModuleLogger.log(Logger2.ImLogger, "PrileTecMatch", "positive receive timer trigger: $remainTime $intervalTime")
        // Stopping both timers first lets a new countdown replace any running one on either side.
        PrileTecNegativeMatch.cancelTimer()
        cancelTimer()
        timer = object : CountDownTimer(remainTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed seconds come from limitTime minus the time left: limitTime 30000 and
                // millisUntilFinished 25000 give (5, 30).
                progressLiveData.postValue(
                    Pair(
                        (this@PrileTecMatchViewModel.limitTime - millisUntilFinished).toInt() / 1000,
                        this@PrileTecMatchViewModel.limitTime.toInt() / 1000
                    )
                )
                val current = System.currentTimeMillis()
                // Throttles the server checks to at most one per interval, even though ticks come
                // every second.
                if (current - lastCheckTime > checkIntervalMillis) {
                    ModuleLogger.log(
                        Logger2.ImLogger,
                        "PrileTecMatch",
                        "positive need check apply: $remainTime $intervalTime $applyId"
                    )
                    lastCheckTime = current
                    checkApply()
                }
            }

            override fun onFinish() {
                // The toast text depends on matchType, with 0 for the start-event path and any
                // other value for the room-PK path.
                getMainHandler().post {
                    ToastUtil.showToast(if (matchType == 0) "对方超时未应答，邀请失败" else "当前开播人数较少，匹配失败")
                }
                progressLiveData.postValue(
                    Pair(
                        this@PrileTecMatchViewModel.limitTime.toInt() / 1000,
                        this@PrileTecMatchViewModel.limitTime.toInt() / 1000
                    )
                )
                // Clearing the field makes isTimerRunning return false and lets handleRoomPkInfo
                // start a new countdown.
                timer = null
            }
        }.apply {
            start()
        }
        // Set after the countdown starts, so observers see the source of the match that is now
        // running.
        matchTypeLiveData.value = matchType
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Disposing the pending checks keeps onCheckApplyResult from touching LiveData after the
        // view model is cleared.
        disposables.clear()
        cancelTimer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrileTecStartMatchEvent) {
        val info = event.info
        // A null applyId is stored as an empty string.
        setMatchInfo(0, info.applyId ?: "")

        startReceiveTimer(info.limitTime, info.remainTime, info.intervalTime)
        setUserHeads(info.randomUserHeads)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrileTecInvite(model: PrileTecRejectMessageModel) {
        // A rejection ends matching; its reason is toasted only when one is present.
        statusLiveData.value = 1
        cancelTimer()
        if (!model.reason.isNullOrEmpty()) {
            ToastUtil.showToast(model.reason)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrileTecInvite(event: PrileTecCancelInviteEvent) {
        // PrileTecNegativeMatch.startReceiveTimer posts this event, so starting the invited side's
        // countdown ends this one.
        statusLiveData.value = 1
        cancelTimer()
    }

}
