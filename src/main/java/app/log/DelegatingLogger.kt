/*
 * Routes each log call to a settable delegate logger, or else to the logger in BridgeCenter's
 * config, and drops the message when neither is set. All five levels follow the same path: a
 * PatchProxy check that may end the call, then one read of delegate, then a call to the same level
 * on the chosen logger.
 */
package app.log

import com.kwai.bridge.BridgeCenter
import com.kwai.robust.PatchProxy

object DelegatingLogger : Logger2 {

  /**
   * Can be replaced at any time, and while it is null, calls fall back to BridgeCenter.config.
   */
  var delegate: Logger2? = null

  override fun v(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, DelegatingLogger::class.java, "2")) {
      return
    }
    // Copied to a local so the null check and the call use the same reference even if delegate is
    // reassigned in between.
    val realDelegate = delegate
    if (realDelegate != null) {
      realDelegate.v(tag, msg, throwable)
    } else {
      BridgeCenter.config?.logger?.v(tag, msg, throwable)
    }
  }


  override fun d(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, DelegatingLogger::class.java, "3")) {
      return
    }
    val realDelegate = delegate
    if (realDelegate != null) {
      realDelegate.d(tag, msg, throwable)
    } else {
      BridgeCenter.config?.logger?.d(tag, msg, throwable)
    }
  }


  override fun i(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, DelegatingLogger::class.java, "4")) {
      return
    }
    val realDelegate = delegate
    if (realDelegate != null) {
      realDelegate.i(tag, msg, throwable)
    } else {
      BridgeCenter.config?.logger?.i(tag, msg, throwable)
    }
  }


  override fun w(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, DelegatingLogger::class.java, "5")) {
      return
    }
    val realDelegate = delegate
    if (realDelegate != null) {
      realDelegate.w(tag, msg, throwable)
    } else {
      BridgeCenter.config?.logger?.w(tag, msg, throwable)
    }
  }


  override fun e(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, DelegatingLogger::class.java, "6")) {
      return
    }
    val realDelegate = delegate
    if (realDelegate != null) {
      realDelegate.e(tag, msg, throwable)
    } else {
      BridgeCenter.config?.logger?.e(tag, msg, throwable)
    }
  }
}
