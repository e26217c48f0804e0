/*
 * Maps a birth date to a Western zodiac sign name in Chinese by checking month/day ranges in
 * order. It also turns a year into a two-digit label for its five-year bucket within its century.
 * Both methods first let PatchProxy supply a result and return it when one is given.
 */
package app.util.zodiac

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Calendar
import java.util.Date

object ZodiacUtil {
    fun getZodiacSign(birthDate: Date): String {
        val applyOneRefs = PatchProxy.applyOneRefs(birthDate, this, ZodiacUtil::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as kotlin.String
        }

        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the default time zone, so the day read below depends on the
        // device zone.
        calendar.setTime(birthDate)
        val month = calendar.get(2) + 1 // Calendar.MONTH is 0-indexed
        // Field 5 is Calendar.DAY_OF_MONTH.
        val day = calendar.get(5)

        // Each branch spans the end of one month and the start of the next; any date no branch
        // matches falls into the last sign (Dec 22–Jan 19). E.g. March 21 fails the first two
        // branches and matches "白羊座".
        return if (month == 1 && day >= 20 || month == 2 && day <= 18) "水瓶座"
        else if (month == 2 && day >= 19 || month == 3 && day <= 20) "双鱼座"
        else if (month == 3 && day >= 21 || month == 4 && day <= 19) "白羊座"
        else if (month == 4 && day >= 20 || month == 5 && day <= 20) "金牛座"
        else if (month == 5 && day >= 21 || month == 6 && day <= 21) "双子座"
        else if (month == 6 && day >= 22 || month == 7 && day <= 22) "巨蟹座"
        else if (month == 7 && day >= 23 || month == 8 && day <= 22) "狮子座"
        else if (month == 8 && day >= 23 || month == 9 && day <= 22) "处女座"
        else if (month == 9 && day >= 23 || month == 10 && day <= 22) "天秤座"
        else if (month == 10 && day >= 23 || month == 11 && day <= 21) "天蝎座"
        else if (month == 11 && day >= 22 || month == 12 && day <= 21) "射手座"
        else "摩羯座"
    }

    fun formatDecadeYear(year: Int): String {
        // The patch lookup runs only when isSupport reports the class is supported.
        if (PatchProxy.isSupport(ZodiacUtil::class.java)) {
            val applyOneRefs =
                PatchProxy.applyOneRefs(year, this, ZodiacUtil::class.java, "2")
            if (applyOneRefs != PatchProxyResult::class.java) {
                return applyOneRefs as String
            }
        }
        return when {
            year < 2000 -> {
                // E.g. 1987 gives (87 / 5) * 5 = 85, so "85". Division truncates toward zero, so
                // 1897 gives 0, "00", while 1850 gives "-50".
                val decade = ((year - 1900) / 5) * 5
                String.format("%02d", decade) // Format to 2 digits
            }

            else -> {
                // E.g. 2013 gives 10, so "10"; 2105 gives 105, and %02d does not truncate, so
                // "105".
                val decade = ((year - 2000) / 5) * 5
                String.format("%02d", decade) // Format to 2 digits
            }
        }
    }
}
