/*
 * Queues pop-up messages and shows them one after another. postPopMessage, inside a
 * ThreadUtils2.post block, drops data whose type has no processor, null data, and posts whose
 * processor reports itself invalid; it queues the rest and starts consumeNext when nothing is
 * showing. consumeNext takes the next task, shows it through its processor, and subscribes to that
 * processor's dismissObservable so the next task follows when the current pop is dismissed. The
 * showing flag records whether such a chain is running.
 */
package com.kwai.sun.hisense.ui.popwindow

import android.annotation.SuppressLint
import android.util.ArrayMap
import com.kwai.sun.hisense.ui.popwindow.view.HSPopWindow
import reactive.RxUtil
import app.util8.ThreadUtils2
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import popdata.PopData
import popdata.PopTask
import popprocessor.PopProcessor
import popprocessor.TimedPopProcessor

class PopMessageManager private constructor() {

    private val showing: AtomicBoolean = AtomicBoolean(false)

    private val pendingTasks: Queue<PopTask> = LinkedList()

    /**
     * Maps a task type to its processor. Only type 12 is registered, with a TimedPopProcessor
     * given 3000L, so posts of any other type are dropped.
     */
    private var processors = ArrayMap<Int, PopProcessor<HSPopWindow<PopData?>, PopData?>>(16).apply {
        this[12] = TimedPopProcessor(3000L);
    }

    companion object {
        private val instance: Lazy<PopMessageManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PopMessageManager() }

        @JvmStatic
        fun getInstance(): PopMessageManager {
            return instance.value
        }
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    private fun consumeNext() {
        // Tasks that poll as null or have no processor are skipped by recursing. An empty queue
        // sets showing to false, so the next post restarts the chain.
        if (pendingTasks.isNotEmpty()) {
            // update isShowing
            showing.set(true)
            val task = pendingTasks.poll()
            if (null == task) {
                consumeNext()
                return
            }
            val processor = processors[task.type]
            if (null == processor) {
                consumeNext()
                return
            }
            // when the current pop is finished, show the next one and release this subscription
            task.disposable = processor.dismissObservable.subscribe {
                consumeNext()
                RxUtil.dispose(task.disposable)
            }
            processor.show(task.data)
        } else showing.set(false);
    }

    fun postPopMessage(type: Int, popData: PopData?) {
        ThreadUtils2.post {
            val processor = processors[type]
            if (null == processor) {
                return@post
            }
            if (null == popData || !processor.isValid()) {
                return@post
            }
            pendingTasks.add(PopTask(type, popData))
            // Starts a chain only when none is running; otherwise the task waits for the current
            // pop's dismissal.
            if (!showing.get()) consumeNext()
        }

    }

}
