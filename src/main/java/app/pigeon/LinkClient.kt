package app.pigeon

import com.kwai.middleware.azeroth.link.LinkPullCommandEvent
import com.kwai.middleware.azeroth.link.LinkPushTokenEvent
import com.kwai.middleware.azeroth.link.LinkServiceStatusEvent
import com.kwai.middleware.azeroth.link.LinkStatusEvent
import io.reactivex.Observable

/**
 * Properties report current link state, while the observe methods return streams, so callers that
 * need changes subscribe instead of polling.
 */
interface LinkClient {
  val appId: Int

  val instanceId: Long

  /**
   * Nullable, so callers must handle having no account.
   */
  val account: LinkAccount?

  val laneId: String

  val currentUserId: String?

  val sessionId: Long

  val token: String?

  val userToken: String?

  /**
   * whether the link client is online.
   */
  val isOnline: Boolean

  val lastConnectState: Int

  val lastConnectMessage: String

  val isConnected: Boolean

  val retryCount: Int

  /**
   * send command to the link server without data.
   */
  fun pullCommand(subBiz: String, command: String): Observable<LinkPullCommandEvent>

  /**
   * send command to the link server without data.
   */
  fun pullCommands(subBiz: String, vararg command: String): Observable<LinkPullCommandEvent>

  /**
   * send command to the link server with bytes data.
   */
  fun sendCommand(subBiz: String, command: String, data: ByteArray): Observable<LinkSignal>

  /**
   * send command to the link server with bytes data.
   */
  fun sendCommandWithTimeout(subBiz: String, command: String, data: ByteArray, timeout: Long): Observable<LinkSignal>

  /**
   * Typed as Any, so subscribers must check each event's type themselves.
   */
  fun observeEvents(): Observable<Any>

  fun observeStatus(): Observable<LinkStatusEvent>

  fun observeServiceStatus(): Observable<LinkServiceStatusEvent>

  fun observePushTokens(): Observable<LinkPushTokenEvent>

  /**
   * set retry factor to config packet retry frequency.
   */
  fun setRetryFactor(retryFactor: Float)

  /**
   * set priority to config packet concurrency.
   */
  fun setPriority(priority: Float)

  fun setLaneId(laneId: String)

  /**
   * Takes a raw Int, the same type lastConnectState reports.
   */
  fun setBackground(background: Boolean)

  fun resetKwaiLink()

  fun disconnect()

  fun setConnectState(state: Int)
}
