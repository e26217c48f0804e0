/*
 * Folds one integer sample into an IntStats by tracking the first, last, min, max, total and
 * average values, then storing the sample in the trend slot for its elapsed time.
 */
package app.memory2

fun IntStats.update(value: Int, timeElapsed: Long) {
    // Only the first call sets start, so it keeps the earliest sample.
    if (count == 0) {
        start = value
    }
    count++

    min = minOf(min, value)
    max = maxOf(max, value)
    end = value
    total += value
    avg = (total / count).toInt()

    when {
        timeElapsed < FIRST_TIER_MS ->
            appendTrend("5s", timeElapsed, 5000L, value)

        timeElapsed < SECOND_TIER_MS ->
            appendTrend("30s", timeElapsed - FIRST_TIER_MS, 30000L, value)

        timeElapsed < THIRD_TIER_MS ->
            appendTrend("1min", timeElapsed - SECOND_TIER_MS, 60000L, value)

        timeElapsed < FOURTH_TIER_MS ->
            appendTrend("5min", timeElapsed - THIRD_TIER_MS, 5 * 60 * 1000L, value)

        timeElapsed < FIFTH_TIER_MS ->
            appendTrend("30min", timeElapsed - FOURTH_TIER_MS, 30 * 60 * 1000L, value)

        timeElapsed < SIXTH_TIER_MS ->
            appendTrend("1hour", timeElapsed - FIFTH_TIER_MS, 60 * 60 * 1000L, value)

        else -> {
            // TO MUCH
        }
    }
}

private fun IntStats.appendTrend(key: String, poastElapsed: Long, bucket: Long, value: Int) {
    if (!trends.containsKey(key)) {
        trends[key] = arrayListOf()
    }
    val trend = trends[key] as MutableList<Int>
    val index = (((poastElapsed * 2) / bucket).toInt() + 1) / 2
    // fill it to the proper index
    while (trend.size < index) {
        // Each skipped slot repeats the previous value, or holds 0 if the list is empty.
        if (trend.size == 0) {
            trend.add(0)
        } else {
            trend.add(trend[trend.size - 1])
        }
    }

    // After padding, size is at least index, so an equal size means append and a larger size means
    // overwrite an earlier slot.
    if (trend.size <= index) {
        trend.add(value)
    } else {
        trend[index] = value
    }
}
