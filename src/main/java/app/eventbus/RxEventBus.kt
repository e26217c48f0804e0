/*
 * Implements an event bus on a serialized PublishRelay: post pushes events to current subscribers,
 * and postSticky also caches the latest event for each exact runtime class. observe filters the
 * relay by type and, if a cached event exists when observe is called, merges in a one-time
 * emission of it. removeSticky and clear only drop cached entries.
 */
package app.eventbus

import app.bus.EventBus2
import com.jakewharton.rxrelay2.PublishRelay
import com.kwai.middleware.skywalker.bus.BaseMessageEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.ConcurrentHashMap

class RxEventBus : EventBus2 {

    /**
     * A PublishRelay keeps no history, so subscribers only receive events accepted after they
     * subscribe; the serialized wrapper lets several threads call accept.
     */
    val mBus = PublishRelay.create<Any>().toSerialized()

    /**
     * 缓存粘性事件
     */
    val stickyEvents = ConcurrentHashMap<Class<*>, BaseMessageEvent>()

    /**
     * 发送事件
     */
    override fun post(event: BaseMessageEvent) {
        mBus.accept(event)

    }

    /**
     * 发送事件并缓存
     */
    override fun postSticky(event: BaseMessageEvent) {
        // Keyed by runtime class, so a newer sticky event of the same class replaces the older
        // one.
        stickyEvents[event.javaClass] = event // 缓存粘性事件
        post(event)
    }

    /**
     * 观察事件（缓存消息，保证消息不丢失）
     */
    override fun <T : BaseMessageEvent> observe(eventType: Class<T>): Observable<T> {
        var observable = mBus.ofType(eventType)
        // 检查粘性事件是否存在
        val stickyEvent = stickyEvents[eventType]
        if (stickyEvent != null) {
            val observableSticky = Observable.create(StickyEventSubscriber<T>(eventType, stickyEvent))
            observable = observable.mergeWith(observableSticky)
        }
        return observable
    }

    /**
     * 观察事件
     */
    override fun <T : BaseMessageEvent> observeSticky(eventType: Class<T>): Observable<T> {
        val observable = observe(eventType)
        return observable
    }

    class StickyEventSubscriber<T : Any>(private val eventType: Class<*>, private val stickyEvent: Any) : ObservableOnSubscribe<T> {

        override fun subscribe(observableEmitter: ObservableEmitter<T>) {
            // The entry was stored under this same class key, so the cast matches.
            val t = eventType.cast(stickyEvent)
            if (t != null) {
                observableEmitter.onNext(t as T)
            }
        }
    }

    /**
     * 移除粘性事件
     */
    override fun removeSticky(clazz: Class<*>) {
        stickyEvents.remove(clazz)
    }

    /**
     * 清空缓存
     */
    override fun clear() {
        stickyEvents.clear()
    }


}
