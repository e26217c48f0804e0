/*
 * Routes events passed to send onto one event bus. Two subscriptions, made once in the
 * constructor, pick the reporter by event class. SessionEvent instances go to MetricsReporter on
 * the load-logger scheduler. BatchMessage instances go to HybridBatchReporter on the batch
 * scheduler. The two schedulers sit on separate executors, so the two kinds of reporting do not
 * share a thread. Errors are logged, not rethrown.
 */
package app.yoda.report

import app.logging2.Logger2
import app.eventbus.PayloadEvent
import app.eventbus.RxEventBus
import executor.BackgroundTasks
import hybrid.batch.BatchMessage
import hybrid.batch.HybridBatchReporter
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import yoda.metrics.MetricsReporter
import yoda.metrics.SessionEvent

class SessionMessageManager {

    companion object {
        const val TAG = "SessionMessageManager"
    }

    private val loadLoggerScheduler = Schedulers.from(
        BackgroundTasks.newThreadExecutor("webView-load-logger-thread")
    )
    val batchScheduler = Schedulers.from(
        BackgroundTasks.newThreadExecutor("webview-batch-logger-thread")
    )
 private   val messageBus = RxEventBus()
    private val disposables = CompositeDisposable()

    init {
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // In RxJava an onError call ends the subscription, and it is not renewed here.
        disposables.add(
            messageBus.observeSticky(SessionEvent::class.java)
                .observeOn(loadLoggerScheduler)
                .subscribe(
                    { event ->
                        MetricsReporter.instance.report(event)
                    },
                    { error ->
                        Logger2.error(error)
                    },
                    {
                        Logger2.ImLogger.info(TAG, "--- reportWebViewLoadEvent, finish ")
                    }
                )
        )

        disposables.add(
            messageBus.observeSticky(BatchMessage::class.java)
                .observeOn(batchScheduler)
                .subscribe(
                    { event ->
                        HybridBatchReporter.report(event)
                    },
                    { error ->
                        Logger2.warn("reportBatchMessage:$error")
                    },
                    {
                        Logger2.ImLogger.info(TAG, "--- reportBatchMessage, finish ")
                    }
                )
        )
    }

    /**
     * Only SessionEvent and BatchMessage have subscribers in this class, so other PayloadEvent
     * types reach neither reporter.
     */
    fun send(sessionMessage: PayloadEvent) {
        messageBus.post(sessionMessage)
    }
}
