/*
 * Formats milliseconds as zero-padded minutes and seconds, rounded to the nearest second, with
 * hours folded into minutes.
 */
package camera2

import java.util.Locale
import kotlin.math.roundToInt

/**
 * TimeFormatter
 *   时间格式化工具类，将毫秒时长格式化为 mm:ss 格式，超过一小时的部分折算进分钟
 * 参数：
 *   duration Long - 时长，单位毫秒
 * 返回值：
 *   String - 格式化后的时间字符串
 */
object TimeFormatter {
    fun formatDuration(duration: Long): String {
        if (duration <= 0) return String.format(Locale.US, "%02d:%02d", 0, 0)
        val seconds = (duration / 1000f).roundToInt()
        val s = seconds % 60
        val m = seconds / 60 % 60
        val h = seconds / 3600
        // Example: 3,725,400 ms rounds to 3725 s, giving h=1, m=2, s=5, printed as 62:05.
        return if (h > 0) String.format(Locale.US, "%02d:%02d", h * 60 + m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
