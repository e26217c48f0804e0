/*
 * Implements each of the five Logger2 levels the same way: a PatchProxy check that can end the
 * call early, then building a tag with a "BC-" prefix.
 */
package app.log

import com.kwai.robust.PatchProxy

/**
 * Builds the prefixed tag but writes no output.
 */
class BridgeLogger : Logger2 {
  override fun v(tag: String, msg: String, throwable: Throwable?) {
    // When applyVoidThreeRefs returns true, the call ends here before the tag is built. Each
    // method passes its own key, "1" through "5".
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, BridgeLogger::class.java, "1")) {
      return
    }
    val logTag = "BC-$tag"
  }

  override fun d(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, BridgeLogger::class.java, "2")) {
      return
    }
    val logTag = "BC-$tag"
  }

  override fun i(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, BridgeLogger::class.java, "3")) {
      return
    }
    val logTag = "BC-$tag"
  }

  override fun w(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, BridgeLogger::class.java, "4")) {
      return
    }
    val logTag = "BC-$tag"
  }

  override fun e(tag: String, msg: String, throwable: Throwable?) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, BridgeLogger::class.java, "5")) {
      return
    }
    val logTag = "BC-$tag"
  }
}
