/*
 * Keeps the entries whose key is later than currentTime and divides each value by 100, so 50
 * becomes 0.5.
 */
package app.audio.effect

object PlayProgressMapper {
    fun collectProgress(points: Map<Long, Int>, currentTime: Long, duration: Long): List<Float> {
        // 只获取当前时间之后的进度点
        return points.keys.toList().filter { it - currentTime > 0 } // 过滤大于当前时间的点
            .map { points[it].let { (it?.toFloat() ?: 0f).div(100) } } }
}
