/*
 * Buffers incoming duet room messages and releases them to a displayed list in throttled batches.
 * Main-thread EventBus subscribers wrap each event model in a KtvSeatBase message and pass it to
 * enqueueMessage. enqueueMessage trims the oldest entries once the list passes 300, adds the
 * message to pendingMessages and schedules flushRunnable on the main handler. flushPending moves
 * every pending message into messages and reports the inserted range through batchAddedLiveData,
 * while trims are reported through trimRangeLiveData, so an observer can mirror both changes.
 */
package app.duet.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountHolder
import app.ktv2.BatchGiftMessage
import app.ktv2.BonusAnimMessage
import app.ktv2.DuetCommentMessage
import app.ktv2.KtvSeatBase
import app.ktv2.ValbeTecMessage
import app.ktv2.DuetSaveDraftMessage
import app.ktv2.SystemMessage
import com.zalmevik.features.ktv.duet.component.message.model.BonusAnimMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetCommentMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetValbeTecMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.SaveDuetDraftMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.SystemMessageModel
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetMessageViewModel : ViewModel() {
    /**
     * Carries (start index in messages, number added, false) for each flush.
     */
    val batchAddedLiveData = MutableLiveData<Triple<Int, Int, Boolean>>()
    /**
     * Messages already released for display, trimmed from the front in steps of TRIM_BATCH_SIZE.
     */
    val messages = ArrayList<KtvSeatBase>()
    val pendingMessages = ArrayList<KtvSeatBase>()
    val pendingCountLiveData = MutableLiveData<Int>()
    var rangeLiveData = MutableLiveData<Pair<Int, Int>>()
    val trimRangeLiveData = MutableLiveData<Pair<Int, Int>>()
    var sessionId: String = ""
    val unreadCountLiveData = MutableLiveData<Int>()
    val userCommentLiveData = MutableLiveData<Int>()
    var disposables: CompositeDisposable = CompositeDisposable()
    var hasPendingMessages: Boolean = false
    /**
     * Time of the last immediate flush post, used to space throttled flushes.
     */
    var lastPostTime: Long = 0L
    /**
     * Assigned in init because it captures this.
     */
    val flushRunnable: Runnable
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        fun flushPending(viewModel: DuetMessageViewModel?) {
            if (PatchProxy.applyVoidOneRefsWithListener(viewModel, null,DuetMessageViewModel::class.java, "10")) {
                return
            }
            // With 40 shown and 3 pending this gives Triple(40, 3, false) and leaves 43 shown.
            val addedStart: Int = viewModel!!.messages.size
            viewModel.messages.addAll(viewModel.pendingMessages)
            // Setting value is synchronous and needs the main thread, which holds because the
            // runnable runs on the main looper; the count is read before the clear below.
            viewModel.batchAddedLiveData.value = Triple(
                addedStart,
                viewModel.pendingMessages.size,
                false
            )
            viewModel.pendingMessages.clear()
            PatchProxy.onMethodExit(DuetMessageViewModel::class.java, "10");
        }

        // Number of oldest messages dropped at once when the list exceeds 300.
        const val TRIM_BATCH_SIZE = 100

        const val MIN_INTERVAL_MS = 200
    }

    fun restoreState(bundle: Bundle?) {
    }

    fun enqueueMessage(message: KtvSeatBase ) {
        if (PatchProxy.applyVoidOneRefs(message, this, DuetMessageViewModel::class.java, "9")) {
            return
        }
        // With 301 shown messages the list drops to 201, and the observer is told the range (0,
        // 100) left the head.
        if (this.messages.size - 300 > 0) {
            var i: Int = 0
            while (i < TRIM_BATCH_SIZE) {
                this.messages.removeAt(0)
                i++
            }
            this.trimRangeLiveData.value = Pair(0, TRIM_BATCH_SIZE)
        }

        this.pendingMessages.add(message)

        // Cancels any scheduled flush so a burst of messages ends in one flush of the whole batch.
        this.mainHandler.removeCallbacks(this.flushRunnable)

        val delta = System.currentTimeMillis() - this.lastPostTime
        // Only messages with isEnabled are throttled: if the last immediate post was 50 ms ago the
        // flush waits 150 ms. Otherwise it posts at once and resets the timestamp; the delayed
        // path leaves lastPostTime unchanged.
        if (message.isEnabled && delta < MIN_INTERVAL_MS) {
            this.mainHandler.postDelayed(this.flushRunnable, (MIN_INTERVAL_MS - delta))
        } else {
            this.mainHandler.post(this.flushRunnable)
            this.lastPostTime = System.currentTimeMillis()
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, DuetMessageViewModel::class.java, "2")) {
            return
        }
        super.onCleared()
        // Stops event delivery to this ViewModel once it is cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        this.disposables.clear()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * MAIN thread mode is needed because enqueueMessage writes LiveData values synchronously.
     */
    fun onReceiveKLinkMessage(message: DuetCommentMessageModel) {
        if (PatchProxy.applyVoidOneRefs(message, this, DuetMessageViewModel::class.java, "3")) {
            return
        }
        enqueueMessage(DuetCommentMessage(message))
        // Signals the UI when the signed-in user wrote the comment; postValue delivers it
        // asynchronously.
        if (message.user.userId == AccountHolder.getUserId()) {
            this.userCommentLiveData.postValue(0)
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onReceiveSaveDraftMessage(message: SaveDuetDraftMessageModel) {
        if (PatchProxy.applyVoidOneRefs(message, this, DuetMessageViewModel::class.java, "7")) {
            return
        }
        // Drafts without song data are dropped.
        if (message.songData != null) {
            enqueueMessage(DuetSaveDraftMessage(message))
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onReceiveKLinkMessage(message: BonusAnimMessageModel) {
        if (PatchProxy.applyVoidOneRefs(message, this, DuetMessageViewModel::class.java, "4")) {
            return
        }
        enqueueMessage(BonusAnimMessage(message))
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onReceiveKLinkMessage(message: DuetValbeTecMessageModel) {
        if (PatchProxy.applyVoidOneRefs(message, this, DuetMessageViewModel::class.java, "5")) {
            return
        }
        enqueueMessage(ValbeTecMessage(message))
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onReceiveKLinkMessage(message: SystemMessageModel) {
        if (PatchProxy.applyVoidOneRefs(message, this, DuetMessageViewModel::class.java, "6")) {
            return
        }
        enqueueMessage(SystemMessage(message))
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onReceiveKLinkMessage(message: BatchSendGiftMessageModel) {
        if (PatchProxy.applyVoidOneRefs(message, this, DuetMessageViewModel::class.java, "8")) {
            return
        }
        // Gifts flagged selfSendDrop are ignored, and wrapped gifts are enqueued only when
        // isAvailable is true.
        if (!message.selfSendDrop) {
            val batchGiftMessage: BatchGiftMessage = BatchGiftMessage(message)
            if (batchGiftMessage.isAvailable) {
                enqueueMessage(batchGiftMessage)
            }
        }
    }

    init {
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        flushRunnable = Runnable  { flushPending(this) }
    }
}
