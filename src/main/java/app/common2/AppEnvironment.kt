/*
 * Declares app-wide queries for login state, device and global IDs, channel, locale, version, user
 * agent, debug mode, time and region.
 */
package app.common2

interface AppEnvironment {
  /** 当前是否登陆 */
  fun isLogin(): Boolean

  /** 获取设备 ID */
  fun getDeviceId(): String

  fun getGlobalId(): String

  /** 获取当前渠道 */
  fun getChannel(): String

  /** 获取当前语言/国家信息 */
  fun getLocale(): String

  fun getAppVersion(): String

  fun getUserAgent(): String

  fun isDebug(): Boolean

  fun getTimestamp(): Long

  fun getProductName(): String

  fun isOverseas(): Boolean
}
