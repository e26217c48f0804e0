package app.room.api2

import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy

/**
 * The room server for a test: while open, ServiceRegistry and IxreNixDataClient hand out this RoomService, which records
 * each call (its name and first argument) and answers with answers[name], else completes empty.
 * Rx work runs in place. close() puts the real service back.
 */
class FakeRoomService(private val answers: Map<String, Observable<*>> = emptyMap()) : AutoCloseable {
    private val calls = mutableListOf<Pair<String, Any?>>()
    private val holders = listOf(ServiceRegistry::class.java.getDeclaredField("roomServiceHolder"),
        IxreNixDataClient::class.java.getDeclaredField("dataClientDelegate"))
        .map { it.apply { isAccessible = true }.get(null) as Lazy<*> }
    private val valueField = holders[0].javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private val realValues = holders.map { valueField.get(it) }

    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val fake = Proxy.newProxyInstance(RoomService::class.java.classLoader,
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
        }
        holders.forEach { valueField.set(it, fake) }
    }

    /** The first arguments of the calls made to the named endpoint, in order. */
    fun callsTo(name: String): List<Any?> = calls.filter { it.first == name }.map { it.second }

    override fun close() {
        holders.forEachIndexed { i, it -> valueField.set(it, realValues[i]) }
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
