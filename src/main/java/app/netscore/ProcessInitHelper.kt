package app.netscore

/**
 * The network quality score that the room's RTC reports and the stream players attach to their
 * stats. -1 means no score is known: the reporters then leave net_score out. This build runs no
 * network quality estimator (the Aegon network stack is a stand-in without a native stack), so no
 * score is ever measured.
 */
object ProcessInitHelper {

    @JvmStatic
    fun getNetScore(): Int = -1
}
