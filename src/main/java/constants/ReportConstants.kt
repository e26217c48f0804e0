package constants

/**
 * Values the click reports share. RECORD_SOURCE is the "from" of the press-sing (voice barrage
 * record) button: the kept screens record only from the feed, which is the value every feed list
 * hands on for that report.
 */
object ReportConstants {
    const val RECORD_SOURCE = "feed"
}
