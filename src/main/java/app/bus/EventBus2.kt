/*
 * Contract for posting and observing message events, with sticky variants that keep the last event
 * per class and deliver it to later observers.
 */
package app.bus

import com.kwai.middleware.skywalker.bus.BaseMessageEvent

import io.reactivex.Observable

/**
 * 将订阅关系分为两类，分别观察事件和粘性事件
 */
interface EventBus2 {
  fun post(event: BaseMessageEvent)

  fun clear()

  fun <T : BaseMessageEvent> observe(eventType: Class<T>): Observable<T>

  fun postSticky(event: BaseMessageEvent)

  fun <T : BaseMessageEvent> observeSticky(eventType: Class<T>): Observable<T>

  fun removeSticky(clazz: Class<*>)
}
