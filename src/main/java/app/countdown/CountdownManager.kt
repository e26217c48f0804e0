/*
 * Runs per-id countdowns in seconds on the main looper. startCountdown stores the seconds for a
 * new id and starts ticking when idle. Each tick lowers every count by one, reports finished ids
 * and then a tick to the single listener, and drops the finished ids. Ticks reschedule themselves
 * one second apart until the map is empty.
 */
package app.countdown

import android.os.Handler
import android.os.Looper
import android.os.Message

object CountdownManager {
    private val countdowns = HashMap<String, Int>()
    private val tickHandler = CountdownHandler()
    /**
     * Prevents a second tick chain. It is cleared only when a tick finds the map empty.
     */
    private var ticking = false

    fun getRemaining(id: String): Int? = countdowns[id]

    interface CountdownListener {
        fun onTick()

        fun onFinished(id: String)
    }

    var listener: CountdownListener? = null

    // 发送一次倒计时消息，延迟时一秒后处理
    fun scheduleTick(delayed: Boolean) {
        val message = Message.obtain()
        message.what = MSG_TICK
        if (delayed) {
            tickHandler.sendMessageDelayed(message, 1000)
        } else {
            tickHandler.sendMessage(message)
        }
    }

    fun startCountdown(id: String, seconds: Int) {
        // A duplicate id is ignored, so a running countdown is never restarted.
        if (countdowns.containsKey(id)) return
        countdowns[id] = seconds
        if (!ticking) {
            ticking = true
            scheduleTick(false)
        }
    }

    fun cancelCountdown(id: String) {
        // If this empties the map, the next tick ends the chain.
        countdowns.remove(id)
    }

    private class CountdownHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what != MSG_TICK) return
            val finished = mutableListOf<String>()
            // Replacing the value of an existing key is not a structural change, so writing during
            // forEach is allowed.
            countdowns.forEach { (id, remaining) ->
                val remain = remaining - 1
                countdowns[id] = remain
                // Example: a start of 3 finishes on the third tick, about two seconds after start,
                // because the first tick runs immediately. A start of 0 finishes on the first
                // tick.
                if (remain <= 0) {
                    finished.add(id)
                }
            }
            finished.forEach { listener?.onFinished(it) }
            listener?.onTick()
            // Removal comes after the callbacks so that listeners can still read the finished id's
            // count through getRemaining.
            finished.forEach { countdowns.remove(it) }

            if (countdowns.isEmpty()) {
                ticking = false
                return
            }
            scheduleTick(true)
        }
    }

    const val MSG_TICK = 1
}
