/*
 * Runs periodic work on an Android Handler, and applyConfig must come first because config and
 * getHandler throw until it has run. startLoop posts tickRunnable, and each tick calls call() and
 * reposts itself after retryDelay until call() returns Stop. The active flag, exposed by
 * isStopped, is true while no loop is running.
 */
package app.apm.loop

import android.os.Handler
import com.kuaishou.krn.apm.KdsApmConfig
import java.util.concurrent.Callable

abstract class LoopTask : Callable<LoopTask.LoopState> {
    private var configApplied: Boolean = false
    private var commonConfig: KdsApmConfig? = null

    val config: KdsApmConfig
        get() = commonConfig!!

    /**
     * 单位ms
     */
    var delay: Long = defaultDelay
    /**
     * True means stopped: startLoop clears it, and a Stop result sets it again.
     */
    @Volatile
    private var active: Boolean = true

    //是否启用
    open val isEnabled: Boolean
        get() = config.c()

    // call() 返回 Stop 时结束循环
    sealed class LoopState {
        object Continue : LoopState()
        object Stop : LoopState()
    }


    open var isConfigApplied: Boolean
        get() = configApplied
        set(value) {
            configApplied = value
        }

    open val isStopped: Boolean
        get() = active

    open val retryDelay: Long
        get() = delay

    open fun applyConfig(commonConfig: KdsApmConfig) {
        this.commonConfig = commonConfig
        isConfigApplied = true
    }


    open fun getHandler(): Handler {
        return config.b().invoke()
    }

    /**
     * 通过 handler 开始循环
     */
    open fun startLoop(committable: Boolean = true, first: Boolean = false, delay: Long = 0) {
        // Dropping queued ticks first keeps repeated starts from running the loop twice as often.
        if (committable) {
            getHandler().removeCallbacks(tickRunnable)
        }
        if (first) {
            getHandler().postAtFrontOfQueue(tickRunnable)
        } else {
            // The delay parameter shadows the property, so only this first tick waits that long
            // and later ticks use retryDelay.
            getHandler().postDelayed(tickRunnable, delay)
        }
        active = false
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            when (call()) {
                LoopState.Stop -> active = true
                LoopState.Continue -> {

                }
            }
            if (active) {
                return
            }
            // Removing before reposting leaves at most one tick pending; with defaults the next
            // runs 2000 ms later.
            getHandler().removeCallbacks(this)
            getHandler().postDelayed(this, retryDelay)
        }

    }

    companion object {
        //默认每2秒执行一次
        const val defaultDelay = 2000L
    }
}
