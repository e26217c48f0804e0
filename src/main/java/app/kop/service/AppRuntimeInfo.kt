/*
 * Reports app readiness, cold start, create and launch-finish times and feature versions, and
 * accepts a session id.
 */
package app.kop.service

interface AppRuntimeInfo {

  fun isReady(): Boolean

  fun setSessionId(sessionId: String)

  fun isColdStart(): Boolean

  fun getAppCreateTime(): Long

  fun getAppLaunchFinishTime(): Long

  fun getFeatsVersion(): Map<String, String>
}
