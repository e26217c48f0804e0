/*
 * Decides what a floating room entry shows: a timed bubble, a default entry that turns Hidden
 * after an idle countdown, or nothing (Idle). Inputs come from the room manager's join, close,
 * play mode and floating-state listeners and from EventBus notify messages. Each input re-checks
 * visibility from the join config and play mode before choosing bubble or default. The result goes
 * out through stateLiveData. Two Rx timers share cancel helpers: when the bubble timer ends, the
 * default entry is shown, which starts the idle timer. Registrations made in init are undone in
 * onCleared.
 */
package ktv.peltetix.bubble

import androidx.lifecycle.MutableLiveData
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.kwai.hisense.live.component.room.OnFloatingStateListener
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.peltetix.model.PelteTixFloatNotifyMessageModel
import app.bridge6.AppFeatureApi
import app.richtext.ColorTagFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.peltetix.push.PelteTixPushHelper
import service.ServiceLocator
import viewmodel.DisposableViewModel
import java.util.concurrent.TimeUnit

class PelteTixFloatViewModel : DisposableViewModel() {
    val stateLiveData: MutableLiveData<State> = MutableLiveData(State.Idle)
    var currentMessage: PelteTixFloatNotifyMessageModel? = null
        private set
    private var bubbleMessage: PelteTixFloatNotifyMessageModel? = null
    private var bubbleTimerDisposable: Disposable? = null
    private var idleTimerDisposable: Disposable? = null
    private var isActivityAlive = false
    private var paused = false
    /**
     * Lets refreshFromRoom show a bubble only once until reset clears the flag; notify messages
     * ignore it.
     */
    private var bubbleShown = false

    companion object {
        const val IDLE_DELAY_SECONDS = 5L
    }

    private val joinSuccessListener = OnJoinRoomSuccessListener {
        refreshFromRoom()
    }

    private val roomClosedListener = OnIxreNixClosedListener {
        reset()
    }

    private val activityAliveListener = OnFloatingStateListener {
        isActivityAlive = it
    }

