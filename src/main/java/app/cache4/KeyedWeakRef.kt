/*
 * Weak reference carrying a key, description and timestamp; it is enqueued on the given queue
 * after collection.
 */
package app.cache4

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class KeyedWeakRef(
  referent: Any,
  val key: String,
  val description: Map<String, Any>,
  val timestamp: Long,
  referenceQueue: ReferenceQueue<Any>
) : WeakReference<Any>(referent, referenceQueue) {

  @Volatile
  var accessTime: Long = -1

  override fun clear() {
    super.clear()
    // Puts accessTime back to its initial -1.
    accessTime = -1
  }
}
