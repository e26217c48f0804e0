// Stand-in for the performance-monitor SDK's crash config (outside code, not served): which crash
// kinds are watched and the app's callbacks. The stand-in catches no crash itself.
package mc1

import com.kwai.performance.stability.crash.monitor.ExceptionListener

class c_2 private constructor(
  @JvmField val javaCrashEnabled: Boolean,
  @JvmField val nativeCrashEnabled: Boolean,
  @JvmField val anrEnabled: Boolean,
  @JvmField val flagE: Boolean,
  @JvmField val flagI: Boolean,
  @JvmField val flagK: Boolean,
  @JvmField val callback: k_2?,
  @JvmField val uploader: md1.a_2?,
  @JvmField val useTimeInvoker: (() -> Long)?,
  @JvmField val pageInfoInvoker: ((Int) -> Map<String, String>?)?,
  @JvmField val exceptionListener: ExceptionListener?
) {

  companion object {
    @JvmStatic
    fun a_2(): Builder = Builder()
  }

  class Builder {
    private var javaCrashEnabled = false
    private var nativeCrashEnabled = false
    private var anrEnabled = false
    private var flagE = false
    private var flagI = false
    private var flagK = false
    private var callback: k_2? = null
    private var uploader: md1.a_2? = null
    private var useTimeInvoker: (() -> Long)? = null
    private var pageInfoInvoker: ((Int) -> Map<String, String>?)? = null
    private var exceptionListener: ExceptionListener? = null

    fun b() = apply { javaCrashEnabled = true }
    fun c() = apply { nativeCrashEnabled = true }
    fun d() = apply { anrEnabled = true }
    fun e(value: Boolean) = apply { flagE = value }
    fun i(value: Boolean) = apply { flagI = value }
    fun k(value: Boolean) = apply { flagK = value }
    fun h(callback: k_2) = apply { this.callback = callback }
    fun j(uploader: md1.a_2) = apply { this.uploader = uploader }
    fun l(invoker: () -> Long) = apply { useTimeInvoker = invoker }
    fun f(invoker: (Int) -> Map<String, String>?) = apply { pageInfoInvoker = invoker }
    fun g(listener: ExceptionListener) = apply { exceptionListener = listener }

    fun build() = c_2(
      javaCrashEnabled, nativeCrashEnabled, anrEnabled, flagE, flagI, flagK, callback, uploader,
      useTimeInvoker, pageInfoInvoker, exceptionListener
    )
  }
}
