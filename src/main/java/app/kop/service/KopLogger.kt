/*
 * Five-level logger; each tag-less overload forwards to its tagged counterpart with TAG "Kop", so
 * implementers supply only the tagged methods.
 */
package app.kop.service

interface KopLogger {
  fun v(msg: String, e: Throwable?) {
    v(TAG, msg, e)
  }

  fun d(msg: String, e: Throwable?) {
    d(TAG, msg, e)
  }

  fun i(msg: String, e: Throwable?) {
    i(TAG, msg, e)
  }

  fun w(msg: String, e: Throwable?) {
    w(TAG, msg, e)
  }

  fun e(msg: String, e: Throwable?) {
    e(TAG, msg, e)
  }

  fun v(tag: String, msg: String, e: Throwable? = null)

  /**
   * Unlike the other tagged methods, d gives e no default here.
   */
  fun d(tag: String, msg: String, e: Throwable?)

  fun i(tag: String, msg: String, e: Throwable? = null)

  fun w(tag: String, msg: String, e: Throwable? = null)

  fun e(tag: String, msg: String, e: Throwable? = null)

  companion object KopLoggerCompanion {
    const val TAG = "Kop"
  }
}
