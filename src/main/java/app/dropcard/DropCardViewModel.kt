package app.dropcard

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.account.AccountHolder
import app.bridge6.UserProfileProvider
import chatui.ChatFacade
import app.featureflags.FeatureFlags
import app.service.api.NetworkClient
import app.switchconfig.SwitchConfigManagerImpl
import com.zalmevik.component.krn.container.BaseKrnActivity
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.ui.common.model.DropCardRollInfo
import com.kwai.sun.hisense.util.TeenagerModeManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import viewmodel.DisposableViewModel
import java.util.HashMap
import java.util.concurrent.TimeUnit

class DropCardViewModel : DisposableViewModel() {

    /**
     * Counts consecutive failures of loadRoomUsers, is reset to 0 on success, and is compared
     * against twice MAX_DROP_RETRY_LIMIT.
     */
    private var retryCount = 0
    /**
     * Wall-clock time in milliseconds of the last check that passed the throttle in
     * checkAndRequestDrop; 0 lets the first check through.
     */
    private var lastCheckTime: Long = 0
    /**
     * Holds the pending repeat timer created by scheduleDropCard or scheduleFetchDropCard, so a
     * new request or a stop signal can cancel the earlier timer.
     */
    private var dropDisposable: Disposable? = null

    val roomUsers = MutableLiveData<List<FollowJalvoFenUser>>()
    val dropState = MutableLiveData<Int>()
    private var isFirstCheck = true
    /**
     * Makes startColdStartTimer run once per ViewModel; it is set to false before the delay is
     * posted.
     */
    private var coldStartPending = true
    /**
     * Read once at construction; the default is 5 * 60 * 1000 = 300000 ms between page-based drop
     * requests.
     */
    private val minCheckInterval: Long = SwitchConfigManagerImpl.getInstance()
        .getLong("palMatchMinInterval", 5 * 60 * 1000L)
    private val enableDropCard: Boolean = ServiceLocator.get(UserProfileProvider::class.java)
        .getConfig("enableSenMatchDropCard", false)
    /**
     * Runnables are posted on the main looper and removed in onCleared, so none fires after the
     * ViewModel is cleared.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val checkRunnable = Runnable { checkAndRequestDrop() }
    private val fetchRunnable = Runnable { requestDropCardInfo() }

    fun onColdStart() {
        startColdStartTimer()
    }

    fun startColdStartTimer() {
        if (!coldStartPending) return
        coldStartPending = false
        // Removes any pending fetch so that only one delayed fetch is queued.
        mainHandler.removeCallbacks(fetchRunnable)
        val colderStartTimer = ServiceLocator.get(UserProfileProvider::class.java)
            .getIntOr("appColdStartDropCardMilliSec", 30000)
        val coldStartTimerMilliSecond = colderStartTimer.toLong()
        //定时拉取
        mainHandler.postDelayed(fetchRunnable, coldStartTimerMilliSecond)
    }

    fun parseJumpParams(intent: Intent?): Map<String, String> {
        val jumpUri = intent?.getStringExtra("arg_jump_uri")
        // A null intent, a missing extra or an empty string all give an empty map.
        if (jumpUri.isNullOrEmpty()) return emptyMap()
        return try {
            val uri = Uri.parse(jumpUri)
            HashMap<String, String>().apply {
                uri.queryParameterNames?.forEach {
                    // A name without a value is stored as "", and a repeated name keeps the value
                    // that getQueryParameter returns.
                    put(it, uri.getQueryParameter(it) ?: "")
                }
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun requestDropCardByPage() {
        // Cancels any repeat timer that is still pending before this request is made.
        dropDisposable?.dispose()
        val currentActivity = HisenseActivityManager.getTopActivity()
        val params = HashMap<String, String>()
        val fromPage =
            if ((currentActivity is BaseKrnActivity && currentActivity.mResumed) == true) {
                Kanas.get().getCurrentPageName() ?: ""
            } else if (currentActivity !is BaseKrnActivity || !currentActivity.mResumed) {
                "background"
            } else {
                currentActivity.currentBundleId ?: ""
            }
        params["fromPage"] = fromPage
        val disposable = NetworkClient.getInstance().apiService.dropCard(params).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // A success may arm the next timer, so page-based requests repeat until the server
            // returns canDrop false or the call fails.
            scheduleDropCard(it)
        }, {
            clearDropOnError(it)
        })
        addDisposable(disposable)
    }

    fun requestDropCardInfo() {
        dropDisposable?.dispose()
        val params = HashMap<String, String>()
        // Unlike the page-based request, this one sends only the current user id.
        params["userId"] = AccountHolder.getUserId()

        val disposable = NetworkClient.getInstance().apiService.sendFriendDropCard(params).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            scheduleFetchDropCard(it)
        }, {
            clearDropOnFetchError(it)
        })
        addDisposable(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        dropDisposable?.dispose()
        dropDisposable = null
        mainHandler.removeCallbacks(checkRunnable)
        mainHandler.removeCallbacks(fetchRunnable)
    }

    fun checkAndRequestDrop() {
        val activity = HisenseActivityManager.getTopActivity()
        // Runs only when there is a top activity that ChatFacade does not support. Example: with
        // the last check at 1000000 ms and a call at 1200000 ms, the gap is 200000, which is less
        // than 300000, so the call returns without a request.
        if (activity != null &&
            !ServiceLocator.get(ChatFacade::class.java).isSupported(activity)
        ) {
            if (System.currentTimeMillis() - lastCheckTime < minCheckInterval) return
            lastCheckTime = System.currentTimeMillis()
            requestDropCardByPage()
        }
    }

    fun loadRoomUsers(currentPage:Int) {
        // Loading is skipped while feature two is enabled or teenager mode is on; in that case
        // neither LiveData is updated.
        if (FeatureFlags.INSTANCE.isFeatureTwoEnabled() || TeenagerModeManager.teenagerMode)
        {
            return
        }
        val apiService = NetworkClient.getInstance().apiService
        val disposable = apiService.getFollowingInRoomUsers(currentPage.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                roomUsers.postValue(it)
                retryCount = 0
                dropState.postValue(1)
            }, {
                // The limit is 2 * 2 = 4, so failures 1 to 3 post -1 and the fourth and later
                // failures post -2 until a success posts 1.
                retryCount++
                if (retryCount < MAX_DROP_RETRY_LIMIT * 2) {
                    dropState.postValue(-1)
                } else {
                    dropState.postValue(-2)
                }
            })
        addDisposable(disposable)
    }

    private fun scheduleDropCard(it: DropCardRollInfo) {
        if (it.canDrop) {
            // palMatchInterval from the response sets the delay in milliseconds before the same
            // request is sent again.
            dropDisposable = Observable.timer(it.palMatchInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    requestDropCardByPage()
                }
            // Also registered with the base class so that clearing the ViewModel disposes the
            // timer.
            addDisposable(dropDisposable!!)
        } else {
            // When the server says no drop is possible, the pending timer is cancelled and the
            // cycle stops.
            dropDisposable?.dispose()
            dropDisposable = null
        }
    }

    /**
     * An error stops the repeat cycle without retrying or reporting the error.
     */
    private fun clearDropOnError(it: Throwable) {
        dropDisposable?.dispose()
        dropDisposable = null
    }

    private fun scheduleFetchDropCard(it: DropCardRollInfo) {
        if (it.canDrop) {
            // Same cycle as scheduleDropCard, but each firing calls requestDropCardInfo.
            dropDisposable = Observable.timer(it.palMatchInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    requestDropCardInfo()
                }
            addDisposable(dropDisposable!!)
        } else {
            dropDisposable?.dispose()
            dropDisposable = null
        }
    }

    private fun clearDropOnFetchError(it: Throwable) {
        dropDisposable?.dispose()
        dropDisposable = null
    }

    companion object {
        const val MAX_DROP_RETRY_LIMIT = 2
        const val DEFAULT_ROLL_LIMIT = 50
    }
}
