/*
 * Runs CountdownTask objects one at a time on the main looper. Tasks are kept in a map by id, and
 * idle, unexpired ones wait in a priority queue ordered by CountdownTask's natural ordering.
 * scheduleNext polls the queue for the current task, and tickRunnable recomputes that task's
 * remaining time and reposts itself until it reaches zero, then moves on. An empty queue stops the
 * scheduler. updateTasks replaces the task set but keeps the running task when its id survives,
 * and listeners receive ticks, switches, errors, finish and state changes.
 */
package com.zalmevik.framework.common.tools.hisense.util.countdowntimer

import android.os.Handler
import android.os.Looper
import countdown.CountdownTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue

class SimpleCountdownManager {

    interface CountdownListener {

        //    onTick 各任务状态同步，是否为同组中剩余时间最短的任务
        fun onTick(taskId: String, groupKey: String, remaining: Long, remainingIsShortest: Boolean)

        //    切换到新任务
        fun onTaskSwitched(
            prevTaskId: String?,
            prevGroupKey: String?,
            nextTaskId: String?,
            nextGroupKey: String?
        )

        fun onFinish()
        fun onSchedulerStateChanged(isRunning: Boolean)
        fun onError(message: String)
    }

    companion object {
        const val TAG = "SimpleCountdownManager"

        @Volatile
        private var instance: SimpleCountdownManager? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, and the lock is
         * taken only while it is still null.
         */
        fun getInstance(): SimpleCountdownManager {
            return instance ?: synchronized(this) {
                instance ?: SimpleCountdownManager().also { instance = it }
            }
        }

        const val TICK_INTERVAL_MS = 1000L
        /**
         * Used once remaining time is at most 1000 ms, so the last second updates every 100 ms.
         */
        const val FAST_TICK_INTERVAL_MS = 100L
    }

    private var isRunning = false
    private var isPaused = false
    private var currentTask: CountdownTask? = null
    /**
     * Most recently finished task, reported as the previous task in onTaskSwitched; null before
     * any task finishes.
     */
    private var lastTask: CountdownTask? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val tasks = ConcurrentHashMap<String, CountdownTask>()
    /**
     * Receives only tasks that were idle and unexpired when offered, and scheduleNext checks them
     * again on poll.
     */
    private val taskQueue = PriorityBlockingQueue<CountdownTask>()
    private val listeners = mutableListOf<CountdownListener>()

    fun addListener(listener: CountdownListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CountdownListener) {
        listeners.remove(listener)
    }

    fun removeTask(id: String) {
        tasks.remove(id)
        taskQueue.removeAll { it.id == id }
        if (currentTask?.id == id) {
            currentTask?.isRunning = false
            currentTask = null
            // Posting a tick with no current task makes tickRunnable call scheduleNext, which
            // picks the next queued task.
            if (isRunning && !isPaused) {
                scheduleTick()
            }
        }
        // Finish is reported when the map empties, after the task has left the current slot and the queue.
        if (tasks.isEmpty()) {
            notifyFinish()
        }
    }

    fun start() {
        if (isRunning) return

        isRunning = true
        isPaused = false
        notifySchedulerStateChanged(true)

        // Resumes the existing current task if there is one; otherwise it takes a task from the
        // queue.
        currentTask?.let {
            it.isRunning = true
            scheduleTick()
        } ?: scheduleNext()
    }

    fun stop() {
        if (!isRunning) return

        isRunning = false
        isPaused = false
        mainHandler.removeCallbacks(tickRunnable)
        currentTask?.isRunning = false
        // The cleared task is not requeued, so a later start only picks from the queue.
        currentTask = null
        notifySchedulerStateChanged(false)
    }

    fun updateTasks(newTasks: Map<String, CountdownTask>) {
        synchronized(this) {
            try {
                mainHandler.removeCallbacks(tickRunnable)
                val wasRunning = isRunning
                val wasPaused = isPaused
                val previousTask = currentTask

                tasks.clear()
                taskQueue.clear()
                newTasks.forEach { (taskId, task) ->
                    tasks[taskId] = task
                    // Running or expired tasks stay in the map, for removal and shortest-time
                    // checks, but never enter the queue.
                    if (!task.isRunning && !task.isExpired) {
                        taskQueue.offer(task)
                    }
                }

                if (wasRunning) {
                    if (wasPaused) {
                        isRunning = true
                        isPaused = true
                        currentTask = previousTask
                    } else if (previousTask != null && tasks.containsKey(previousTask.id)) {
                        // The incoming object with the same id becomes current. Its lastTickTime
                        // is kept if positive, so elapsed time carries over; otherwise timing
                        // starts now.
                        currentTask = tasks[previousTask.id]?.also {
                            taskQueue.remove(it)
                            it.isRunning = true
                            if (it.lastTickTime <= 0) it.lastTickTime = System.currentTimeMillis()
                        }
                        scheduleTick()
                    } else {
                        scheduleNext()
                    }
                } else if (!taskQueue.isEmpty()) {
                    start()
                }
            } catch (e: Exception) {
                notifyError("Failed to update task map: ${e.message}")
            }
        }
    }

