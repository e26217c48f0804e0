/*
 * Holds main-screen state: it reads query parameters from a launch intent's jump URI, runs the
 * matching card-drop requests, and loads a room's follower list into LiveData. Card drops start
 * from tryPollPalMatchCard, which is throttled by a minimum interval, or from a one-time delayed
 * cold-start task on the main Handler that calls realMatchAll. When the server answers canDrop,
 * each request schedules itself again through a timer kept in the shared pollDisposable, so
 * starting either chain cancels the other's pending timer. onCleared disposes that timer and
 * removes the Handler callbacks.
 */
package com.kwai.sun.hisense.ui.main.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.krn.container.BaseKrnActivity
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.util.TeenagerModeManager
import app.switchconfig.SwitchConfigManagerImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import network.ApiClient
import service.ServiceLocator
import app.account.AccountHolder
import navigator.UserProfileNavigator
import app.braveto.SwitchManager
import service.UserService

class MainViewModel : BaseViewModel() {
    val followerLiveData = MutableLiveData<List<FollowJalvoFenUser>>()
    val statusLiveData = MutableLiveData<Int>()
    /**
     * Holds only the pending re-poll timer, not the in-flight request; both polling chains share
     * it and dispose it before each new request.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Counts consecutive failures of refreshFollowerInRoom and is reset to 0 on success.
     */
    var retryCount: Int = 0
    /**
     * Time in ms of the last accepted tryPollPalMatchCard; it starts at 0, so the first call
     * passes the interval check.
     */
    private var lastShowTime: Long = 0L
    /**
     * Minimum gap in ms between accepted polls, defaulting to 300000 (five minutes) when the
     * switch config has no value.
     */
    private val palMatchMinInterval: Long =
        SwitchConfigManagerImpl.getInstance().getLong("palMatchMinInterval", 5 * 60 * 1000L)

    // enableSenMatchDropCard 开关
    private var senMatchDropCardEnabled: Boolean =
        ServiceLocator.get(UserService::class.java).getBoolean("enableSenMatchDropCard", false)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val checkDropCardTask = Runnable { tryPollPalMatchCard() }
    private val realMatchAllTask = Runnable { realMatchAll() }


    companion object {
        private const val MAX_RETRY_COUNT: Int = 2
        private const val MAX_LIST_SIZE: Int = 50
    }

    /**
     * 冷启动抽卡只调度一次的标记
     */
    private var coldStartPending = true

    /**
     * 冷启动抽卡：延迟后主动抽卡一次，仅调度一次。
     */
    public fun startColdStartDropCard() {
        scheduleColdStartDropCard()
    }

    private fun scheduleColdStartDropCard() {
        // The flag is cleared before posting, so later calls return here even while the delayed
        // task is still waiting.
        if (!coldStartPending) return
        coldStartPending = false
        val delay = ServiceLocator.get(UserService::class.java).getInt("appColdStartDropCardMilliSec", 30 * 1000)
        // Removing first keeps at most one pending realMatchAll task; the delay defaults to 30000
        // ms.
        mainHandler.removeCallbacks(realMatchAllTask)
        mainHandler.postDelayed(realMatchAllTask, delay.toLong())
    }

    private var firstRealMatch = true

    /** 解析 arg_jump_uri 中的 query 参数 */
    fun parseJumpUriParams(intent: Intent?): Map<String, String> {
        val argJumpUri: String? = intent?.getStringExtra("arg_jump_uri")
        if (argJumpUri.isNullOrEmpty()) return emptyMap()
        return try {
            val uri = Uri.parse(argJumpUri)
            val params = HashMap<String, String>()
            // Each name maps to its first value, and a name without a value maps to "". Opaque
            // URIs make Android's query accessors throw, which the catch turns into an empty map.
            uri.queryParameterNames?.forEach { key ->
                params[key] = uri.getQueryParameter(key) ?: ""
            }
            params
        } catch (e: Exception) {
            emptyMap()
        }
    }

    //================匹配抽卡开始===================

