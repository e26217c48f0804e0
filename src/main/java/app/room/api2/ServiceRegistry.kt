/*
 * Creates the room and live Retrofit services through RetrofitClientManager on first access, once
 * each under lazy's default synchronized mode, and then returns that same instance. The properties
 * carry @JvmName because their default getter names would clash with getRoomService and
 * getLiveService on the JVM.
 */
package app.room.api2

import analytics.tracker.RetrofitClientManager

object ServiceRegistry {

    private val roomServiceHolder = lazy { obtainRoomService() }
    private val liveServiceHolder = lazy { obtainLiveService() }

    private fun obtainRoomService(): RoomService =
        RetrofitClientManager.getInstance().createService(RoomService::class.java)

    private fun obtainLiveService(): ApiService =
        RetrofitClientManager.getInstance().createService(ApiService::class.java)

    val roomService: RoomService
        @JvmName("roomServiceValue") get() = roomServiceHolder.value

    val liveService: ApiService
        @JvmName("liveServiceValue") get() = liveServiceHolder.value

    /** Most callers ask in the call form; both forms hand out the same instance. */
    fun getRoomService(): RoomService = roomServiceHolder.value

    fun getLiveService(): ApiService = liveServiceHolder.value
}
