package app.events

import com.kwai.kcmp.core.timer.PagerTimer

class PagerTaskQueue(val pagerId: String) {

    val tasks = mutableListOf<() -> Unit>()

    fun enqueue(task: () -> Unit) {
        // The first queued task schedules a single drain for the whole batch
        if (tasks.isEmpty()) {
            PagerTimer.schedule(pagerId, 0) { drainTasks() }
        }

        // Added after the emptiness check, so only the first task of a batch schedules a drain.
        tasks.add(task)
    }

    fun clearTasks() {
        tasks.clear()
    }

    private fun PagerTaskQueue.drainTasks() {
        // Snapshot then clear, so tasks enqueued while draining land in an empty list and schedule
        // their own drain.
        val copy = tasks.toList()
        tasks.clear()
        copy.forEach { task -> task() }
    }
}
