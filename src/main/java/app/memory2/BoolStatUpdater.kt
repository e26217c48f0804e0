/*
 * Folds one boolean sample into a RatioStats. It refreshes the count, the number of trues and
 * their ratio, then stores the sample as 1 or 0 in the trend list of the tier that the elapsed
 * time falls into, with gaps padded so the list stays dense.
 */
package app.memory2

fun RatioStats.update(value: Boolean, timeElapsed: Long) {
    count++

    current = if (value) 1 else 0
    total += if (value) 1 else 0
    // Fraction of samples that were true: 3 trues in 4 calls gives 0.75.
    ratio = total * 1.0F / count

    when {
        timeElapsed < FIRST_TIER_MS ->
            appendTrend("5s", timeElapsed, 5000L, if (value) 1 else 0)

        timeElapsed < SECOND_TIER_MS ->
            appendTrend("30s", timeElapsed - FIRST_TIER_MS, 30000L, if (value) 1 else 0)

        timeElapsed < THIRD_TIER_MS ->
            appendTrend("1min", timeElapsed - SECOND_TIER_MS, 60000L, if (value) 1 else 0)

        timeElapsed < FOURTH_TIER_MS ->
            appendTrend("5min", timeElapsed - THIRD_TIER_MS, 5 * 60 * 1000L, if (value) 1 else 0)

        timeElapsed < FIFTH_TIER_MS ->
            appendTrend("30min", timeElapsed - FOURTH_TIER_MS, 30 * 60 * 1000L, if (value) 1 else 0)

        timeElapsed < SIXTH_TIER_MS ->
            appendTrend("1hour", timeElapsed - FIFTH_TIER_MS, 60 * 60 * 1000L, if (value) 1 else 0)

        else -> {
            // TO MUCH
        }
    }
}

private fun RatioStats.appendTrend(key: String, poastElapsed: Long, bucket: Long, value: Int) {
    if (!trends.containsKey(key)) {
        trends[key] = arrayListOf()
    }
    val trend = trends[key] as MutableList<Int>
    // Rounds to the nearest bucket, so 7500 ms in 5000 ms buckets gives (3 + 1) / 2 = 2, and 12000
    // ms gives (4 + 1) / 2 = 2.
    val index = (((poastElapsed * 2) / bucket).toInt() + 1) / 2
    // fill it to the proper index
    while (trend.size < index) {
        if (trend.size == 0) {
            trend.add(0)
        } else {
            trend.add(trend[trend.size - 1])
        }
    }

    if (trend.size <= index) {
        trend.add(value)
    } else {
        trend[index] = value
    }
}
