/*
 * Supplies the fixed option lists for a date and time picker and the rules that bound them.
 * buildYearRange reads two yyyy-MM-dd strings through parseDate and turns them into one YearData
 * per year. It marks the first year with its lower month and day limits and the last year with its
 * upper ones. clampDayOfMonth cuts a chosen day down to the length of its month, using isLeapYear
 * for February. Methods with a PatchProxy check return the proxy's value whenever it is not the
 * PatchProxyResult class.
 */
package app.date.picker

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.config.date.DayData
import com.kwai.sun.hisense.config.date.HourData
import com.kwai.sun.hisense.config.date.MinuteData
import com.kwai.sun.hisense.config.date.MonthData
import com.kwai.sun.hisense.config.date.YearData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateDataSource {
    val months = arrayListOf<MonthData>(
        MonthData("1"),
        MonthData("2"),
        MonthData("3"),
        MonthData("4"),
        MonthData("5"),
        MonthData("6"),
        MonthData("7"),
        MonthData("8"),
        MonthData("9"),
        MonthData("10"),
        MonthData("11"),
        MonthData("12")
    )

    /**
     * Lists 31 days for every month; clampDayOfMonth narrows a chosen day to the real month
     * length.
     */
    val days = arrayListOf<DayData>(
        DayData("1"),
        DayData("2"),
        DayData("3"),
        DayData("4"),
        DayData("5"),
        DayData("6"),
        DayData("7"),
        DayData("8"),
        DayData("9"),
        DayData("10"),
        DayData("11"),
        DayData("12"),
        DayData("13"),
        DayData("14"),
        DayData("15"),
        DayData("16"),
        DayData("17"),
        DayData("18"),
        DayData("19"),
        DayData("20"),
        DayData("21"),
        DayData("22"),
        DayData("23"),
        DayData("24"),
        DayData("25"),
        DayData("26"),
        DayData("27"),
        DayData("28"),
        DayData("29"),
        DayData("30"),
        DayData("31")
    )

    /**
     * Hours 0 to 23 and minutes 0 to 59 are labelled without zero padding, as in 5 rather than 05.
     */
    val hours = arrayListOf<HourData>().apply {
        for (i in 0..23) {
            add(HourData("$i"))
        }
    }

    val minutes = arrayListOf<MinuteData>().apply {
        for (i in 0..59) {
            add(MinuteData("$i"))
        }
    }

    fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }

    // 解析日期字符串 "YYYY-MM-DD" 并返回 Triple<Year, Month, Day>
    fun parseDate(dateString: String): Triple<Int, Int, Int>? {
        val result = PatchProxy.applyOneRefs(
            dateString, this, DateDataSource::class.java, "4"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Triple<Int, Int, Int>?
        }
        // The default formatter is lenient, so an out-of-range value such as 2023-02-30 rolls over
        // to March 2 instead of failing.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            val date: Date = dateFormat.parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH 是从 0 开始的
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            Triple(year, month, day)
        } catch (e: Exception) {
            // 解析错误时返回 null
            null
        }
    }

    fun buildYearRange(startDate: String, endDate: String): ArrayList<YearData> {
        val result = PatchProxy.applyTwoRefs(
            startDate, endDate, this, DateDataSource::class.java, "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as ArrayList<YearData>
        }
        val yearList = ArrayList<YearData>()

        // 解析开始和结束日期
        val start = parseDate(startDate)
        val end = parseDate(endDate)

        // 检查日期解析是否成功
        if (start == null || end == null) {
            return yearList // 如果解析失败，返回空列表
        }
        // Example: 2020-03-05 to 2022-07-10 gives 2020 with min 3 and 5, 2021 with no limits, and
        // 2022 with max 7 and 10.
        var year = start.first  // 从开始日期的年份开始
        // 添加开始年份的YearData对象，并设置月和日的限制
        val startYearData = YearData(year.toString())
        startYearData.minMonth = start.second
        startYearData.minDay = start.third
        yearList.add(startYearData)
        year++  // 增加年份
        // 遍历直到达到结束年份
        while (year < end.first) {
            yearList.add(YearData(year.toString()))
            year++
        }
        // 添加结束年份的YearData对象，并设置月和日的限制
        val endYearData = if (end.first == start.first) startYearData else YearData(end.first.toString())
        endYearData.maxMonth = end.second
        endYearData.maxDay = end.third
        if (endYearData !== startYearData) yearList.add(endYearData)
        return yearList
    }

    fun clampDayOfMonth(year: Int, month: Int, day: Int): Int {
        if (PatchProxy.isSupport(DateDataSource.javaClass)) {
            val result = PatchProxy.applyThreeRefs(
                year, month, day, this, DateDataSource::class.java, "1"
            )
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        // Example: month 2 of 2023 caps at 28, so day 31 becomes 28; a month outside 1 to 12 caps
        // at 30.
        val m = when (month) {
            2 -> if (isLeapYear(year)) 29 else 28
            4, 6, 9, 11 -> 30
            1, 3, 5, 7, 8, 10, 12 -> 31
            else -> 30
        }
        // Only lowers the day; a day of zero or below is returned unchanged.
        return minOf(m, day)
    }
}
