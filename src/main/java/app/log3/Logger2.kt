/*
 * Logging sink with five levels, and only error takes a throwable.
 */
package app.log3

interface Logger2 {
    fun verbose(text: String?)
    fun debug(text: String?)
    fun info(text: String?)
    fun warning(text: String?)
    fun error(text: String?, throwable: Throwable)
}
