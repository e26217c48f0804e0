package com.kwai.barrage.module.util

import com.kwai.sun.hisense.util.util.DateUtils

/**
 * Comment times: the server gives seconds; shown as the clock time today, "yesterday HH:mm",
 * MM-dd this year, else yyyy-MM-dd.
 */
object TimeFormatter {
    @JvmStatic
    fun format(timeSeconds: Long): String = DateUtils.getSmartDateText(timeSeconds * 1000)
}
