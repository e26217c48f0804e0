package app.room.api2

import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy

/**
 * The room server for a test: while open, ServiceRegistry hands out this RoomService, which records
 * each call (its name and first argument) and answers with answers[name], else completes empty.
 * Rx work runs in place. close() puts the real service back.
 */
class FakeRoomService(private val answers: Map<String, Observable<*>> = emptyMap()) : AutoCloseable {
    private val calls = mutableListOf<Pair<String, Any?>>()
    private val holder = ServiceRegistry::class.java.getDeclaredField("roomServiceHolder")
        .apply { isAccessible = true }.get(null) as Lazy<*>
    private val valueField = holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private val realValue = valueField.get(holder)

    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        valueField.set(holder, Proxy.newProxyInstance(RoomService::class.java.classLoader,
            arrayOf(RoomService::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> 0
                "toString" -> "FakeRoomService"
                else -> {
                    calls += method.name to args?.firstOrNull()
                    answers[method.name] ?: Observable.empty<Any>()
                }
            }
        })
    }

    /** The first arguments of the calls made to the named endpoint, in order. */
    fun callsTo(name: String): List<Any?> = calls.filter { it.first == name }.map { it.second }

    override fun close() {
        valueField.set(holder, realValue)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
