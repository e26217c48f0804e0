package app.user

import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The remarks the signed-in user gave other users load again once the cache is cleared. */
@RunWith(RobolectricTestRunner::class)
class UserRemarkCacheTest {

    @Test
    fun remarksLoadAgainAfterTheCacheIsCleared() {
        val holder = UserCenterApiService.Companion::class.java.getDeclaredField("service\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        val valueField = holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val realService = valueField.get(holder)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        valueField.set(holder, Proxy.newProxyInstance(UserCenterApiService::class.java.classLoader,
            arrayOf(UserCenterApiService::class.java)) { _, _, _ -> Observable.just(mapOf("7" to "Ann")) })
        try {
            UserRemarkCache.isFetching = false
            UserRemarkCache.clearCache()
            UserRemarkCache.fetchAliases()
            UserRemarkCache.clearCache()

            assertEquals("Ann", UserRemarkCache.getRemark("7"))
        } finally {
            valueField.set(holder, realService)
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
            UserRemarkCache.clearCache()
        }
    }
}
