/*
 * Delivers message events to Rx observers and keeps the latest sticky event for each exact class.
 * post pushes to every relay in the subscribers map, and observeEvents lazily creates the relay
 * under key 0, filters it by type and merges in a one-shot emission of any stored sticky event.
 * The subscribers map is locked on itself, while sticky events sit in a concurrent map.
 */
package app.bus

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

object DefaultEventBus : EventBus2 {

  /**
   * post visits these relays highest key first, and only key 0 is ever filled.
   */
  private val subscribers = TreeMap<Int, Relay<Any>>()
  private val stickyEvents: MutableMap<Class<*>, Any> = ConcurrentHashMap()


  override fun post(event: BaseMessageEvent) {
    synchronized(subscribers) {
      val descValues = subscribers.descendingMap().values
      // Publish relays keep nothing, so an event posted while nobody subscribes is lost unless
      // postSticky also stored it.
      descValues.forEach { it.accept(event) }
    }
  }

  override fun clear() {
    stickyEvents.clear()
  }

  override fun <T : BaseMessageEvent> observe(eventType: Class<T>): Observable<T> {
    return observeEvents(eventType, true)
  }

  override fun postSticky(event: BaseMessageEvent) {
    // Keyed by runtime class, so a newer event of that class replaces the older one, and observing
    // a superclass won't find it.
    stickyEvents[event.javaClass] = event
    post(event)
  }

  override fun <T : BaseMessageEvent> observeSticky(eventType: Class<T>): Observable<T> {
    return observeEvents(eventType, true)
  }

  override fun removeSticky(clazz: Class<*>) {
    stickyEvents.remove(clazz)
  }


  private fun <T : BaseMessageEvent> observeEvents(
    eventType: Class<T>,
    containsSticky: Boolean
  ): Observable<T> {
    var subject: Observable<Any>
    synchronized(subscribers) {
      val key = 0
      subject = subscribers[key] ?: run {
        val create = PublishRelay.create<Any>().toSerialized()
        subscribers[key] = create
        create
      }
    }
    var observable = subject.ofType(eventType)
    if (!containsSticky) {
      return observable
    }

    val event = stickyEvents[eventType]
    if (event != null) {
      val sourceObservable = Observable.create(StickyEventSource<T>(eventType, event))
      observable = observable.mergeWith(sourceObservable)
    }
    return observable
  }

  private class StickyEventSource<T : Any>(
    private val eventType: Class<*>,
    private val stickyEvent: Any
  ) :
    ObservableOnSubscribe<T> {
    override fun subscribe(e: ObservableEmitter<T>) {
      (eventType.cast(stickyEvent) as BaseMessageEvent?)?.let {
        @Suppress("UNCHECKED_CAST")
        e.onNext(it as T)
      }
    }

  }
}
