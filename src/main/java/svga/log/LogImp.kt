/*
 * Defines the log sink SvgaLog forwards to. Only error accepts a nullable message and a throwable.
 */
package svga.log

interface LogImp {
    fun error(tag: String, msg: String?, tr: Throwable?)
    fun warn(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun verbose(tag: String, msg: String)
}
