/*
 * Holds the global logging switch and the LogImp that SvgaLog forwards to. Logging starts disabled
 * with a no-op implementation, and each setter returns this object for chaining.
 */
package svga.log

object LogConfig2 {
    private var impl : LogImp?  = NoOpLogImp()
    fun getImpl(): LogImp? {
        return impl
    }
    fun setImpl(impl: LogImp):LogConfig2 {
        LogConfig2.impl = impl
        return this
    }


    private var enabled = false
    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean):LogConfig2 {
        LogConfig2.enabled = enabled
        return this
    }
}
