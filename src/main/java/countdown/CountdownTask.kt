package countdown

/**
 * One countdown run by SimpleCountdownManager: [duration] ms for the item [id], in the group
 * [type] (tasks of one group are compared for the shortest remaining time). The manager counts
 * [remainingTime] down from [duration] while the task is running; a task with no time left is
 * expired. Queued tasks come out shortest remaining time first.
 */
class CountdownTask(
    val id: String,
    val duration: Long,
    val type: String,
) : Comparable<CountdownTask> {
    var remainingTime: Long = duration
    var isRunning: Boolean = false
    var lastTickTime: Long = 0L

    val isExpired: Boolean
        get() = remainingTime <= 0

    override fun compareTo(other: CountdownTask): Int = remainingTime.compareTo(other.remainingTime)
}