    private fun isShortestRemaining(task: CountdownTask): Boolean {
        // 获取所有具有相同类型的任务
        if (task.type.isEmpty()) return true;
        // The group includes the task itself, and a tie with the minimum also counts as shortest.
        // Example: type A tasks at 5000 and 3000 ms return true only for the 3000 ms one.
        val allOfType = tasks.values.filter { it.type == task.type }
        if (allOfType.isEmpty()) return true
        // 获取类型中剩余时间最少的任务
        val shortestTask = allOfType.minByOrNull { it.remainingTime }
        // 如果当前任务的剩余时间与该类型最短的剩余时间相同，则返回 true
        return shortestTask != null && shortestTask.remainingTime == task.remainingTime
    }

    private fun scheduleNext() {
        if (!isRunning || isPaused) return

        var nextTask: CountdownTask? = null

        // Discards polled tasks that became running or expired after they were queued.
        while (nextTask == null && !taskQueue.isEmpty()) {
            val task = taskQueue.poll()
            if (task != null && !task.isRunning && !task.isExpired) {
                nextTask = task
            }
        }

        if (nextTask != null) {
            // The listener is notified before currentTask changes; prev values are null until a
            // task has finished.
            notifyTaskSwitched(lastTask?.id, lastTask?.type, nextTask.id, nextTask.type)
            currentTask = nextTask
            nextTask.isRunning = true
            nextTask.lastTickTime = System.currentTimeMillis()
            scheduleTick()
        } else {
            // With nothing left to run, the scheduler shuts itself down.
            stop()
        }
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!isRunning || isPaused) return

            val task = currentTask
            if (task != null && task.isRunning) {
                try {
                    val now = System.currentTimeMillis()
                    // 计算剩余时间
                    val elapsed =
                        if (task.lastTickTime > 0) now - task.lastTickTime else 0L
                    task.remainingTime = task.duration - elapsed

                    if (task.remainingTime <= 0) {
                        task.remainingTime = 0
                        task.isRunning = false
                        // Stored before scheduleNext so the switch callback names the finished
                        // task.
                        lastTask = task
                        scheduleNext()
                    } else {
                        val isShortest = isShortestRemaining(task);
                        notifyTick(task.id, task.type, task.remainingTime, isShortest)
                        val delay =
                            if (task.remainingTime <= TICK_INTERVAL_MS) FAST_TICK_INTERVAL_MS else TICK_INTERVAL_MS
                        mainHandler.postDelayed(this, delay)
                    }
                } catch (e: Exception) {
                    notifyError("Tick error: ${e.message}")
                    // Any exception during a tick reports an error and halts the scheduler.
                    stop()
                }
            } else {
                scheduleNext()
            }
        }
    }

    private fun scheduleTick() {
        // Removing before posting keeps a single tick chain pending.
        mainHandler.removeCallbacks(tickRunnable)
        mainHandler.post(tickRunnable)
    }

    private fun notifyTick(
        taskId: String,
        groupKey: String,
        remaining: Long,
        remainingIsShortest: Boolean
    ) {
        listeners.forEach {
            it.onTick(taskId, groupKey, remaining, remainingIsShortest)
        }
    }

    private fun notifyTaskSwitched(
        prevTaskId: String?,
        prevGroupKey: String?,
        nextTaskId: String,
        nextGroupKey: String
    ) {
        listeners.forEach {
            it.onTaskSwitched(prevTaskId, prevGroupKey, nextTaskId, nextGroupKey)
        }
    }

    private fun notifyFinish() {
        listeners.forEach { it.onFinish() }
    }

    private fun notifyError(message: String) {
        listeners.forEach { it.onError(message) }
    }

    private fun notifySchedulerStateChanged(state: Boolean) {
        listeners.forEach { it.onSchedulerStateChanged(state) }
    }
}
