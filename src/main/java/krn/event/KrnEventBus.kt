/*
 * Thin wrapper over the KRN singletons. Events are sent out through KrnManager, and listeners are
 * added to and removed from KrnAsyncBridgeManager by event name.
 */
package krn.event

import com.zalmevik.component.krn.container.KrnEventListener
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.event.KrnAsyncBridgeManager

object KrnEventBus {

  fun sendEvent(event: String, map: Map<String, Any?>) {
    KrnManager.getInstance().onEvent(event, map)
  }

  fun addListener(event: String, listener: KrnEventListener) {
    KrnAsyncBridgeManager.getInstance().addListener(event, listener)
  }

  /**
   * Takes the same event name and listener instance that were passed to addListener.
   */
  fun removeListener(event: String, listener: KrnEventListener) {
    KrnAsyncBridgeManager.getInstance().removeListener(event, listener)
  }

}
