/*
 * Five log levels from verbose to error, each taking a tag, a message and an optional throwable.
 */
package app.log

interface Logger2 {

  fun v(tag: String, msg: String, throwable: Throwable?)

  fun d(tag: String, msg: String, throwable: Throwable?)

  fun i(tag: String, msg: String, throwable: Throwable?)

  fun w(tag: String, msg: String, throwable: Throwable?)

  fun e(tag: String, msg: String, throwable: Throwable?)

}
