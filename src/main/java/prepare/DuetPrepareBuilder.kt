package prepare

import android.content.Context

/**
 * What DuetRecordLauncher.startDuetPrepare puts into the duet prepare page's intent: the music, the
 * entry's ids and the optional extras (left null or zero when the entry has none).
 */
class DuetPrepareBuilder(val context: Context) {
    var musicId: String? = null
    var produceTaskId: String? = null
    var feedBegin: Long = 0L
    var feedEnd: Long = 0L
    var backUrl: String? = null
    var ksMusicId: String? = null
    var followId: String? = null
    var defaultTab: String? = null
    var defaultMode: String? = null
    var activityId: String? = null
    var topicId: Long = 0L
    var styleId: Int = 0
    var publishDesc: String? = null
    var extraInfo: String? = null
    var guideTips: String? = null
    var from: String? = null
    var coinTaskToken: String? = null
    var showReturnMainSingTab: Boolean? = null
    var cid: String? = null
}
