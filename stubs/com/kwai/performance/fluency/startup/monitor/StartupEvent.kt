// Stand-in for the performance-monitor SDK's startup event (outside code, not served): the record
// of one app start that the startup monitor's log tracker fills and reports as JSON. Times are
// elapsed-realtime marks, null when the mark was never recorded.
package com.kwai.performance.fluency.startup.monitor

class StartupEvent {
  var finishReason: String? = null
  var mode: String? = null
  var sessionId: String? = null
  var source: String? = null
  var details: String? = null
  var premainTime: Long? = null
  var applicationPreAttachContextTime: Long? = null
  var applicationPostAttachContextTime: Long? = null
  var applicationPreCreateTime: Long? = null
  var applicationPostCreateTime: Long? = null
  var firstActivityPreCreateTime: Long? = null
  var firstActivityPostCreateTime: Long? = null
  var firstActivityPreStartTime: Long? = null
  var firstActivityPostStartTime: Long? = null
  var firstActivityPreResumeTime: Long? = null
  var firstActivityPostResumeTime: Long? = null
  var firstActivityFullyDrawnTime: Long? = null
  var cacheFeedPreRequestTime: Long? = null
  var cacheFeedPostRequestTime: Long? = null
  var cacheFeedBindTime: Long? = null
  var cacheFeedCoverPreRequestTime: Long? = null
  var cacheFeedCoverPostRequestTime: Long? = null
  var networkFeedPreRequestTime: Long? = null
  var networkFeedPostRequestTime: Long? = null
  var networkFeedBindTime: Long? = null
  var networkFeedCoverPreRequestTime: Long? = null
  var networkFeedCoverPostRequestTime: Long? = null
  var crashTime: Long? = null
  var crashMessage: String? = null
  var enterForegroundTime: Long? = null
  var enterBackgroundTime: Long? = null
  var startupTimestamp: Long = 0
  var activityLifecycleMonitorType: String? = null
  var business: MutableMap<String, Any?> = mutableMapOf()
  var logs: List<String>? = null
}