    /**
     * 匹配抽卡轮询，fromPage 为当前页面
     */
    private fun pollPalMatchCard() {
        pollDisposable?.dispose()
        val activity = HisenseActivityManager.getCurrentActivity()
        val palMatchMap = HashMap<String, String>()
        // fromPage is the tracking page name when the current activity is a resumed
        // BaseKrnActivity and "background" otherwise; a null page name becomes "".
        val fromPage = if ((activity as? BaseKrnActivity)?.mResumed == true) {
            Kanas.get().currentPageName
        } else if ((activity as? BaseKrnActivity)?.mResumed == true) {
            (activity as BaseKrnActivity).currentBundleId
        } else {
            "background"
        } ?: ""
        palMatchMap.put("fromPage", fromPage)
        val disposable = ApiClient.get().service.palMatchDropCard(palMatchMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On canDrop a timer of palMatchInterval ms reruns this method, so 60000 sends the
                // next request a minute later. The timer is stored in pollDisposable and also
                // registered with addDisposable.
                if (it.canDrop) {
                    //如果能抽取，按 palMatchInterval 延迟后再次轮询
                    pollDisposable = Observable.timer(it.palMatchInterval, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ pollPalMatchCard() })
                    addDisposable(pollDisposable!!)
                } else {
                    //如果不能抽取
                    pollDisposable?.dispose()
                    // Without canDrop, or on error below, the chain stops until
                    // tryPollPalMatchCard or realMatchAll is called again.
                    pollDisposable = null
                }
            }, {
                pollDisposable?.dispose()
                pollDisposable = null
            })
        addDisposable(disposable)
    }

    /**
     * 按用户请求全部匹配抽卡并轮询
     */
    private fun realMatchAll() {
        pollDisposable?.dispose()
        val palMatchMap = HashMap<String, String>()
        // Sends the account's user id instead of fromPage, and its timer reruns realMatchAll
        // rather than pollPalMatchCard.
        palMatchMap.put("userId", AccountHolder.getUserId())
        val disposable = ApiClient.get().service.realMatchAll(palMatchMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.canDrop) {
                    //如果能抽取，按 palMatchInterval 延迟后再次轮询
                    pollDisposable = Observable.timer(it.palMatchInterval, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ realMatchAll() })
                    addDisposable(pollDisposable!!)
                } else {
                    //如果不能抽取
                    pollDisposable?.dispose()
                    pollDisposable = null
                }
            }, {
                pollDisposable?.dispose()
                pollDisposable = null
            })
        addDisposable(disposable)
    }

    /** 入口：距上次抽卡超过最小间隔时尝试抽卡 */
    fun tryPollPalMatchCard() {
        val activity = HisenseActivityManager.getCurrentActivity()
        if (activity == null) return
        val isLiving = ServiceLocator.get(UserProfileNavigator::class.java).isLiving(activity)
        if (isLiving) return
        // Example: with the default 300000 ms, a last show at 1000000 and a call at 1200000 give
        // 200000 < 300000, so the call is dropped.
        if (System.currentTimeMillis() - lastShowTime < palMatchMinInterval) return
        // The time is recorded before the request, so failed or non-drop answers still count
        // toward the interval.
        lastShowTime = System.currentTimeMillis()
        pollPalMatchCard()
    }
    //================匹配抽卡结束===================

    override fun onCleared() {
        super.onCleared()
        pollDisposable?.dispose()
        pollDisposable = null
        mainHandler.removeCallbacks(checkDropCardTask)
        mainHandler.removeCallbacks(realMatchAllTask)
    }

    fun refreshFollowerInRoom(feedId: Int) {
        // When either check holds, nothing is requested and neither LiveData changes.
        if (SwitchManager.isEnabled() || TeenagerModeManager.isTeenagerModeEnabled()) {
            return
        }
        val disposable = ApiClient.get().service.getFollowerRoom(feedId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Status 1 marks success.
                this.followerLiveData.postValue(it)
                retryCount = 0
                statusLiveData.postValue(1)
            }, {
                // Failures are compared with MAX_RETRY_COUNT + 2 = 4: failures 1 to 3 post -1, and
                // the fourth and later post -2 until a success resets the count.
                retryCount++
                if (retryCount < (MAX_RETRY_COUNT + 2)) {
                    statusLiveData.postValue(-1)
                } else {
                    statusLiveData.postValue(-2)
                }
            })
        addDisposable(disposable)
    }
}