    private val playModeListener = OnRoomPlayModeChangedListener { playMode, _ ->
        updateForPlayMode(playMode)
    }

    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addJoinSuccessListener(joinSuccessListener)
        IxreNixManager.getInstance().addRoomClosedListener(roomClosedListener)
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
        IxreNixManager.getInstance().addFloatingStateListener(activityAliveListener)
        // Runs once at creation so a view model built after joining still reflects the current
        // join config.
        refreshFromRoom()
    }

    fun pauseBubble() {
        paused = true
        // Cancelled so the idle countdown cannot replace Suspended with Hidden while paused.
        cancelIdleTimer()
        stateLiveData.value = State.Suspended
    }

    fun resumeBubble() {
        if (!paused) return
        paused = false
        val currentState = stateLiveData.value
        // Only DefaultEntry or Suspended restart the default entry and its countdown; Bubble, Idle
        // and Hidden are left as they are.
        if (currentState is State.DefaultEntry || currentState is State.Suspended) {
            showDefaultState()
        }
    }

    fun stopIdleTimerIfPaused() {
        if (paused) {
            cancelIdleTimer()
        }
    }

    /** What the float entry currently shows. */
    sealed class State {
        data class DefaultEntry(val message: PelteTixFloatNotifyMessageModel?) : State()
        data class Bubble(val message: PelteTixFloatNotifyMessageModel) : State()
        object Idle : State()
        object Suspended : State() // while paused
        object Hidden : State() // after the idle countdown of the default entry ends
    }

    private fun isFloatVisible(
        hasFloat: Boolean,
        message: PelteTixFloatNotifyMessageModel?,
        playMode: IxreNixPlayMode
    ): Boolean {
        // A null message passes an empty mode list to the formatter check.
        return ColorTagFormatter.isAllowedInMode(hasFloat, message?.supportPlayMode ?: emptyList(), playMode.value)
    }

    fun refreshFromRoom() {
        val joinConfig = IxreNixManager.getInstance().getJoinConfig()
        val msg = PelteTixFloatNotifyMessageModel.fromResponse(joinConfig?.pelteTixFloatNotifyMsg)
        val playMode = IxreNixManager.getInstance().getPlayMode()
        // Defaults to false when there is no join config, so the entry is dismissed.
        if (!isFloatVisible(joinConfig?.hasPelteTixFloat ?: false, msg, playMode)) {
            dismissBubble()
            currentMessage = null
            return
        }
        currentMessage = msg
        // Example: a first refresh with bubble content shows the bubble; a later refresh with the
        // same content goes straight to DefaultEntry because bubbleShown is already true.
        if (msg?.hasBubbleContent() == true && !bubbleShown) {
            bubbleShown = true
            showBubble(msg)
        } else {
            showDefaultState()
        }
    }

    private fun updateForPlayMode(playMode: IxreNixPlayMode) {
        val joinConfig = IxreNixManager.getInstance().getJoinConfig()
        // Reuses the message already held and only parses the join config when none is set.
        val msg = currentMessage ?: PelteTixFloatNotifyMessageModel.fromResponse(joinConfig?.pelteTixFloatNotifyMsg)
        if (!isFloatVisible(joinConfig?.hasPelteTixFloat ?: false, msg, playMode)) {
            dismissBubble()
            cancelIdleTimer()
            currentMessage = null
            return
        }
        currentMessage = msg
        // A pending bubble stays only if it supports the new mode; otherwise the default entry
        // replaces it.
        if (bubbleMessage?.supportsPlayMode(playMode.value) == true) {
            stateLiveData.value = State.Bubble(bubbleMessage ?: return)
        } else {
            showDefaultState()
        }
    }

    private fun showBubble(message: PelteTixFloatNotifyMessageModel) {
        cancelBubbleTimer()
        cancelIdleTimer()
        bubbleMessage = message
        stateLiveData.value = State.Bubble(message)
        // Both the completion and error callbacks clear the bubble and fall back to the default
        // entry. addDisposable ties the timer to the view model's lifetime.
        bubbleTimerDisposable = Observable.timer(message.displayTimeMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bubbleMessage = null
                    showDefaultState()
                },
                {
                    bubbleMessage = null
                    showDefaultState()
                }
            )
            .also { addDisposable(it) }
    }

    private fun showDefaultState() {
        cancelBubbleTimer()
        cancelIdleTimer()
        bubbleMessage = null
        stateLiveData.value = State.DefaultEntry(currentMessage)
        // Example: DefaultEntry set at 0 s becomes Hidden at 5 s unless a later call cancels the
        // timer first.
        scheduleIdleTimeout()
    }

    /**
     * Leaves the idle timer running; callers that must stop it cancel it themselves.
     */
    private fun dismissBubble() {
        cancelBubbleTimer()
        bubbleMessage = null
        stateLiveData.value = State.Idle
    }

    /**
     * Same as showDefaultState but starts no idle countdown, so the default entry stays until
     * another input arrives.
     */
    fun hideBubble() {
        cancelBubbleTimer()
        cancelIdleTimer()
        bubbleMessage = null
        stateLiveData.value = State.DefaultEntry(currentMessage)
    }

    private fun scheduleIdleTimeout() {
        cancelIdleTimer()
        idleTimerDisposable = Observable.timer(IDLE_DELAY_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Errors from the idle timer are ignored, so no state change follows them.
                    stateLiveData.value = State.Hidden
                },
                {
                }
            )
            .also { addDisposable(it) }
    }

    private fun cancelIdleTimer() {
        idleTimerDisposable?.dispose()
        idleTimerDisposable = null
    }

    private fun cancelBubbleTimer() {
        bubbleTimerDisposable?.dispose()
        bubbleTimerDisposable = null
    }

    /**
     * Returns to Idle and clears the message and every flag, so the next refreshFromRoom may show
     * its bubble again.
     */
    fun reset() {
        dismissBubble()
        cancelIdleTimer()
        currentMessage = null
        bubbleShown = false
        paused = false
        isActivityAlive = false
    }

    /**
     * Delivered on the main thread, so the LiveData value can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePelteTixFloatNotify(message: PelteTixFloatNotifyMessageModel) {
        val joinConfig = IxreNixManager.getInstance().getJoinConfig()
        val playMode = IxreNixManager.getInstance().getPlayMode()
        if (!isFloatVisible(joinConfig?.hasPelteTixFloat ?: false, message, playMode)) {
            dismissBubble()
            currentMessage = null
            return
        }
        currentMessage = message
        // Passes true because the visibility check above has already passed.
        reportBubbleShown(message, true)
        cancelIdleTimer()
        // Unlike refreshFromRoom, every pushed message with bubble content shows its bubble,
        // whatever bubbleShown says.
        if (message.hasBubbleContent()) {
            showBubble(message)
        } else {
            showDefaultState()
        }
    }

    private fun reportBubbleShown(
        message: PelteTixFloatNotifyMessageModel,
        hasPelteTixFloat: Boolean
    ) {
        // The foreground flag and isActivityAlive are passed to the push helper along with the
        // message.
        val isForeground = ServiceLocator.getService(AppFeatureApi::class.java).isAppOnForeground
        PelteTixPushHelper.showPelteTixPush(
            message,
            hasPelteTixFloat,
            isForeground,
            isActivityAlive
        )
    }

    override fun onCleared() {
        reset()
        IxreNixManager.getInstance().removeJoinSuccessListener(joinSuccessListener)
        IxreNixManager.getInstance().removeRoomClosedListener(roomClosedListener)
        IxreNixManager.getInstance().removePlayModeListener(playModeListener)
        IxreNixManager.getInstance().removeFloatingStateListener(activityAliveListener)
        // Checks registration before unregistering so the call cannot fail on an instance that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onCleared()
    }

    /**
     * Cuts a pending bubble short and moves straight to the default entry and its countdown.
     */
    fun refreshIfPending() {
        if (bubbleMessage != null) {
            showDefaultState()
        }
    }
}
