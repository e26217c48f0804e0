/*
 * Keeps the passed IntArray itself, so later changes to it show through.
 */
package app.audioeffect

class TimeRange2(
    // 起止时间依次排列的数组
    val startEndTimes: IntArray,
    value: Int
)
